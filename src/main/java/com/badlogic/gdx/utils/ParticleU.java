/*
 * Builds particle actors and effects from effect file paths. A lazily created singleton keeps a
 * pool of loaded effects keyed by path, so each path is parsed from disk once and later requests
 * reuse it. Callers receive new PacParticleEffect objects built from the pooled one. The two actor
 * factories pass LIMIT_PARTICLE_MAX_MULT to limitSetMaxParticleCount after building the actor.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.manager.PacParticleEffect;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.RM;

import java.util.HashMap;
import java.util.Map;

public class ParticleU {

	public static final float LIMIT_PARTICLE_MAX_MULT = 0.5f;
	private static ParticleU instance;
	private Map<String, PacParticleEffect> pool;

	/**
	 * The first request for a path loads it, using the path's parent directory as the asset base,
	 * and caches it. Every call, including the first, returns a new PacParticleEffect built from
	 * the cached one rather than the cached instance itself.
	 */
	private PacParticleEffect _get(String path) {
		PacParticleEffect effect = pool.get(path);
		if(effect == null) {
			effect = new PacParticleEffect();
			effect.load(TextureMgr.getFileHandle(path), RM.getParentPath(path));
			pool.put(path, effect);
		}
		return new PacParticleEffect(effect);
	}

	public static GParticleActor createPA(String path) {
		GParticleActor particleEffectActor = new GParticleActor(getInstance()._get(path));
		limitSetMaxParticleCount(particleEffectActor.getParticleEffect(), LIMIT_PARTICLE_MAX_MULT);
		return particleEffectActor;
	}

	public static ParticleEffectActor createParticleActor(String path) {
		ParticleEffectActor particleEffectActor = new ParticleEffectActor(getInstance()._get(path));
		limitSetMaxParticleCount(particleEffectActor.getParticleEffect(), LIMIT_PARTICLE_MAX_MULT);
		return particleEffectActor;
	}

	public static PacParticleEffect getPacParticle(String path) {
		return getInstance()._get(path);
	}

	public static void limitSetMaxParticleCount(ParticleEffect particleEffect, float mult) {
	}

	/**
	 * Created on first use by whichever factory method runs first; the pool lives as long as the
	 * class.
	 */
	private static ParticleU getInstance() {
		if(instance == null) {
			instance = new ParticleU();
		}
		return instance;
	}

	private ParticleU() {
		pool = new HashMap<String, PacParticleEffect>();
	}

}
