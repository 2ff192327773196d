/*
 * Pops the arrow-rank dialog once as an update hint after the player has scored. The check needs
 * the rank-hint flag to be unset and the stored point to be at least 1. Showing the dialog sets
 * and flushes that flag, so later checks return false.
 */
package com.badlogic.gdx.activesapi.arrowrank.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogActiveArrowRank;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

/**
 * 活动更新提示
 */
public class PopStepActiveArrowRankUpdate extends ActiveUpdatePopStep<ActiveDataArrowRank, DialogActiveArrowRank>
{

	public PopStepActiveArrowRankUpdate(Stage target)
	{
		super(target);
	}

	@Override
	public boolean childAppendCheckNeedPopUp()
	{
		ActiveDataArrowRank d = activeData;
		if (!d.sdIsRankHint().isFlagSet(false))
		{
			IntPref point = d.sdPoint();
			// The point is read with the pref's own default as the fallback, and any value of 1 or
			// more makes the pop due.
			if (point.get(point.defaultValue) >= 1)
				return true;
		}
		return false;
	}

	@Override
	public DialogActiveArrowRank createDialog()
	{

		return new DialogActiveArrowRank(activeData);
	}

	@Override
	public void dialogShowUp()
	{
		super.dialogShowUp();
		this.activeData.sdIsRankHint().setFlag(true).flush();
	}

	@Override
	public ActiveDataArrowRank getActiveData()
	{
		return ActiveMArrowRank.getActiveData();
	}
}
