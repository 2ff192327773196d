/*
 * Renders one route segment as a full-screen actor whose texture is built off the render thread. A
 * worker task draws a Pixmap with RoadDrawU2, then posts to the render thread to upload it as a
 * linear-filtered texture, flip it and fade the actor in over 0.2 seconds. regionLock guards
 * roadRegion between that upload and dispose. isDisposed lets an upload that finishes after
 * dispose free its texture right away.
 */
package com.badlogic.gdx.actors;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ThreadU;
import com.badlogic.gdx.utils.async.AsyncTask;
import com.badlogic.gdx.utils.roaddraw.RoadDrawU2;

/**
 * 每段线路都会有一个这个类实现
 *
 */
public class RoadPic extends Actor implements Disposable {

	TextureRegion roadRegion;

	boolean isDisposed;

	Object regionLock = new Object();

	public RoadPic(final Array<float[]> points) {

		// Sized to the full game area, CooYoGame.W by CooYoGame.H, since the drawn path uses
		// whole-screen coordinates.
		setSize(CooYoGame.W, CooYoGame.H);

        ThreadU.exec(new AsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    RoadDrawU2 r = new RoadDrawU2();
					final Pixmap pixmap = r.drawPath(points);

					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// Texture creation needs the GL context, which is why this runs in the
							// posted runnable and not on the worker.
							Texture texture = new Texture(pixmap);
							texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
							pixmap.dispose();

							synchronized (regionLock) {
								roadRegion = new TextureRegion(texture);
								roadRegion.flip(false, true);
							}

							// Starts transparent so the road fades in once its texture exists.
							getColor().a = 0;
							addAction(Actions.fadeIn(.2f));

							// dispose may have run before the texture existed; this frees the new
							// texture at once.
							if(isDisposed){
								dispose();
							}
						}
					});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
	}
	
	@Override
	public synchronized void dispose(){
		synchronized (regionLock) {
			if(roadRegion!=null){
				roadRegion.getTexture().dispose();
				roadRegion = null;
			}
		}
		if(!isDisposed)
			isDisposed = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(roadRegion!=null)
			DU.drawTextureByActor(batch, parentAlpha, roadRegion, this);
	}
}
