/*
 * Self-updating countdown to endTime, with a background, an icon near the left edge and a label
 * placed just right of it. A looping action on the label compares TimeUtil.now() with endTime on
 * each cycle and writes the remaining time. Once the end is reached, it shows the end text and
 * stops looping.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.CommonUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveTimeBox2 extends Group {
	public VLabel lbTime;
	long endTime;

	public ActiveTimeBox2(long endTime) {
		setTransform(false);
		this.endTime = endTime;
		UiUtils.addImageFrom(this, "images/ui/c/ty-hdtishi-timedi.png");

		Actor icon = UIUtils.getImage("images/ui/c/time-icon.png");
		addActor(icon);
		icon.setPosition(10, getHeight() / 2f, Align.center);

		lbTime = LabelFactory.createLabel("00:00:00", 32, Color.WHITE, UiUtils.newColor(50, 39, 13), Align.center);
		ActorUtils.styleLabel(lbTime);
		addActor(lbTime);
		lbTime.setPosition(icon.getRight() + 5, getHeight() / 2f, Align.left);

		lbTime.addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				long now = TimeUtil.now();
				// Read from the field on every cycle, so changing endTime later retargets the
				// running countdown.
				long end = ActiveTimeBox2.this.endTime;
				if (now >= end) {
					lbTime.setText(R.strings.end);
					setLoopDone(true);
				} else {
					CommonUtil.updateCountdown(end, now, lbTime);
				}
			}
		});
	}


}
