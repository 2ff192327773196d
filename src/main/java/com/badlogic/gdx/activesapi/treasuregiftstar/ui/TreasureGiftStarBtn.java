/*
 * Menu button for the treasure gift star activity. It shows a star icon, a "points/target" label
 * and a fill bar. updateShowHide picks one of three states: visible with live values while the
 * activity is valid, visible with an empty bar and "end" while an end hint is pending, or hidden.
 * The isEndHint flag it sets decides whether a click opens the end dialog or the main activity
 * dialog.
 */
package com.badlogic.gdx.activesapi.treasuregiftstar.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import com.badlogic.gdx.mgr.RM;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import unnamed.UiUtils;

public class TreasureGiftStarBtn extends UpdateMenuBtn
{
	Image barIcon;
	FillImage bar;
	boolean isEndHint;

	@Override
	public Actor createIcon()
	{
		setName("TreasureGiftStarBtn");
		return UIUtils.getImage("images/ui/actives/treasurestarlevel/star-liheicon.png");
	}

	@Override
	public String getBtnName()
	{
		// This placeholder stays in the label until updateVals writes the real counts.
		return "00/00";
	}

	@Override
	public void childInitBtn()
	{
		// The fill bar is centred on the name box, behind the label, which is brought to the front
		// below.
		addActor(bar = new FillImage(RM.region("images/ui/levelmain/levelselect/yaoshi-baoxiang-zhu-jindutiao.png"), 2));

		ActorUtils.centerOn(bar, btnNameBox);

		barIcon = UIUtils.getImage("images/ui/c/star11.png");
		UiUtils.fitHeight(barIcon, 28, false);
		addActor(barIcon);
		barIcon.setPosition(btnNameBox.getX() + 20, btnNameBox.getY(Align.center), Align.center);

		lbBtn.toFront();
		ActorUtils.styleLabel(lbBtn);

		updateLbSize();
	}

	@Override
	public void updateLbSize()
	{
		super.updateLbSize();

		// The guard skips the row layout until childInitBtn has created barIcon. After that, the
		// icon and label are laid out as a row centred on the button, one unit above the name
		// box's centre.
		if(barIcon != null)
			UiUtils.layoutRow(getWidth() - 10, getWidth() / 2, btnNameBox.getY(Align.center) + 1, barIcon, lbBtn);
	}

	@Override
	public WinDataRewardType showWinDataAddType()
	{
		return null;
	}

	public void updateVals()
	{
		int curVal = TreasureGiftStarM.getPoint();
		int tarValue = TreasureGiftStarM.getTarget();
		lbBtn.setText(curVal + "/" + tarValue);

		// The progress is the ratio of points to target, so 3 of 10 gives 0.3. Because this is
		// float division, a target of 0 yields Infinity or NaN instead of throwing.
		bar.setProgress((float)curVal/(float)tarValue, true);
	}

	@Override
	public void updateShowHide()
	{
		// The flag is reset on every refresh, so it is set only while the end-hint branch applies.
		isEndHint = false;

		if(TreasureGiftStarM.isActiveValid())
		{
			setVisible(true);
			updateVals();
		}
		else
		{
			if(TreasureGiftStarM.isNeedHintEnd())
			{
				isEndHint = true;
				bar.setProgress(0, true);
				lbBtn.setText(R.strings.end);
				updateLbSize();
				setVisible(true);
			}
			else
			{
				setVisible(false);
			}
		}
	}

	@Override
    public void btnClicked()
	{
		getName();
		DebugUtil.onButtonClick();

		if(isEndHint)
		{
			DialogTreasureGiftStarEnd dialog = new DialogTreasureGiftStarEnd();
			getStage().addActor(dialog);
			dialog.show();
		}
		else
		{
			TreasureGiftStarDialog dialog = new TreasureGiftStarDialog();
			getStage().addActor(dialog);
			dialog.show();
		}

	}
}
