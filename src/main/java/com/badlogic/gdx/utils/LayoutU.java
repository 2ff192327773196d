/*
 * Positions groups of scene2d actors in rows. The callers give a centre point and an area.
 * splitHorizonMaxPadding does the core spacing: it centres actors on equal steps along a line, and
 * the other helpers feed it arrays, group children or row slices. centerHorizon instead packs
 * actors edge to edge by their real widths. groupBox stacks rows, and groupBoxScaleGrid uses fixed
 * slots for up to five actors.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 用于组合Actor排列布局的组件
 * 
 */
public class LayoutU {

	public static void centerHorizon(float padding, float centerWidth, float centerY, Actor... actors) {
		// The total span is the widths plus one gap between each pair. With widths 40 and 60 and
		// padding 10, the span is 110, so the first left edge is centerWidth - 55; centerWidth is
		// used as the centre x.
		float sum = (actors.length - 1) * padding;
		for (int i = 0; i < actors.length; i++)
			sum += actors[i].getWidth();
		float startX = centerWidth - sum * 0.5f;
		for (int i = 0; i < actors.length; i++) {
			actors[i].setPosition(startX, centerY, Align.left);
			// Each next actor starts after the right edge of the actor just placed, so the actors
			// must already be sized; with no actors, nothing moves.
			startX = actors[i].getRight() + padding;
		}
	}
	
	public static void groupBox(float width, float height, float cx, float cy, int elemPerRow, Actor... actors) {
		// The row count is rounded up: 5 actors at 2 per row give ceil(2.5) = 3 rows. With no actors
		// this divides by zero, but nothing is placed.
		float heightPerGroup = height / (float)Math.ceil((float)actors.length / (float)elemPerRow);
		// Row 0 is centred half a row above the bottom edge. With height 300 and cy 150, the rows
		// sit at y 50, 150 and 250.
		float curYStart = cy - height * 0.5f + heightPerGroup * 0.5f;
		
		Array<Actor> group = new Array<Actor>(elemPerRow);
		int p = 0;
		// Actors are taken from the end of the array, so the last actors fill the bottom row in
		// reverse order. For 5 actors at 2 per row: actors 4 and 3 go at y 50, actors 2 and 1 at
		// 150, and actor 0 alone at 250.
		for (int i = actors.length - 1; i >= 0; i--) {
			group.add(actors[i]);
			if (group.size >= elemPerRow) {
				splitHorizon(width, cx, curYStart + p * heightPerGroup, group);
				group.clear();
				p++;
			}
		}
		// Places the last, partly filled row, which ends up at the top.
		if (group.size > 0) {
			splitHorizon(width, cx, curYStart + p * heightPerGroup, group);
			group.clear();
		}
	}
	
	public static void groupBoxScaleGrid(float width, float height, Array<Actor> actors) {
		float x = width / 2f;
		float y = height / 2f;
		int size = actors.size;
		Actor[] object = actors.items;
		// A single actor stays unscaled at the centre of the area. Two to five are scaled to 0.65
		// about their centres and go to slots at the quarter points. With more than five, the
		// actors are scaled but not moved.
		if (size == 1) {
			object[0].setPosition(x, y, Align.center);
		} else if (size > 1) {
			for (int i = 0; i < size; i++) {
				object[i].setOrigin(Align.center);
				object[i].setScale(0.65f);
			}

			float top = height / 4f * 3;
			float bottom = height / 4f;
			float left = width / 4f;
			float right = width / 4f * 3;
			if (size == 2) {
				object[0].setPosition(x, top, Align.center);
				object[1].setPosition(x, bottom, Align.center);
			} else if (size == 3) {
				object[0].setPosition(x, top, Align.center);
				object[1].setPosition(left, bottom, Align.center);
				object[2].setPosition(right, bottom, Align.center);
			} else if (size == 4) {
				object[0].setPosition(left, top, Align.center);
				object[1].setPosition(right, top, Align.center);
				object[2].setPosition(left, bottom, Align.center);
				object[3].setPosition(right, bottom, Align.center);
			} else if (size == 5) {
				object[0].setPosition(left, top, Align.center);
				object[1].setPosition(right, top, Align.center);
				object[2].setPosition(left, bottom, Align.center);
				object[3].setPosition(right, bottom, Align.center);
				object[4].setPosition(x, y, Align.center);
			}
		}
	}

	public static void splitChildHorizon(Group container, float width) {
		splitChildHorizon(container, width, width);
	}

	public static void splitChildHorizonSkipInvisiable(Group container, float width) {
		splitChildHorizonSkipInvisiable(container, width, width);
	}

	public static void splitHorizon(float width, float cx, float cy, Actor... actors) {
		splitHorizonMaxPadding(width, width, cx, cy, actors);
	}
	
	public static void splitHorizonMaxPadding(float width, float maxPadding, float cx, float cy, Actor... actors) {
		if (actors.length == 0) return;
		// half is the index of the middle slot, so actor i is centred at cx + (i - half) * step.
		// For 3 actors, width 300 and maxPadding 120, the step is min(120, 100) = 100, giving x of
		// cx-100, cx and cx+100.
		float half = (float)actors.length / 2f - 0.5f;
		maxPadding = Math.min(maxPadding, width / (float)actors.length);
		for (int i = 0; i < actors.length; i++) {
			actors[i].setPosition((i - half) * maxPadding + cx, cy, Align.center);
		}
	}

	/** 
	 * @see #splitHorizon(float, float, float, Actor...)
	 */
	public static void splitChildHorizon(Group container, float width, float maxPadding) {
		// Children keep their child order and are spread across the middle of the container.
		int size = container.getChildren().size;
		Actor[] actors = new Actor[size];
		for (int i = 0; i < size; i++) {
			actors[i] = container.getChildren().get(i);
		}
		splitHorizonMaxPadding(width, maxPadding, container.getWidth() / 2f, container.getHeight() / 2f, actors);
	}
	
	public static void splitChildHorizonSkipInvisiable(Group container, float width, float maxPadding) {
		Array<Actor> actors = new Array<Actor>(container.getChildren().size);
		for (int i = 0; i < container.getChildren().size; i++) {
			Actor a = container.getChildren().get(i);
			// Hidden children get no slot, so the visible ones close up around the centre.
			if (a.isVisible()) {
				actors.add(a);
			}
		}
		splitHorizonMaxPadding(width, maxPadding, container.getWidth() / 2f, container.getHeight() / 2f, actors);
	}
	
	/**
	 * Passing width as the max padding makes the step width / count, so the actors divide the
	 * width evenly.
	 */
	public static void splitHorizon(float width, float cx, float cy, Array<? extends Actor> actors) {
		splitHorizonMaxPadding(width, width, cx, cy, actors);
	}
	
	public static void splitHorizonMaxPadding(float width, float maxPadding, float cx, float cy, Array<? extends Actor> actors) {
		int size = actors.size;
		// Same spacing rule as the varargs overload; an empty array returns before the step would
		// divide by zero.
		if (size == 0) return;
		float half = (float)size / 2f - 0.5f;
		maxPadding = Math.min(maxPadding, width / (float)size);
		for (int i = 0; i < actors.size; i++) {
			actors.get(i).setPosition((i - half) * maxPadding + cx, cy, Align.center);
		}
	}
}
