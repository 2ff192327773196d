/*
 * Label that draws its text through the flow-light shader once applyGoldenStyle has been called.
 * For its own draw it swaps the shader into the batch and restores the previous shader afterwards.
 * It fetches the shared shader from the cache when the label is built.
 */
package com.badlogic.gdx.screeneffects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.UU;

public class GoldenFlowLabel extends VLabel
{
	public GoldenFlowLabel(CharSequence text, Label.LabelStyle style)
	{
		super(text, style);
		coordOff.set(2, 2);
		coordScale.set(1, 1);
	}

	ShaderProgram flowShader;
	ShaderProgram oldShader;
	/**
	 * Static, so every label shares one value, and each constructor resets it to (1,1).
	 */
	static public Vector2 coordScale = new Vector2(1, 1);

	public void applyGoldenStyle()
	{
		getStyle().fontColor = UU.color(255, 214, 59);
		setStroke(UU.color(87, 75, 51), 1);
		isGolden = true;
	}

	public boolean isGolden;
	{
		flowShader = FlowLightEffectShader.getFlowLightShader();
	}

	Vector2 coordOff = new Vector2();

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (isGolden)
		{
			oldShader = batch.getShader();
			batch.setShader(flowShader);
			// The label's local origin is turned into screen pixels, then y is flipped to count
			// from the bottom; for example, y 100 in an 800-high window becomes 700.
			coordOff.set(0, 0);
			localToScreenCoordinates(coordOff);
			coordOff.y = Gdx.graphics.getHeight() - coordOff.y;
			// The box length is twice the preferred width, the line width is 30, and iosMult sets
			// the time step per frame.
			FlowLightEffectShader.updateShaderFrameTime(flowShader,
					getPrefWidth() * 2f, 30, iosMult, coordScale, coordOff);
			super.draw(batch, parentAlpha);
			batch.setShader(oldShader);
		} else
		{
			super.draw(batch, parentAlpha);
		}
	}

	float iosMult = 1;
}
