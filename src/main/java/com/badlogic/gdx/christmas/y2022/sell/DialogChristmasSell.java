/*
 * The full-screen sale dialog for the first skin. The constructor swaps in the themed background
 * and lays out one gift box per offer in a horizontally scrolling row. It then adds the close
 * button, title art, coin and life bars, and a countdown. The countdown refreshes from the end
 * time and the server time, and closes the dialog once the sale is over. initTimeUI positions
 * itself against coinsGroup, so initOtherShopUI must run first.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.sell.SuperSellBox;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DialogChristmasSell extends OnceDialog {
    Group scrollContent;
    ScrollPane scrollG;
    Array<SuperSellBox> sellBoxs = new Array<>();

    private Label timeLb;
    private Image timeImg;

    CoinsGroup coinsGroup;
    LifeGroup lifeGroup;

    Group helpGroup;
    boolean isUseBoxSkin;

    private String payFrom;

    public DialogChristmasSell(AbstractStage stage, String payFrom) {
        this.payFrom = payFrom;
        setName("DialogChristmasSell");
        Image dialogImg = UIUtils.getImage("images/ui/crismas2022/sell/sd-libao-dabg.jpg");
        dialogBg.setDrawable(dialogImg.getDrawable());
        // Resets the background tint to white, so an existing tint doesn't colour the new texture.
        dialogBg.getColor().set(Color.WHITE);

        // initSellList needs scrollContent to exist before the ScrollPane wraps it.
        scrollContent = U.groupUntransform();
        initSellList();

        scrollG = new ScrollPane(scrollContent);
        // Horizontal scrolling is allowed and vertical scrolling is disabled. The viewport matches
        // the background.
        scrollG.setScrollingDisabled(false, true);
        scrollG.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(scrollG);
        U.centerBy(scrollG, this);
        initOtherShopUI(stage);
        initTimeUI();
    }

    private void initOtherShopUI(AbstractStage stage) {
        // Ratio of the full stage height to the logical height, used to scale the coin bar's top
        // margin.
        float ratio = stage.getFullHeight() / stage.getHeight();

        Actor closeBtn = UIC.btnClose(this);
        addActor(closeBtn);
        // The close button sits 20 units inside the top-right corner of the cut area.
        closeBtn.setPosition(stage.getCutAndWidth() - 20,
                stage.getCutAndHeight() - 20, Align.topRight);

        Actor font = UIUtils.getImage("images/ui/crismas2022/sell/sd-wenzi.png");
        addActor(font);
        font.setPosition(getWidth() / 2, dialogBg.getTop() - 15, Align.top);

        // The coin bar is pinned 50 units in from the cut area's left edge. The life bar follows
        // 50 units to its right, on the same centre line.
        coinsGroup = new CoinsGroup(false, "CmaxSellDialog", new PayFromData(payFrom));
        coinsGroup.setPosition(-stage.getCutWidth() + 50,
                stage.getCutAndHeight() - 30 * ratio, Align.topLeft);
        addActor(coinsGroup);

        lifeGroup = new LifeGroup(false, PayFrom.SellListDialog);
        lifeGroup.setPosition(coinsGroup.getRight() + 50, coinsGroup.getY(Align.center), Align.left);
        addActor(lifeGroup);
    }

    /**
     * Boxes start at x 40 with gaps of 45, so giftX ends 45 past the last box. If that overflows,
     * the content is widened to giftX so the scroll can reach the end. Otherwise every child is
     * shifted right by half the spare space. For example, with width 1000 and two 300-wide boxes,
     * giftX is 730 and the offset is 135.
     */
    private void initSellList() {
        // The content must be sized before the loop, because each box's y comes from its height.
        scrollContent.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        ChristmasSellData[] sellDatas = ChristmasSellListUtils.SELL_DATAs;
        float giftX = 40;
        for (int i = 0; i < sellDatas.length; i++) {
            ChristmasSellData sellData = sellDatas[i];
            SuperSellBoxSkinChristmas giftBox = new SuperSellBoxSkinChristmas(sellData, payFrom);
            scrollContent.addActor(giftBox);
            giftBox.setPosition(giftX, scrollContent.getHeight() / 2 - 25, Align.left);

            giftX = giftBox.getRight() + 45;
            sellBoxs.add(giftBox);
        }
        if (giftX > scrollContent.getWidth()) {
            scrollContent.setWidth(giftX);
        } else {
            float offx = (scrollContent.getWidth() - giftX) / 2f;
            for (Actor sellBox : scrollContent.getChildren()) {
                sellBox.moveBy(offx, 0);
            }
        }
    }

    private void initTimeUI() {
        //礼包结束倒计时
        timeImg = UIUtils.getImage("images/ui/c/time-icon.png");
        UU.resizeByHeight(timeImg, 45);
        addActor(timeImg);
        // The placeholder text gives the label a starting width, used to centre the icon-and-label
        // pair.
        timeLb = LBU.lbBold("00:00:00:00", 26, UU.color(255, 250, 195));
        addActor(timeLb);
        U.resizeLabel(timeLb);
        // The icon, a 5-unit gap and the label are centred together, 42 units below the coin bar's
        // centre.
        timeImg.setPosition((getWidth() - timeImg.getWidth() - timeLb.getWidth() - 5) / 2,
                coinsGroup.getY(Align.center) + 10 - 52, Align.left);
        timeLb.setPosition(timeImg.getRight() + 5, timeImg.getY(Align.center), Align.left);

        // The action attached to the label calls loopCall repeatedly, with an interval argument of
        // 1.
        timeLb.addAction(new TimeLoopAction(1) {
            private boolean ended;

            @Override
            public void loopCall() {
                // Remaining whole seconds. At zero or less the label shows the end text, and the
                // ended flag makes backCall fire only once while the action keeps running.
                int surplusSec = (int) ((ChristmasSellListUtils.getEndTime() -
                        ServerTimeMgr.getServerTime()) / 1000);
                if (surplusSec <= 0) {
                    timeLb.setText(R.strings.end);
                    if (!ended) {
                        ended = true;
                        backCall();
                    }
                } else {
                    timeLb.setText(StringUtil.toDateString(surplusSec));
                }
                // Recentred on every tick because the label's width changes with its text. The
                // icon's top stays fixed.
                timeImg.setPosition((getWidth() - timeImg.getWidth() - timeLb.getWidth() - 5) / 2,
                        timeImg.getTop(), Align.topLeft);
                timeLb.setPosition(timeImg.getRight() + 5, timeImg.getY(Align.center), Align.left);
            }
        });
    }

}
