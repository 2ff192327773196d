package com.badlogic.gdx.activesapi.savedragonfly.ui.ball;

import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.gson.Gson;

import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.BaseActor;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.UiUtils;

/**
 * A 60x60 group whose layers are added back to front, so each image draws over the ones added
 * before it.
 */
public class DragonflyBall extends ActorGroup {

	public DragonflyBall() {

		setTransform(false);
		setSize(60, 60);

		BaseActor ballTx = ImageFactory.newImage("images/game/balls_append/dragonfly/ball-texiao.png");
		addActor(ballTx);
		ActorUtils.attachTo(ballTx, this);
		// The glow fades out over 1s and back in over 1s, and repeats for as long as the actor
		// lives.
		ballTx.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1f), Actions.fadeIn(1f))));

		ImageActor ballDi = ImageFactory.newImage("images/game/balls_append/dragonfly/ball-di.png");
		addActor(ballDi);
		ActorUtils.attachTo(ballDi, this);

		final float radius = 50;
		BaseActor dragonfly1 = ActiveMSaveDragonfly.dragonflyFrameActor();
		addActor(dragonfly1);
		ActorUtils.attachTo(dragonfly1, this);
		float prefWidth = dragonfly1.getWidth();
		float prefHeight = dragonfly1.getHeight();
		Gson gson = UiUtils.gson;
		// scale so the shorter side fits the target size
		float scale = radius / (1 < prefHeight / prefWidth ? prefWidth : prefHeight);
		// For example, a 100x80 frame gives 50 / 80 = 0.625, so its 80 side becomes 50.
		dragonfly1.setScale(scale);


		// The rim and dot are added after the dragonfly so they draw on top of it.
		ImageActor ballBian = ImageFactory.newImage("images/game/balls_append/dragonfly/ball-bian.png");
		addActor(ballBian);
		ActorUtils.attachTo(ballBian, this);

		ImageActor ballDian = ImageFactory.newImage("images/game/balls_append/dragonfly/ball-dian.png");
		addActor(ballDian);
		ActorUtils.attachTo(ballDian, this);

	}

}
