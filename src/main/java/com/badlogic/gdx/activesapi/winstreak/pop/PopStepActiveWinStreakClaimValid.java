/*
 * Pop-up step that opens the win-streak dialog while a reward is reached but unclaimed. It reads
 * activity data from ActiveMWinStreak and declines to pop when no data is present.
 */
package com.badlogic.gdx.activesapi.winstreak.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.activesapi.winstreak.ui.DialogActiveWinStreak;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveWinStreakClaimValid extends ActiveUpdatePopStep<ActiveDataWinStreak, DialogActiveWinStreak>  {

	public PopStepActiveWinStreakClaimValid(Stage target) {
		super(target);
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {
		// The null guard comes first because isNeedShowRedPoint dereferences the data.
		return activeData != null && activeData.isNeedShowRedPoint();
	}

	@Override
	public DialogActiveWinStreak createDialog() {
		return new DialogActiveWinStreak(activeData);
	}

	@Override
	public ActiveDataWinStreak getActiveData() {
		return ActiveMWinStreak.getActiveData();
	}

}
