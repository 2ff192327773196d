package com.badlogic.gdx.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor made by the stage's factory methods (getImage, getButton, getUI): setActor puts it on
 * the stage, and the setters return this so they can be chained.
 */
public class UI<T extends Actor> {
	private final AbstractStage stage;
	private T actor;

	public UI(AbstractStage stage) {
		this.stage = stage;
	}

	public UI<T> setActor(T actor) {
		this.actor = actor;
		stage.addActor(actor);
		return this;
	}

	public T getActor() {
		return actor;
	}

	public UI<T> setColor(Color color) {
		actor.setColor(color);
		return this;
	}

	public UI<T> setSize(float width, float height) {
		actor.setSize(width, height);
		return this;
	}
}
