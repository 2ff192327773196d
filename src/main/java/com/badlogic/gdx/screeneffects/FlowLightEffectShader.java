/*
 * Builds the flow-light shader once from a shared vertex source and a flow fragment source, and
 * sets its uniforms. The program is kept in the TextureMgr dispose cache under this class, so
 * later calls get the same program back. The setters chain together: the frame-time variant turns
 * the frame counter into a time value, the short variant adds the default color and a y scale of
 * 0.5, and the full variant sets every uniform. Callers set the uniforms after the shader has been
 * handed to their batch.
 */
package com.badlogic.gdx.screeneffects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.UU;

public class FlowLightEffectShader
{
	static public ShaderProgram getFlowLightShader()
	{
		ShaderProgram shader = (ShaderProgram) TextureMgr
				.getDisposeCache(FlowLightEffectShader.class);
		if (shader == null)
		{
			FileHandle vert = TextureMgr.getFileHandle("shader/baseVertex.vert");
			FileHandle frag = TextureMgr.getFileHandle("shader/flowLights.frag");
			shader = new ShaderProgram(vert, frag);
			// A program that fails to compile is logged, disposed and not cached, so the caller
			// gets null and the next call tries the build again.
			if (!shader.isCompiled())
			{
				LLU.e(":ShaderProgram", "FlowLightEffect shader error![" + shader.getLog() + "]");
				shader.dispose();
				return null;
			}
			TextureMgr.cacheDispose(FlowLightEffectShader.class, shader);
		}
		return shader;
	}

	static public void updateShader(ShaderProgram shader, float boxLen,
			float lineWidth, Color lineColor, float yScale, float time,
			Vector2 coordScale, Vector2 coordOff)
	{
		shader.setUniformf("box_len", boxLen);
		shader.setUniformf("line_width", lineWidth);
		shader.setUniformf("y_scale", yScale);
		shader.setUniformf("time", time);
		// Only the red, green and blue channels are passed; lineColor's alpha does not reach the
		// shader.
		shader.setUniformf("flow_color", lineColor.r, lineColor.g, lineColor.b);
		shader.setUniformf("coord_scale", coordScale);
		shader.setUniformf("coord_off", coordOff);
	}

	static public void updateShaderFrameTime(ShaderProgram shader,
			float boxLen, float lineWidth, float spd, Vector2 coordScale,
			Vector2 coordOff)
	{
		// Time is the frame counter times spd, so speed is measured per frame, not per second; for
		// example, frame 600 at spd 0.5 gives time 300.
		updateShader(shader, boxLen, lineWidth, Gdx.graphics.getFrameId()
				* spd, coordScale, coordOff);
	}

	static final public Color FLOW_COLOR = UU.color(255, 255, 64);

	static public void updateShader(ShaderProgram shader, float boxLen,
			float lineWidth, float time, Vector2 coordScale, Vector2 coordOff)
	{
		updateShader(shader, boxLen, lineWidth, FLOW_COLOR, 0.5f, time,
				coordScale, coordOff);

	}

}
