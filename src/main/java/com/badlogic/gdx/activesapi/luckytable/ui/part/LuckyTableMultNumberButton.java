package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorGroup;
import unnamed.ImageActor;
import unnamed.Label;

public class LuckyTableMultNumberButton extends ActorGroup {
	public final int mult;

	ImageActor bgNormal,bgSelected;
	Label lbMultNum;

	/**
	 * Starts unselected; only the normal background shows until setSelected(true).
	 */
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
	 * Exactly one of the two backgrounds is visible after each call.
	 */
	public void setSelected(boolean b){
		bgNormal.setVisible(!b);
		bgSelected.setVisible(b);
	}

}
