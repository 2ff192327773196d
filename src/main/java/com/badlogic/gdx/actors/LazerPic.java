/*
 * Draws the laser ray texture through a custom shader whose time uniform drives the animation. The
 * constructor loads the region, sizes the actor to it, records that height as baseY, and reuses
 * the shader from TextureMgr's dispose cache, compiling and caching it only when none is cached
 * and compilation succeeds. act advances uTime, and draw swaps the shader in for this one sprite.
 */
package com.badlogic.gdx.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.rb.core.GameLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.util.RandomUtil;

/**
 * 激光射线 效果图
 *
 */
public class LazerPic extends Actor{
	public static final String PIC_RAY = "images/game/ingameui/laser-tiao.png";
	TextureRegion region;

	float uTime;
	ShaderProgram shader;

	float[] uU = new float[2];
	float[] uV = new float[2];

	float baseY;

	public LazerPic() {
		region = TextureMgr.getInstance().getTexture(PIC_RAY);

		setSize(region.getRegionWidth(),region.getRegionHeight());

		baseY = this.getHeight();
		
		uU[0] = region.getU();
		uU[1] = region.getU2();
		uV[0] = region.getV();
		uV[1] = region.getV2();

		shader = (ShaderProgram) TextureMgr.getDisposeCache(LazerPic.class);
		if(shader == null)
		{
			shader = new ShaderProgram(TextureMgr.getFileHandle( "shader/baseVertex.vert"), TextureMgr
					.getFileHandle("shader/lazer.frag"));

			if(!shader.isCompiled()){
				GameLog.error("#LazerPic shader:", shader.getLog());
			} else {
				TextureMgr.cacheDispose(LazerPic.class, shader);
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Scales each frame's delta by a fresh random factor between 0 and 10, so the animation
		// speed jumps from frame to frame.
		uTime += delta * RandomUtil.rand(0f, 10f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushes so sprites already batched render with the previous shader before the switch.
		batch.flush();
		ShaderProgram oldS = batch.getShader();
		batch.setShader(shader);

		shader.setUniformf("u_time", uTime);
		shader.setUniform2fv("u_vLen", uV,0,uV.length);
		// Current height over the initial height, e.g. an actor stretched to twice its texture
		// height passes 2.
		shader.setUniformf("u_yScale", this.getHeight() / baseY);

		DU.drawTextureByActor(batch, parentAlpha, region, this);

		// Flushes again so this sprite renders with the laser shader before the old one is
		// restored.
		batch.flush();
		batch.setShader(oldS);
	}
}
