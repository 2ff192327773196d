/*
 * Shows a spine skeleton loaded from a JSON file inside a scaled group. It plays animation 0 once,
 * then loops animation 1, and mirrors the skeleton so it faces the way the group moves.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.utils.Align;

/**
 * 鹦鹉
 */
public class ParrotActor extends Group {

	SkeletonActorExtend sk;
	private boolean left = true;// 当前朝向
	float lastX;

	public ParrotActor() {
		addActor(sk = RM.loadSpine("images/game/balls_append/keybird/keybird.json"));
		setSize(sk.getWidth(), sk.getHeight());
		setOrigin(Align.center);
		setScale(0.7f);
		sk.playAnimation(0, false);
		// The switch to the looping animation is timed by a delay equal to animation 0's length,
		// not by an animation-complete event.
		sk.addAction(Actions.sequence(Actions.delay(sk.getAnimationDelay(0)), new CallAction() {
			@Override
			public void call() {
				sk.playAnimation(1, true);
			}
		}));
	}

	@Override
	public void act(float delta) {
		// X is sampled before super.act runs the actions, so comparing afterwards shows whether
		// the group moved left. Standing still counts as moving right, which flips the root bone
		// to scale -1.
		lastX = getX(Align.center);
		super.act(delta);
		if (lastX > getX(Align.center)) {
			if (!left) {
				sk.getSkeleton().getRootBone().setScaleX(1);
				left = true;
			}
		} else {
			if (left) {
				sk.getSkeleton().getRootBone().setScaleX(-1);
				left = false;
			}
		}
	}

}
