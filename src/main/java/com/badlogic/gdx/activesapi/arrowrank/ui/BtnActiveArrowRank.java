/*
 * Menu button for the arrow-rank activity. It registers the start and end pop steps for the given
 * stage and opens a dialog when clicked. A click with a positive stored point opens the rank
 * dialog, and the first hide of that dialog refreshes the button's visibility; otherwise the click
 * opens the start hint. The button stays visible while the end hint is still due, even when the
 * base rules would hide it.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankEnd;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankStart;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtnWithEndHint;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;

/**
 * 排行榜按钮
 */
public class BtnActiveArrowRank extends ActiveMenuBtnWithEndHint
{
	

	public BtnActiveArrowRank(IFlowStepHandler btnConfig, Stage target)
	{
		super(btnConfig);

		// The pop steps go into the base-class list in this order, start first and end second.
		activePopSteps.add(new PopStepActiveArrowRankStart(target));
		activePopSteps.add(new PopStepActiveArrowRankEnd(target));

		setName("BtnActiveArrowRank");
	}

	@Override
	public Actor createIcon()
	{
		return UIUtils.getImage("images/ui/actives/arrowrank/arena-rukouicon.png");
	}

	@Override
	public void btnClicked()
	{
		getName();
		DebugUtil.trace();

		// When activeData is null, the click does nothing.
		if (activeData != null)
		{
			IntPref point = ((ActiveDataArrowRank) activeData).sdPoint();
			if (point.get(point.defaultValue) > 0)
			{
				final DialogActiveArrowRank dial = new DialogActiveArrowRank((ActiveDataArrowRank) activeData);
				getStage().addActor(dial);
				dial.show();
				// HideOnce: after the dialog first hides, updateShowHide applies the button's
				// visibility rules again.
				dial.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {

					@Override
					public void call(FocusDialog dialog)
					{
						updateShowHide();
					}
				});

			} else
			{
				ActiveDialogStartHint dial = new DialogArrowRankStartHint((ActiveDataArrowRank) activeData);
				getStage().addActor(dial);
				dial.show();
			}
		}
	}

	@Override
	public boolean btnHideWhenActiveNotValid(long time)
	{
		ActiveDataArrowRank arank = (ActiveDataArrowRank) activeData;
		// 活动结束提示
		if (arank.isNeedShowEndHint(time))
			return false;

		return super.btnHideWhenActiveNotValid(time);
	}

	@Override
	public ActiveDataArrowRank getActiveData()
	{
		return ActiveMArrowRank.getActiveData();
	}

	@Override
	public WinDataRewardType showWinDataAddType()
	{
		return WinDataRewardType.ArrowRank;
	}
}
