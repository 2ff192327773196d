/*
 * Top-bar box that shows the player's current clover count with a help icon; tapping it opens the
 * clover help dialog. The count is polled from ActiveExchangeM rather than pushed, so it tracks
 * any change within a tenth of a second.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.actors.group.CustomTargetBox;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;

public class ExchangeItemBox extends CustomTargetBox{

	public ExchangeItemBox() {
		super(false);
		Actor cloverIcon = UIUtils.getImage("images/ui/c/ry-help.png");
		addActor(cloverIcon);
		cloverIcon.setPosition(getWidth()-10, getHeight()/2f,Align.center);
		
		// Re-reads the clover count every 0.1 seconds and writes it into the inherited count
		// label.
		addAction(new TimeLoopAction(0.1f) {
			
			@Override
			public void loopCall() {
				lbCount.setText(ActiveExchangeM.itemCollect().getItemCount());
			}
		});
		// Child actors are made non-interactive, so taps reach the click listener on the box
		// itself.
		UiUtils.disableChildren(this);
		addListener(new BtnClick() {
			@Override
			public void clicked(Actor tar) {
				DialogActiveExchangeHelp dialog = new DialogActiveExchangeHelp();
				// Shows the help dialog on the stage returned by UiUtils.orDefault for this box's
				// stage, then opens it.
				UiUtils.orDefault(getStage(), "ExchangeItemBox").addActor(dialog);
				dialog.show();
			}
		});
	}
	@Override
	public String getIcon() {
		return "images/ui/actives/exchange/syc-tubiao.png";
	}

}
