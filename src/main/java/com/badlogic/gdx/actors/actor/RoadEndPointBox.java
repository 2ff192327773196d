/*
 * Shows an opening on the play field that can animate open or closed and can flash a light when it
 * opens. The group stacks a four-frame cover animation under a looping Spine effect. The cover's
 * frame order decides which way it plays: closeShow runs the frames backward and openShow runs
 * them forward. openShow also puts a short-lived halo into the grandparent group and adds a
 * particle effect the first time it is called, so the box must sit two levels below a group by
 * then.
 */
package com.badlogic.gdx.actors.actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ParticleU;

/**
 * 洞口
 */
public class RoadEndPointBox extends Group {

	/** 洞口光效 */
	final static String LIGHT_HALO = "images/game/ingameui/kongkou-guang.png";
	FrameActor frameActor;
	SkeletonActorExtend skeletonActor;
	
	ParticleEffectActor particleEffect;
	
	public RoadEndPointBox(float x, float y, float rotation) {
		setTransform(false);
		frameActor = new FrameActor("images/game/ingameui/kongkou-gai%d.png", 1, 4);
		addActor(frameActor);
		// The group takes the cover's size before it is positioned, so the centered setPosition
		// call below centers on the cover frame.
		setSize(frameActor.getWidth(), frameActor.getHeight());
		frameActor.setFrameDelayValue(0.04f);
		
		skeletonActor = SpineM.createSkeleton("images/game/ingameui/dongkou-texiao.json");
		addActor(skeletonActor);
		
		// The Spine effect loops the first animation listed in its data, whatever that animation
		// is called.
		String aniName = skeletonActor.getSkeleton().getData().getAnimations().get(0).getName();
		skeletonActor.playAnimation(aniName, true);
		
		skeletonActor.setRootPosAlignment(Align.center, true);
		U.centerBy(skeletonActor, this);
		
		setPosition(x, y, Align.center);
		
		// Transform is off for this group, so a rotation set on the group would not reach its
		// children; only the cover frame turns, and the Spine effect stays upright.
		frameActor.setRotation(rotation);
	}
	
	public void closeShow() {
		frameActor.isPlayBack = true;
		frameActor.isPlaying = true;
	}
	
	public FrameActor getRoadEndPic() {
		return frameActor;
	}
	
	public void openShow() {
		frameActor.isPlayBack = false;
		frameActor.isPlaying = true;
		
		// The halo goes into the grandparent rather than this group, so it can grow past the box;
		// this line throws if the box is not nested two levels deep.
		Group gameView = getParent().getParent();
		Actor haloActor = UIUtils.getImage(LIGHT_HALO);
		gameView.addActor(haloActor);
		U.centerTo(haloActor, this);
		// The halo doubles in scale while fading out over 0.2 seconds, then removes itself, so
		// each call leaves nothing behind.
		haloActor.addAction(
				sequence(
						parallel(
								scaleTo(2, 2, 0.2f),
								fadeOut(0.2f)
								),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()
						)
				);
		
		// The particle effect is built only on the first call; later calls replay the cover
		// animation but reuse the same particle actor.
		if (particleEffect == null) {
			particleEffect = ParticleU.createParticleActor("particles/dongkouxishou-xinlizi");
			addActor(particleEffect);
			particleEffect.setPosition(getX(Align.center), getY(Align.center));
		}
	}

}
