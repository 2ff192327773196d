/*
 * Builds a 60x60 ball actor from centered layers: a glow that fades out and back in over one
 * second each, forever; a base image; an animated dragonfly scaled to fit; then a rim and a dot. A
 * Group draws its children in the order they were added, so the order of the addActor calls
 * decides which layer covers which.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.ball;

import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;

public class DragonflyBall extends Group {

	public DragonflyBall() {

		setTransform(false);
		setSize(60, 60);

		Actor ballTx = UIUtils.getImage("images/game/balls_append/dragonfly/ball-texiao.png");
		addActor(ballTx);
		ActorUtils.centerIn(ballTx, this);
		ballTx.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1f), Actions.fadeIn(1f))));

		Image ballDi = UIUtils.getImage("images/game/balls_append/dragonfly/ball-di.png");
		addActor(ballDi);
		ActorUtils.centerIn(ballDi, this);

		// Target size for the dragonfly's shorter side, a little smaller than the 60-unit ball.
		final float radius = 50;
		Actor dragonfly1 = ActiveMSaveDragonfly.dragonflyFrameActor();
		addActor(dragonfly1);
		ActorUtils.centerIn(dragonfly1, this);
		float prefWidth = dragonfly1.getWidth();
		float prefHeight = dragonfly1.getHeight();
		// scale so the shorter side fits the target size
		float scale = radius / (1 < prefHeight / prefWidth ? prefWidth : prefHeight);
		// Worked example: a 40x80 frame has ratio 2, so it divides by the width and the scale is
		// 50/40 = 1.25; an 80x40 frame has ratio 0.5, so it divides by the height and also gets
		// 1.25.
		dragonfly1.setScale(scale);


		Image ballBian = UIUtils.getImage("images/game/balls_append/dragonfly/ball-bian.png");
		addActor(ballBian);
		ActorUtils.centerIn(ballBian, this);

		Image ballDian = UIUtils.getImage("images/game/balls_append/dragonfly/ball-dian.png");
		addActor(ballDian);
		ActorUtils.centerIn(ballDian, this);

	}

}
