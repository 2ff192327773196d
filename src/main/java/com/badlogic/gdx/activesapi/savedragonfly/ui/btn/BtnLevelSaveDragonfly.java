/*
 * Level button on the activity map. initBtn chooses the button's image, label color and
 * touchability by comparing the level id with the saved current level, then adds the level number.
 * flushBtn clears the children and rebuilds them after progress changes. A click passes the level
 * and this button to btnClickCall, which the owner sets.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.btn;

import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;

public class BtnLevelSaveDragonfly extends Group {

	public CallBackObj2 btnClickCall;
	Level level;
	ActiveDataSaveDragonfly activeData;

	public BtnLevelSaveDragonfly(Level levelData, ActiveDataSaveDragonfly data) {
		level = levelData;
		activeData = data;

		setSize(90, 140);
		setTransform(false);

		addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			public void call(Actor actor) {
				// The callback is optional; when none is set, clicks do nothing.
				if (btnClickCall != null) {
					btnClickCall.call(level, BtnLevelSaveDragonfly.this);
				}
			}
		}));

		initBtn();

		// This runs after initBtn, so in debug builds every level can be tapped. flushBtn does not
		// repeat this step, so a rebuild goes back to initBtn's rule.
		if (CooYoGame.is_debug) {
			setTouchable(Touchable.enabled);
		}
	}

	private boolean isPassed = false;

	private void initBtn() {
		// Start untouchable; only the current-level branch turns touch back on.
		setTouchable(Touchable.disabled);
		Actor btnFont;

		Color c = UiUtils.newColor(252, 255, 210);
		IntPref currLevelIndex = activeData.getSdCurrLevelIndex();
		// The stored index is offset by one so it can be compared with level ids. Example: a
		// stored 2 gives 3, so level 3 is current, levels 4 and up are locked, and levels 1 and 2
		// count as passed.
		int dqLvIndex = currLevelIndex.get(currLevelIndex.defaultValue) + 1;
		if (dqLvIndex == level.getLevelId()) {//当前关卡
			btnFont = UIUtils.getImage("images/ui/actives/savedragonfly/qt-dangqian.png");
			setTouchable(Touchable.enabled);
		} else if (dqLvIndex < level.getLevelId()) {//尚未开放关卡
			btnFont = UiUtils.newRotatable("images/ui/actives/savedragonfly/qt-dangqian.png");
			c = UiUtils.newColor(236, 236, 237);
		} else {//已通关
			btnFont = UIUtils.getImage("images/ui/actives/savedragonfly/qt-jiejiuhou.png");
			isPassed = true;
		}
		addActor(btnFont);

		VLabel lbLevel = LBUtils.getBoldVLabel(level.getLevelId() + "", Align.center, 0.7f, c);
		ActorUtils.styleLabel(lbLevel);
		addActor(lbLevel);
		// Centered 2 units right of the middle (x = 47 in the 90-wide button) and 18 up from the
		// bottom.
		lbLevel.setPosition(getWidth() / 2 + 2, 18, Align.center);

		UiUtils.disableChildren(this);
	}

	public void flushBtn() {
		clearChildren();
		initBtn();
	}

	public boolean isPassed() {
		return isPassed;
	}
}
