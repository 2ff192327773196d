/*
 * World-screen return entry for the local activity, whose unlock level comes from LocalActM, with
 * world 2, level 12 as its target. Both checks ignore levelID and the hinted flag and depend only
 * on LocalActM reporting a pending hint.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.screens.WorldScreen;

public class UnlockReturnLocalAct extends UnlockReturnData {

    public UnlockReturnLocalAct() {
        super(LocalActM.getMinUnlockLv(), "localAct", 1, 2, 12);
    }

    @Override
    public boolean isNeedReturn(int levelID) {
        return LocalActM.isNeedPopHint() !=null;
    }

    @Override
    public boolean isNeedPopShow() {
        return LocalActM.isNeedPopHint() != null;
    }

    @Override
    public void returnDoneWorldCall(WorldScreen worldScreen, CallBack callBack) {
        // Returns without calling back while any dialog is on the stage.
        if (FocusDialog.isHasDialogShowed(worldScreen.stage)) {
            return;
        }
        // The first time it shows the unlock and sets the flag; after that it shows the guide into
        // the activity.
        if (isHinted()) {
            worldScreen.showGuideEnterLocalAct(callBack);
        } else {
            worldScreen.showUnlockLocalAct(callBack);
            setHinted();
        }
    }
}
