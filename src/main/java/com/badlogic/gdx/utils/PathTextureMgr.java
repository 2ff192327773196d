/*
 * Keeps one cached path texture region, built either by drawing a level's path in the background
 * or by loading an image file. Both entry points share lastName and lastPath as a one-slot cache,
 * so loading a different path disposes the texture of the one before it.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncTask;

public class PathTextureMgr {
	private static PathTextureMgr instance;
	TextureRegion lastPath;
	String lastName = "";
	/**
	 * A single worker thread, so path drawings run one at a time in the order they were submitted.
	 */
	private AsyncExecutor executor = new AsyncExecutor(1);

	private PathTextureMgr() {
	}

	public static PathTextureMgr getInstance() {
		if (instance == null) {
			instance = new PathTextureMgr();
		}
		return instance;
	}

	public void autoPathTextureRegion(final Level level, final int innerColor, final int outColor,
			final CallBackObj<TextureRegion> callback) {
		// A repeat request for the same level number is answered at once, on the calling thread,
		// with the cached region.
		final String pathName = "path" + level.getLevelNum();
		if (pathName.equals(lastName)) {
			callback.call(lastPath);
			return;
		}

		executor.submit(new AsyncTask<Void>() {

			@Override
			public Void call() throws Exception {
				final Pixmap pixmap = DrawPath.getInstance().drawPath(level, innerColor, outColor);
				// The pixmap is drawn on the worker thread, but the texture is built on the
				// application thread, where libGDX needs GL objects created; the pixmap is
				// disposed once its pixels are uploaded.
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						Texture texture = new Texture(pixmap);
						pixmap.dispose();
						texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
						TextureRegion textureRegion = new TextureRegion(texture);
						// The old texture is disposed before the new region takes the slot, so a
						// region handed out earlier can no longer be drawn.
						if (lastPath != null) {
							lastName = "";
							lastPath.getTexture().dispose();
						}
						lastName = pathName;
						lastPath = textureRegion;
						callback.call(lastPath);
					}
				});
				return null;
			}

		});
	}

	public TextureRegion getPathTextureRegion(String name) {
		if (name.equals(lastName)) {
			return lastPath;
		}

		FileHandle file = TextureMgr.getFileHandle(name);
		// Returns null when there is no handle or no file, and leaves the cache as it was.
		if (file == null || !file.exists()) {
			return null;
		}
		Texture texture = new Texture(file);
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		TextureRegion textureRegion = new TextureRegion(texture);
		if (lastPath != null) {
			lastName = "";
			lastPath.getTexture().dispose();
		}
		lastName = name;
		lastPath = textureRegion;
		return lastPath;
	}
}
