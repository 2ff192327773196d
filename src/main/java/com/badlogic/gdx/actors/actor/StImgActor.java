/*
 * Draws one shared texture region at up to two points, each with its own rotation in degrees. Each
 * point is set by setSt1 or setSt2, and a slot that has not been set is skipped.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class StImgActor extends Actor {

	TextureMgr mgr;
	
	TextureRegion stRegion;
	
	/**
	 * The pair (-1, -1) means this slot is empty. Drawing is skipped only when both values are -1,
	 * so a point such as (-1, 40) still draws.
	 */
	float x1 = -1;
	float y1 = -1;
	float r1 = 0;
	
	float x2 = -1;
	float y2 = -1;
	float r2 = 0;
	
	public StImgActor(int ageType) {
		mgr = TextureMgr.getInstance();
		stRegion = mgr.getTexture("images/game/ingameui/worldst1.png");
		setSize(stRegion.getRegionWidth(), stRegion.getRegionHeight());
		
		setOrigin(Align.center);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
		// Taking off half the size centers the region on the stored point, and the centered origin
		// makes it turn about that point. The points are used as given and are not offset by this
		// actor's own position.
		if (x1 != -1 || y1 != -1)
		batch.draw(stRegion, x1 - getWidth()/2f, y1-getHeight()/2f, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, r1);
		
		if (x2 != -1 || y2 != -1)
		batch.draw(stRegion, x2 - getWidth()/2f, y2-getHeight()/2f, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, r2);
	}
	
	public void setSt1(float x, float y, float r) {
		x1 = x;
		y1 = y;
		r1 = r;
	}
	
	public void setSt2(float x, float y, float r) {
		x2 = x;
		y2 = y;
		r2 = r;
	}

	
}
