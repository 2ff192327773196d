/*
 * Once resetShow is called, the group stays visible for showDelay seconds, then fades out over 0.4
 * s and hides. While it is armed, any touch on the screen starts the same fade early.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ShowHideBox extends Group {

	protected float showDelay = 5f;
	protected boolean isNeedClickHide;

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isNeedClickHide && Gdx.input.justTouched()) {
			clearActions();
			addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
			this.isNeedClickHide = false;
		}
	}

	public void resetShow() {
		setVisible(true);
		// Alpha is restored because an earlier fade leaves it at 0.
		getColor().a = 1;

		clearActions();
		addAction(Actions.sequence(Actions.delay(showDelay), Actions.fadeOut(0.4f), Actions.visible(false)));
		this.isNeedClickHide = true;
	}

}
