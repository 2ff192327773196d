/*
 * Base class for one in-game activity hook, driven by MgrGameStageHelper. Each sequenced hook here
 * only forwards to the manager's matching next-helper method, which hands control to the next
 * helper in the chain. A subclass that overrides a hook to show UI must still call the next-helper
 * method or the super method when it is finished, otherwise later helpers in that chain never run.
 * The two level-win hooks are broadcasts and do nothing by default.
 */
package com.badlogic.gdx.activesapi.gamestagehelp;

import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.idialogs.IGameOverDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;

public class GameStageHelper {
	public MgrGameStageHelper mHelper;
	public GameStage gameStage;
	/**
	 * Keeps the stage and manager so subclasses can add actors and continue the manager's chain.
	 */
	public GameStageHelper(GameStage currGameStage,MgrGameStageHelper manager) {
		gameStage = currGameStage;
		mHelper = manager;
	}
	/**
	 * 游戏开始
	 */
	public void gameStageStart() {
		
	}
	/**
	 * should call {@link MgrGameStageHelper#nextHelperHideStartDialog()}
	 */
	public void gameStageHideStartDialog() {
		// Default: nothing to show or hide, so the next helper gets its turn at once.
		mHelper.nextHelperHideStartDialog();
	}
	/**
	 * should call {@link MgrGameStageHelper#nextHelperShowStartDialog()}
	 */
	public void gameStageShowStartDialog() {
		mHelper.nextHelperShowStartDialog();
	}
	/**
	 * 开始出球时
	 */
	public void gameStageStartRollInBalls() {
		mHelper.nextHelperGameStageStartRollInBalls();
	}
	/**
	 * 显示失败UI 时
	 */
	public void loseRestartDialogShowDone(IGameOverDialog dLose) {
		// The lose dialog argument is not used here; the manager passes null for it.
		mHelper.nextHelperLoseRestartDialogShowDone();
	}
	/**
	 * 失败UI中的值逐渐滚动时 
	 */
	public void loseRestartDialogValsUpdate(IGameOverDialog dLose) {
		mHelper.nextHelperLoseRestartDialogValsUpdate();
	}
	/**
	 * 显示胜利UI 时
	 */
	public void winDialogShowDone(IGamePassDialog dPass) {
		mHelper.nextHelperWinDialogShowDone();
	}
	/**
	 * 胜利UI中的值逐渐滚动时 
	 */
	public void winDialogValsUpdate(IGamePassDialog dPass) {
		mHelper.nextHelperWinDialogValsUpdate();
	}
	/**
	 * Broadcast hooks: the manager calls every helper in turn with no chaining, so overrides need
	 * not call back.
	 */
	public void otherLevelWin(boolean isAllGroup,int levelId,long guanshu,WinData lvlE) {
	}
	public void championLevelMainLevelWin(boolean isAllGroup,int levelId,long guanshu,WinData lvlE) {
	}
}
