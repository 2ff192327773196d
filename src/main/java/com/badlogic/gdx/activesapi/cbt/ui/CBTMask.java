/*
 * Draws a frame image centred on this actor and fills the rest of the stage with a solid
 * background colour, leaving a window where the image is. Each draw recomputes the scaled edges
 * from position and scale, then paints four colour bands around them.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.UiUtils;

public class CBTMask extends Actor {
	public static final Color BG_COLOR = UiUtils.newColor(36, 31, 24);
	TextureRegion maskTexture;
	TextureRegion bgTexture;
	float scaledHalfWidth, scaledHalfHeight;
	float leftEdge, rightEdge, topEdge, bottomEdge;
	float centerX, centerY;
	float halfWidth, halfHeight;

	public CBTMask() {
		maskTexture = TextureMgr.getInstance().getTexture("images/ui/actives/cbt/gift/cbt-zhongkong.png");
		setSize(maskTexture.getRegionWidth(), maskTexture.getRegionHeight());
		setOrigin(Align.center);
		bgTexture = TextureMgr.getInstance().getColorPointTexture(BG_COLOR);
	}

	// edges are moved 1px inwards so the background overlaps the mask image
	private void updateMaskSize() {
		centerX = getX(Align.center);
		centerY = getY(Align.center);
		halfWidth = getWidth() * 0.5F;
		halfHeight = getHeight() * 0.5F;
		scaledHalfWidth = halfWidth * getScaleX();
		scaledHalfHeight = halfHeight * getScaleY();

		// Example: centre 500, width 200 and scale 1.5 give scaledHalfWidth 150, so leftEdge is
		// 351 and rightEdge 649.
		leftEdge = centerX + 1.0F - scaledHalfWidth;
		rightEdge = centerX - 1.0F + scaledHalfWidth;
		topEdge = centerY - 1.0F + scaledHalfHeight;
		bottomEdge = centerY + 1.0F - scaledHalfHeight;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		updateMaskSize();
		AbstractStage stage = (AbstractStage) getStage();
		// The extra 2 px let the bands, which start at -1, reach past both far stage edges.
		float sw = stage.getFullWidth() + 2.0F;
		float sh = stage.getFullHeight() + 2.0F;

		// Scale and rotation apply about the centre through the origin arguments; the bands below
		// ignore rotation, so they line up with the image only while it is unrotated.
		batch.draw(maskTexture,
				centerX - halfWidth, centerY - halfHeight,
				halfWidth, halfHeight,
				getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());

		// 左
		batch.draw(bgTexture, -1, -1, leftEdge + 2, sh);
		// 右
		batch.draw(bgTexture, rightEdge - 2, -1, sw - rightEdge, sh);
		// 上
		batch.draw(bgTexture, -1, topEdge - 2, sw, sh - topEdge);
		// 下
		batch.draw(bgTexture, -1, -1, sw, bottomEdge + 2);
	}
}
