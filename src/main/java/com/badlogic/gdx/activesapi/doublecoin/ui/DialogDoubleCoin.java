/*
 * A one-shot dialog that advertises the double-coin activity. It shows a title, an info text, the
 * current VIP multiplier string and a live countdown on a background image with an enlarged glow
 * behind it. The close image and the shop button both end through backCall. The shop button first
 * opens the shop at its coin section, tagged with the activity ID so the purchase is attributed to
 * this activity.
 */
package com.badlogic.gdx.activesapi.doublecoin.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import unnamed.ActorPanel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.utils.Align;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;

public class DialogDoubleCoin extends OnceDialog {
    /**
     * Background image group holding every other widget; all positions below are measured inside
     * it.
     */
    Group dialogBox;
    VLabel lbTitle, lbInfo, lbVipMult, lbTime;
    Image btnClose;
    ActorPanel btnOpenShop;
    Group timeG;

    public DialogDoubleCoin() {
        setName("DialogDoubleCoin");
        this.dialogBox = ActorUtils.newGroup();
        // The group takes its size from this image, which is why the layout below can rely on
        // dialogBox width and height.
        UiUtils.addImageFrom(dialogBox, "images/ui/actives/doublecoin/coin-double-act.png");
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);
        // 背景光
        Actor tpBg = UIUtils.getImage("images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-diguang.png");
        // Index 0 puts the glow behind the background image, and scale 2 makes it spread past the
        // box edges.
        dialogBox.addActorAt(0, tpBg);
        tpBg.setScale(2f);
        ActorUtils.centerIn(tpBg, dialogBox);
        // 时间
        initTimeG();

        lbTitle = LabelFactory.createLabel(R.strings.doubleCoinTitle, 46, UiUtils.newColor(254f, 217f, 80f), UiUtils.newColor(123f, 45f, 6f), Align.top);
        lbTitle.fillSize(420, lbTitle.getHeight());
        dialogBox.addActor(lbTitle);
        lbTitle.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 84, Align.center);

        lbInfo = LabelFactory.createLabel(R.strings.doubleCoinInfo, 30, UiUtils.newColor(255f, 250f, 213f));
        dialogBox.addActor(lbInfo);
        // The fixed 400x70 size together with wrapping keeps long translations inside two lines'
        // worth of space.
        lbInfo.setSize(400, 70);
        lbInfo.setWrap(true);
        lbInfo.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 175, Align.center);

        lbVipMult = LabelFactory.createLabel(ActiveDoubleCoinM.getVipMultStr(), 38, UiUtils.newColor(255f, 209f, 82f), UiUtils.newColor(124f, 29f, 6f), Align.top);
        dialogBox.addActor(lbVipMult);
        lbVipMult.setPosition(410, 195, Align.left);

        btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(btnClose);
        // The close image is placed 105 units in from both the top and the right edge of the box.
        Utils.setPositionFromTopView(dialogBox, 105, btnClose, dialogBox.getWidth() - 105, Align.center);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor value) {
                backCall();
            }
        }));
        btnOpenShop = UiHelper.createButton(250, R.strings.shop);
        dialogBox.addActor(btnOpenShop);
        btnOpenShop.setPosition(dialogBox.getWidth() / 2, 26, Align.center);
        btnOpenShop.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                // The shop is shown on this dialog's stage before backCall closes the dialog,
                // because getStage would no longer give that stage once the dialog is removed.
                ShopDialog.showAtCoin((AbstractStage) getStage(), new PayFromData("DoubleCoin", ActiveDoubleCoinM.getActiveID()), false);
                backCall();
            }
        });
    }

    /**
     * Builds a 150x42 strip hanging from the top of the box, with a clock icon at the left and the
     * countdown label right-aligned.
     */
    private void initTimeG() {
        timeG = ActorUtils.newGroup();
        timeG.setSize(150, 42);
        dialogBox.addActor(timeG);
        timeG.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 10, Align.top);
        Actor icon = UIUtils.getImage("images/ui/c/time-icon.png");
        UiUtils.fitHeight(icon, 40, false);
        timeG.addActor(icon);
        icon.setPosition(0, timeG.getHeight() / 2, Align.left);
        // Touch is disabled so the label does not intercept taps. The placeholder text is replaced
        // by the loop action below.
        ActorUtils.disableTouch(lbTime = LabelFactory.createLabel("99:99:99", 24, UiUtils.newColor(255f, 246f, 192f)));
        timeG.addActor(lbTime);
        CommonUtil.place(timeG, 2, lbTime, timeG.getWidth(), Align.right);
        lbTime.addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                long endTime = ActiveDoubleCoinM.endTime();
                long now = TimeUtil.now();
                // The bounds are strict on both sides. When now equals startTime, or when now
                // equals endTime, the label shows the end string instead of a time.
                if (now > ActiveDoubleCoinM.startTime() && now < endTime) {
                    lbTime.setText(UiUtils.formatHms(endTime - now));
                } else {
                    lbTime.setText(R.strings.end);
                }
            }
        });
    }

}
