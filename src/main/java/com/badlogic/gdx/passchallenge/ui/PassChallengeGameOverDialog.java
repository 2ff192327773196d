/*
 * Game-over dialog for the challenge mode. Its close and continue buttons both return to the world
 * screen. When the losing state is shown, the failure is reported through
 * PassChallengeM.levelFailed.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class PassChallengeGameOverDialog extends ActiveDialogGameOver {
	public PassChallengeGameOverDialog(GameStage stage) {
		super(stage);
		setName("PassChallengeGameOverDialog");
	}

	@Override
	public void btnCloseClicked() {
		MainGame.instance.setScreen(WorldScreen.instance);
	}

	@Override
	public void btnContinueClicked() {
		MainGame.instance.setScreen(WorldScreen.instance);
	}

	@Override
	public void showedLose() {
		// The failure is recorded in this ActiveDialogGameOver hook rather than in the button
		// handlers, so both buttons only need to change screen.
		PassChallengeM.levelFailed();
	}

}
