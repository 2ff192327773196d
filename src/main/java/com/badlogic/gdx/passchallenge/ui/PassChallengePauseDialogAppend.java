/*
 * Pause-menu extension for the challenge mode whose call handler leaves the level. With no level
 * passed yet, it reports an unfinished game and returns to the world screen at once. Otherwise it
 * first asks for confirmation through PassChallengeReturnDialog.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.extendd.PauseDialogAppend;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class PassChallengePauseDialogAppend extends PauseDialogAppend {

	public PassChallengePauseDialogAppend(GameStage stage, Level level) {
		super(stage, level);
	}

	@Override
	public void call(Actor actor) {
		if (PassChallengeM.getSaveData().sdPassedLevel.get() == 0) {
			stage.gameScreen.uploadDataGameFinish(false);
			MainGame.instance.setScreen(WorldScreen.instance);
		} else {
			FocusDialog dialog = new PassChallengeReturnDialog(new CallBackObj<Actor>() {
				@Override
				public void call(Actor actor) {
					stage.gameScreen.uploadDataGameFinish(false);
					// 重置当前关卡状态
					PassChallengeM.getSaveData().sdPassedLevel.set(0).flush();
					MainGame.instance.setScreen(WorldScreen.instance);
				}
			});
			stage.addActor(dialog);
			dialog.show();
		}
	}

}
