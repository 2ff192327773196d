/*
 * Image whose drawable is the color texture of its own FrameBuffer. On each act it can act
 * mirroActor, then redraws that actor centered into the buffer with a private SpriteBatch and a
 * camera sized to the buffer, so the image shows a live copy. dispose frees the buffer and the
 * batch; mirroActor is left to its owner.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

/**
 * 利用FrameBuffer做离屏渲染，把mirroActor绘制到FrameBuffer的纹理中，再作为Image显示。
 * 实现了Disposable接口，使用完后需要手动调用dispose方法释放资源
 * <pre>
 * 注意：不能再这里销毁当前的mirroActor对象，外面管理。
 * </pre>
 *
 */
public class FrameBufferImage extends Image implements Disposable{
	// 存放的客户动画模板,如果是空对象,那么将不做动画行为和绘制行为
	Actor mirroActor;
	
	//是否镜像绘制程序也运作act
	boolean isMirroActorAct;

	FrameBuffer fbo;
	OrthographicCamera oc;
	SpriteBatch sp;
	

	public FrameBufferImage(int width,int height) {
		// RGBA8888 color buffer; the true argument also requests a depth attachment.
		fbo=new FrameBuffer(Pixmap.Format.RGBA8888, width, height, true);
		TextureRegion tmpTr=new TextureRegion(fbo.getColorBufferTexture(),0,0,width,height);
		setDrawable(new TextureRegionDrawable(tmpTr));
		setScaling(Scaling.stretch);
		
		setSize(width,height);
		oc=new OrthographicCamera(fbo.getWidth(), fbo.getHeight());
		// Origin at the bottom-left, one world unit per buffer pixel.
		oc.setToOrtho(false, fbo.getWidth(), fbo.getHeight());
		sp= new SpriteBatch();
		oc.update();
		
		sp.setProjectionMatrix(oc.combined);
		
		// 翻转Y轴，使FrameBuffer纹理显示时不上下颠倒
		sp.getTransformMatrix().scale(1, -1, 1);
		// Combined with the scale above, y maps to height minus y: with a height of 100, y=0 is
		// drawn at 100 and y=100 at 0.
		sp.getTransformMatrix().translate(0, -fbo.getHeight(), 0);
	}

	public void act(float delta) {
		super.act(delta);
		updateMirroActorDraw(delta);
	}
	
	/**
	 * 释放fbo和SpriteBatch，在不使用后要手动调用
	 * */
	public void dispose() {
		try {
			fbo.dispose();
			sp.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public FrameBuffer getFrameBuffer() {
		return fbo;
	}

	public Actor getMirroActor() {
		return mirroActor;
	}

	public boolean isMirroActorAct() {
		return isMirroActorAct;
	}

	public void setMirroActor(Actor mirroActor) {
		this.mirroActor = mirroActor;
	}

	public void setMirroActorAct(boolean isMirroActorAct) {
		this.isMirroActorAct = isMirroActorAct;
	}

	/**
	 * 把目标actor的当前状态绘制到当前的离屏缓冲对象中
	 * 注意：缓冲中的内容是动态变化，此函数需要周期性调用
	 */
	public void tmpDrawActor(Actor actor) {
		// 临时把actor放到缓冲中央绘制，绘制后还原位置
		float tmpX=actor.getX();
		float tmpY=actor.getY();
		// Centers the actor in the buffer: a 200x100 buffer and a 50x20 actor give (75, 40).
		actor.setPosition(getWidth()/2-actor.getWidth()/2,getHeight()/2-actor.getHeight()/2);
		fbo.begin();
		// Clears to transparent black so the previous frame does not remain under the new one.
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);// 背景颜色
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sp.begin();
		actor.draw(sp, 1);
		sp.flush();
		sp.end();
		fbo.end();
		// Restores the actor's position so its real layout is unaffected.
		actor.setPosition(tmpX, tmpY);
	}

	//更新绘制FrameBuffer数据内容
	public void updateMirroActorDraw(float delta) {
		if(mirroActor!=null){
			// The mirror actor is acted here only when the flag is set.
			if(isMirroActorAct)mirroActor.act(delta);
			tmpDrawActor(mirroActor);
		}
	}
}
