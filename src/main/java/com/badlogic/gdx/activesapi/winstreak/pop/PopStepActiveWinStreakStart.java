/*
 * Pop-up step for the activity start, supplying the win-streak dialog and the data from
 * ActiveMWinStreak. It adds no pop condition of its own, so when it pops is left to
 * ActiveStartPopStep.
 */
package com.badlogic.gdx.activesapi.winstreak.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.activesapi.winstreak.ui.DialogActiveWinStreak;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveWinStreakStart extends ActiveStartPopStep<ActiveDataWinStreak, DialogActiveWinStreak> {

	public PopStepActiveWinStreakStart(Stage target) {
		super(target);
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
