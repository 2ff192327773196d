/*
 * Win-streak return entry for the level screen, unlocked at level 21; it never pops, and
 * isNeedReturn ignores levelID and asks only whether the activity is open, valid now and wants a
 * red point.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.level.LevelMgr;

public class UnlockReturnActWinStreak extends UnlockReturnData {

    public UnlockReturnActWinStreak() {
        super(21, "winStreak", 2, 1, 1);
    }

    @Override
    public boolean isNeedReturn(int levelID) {
        // Side effect: the stored world and level ids become the current level's.
        worldId = LevelMgr.getInstance().currentLevel().getWorld();
        levelId = LevelMgr.getInstance().currentLevel().getLevelId();
        return ActiveMWinStreak.isActiveOpend() && ActiveMWinStreak.isValidNow() && ActiveMWinStreak.getActiveData().isNeedShowRedPoint();
    }

    @Override
    public boolean isNeedPopShow() {
        return false;
    }
}
