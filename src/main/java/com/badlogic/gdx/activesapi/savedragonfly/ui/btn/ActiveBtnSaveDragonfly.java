/*
 * Menu button for the dragonfly activity. The constructor registers the start and end pop steps. A
 * click opens the activity screen. The button hides when either the base rule or the activity's
 * own validity check says it should. getActiveData reads the data from ActiveMSaveDragonfly.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.btn;

import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.pop.PopStepActiveSaveDragonflyEnd;
import com.badlogic.gdx.activesapi.savedragonfly.pop.PopStepActiveSaveDragonflyStart;
import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtnWithEndHint;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;

public class ActiveBtnSaveDragonfly extends ActiveMenuBtnWithEndHint {

	public ActiveBtnSaveDragonfly(IFlowStepHandler flowStepHandler, Stage stage) {
		super(flowStepHandler);

		// The start and end steps are added in that order and share the same stage.
		activePopSteps.add(new PopStepActiveSaveDragonflyStart(stage));
		activePopSteps.add(new PopStepActiveSaveDragonflyEnd(stage));

		setName("ActiveBtnSaveDragonfly");
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.trace();

		// With no activity data there is nothing to build the screen from, so the click is
		// ignored.
		if (activeData == null) return;

		// The screen is built only when none exists. The new object is not kept here. setScreen
		// reads the static instance instead, so later clicks reuse the existing screen.
		if (ActiveScreenSaveDragonfly.instance == null) {
			new ActiveScreenSaveDragonfly((ActiveDataSaveDragonfly) activeData);
		}
		MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);
	}


	@Override
	public boolean btnHideWhenActiveNotValid(long time) {
		// Because of short-circuiting, the activity validity check runs only when the base rule
		// does not already hide the button.
		return super.btnHideWhenActiveNotValid(time) || !ActiveMSaveDragonfly.isActiveValid((ActiveDataSaveDragonfly) activeData);
	}

	@Override
	public Actor createIcon() {
		return UIUtils.getImage("images/ui/actives/savedragonfly/qt-huodong-end.png");
	}

	@Override
	public ActiveDataSaveDragonfly getActiveData() {
		return ActiveMSaveDragonfly.getActiveData();
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		// Returns null, so this button supplies no win-data reward type.
		return null;
	}
}
