/*
 * Pop-up step that shows the start hint for the level-pass activity. It loads the data through the
 * manager with (true, false), where the unlock step passes (true, true), and wraps that data in
 * the start-hint dialog.
 */
package com.badlogic.gdx.activesapi.bpasslv.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.ui.DialogBPassLvStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepBPassLvStart extends ActiveStartPopStep<ActiveBPassLvData, DialogBPassLvStartHint> {

	public PopStepBPassLvStart(Stage parent) {
		super(parent);
	}

	@Override
	public ActiveBPassLvData getActiveData() {
		return ActiveBPassLvM.getActiveData(true, false);
	}

	@Override
	public DialogBPassLvStartHint createDialog() {
		return new DialogBPassLvStartHint(activeData);
	}

}
