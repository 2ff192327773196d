/*
 * Builds the Christmas sale dialog from the page layout held by the currently selected skin, adds
 * one gift box per sale entry, and runs a countdown to the sale's end that updates once per
 * second. The constructor builds the page first and then looks up the named actors. Only after
 * that does it call the init methods, because each of them uses those fields; a node renamed in
 * the layout would leave its field null.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.LayoutU;

public class DialogChristmasSellSkin extends UIRootDialog {
    private String payFrom;

    ChristmasSellSkin skin;

    /**
     * The source string goes to the coin and life box and to every gift box, so purchases made
     * here report the same source.
     */
    public DialogChristmasSellSkin(AbstractStage stage, String from) {
        payFrom = from;
        setName("DialogChristmasSellSkin");
        skin = ChristmasSellListUtils.getSkin();
        EUIHelper.buildPageTo(skin.dialogPage, uiRoot, false, null);
        dialogBox = findActor("dialogBox");
        btnClose = dialogBox.findActor("btnClose");
        lbTitle = dialogBox.findActor("lbTitle");
        timeBox = dialogBox.findActor("timeBox");
        lbTime = timeBox.findActor("lbTime");
        giftsGroup = dialogBox.findActor("giftsGroup");
        initSellList();
        initOtherShopUI(stage);
        initTimeUI();
    }

    private void initOtherShopUI(AbstractStage stage) {
        initCoinLifeBox(payFrom);
        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
        lbTitle.setText(skin.getTitle());
    }

    Group dialogBox;
    Image btnClose;
    VLabel lbTitle;
    Group timeBox;
    VLabel lbTime;
    Group giftsGroup;

    /**
     * Adds the boxes in sale-array order and only then splits the group's width among its
     * children, so the layout sees every box.
     */
    private void initSellList() {
        ChristmasSellData[] sellDatas = ChristmasSellListUtils.SELL_DATAs;
        for (int i = 0; i < sellDatas.length; i++) {
            ChristmasSellData data = sellDatas[i];
            Group box = skin.createSellGiftBox(data, payFrom);
            giftsGroup.addActor(box);
        }
        LayoutU.splitChildHorizon(giftsGroup, giftsGroup.getWidth());
    }

    private void initTimeUI() {
        lbTime.addAction(new TimeLoopAction(1f) {
            @Override
            public void loopCall() {
                // Remaining milliseconds are truncated to whole seconds, e.g. 90500 ms gives 90.
                // Anything under one second counts as ended, and stopping the loop keeps the end
                // text on the label.
                long rm = ChristmasSellListUtils.getEndTime() - ServerTimeMgr.getServerTime();
                int remainTime = (int) (rm / 1000);
                if (remainTime <= 0) {
                    lbTime.setText(R.strings.end);
                    setLoopDone(true);
                } else {
                    lbTime.setText(StringUtil.toDateString(remainTime));
                }
            }
        });
    }
}
