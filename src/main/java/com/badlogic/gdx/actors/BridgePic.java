/*
 * Renders one bridge segment of a path as an actor whose texture is built off the render thread.
 * The constructor copies the point list, widens the bridge and tunnel index ranges by
 * BALLSIZEHALF_POS (clamped to the list bounds) and then calls buildTexture. A worker task draws a
 * Pixmap with RoadBridgeDrawU2, filling posOff as it does, then posts back to the render thread to
 * upload the texture and size and place the actor. regionLock guards region between that upload
 * and dispose, and isDisposed lets an upload that finishes after dispose free its texture at once.
 */
package com.badlogic.gdx.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ThreadU;
import com.badlogic.gdx.utils.async.AsyncTask;
import com.badlogic.gdx.utils.roaddraw.RoadBridgeDrawU2;

/**
 * 每段桥梁都会有一个这个类实现
 *
 */
public class BridgePic extends Actor implements Disposable {

	static final int BALLSIZEHALF_POS = 15;

	/**
	 * 初始包含BALLSIZEHALF_POS长度
	 */
	int bridgeStartPos,bridgeEndPos;

	//含BALLSIZEHALF_POS
	int tunnelStartPos,tunnelEndPos;

	TextureRegion region;

	Vector2 posOff = new Vector2();

	boolean isDisposed = false;

	Object regionLock = new Object();

	Array<float[]> points;

	public BridgePic(Array<float[]> points,int bridgeStartPos,int bridgeEndPos,
					  int tunnelStartPos,int tunnelEndPos) {

		this.points = new Array<float[]>(points);

		//-BALLSIZEHALF_POS,今后使用方便点，避免在中心点计算
		this.bridgeStartPos = Math.max(0, (bridgeStartPos - BALLSIZEHALF_POS));
		// Clamped to the last index, e.g. 100 points and bridgeEndPos 90 give min(99, 105) = 99.
		this.bridgeEndPos = Math.min(points.size-1, (bridgeEndPos + BALLSIZEHALF_POS));

		//+BALLSIZEHALF_POS,今后使用方便点，避免在中心点计算
		this.tunnelStartPos = Math.max(0, (tunnelStartPos - BALLSIZEHALF_POS));
		this.tunnelEndPos = Math.min(points.size-1, (tunnelEndPos + BALLSIZEHALF_POS));

		// Runs on every construction, so the actor has no region, and draws nothing, until the
		// posted runnable completes.
		buildTexture();
	}

	void buildTexture(){
		ThreadU.exec(new AsyncTask<Void>() {
			@Override
			public Void call() throws Exception {
				try {
					RoadBridgeDrawU2 r = new RoadBridgeDrawU2();
					// Runs on the worker thread; only CPU-side Pixmap work happens here, and
					// posOff is passed in so drawPath can report where the image belongs.
					final Pixmap pixmap = r.drawPath(points, bridgeStartPos, bridgeEndPos, posOff);

					// Texture creation needs the GL context, so the upload is posted to the render
					// thread.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Texture texture = new Texture(pixmap);
							texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
							// The Texture now holds the pixel data, so the Pixmap can be released.
							pixmap.dispose();

							synchronized (regionLock) {
								region = new TextureRegion(texture);
								// Flips vertically so the Pixmap's top-down rows show upright in
								// the y-up stage.
								region.flip(false, true);

								setSize(region.getRegionWidth(), region.getRegionHeight());
								setPosition(posOff.x,posOff.y);
							}
							// If dispose ran before this runnable, region was still null and
							// nothing was freed; this frees the texture just made.
							if(isDisposed){
								dispose();
							}
						}
					});
				} catch (Exception e) {
					// On failure region stays null, so the actor stays invisible.
					e.printStackTrace();
				}
				return null;
			}
		});
	}

	@Override
	public void dispose(){
		synchronized (regionLock) {
			if(region!=null){
				region.getTexture().dispose();
				region = null;
			}
		}
		if(!isDisposed)
			isDisposed = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Skips drawing until the upload runnable has set region.
		if(region!=null)
			DU.drawTextureByActor(batch, parentAlpha, region, this);
	}

	@Override
	public void drawDebug(ShapeRenderer shapes){
		if(getDebug()){
			super.drawDebug(shapes);

			shapes.setColor(Color.ORANGE);
			// Marks the four widened boundary indices: orange and red for the bridge ends, white
			// and light gray for the tunnel ends.
			float[] p = points.get(bridgeStartPos);
			shapes.circle(p[0], p[1], 3);
			shapes.setColor(Color.RED);
			p = points.get(bridgeEndPos);
			shapes.circle(p[0], p[1], 3);

			shapes.setColor(Color.WHITE);
			p = points.get(tunnelStartPos);
			shapes.circle(p[0], p[1], 3);
			shapes.setColor(Color.LIGHT_GRAY);
			p = points.get(tunnelEndPos);
			shapes.circle(p[0], p[1], 3);
		}
	}

	/**
	 * @param posIndex
	 * @param aniPos 两端收缩的点数
	 * @return 是否在隧道的碰撞范围内
	 */
	public boolean isInHitTunnel(int posIndex,int aniPos){
		// Narrows the tunnel range by aniPos at each end, e.g. tunnel 10..50 with aniPos 5 accepts
		// 15..45.
		return posIndex >= tunnelStartPos+aniPos && posIndex <= tunnelEndPos-aniPos;
	}

	public boolean isInTunnel(int posIndex){
		return posIndex >= tunnelStartPos && posIndex <= tunnelEndPos;
	}

	/**
	 * @param posIndex
	 * @return 是否在桥上
	 */
	public boolean isOnBridge(int posIndex){
		// Widens the already widened range again, e.g. an original start of 40 is stored as 25 and
		// this accepts indices from 10.
		return posIndex >= this.bridgeStartPos - BALLSIZEHALF_POS && posIndex <= this.bridgeEndPos + BALLSIZEHALF_POS;
	}
}
