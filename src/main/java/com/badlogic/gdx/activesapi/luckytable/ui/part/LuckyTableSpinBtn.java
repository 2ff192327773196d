package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorGroup;
import unnamed.ImageActor;
import unnamed.Label;

public class LuckyTableSpinBtn extends ActorGroup{
	public LuckyTableSpinBtn() {
		setTransform(false);
		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxSpinBtn.json",this,true,null);

		btnPic=findActor("btnPic");
		iconToken=findActor("iconToken");
		lbCost=findActor("lbCost");
	}

	ImageActor btnPic,iconToken;
	Label lbCost;



	/**
	 * Shows the cost as a deduction; 3 becomes "-3".
	 */
	public void setCostShow(int cost){
		lbCost.setText("-"+cost);
	}
}
