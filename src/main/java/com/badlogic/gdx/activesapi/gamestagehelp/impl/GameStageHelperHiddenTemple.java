/*
 * When a level starts and the hidden temple active item applies to its level, a reward badge is
 * added to the game stage's append box. Difficult levels get a triple-multiplier icon labelled
 * "x3", and the pickaxe pass reward multiplier in the shared game data is set to 3. Other levels
 * only show a gem image labelled "x1", and no multiplier is set.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.screens.GameStage;
import unnamed.UiUtils;

public class GameStageHelperHiddenTemple extends GameStageHelper {

	/**
	 * Holds the same stage that is passed to the constructor and given to super.
	 */
	GameStage gameStage;

	public GameStageHelperHiddenTemple(GameStage gs, MgrGameStageHelper mHelper) {
		super(gs, mHelper);

		gameStage = gs;
	}

	@Override
	public void gameStageStart() {
		if (ActiveHiddenTempleM.isGetActiveItemValid(gameStage.level)) {

			if (gameStage.level.isDifficult()) {
				Actor icon = ActiveHiddenTempleM.getAddMultIcon(3);
				icon.setOrigin(Align.center);
				// Scales the icon so its height becomes 50 units, whatever its source size; for
				// example, a 100-high icon gets scale 0.5. The centred origin makes it shrink in
				// place.
				icon.setScale(50f / icon.getHeight());
				gameStage.createGetGameAppendBox("x3").centerAdd(icon);
				
				// Applied after centerAdd, so the offset is relative to the centred placement.
				icon.moveBy(-2, 2);
				
				GameData gameData = GameSet.gameData();
				// The multiplier 3 matches the "x3" label shown on the badge.
				gameData.setPassRewardMult(WinDataRewardType.Pickaxe, 3);
			} else {
				Image icon = UIUtils.getImage("images/ui/actives/hiddentemple/gem-dazuizi.png");
				UiUtils.fitHeight(icon, 40, false);
				gameStage.createGetGameAppendBox("x1").centerAdd(icon);				
			}
		}
	}
}
