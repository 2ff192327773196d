/*
 * Fires a firework in scene2d. A bullet image is turned toward a target point, moved there while a
 * sound plays, then shrunk and faded. Its action sequence then drops a pooled particle burst and a
 * short glow image at the bullet's tip, and finally removes the bullet. All static calls share one
 * lazily built instance that holds the burst pool and the live count. When a burst completes, its
 * completion callback takes it off the stage, marks its slot free, divides the emitter scaling
 * back out and lowers the count.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.PlaySoundAction;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;

/**
 * 放烟花帮助类，完整的发射烟花动画逻辑
 *
 */
public class FireworksHelper {
	/**
	 * RGB triples with each channel in the range 0 to 1, one per color named in the trailing
	 * comments.
	 */
	static final float[][] COLORS = {
			{1,1,1},//白
			{1,0,0},//红色
			{0,1,0},//绿色
			{0,0,1},//蓝色
			{0.5f,0,1},//紫色
			{0.5f,0.5f,1},//紫蓝色
			{0f,0.5f,1},//青色
			{1f,0,0.5f},//桃红色
			{1f,0.5f,0.5f},//粉红色
			{1f,0.5f,0},//橙色
			{0.5f,1f,0},//黄绿色
			{0.5f,1f,0.5f},//嫩绿色
			{0f,1f,0.5f},//春绿色
	};

	/**
	 * Built on the first getInstance call; the pool and counter of this one object are what every
	 * static method reads and writes.
	 */
	private static FireworksHelper instance;

	public static Actor createFireworkBullet() {
		return new Image(TextureMgr.getInstance().getTexture("particles/fashe.png"));
	}

	/***
	 * 触发爆炸连环特效
	 * @param bullet 要显示的对象
	 * @param scale 特效的大小
	 * @param fromX 显示对象的初始位置X
	 * @param fromY 显示对象的初始位置Y
	 * @param toX 显示对象的最终位置X
	 * @param toY 显示对象的最终位置Y
	 */
	public static SequenceAction fireworkBulletShoot(Actor bullet,float scale,float fromX,float fromY,float toX,float toY) {
		// The returned sequence is already added to bullet, so the caller must not add it a second
		// time.
		return getInstance()._fireworkBulletShoot(bullet,scale,fromX,fromY,toX,toY);
	}

	public static int getCurrentFireworkCount() {
		// Bursts handed out by the pool minus bursts whose completion callback has run.
		return getInstance().currentFireworkCount;
	}
	public static ParticleEffectActor getFireworkFromPool() {
		return getInstance()._getFireworkFromPool();
	}

	private static FireworksHelper getInstance() {
		if(instance==null)instance=new FireworksHelper();
		return instance;
	}

	/**
	 * Parallel to fireworkStatus: slot i is true when fireworkPools[i] is free and false while it
	 * is playing.
	 */
	Array<ParticleEffectActor> fireworkPools = new Array<ParticleEffectActor>();
	BooleanArray fireworkStatus = new BooleanArray();
	int currentFireworkCount;
	/**
	 * Set as completeCall on every burst the pool creates; removing the actor first stops it
	 * drawing before its slot is reused.
	 */
	CallBackObj<ParticleEffectActor> fireworkDoneCall = new CallBackObj<ParticleEffectActor>() {
		@Override
		public void call(ParticleEffectActor obj) {
			obj.remove();
			backFireworkToPool(obj);
			currentFireworkCount--;
		}
		};

	private FireworksHelper() {
	}


	private SequenceAction _fireworkBulletShoot(Actor bullet,float scale,float fromX,float fromY,float toX,float toY) {
		bullet.setOrigin(Align.top);
		bullet.setPosition(fromX,fromY,Align.top);
		bullet.setScale(scale);
		// Angle from the bullet's top anchor to the target; atan2 measures from +x, so subtracting
		// 90 gives a rotation for an image that points up at 0. Target straight above: 90-90=0.
		// Target to the right: 0-90=-90.
		float angle=(float) Math.atan2(toY-bullet.getY(Align.top), toX-bullet.getX(Align.top));
		angle=(float) Math.toDegrees(angle)-90;
		bullet.setRotation(angle);
		// Order: sound, a move over a random 0.1 to 0.2 seconds, a 0.2-second fade and shrink, the
		// burst spawn, then removal, which runs after the callback.
		SequenceAction sa = Actions.sequence(
				new PlaySoundAction(R.sound.fireworks),
				Actions.moveToAligned(toX,toY,Align.top,RandomUtil.rand(0.1f,0.2f))
				,Actions.parallel(
						Actions.fadeOut(0.2f),
						Actions.scaleTo(0,0,0.2f))
				,new CallAction() {
					public void call() {
						// ***动画回调,在动画的同时释放爆炸效果
						final ParticleEffectActor msp=getFireworkFromPool();
						// Needs the bullet to still have a parent, which holds here because
						// removeActor comes later in the sequence.
						bullet.getParent().addActor(msp);
						msp.setPosition(bullet.getX(Align.center),bullet.getY(Align.top));
						msp.setScale(scale);

						// 炸弹爆炸的光晕效果图片
						final Actor blast = UIUtils.getImage("images/ui/game/winlosepause/yanhua-liangguang.png");
						// addActorBefore draws the glow beneath the burst.
						msp.getParent().addActorBefore(msp, blast);
						U.centerTo(blast, msp);
						// The glow holds for 0.1 seconds, fades over 0.2 seconds, then removes
						// itself.
						blast.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.2f),Actions.removeActor()));
						blast.setScale(scale);
						// Multiplies the high velocity and x/y scale ranges by scale so the spread
						// grows with the burst. With scale 2, a highMin of 100 becomes 200;
						// backFireworkToPool later multiplies by 0.5 to return it to 100.
						for (ParticleEmitter pe : msp.getParticleEffect().getEmitters()) {
							pe.getVelocity().setHigh(pe.getVelocity().getHighMin()*scale, pe.getVelocity().getHighMax()*scale);
							pe.getXScale().setHigh(pe.getXScale().getHighMin()*scale, pe.getXScale().getHighMax()*scale);
							pe.getYScale().setHigh(pe.getYScale().getHighMin()*scale, pe.getYScale().getHighMax()*scale);
						}
					}
				}
				,Actions.removeActor()
		);
		bullet.addAction(sa);
		return sa;
	}

	private ParticleEffectActor _getFireworkFromPool() {
		ParticleEffectActor p=null;
		// Linear scan that takes the first free slot and flags it busy.
		for(int i=0;i<fireworkStatus.size;i++) {
			if(fireworkStatus.get(i)) {
				p=fireworkPools.get(i);
				fireworkStatus.set(i, false);
				break;
			}
		}
		// No free slot: a new actor is created, wired to fireworkDoneCall, and stored with a busy
		// flag.
		if(p==null) {
			p=new ParticleEffectActor("particles/fireworks_boom.pe");
			p.addSprite(new Sprite(TextureMgr.getInstance().getTexture("particles/particle.png")));
			p.completeCall=fireworkDoneCall;
			fireworkPools.add(p);
			fireworkStatus.add(false);
		}
		// Reused actors have stopped, so they are restarted here too.
		p.setStoped(false);
		p.start();
		currentFireworkCount++;
		return p;
	}

	void backFireworkToPool(ParticleEffectActor obj) {
		// Lookup by identity; an actor not in the pool keeps its flags unchanged but is still
		// rescaled.
		int i=fireworkPools.indexOf(obj,true);
		if(i>=0)fireworkStatus.set(i,true);
		//还原粒子的大小
		float scale=obj.getScaleX();
		float fScale=1/scale;
		obj.setScale(1);
		for (ParticleEmitter pe : obj.getParticleEffect().getEmitters()) {
			pe.getVelocity().setHigh(pe.getVelocity().getHighMin()*fScale, pe.getVelocity().getHighMax()*fScale);
			pe.getXScale().setHigh(pe.getXScale().getHighMin()*fScale, pe.getXScale().getHighMax()*fScale);
			pe.getYScale().setHigh(pe.getYScale().getHighMin()*fScale, pe.getYScale().getHighMax()*fScale);
		}
	}

}
