/*
 * Pop-up step for the ended win-streak activity. It pops when the data reports an end hint is
 * needed at the current time, and builds the same dialog. After showing it, it tells
 * ActivePopStartLimit that this activity's end pop happened.
 */
package com.badlogic.gdx.activesapi.winstreak.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.activesapi.winstreak.ui.DialogActiveWinStreak;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

public class PopStepActiveWinStreakEnd extends ActiveEndPopStep<ActiveDataWinStreak,DialogActiveWinStreak> {

	public PopStepActiveWinStreakEnd(Stage target) {
		super(target);
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {
		if (activeData.isNeedShowEndHint(TimeUtil.now())) {
			return true;
		}
		return false;
	}

	@Override
	public DialogActiveWinStreak createDialog() {
		
		return new DialogActiveWinStreak(activeData);
	}

	@Override
	public void dialogShowUp() {
		super.dialogShowUp();
		// Runs after the superclass show logic, keyed by the ActiveMWinStreak class.
		ActivePopStartLimit.activeEndPoped(ActiveMWinStreak.class);
	}

	@Override
	public ActiveDataWinStreak getActiveData() {
		return ActiveMWinStreak.getActiveData();
	}
	
	

}
