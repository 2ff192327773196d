/*
 * A clickable progress bar for the lucky table. It builds its layout from a page file and swaps a
 * placeholder group for a reward display of the same size. Tapping it opens the level-rewards
 * dialog, and updateBar and setRewardData refresh it after construction.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTableLvRewards;
import com.badlogic.gdx.activesapi.ui.RewardUpdateShowBox;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiUtils;

public class LuckyTableProgressBox extends Group {
	FillImage bar;
	public LuckyTableProgressBox(final ActiveLuckyTableData activeData) {
		setTransform(false);

		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxProgressBar.json",this,true,null);


		barBoxPic =  findActor("barBoxPic");
		barPic =  findActor("barPic");
		iconPoint = findActor("iconPoint");
		Group rewardUIBox = findActor("rewardUIBox");
		lbBar =  findActor("lbBar");

		bar= UiUtils.createBadge(barPic,2);


		// The reward box takes the placeholder's size and position, then the placeholder is
		// removed so only the live box stays.
		addActor(rewardBox=new RewardUpdateShowBox(rewardUIBox.getWidth(),rewardUIBox.getHeight()));
		ActorUtils.centerOn(rewardBox,rewardUIBox);
		rewardUIBox.remove();

		UiUtils.disableChildren(this);

		//居中！
		ActorUtils.centerIn(rewardBox);

		addListener(new BtnClick() {
			@Override
			public void clicked(Actor event) {
				DialogActiveLuckyTableLvRewards dialog = new DialogActiveLuckyTableLvRewards(activeData);
				// The dialog is added to this box's stage, so the box must be on a stage when it
				// is tapped.
				getStage().addActor(dialog);
				dialog.show();
			}
		});

	}
	Image iconPoint,barPic,barBoxPic;
	VLabel lbBar;
	RewardUpdateShowBox rewardBox;

	public Image getIcon(){
		return iconPoint;
	}

	public void setRewardData(ChallengeReward r){
		rewardBox.initReward(r);
	}

	public void updateBar(int val,int max){
		lbBar.setText(val+"/"+max);
		// Casting to float avoids integer division: val 3 and max 10 give 0.3, where int math
		// would give 0.
		bar.setProgress((float)val/max,true);
	}
}
