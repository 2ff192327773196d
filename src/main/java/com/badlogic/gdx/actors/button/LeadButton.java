/*
 * Menu button that opens the leaderboard dialog and shows the player's rank on its label. Until
 * rank is unlocked, a click only shows an unlock-at-level-30 tip, except in debug builds, and the
 * label reads the level requirement. updateShowHide caches the last rank it displayed and rewrites
 * the label only when rank1 changes.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.LeadDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GuideHelper;

public class LeadButton extends UpdateMenuBtn {

	/**
	 * Starts at -999 so the first comparison with rank1 after unlock normally differs and the
	 * label gets written.
	 */
	private int rank = -999;
	
	@Override
	protected Actor createIcon() {
		setName("LeadButton");
		SkeletonActorExtend btn = SpineM.createSkeleton("images/ui/mainstage/menubtns/icon-rank.json");
		btn.setRootPosAlignment(Align.center, true);
		btn.playAnimation("show", true);
		return btn;
	}
	
	@Override
	public void btnClicked() {
		CrashlyticsHelper.log("Click"+getName());
    	AbstractStage stage = (AbstractStage) this.getStage();
    	if (!GuideHelper.isRankUnlocked()&&!CooYoGame.is_debug) {
    		TipsActor.addTips(StringUtil.format(R.strings.unlockatlevel, 30), stage.getRoot());
    		return;
    	}
    	
		LeadDialog pop = new LeadDialog(stage);
    	stage.addActor(pop);
    	pop.show();
	}

	@Override
	protected String getBtnName() {
		return R.strings.norank;
	}
	
	@Override
	public void updateShowHide() {
		this.setVisible(true) ;
		// The locked branch returns before the cache is updated, so the first call after unlock
		// still refreshes the label.
		if (!GuideHelper.isRankUnlocked()) {
			lbBtn.setText(R.strings.level+" "+30);
			updateLbSize();
			return ;
		}
		
		if(rank==MainGame.instance.getUser().rank1) return ;
		rank = MainGame.instance.getUser().rank1 ;
		// Ranks of 0 or below, or above 10000, show the no-rank text. For example, 57 shows
		// "No.57", and 20000 shows no rank.
		if ( MainGame.instance.getUser().rank1<=0 || MainGame.instance.getUser().rank1>10000) {
			lbBtn.setText(R.strings.norank);
		} else{
			lbBtn.setText("No."+MainGame.instance.getUser().rank1);
		}
		updateLbSize();
	}
	
	@Override
	public WinDataRewardType showWinDataAddType() {
		return null;
	}
}
