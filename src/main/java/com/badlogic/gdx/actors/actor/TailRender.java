/*
 * Draws a trail that follows the actor as it moves, as a textured ribbon stretched along its
 * recent path. The constructor slices the texture into a strip of count segments. Each act call
 * first pushes the previous position and heading into a fixed-length history, then moves every
 * pair of strip vertices to sit across that history, relative to where the actor is now. Drawing
 * stops the stage batch and uses a shared PolygonSpriteBatch, then restarts the stage batch.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.UU;

public class TailRender extends Actor {

	PolygonRegion polyRegion;
	Vector2[] posCache;
	float[] rotates;
	
	Vector2 lastPos;
	
	float updateDelay;
	
	/**
	 * This is a quarter turn in radians (π/2), so adding or taking it from a heading gives the two
	 * directions at right angles to the motion.
	 */
	static final float ROTATE_OFF = 1.5707964f;
	
	public TailRender(TextureRegion textureRegion, final int count) {
		// The width is set from the region's height, because only the height matters afterwards:
		// half of it is how far each edge of the ribbon sits from the path.
		setSize(textureRegion.getRegionHeight(), textureRegion.getRegionHeight());
		
		U.disTouch(this);
		
		float[] vertices;
		float width = textureRegion.getRegionWidth();
		float height = textureRegion.getRegionHeight();
		
		// two vertices (bottom, top) per segment boundary
		vertices = new float[(2 + (count - 1) * 2 + 2) * 2];
		// With count segments there are count + 1 vertex pairs (bottom and top) and 2 × count
		// triangles. For example, count = 3 gives 16 floats, 8 vertices and 6 triangles.
		short[] triangles = new short[((2 + (count - 1) * 2)) * 3];
		
		vertices[0] = 0;
		vertices[1] = 0;
		vertices[2] = 0;
		vertices[3] = height; 
		vertices[vertices.length - 4] = width;
		vertices[vertices.length - 3] = 0;
		vertices[vertices.length - 2] = width; 
		vertices[vertices.length - 1] = height;
		
		for (int i=0; i<count-1; i++) {
			float gap = 1f/count * (i+1) * width;
			vertices[(2 + i * 2) * 2] = gap;
			vertices[(2 + i * 2) * 2 + 1] = 0;
			vertices[(2 + i * 2) * 2 + 2] = gap;
			vertices[(2 + i * 2) * 2 + 3] = height; 
		}
		
		// triangle strip, alternating winding
		for (int i=0; i<triangles.length/3; i++) {
			// Odd-numbered triangles swap their first two indices so that every triangle in the
			// strip keeps the same winding. For example, triangle 1 is (2, 1, 3) rather than (1,
			// 2, 3).
			if (i % 2 == 0) {
				triangles[i * 3] = (short) i;
				triangles[i * 3 + 1] = (short) (i + 1);
				triangles[i * 3 + 2] = (short) (i + 2);
			} else {
				triangles[i * 3] = (short) (i + 1);
				triangles[i * 3 + 1] = (short) i;
				triangles[i * 3 + 2] = (short) (i + 2);
				
			}
		}
		
		polyRegion = new PolygonRegion(
				textureRegion,
				vertices,
				triangles);
		
		posCache = new Vector2[count];
		rotates = new float[count];
		for (int i=0; i<posCache.length; i++) {
			posCache[i] = new Vector2();
		}
	}
	
	/**
	 * Each vertex pair is rebuilt as two points halfSize away on either side of a path point. The
	 * head pair sits around the actor's current position, and pair i sits around posCache[i]
	 * measured from that position. Nothing is done until the history has been seeded.
	 */
	private void updatePolyVertex() {
		if (lastPos == null)
			return;
		float[] vertices = polyRegion.getVertices();
		int length = posCache.length;
		float halfSize = getHeight()/2;
		
		float kR = MathUtils.atan2(getY() - lastPos.y, getX() - lastPos.x);
		vertices[(length) * 4] = MathUtils.cos(kR+ROTATE_OFF) * halfSize;
		vertices[(length) * 4 + 1] = MathUtils.sin(kR+ROTATE_OFF) * halfSize;
		vertices[(length) * 4 + 2] = MathUtils.cos(kR-ROTATE_OFF) * halfSize;
		vertices[(length) * 4 + 3] = MathUtils.sin(kR-ROTATE_OFF) * halfSize;
		
		for (int i=length - 1; i>=0; i--) {
			Vector2 pos = posCache[i];
			
			float kX = pos.x - getX();
			float kY = pos.y - getY();
			
			kR = rotates[i];
			vertices[i * 4] = MathUtils.cos(kR+ROTATE_OFF) * halfSize + kX;
			vertices[i * 4 + 1] = MathUtils.sin(kR+ROTATE_OFF) * halfSize + kY;
			vertices[i * 4 + 2] = MathUtils.cos(kR-ROTATE_OFF) * halfSize + kX;
			vertices[i * 4 + 3] = MathUtils.sin(kR-ROTATE_OFF) * halfSize + kY;
			
			
		}
		
	}

	private void updatePosLastVertex(float delta) {
		if (lastPos == null) {
			lastPos = new Vector2(getX(), getY());
			for (int i=0; i<posCache.length; i++) {
				posCache[i].set(lastPos);
			}
		}
		
		// A move counts only when the actor is at least 5 units from the last recorded position.
		// While updateDelay is positive, frames without such a move do not shift the history.
		boolean isMove = Vector2.len(getX() - lastPos.x, getY() - lastPos.y) >= 5; 
		if (updateDelay > 0) {
			updateDelay -= delta;
			if (!isMove) {
				return;
			}
		}
		
		// Index 0 holds the oldest sample, so every entry moves one slot toward it and the oldest
		// one is dropped.
		for (int i=0; i<posCache.length-1; i++) {
			Vector2 v = posCache[i];
			v.set(posCache[i + 1]);
			
			rotates[i] = rotates[i + 1];
		}
		// The newest slot gets the previously recorded position, together with the heading from
		// there to the actor's current position.
		posCache[posCache.length - 1].set(lastPos);
		
		rotates[rotates.length - 1] = MathUtils.atan2(getY() - lastPos.y, getX() - lastPos.x);
		
		lastPos.set(getX(), getY());
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The history must be updated before the vertices are rebuilt, because the rebuild reads
		// both posCache and lastPos.
		updatePosLastVertex(delta);
		updatePolyVertex();
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A PolygonRegion needs a PolygonSpriteBatch, so the stage batch is ended here and
		// restarted afterwards. The copied projection and transform matrices keep the trail in the
		// same space as the rest of the stage.
		batch.flush();
		batch.end();
		PolygonSpriteBatch polygonSpriteBatch = UU.getPolygonSpriteBatch();
		polygonSpriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polygonSpriteBatch.setTransformMatrix(batch.getTransformMatrix());
		if (!polygonSpriteBatch.isDrawing())
			polygonSpriteBatch.begin();
		
		polygonSpriteBatch.draw(
				polyRegion, getX(), getY());
		
		polygonSpriteBatch.flush();
		polygonSpriteBatch.end();
		
		batch.begin();
	}
	
}
