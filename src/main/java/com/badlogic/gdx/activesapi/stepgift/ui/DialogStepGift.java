/*
 * Shows the step gift event: a title, help text, a countdown to the event end and a strip of gift
 * boxes, at most three visible at once, starting at the current gift. After a claim, each
 * StepGiftShowBox calls back into stepBoxUpdate. That refreshes every box's button and, if the
 * current gift index has moved past the shown box, plays that box's hide animation. The end of
 * that animation runs checkNextBoxsMove, which slides the strip one step left. showedBoxIndex
 * tracks the left-most visible box.
 */
package com.badlogic.gdx.activesapi.stepgift.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import unnamed.CommonUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class DialogStepGift extends OnceDialog {

    private final StepGiftActiveData activeData;
    VLabel lbTime;
    StepGiftShowBox[] boxs;
    Group giftsG;
    Group dialogBox;
    /**
     * Index of the left-most box in the strip; it starts at the current gift index, and only
     * checkNextBoxsMove increases it.
     */
    int showedBoxIndex;

    public DialogStepGift(StepGiftActiveData activeData) {
        this.activeData = activeData;
        setName(DialogStepGift.class.getSimpleName());
        dialogBox = ActorUtils.newGroup();
        dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);
        initDialogBox();
    }

    private CallAction checkNextBoxsMove() {
        return new CallAction() {
            @Override
            public void call() {
                float nextMoveX = 0;
                showedBoxIndex++;
                if (showedBoxIndex < boxs.length) {
                    StepGiftShowBox box = boxs[showedBoxIndex];
                    float giftgY = giftsG.getHeight() / 2f;
                    box.addAction(Actions.sequence(Actions.moveToAligned(0, giftgY, Align.left, 0.4f)));
                    box.checkShowNextBox();
                    box.checkShowUnlockAnimation();
                    // getX is read right after the move action is added, so it is still the old
                    // position: a box at x 270 moves to x 0, and the next box moves by -270, which
                    // keeps the gap.
                    nextMoveX = -box.getX();
                }

                if (showedBoxIndex + 1 < boxs.length) {
                    StepGiftShowBox box = boxs[showedBoxIndex + 1];
                    box.addAction(Actions.sequence(Actions.moveBy(nextMoveX, 0, 0.4f)));
                    box.checkShowNextBox();
                }

                // The box two places to the right enters at the spot the middle box is leaving,
                // because that box has not moved yet, and scales in there.
                if (showedBoxIndex + 2 < boxs.length) {
                    StepGiftShowBox box = boxs[showedBoxIndex + 2];
                    giftsG.addActor(box);
                    ActorUtils.centerOn(box, boxs[showedBoxIndex + 1]);
                    box.showShowAnimation();
                }
            }
        };
    }

    private void initDialogBox() {
        Actor img = UIUtils.getImage("images/ui/actives/stepgift/zhuan-zhuangshi1.png");
        dialogBox.addActor(img);
        img.setPosition(0, 0, Align.bottomLeft);

        img = UIUtils.getImage("images/ui/actives/stepgift/zhuan-zhuangshi1.png");
        dialogBox.addActor(img);
        img.setPosition(dialogBox.getWidth(), 0, Align.bottomRight);
        img.setScaleX(-1);

        Actor titleTxt = LabelFactory.createLabel(R.strings.jungleTreaure, 50,
                UiUtils.newColor(254, 241, 80)
                , UiUtils.newColor(191, 30, 29), 2);

        dialogBox.addActor(titleTxt);
        titleTxt.setPosition(dialogBox.getWidth() / 2, dialogBg.getTop() - 70, Align.center);

        Actor label = UiHelper.createWhiteLabel(32, R.strings.jungleTreaureHelp);

        dialogBox.addActor(label);
        label.setPosition(dialogBox.getWidth() / 2, titleTxt.getY() - 10, Align.top);

        img = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
        UiUtils.fitHeight(img, 34, false);
        dialogBox.addActor(img);
        img.setPosition(dialogBox.getWidth() / 2 - 80, label.getY() - 40, Align.left);

        // Placeholder text until the loop action writes the countdown.
        lbTime = LabelFactory.createLabel("99:99:99", 28, UiUtils.newColor(255, 244, 219));
        ActorUtils.styleLabel(lbTime);
        dialogBox.addActor(lbTime);
        lbTime.setPosition(img.getRight() + 10, img.getY(Align.center), Align.left);

        // Updates the countdown on each tick; once the event end is reached it shows the end text
        // and sets isLoopDone to stop the loop.
        lbTime.addAction(new TimeLoopAction(1) {
            long endTime = activeData.getActiveEndTime();

            @Override
            public void loopCall() {
                long now = TimeUtil.now();

                if (now >= endTime) {
                    lbTime.setText(R.strings.end);
                    isLoopDone = true;
                    return;
                }
                CommonUtil.updateCountdown(endTime,now,lbTime);
            }

        });

        initGiftG();

        Actor btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() - 35, dialogBox.getHeight() - 30, Align.topRight);
        btnClose.addListener(new BtnClick() {

            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
    }

    private void initGiftG() {
        giftsG = ActorUtils.newGroup();

        giftsG.setSize(1000, 400);

        // One box per gift; every box except the last gets a connector to its right (hasNext).
        boxs = new StepGiftShowBox[activeData.getGiftDatas().size];
        for (int i = 0, len = activeData.getGiftDatas().size; i < len; i++) {
            StepGiftGiftData giftData = activeData.getGiftDatas().get(i);
            boxs[i] = new StepGiftShowBox(activeData, giftData,
                    i != len - 1, this);
        }

        showedBoxIndex = activeData.getCurrGiftIndex();
        // At most three boxes are laid out: with 5 gifts and current index 3, endIndex is min(6,
        // 5) = 5, so boxes 3 and 4 are placed. If the index has passed every gift, the loop places
        // none.
        int endIndex = Math.min(showedBoxIndex + 3, boxs.length);
        float pX = 0;
        for (int i = showedBoxIndex; i < endIndex; i++) {
            StepGiftShowBox box = boxs[i];
            giftsG.addActor(box);
            box.setPosition(pX, giftsG.getHeight() / 2, Align.left);

            pX = box.getRight();
            if (box.hasNext) {
                // Extra 70 px gap after a box that has a connector.
                pX += 70f;
            }

            // The right-most visible box keeps its connector invisible; checkShowNextBox fades it
            // in later, when this box becomes the middle one.
            if (i == endIndex - 1 && box.hasNext) {
                box.hideNextBox();
            }
            // The box that is current when the dialog opens loses its lock icon at once, instead
            // of having it animated away by checkShowUnlockAnimation.
            if (i == showedBoxIndex) {
                box.clearUnlockStatus();
            }
        }

        dialogBox.addActor(giftsG);
        giftsG.setPosition(dialogBox.getWidth() / 2, 100, Align.bottom);
        stepBoxUpdate();
    }

    @Override
    public void show() {
        super.show();
        // Marks the event start as hinted once the dialog is on screen.
        activeData.setStartHinted();
    }

    public void stepBoxUpdate() {
        for (StepGiftShowBox showBox : boxs) {
            showBox.updateBtn();
        }
        int newShowIndex = activeData.getCurrGiftIndex();
        // Clamped to the last box: with 5 gifts, claiming the fifth makes the index 5, clamped to
        // 4. That equals a showedBoxIndex of 4, so the last box stays in view instead of hiding.
        newShowIndex = newShowIndex >= boxs.length ? boxs.length - 1 : newShowIndex;
        if (newShowIndex > showedBoxIndex) {
            boxs[showedBoxIndex].showHideAnimation(checkNextBoxsMove());
        }
    }
}
