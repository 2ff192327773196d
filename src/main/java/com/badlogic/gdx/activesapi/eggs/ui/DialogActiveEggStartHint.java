/*
 * Shows the start notice for the egg event through the shared start-hint dialog. It passes along
 * the event id, end time, image, and title and hint strings. It records the hint as seen when
 * shown.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

/**
 * 		活动开始提示
 */
public class DialogActiveEggStartHint extends ActiveDialogStartHint {
	
	public DialogActiveEggStartHint(ActiveEggData data) {
		super(data.getActiveId(), data.getActiveEndTime(), "images/ui/actives/eggs/starthint/egg-start-tishi.png"
				, R.strings.activeEgg, R.strings.activeEggStartHint);
		// Assigned after the super call, so the field is still null during the superclass
		// constructor.
		activeData = data;
		setName("DialogActiveEggStartHint");
	}
	
	public final ActiveEggData activeData;

	@Override
	public String getDialogName() {
		return "EGG";
	}
	
	@Override
	public void show() {
		super.show();
		// The hint is recorded as seen only after show runs, not when the dialog is built.
		activeData.setStartHinted();
	}
	
}
