/*
 * Builds the entry tile for the star wheel: a background, the wheel icon, a red dot, a
 * once-per-second countdown to the event's end and a star progress bar. updateValue compares the
 * saved star count against the star cost of the next spin, which depends on how many spins were
 * already made, and drives both the bar and the red dot. Tapping the tile opens
 * DialogActiveStarTurn. Once that dialog hides, the tile rereads the saved star count, so stars
 * spent or added inside the dialog show up here.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import unnamed.ActorUtils;

public class ActiveStarTurnStarBox extends Group
{
	public final ActiveStarTurnData activeData;
	
	Image box, redPoint;
	VLabel lbTime;
	ActiveTaskBar bar;
	
	public ActiveStarTurnStarBox(ActiveStarTurnData activeData)
	{
		setTransform(false);
		this.activeData = activeData;
		
		Actor bg = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
		addActor(bg);
		// The group takes the background's size, so every later position is measured against it.
		setSize(bg.getWidth(), bg.getHeight());
		
		box = UIUtils.getImage("images/ui/actives/starturn/zhuanpan-rukouicon.png");
		box.setOrigin(Align.center);
		box.setScale(1.2f);
		addActor(box);
		box.setPosition(getWidth()/2, 127, Align.center);
		
		redPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png");
		addActor(redPoint);
		redPoint.setPosition(getWidth()-32, getHeight()-50, Align.center);
		
		Actor timeBg = UIUtils.getImage("images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png");
		addActor(timeBg);
		timeBg.setPosition(getWidth()/2, 70, Align.top);
		timeBg.setTouchable(Touchable.disabled);
		
		addActor( lbTime = LabelFactory.createLabel("--:--:--", 32, 
				UiUtils.newColor(255,247,223), UiUtils.newColor(51,39,15), Align.center)
				);
		ActorUtils.centerOn(lbTime, timeBg);
		// Ticks every second; endTime is read once, when the action is created.
		lbTime.addAction(new TimeLoopAction(1) {
			// 活动结束时间
			long endTime = activeData.getActiveEndTime();
			
			@Override
			public void loopCall()
			{
				long now = TimeUtil.now();
				if (endTime > now)
				{
					CommonUtil.updateCountdown(endTime, now, lbTime);
					lbTime.fillSizeX(lbTime.getWidth());
				}
				else
				{
					// After the end time the label shows the end text, and clearActions removes
					// this loop action, so the countdown stops for good.
					lbTime.setText(R.strings.end);
					lbTime.clearActions();
				}
			}
		});
		
		addActor(bar = new ActiveTaskBar("images/ui/actives/starturn/star-liujiaoicon.png", 
				"images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png", 
				"images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png")
				);
		bar.setPosition(getWidth()/2, 23, Align.center);
		bar.moveBy(8, 0);
		IntPref starCount = activeData.getSdStarCount();
		// Seeds the bar from the saved star count, passing the pref's own default value.
		updateValue(starCount.get(starCount.defaultValue));
		
		addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			@Override
			public void call(Actor a)
			{
				FocusDialog dialog = new DialogActiveStarTurn(activeData);
				getStage().addActor(dialog);
				dialog.show();
				// The refresh runs when the dialog hides rather than when it opens, because the
				// dialog spends stars while it is shown.
				dialog.addDialogCall(new FDialogHideOnceCall() {
					@Override
					public void call(FocusDialog b)
					{
						IntPref starCount = ActiveStarTurnStarBox.this.activeData.getSdStarCount();
						updateValue(starCount.get(starCount.defaultValue));
					}
				});
			}
		}));
	}
	
	/**
	 * Returns the progress bar's own icon image, not the wheel image held in box.
	 */
	public Image getIcon()
	{
		return bar.icon;
	}
	
	/**
	 * The cost comes from the spin count, not the star count. For example, if getTurnCostStar
	 * returns 5 for the current spin count, 3 stars fill the bar to 3 of 5 and hide the red dot,
	 * while 5 or more stars show it.
	 */
	public void updateValue(int starValue)
	{
		IntPref sdTurnedCount = activeData.getSdTurnedCount();
		int cost = ActiveStarTurnData.getTurnCostStar(sdTurnedCount.get(sdTurnedCount.defaultValue));
		
		bar.updateBar(starValue, cost);
		
		redPoint.setVisible(starValue >= cost);
	}
}
