/*
 * Draws a texture region as a clockwise pie that grows from the top middle as percent goes from 0
 * to 1. setPercent picks how many fan vertices the sweep angle needs by comparing it with the
 * corner angles. updateByCount then places the last vertex on the region's edge with matching
 * texture coordinates. draw refreshes the positions every frame and renders the fan through a
 * shared PolygonSpriteBatch between ending and restarting the caller's batch.
 */
package com.badlogic.gdx.uibase.extendcls.actors.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.UU;

public class CircleBar extends Actor {
	// vertex 0 is the center, vertex 1 the top middle; the following vertices run clockwise
	static final float COLOR = Color.WHITE.toFloatBits();
	float percent;
	/**
	 * Room for 7 vertices of 5 floats each: x, y, packed color, u, v.
	 */
	float[] vertices = new float[5 * 7];
	/**
	 * A fan around vertex 0, of which only the first count minus 2 triangles are drawn.
	 */
	short[] triangles = new short[]{ 0, 1, 2, 0, 2, 3, 0, 3, 4, 0, 4, 5, 0, 5, 6 };
	int count = 0;
	TextureRegion region;
	Vector2 pos = new Vector2();
	Texture texture;

	float halfWidth, halfHeight;
	float centerX, centerY;
	float uRange, vRange;
	float centerU, centerV;
	float leftX, rightX, topY, bottomY;
	float cornerAngleTR, cornerAngleBR, cornerAngleBL, cornerAngleTL;
	float[] centerPoint, topPoint, topRightPoint, bottomRightPoint, bottomLeftPoint, topLeftPoint;
	boolean isTransformed;

	public CircleBar(TextureRegion region) {
		this.texture = region.getTexture();
		this.region = new TextureRegion(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		halfWidth = region.getRegionWidth() / 2;
		halfHeight = region.getRegionHeight() / 2;
		centerX = region.getRegionX() + halfWidth;
		centerY = region.getRegionY() + halfHeight;
		uRange = region.getU2() - region.getU();
		vRange = region.getV2() - region.getV();
		centerU = uRange / 2 + region.getU();
		centerV = vRange / 2 + region.getV();
		leftX = centerX - halfWidth;
		rightX = centerX + halfWidth;
		topY = centerY + halfHeight;
		bottomY = centerY - halfHeight;
		// Corner angles are measured clockwise from straight up, like percent times 2π; for a
		// square region they are π/4, 3π/4, 5π/4 and 7π/4.
		cornerAngleTR = (float) (Math.PI / 2 - Math.atan2(halfHeight, halfWidth));
		cornerAngleBR = (float) (Math.PI / 2 - Math.atan2(-halfHeight, halfWidth));
		cornerAngleBL = (float) (Math.PI / 2 - Math.atan2(-halfHeight, -halfWidth));
		cornerAngleTL = (float) (2 * Math.PI - (Math.atan2(halfHeight, -halfWidth) - Math.PI / 2));
		centerPoint = new float[]{ centerX, centerY, COLOR, centerU, centerV };
		topPoint = new float[]{ centerX, topY, COLOR, centerU, region.getV() };
		topRightPoint = new float[]{ rightX, topY, COLOR, region.getU2(), region.getV() };
		bottomRightPoint = new float[]{ rightX, bottomY, COLOR, region.getU2(), region.getV2() };
		bottomLeftPoint = new float[]{ leftX, bottomY, COLOR, region.getU(), region.getV2() };
		topLeftPoint = new float[]{ leftX, topY, COLOR, region.getU(), region.getV() };
		setP(0, centerPoint);
		setP(1, topPoint);
	}

	private void setP(int i, float[] p) {
		i = i * 5;
		vertices[i] = p[0];
		vertices[i + 1] = p[1];
		vertices[i + 2] = p[2];
		vertices[i + 3] = p[3];
		vertices[i + 4] = p[4];
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Nothing is drawn at 0; at exactly 1 the whole region is drawn through DU.
		if (count < 1) {
			if (percent != 1) {
				return;
			} else {
				DU.drawTextureByActor(batch, parentAlpha, region, this);
			}
		}
		// Recomputed every frame so the fan follows the actor when it or its parents move.
		setPercent(percent);
		// Ending the caller's batch flushes its pending sprites before the polygon batch draws; it
		// is begun again for the actors that follow.
		batch.end();
		PolygonSpriteBatch polygonBatch = SpineM.getPolygonBatch();
		polygonBatch.begin();
		polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polygonBatch.setTransformMatrix(batch.getTransformMatrix());
		polygonBatch.setShader(batch.getShader());
		// The tint is the batch color times the actor color, with alpha scaled by parentAlpha, and
		// it is written into every active vertex.
		polygonBatch.getColor().set(batch.getColor()).mul(getColor());
		polygonBatch.getColor().a *= parentAlpha;
		float tint = polygonBatch.getColor().toFloatBits();
		for (int i = 0; i < count; i++) {
			vertices[i * 5 + 2] = tint;
		}
		polygonBatch.draw(texture, vertices, 0, count * 5, triangles, 0, (count - 2) * 3);
		polygonBatch.end();
		batch.begin();
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		if (percent < 0) {
			percent = 0;
		} else if (percent > 1) {
			percent = 1;
		}
		this.percent = percent;
		updatePos();
		if (percent == 0 || percent == 1) {
			count = 0;
			return;
		}
		float radian = (float) (percent * 2 * Math.PI);
		float K = (float) Math.tan(radian);
		// The eighth-turn ranges are nominal; the radian checks pick the real edge for non-square
		// regions, e.g. twice as wide as high gives cornerAngleTR about 1.107, so percent 0.15
		// (radian 0.94) stays on the top edge with count 3.
		if (percent <= (0.125f)) {
			if (radian <= cornerAngleTR) {
				updateByCount(3, K);
			} else {
				updateByCount(4, K);
			}
		} else if (percent <= (0.375f)) {
			if (radian <= cornerAngleTR) {
				updateByCount(3, K);
			} else if (radian <= cornerAngleBR) {
				updateByCount(4, K);
			} else {
				updateByCount(5, K);
			}
		} else if (percent <= (0.625f)) {
			if (radian <= cornerAngleBR) {
				updateByCount(4, K);
			} else if (radian <= cornerAngleBL) {
				updateByCount(5, K);
			} else {
				updateByCount(6, K);
			}
		} else if (percent <= (0.875f)) {
			if (radian <= cornerAngleBL) {
				updateByCount(5, K);
			} else if (radian <= cornerAngleTL) {
				updateByCount(6, K);
			} else {
				updateByCount(7, K);
			}
		} else {
			if (radian <= cornerAngleTL) {
				updateByCount(6, K);
			} else {
				updateByCount(7, K);
			}
		}
	}

	void updateByCount(int count, float K) {
		this.count = count;
		// The last vertex is where the ray at the sweep angle meets an edge: x equals halfHeight
		// times the tangent on the top or bottom edge, and y equals halfWidth divided by it on the
		// right or left, with u or v shifted by the same fraction.
		if (count == 3) {
			float x = halfHeight * K;
			// Example: a 100 by 100 region at percent 0.0625 has tangent about 0.414, putting the
			// point 20.7 right of the center on the top edge at centerU plus 0.207 times uRange.
			setP(2, centerX + x, topY, COLOR, centerU + x / region.getRegionWidth() * uRange, topRightPoint[4]);
		} else if (count == 4) {
			float y = halfWidth / K;
			setP(2, topRightPoint);
			// Past π/2 the tangent is negative, so y falls below the center; v grows downward,
			// hence the minus.
			setP(3, rightX, centerY + y, COLOR, topRightPoint[3], centerV - y / region.getRegionHeight() * vRange);
		} else if (count == 5) {
			float x = halfHeight * K;
			setP(2, topRightPoint);
			setP(3, bottomRightPoint);
			setP(4, centerX - x, bottomY, COLOR, centerU - x / region.getRegionWidth() * uRange, bottomRightPoint[4]);
		} else if (count == 6) {
			float y = halfWidth / K;
			setP(2, topRightPoint);
			setP(3, bottomRightPoint);
			setP(4, bottomLeftPoint);
			setP(5, leftX, centerY - y, COLOR, bottomLeftPoint[3], centerV + y / region.getRegionHeight() * vRange);
		} else if (count == 7) {
			float x = halfHeight * K;
			setP(2, topRightPoint);
			setP(3, bottomRightPoint);
			setP(4, bottomLeftPoint);
			setP(5, topLeftPoint);
			setP(6, centerX + x, topY, COLOR, centerU + x / region.getRegionWidth() * uRange, topRightPoint[4]);
		}
	}

	public void updatePos() {
		if (getParent() != null) {
			// With a transformed parent the batch already carries the parent's matrix, so only the
			// actor's own x and y are added; otherwise the center is passed to UU.pos2Stage.
			isTransformed = getParent().isTransform();
		}
		pos.set(halfWidth, halfHeight);
		if (!isTransformed) {
			UU.pos2Stage(this, pos);
		} else {
			pos.add(getX(), getY());
		}
		centerX = pos.x;
		centerY = pos.y;
		leftX = centerX - halfWidth;
		rightX = centerX + halfWidth;
		topY = centerY + halfHeight;
		bottomY = centerY - halfHeight;
		centerPoint[0] = centerX;
		centerPoint[1] = centerY;
		topPoint[0] = centerX;
		topPoint[1] = topY;
		topRightPoint[0] = rightX;
		topRightPoint[1] = topY;
		bottomRightPoint[0] = rightX;
		bottomRightPoint[1] = bottomY;
		bottomLeftPoint[0] = leftX;
		bottomLeftPoint[1] = bottomY;
		topLeftPoint[0] = leftX;
		topLeftPoint[1] = topY;
		setP(0, centerPoint);
		setP(1, topPoint);
	}

	private void setP(int i, float x, float y, float color, float u, float v) {
		i = i * 5;
		vertices[i] = x;
		vertices[i + 1] = y;
		vertices[i + 2] = color;
		vertices[i + 3] = u;
		vertices[i + 4] = v;
	}
}
