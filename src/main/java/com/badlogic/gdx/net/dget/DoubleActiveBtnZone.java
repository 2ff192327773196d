/*
 * Row of buff-status buttons, one per double-get type, refreshed every 0.2 s by a looping action.
 * While server time is not okay, every button is hidden; otherwise each button updates its own
 * visibility and the visible ones are laid out left to right.
 */
package com.badlogic.gdx.net.dget;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actors.button.BuffStatusBtn;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Align;

public class DoubleActiveBtnZone extends Group{
	BuffStatusBtn[] btns;
	public DoubleActiveBtnZone() {
		setTransform(false);
		setSize(140, 60);
		btns = new BuffStatusBtn[DoubleActiveType.values().length];
		int i = 0;
		for (DoubleActiveType type : DoubleActiveType.values()) {
			BuffStatusBtn btn = new BuffStatusBtn(type);
			addActor(btn);
			btns[i]= btn;
			++i;
		}
		
		
		addAction(new TimeLoopAction(0.2f) {
			@Override
			public void loopCall() {
				updateShow();
			}
		});
	}
	protected void updateShow() {
		if (!ServerTimeMgr.isServerTimeOkay()) {
			//网络时间不对, 就隐藏
			for (BuffStatusBtn btn : btns) {
				btn.setVisible(false);
			}
			return;
		}
		long sTime = ServerTimeMgr.getServerTime();
		float x = 0;
		for (BuffStatusBtn rkBtn : btns) {
			rkBtn.updateShowHide(sTime);
			if (rkBtn.isVisible()){
				rkBtn.setPosition(x, getHeight()/2, Align.left);
				// The next button starts 10 units past this one's right edge, so hidden buttons
				// leave no gap in the row.
				x = rkBtn.getRight() + 10;
			}
		}
	}
}
