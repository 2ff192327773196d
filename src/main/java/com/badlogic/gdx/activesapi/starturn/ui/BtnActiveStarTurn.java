/*
 * Menu button for the star-wheel event. It registers the start-hint pop step, opens
 * DialogActiveStarTurn when tapped, and hides itself once the base rules say so or all wheel slots
 * are claimed. The inherited activeData is cast to ActiveStarTurnData in both btnClicked and
 * isNeedHideBtn, and getActiveData returns the data from ActiveStarTurnM.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.starturn.pop.PopStepActiveStarTurnStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import unnamed.DebugUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;

public class BtnActiveStarTurn extends ActiveMenuBtn
{
	public BtnActiveStarTurn(IFlowStepHandler flowStepHandler, Stage target)
	{
		super(flowStepHandler);

		// 初始化弹出步骤
		activePopSteps.add(new PopStepActiveStarTurnStart(target));
		
		setName("BtnActiveStarTurn");
	}

	@Override
	public void btnClicked()
	{
		getName();
		DebugUtil.mark();
		
		// No dialog is opened while the event data is absent.
		if (activeData != null)
		{
			FocusDialog dialog = new DialogActiveStarTurn((ActiveStarTurnData) activeData);
			getStage().addActor(dialog);
			dialog.show();
		}
	}

	@Override
	public Actor createIcon()
	{
		Image icon = UIUtils.getImage("images/ui/actives/starturn/zhuanpan-rukouicon.png");
		UiUtils.fitHeight(icon, getHeight(), false);
		
		return icon;
	}

	@Override
	public boolean isNeedHideBtn(long now)
	{
		// 检查转盘是否转完全部
		return super.isNeedHideBtn(now) || ((ActiveStarTurnData) activeData).isClaimedAll();
	}

	@Override
	public WinDataRewardType showWinDataAddType()
	{
		return null;
	}

	@Override
	public ActiveStarTurnData getActiveData()
	{
		return ActiveStarTurnM.getActiveData();
	}
}
