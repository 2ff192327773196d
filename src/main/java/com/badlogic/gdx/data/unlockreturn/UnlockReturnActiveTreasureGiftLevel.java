/*
 * Return entry for the treasure gift level activity on the level screen, unlocked at level 11 with
 * world 1, level 11 as its target. Both checks first make sure the local activity data is
 * initialised, then add activity conditions to the base rules. returnDoneLevelCall shows the
 * activity dialog and only on hide marks the entry hinted and resumes the caller.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.utils.GuideHelper;

public class UnlockReturnActiveTreasureGiftLevel extends UnlockReturnData {

    public UnlockReturnActiveTreasureGiftLevel() {
        super(10, "treasureGiftLevel", 2, 1, 11);
    }

    @Override
    public boolean isNeedReturn(int levelID) {
        TreasureGiftLevelM.checkInitLocalActiveData();
        // Base match (levelID is 11 and not hinted) plus level 11 not yet passed.
        return super.isNeedReturn(levelID) && !GuideHelper.isPassLevel(11);
    }

    @Override
    public boolean isNeedPopShow() {
        TreasureGiftLevelM.checkInitLocalActiveData();
        // Pops only in the base window (11 passed, 12 not, not hinted) while the activity is valid
        // and its id is 1.
        return (super.isNeedPopShow() && TreasureGiftLevelM.isActiveValid() && TreasureGiftLevelM.getActiveId()==1);
    }

    @Override
    public void returnDoneLevelCall(LevelScreen levelScreen, final CallBack callBack) {
        TreasureGiftLevelDialog dialog = new TreasureGiftLevelDialog();
        levelScreen.getStage().addActor(dialog);
        dialog.show();
        // The flag and callback live in the hide listener, so neither happens until the dialog
        // closes.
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
