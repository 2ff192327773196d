/*
 * Provides the menu entry button for the lava event. The constructor registers two popup steps in
 * the inherited activePopSteps list. A click opens either a start-hint dialog or the main dialog
 * on the button's stage, depending on the cooldown state of the event data. The button hides when
 * the base class says so or once the data reports claimed. Event data is read from ActiveLavaM.
 */
package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStart;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStepMove;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;

public class BtnActiveLava extends ActiveMenuBtn {
	/**
	 * Registers the start step before the step-move step, and binds both to the given stage.
	 */
	public BtnActiveLava(IFlowStepHandler config, Stage actionTarget) {
		super(config);
		activePopSteps.add(new PopStepActiveLavaStart(actionTarget));
		activePopSteps.add(new PopStepActiveLavaStepMove(actionTarget));
		setName("BtnActiveLava");
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.trace();
		// Nothing happens when no event data is set; otherwise exactly one dialog is added to this
		// button's stage and shown.
		if (activeData != null) {
			// while the event is cooling down, show the start hint instead of the main dialog
			if (((ActiveLavaData) activeData).isColdDown()) {
				DialogActiveLavaStartHint dialogActiveLavaStartHint = new DialogActiveLavaStartHint((ActiveLavaData) activeData);
				getStage().addActor(dialogActiveLavaStartHint);
				dialogActiveLavaStartHint.show();
				return;
			}
			DialogActiveLavaMain dialogActiveLavaMain = new DialogActiveLavaMain((ActiveLavaData) activeData);
			getStage().addActor(dialogActiveLavaMain);
			dialogActiveLavaMain.show();
		}
	}

	@Override
	public Actor createIcon() {
		Group root = ActorUtils.newGroup();
		UiUtils.addAndFit(root, UIUtils.getImage("images/ui/actives/lava/lava-iconrukou.png"));
		return root;
	}

	@Override
	public boolean isNeedHideBtn(long time) {
		// Adds one extra condition to the base hide rule: the button also hides once the event
		// data reports claimed.
		return super.isNeedHideBtn(time) || ((ActiveLavaData) activeData).isClaimed();
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		// Reports no reward type for this button.
		return null;
	}

	@Override
	public ActiveLavaData getActiveData() {
		return ActiveLavaM.getActiveData();
	}
}
