/*
 * Static shortcuts to the texture, particle and Spine helpers, plus path rules for a skeleton's
 * atlas. The atlas is loaded synchronously through TextureMgr's AssetManager the first time it is
 * asked for and kept there after.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.utils.ParticleU;

/**
 * 资源获取: 贴图, 粒子, Spine 骨骼及其图集.
 * 骨骼 "xx/name.json" 的图集为 "xx/name_texture.atlas", 散图目录为 "xx/name_texture/".
 */
public class RM {

	public static TextureRegion region(String path) {
		return TextureMgr.getInstance().getTexture(path);
	}

	public static SkeletonActorExtend loadSpine(String path) {
		return SpineM.createSkeleton(path);
	}

	public static GParticleActor createParticle(String path) {
		return ParticleU.createPA(path);
	}

	/** 未启动的粒子 */
	public static SParticleActor createParticleS(String path) {
		return new SParticleActor(ParticleU.getPacParticle(path));
	}

	/** 已启动的粒子, 播完是否移除 */
	public static SParticleActor createParticleS(String path, boolean isRemoveAfterComplete) {
		return new SParticleActor(ParticleU.getPacParticle(path), isRemoveAfterComplete);
	}

	/** 所在目录, 带结尾的 "/" */
	public static String getParentPath(String path) {
		// Example: "ui/a/b.png" gives "ui/a/"; a path without '/' gives an empty string.
		return path.substring(0, path.lastIndexOf('/') + 1);
	}

	public static String getSpineAtlasResourceDir(String spinePath) {
		return spineBase(spinePath) + "_texture/";
	}

	public static TextureAtlas getSpineAtlas(String spinePath) {
		String atlas = spineBase(spinePath) + "_texture.atlas";
		AssetManager am = TextureMgr.getInstance().getAssetManager();
		if (!am.isLoaded(atlas, TextureAtlas.class)) {
			am.load(atlas, TextureAtlas.class);
			// finishLoadingAsset blocks until this one atlas is ready, so the get below succeeds
			// right away.
			am.finishLoadingAsset(atlas);
		}
		return am.get(atlas, TextureAtlas.class);
	}

	private static String spineBase(String spinePath) {
		int dot = spinePath.lastIndexOf('.');
		// Strips the extension only when the last dot follows the last slash: "spine/hero.json"
		// gives "spine/hero", while "sp.ine/hero" stays whole.
		return dot > spinePath.lastIndexOf('/') ? spinePath.substring(0, dot) : spinePath;
	}
}
