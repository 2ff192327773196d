/*
 * Pop-up flow step that shows the app update dialog when the server reports a newer version. A
 * forced update, where version control is above the running build, is checked first and rules out
 * going back. Otherwise a newer optional version pops up if it has not been hinted yet, and
 * isCouldBack records which case applies for createDialog and dialogShowUp.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.dialog.AppUpdateHintDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepAppUpdate extends PopFlowStep<AppUpdateHintDialog> {
    public PopStepAppUpdate(Stage stage) {
        super(stage);
    }
    boolean isCouldBack;
    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Only the optional prompt is marked as hinted, so a forced update keeps popping up.
        if (isCouldBack){
            NetsUtil.isHasHintUpdate = true;
        }
    }

    @Override
    public boolean isNeedPopUp() {
        // For example, on build 10, a version control of 12 forces the update, while a control of
        // 9 with a newest version of 11 offers an optional one.
        if (NetsUtil.netVersionControl > CooYoGame.verInt) {
            isCouldBack = false;
            return true;
        } else if (NetsUtil.netNewestVersion > CooYoGame.verInt
                &&
                !NetsUtil.isHasHintUpdate
        ) {
            isCouldBack = true;
            return true;
        }
        return false;
    }

    @Override
    public AppUpdateHintDialog createDialog() {
        String tips = isCouldBack?R.strings.appUpdateHint: NetsUtil.netVersionControlUpdateMsg;
        return new AppUpdateHintDialog( tips,isCouldBack);
    }
}
