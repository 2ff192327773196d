/*
 * Menu button for the CBT event: it registers the start-hint pop step, opens the event dialog on
 * click, and hides once the event's reward is claimed, in addition to whatever hides it in the
 * base button.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.cbt.pop.PopStepActiveCBTStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BtnActiveCBT extends ActiveMenuBtn {

	public BtnActiveCBT(IFlowStepHandler btnConfig, Stage actionTarget) {
		super(btnConfig);
		// The pop step gets the same stage passed to this constructor, so its hint dialog targets
		// that stage.
		activePopSteps.add(new PopStepActiveCBTStart(actionTarget));
		setName("BtnActiveCBT");
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.log();
		// Without event data there is nothing to show, so the click is ignored.
		if (activeData == null) return;
		DialogActiveCBT dialog = new DialogActiveCBT((ActiveCBTData) activeData);
		getStage().addActor(dialog);
		dialog.show();
	}

	@Override
	public Actor createIcon() {
		return UIUtils.getImage("images/ui/actives/cbt/map-chuanicon.png");
	}

	@Override
	public boolean isNeedHideBtn(long nowTime) {
		// The cast needs activeData to be an ActiveCBTData; a claimed event hides the button even
		// when the base check keeps it.
		return super.isNeedHideBtn(nowTime) || ((ActiveCBTData) activeData).isClaimed();
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		return WinDataRewardType.CBTMap;
	}

	@Override
	public ActiveCBTData getActiveData() {
		return ActiveCBTM.getActiveData();
	}
}
