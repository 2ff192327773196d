package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.BaseDialogPanel;
import unnamed.ClickListener;
import unnamed.ClickListener2;
import unnamed.ImageActor;
import unnamed.InputEvent;
import unnamed.Label;
import unnamed.Touchable;
import unnamed.UiUtils;

/**
 * Help dialog: a title, hint text and four numbered steps. A tap anywhere closes it.
 */
public class DialogActiveStarTurnHelp extends BaseDialogPanel
{
	ActorGroup dialogBox;
	
	public DialogActiveStarTurnHelp()
	{
		setName("DialogActiveStarTurnHelp");
		
		// Slightly see-through background.
		dialogBg.getColor().a = 0.9f;
		
		dialogBox = ActorUtils.newGroup();
		dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		addActor(dialogBox);
		ActorUtils.centerIn(dialogBox, this);
		
		EUIHelper.buildPageTo("pages/pageDialogHelp_ActiveStarTurn.json", 
				dialogBox, false, null);
		
		Label lbTitle = dialogBox.<Label>findActor("lbTitle");
		lbTitle.setText(R.strings.help);
		
		Label lbHelpTxt = dialogBox.<Label>findActor("lbHelpTxt");
		lbHelpTxt.setText(R.strings.activeStarTurnStartHint);
		
		String[] steps = {R.strings.passLevel, R.strings.getTurnStar, 
				R.strings.turningStarTurn, R.strings.getReward};

		ActorGroup stepBox = dialogBox.<ActorGroup>findActor("stepBox");
		// Expects groups step1..step4 in the page json; step i takes steps[i-1].
		for (int i = 1; i <= 4; ++i)
		{
			ActorGroup step = stepBox.<ActorGroup>findActor("step" + i);
			Label lb = step.<Label>findActor("lb");
			lb.setText(steps[i-1]);
		}
		
		Actor btnClose = dialogBox.<ImageActor>findActor("btnClose");
		btnClose.addListener(new ClickListener() {
			@Override
			public void clicked(Actor a)
			{
				DialogActiveStarTurnHelp.this.dismiss();
			}
		});
		
		Label lbTap = dialogBox.<Label>findActor("lbTap");
		lbTap.setText(R.strings.guidetouchtocontinue);
		// Turns off touch inside the box. The close button must be re-enabled after this call or
		// it would stay disabled.
		UiUtils.disableTouch(dialogBox);
		
		// 关闭按钮可点击
		btnClose.setTouchable(Touchable.enabled);
		// A tap anywhere on the box also closes the dialog.
		dialogBox.addListener(new ClickListener2() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				DialogActiveStarTurnHelp.this.dismiss();
			}
		});
	}
}
