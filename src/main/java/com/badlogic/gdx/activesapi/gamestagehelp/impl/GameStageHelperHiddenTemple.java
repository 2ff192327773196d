package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.data.RewardIcon;
import com.badlogic.gdx.utils.Align;

import unnamed.Actor;
import unnamed.BallPool;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.LevelStage;
import unnamed.TaskWorker;
import unnamed.UiUtils;

/**
 * Shows the hidden-temple item multiplier in the level's tip popup when the active item is valid
 * for this level.
 */
public class GameStageHelperHiddenTemple extends GameStageHelper {

	LevelStage gameStage;

	public GameStageHelperHiddenTemple(LevelStage gs, MgrGameStageHelper mHelper) {
		super(gs, mHelper);

		gameStage = gs;
	}

	@Override
	public void gameStageStart() {
		if (ActiveHiddenTempleM.isGetActiveItemValid(gameStage.levelData)) {

			// Difficult levels show an x3 multiplier and put 3 Pickaxes in the ball pool's reward
			// counts; other levels show the gem icon at x1 and change no counts.
			if (gameStage.levelData.isDifficult) {
				Actor icon = ActiveHiddenTempleM.getAddMultIcon(3);
				icon.setOrigin(Align.center);
				// Scales the icon to 50 px tall around its centre; a 100 px icon gets scale 0.5.
				icon.setScale(50f / icon.getHeight());
				gameStage.createTipPopup("x3").addContent(icon);
				
				icon.moveBy(-2, 2);
				
				TaskWorker taskWorker = TaskWorker.obtainConfigured();
				BallPool pool = (BallPool) taskWorker.extra;
				pool.rewardCounts.put(RewardIcon.Pickaxe, 3);
			} else {
				ImageActor icon = ImageFactory.load("images/ui/actives/hiddentemple/gem-dazuizi.png");
				UiUtils.fitHeight(icon, 40, false);
				gameStage.createTipPopup("x1").addContent(icon);				
			}
		}
	}
}
