package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTableLvRewards;
import com.badlogic.gdx.activesapi.ui.RewardUpdateShowBox;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.ClickListener;
import unnamed.FillImage;
import unnamed.ImageActor;
import unnamed.Label;
import unnamed.RewardConfig;
import unnamed.UiUtils;

public class LuckyTableProgressBox extends ActorGroup {
	FillImage bar;
	public LuckyTableProgressBox(final ActiveLuckyTableData activeData) {
		setTransform(false);

		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxProgressBar.json",this,true,null);


		barBoxPic =  findActor("barBoxPic");
		barPic =  findActor("barPic");
		iconPoint = findActor("iconPoint");
		ActorGroup rewardUIBox = findActor("rewardUIBox");
		lbBar =  findActor("lbBar");

		bar= UiUtils.createBadge(barPic,2);


		// The reward box takes the placeholder's size and place, then the placeholder is removed.
		addActor(rewardBox=new RewardUpdateShowBox(rewardUIBox.getWidth(),rewardUIBox.getHeight()));
		ActorUtils.alignTo(rewardBox,rewardUIBox);
		rewardUIBox.remove();

		UiUtils.disableChildren(this);

		//居中！
		ActorUtils.centerInParent(rewardBox);

		// A new rewards dialog is built on every click, so the box must be on a stage when
		// clicked.
		addListener(new ClickListener() {
			@Override
			public void clicked(Actor event) {
				DialogActiveLuckyTableLvRewards dialog = new DialogActiveLuckyTableLvRewards(activeData);
				getStage().addActor(dialog);
				dialog.show();
			}
		});

	}
	ImageActor iconPoint,barPic,barBoxPic;
	Label lbBar;
	RewardUpdateShowBox rewardBox;

	public ImageActor getIcon(){
		return iconPoint;
	}

	public void setRewardData(RewardConfig r){
		rewardBox.initReward(r);
	}

	/**
	 * max must be nonzero, since the float division gives Infinity or NaN for 0. For example, 3
	 * and 10 show "3/10" and a fraction of 0.3.
	 */
	public void updateBar(int val,int max){
		lbBar.setText(val+"/"+max);
		bar.setProgress((float)val/max,true);
	}
}
