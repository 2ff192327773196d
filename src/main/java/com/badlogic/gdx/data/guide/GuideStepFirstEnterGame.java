/*
 * Opens the game screen, built with both arguments 1, and at once marks this step done.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.screens.GameScreen;

public class GuideStepFirstEnterGame extends BaseGuideStep {

	@Override
	public void startGuide(Object... params) {
		
		MainGame.instance.setScreen(new GameScreen(1, 1));
		
		step.guideDoneSave();
	}

}
