/*
 * Decides whether the arrow-rank start hint pops up, and builds it from the data that
 * ActiveMArrowRank supplies. The check stops at the first reason to skip: the hint was already
 * shown, the diamond activity has hit its start-pop limit, or the pearl activity has.
 */
package com.badlogic.gdx.activesapi.arrowrank.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogArrowRankStartHint;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * INFO 活动启动界面
 */
public class PopStepActiveArrowRankStart extends ActiveStartPopStep<ActiveDataArrowRank, DialogArrowRankStartHint>
{
	public PopStepActiveArrowRankStart(Stage target)
	{
		super(target);
	}

	@Override
	public boolean childAppendCheckNeedPopUp()
	{
		ActiveDataArrowRank aad = activeData;
		if (aad.isStartHinted())
		{
			return false;
		}else if (ActivePopStartLimit.isActiveStartPopLimit(ActiveDiamondM.class))
		{
			return false;
		} else if (ActivePopStartLimit.isActiveStartPopLimit(ActivePearlM.class))
		{
			return false;
		}
		
		// Reached only when none of the three skip conditions hold, so the base-class rules are
		// applied last.
		return super.childAppendCheckNeedPopUp();
	}

	@Override
	public DialogArrowRankStartHint createDialog()
	{ 
		 return new DialogArrowRankStartHint(activeData);
	}

	@Override
	public ActiveDataArrowRank getActiveData()
	{
		return ActiveMArrowRank.getActiveData();
	};
}
