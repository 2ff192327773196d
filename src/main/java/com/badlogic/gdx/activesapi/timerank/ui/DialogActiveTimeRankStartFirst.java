/*
 * First-start dialog for players with no stored best time. It reuses the start-hint layout with
 * the button relabelled "enter". Continue runs the base action and counts an entry, then picks a
 * random time-rank level. If a level exists, it opens a game screen that returns to the world
 * screen and sets isHasStartedTimeRankLevel.
 */
package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

import com.badlogic.gdx.level.Level;
import unnamed.UiUtils;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.screens.GameScreen;
import unnamed.IntPref;

public class DialogActiveTimeRankStartFirst extends ActiveDialogStartHint {
    ActiveTimeRankData activeData;
    public DialogActiveTimeRankStartFirst(ActiveTimeRankData actdata
    ) {
        super(actdata.getActiveId(), actdata.getActiveEndTime(),
                "images/ui/actives/timerank/survive-tishitu.png",
                R.strings.activeTimeRank,
                R.strings.activeTimeRankInfoTxt);
        activeData = actdata;
        btnContinue.setText(R.strings.enter);
    }

    @Override
    public String getDialogName() {
        return "ActiveTimeRankStartHint";
    }

    @Override
    public void btnContinueClicked() {
        super.btnContinueClicked();


        // The count rises before a level is picked, so it also rises when no level is found and
        // only the toast shows. No coins are taken here, and moving the count from 0 to 1 makes
        // the next entry from DialogActiveTimeRank cost 200.
        IntPref times = activeData.sdEnterLevelTimes();
        times.add(1).flush();
        Level levelData = ActiveTimeRankM.getRandLevel();
        if (levelData == null) {
            UiUtils.showToast(R.strings.nodata);
        } else {

            GameScreen game = new GameScreen(levelData,null, null);
            game.backTarget = WorldScreen.instance;
            MainGame.instance.setScreen(game);

            // The flag is set only when a level actually opens; DialogActiveTimeRank clears it
            // when it is built.
            activeData.isHasStartedTimeRankLevel = true;
        }
    }
}
