/*
 * Shows a treasure gift box before and after a level and passes control along the helper chain
 * held by mHelper. gameStageShowStartDialog shows the box on an unstarred level that
 * TreasureGiftLevelM accepts, and it sets isValidLevel. championLevelMainLevelWin then records
 * whether a champion win should bring the box back. winDialogShowDone shows that box over the win
 * dialog with its point one lower. winDialogValsUpdate flies a key image into the box icon and
 * then shows the full point. Every path ends in an mHelper.nextHelper… call, either at once or
 * from a box callback, so the chain keeps moving.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelBox;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class GameStageHelperTreasureGiftLevel extends GameStageHelper {
	/**
	 * Set to true only in gameStageShowStartDialog, and only when a box was actually shown, so a
	 * win counts only on levels that began with the box.
	 */
	boolean isValidLevel;
	/**
	 * Cleared at the start of each winDialogShowDone and set only when the win box is shown over a
	 * GamePassDialog; winDialogValsUpdate relies on this for its cast.
	 */
	boolean isNeedUpdateVals;
	/**
	 * Holds the result of TreasureGiftLevelM.passLevel() from the latest qualifying win;
	 * winDialogShowDone reads it.
	 */
	boolean isNeedShowTreasureLevelGiftBox;
	/**
	 * Kept as a field because winDialogValsUpdate and its finish callback use the box after
	 * winDialogShowDone returns.
	 */
	TreasureGiftLevelBox winTreasureLevelGiftBox;

	public GameStageHelperTreasureGiftLevel(GameStage gameStage, MgrGameStageHelper mHelper) {
		super(gameStage, mHelper);
	}

	@Override
	public void championLevelMainLevelWin(boolean isChampionLevel, int addStarCount, long uid, WinData levelResult) {
		// A champion win counts only on a level that showed the box at start.
		if (isValidLevel && isChampionLevel) {
			isNeedShowTreasureLevelGiftBox = TreasureGiftLevelM.passLevel();
		}
	}

	@Override
	public void gameStageShowStartDialog() {
		boolean isValid = false;
		Level levelConfig = gameStage.level;
		// Only levels with no star earned yet can show the box.
		if (levelConfig.getStar() < 1) {
			if (TreasureGiftLevelM.isValidLevel(levelConfig)) {
				final TreasureGiftLevelBox box = TreasureGiftLevelM.checkShowTreasureGiftBox();
				if (box != null) {
					isValid = true;
					isValidLevel = true;
					// Once a reward is claimed, the box is hidden first and the chain moves on
					// after the hide completes.
					box.claimDoneCall = new CallBack() {
						@Override
						public void call() {
							mHelper.dropBoxHideBox(box, new CallBack() {
								@Override
								public void call() {
									mHelper.nextHelperShowStartDialog();
								}
							});
						}
					};
					mHelper.dropBoxShowBox(box, new CallAction() {
						@Override
						public void call() {
							// If a reward is auto-claimed, claimDoneCall moves the chain on later;
							// otherwise it moves on here, so it advances only once.
							if (!box.checkAutoReward()) {
								mHelper.nextHelperShowStartDialog();
							}
						}
					});
				}
			}
		}
		// With no box to show, the chain moves on at once.
		if (!isValid) {
			mHelper.nextHelperShowStartDialog();
		}
	}

	@Override
	public void winDialogShowDone(IGamePassDialog winDialog) {
		isNeedUpdateVals = false;
		boolean isValid = false;
		if (isNeedShowTreasureLevelGiftBox) {
			TreasureGiftLevelBox box = TreasureGiftLevelM.checkShowTreasureGiftBox();
			winTreasureLevelGiftBox = box;
			if (box != null) {
				isValid = true;
				// In the win flow a claim moves on to the next helper's values-update step, not
				// its show-done step.
				winTreasureLevelGiftBox.claimDoneCall = new CallBack() {
					@Override
					public void call() {
						mHelper.nextHelperWinDialogValsUpdate();
					}
				};
				mHelper.dropBoxShowBox(winTreasureLevelGiftBox, new CallAction() {
					@Override
					public void call() {
						mHelper.nextHelperWinDialogShowDone();
					}
				});
				if (winDialog instanceof GamePassDialog) {
					// The box shows one point less than the stored point, so the fly animation can
					// add the last one; for example, stored 5 shows 4 until finish sets 5.
					winTreasureLevelGiftBox.updateValue(TreasureGiftLevelM.getPoint() - 1);
					isNeedUpdateVals = true;
				}
			}
		}
		if (!isValid) {
			mHelper.nextHelperWinDialogShowDone();
		}
	}

	@Override
	public void winDialogValsUpdate(IGamePassDialog winDialog) {
		if (isNeedUpdateVals) {
			// The cast holds because isNeedUpdateVals is set only for a GamePassDialog. The stage stays
			// locked until finish runs.
			GamePassDialog win = (GamePassDialog) winDialog;
			mHelper.lockStage();
			Actor icon = winTreasureLevelGiftBox.getIcon();
			// Runs after the key image lands: it sets the true point, releases the stage lock and
			// continues the chain unless an auto-claim will do it through claimDoneCall.
			CallAction finish = new CallAction() {
				@Override
				public void call() {
					winTreasureLevelGiftBox.updateValue(TreasureGiftLevelM.getPoint());
					mHelper.unlockStage();
					if (!winTreasureLevelGiftBox.checkAutoReward()) {
						mHelper.nextHelperWinDialogValsUpdate();
					}
				}
			};
			// A shared scratch vector, so the target is copied into toX/toY right after the
			// conversion.
			Vector2 tmp = UiUtils.tmpVec;
			tmp.x = icon.getWidth() / 2;
			tmp.y = icon.getHeight() / 2;
			// Converts the icon's center into stage-root coordinates, where the flying image is
			// added.
			icon.localToAscendantCoordinates(win.getStage().getRoot(), tmp);
			float toX = tmp.x;
			float toY = tmp.y;
			Actor coin = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png");
			win.getStage().addActor(coin);
			ActorUtils.centerOn(coin, win);
			// The scale factor that makes the image end at the icon's height.
			float coinSale = icon.getHeight() / coin.getHeight();
			// The image scales, moves to the icon center and spins for 0.4s, hides, waits 0.1s,
			// runs finish and is then removed from the stage.
			ParallelAction move = Actions.sequence(//
					Actions.parallel(//
							Actions.scaleTo(coinSale, coinSale, 0.4f)//
							, Actions.moveToAligned(toX, toY, Align.center, 0.4f)//
							, Actions.rotateTo(720, 0.4f)//
							));
			move.addAction(Actions.visible(false));
			move.addAction(Actions.delay(0.1f));
			move.addAction(finish);
			move.addAction(Actions.removeActor());
			coin.addAction(move);
		} else {
			// Nothing to animate, so the chain moves on at once.
			mHelper.nextHelperWinDialogValsUpdate();
		}
	}
}
