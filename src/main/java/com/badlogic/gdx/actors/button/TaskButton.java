/*
 * A main-menu task button. updateShowHide keeps it visible, shows a level-25 label until TaskM
 * reports tasks unlocked, then shows the task label and a red point while something can be
 * claimed. click either shows an unlock tip or opens a TaskDialog. Its optional callback runs
 * right after the tip, or is tied to the dialog's hide. The icon is a still picture with a second
 * image swinging on top.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.ui.TaskDialog;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.UU;

public class TaskButton extends UpdateMenuBtn {

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        click(null);
    }

    /**
     * The callback runs immediately when the dialog cannot open, or is registered on the dialog
     * otherwise.
     */
    public void click(CallBack call) {
        // Blocked when GuideHelper reports tasks locked or server time is not ready; both cases
        // show the same level-25 tip. updateShowHide checks TaskM.isUnlocked instead, a separate
        // test.
        if (!GuideHelper.isTaskUnlocked() || !ServerTimeMgr.isServerTimeOkay()) {
            TipsActor.addTips(StringUtil.format(R.strings.unlockatlevel,
                    25), getStage().getRoot());
            if (call != null) {
                call.call();
            }
            return;
        }
        TaskDialog ad = new TaskDialog();
        getStage().addActor(ad);

        // Only this case passes true to show(): no claimable daily tasks while fixed tasks do have
        // something to claim.
        if (!TaskM.isHasClaimValidDayTasks() && TaskM.getFixTaskM().isHasClaimValidTasks()) {
            ad.show(true);
        } else {
            ad.show();
        }

        if (call != null) {
            // The callback is tied to the dialog through an FDialogCall of type HideOnce rather
            // than run now.
            ad.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                @Override
                public void call(FocusDialog focusDialog) {
                    call.call();
                }
            });
        }


    }

    @Override
    protected Actor createIcon() {

        setName("TaskButton");

        Group g = U.groupUntransform();

        Image pic = UIUtils.getImage("images/ui/mainstage/menubtns/btntask/renwu-icon.png");
        UU.groupAddSize(g, pic);

        Image bi = UIUtils.getImage("images/ui/mainstage/menubtns/btntask/renwu-icon-bi.png");
        // With the origin at the bottom-left corner, the image pivots there. It swings to -15° and
        // back over 0.7 s each way, a 1.4 s cycle.
        bi.setAlign(Align.bottom | Align.left);
        g.addActor(bi);
        bi.setOrigin(Align.bottom | Align.left);
        bi.setPosition(pic.getX() + 47, pic.getY() + 36);
        bi.addAction(Actions.forever(Actions.sequence(
                Actions.rotateTo(-15, 0.7f), Actions.rotateTo(0, 0.7f)
        )));

        return g;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void updateShowHide() {
        setVisible(true);
        if (!TaskM.isUnlocked()) {
            lbBtn.setText(R.strings.level + " 25");
            updateLbSize();
            return;
        }
        // Resets the text only when it differs, so the label is not resized on every update.
        if (!lbBtn.getText().toString().equals(R.strings.task)) {
            lbBtn.setText(R.strings.task);
            updateLbSize();
        }
        // Runs before the claim check, so the red point reflects task state after any reset.
        TaskM.updateTaskReset();
        redPoint.setVisible(TaskM.isHasClaim());
    }

}
