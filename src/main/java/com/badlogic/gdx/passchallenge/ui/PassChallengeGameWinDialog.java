/*
 * Win dialog for the challenge mode that sends both the close and continue buttons back to the
 * world screen. Unlike the game-over dialog, it adds no progress call of its own.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGamePass;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class PassChallengeGameWinDialog extends ActiveDialogGamePass {
	public PassChallengeGameWinDialog(GameStage stage) {
		super(stage);
		setName("PassChallengeGameWinDialog");
	}

	@Override
	public void btnCloseClicked() {
		MainGame.instance.setScreen(WorldScreen.instance);
	}

	@Override
	public void btnContinueClicked() {
		MainGame.instance.setScreen(WorldScreen.instance);
	}

}
