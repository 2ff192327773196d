/*
 * Return entry for the treasure gift star activity on the level screen, unlocked at level 21 with
 * world 2, level 1 as its target. Each check initialises local activity data before testing it. On
 * return the activity dialog is shown, and the hinted flag and the caller's callback wait for its
 * hide listener.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.utils.GuideHelper;

public class UnlockReturnActiveTreasureGiftStar extends UnlockReturnData {

    public UnlockReturnActiveTreasureGiftStar() {
        super(21, "treasureGiftStar", 2, 2, 1);
    }

    @Override
    public boolean isNeedReturn(int levelID) {
        TreasureGiftStarM.checkInitLocalActiveData();
        // Base match on level 21 and not hinted, and level 22 must not be passed yet.
        return super.isNeedReturn(levelID) && !GuideHelper.isPassLevel(22);
    }

    @Override
    public boolean isNeedPopShow() {
        TreasureGiftStarM.checkInitLocalActiveData();
        // Requires the base window (21 passed, 22 not), a valid activity and activity id 1.
        return (super.isNeedPopShow() && TreasureGiftStarM.isActiveValid() && TreasureGiftStarM.getActiveId()==1);
    }

    @Override
    public void returnDoneLevelCall(LevelScreen levelScreen, final CallBack callBack) {
        TreasureGiftStarDialog dialog = new TreasureGiftStarDialog();
        levelScreen.getStage().addActor(dialog);
        dialog.show();
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
            @Override
            public void call(FocusDialog dialog) {
                setHinted();
                if (null != callBack) {
                    callBack.call();
                }
            }
        });
    }
}
