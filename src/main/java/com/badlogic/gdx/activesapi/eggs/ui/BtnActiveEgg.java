/*
 * Provides the menu button for the egg event. Its constructor queues the start-hint pop step on
 * the base button, and a click opens DialogActiveEgg over the button's stage. It hides itself once
 * the base rule says so or every egg is claimed, and reports hammers as the reward type it shows.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.eggs.pop.PopStepActiveEggStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.DebugUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;

/**
 * 		活动按钮
 */
public class BtnActiveEgg extends ActiveMenuBtn{
	
	public BtnActiveEgg(IFlowStepHandler config, Stage target) {
		super(config);
		// The base button owns activePopSteps, so adding the step here lets the base flow decide
		// when the start hint appears.
		activePopSteps.add(new PopStepActiveEggStart(target));
		setName("BtnActiveEgg");
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.logClick();
		// With no event data there is nothing to show, so the click is ignored.
		if(activeData == null)
			return;
		DialogActiveEgg dialog = new DialogActiveEgg((ActiveEggData) activeData);
		getStage().addActor(dialog);
		dialog.show();
	}
	
	@Override
	public Actor createIcon(){
		Image icon = UIUtils.getImage("images/ui/actives/eggs/egg-dan3.png");
		// The egg image is scaled to the button's current height, so the button must be sized
		// before the icon is created.
		UiUtils.fitHeight(icon, getHeight(), false);
		return icon;
	}

	@Override
	public ActiveEggData getActiveData() {
		return ActiveEggM.getActiveData();
	}
	
	@Override
	public boolean isNeedHideBtn(long serverTime) {
		// Hides the button either on the base condition or once all eggs are claimed; the cast
		// assumes activeData came from getActiveData.
		return super.isNeedHideBtn(serverTime) || ((ActiveEggData) activeData).isClaimedAll();
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		return WinDataRewardType.EggHammer;
	}
}
