/*
 * Draws its children through a custom ShaderProgram when one is set and enabled, and otherwise
 * draws exactly like a plain Group.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 可以设置自定义shader
 */
public class ShaderGroup extends Group{
	protected ShaderProgram shaderProgram;
	protected IShaderValueUpdate shaderUpdater;
	protected boolean isUseCustomShader = true;
	
	public ShaderProgram getShaderProgram() {
		return shaderProgram;
	}
	
	public IShaderValueUpdate getShaderUpdater() {
		return shaderUpdater;
	}
	
	public boolean isUseCustomShader() {
		return isUseCustomShader;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isUseCustomShader && shaderProgram!=null){
			// The batch's current shader is saved and restored after the children draw, so actors
			// drawn later keep the previous shader.
			ShaderProgram defaultShader = batch.getShader();
			batch.setShader(shaderProgram);
			// The updater runs after setShader so that it sets uniforms on the program the batch
			// is now using.
			if ( shaderUpdater != null) {
				shaderUpdater.shaderUpdate(shaderProgram);
			}
			super.draw(batch, parentAlpha);
			batch.setShader(defaultShader);
		}else {
			super.draw(batch, parentAlpha);
		}
	}
	
	public void setShaderProgram(ShaderProgram shaderProgram) {
		this.shaderProgram = shaderProgram;
	}
	
	public void setShaderUpdater(IShaderValueUpdate shaderUpdater) {
		this.shaderUpdater = shaderUpdater;
	}
	
	public void setUseCustomShader(boolean isUseCustomShader) {
		this.isUseCustomShader = isUseCustomShader;
	}
}
