/*
 * Menu button that opens the save bird dialog. The constructor queues the start popup step. The
 * button hides when the base check says so, when the level data is invalid, or once the reward is
 * claimed. Clicking keeps a single dialog and builds a new one when the manager now returns a
 * different data object. Hiding that dialog refreshes the button's visibility.
 */
package com.badlogic.gdx.activesapi.savebird.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.activesapi.savebird.pop.PopStepActiveSaveBirdStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;

public class BtnActiveSaveBird extends ActiveMenuBtn {
	private DialogActiveSaveBird dialog;
	
	public BtnActiveSaveBird(IFlowStepHandler flowStepHandler, Stage stage) {
		super(flowStepHandler);
		activePopSteps.add(new PopStepActiveSaveBirdStart(stage));
		setName("BtnActiveSaveBird");
	}

	@Override
	public boolean btnHideWhenActiveNotValid(long now) {
		// Any one of the three conditions hides the button, so claiming the reward removes the
		// entry point.
		return super.btnHideWhenActiveNotValid(now) || !ActiveSaveBirdM.isLevelDataValid() || ((ActiveSaveBirdData) activeData).isClaimed();
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.traceCall();
		
		if (activeData == null) return;

		// A dialog built for an old data object is dropped so it never shows stale event state.
		if (dialog != null && dialog.getActiveData() != activeData) {
			dialog.remove();
			dialog = null;
		}
		if (dialog == null) {
			dialog = new DialogActiveSaveBird((ActiveSaveBirdData) activeData);
			// 弹窗隐藏时刷新按钮显示状态
			dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
				@Override
				public void call(FocusDialog dlg) {
					updateShowHide();
				}
			});
		}
		getStage().addActor(dialog);
		dialog.show();
	}

	@Override
	public Actor createIcon() {
		return UIUtils.getImage("images/ui/actives/savebird/yingwu-icon.png");
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		return null;
	}
	
	public void updateDialog() {
		// Refreshes only a dialog that is on screen and attached. The refresh waits 0.4 s before
		// it runs.
		if (dialog != null && dialog.isShowing() && dialog.getParent() != null) {
			UiUtils.runAfterDelay(getStage(), 0.4F, new CallAction() {
				@Override
				public void call() {
					dialog.updateContent();
				}
			});
		}
	}
	
	@Override
	public ActiveSaveBirdData getActiveData() {
		return ActiveSaveBirdM.getActiveData();
	}
}
