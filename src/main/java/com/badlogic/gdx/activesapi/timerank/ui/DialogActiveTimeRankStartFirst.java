package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

import unnamed.LevelData;
import unnamed.UiUtils;
import unnamed.WorldScreen;
import unnamed.App;
import unnamed.GameScreen;
import unnamed.IntPref;

/**
 * Shown when the start hint has been seen but the stored max live time is not positive. Continue
 * launches a level directly.
 */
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
        // The base handling runs first, then the entry count is raised and saved. Unlike
        // DialogActiveTimeRank.enterLevel, no coins are charged here.
        super.btnContinueClicked();


        IntPref times = activeData.sdEnterLevelTimes();
        times.add(1).save();
        LevelData levelData = ActiveTimeRankM.getRandLevel();
        if (levelData == null) {
            UiUtils.showToast(R.strings.nodata);
        } else {

            GameScreen game = new GameScreen(levelData,null, null);
            game.overlayScreen = WorldScreen.instance;
            App.instance.setScreen(game);

            // Set only when a level was actually launched. The DialogActiveTimeRank constructor
            // resets it to false.
            activeData.isHasStartedTimeRankLevel = true;
        }
    }
}
