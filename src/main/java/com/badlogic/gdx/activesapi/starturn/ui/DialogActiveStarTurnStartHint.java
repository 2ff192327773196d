/*
 * Start-hint dialog for the star-wheel event; it passes the event id, end time, banner image,
 * title and hint text to ActiveDialogStartHint.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogActiveStarTurnStartHint extends ActiveDialogStartHint
{
	public final ActiveStarTurnData activeData;
	
	public DialogActiveStarTurnStartHint(ActiveStarTurnData activeData)
	{
		super(activeData.getActiveId(), activeData.getActiveEndTime(), 
				"images/ui/actives/starturn/star-kaishitishi.png", 
				R.strings.activeStarTurn, R.strings.activeStarTurnStartHint);
		this.activeData = activeData;
		
		setName("DialogActiveStarTurnStartHint");
	}

	@Override
	public String getDialogName()
	{
		return "STAR_TURN";
	}
	
	@Override
	public void show()
	{
		// Records that the hint was shown, right after the base show runs.
		super.show();
		activeData.setStartHinted();
	}
}
