/*
 * Menu button for the ship-match active. It registers the start-hint step and then the rank pop-up
 * step on the event stage, and on click opens either the race dialog or the start-hint dialog.
 * Hide rules keep the button up while an end hint is still due and drop it once the end hint has
 * been shown. Active data comes from ActiveShipMatchM.
 */
package com.badlogic.gdx.activesapi.shipmatch.ui;

import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchRank;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtnWithEndHint;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.util.UIUtils;

public class BtnActiveShipMatch extends ActiveMenuBtnWithEndHint {

	public BtnActiveShipMatch(IFlowStepHandler flowStepHandler, Stage eventStage) {
		super(flowStepHandler);
		// Steps are added start first, then rank, so the start step's check runs before the rank
		// check.
		activePopSteps.add(new PopStepActiveShipMatchStart(eventStage));
		activePopSteps.add(new PopStepActiveShipMatchRank(eventStage));
		setName("BtnActiveShipMatch");
	}

	@Override
	public Actor createIcon() {
		return UIUtils.getImage("images/ui/actives/shipmatch/sea-icon.png");
	}

	@Override
	public void btnClicked() {
		getName();
		DebugUtil.printCallStack();
		if (activeData != null) {
			FocusDialog dialog2;
			// The race dialog opens only after the start hint has been seen and while the turn is
			// still open; otherwise the start hint opens again.
			if (((ActiveShipMatchData) activeData).isStartHinted()
					&& !((ActiveShipMatchData) activeData).isTurnEnded()) {
				dialog2 = new DialogActiveShipMatch((ActiveShipMatchData) activeData);
			} else {
				dialog2 = new DialogActiveShipMatchStartHint((ActiveShipMatchData) activeData);
				// After the start hint hides, the button re-evaluates its visibility, since the
				// dialog can change the hint flags.
				dialog2.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
					@Override
					public void call(FocusDialog dialog) {
						updateShowHide();
					}
				});
			}
			getStage().addActor(dialog2);
			dialog2.show();
		}
	}

	@Override
	public boolean btnHideWhenActiveNotValid(long now) {
		// A pending end hint keeps the button visible even after the active is no longer valid;
		// once the end hint is done, it hides.
		if (((ActiveShipMatchData) activeData).isNeedShowEndHint(now)) {
			return false;
		}
		if (((ActiveShipMatchData) activeData).isEndHinted()) {
			return true;
		}
		return super.btnHideWhenActiveNotValid(now);
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		return null;
	}

	@Override
	public ActiveShipMatchData getActiveData() {
		return ActiveShipMatchM.getActiveData();
	}

}
