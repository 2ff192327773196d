package com.badlogic.gdx.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draw helpers for actors that draw their own regions.
 */
public class DU {
    private static final Color tmpColor = new Color();

    /** Draws region with the actor's position, size, origin, scale, rotation and colour. */
    public static void drawTextureByActor(Batch batch, float parentAlpha, TextureRegion region, Actor actor) {
        drawTextureByActor(batch, parentAlpha, region, actor, null);
    }

    /**
     * As above, with the region drawn beyond the actor's bounds by overflows {left, right, top,
     * bottom}; null means none.
     */
    public static void drawTextureByActor(Batch batch, float parentAlpha, TextureRegion region, Actor actor,
                                          float[] overflows) {
        if (region == null) return;
        float l = 0, r = 0, t = 0, b = 0;
        if (overflows != null) {
            l = overflows[0];
            r = overflows[1];
            t = overflows[2];
            b = overflows[3];
        }
        Color old = tmpColor.set(batch.getColor());
        Color c = actor.getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(region, actor.getX() - l, actor.getY() - b, actor.getOriginX() + l, actor.getOriginY() + b,
                actor.getWidth() + l + r, actor.getHeight() + t + b, actor.getScaleX(), actor.getScaleY(),
                actor.getRotation());
        batch.setColor(old);
    }

    /** Batch.draw(Texture, ...) tinted with color at parentAlpha; the batch colour is restored. */
    public static void drawTexture(Batch batch, float parentAlpha, Texture texture, Color color, float x, float y,
                                   float originX, float originY, float width, float height, float scaleX,
                                   float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
                                   boolean flipX, boolean flipY) {
        Color old = tmpColor.set(batch.getColor());
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
                srcHeight, flipX, flipY);
        batch.setColor(old);
    }

    /** Additive blending, for highlights drawn over the normal image. */
    public static void drawBlendOn(Batch batch) {
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    }

    /** Back to normal alpha blending. */
    public static void drawBlendOff(Batch batch) {
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
