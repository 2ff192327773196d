/*
 * A selectable multiplier tile. It loads its layout from a page file, labels itself "x" plus its
 * fixed multiplier, and starts with the normal background shown.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;

public class LuckyTableMultNumberButton extends Group {
	public final int mult;

	Image bgNormal,bgSelected;
	VLabel lbMultNum;

	public LuckyTableMultNumberButton(int mult) {
		this.mult = mult;

		setTransform(false);

		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxMultNum.json",this,true,null);

		bgNormal = findActor("bgNormal");
		bgSelected = findActor("bgSelected");
		lbMultNum = findActor("lbMultNum");

		lbMultNum.setText("x"+mult);

		bgSelected.setVisible(false);
	}
	
	/**
	 * Swaps which background is visible, so exactly one of the two shows after any call.
	 */
	public void setSelected(boolean b){
		bgNormal.setVisible(!b);
		bgSelected.setVisible(b);
	}

}
