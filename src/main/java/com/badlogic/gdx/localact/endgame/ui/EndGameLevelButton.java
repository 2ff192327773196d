/*
 * Shows one end-game level as a tappable tile labelled with its "zone-level" key, in one of three
 * states: locked, current or passed. updateLockPass compares the tile's zone and level with the
 * activity's current zone and level to pick the state, shows the matching background and turns
 * touch off while locked. A tap on an unlocked tile asks the activity to enter that level on the
 * tile's stage.
 */
package com.badlogic.gdx.localact.endgame.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.localact.endgame.data.EndGameLvConfig;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.UU;

public class EndGameLevelButton extends Group {
    EndGameLvConfig endGameLvConfig;
    LocalActEndGameM localAct;

    Image boxPassed;
    Image boxCurrent;
    Image boxLocked;

    VLabel lbTxtLevel;
    VLabel lbLevel;

    public EndGameLevelButton(EndGameLvConfig lvConfig, LocalActEndGameM localAct) {
        this.endGameLvConfig = lvConfig;
        this.localAct = localAct;
        EUIHelper.buildPageTo("pages/localact/la_end_game/pageBoxLevelBtn.json", this, true, null);

        boxPassed = findActor("boxPassed");
        boxCurrent = findActor("boxCurrent");
        boxLocked = findActor("boxLocked");
        lbTxtLevel = findActor("lbTxtLevel");
        lbLevel = findActor("lbLevel");

        lbTxtLevel.setText(R.strings.level);
        lbLevel.setText(lvConfig.getLvKey());

        updateLockPass();

        UU.pageBtn(this, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                localAct.enterLevel(lvConfig.zoneId, lvConfig.levelId, EndGameLevelButton.this.getStage());
            }
        });
    }

    /**
     * Reads the state back from the passed background's visibility, so it is only accurate after
     * updateLockPass has run.
     */
    public boolean isPassed() {
        return boxPassed.isVisible();
    }

    public void updateLockPass() {
        int actZone = localAct.getCurrentZone();
        int actZoneLv = localAct.getCurrentZoneLv();
        int setTo = 0;// 0锁住，1当前关，2通过
        // Earlier zones count as passed. In the current zone, earlier levels are passed and the
        // current level is the playable one. For example, at zone 2 level 3, tile 2-2 is passed,
        // 2-3 is current and 2-4 is locked.
        if (actZone > endGameLvConfig.zoneId) {
            setTo = 2;
        } else if (actZone == endGameLvConfig.zoneId) {
            if (actZoneLv > endGameLvConfig.levelId) {
                setTo = 2;
            } else if (actZoneLv == endGameLvConfig.levelId) {
                setTo = 1;
            }
        }
        // Level 1-1 is never locked, so the first level stays playable even when the activity
        // reports no progress that reaches it.
        if (setTo == 0 && endGameLvConfig.zoneId == 1 && endGameLvConfig.levelId == 1) {
            setTo = 1;
        }

        boxPassed.setVisible(setTo == 2);
        boxCurrent.setVisible(setTo == 1);
        boxLocked.setVisible(setTo == 0);

        if (setTo == 0) {
            U.disTouch(this);
        } else {
            U.enTouch(this);
        }
    }
}
