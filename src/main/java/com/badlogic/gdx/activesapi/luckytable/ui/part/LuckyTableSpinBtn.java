/*
 * The spin button. Its layout comes from a page file, and only its cost label changes afterward.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;

public class LuckyTableSpinBtn extends Group{
	public LuckyTableSpinBtn() {
		setTransform(false);
		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxSpinBtn.json",this,true,null);

		btnPic=findActor("btnPic");
		iconToken=findActor("iconToken");
		lbCost=findActor("lbCost");
	}

	Image btnPic,iconToken;
	VLabel lbCost;



	/**
	 * Shows the cost as a deduction, so 3 displays as "-3".
	 */
	public void setCostShow(int cost){
		lbCost.setText("-"+cost);
	}
}
