/*
 * Decides whether the level-pass dialog should pop up to announce newly reached rewards, and
 * builds that dialog. Building the dialog sets the hinted-reward flag, so later checks return
 * false while that flag stays set.
 */
package com.badlogic.gdx.activesapi.bpasslv.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.ui.DialogBPassLv;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepBPassLvNewUnlock extends ActiveUpdatePopStep<ActiveBPassLvData, DialogBPassLv> {

	public PopStepBPassLvNewUnlock(Stage parent) {
		super(parent);
	}

	@Override
	public ActiveBPassLvData getActiveData() {
		return ActiveBPassLvM.getActiveData(true, true);
	}

	@Override
	public DialogBPassLv createDialog() {
		// The flag is set before the dialog is built so childAppendCheckNeedPopUp stops requesting
		// this pop-up.
		activeData.setHintedReward();
		DialogBPassLv bp = new DialogBPassLv(activeData);
		return bp;
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {
		if (activeData.isHintedReward()) return false;
		// Only indices below the current level count as reached; e.g. at level 3 indices 0 to 2
		// are tested, and the first one that needs an unlock hint triggers the pop-up.
		final int lv = activeData.getCurrentBattleLevel();
		for (int i = 0; i < activeData.getBattleLevels().length; i++) {
			if (lv > i && activeData.isNeedHintUnlock(i)) {
				return true;
			}
		}
		return false;
	}

}
