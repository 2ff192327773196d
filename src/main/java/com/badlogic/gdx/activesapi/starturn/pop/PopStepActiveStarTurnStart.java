/*
 * Decides whether the star-wheel start hint should pop up, and builds that hint dialog;
 * getActiveData returns the shared event data held by ActiveStarTurnM.
 */
package com.badlogic.gdx.activesapi.starturn.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveStarTurnStart extends
		ActiveStartPopStep<ActiveStarTurnData, DialogActiveStarTurnStartHint>
{
	public PopStepActiveStarTurnStart(Stage target)
	{
		super(target);
	}

	/**
	 * Once every wheel slot is claimed, the hint is suppressed outright; otherwise the base class
	 * rules decide.
	 */
	@Override
	public boolean childAppendCheckNeedPopUp()
	{
		// 检查转盘是否转完全部
		if (activeData.isClaimedAll())
			return false;

		return super.childAppendCheckNeedPopUp();
	}

	@Override
	public DialogActiveStarTurnStartHint createDialog()
	{
		return new DialogActiveStarTurnStartHint(activeData);
	}

	@Override
	public ActiveStarTurnData getActiveData()
	{
		return ActiveStarTurnM.getActiveData();
	}
}
