/*
 * Puts up the egg event's start hint in the pop-up flow. It reads the event data from ActiveEggM,
 * wraps it in a DialogActiveEggStartHint, and skips the hint once every egg has been claimed.
 */
package com.badlogic.gdx.activesapi.eggs.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.eggs.ui.DialogActiveEggStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 		活动开始提示
 */
public class PopStepActiveEggStart extends ActiveStartPopStep<ActiveEggData, DialogActiveEggStartHint>{
	
	public PopStepActiveEggStart(Stage target) {
		super(target);
	}
	
	@Override
	public boolean childAppendCheckNeedPopUp(){
		// A fully claimed event has nothing left to open, so the hint is suppressed before the
		// base class applies its own rules.
		if(activeData.isClaimedAll())
			return false;
		
		return super.childAppendCheckNeedPopUp();
	}

	@Override
	public DialogActiveEggStartHint createDialog() {
		return new DialogActiveEggStartHint(activeData);
	}

	@Override
	public ActiveEggData getActiveData() {
		return ActiveEggM.getActiveData();
	}

}
