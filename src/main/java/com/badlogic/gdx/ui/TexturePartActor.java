/*
 * Actor sized to its region that draws one horizontal slice of the region, chosen by setXRange, at
 * that slice's place within the full actor.
 */
package com.badlogic.gdx.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws only an x range of a region, given in percent of its width (0..100), in place.
 */
public class TexturePartActor extends Actor {
    private final TextureRegion region;
    private final TextureRegion part = new TextureRegion();
    private int fromPercent = 0, toPercent = 100;

    public TexturePartActor(TextureRegion region) {
        this.region = region;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public void setXRange(int fromPercent, int toPercent) {
        this.fromPercent = Math.max(0, Math.min(100, fromPercent));
        // toPercent is clamped into fromPercent..100: setXRange(60, 40) gives an empty range, and
        // draw then returns early.
        this.toPercent = Math.max(this.fromPercent, Math.min(100, toPercent));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int rw = region.getRegionWidth();
        // Integer pixels: a width of 200 with range 25..75 gives x0 50 and x1 150, a slice 100
        // pixels wide.
        int x0 = rw * fromPercent / 100, x1 = rw * toPercent / 100;
        if (x1 <= x0) return;
        Color old = batch.getColor();
        // Copied into floats, because the Color object returned by batch.getColor changes when
        // setColor is called.
        float r = old.r, g = old.g, b = old.b, a = old.a;
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        part.setRegion(region, x0, 0, x1 - x0, region.getRegionHeight());
        float sx = getWidth() / rw;
        // x is shifted right by x0*sx and the origin left by the same amount, so scaling and
        // rotation still turn about the actor's own origin.
        batch.draw(part, getX() + x0 * sx, getY(), getOriginX() - x0 * sx, getOriginY(), (x1 - x0) * sx, getHeight(),
                getScaleX(), getScaleY(), getRotation());
        batch.setColor(r, g, b, a);
    }
}
