/*
 * Pop-up step that shows the red-ball start-hint dialog. getActiveData supplies the data from
 * ActiveRedBallM. createDialog reads the inherited activeData field, so that field must be set
 * before the dialog is built.
 */
package com.badlogic.gdx.activesapi.redball.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.redball.ActiveRedBallM;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.redball.ui.DialogActiveRedBallStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveRedBallStart extends ActiveStartPopStep<ActiveRedBallData, DialogActiveRedBallStartHint>{

	public PopStepActiveRedBallStart(Stage target) {
		super(target);
	}

	@Override
	public DialogActiveRedBallStartHint createDialog() {
		return new DialogActiveRedBallStartHint(activeData);
	}

	@Override
	public ActiveRedBallData getActiveData() {
		return ActiveRedBallM.getActiveData(true, false);
	}
	
}
