package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStart;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStepMove;
import com.badlogic.gdx.data.RewardIcon;

import unnamed.ActionTarget;
import unnamed.ActiveBtnConfig;
import unnamed.ActiveButton;
import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import unnamed.ImageFactory;
import unnamed.UiUtils;

public class BtnActiveLava extends ActiveButton {
	public BtnActiveLava(ActiveBtnConfig config, ActionTarget actionTarget) {
		super(config);
		// Steps are appended after super(config) in this order: the start step, then the step-move
		// step.
		activePopSteps.add(new PopStepActiveLavaStart(actionTarget));
		activePopSteps.add(new PopStepActiveLavaStepMove(actionTarget));
		setName("BtnActiveLava");
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.trace();
		// With no event data, a click does nothing.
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
		ActorGroup root = ActorUtils.createGroup();
		UiUtils.addAndFit(root, ImageFactory.createImage("images/ui/actives/lava/lava-iconrukou.png"));
		return root;
	}

	@Override
	public boolean isNeedHideBtn(long time) {
		// The button is also hidden once the event reward is claimed, whatever the base rule
		// decides.
		return super.isNeedHideBtn(time) || ((ActiveLavaData) activeData).isClaimed();
	}

	@Override
	public RewardIcon showWinDataAddType() {
		return null;
	}

	@Override
	public ActiveLavaData getActiveData() {
		// Reads the current data from ActiveLavaM on each call rather than from a stored field.
		return ActiveLavaM.getActiveData();
	}
}
