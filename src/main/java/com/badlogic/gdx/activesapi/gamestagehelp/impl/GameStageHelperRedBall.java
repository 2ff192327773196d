/*
 * Carries red ball activity progress from a level into its win dialog. gameStageShowStartDialog
 * marks the level valid when it has no star and the activity accepts it; it then hides the no-ads
 * button on the pass dialog and adds an append box. On a win, cleared red balls from the shared
 * game data are added as experience. isNeedShowBox is raised when that add reports so, or when
 * stored experience exceeds the last hinted value while the red point is needed.
 * winDialogValsUpdate then slides a progress bar into the dialog's stage and animates the balls
 * into it. It unlocks the stage and hands on to the next helper only after that animation ends.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.redball.ActiveRedBallM;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.redball.ui.BoxGameStageAppendRedBall;
import com.badlogic.gdx.activesapi.redball.ui.BoxRedBallBar;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class GameStageHelperRedBall extends GameStageHelper {

	/**
	 * 是否需要显示
	 */
	boolean isNeedShowBox;

	int addCount;

	/**
	 * 是否有效关卡
	 */
	boolean isValidLevel;

	BoxGameStageAppendRedBall boxAppend;

	/**
	 * 红球盒子
	 */
	BoxRedBallBar redBallBox;

	public GameStageHelperRedBall(GameStage gs, MgrGameStageHelper mHelper) {
		super(gs, mHelper);
	}

	@Override
	public void championLevelMainLevelWin(boolean isWin, int tempLevel, long startTime, WinData result) {
		// Only wins on valid levels add experience; the leftover-experience check below still runs
		// on losses and on invalid levels.
		if (isValidLevel && isWin) {
			GameData gameData = GameSet.gameData();
			int exp = gameData.clearRedBalls;
			if (exp > 0) {
				// The result of addExp replaces the flag; the check below can only turn it on,
				// never off.
				isNeedShowBox = ActiveRedBallM.addExp(exp);
			}
		}
		// Read after addExp, so getExp includes the experience just added; for example, last hint
		// 40, exp 55, red point needed gives a shown box.
		ActiveRedBallData activeRedBallData = ActiveRedBallM.getActiveData(true, true);
		if (activeRedBallData != null) {

			// 如果有剩余经验
			if (activeRedBallData.getLastHintExp() < activeRedBallData.getExp()
					&& activeRedBallData.isNeedShowRedPoint()) {
				isNeedShowBox = true;
			}
		}
	}

	@Override
	public void gameStageShowStartDialog() {
		Level levelData = gameStage.level;
		if (levelData.getStar() < 1 && ActiveRedBallM.isValidLevel(levelData)) {
			isValidLevel = true;
			IGamePassDialog levelDialogView = GamePassDialog.instance;
			if (levelDialogView != null) {
				levelDialogView.setHideBtnNoAds();
			}

			boxAppend = new BoxGameStageAppendRedBall();
			gameStage.createGetGameAppendBox(R.strings.activeRedBall).centerAdd(boxAppend);
		}
		mHelper.nextHelperShowStartDialog();
	}

	@Override
	public void winDialogValsUpdate(IGamePassDialog win) {
		if (isNeedShowBox) {
			final ActiveRedBallData active = ActiveRedBallM.getActiveData(true, true);
			if (active == null) {
				mHelper.nextHelperWinDialogValsUpdate();
				return;
			}

			// win must be a GamePassDialog here, since the cast and its getStage decide where the
			// bar is added.
			final GamePassDialog dialog = (GamePassDialog) win;
			boolean isWin = true;
			redBallBox = new BoxRedBallBar(isWin);
			// The bar is first drawn at the last hinted experience rather than the current value;
			// the gain is shown by the ball animation that follows.
			redBallBox.updateBar(active, active.getLastHintExp(), false);

			// Locked here and unlocked only in the innermost callback, after the ball animation
			// has finished.
			mHelper.lockStage();
			AbstractStage ag = (AbstractStage) dialog.getStage();
			ag.addActor(redBallBox);
			// Anchored by its bottom at the full height, so it starts just above the top edge and
			// then slides down by its own height over 0.2 seconds.
			redBallBox.setPosition(ag.getWidth() / 2, ag.getFullHeight(), Align.bottom);
			redBallBox.addAction(Actions.sequence(Actions.moveBy(0, -redBallBox.getHeight(), 0.2f), new CallAction() {
				@Override
				public void call() {
					redBallBox.showRedBallGetToRedBallBox(active, new CallBack() {
						@Override
						public void call() {
							mHelper.unlockStage();
							mHelper.nextHelperWinDialogValsUpdate();
						}
					});
				}
			}));
		} else {
			mHelper.nextHelperWinDialogValsUpdate();
		}
	}

	

}
