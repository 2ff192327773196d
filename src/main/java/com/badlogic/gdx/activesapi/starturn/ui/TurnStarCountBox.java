/*
 * Star counter for the wheel dialog, built on CustomTargetBox. It refreshes its inherited lbCount
 * from the saved star count every 0.2 s, so changes made anywhere show up without a callback. A
 * tap opens DialogActiveStarTurnHelp.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.actors.group.CustomTargetBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;

public class TurnStarCountBox extends CustomTargetBox 
{
	public TurnStarCountBox(final ActiveStarTurnData activeData)
	{
		super(false);
		addAction(new TimeLoopAction(.2f) 
		{
			@Override
			public void loopCall()
			{
				IntPref sdStarCount = activeData.getSdStarCount();
				lbCount.setText(sdStarCount.get(sdStarCount.defaultValue));
			}
		});
		
		Actor img = UIUtils.getImage("images/ui/c/ry-help.png");
		this.addActor(img);
		
		// The help icon is placed 15 pixels in from the right edge and centred vertically.
		img.setPosition(getWidth()-15, getHeight()/2, Align.center);
		addListener(new BtnClick() {
			@Override
			public void clicked(Actor a)
			{
				FocusDialog dialog = new DialogActiveStarTurnHelp();
				TurnStarCountBox.this.getStage().addActor(dialog);
				dialog.show();
			}
		});
	}

	@Override
	public String getIcon()
	{
		return "images/ui/actives/starturn/star-liujiaoicon.png";
	}
}
