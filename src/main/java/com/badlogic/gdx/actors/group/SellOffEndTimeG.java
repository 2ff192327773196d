/*
 * Shows a countdown to endTime based on server time and calls endCall once when that time is
 * reached.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

public class SellOffEndTimeG extends Group {

	public long endTime;
	public CallBack endCall;
	VLabel lbTime;
	/**已经当期结束过*/
	public boolean isCalledEnd;
	public SellOffEndTimeG(long endTime) {
		setTransform(false);
		this.endTime = endTime;
		Actor box = UIUtils.getImage("images/ui/sell/supersell/supercell-timedi.png");
		addActor(box);
		setSize(box.getWidth(), box.getHeight());
		box.setScaleX(-1);
		
		Actor icon = UIUtils.getImage("images/ui/c/time-icon.png");
		icon.setSize(25, 25);
		addActor(icon);
		addActor(lbTime = LBUtils.getBoldTextVLabel("00:00:00", Align.left, 0.4f));
		icon.setPosition(box.getX() + 5, box.getY(Align.center),Align.left);
		
		lbTime.setPosition(icon.getRight()+5,icon.getY(Align.center),Align.left);
	}
	/**
	 * This starts at 1 so the first act refreshes the label at once. After that the check runs
	 * each time a second of delta has built up, and resetting to 0 drops any leftover time.
	 */
	float checkDt = 1;
	private void updateLbTime(float delta) {
		if (checkDt>=1) {
			checkDt = 0;
			long now = ServerTimeMgr.getServerTime();
			// Once the end is reached, the label keeps its last value and endCall fires only while
			// isCalledEnd is false, so a caller must clear that flag to get another call.
			if (now>=endTime) {
				if (!isCalledEnd) {
					isCalledEnd = true;
					if (this.endCall!=null)
						this.endCall.call();
				}
			}else {
				lbTime.setText(UU.timeStr(endTime-now));
			}
		}
		checkDt+=delta;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		updateLbTime(delta);
	}
}
