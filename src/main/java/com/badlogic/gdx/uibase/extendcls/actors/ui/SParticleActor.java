/*
 * Wraps a ParticleEffect in a scene2d actor that updates and draws it every frame. act() skips the
 * update for a hidden actor when isActOnlyVisiable is set; otherwise particleUpdateAct finds the
 * nearest ancestor whose isTransform() is true, or the topmost group, and runs ten sub-steps of
 * actStep. Each sub-step places the effect at this actor's origin in that ancestor's coordinates
 * before updating it. The isStoped flag, shared by actStep, stop() and reset(), blocks further
 * updates and gates the completion callback, and with isRemoveAfterComplete the actor removes
 * itself once stopped.
 */
package com.badlogic.gdx.uibase.extendcls.actors.ui;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

/**
 * Actor that drives a ParticleEffect. The effect is positioned in the coordinates of the nearest
 * transformed ancestor, and completion is reported once until reset() is called. An effect takes
 * no touches: a tap goes to what it plays over.
 */
public class SParticleActor extends Actor {
	/**
	 * Static scratch vector shared by every instance; its value only matters within a single
	 * actStep call.
	 */
	protected final static Vector2 tmpPos = new Vector2();
	protected ParticleEffect pe;
	protected boolean isStoped;
	protected boolean isRemoveAfterComplete;
	protected float posX, posY;
	public CallBackObj<SParticleActor> completeCall;
	protected boolean isActOnlyVisiable;
	protected int blendSrc, blendDst;

	public SParticleActor(ParticleEffect pe) {
		this.pe = pe;
		setSize(2, 2);
		setTouchable(Touchable.disabled);
	}

	public SParticleActor(ParticleEffect pe, boolean isRemoveAfterComplete) {
		this(pe);
		start(isRemoveAfterComplete);
	}

	public void actStep(float deltaTime, Group parent) {
		ParticleEffect pe = getParticleEffect();
		// Checked before updating, so completion found on one sub-step fires completeCall once and
		// later sub-steps see isStoped and skip both the callback and the update.
		if (!isStoped() && pe.isComplete()) {
			isStoped = true;
			if (completeCall != null)
				completeCall.call(this);
		}
		if (!isStoped() && getStage() != null) {
			if (parent != null) {
				// position the effect in the coordinates of the nearest transformed ancestor
				tmpPos.set(0, 0);
				// Converts the actor's local origin into the ancestor's space; posX and posY keep
				// the last placement.
				localToAscendantCoordinates(parent, tmpPos);
				pe.setPosition(posX = tmpPos.x, posY = tmpPos.y);
			}
			pe.update(deltaTime);
		}
	}

	protected void particleUpdateAct(float delta) {
		Group parent = getParent();
		if (parent != null) {
			// Climbs past non-transformed groups, whose children draw in an ancestor's coordinate
			// space, stopping at the first transformed group or at the root when none is
			// transformed.
			while (true) {
				if (!parent.isTransform()) {
					if (parent.getParent() != null) {
						parent = parent.getParent();
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}

		// Splits the frame into ten equal sub-steps: a delta of 0.016 gives ten updates of 0.0016,
		// with the position refreshed before each one.
		float dt = delta * 0.1f;
		for (int i = 0; i < 10; i++) {
			actStep(dt, parent);
		}
		// Removal waits until all ten sub-steps have run, even if the effect stopped on the first.
		if (isRemoveAfterComplete && isStoped) {
			remove();
		}
	}

	public boolean isActOnlyVisiable() {
		return isActOnlyVisiable;
	}

	public ParticleEffect getParticleEffect() {
		return pe;
	}

	public boolean isStoped() {
		return isStoped;
	}

	public boolean isRemoveAfterComplete() {

		return isRemoveAfterComplete;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// super.act has already run, so attached actions still advance while the particle update
		// is skipped.
		if (isActOnlyVisiable && !isVisible()) {
			return;
		}

		particleUpdateAct(delta);
	}

	protected void peDraw(Batch batch, float parentAlpha) {
		// ParticleEffect.draw may change the batch blend function, so the previous one is saved
		// and restored afterwards.
		blendSrc = batch.getBlendSrcFunc();
		blendDst = batch.getBlendDstFunc();
		pe.draw(batch);
		batch.setBlendFunction(blendSrc, blendDst);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		peDraw(batch, parentAlpha);
	}

	public void setActOnlyVisiable(boolean isActOnlyVisiable) {
		this.isActOnlyVisiable = isActOnlyVisiable;
	}

	public void particleFlipX() {
		ParticleEffect pe = getParticleEffect();
		Array<ParticleEmitter> list = pe.getEmitters();
		ParticleEmitter pee = null;
		for (int i = 0; i < list.size; i++) {
			pee = list.get(i);
			// Mirrors each emitter's high angle range about the vertical axis, so 30..60 becomes
			// 150..120; the low range is unchanged.
			pee.getAngle().setHigh(180 - pee.getAngle().getHighMin(), 180 - pee.getAngle().getHighMax());
		}
	}

	public void particleRotate(final float degree) {
		ParticleEffect pe = getParticleEffect();
		Array<ParticleEmitter> list = pe.getEmitters();
		ParticleEmitter pee = null;
		for (int i = 0; i < list.size; i++) {
			pee = list.get(i);
			// Adds to the current high range, so repeated calls accumulate: 90..90 rotated by 45
			// twice ends at 180..180.
			pee.getAngle().setHigh(pee.getAngle().getHighMin() + degree, pee.getAngle().getHighMax() + degree);
		}
	}

	public void setEmitterRotation(float minLow, float maxLow, float minHigh, float maxHigh) {
		ParticleEffect pe = getParticleEffect();
		Array<ParticleEmitter> list = pe.getEmitters();
		ParticleEmitter pee = null;
		for (int i = 0; i < list.size; i++) {
			pee = list.get(i);
			pee.getRotation().setHigh(minHigh, maxHigh);
			pee.getRotation().setLow(minLow, maxLow);
		}
	}

	public void setEmitterAngle(float minLow, float maxLow, float minHigh, float maxHigh) {
		Array<ParticleEmitter> list = getParticleEffect().getEmitters();
		for (ParticleEmitter pee : list) {
			pee.getAngle().setHigh(minHigh, maxHigh);
			pee.getAngle().setLow(minLow, maxLow);
		}
	}

	public void setRemoveAfterComplete(boolean isRemoveAfterComplete) {

		this.isRemoveAfterComplete = isRemoveAfterComplete;
	}

	public void start(boolean isRemoveAfterComplete) {
		pe.start();

		this.isRemoveAfterComplete = isRemoveAfterComplete;
	}

	public void setLoop(boolean isLoop) {
		Array<ParticleEmitter> list = getParticleEffect().getEmitters();
		for (ParticleEmitter pee : list) {
			pee.setContinuous(isLoop);
		}
	}

	public void stopLoop() {
		// Turns looping off and runs each emitter's duration out, so no new particles spawn.
		// isStoped stays false, so updates continue until the effect completes and completeCall
		// fires.
		for (int i = 0; i < pe.getEmitters().size; i++) {
			pe.getEmitters().get(i).setContinuous(false);
			pe.getEmitters().get(i).durationTimer = pe.getEmitters().get(i).duration;
		}
	}

	public void stop() {
		for (int i = 0; i < pe.getEmitters().size; i++) {

			pe.getEmitters().get(i).setContinuous(false);
			pe.getEmitters().get(i).durationTimer = pe.getEmitters().get(i).duration;
		}
		// Halts updates at once; because actStep only reports completion while not stopped,
		// completeCall does not fire on this path.
		isStoped = true;
	}

	public void reset() {
		// Clearing isStoped lets the next act resume updates and lets completion be reported
		// again.
		pe.reset();
		isStoped = false;
	}

}
