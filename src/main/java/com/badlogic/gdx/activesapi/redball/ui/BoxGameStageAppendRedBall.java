/*
 * Small in-game badge that shows the red-ball icon and an "x<count>" label. A looping action calls
 * updateRedBallCount every 0.2 seconds, which copies clearRedBalls from the current game data.
 * While there is no GameScreen, or the stage reports game over, it skips the update, so the last
 * count stays on screen.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ActorUtils;
import unnamed.UiUtils;

public class BoxGameStageAppendRedBall extends Group{

	public Image icon;
	public VLabel lbCount;
	
	public BoxGameStageAppendRedBall() {
		setTransform(false);
		setSize(55, 55);
		
		addActor(icon = UIUtils.getImage("images/ui/actives/redball/redball-icon.png"));
		UiUtils.fitHeight(icon, 40, false);
		ActorUtils.centerIn(icon, this);
		
		// The label is disabled for touch and right-aligned at the bottom centre of the 55x55
		// group.
		ActorUtils.disableTouch(lbCount = LabelFactory.createLabel("x9999", 18, UiUtils.newColor(255, 243, 193), UiUtils.newColor(54, 14, 9), Align.center));
		addActor(lbCount);
		lbCount.setAlignment(Align.right, Align.right);
		lbCount.setPosition(getWidth()/2, 0, Align.bottom);
		lbCount.setText("x0");
		addAction(new TimeLoopAction(0.2f) {
			@Override
			public void loopCall() {
				updateRedBallCount();
			}
		});
	}
	
	private void updateRedBallCount(){
		GameScreen GS = GameScreen.instance;
		if(GS==null || GS.stage.gameOver) return;
		int bc = GameSet.gameData().clearRedBalls;
		lbCount.setText("x"+bc);
	}
}
