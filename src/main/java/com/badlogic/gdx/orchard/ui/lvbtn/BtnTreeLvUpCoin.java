/*
 * A page-built upgrade button whose children ignore touch, so taps reach the button itself;
 * callers push the next level and its coin cost into two labels and read the cost back later.
 */
package com.badlogic.gdx.orchard.ui.lvbtn;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.UU;

/** 树木升级按钮 */
public class BtnTreeLvUpCoin extends Btn {
	VLabel lbLevel, lbCoin;

	public BtnTreeLvUpCoin() {
		EUIHelper.buildPageTo("pages/orchard/pageBtnTreeLvUp.json", this, true, null);
		UU.distouchChilds(this);

		lbLevel = (VLabel) findActor("lbLevel");
		lbCoin = (VLabel) findActor("lbCoin");
	}

	int nextLevelCoin;

	public int getNextLevelCoin() {
		return nextLevelCoin;
	}

	/**
	 * The cost is kept for getNextLevelCoin, and the level label is refitted because the formatted
	 * text changes length with the level.
	 */
	public void setNextLevelCoin(int nextLv, int coin) {
		nextLevelCoin = coin;
		lbLevel.setText(StringUtil.format(R.strings.treeUpdateAtLevel, nextLv));
		lbLevel.resetFitSelf();
		lbCoin.setText("x" + coin);
	}
}
