/*
 * Pause-menu extension for champion levels: its return action goes through the lost-box
 * confirmation before leaving the level.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm;
import com.badlogic.gdx.actors.dialog.extendd.PauseDialogAppend;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class ChampionLevelPauseDialogAppend extends PauseDialogAppend{

	public ChampionLevelPauseDialogAppend(GameStage stage, Level level) {
		super(stage, level);
	}

	@Override
	public void call(Actor e) {
		// Hands control to returnCallStep only through checkUpdateLostBoxs, which decides whether
		// to confirm first.
		DialogActiveReturnConfirm.checkUpdateLostBoxs(stage, true, returnCallStep);
	}

	/**
	 * Uploads the game as unfinished, logs leaving the level, then returns to the world screen, in
	 * that order.
	 */
	private CallBack returnCallStep = new CallBack() {
		
		@Override
		public void call() {
			GameScreen.instance.uploadDataGameFinish(false);
			NetsLog.I().leaveLevel(level);
			MainGame.instance.setScreen(WorldScreen.instance);
		}
	};
}
