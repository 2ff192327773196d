/*
 * Start-hint dialog for the lava event. Opening it marks the hint as seen, and during a cooldown
 * it disables the continue button and counts down to the stored next-turn time. Continue opens
 * DialogActiveLavaMain and hands this dialog's callbacks over to it.
 */
package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

import unnamed.UiUtils;
import unnamed.CommonUtil;
import unnamed.ActorUtils;

public class DialogActiveLavaStartHint extends ActiveDialogStartHint {
	public final ActiveLavaData activeData;

	public DialogActiveLavaStartHint(ActiveLavaData activeData) {
		super(activeData.getActiveId(), activeData.getActiveEndTime(), "images/ui/actives/lava/lava-kaishitishi.png",
				R.strings.activeLava, R.strings.activeLavaHelp);
		this.activeData = activeData;
		setName("DialogActiveLavaStartHint");
	}

	/**
	 * The callbacks are copied to the main dialog and cleared here, so backCall on this dialog no
	 * longer holds them and they stay with the main dialog.
	 */
	@Override
	public void btnContinueClicked() {
		DialogActiveLavaMain dialog = new DialogActiveLavaMain(activeData);
		getStage().addActor(dialog);
		dialog.getDialogCalls().addAll(getDialogCalls());
		dialog.show();
		getDialogCalls().clear();
		backCall();
	}

	@Override
	public String getDialogName() {
		return "ActLava";
	}

	@Override
	public void show() {
		super.show();
		if (!activeData.isStartHinted()) {
			activeData.setStartHinted();
		}
		if (activeData.isColdDown()) {
			lbInfo.setText(R.strings.activeLavaPlayerTurnFailedNext);
			ActorUtils.disableTouch(btnContinue);
			// Count down on the button until the next turn may start
			btnContinue.actor.addAction(new TimeLoopAction(1) {
				// nextTime is read once when the action is built; each loop call compares it with
				// the server time, and once it has passed, the button is re-enabled and the loop
				// ends.
				long nextTime = activeData.sdNextTurnTime().getLong();

				@Override
				public void loopCall() {
					long now = UiUtils.getServerTime();
					if (nextTime > now) {
						CommonUtil.updateCountdown(nextTime, now, btnContinue.actor);
					} else {
						lbInfo.setText(R.strings.activeLavaHelp);
						ActorUtils.enableTouch(btnContinue);
						btnContinue.actor.setText(R.strings.continue1);
						setLoopDone(true);
					}
				}
			});
		}
	}
}
