/*
 * Actor that draws one texture region over its bounds and switches the batch to a grayscale shader
 * while isGray is true. Its size is taken from the region at construction; setRegion does not
 * resize it.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.util.DU;

/**
 * 可切换灰度显示的图片Actor
 *
 */
public class GrayImage extends Actor {
	public boolean isGray;
	TextureRegion region;
	
	public GrayImage(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(),region.getRegionHeight());
	}

	public void draw(Batch batch, float parentAlpha){
		if(!isGray)DU.drawTextureByActor(batch, parentAlpha, region, this);
		else {
			// Saves the batch's current shader so the actors drawn after this one keep it.
			ShaderProgram shader = batch.getShader();
			batch.setShader(GrayscaleShader.grayscaleShader());
			DU.drawTextureByActor(batch, parentAlpha, region, this);
			//恢复之前的shader
			batch.setShader(shader);
		}
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}
}
