/*
 * Builds the abstract dialog shown when an activity starts. The constructor lays out a titled
 * container with a picture, a countdown to activeEndTime, an info line shrunk to fit, a continue
 * button and a close icon. Both buttons call overridable hooks that by default just call backCall.
 * Subclasses supply getDialogName, which show and dismiss call after the base behaviour.
 */
package com.badlogic.gdx.activesapi.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import unnamed.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public abstract class ActiveDialogStartHint extends OnceDialog {
    protected final int activeID;
    protected final long activeEndTime;
    protected Container dialogBox;
    protected Image inbox, pic;
    protected ActiveTimeBox timeBox;
    protected VLabel lbInfo;
    protected ActorPanel btnContinue;
    protected Image btnClose;

    abstract public String getDialogName();

    @Override
    public void dismiss() {
        super.dismiss();
        getDialogName();
    }

    @Override
    public void show() {
        super.show();
        getDialogName();
    }

    public ActiveDialogStartHint(int activeID, long activeEndTime, String picPath, String title, String info) {
        this.activeID = activeID;
        this.activeEndTime = activeEndTime;
        setName("ActiveDialogStartHint");
        // A 675 by 465 container centred in the dialog; its title comes from the constructor
        // argument.
        dialogBox = new Container(title, 675, 465);
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);
        inbox = UiUtils.createCommonBox(625, 320);
        dialogBox.addActor(inbox);
        // A 625 by 320 inner box placed 25 below the container's top, with the picture centred on
        // it.
        Utils.setPositionFromTop(dialogBox, 25, inbox, dialogBox.getWidth() / 2, Align.top);
        pic = UIUtils.getImage(picPath);
        dialogBox.addActor(pic);
        ActorUtils.centerOn(pic, inbox);
        dialogBox.refreshLayout();

        timeBox = new ActiveTimeBox();
        dialogBox.addActor(timeBox);
        // Centred on the inner box's bottom edge, so the countdown straddles that edge.
        timeBox.setPosition(dialogBox.getWidth() / 2, inbox.getY(), Align.center);
        // Updated once a second. When now reaches activeEndTime, with equal counting as ended, it
        // shows the end text and sets isLoopDone.
        timeBox.lbTime.addAction(new TimeLoopAction(1f) {
            @Override
            public void loopCall() {
                long currentTime = TimeUtil.now();
                if (currentTime < activeEndTime) {
                    CommonUtil.updateCountdown(activeEndTime, currentTime, timeBox.lbTime);
                } else {
                    timeBox.lbTime.setText(R.strings.end);
                    isLoopDone = true;
                }
            }
        });

        lbInfo = UiHelper.createWideLabel(info);
        // Shrinks the font by 10 percent a step, 1.0 then 0.9 then 0.81 and so on, until the
        // preferred height is at most 60. Long text keeps to the space under the picture.
        while (lbInfo.getPrefHeight() > 60) {
            lbInfo.setFontScale(lbInfo.getFontScaleX() * 0.9f);
        }
        dialogBox.addActor(lbInfo);
        lbInfo.setPosition(dialogBox.getWidth() / 2, pic.getY() - 55, Align.center);

        btnContinue = UiHelper.createButton(250, R.strings.continue1);
        dialogBox.addActor(btnContinue);
        btnContinue.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnContinueClicked();
            }
        });

        btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(btnClose);
        // The close icon is centred 10 beyond the container's top-right corner.
        btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                btnCloseClicked();
            }
        }));
    }

    /**
     * Overridable hook; by default closing and continuing both just go back.
     */
    public void btnCloseClicked() {
        backCall();
    }

    public void btnContinueClicked() {
        backCall();
    }
}
