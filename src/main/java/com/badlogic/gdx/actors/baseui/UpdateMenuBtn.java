/*
 * Menu button that hides itself during construction and then calls updateShowHide on each loop of
 * a TimeLoopAction(1). The label shows placeholder text until a subclass update replaces it.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.action.TimeLoopAction;

public abstract class UpdateMenuBtn extends MenuBtn {
	protected TimeLoopAction updateTimeLoopAction;

	protected void checkInitTimeLoop() {
		if (isNeedUpdateShowHide()) {
			setVisible(false);
			addAction((updateTimeLoopAction = new TimeLoopAction(1) {
				@Override
				public void loopCall() {
					updateShowHide();
				}
			}));
		}
	}

	@Override
	protected String getBtnName() {
		return "--:--:--:--";
	}

	@Override
	protected void initBtnExecutes() {
		super.initBtnExecutes();
		// Runs inside the MenuBtn constructor, so the loop only calls updateShowHide once actions
		// are processed, after subclass construction ends.
		checkInitTimeLoop();
	}

	/**
	 * An override that returns false skips the loop and leaves the button visible.
	 */
	protected boolean isNeedUpdateShowHide() {
		return true;
	}

	public abstract void updateShowHide();

}
