package com.badlogic.gdx.data.guide;

import unnamed.App;
import unnamed.GameScreen;

public class GuideStepFirstEnterGame extends BaseGuideStep {

	@Override
	public void startGuide(Object... params) {
		
		// The step is saved as done right after the screen is pushed, without waiting for play.
		App.navigator.push(new GameScreen(1, 1));
		
		step.guideDoneSave();
	}

}
