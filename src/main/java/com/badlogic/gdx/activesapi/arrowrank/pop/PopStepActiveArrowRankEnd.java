/*
 * Decides whether the arrow-rank end hint should pop up, builds the rank dialog for it, and
 * reports the shown pop. The pop check asks the active data whether the end hint is due at the
 * current time. After the base show logic runs, ActivePopStartLimit is told that the end pop for
 * ActiveMArrowRank happened.
 */
package com.badlogic.gdx.activesapi.arrowrank.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogActiveArrowRank;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

/**
 * 活动结束提示
 */
public class PopStepActiveArrowRankEnd extends ActiveEndPopStep<ActiveDataArrowRank, DialogActiveArrowRank>
{

	public PopStepActiveArrowRankEnd(Stage target)
	{
		super(target);
	}

	@Override
	public boolean childAppendCheckNeedPopUp()
	{
		return activeData.isNeedShowEndHint(TimeUtil.now());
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
		ActivePopStartLimit.activeEndPoped(ActiveMArrowRank.class);
	}

	@Override
	public ActiveDataArrowRank getActiveData()
	{
		return ActiveMArrowRank.getActiveData();
	}
}
