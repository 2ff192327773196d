/*
 * A selectable tab built from two stacked actors: `off` starts visible and `on` starts hidden. A
 * click switches this tab to `on`, runs `tabClickCall` and brings the tab to the front. It then
 * sets every other tab in the shared `tabsArray` back to `off`, so at most one tab in the group
 * shows `on`. The caller assigns `tabsArray` and `tabClickCall` directly; both may stay null.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class UITabButton extends Group {
	Actor on, off;
	public Array<UITabButton> tabsArray; // 所有的Tab
	public CallBack tabClickCall;
	Image redPoint;

	public UITabButton(final Actor off, final Actor on) {
		this.on = on;
		this.off = off;
		setTransform(false);
		setSize(off.getWidth(), off.getHeight());
		addActor(off);
		addActor(on);
		U.disTouch(on);
		U.disTouch(off);
		on.setVisible(false);
		addActor(redPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png"));
		redPoint.setPosition(getWidth(), getHeight(), Align.center);
		U.disTouch(redPoint);
		redPoint.setVisible(false);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click();
			}
		});
	}

	/**
	 * Keeps the two actors opposite: true shows `on` and hides `off`, false does the reverse.
	 */
	public void changeShowState(boolean b) {
		on.setVisible(b);
		off.setVisible(!b);
	}

	public void click() {
		// A hidden `off` means this tab is already selected, so a repeat click returns here
		// without firing the callback again.
		final boolean b = off.isVisible(); // visible-off
		if (!b)
			return;
		changeShowState(b);
		if (tabClickCall != null) {
			tabClickCall.call();
		}
		toFront();
		if (tabsArray != null) {
			for (int i = 0; i < tabsArray.size; i++) {
				final UITabButton tbtn = tabsArray.get(i);
				// `tabsArray` may contain this tab itself; it is skipped by identity so it stays
				// selected.
				if (tbtn != this) {
					tbtn.changeShowState(false);
				}
			}
		}
	}

	public Image getRedPoint() {
		return redPoint;
	}

	public Actor getTabOff() {
		return off;
	}

	public Actor getTabOn() {
		return on;
	}
}
