/*
 * A panel that stacks lines of one or two actors, each lineHeight tall, on a stretched background,
 * and sizes itself to fit them. addLine only queues actors. layout attaches them, sizes the
 * background and places every line, so it must run after the lines are added and again after any
 * change.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ShowBox extends Group {

	/**
	 * Gap counted between the two actors of a pair, used only when measuring a line's width.
	 */
	public float offX = 10;
	/**
	 * Padding added on both sides of the widest line; sideHeight does the same above and below the
	 * stack.
	 */
	public float sideWidth = 15;
	public float sideHeight = 15;

	float lineHeight;

	float bgWidth;
	float bgHeight;

	Image bg;

	/**
	 * Each entry holds one or two actors; the first line added is drawn at the top.
	 */
	Array<Actor[]> lines = new Array<Actor[]>();

	public ShowBox(float lineHeight) {

		setTransform(false);
		this.lineHeight = lineHeight;

		bg = UIUtils.getImage("images/ui/c/diban2.png");
		addActor(bg);
		// A 20 by 20 placeholder size until layout runs.
		bg.setSize(20, 20);
		setSize(bg.getWidth(), bg.getHeight());
	}

	public void addLine(Actor actor) {
		lines.add(new Actor[] { actor });
	}

	public void addLine(Actor actor1, Actor actor2) {
		lines.add(new Actor[] { actor1, actor2 });
	}

	public Image getBg() {
		return bg;
	}

	public Array<Actor[]> getLines() {
		return lines;
	}

	public void layout() {
		// Drops every child, including any added by other code, then re-adds the background first
		// so it is drawn behind the lines.
		clearChildren();
		addActor(bg);

		bgWidth = 20;
		bgHeight = sideHeight * 2 + lines.size * lineHeight;
		// Center y of the top line. With sideHeight 15, lineHeight 40 and 3 lines, bgHeight is 150
		// and the centers are 115, 75 and 35.
		float curY = sideHeight + lines.size * lineHeight - lineHeight / 2;
		for (int i = 0; i < lines.size; i++) {
			Actor[] discount = lines.get(i);
			float lw = 0;
			for (int j = 0; j < discount.length; j++) {
				addActor(discount[j]);
				discount[j].setY(curY, Align.center);
				lw += discount[j].getWidth();
				if (j > 0) {
					lw += offX;
				}
			}
			if (bgWidth < lw) {
				bgWidth = lw;
			}
			curY -= lineHeight;
		}

		// The compound assignment also pads bgWidth itself, so the positioning loop below uses the
		// padded width.
		float width = bgWidth += sideWidth * 2;

		bg.setSize(width, bgHeight);
		setSize(bg.getWidth(), bg.getHeight());

		// single actors are centered, pairs are pushed to the left and right sides
		for (int i = 0; i < lines.size; i++) {
			Actor[] discount = lines.get(i);
			if (discount.length < 2) {
				discount[0].setX(bgWidth / 2, Align.center);
			} else {
				// A pair is pushed apart: the first actor starts at the left padding, and the
				// second ends at the right padding.
				discount[0].setX(sideWidth);
				discount[1].setX(bgWidth - sideWidth, Align.right);
			}
		}

	}

}
