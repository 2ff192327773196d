/*
 * Singleton that keeps one shared snapshot of the background and stage, plus one frame buffer per
 * registered effect. It is created on the first registration, adds a per-tick listener to MainGame
 * and registers itself with TextureMgr for disposal. Each tick it drops ended effects and frees
 * their buffers. While any effect is alive, it renders the screen into the shared buffer every
 * other tick and signs each effect on those ticks. Each signed effect then copies the snapshot
 * into its own buffer during that render.
 */
package com.badlogic.gdx.screeneffects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.listener.TimeUpdateListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.StageHelper;

import java.util.HashMap;
import java.util.Map;

public class ScreenEffectU implements Disposable
{
	Array<IScreenEffecter> effects = new Array<IScreenEffecter>();
	Map<IScreenEffecter, FrameBuffer> fboCaches = new HashMap<IScreenEffecter, FrameBuffer>();
	FrameBuffer fbo;

	/**
	 * Counts ticks that have live effects; on odd values no snapshot is taken and no effect is
	 * signed.
	 */
	int skipFrame;

	private ScreenEffectU()
	{
		MainGame.instance.addTimeUpdateListener(timeUpdateListener);
		TextureMgr.cacheDispose(ScreenEffectU.class, this);
	}

	TimeUpdateListener timeUpdateListener = new TimeUpdateListener()
	{
		@Override
		public void update(float dt)
		{
			checkUpdateScreenFBO();
		}
	};

	private void addEffecter(IScreenEffecter e)
	{
		effects.add(e);
	}

	private FrameBuffer getScreenCache(IScreenEffecter effecter)
	{
		FrameBuffer fbo = fboCaches.get(effecter);
		if (fbo == null) {
			// Created at back buffer size on first request, with a depth buffer, and kept until
			// the effect ends or dispose runs.
			fbo = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);
			fboCaches.put(effecter, fbo);
		}
		return fbo;
	}

	static ScreenEffectU instance;

	private static ScreenEffectU getInstance()
	{
		if (instance == null) instance = new ScreenEffectU();
		return instance;
	}

	private boolean isSkipFrame()
	{
		return skipFrame % 2 == 1;
	}

	public static void registEffecter(IScreenEffecter e)
	{
		ScreenEffectU.getInstance().addEffecter(e);
	}

	public static FrameBuffer screenCache(IScreenEffecter effecter)
	{
		return getInstance().getScreenCache(effecter);
	}

	private void updateEffectsAndSetNoDraw()
	{
		isNeedUpdateFBO = false;
		boolean isSkipFrame = isSkipFrame();
		for (int i = 0; i < effects.size; i++) {
			IScreenEffecter e = effects.get(i);
			if (e.isEnd()) {
				// Stepping i back makes the loop check the element that has moved into the freed
				// slot.
				effects.removeIndex(i);
				FrameBuffer cache = fboCaches.remove(e);
				if (cache != null) cache.dispose();
				i--;
			} else {
				if (!isSkipFrame) e.signDrawFBO(drawCall);
				if (!isNeedUpdateFBO) isNeedUpdateFBO = true;
			}
		}
	}

	/** 更新buff */
	boolean isNeedUpdateFBO;

	private void updateScreenFBO()
	{
		if (fbo == null) fbo = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), false);
		// If the back buffer size has changed, as after a resize, the shared buffer is disposed
		// and rebuilt.
		if (fbo.getWidth() != Gdx.graphics.getBackBufferWidth()
				|| fbo.getHeight() != Gdx.graphics.getBackBufferHeight()) {
			fbo.dispose();
			fbo = null;
			fbo = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), false);
		}
		fbo.begin();
		// Effects draw inside this stage draw, so their signed callbacks copy the buffer partway
		// through the render, holding what was drawn before them.
		if (GameScreen.instance != null) GameScreen.instance.drawBackgroud();
		StageHelper.stage.draw();
		fbo.end();
		// FrameBuffer.end resets the GL viewport to the full back buffer, so the stage viewport is
		// applied again.
		StageHelper.stage.getViewport().apply();
	}

	IDrawFBO drawCall = new IDrawFBO()
	{
		@Override
		public void cacheDrawFBO(IScreenEffecter fboDrawCall)
		{
			GLFrameBuffer targetFBO = getScreenCache(fboDrawCall);
			Batch batch = StageHelper.stage.getBatch();
			// The batch is flushed and the shared buffer unbound before the target is bound.
			// Afterwards both are restored, so the interrupted stage render carries on into the
			// shared buffer.
			batch.end();
			fbo.end();
			targetFBO.begin();
			batch.begin();
			DU.drawTexture(batch, 1, fbo.getColorBufferTexture(), Color.WHITE, 0, 0, 0, 0, targetFBO.getWidth(),
					targetFBO.getHeight(),
					1, 1, 0, 0, 0, fbo.getWidth(), fbo.getHeight(), false, true);
			batch.end();
			targetFBO.end();
			fbo.begin();
			batch.begin();
		}
	};

	protected void checkUpdateScreenFBO()
	{
		updateEffectsAndSetNoDraw();
		// The counter only advances while effects are alive, so ticks 0, 2 and 4 take snapshots
		// and ticks 1 and 3 skip.
		if (isNeedUpdateFBO) {
			if (!isSkipFrame()) updateScreenFBO();
			skipFrame++;
		}
	}

	@Override
	public void dispose()
	{
		if (fbo != null) {
			fbo.dispose();
			fbo = null;
		}
		// Only the buffers are freed; the effects stay in the list.
		for (FrameBuffer f : fboCaches.values())
			f.dispose();
		fboCaches.clear();
	}

}
