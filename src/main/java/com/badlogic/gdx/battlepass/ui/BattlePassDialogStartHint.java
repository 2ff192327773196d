/*
 * Start-of-season hint dialog for the battle pass: a picture panel with a live countdown to the
 * event end, the help text, and continue and close buttons that both call backCall. The countdown
 * re-reads server time on each loop and shows the end text once the end time is reached. Showing
 * the dialog logs it to analytics and marks the start hint as seen on the data, which
 * PopStepBattlePassStart reads to stop forcing this popup; dismissing logs the hide.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BattlePassDialogStartHint extends OnceDialog {
    /**
     * Name used for analytics show/hide events, separate from the actor name set in the
     * constructor.
     */
    private final static String DIALOG_NAME = "BattlePassStartHint";
    private final static String PIC = "images/ui/actives/battlepass/lp-kaishiqiantu.png";
    private final static String INFO_TXT = R.strings.battlePassHelpContent;
    private final static String TITLE = R.strings.BattlePass;
    final BattlePassData activeData;
    DialogBox dialogBox;

    public BattlePassDialogStartHint(BattlePassData activeData) {
        this.activeData = activeData;
        setName("BattlePassDialogStartHint");
        dialogBox = new DialogBox(675, 465, TITLE);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        // Panel anchored top-center 25 units under the box top; the picture is centered on it and
        // the countdown placed from its bottom.
        Actor np = UU.npInBox(625, 320);
        dialogBox.addActor(np);
        np.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 25, Align.top);

        Actor pic = UIUtils.getImage(PIC);
        dialogBox.addActor(pic);
        U.centerTo(pic, np);
        dialogBox.tmMoveToFront();

        ActiveTimeBox timeBox = new ActiveTimeBox();
        dialogBox.addActor(timeBox);
        // Centered on the panel's bottom edge, so the countdown straddles the frame.
        timeBox.setPosition(dialogBox.getWidth() / 2, np.getY(), Align.center);

        // Read once here, so the countdown keeps this end time even if the data's value changes
        // later.
        long endTime = activeData.getActiveEndTime();
        timeBox.lbTime.addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                long ser = ServerTimeMgr.getServerTime();
                // Example: end 10,000 and server time 6,400 show the 3,600 remaining as formatted
                // by UU.timeStr; at or past the end the label shows the end text and the loop is
                // flagged done.
                if (ser < endTime) {
                    timeBox.lbTime.setText(UU.timeStr(endTime - ser));
                } else {
                    timeBox.lbTime.setText(R.strings.end);
                    isLoopDone = true;
                }
            }
        });

        VLabel lb = LBU.lb(INFO_TXT, 28, UU.color(250, 235, 184), UU.color(58, 43, 6), Align.center);
        lb.setSize(560, 70);
        lb.setWrap(true);
        dialogBox.addActor(lb);
        // Centered 50 units below the picture's bottom edge.
        lb.setPosition(dialogBox.getWidth() / 2, pic.getY() - 50, Align.center);

        BtnLabel continueBtn = UIC.btnLabel(R.strings.continue1);
        dialogBox.addActor(continueBtn);
        continueBtn.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        continueBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor data) {
                backCall();
            }
        });

        Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(closeBtn);
        // Centered on the box's top-right corner, pushed 10 units outward on both axes.
        closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
        closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor data) {
                backCall();
            }
        }));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ThinkingdataHelper.dialogHide(DIALOG_NAME);
    }

    @Override
    public void show() {
        super.show();
        ThinkingdataHelper.dialogShow(DIALOG_NAME, "" + activeData.getActiveId(), true);
        // Marked on show rather than on close, so the hint counts as seen even if no button is
        // pressed.
        activeData.setStartHinted();
    }
}
