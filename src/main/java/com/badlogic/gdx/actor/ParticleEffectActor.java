package com.badlogic.gdx.actor;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

/**
 * Actor that owns a ParticleEffect, runs it at the actor's centre in its parent and draws it.
 * When the effect completes it counts as stopped and completeCall runs once. An effect takes no
 * touches: a tap goes to what it plays over.
 */
public class ParticleEffectActor extends Actor {
    private final ParticleEffect pe;
    private boolean isStoped;
    public CallBackObj<ParticleEffectActor> completeCall;

    /** Loads the emitters of an effect file; their images come from addSprite. */
    public ParticleEffectActor(String path) {
        pe = new ParticleEffect();
        pe.loadEmitters(TextureMgr.getFileHandle(path));
        setSize(2, 2);
        setTouchable(Touchable.disabled);
    }

    public ParticleEffectActor(ParticleEffect pe) {
        this.pe = pe;
        setSize(2, 2);
        setTouchable(Touchable.disabled);
    }

    public ParticleEffect getParticleEffect() {
        return pe;
    }

    /** Gives every emitter this image. */
    public void addSprite(Sprite sprite) {
        for (ParticleEmitter emitter : pe.getEmitters()) {
            emitter.setSprites(Array.with(sprite));
        }
    }

    public void start() {
        isStoped = false;
        pe.start();
    }

    /** Ends the emission; live particles fade out and the actor leaves its parent after delay. */
    public void stop(float delay) {
        for (ParticleEmitter emitter : pe.getEmitters()) {
            emitter.setContinuous(false);
            emitter.durationTimer = emitter.duration;
        }
        addAction(Actions.delay(delay, Actions.removeActor()));
    }

    public void setLoop(boolean isLoop) {
        for (ParticleEmitter emitter : pe.getEmitters()) {
            emitter.setContinuous(isLoop);
        }
    }

    public boolean isStoped() {
        return isStoped;
    }

    public void setStoped(boolean isStoped) {
        this.isStoped = isStoped;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isStoped) return;
        if (pe.isComplete()) {
            isStoped = true;
            if (completeCall != null) {
                completeCall.call(this);
            }
            return;
        }
        pe.setPosition(getX(Align.center), getY(Align.center));
        pe.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Emitters may switch the blend function; the batch gets its own back afterwards.
        int src = batch.getBlendSrcFunc(), dst = batch.getBlendDstFunc();
        pe.draw(batch);
        batch.setBlendFunction(src, dst);
    }
}
