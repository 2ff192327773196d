/*
 * Help dialog for the star wheel. It fills a page with a title, the hint text and four step
 * labels. It dismisses on the close button or on a click on the page box.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;

public class DialogActiveStarTurnHelp extends OnceDialog
{
	Group dialogBox;
	
	public DialogActiveStarTurnHelp()
	{
		setName("DialogActiveStarTurnHelp");
		
		// The background is drawn at 90% opacity.
		dialogBg.getColor().a = 0.9f;
		
		dialogBox = ActorUtils.newGroup();
		dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		addActor(dialogBox);
		ActorUtils.centerIn(dialogBox, this);
		
		EUIHelper.buildPageTo("pages/pageDialogHelp_ActiveStarTurn.json", 
				dialogBox, false, null);
		
		VLabel lbTitle = dialogBox.<VLabel>findActor("lbTitle");
		lbTitle.setText(R.strings.help);
		
		VLabel lbHelpTxt = dialogBox.<VLabel>findActor("lbHelpTxt");
		lbHelpTxt.setText(R.strings.activeStarTurnStartHint);
		
		String[] steps = {R.strings.passLevel, R.strings.getTurnStar, 
				R.strings.turningStarTurn, R.strings.getReward};

		Group stepBox = dialogBox.<Group>findActor("stepBox");
		// The step groups are named step1 to step4 and take steps[0] to steps[3] in order, so the
		// page must contain all four.
		for (int i = 1; i <= 4; ++i)
		{
			Group step = stepBox.<Group>findActor("step" + i);
			VLabel lb = step.<VLabel>findActor("lb");
			lb.setText(steps[i-1]);
		}
		
		Actor btnClose = dialogBox.<Image>findActor("btnClose");
		btnClose.addListener(new com.badlogic.gdx.actors.baseui.listener.BtnClick() {
			@Override
			public void clicked(Actor a)
			{
				DialogActiveStarTurnHelp.this.dismiss();
			}
		});
		
		VLabel lbTap = dialogBox.<VLabel>findActor("lbTap");
		lbTap.setText(R.strings.guidetouchtocontinue);
		// The close button is re-enabled after disableTouch so that it can still receive its
		// click.
		UiUtils.disableTouch(dialogBox);
		
		// 关闭按钮可点击
		btnClose.setTouchable(Touchable.enabled);
		// A click on the box also dismisses the dialog, matching the tap-to-continue prompt set
		// above.
		dialogBox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				DialogActiveStarTurnHelp.this.dismiss();
			}
		});
	}
}
