package com.badlogic.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Frame-by-frame animation of texture regions, sized by its first frame, origin centred. When a
 * non-looping animation ends, the runnable runs once and, with auto-remove, the actor leaves its
 * parent. reset() plays it again from the start.
 */
public class FrameAnimateActor extends Actor {
    private final Animation<TextureRegion> animation;
    private float stateTime;
    private boolean autoRemove;
    private Runnable runnable;
    private boolean finished;

    public FrameAnimateActor(Array<TextureRegion> frames, float frameDuration) {
        animation = new Animation<TextureRegion>(frameDuration, frames);
        TextureRegion first = frames.first();
        setSize(first.getRegionWidth(), first.getRegionHeight());
        setOrigin(Align.center);
    }

    /** Frames cut row by row from one sheet image, each frameWidth x frameHeight. */
    public FrameAnimateActor(String sheetPath, float frameDuration, int frameWidth, int frameHeight) {
        this(splitSheet(TextureMgr.getInstance().getTexture(sheetPath), frameWidth, frameHeight), frameDuration);
    }

    private static Array<TextureRegion> splitSheet(TextureRegion sheet, int frameWidth, int frameHeight) {
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (TextureRegion[] row : sheet.split(frameWidth, frameHeight)) {
            frames.addAll(row);
        }
        return frames;
    }

    /** Frames from the path pattern with the numbers 1 to count. */
    public static FrameAnimateActor createBy(String pattern, int count, float frameDuration) {
        return createBy(pattern, 1, count, frameDuration);
    }

    /** Frames from the path pattern with the numbers from to to, both included. */
    public static FrameAnimateActor createBy(String pattern, int from, int to, float frameDuration) {
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i = from; i <= to; i++) {
            frames.add(TextureMgr.getInstance().getTexture(StringUtil.format(pattern, i)));
        }
        return new FrameAnimateActor(frames, frameDuration);
    }

    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    public void setPlayMode(Animation.PlayMode playMode) {
        animation.setPlayMode(playMode);
    }

    public void setAutoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void reset() {
        stateTime = 0;
        finished = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        if (!finished && animation.isAnimationFinished(stateTime)
                && (animation.getPlayMode() == Animation.PlayMode.NORMAL
                || animation.getPlayMode() == Animation.PlayMode.REVERSED)) {
            finished = true;
            if (runnable != null) {
                runnable.run();
            }
            if (autoRemove) {
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color old = batch.getColor();
        float r = old.r, g = old.g, b = old.b, a = old.a;
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(r, g, b, a);
    }
}
