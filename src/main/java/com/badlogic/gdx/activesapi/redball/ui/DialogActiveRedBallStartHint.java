/*
 * A start-hint dialog for the red-ball activity that passes the activity's id, end time, a banner
 * image and two string resources to the shared start-hint base, and names itself ActRedBall.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogActiveRedBallStartHint extends ActiveDialogStartHint{
	ActiveRedBallData activeData;
	public DialogActiveRedBallStartHint(ActiveRedBallData activeData){
		super(activeData.getActiveId(), activeData.getActiveEndTime(), "images/ui/actives/redball/redball-starttu.png",  R.strings.activeRedBall, R.strings.activeRedBallStartHint);
		this.activeData = activeData;
	}
	
	@Override
	public String getDialogName() {
		return "ActRedBall";
	}
}
