package com.badlogic.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Progress bar drawn from one region: the left part (Horizon) or the bottom part (Vertical) of the
 * region, as long as the percent says. With animation the shown percent moves to the new value
 * over the animation delay.
 */
public class HpBar extends Actor {

    public enum BarType {
        Horizon, Vertical
    }

    private final TextureRegion region;
    private final TextureRegion part = new TextureRegion();
    private final BarType type;
    private float percent;
    private float targetPercent;
    private float speed;
    private float animationDelay = 0.5f;

    public HpBar(TextureRegion region, BarType type) {
        this.region = region;
        this.type = type;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public void setAnimationDelay(float animationDelay) {
        this.animationDelay = animationDelay;
    }

    public void setPercent(float percent) {
        setPercent(percent, false);
    }

    /**
     * Clamps to 0..1. With isAnimation the shown percent moves there over the animation delay;
     * otherwise it jumps.
     */
    public void setPercent(float percent, boolean isAnimation) {
        targetPercent = MathUtils.clamp(percent, 0, 1);
        if (isAnimation && animationDelay > 0) {
            speed = Math.abs(targetPercent - this.percent) / animationDelay;
        } else {
            this.percent = targetPercent;
        }
    }

    /** The percent shown now, which runs behind the target while animating. */
    public float getPercent() {
        return percent;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (percent != targetPercent) {
            float step = speed * delta;
            if (Math.abs(targetPercent - percent) <= step) {
                percent = targetPercent;
            } else {
                percent += Math.signum(targetPercent - percent) * step;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (percent <= 0) return;
        Color old = batch.getColor();
        float r = old.r, g = old.g, b = old.b, a = old.a;
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        int rw = region.getRegionWidth(), rh = region.getRegionHeight();
        if (type == BarType.Horizon) {
            int w = Math.round(rw * percent);
            part.setRegion(region, 0, 0, w, rh);
            batch.draw(part, getX(), getY(), getOriginX(), getOriginY(), getWidth() * w / rw, getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        } else {
            int h = Math.round(rh * percent);
            part.setRegion(region, 0, rh - h, rw, h);
            batch.draw(part, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight() * h / rh,
                    getScaleX(), getScaleY(), getRotation());
        }
        batch.setColor(r, g, b, a);
    }
}
