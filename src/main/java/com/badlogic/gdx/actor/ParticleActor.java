/*
 * Actor wrapping its own copy of a particle emitter. Each act moves the emitter to the actor's
 * centre in parent coordinates and advances it; draw renders it there. Call start to begin
 * emitting; start or reset clears the finished flag, so onFinish can fire again.
 */
package com.badlogic.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Actor around one emitter (its own copy), run at the actor's centre in its parent. onFinish
 * runs once when the emitter completes.
 */
public class ParticleActor extends Actor {
    private final ParticleEmitter emitter;
    private boolean finished;
    public Runnable onFinish;

    public ParticleActor(ParticleEmitter emitter) {
        this.emitter = new ParticleEmitter(emitter);
        setSize(2, 2);
    }

    public void start() {
        finished = false;
        emitter.start();
    }

    public void reset() {
        finished = false;
        emitter.reset();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        emitter.setPosition(getX(Align.center), getY(Align.center));
        emitter.update(delta);
        // The flag makes onFinish run once per completion, not on every later act.
        if (!finished && emitter.isComplete()) {
            finished = true;
            if (onFinish != null) {
                onFinish.run();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The emitter may change the blend function; the batch's own is restored afterwards.
        int src = batch.getBlendSrcFunc(), dst = batch.getBlendDstFunc();
        emitter.draw(batch);
        batch.setBlendFunction(src, dst);
    }
}
