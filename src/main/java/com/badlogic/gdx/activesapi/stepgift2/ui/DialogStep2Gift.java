/*
 * Dialog that shows the event title, help text, a countdown to the event end and a track of up to
 * six gift boxes laid out in a snake through three columns. initGiftG picks which gifts to show,
 * and each StepGift2ShowBox reports its claim through claimedGiftBox. That either just refreshes
 * the buttons or, while more gifts wait beyond the last six, animates the claimed first box away
 * and calls stepBoxMoveAdd, which slides the rest one slot along and appends the next gift.
 * giftBoxs keeps the shown boxes in track order, so a box's list index is its boxPoss slot.
 */
package com.badlogic.gdx.activesapi.stepgift2.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import unnamed.CommonUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import com.badlogic.gdx.math.Vector2;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class DialogStep2Gift extends OnceDialog {
    private final StepGift2ActiveData activeData;

    static final float ROAD_W = 29;
    Group dialogBox;
    VLabel lbTime;
    Group giftsG;

    /**
     * Shown StepGift2ShowBox instances in track order; entry i sits at boxPoss[i], so removing the
     * first entry and calling stepBoxMoveAdd shifts every box back one slot.
     */
    Array giftBoxs = new Array(true, 8);
    //轨道上6个格子的位置，蛇形穿过三列
    Vector2[] boxPoss = new Vector2[6];

    public DialogStep2Gift(StepGift2ActiveData activeData) {
        this.activeData = activeData;
        setName("DialogStep2Gift");
        dialogBox = ActorUtils.newGroup();
        dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(dialogBox);

        ActorUtils.centerIn(dialogBox, this);
        initDialogBox();
    }

    private void initDialogBox() {
        var lbTitle = UiHelper.createHeadingLabel(46, R.strings.jungleTreaure);
        dialogBox.addActor(lbTitle);
        lbTitle.setPosition(dialogBox.getWidth() / 2, dialogBg.getTop() - 50, Align.center);

        var lbHelp = UiHelper.createWhiteLabel(28, R.strings.jungleTreaureHelp);
        dialogBox.addActor(lbHelp);
        lbHelp.setPosition(dialogBox.getWidth() / 2, lbTitle.getY() - 10, Align.top);

        var imgTime = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
        UiUtils.fitHeight(imgTime, 34, false);
        dialogBox.addActor(imgTime);
        imgTime.setPosition(dialogBox.getWidth() / 2 - 80, lbHelp.getY() - 25, Align.left);

        lbTime = LabelFactory.createLabel("99:99:99", 28,
                UiUtils.newColor(255, 244, 219));
        ActorUtils.styleLabel(lbTime);
        dialogBox.addActor(lbTime);
        lbTime.setPosition(imgTime.getRight() + 10, imgTime.getY(Align.center), Align.left);
        lbTime.addAction(new TimeLoopAction(1f) {
            // Read once when the action is created, so the countdown does not follow a later
            // change to the event's end time.
            long endTime = activeData.getActiveEndTime();
            @Override
            public void loopCall() {
                var timeTg = TimeUtil.now();
                if(timeTg >= endTime) {
                    lbTime.setText(R.strings.end);
                    isLoopDone = true;
                } else {
                    CommonUtil.updateCountdown(endTime, timeTg, lbTime);
                }
            }
        });

        initGiftG();

        var btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() - 35, dialogBox.getHeight() -30
                , Align.topRight);
        btnClose.addListener(new BtnClick(){
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
    }

    private void initGiftG() {
        giftsG = ActorUtils.newGroup();
        UiUtils.addImageFrom(giftsG, "images/ui/actives/stepgift2/lianxu2-guidaodi.png");

        // Slots are inset by ROAD_W from the track image edges: top-left, bottom-left,
        // bottom-middle, top-middle, top-right, bottom-right, so the boxes run down, across, up,
        // across and down.
        var startPosY = giftsG.getHeight() - ROAD_W;
        boxPoss[0] = new Vector2(ROAD_W, startPosY);
        boxPoss[1] = new Vector2(ROAD_W, ROAD_W);
        boxPoss[2] = new Vector2(giftsG.getWidth() / 2, ROAD_W);
        boxPoss[3] = new Vector2(boxPoss[2].x, startPosY);
        boxPoss[4] = new Vector2(giftsG.getWidth() - ROAD_W, startPosY);
        boxPoss[5] = new Vector2(boxPoss[4].x, ROAD_W);

        var startGiftIdx = activeData.getCurrGiftIndex();
        var maxGiftCount = activeData.getGiftDatas().size;
        // Claimed gifts are skipped unless they are among the last six, so the shown run starts at
        // the current gift but stops at the last gift. With 10 gifts and current index 7, indices
        // 0 to 3 are skipped and 4 to 9 are shown; with current index 2, indices 2 to 7 are shown.
        for(int i = 0; i < maxGiftCount; i++) {
            if(startGiftIdx > i //不管前面的礼包
                    && i < maxGiftCount - 6) continue;

            var giftData = activeData.getGiftDatas().get(i);
            var gBox = new StepGift2ShowBox(activeData, i, giftData, this);
            // The box at the current index, and any claimed box kept among the last six, starts
            // without the lock sign.
            if(startGiftIdx >= i) gBox.clearUnlockStatus();
            gBox.updateBtn();
            giftsG.addActor(gBox);
            var poss = boxPoss[giftBoxs.size];
            gBox.setPosition(poss.x, poss.y, Align.center);
            giftBoxs.add(gBox);
            if(giftBoxs.size >= boxPoss.length) break;
        }

        dialogBox.addActor(giftsG);
        giftsG.setPosition(dialogBox.getWidth() / 2, 110, Align.bottom);
    }

    private void updateGiftBoxBtns() {
        for(int i = 0; i < giftBoxs.size; i++) {
            var gBox = (StepGift2ShowBox)giftBoxs.get(i);
            gBox.updateBtn();
            // Only the box whose index equals the current gift index plays the lock-falling
            // animation.
            if(gBox.giftIndex == activeData.getCurrGiftIndex()) {
                gBox.checkShowUnlockAnimation();
            }
        }
    }

    public void claimedGiftBox(StepGift2ShowBox giftBox) {
        if(giftBoxs.first() == giftBox) {
            // When the claimed box is already among the last six gifts there is nothing left to
            // scroll in, so the track stays put; with 10 gifts that holds from index 4 on.
            if(giftBox.giftIndex >= activeData.getGiftDatas().size - 6) {
                updateGiftBoxBtns();
                return;
            }

            //逐个隐藏，有移动动画
            giftBox.showHideAnimation(new CallAction() {
                @Override
                public void call() {
                    giftBoxs.removeValue(giftBox, true);
                    stepBoxMoveAdd();
                }
            });
        }
        updateGiftBoxBtns();
    }

    @Override
    public void show() {
        super.show();
        activeData.setStartHinted();
    }

    public void stepBoxMoveAdd() {
        for(int i = 0; i < giftBoxs.size; i++) {
            // Each remaining box glides over 0.2 s to the slot that matches its new list position.
            var pos = boxPoss[i];
            var box = (StepGift2ShowBox) giftBoxs.get(i);
            box.addAction(Actions.moveToAligned(pos.x, pos.y, Align.center, 0.2f));
        }
        if(giftBoxs.size < boxPoss.length) {
            // A new box is added only when the track has a free slot and the last shown gift has a
            // successor; it takes the first free slot and scales in.
            if(((StepGift2ShowBox) giftBoxs.peek()).giftIndex + 1 < activeData.getGiftDatas().size) {
                var gIndex = ((StepGift2ShowBox) giftBoxs.peek()).giftIndex + 1;
                var giftData = activeData.getGiftDatas().get(gIndex);
                var gBox = new StepGift2ShowBox(activeData, gIndex, giftData, this);
                if(activeData.getCurrGiftIndex() >= gIndex) gBox.clearUnlockStatus();
                gBox.updateBtn();
                giftsG.addActor(gBox);
                var poss = boxPoss[giftBoxs.size];
                gBox.setPosition(poss.x, poss.y, Align.center);
                giftBoxs.add(gBox);
                gBox.showShowAnimation();
            }
        }
    }
}
