/*
 * Flow step that pops a type's start-hint dialog while the global start-pop limit allows it and
 * the type is active but not yet hinted.
 */
package com.badlogic.gdx.net.dget;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.time.ServerTimeMgr;

public class PopStepDoubleGet extends PopFlowStep<DialogDoubleGetStartHint>{
	public final DoubleActiveType type;
	public PopStepDoubleGet(Stage stage, DoubleActiveType type) {
		super(stage);
		this.type = type;
	}

	@Override
	public void dialogShowUp() {
		super.dialogShowUp();
		// Recorded on show, so isNeedPopUp turns false for this type and the shared pop limit
		// counts this pop.
		type.setStartHinted();
		ActivePopStartLimit.activeStartPoped();
	}

	@Override
	public boolean isNeedPopUp() {
		if (ActivePopStartLimit.isActiveStartPopLimit()) return false;
		return type.isNeedPopStart(ServerTimeMgr.getServerTime());
	}

	@Override
	public DialogDoubleGetStartHint createDialog() {
		return new DialogDoubleGetStartHint(type);
	}

}
