/*
 * Actor that draws a snapshot of the screen through the boom shader. It registers itself with
 * ScreenEffectU, which hands it a copy callback on snapshot ticks. Its next draw runs that
 * callback to fill its own frame buffer, then draws that buffer with a center, power and range
 * that follow the elapsed life uLen. act advances uLen and removes the actor at 1. From then on
 * isEnd reports true, and the manager frees the buffer.
 */
package com.badlogic.gdx.screeneffects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class SEBoom extends Actor implements IScreenEffecter
{
	ShaderProgram shader;
	Vector2 uPos = new Vector2();
	Vector2 uRange = new Vector2();
	/**
	 * Life runs from 0 to 1; act adds twice the frame delta, so the effect lasts half a second.
	 */
	float uLen = 0;
	float uPower = 1;

	public SEBoom()
	{
		shader = (ShaderProgram) TextureMgr.getDisposeCache(SEBoom.class);
		if (shader == null) {
			FileHandle vert = TextureMgr.getFileHandle("shader/baseVertex.vert");
			FileHandle frag = TextureMgr.getFileHandle("shader/boom.frag");
			shader = new ShaderProgram(vert, frag);
			// A failed compile only writes a log; draw checks isCompiled and draws nothing in that
			// case.
			if (!shader.isCompiled()) {
				LLU.v("SEBoom", "SEBoom Shader complite faild!.");
				LLU.v("SEBoom", "  // ", shader.getLog());
			}
			TextureMgr.cacheDispose(SEBoom.class, shader);
		}

		// A 1x1 size makes the actor's position the effect center, which draw turns into uPos.
		setSize(1, 1);
		U.disTouch(this);
		ScreenEffectU.registEffecter(this);
	}

	TextureRegion tr;

	private void drawEffectByShader(Batch batch, float parentAlpha)
	{
		GLFrameBuffer fbo = ScreenEffectU.screenCache(this);
		ShaderProgram oldshader = batch.getShader();
		batch.setShader(shader);

		shader.setUniformf("u_pos", uPos);
		shader.setUniformf("u_power", uPower);
		shader.setUniformf("u_range", uRange);
		// Aspect ratio passed to the shader; for example, a 1920x1080 buffer gives 1080 / 1920 =
		// 0.5625.
		shader.setUniformf("u_yScale", (float) fbo.getHeight() / fbo.getWidth());

		DU.drawTexture(batch, parentAlpha, (Texture) fbo.getColorBufferTexture(), Color.WHITE, 0, 0, 0, 0, getStage().getWidth(), getStage().getHeight(),
				1, 1, 0, 0, 0, fbo.getWidth(), fbo.getHeight(), false, true);

		batch.setShader(oldshader);
	}

	private void drawFBO(Batch batch, float parentAlpha)
	{
		GLFrameBuffer fbo = ScreenEffectU.screenCache(this);
		// Starting the region at y = height with a negative height flips it vertically.
		if (tr == null) tr = new TextureRegion((Texture) fbo.getColorBufferTexture(), 0, fbo.getHeight(),
				fbo.getWidth(), -fbo.getHeight());

		// The box is a square whose side is the buffer width times uRange.y; for example, 1920 *
		// 0.2 gives 384 pixels. It is centered on uPos scaled to stage units and set as the
		// region, then the whole buffer is drawn with the grayscale shader.
		float boxSize = fbo.getWidth() * uRange.y;
		drawActor.setSize(boxSize, boxSize);
		drawActor.setPosition(uPos.x * getStage().getWidth(), uPos.y * getStage().getHeight(), Align.center);
		tr.setRegion((int) drawActor.getX(), (int) (drawActor.getY() + drawActor.getHeight()),
				(int) drawActor.getWidth(), (int) -drawActor.getHeight());

		ShaderProgram oldshader = batch.getShader();
		batch.setShader(GrayscaleShader.grayscaleShader());

		DU.drawTexture(batch, parentAlpha, (Texture) fbo.getColorBufferTexture(), Color.WHITE, 0, 0, 0, 0, getStage().getWidth(), getStage().getHeight(),
				1, 1, 0, 0, 0, fbo.getWidth(), fbo.getHeight(), false, true);

		batch.setShader(oldshader);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		uLen += delta * 2;
		if (uLen >= 1) {
			remove();
		} else {
			// Staying in front means every other actor is drawn before this one and ends up in the
			// snapshot it copies.
			toFront();
		}
	}

	Actor drawActor = new Actor();

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (!shader.isCompiled()) {
			return;
		}

		// The callback is cleared after one use, so each signing copies once. It runs during the
		// snapshot pass, when the shared buffer holds everything drawn so far.
		if (fboDrawCall != null) {
			fboDrawCall.cacheDrawFBO(this);
			fboDrawCall = null;
		}

		Vector2 tmp = new Vector2();
		localToScreenCoordinates(tmp);
		// Screen coordinates count y from the top; subtracting from the viewport's screen height
		// makes y count from the bottom before both values are divided by the back buffer size.
		tmp.y = getStage().getViewport().getScreenHeight() - tmp.y;

		uPos.x = (tmp.x + getWidth() / 2f) / Gdx.graphics.getBackBufferWidth();
		uPos.y = (tmp.y + getHeight() / 2f) / Gdx.graphics.getBackBufferHeight();

		float end_power = 0.5f;
		float r_r = 0.2f;
		uRange.x = 0;
		uRange.y = r_r;
		float frontLen = 0.5f;
		float backLen = 1f - frontLen;
		// In the first half, power rises from 0 to 0.5 along fastSlow while the range stays at
		// 0.2. In the second half, b_len falls from 1 to 0, so the range grows to 0.4 and power
		// fades to 0. For example, uLen 0.75 gives b_len 0.5, range 0.3 and power 0.25.
		if (uLen < frontLen) {
			uPower = end_power * Interpolation.fastSlow.apply(uLen / frontLen);
		} else {
			if (uLen > 1) uLen = 1;
			float b_len = (1 - (uLen - frontLen) / backLen);
			uRange.y = r_r + (1 - b_len) * r_r;
			uPower = end_power * b_len;
		}

		drawEffectByShader(batch, parentAlpha);

	}

	IDrawFBO fboDrawCall;

	@Override
	public boolean isEnd()
	{
		// True once act has removed the actor from its parent.
		return getParent() == null;
	}

	@Override
	public void signDrawFBO(IDrawFBO drawFBO)
	{
		this.fboDrawCall = drawFBO;
	}
}
