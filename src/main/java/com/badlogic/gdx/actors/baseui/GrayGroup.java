/*
 * Group that can draw all its children through the grayscale shader while isGray is set.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.shader.GrayscaleShader;

public class GrayGroup extends Group{
	public boolean isGray;
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isGray){
			ShaderProgram srcShader=batch.getShader();
			// Flushing before the swap draws earlier batched sprites with the old shader; the
			// second flush renders the children gray before the original shader is restored.
			batch.flush();
			batch.setShader(GrayscaleShader.grayscaleShader());
			super.draw(batch, parentAlpha);
			batch.flush();
			batch.setShader(srcShader);
		}else{
			super.draw(batch, parentAlpha);
		}
	}
}
