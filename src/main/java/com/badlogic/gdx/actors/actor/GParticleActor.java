/*
 * Particle actor that advances each frame in ten equal sub-steps. Each sub-step runs actions and
 * fires completeCall once the effect completes. While running, it places the effect at the actor's
 * local origin, converted to stage-root coordinates. setLoop and stopAddParticle change emitter
 * continuity.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class GParticleActor extends ParticleEffectActor {
	Matrix4 backMatrix=new Matrix4();
	Color backColor=new Color();
	/**
	 * Built from ba's effect object alone; no other state of ba is taken.
	 */
	public GParticleActor(ParticleEffectActor ba) {
		super(ba.getParticleEffect());
	}
	// 把一帧拆成10个小步更新
	public void act(float delta) {
		// A delta of 0.016 becomes ten updates of 0.0016.
		for(int i=0;i<10;i++) {
			actStep(delta*0.1f);
		}
	}
	public void actStep(float delta) {
		UU.actorActAction(this, delta);
		ParticleEffect pe = getParticleEffect();
		if (!isStoped() && pe.isComplete()) {
			// Marked stopped before the callback, so the callback fires only once per completion.
			setStoped(true);
			CallBackObj<ParticleEffectActor> completeCall = this.completeCall;
			if (completeCall != null){
				completeCall.call(this);
			}
		}

		if (!isStoped() && getStage() != null) {
			Vector2 tmpPos=UU.tmpPos;
			tmpPos.set(0, 0);
			localToAscendantCoordinates(getStage().getRoot(), tmpPos);
			pe.setPosition(tmpPos.x, tmpPos.y);
			pe.update(delta);
		}
	}
	
	public GParticleActor(String path) {
		super(path);
	}

	public GParticleActor(ParticleEffect pe) {
		super(pe);
	}

	public void draw(Batch batch, float parentAlpha){
		// Draw positions the effect at the actor's center.
		getParticleEffect().setPosition(getX(Align.center), getY(Align.center));
		super.draw(batch, parentAlpha);
	}

	/**
	 * 是否无限播放粒子
	 */
	public void setLoop(boolean isLoop) {
		ParticleEffect pe = getParticleEffect();
		for (ParticleEmitter emmits : pe.getEmitters()) {
			emmits.setContinuous(isLoop);
		}
	}

	/**
	 * 停止往粒子袋里面在添加粒子,但是依旧在本地循环计算效果
	 */
	public void stopAddParticle() {
		ParticleEffect pe = getParticleEffect();
		for (int i = 0; i < pe.getEmitters().size; i++) {
			pe.getEmitters().get(i).setContinuous(false);
			// Setting the timer to the full duration ends emission while the live particles keep
			// updating.
			pe.getEmitters().get(i).durationTimer = pe.getEmitters().get(i).duration;
		}
	}

}
