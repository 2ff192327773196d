/*
 * Factory helpers for scene2d Image actors and drawables. Textured images take regions from
 * TextureMgr by path and get a centered origin, so scaling and rotation pivot on the middle. Plain
 * colored images stretch the shared white point texture from TextureMgr and tint it through the
 * actor color. getColorPointTexture and getPointTexture instead build a new 1x1 Texture on each
 * call.
 */
package com.badlogic.gdx.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class UIUtils {
    /**
     * Marks a point for layout checks: a 4x4 red square centered on (x, y), moved to the front so
     * its siblings do not cover it.
     */
    public static Image addTestActor(float x, float y, Group parent) {
        Image testImage = getImage(4f, 4f, Color.RED);
        testImage.setPosition(x, y, Align.center);
        parent.addActor(testImage);
        testImage.toFront();
        return testImage;
    }


    public static Image colorLine(Color color, float width, float height) {
        // A white texture tinted by setColor lets one shared texture serve every line color.
        Image i = new Image(TextureMgr.getInstance().getColorPointTexture(Color.WHITE));
        i.setColor(color);
        i.setSize(width, height);
        return i;
    }

    /**
     * Each call allocates a new texture that the caller must dispose; the pixmap is disposed right
     * after because it is no longer needed once the Texture is built from it.
     */
    public static Texture getColorPointTexture(Color color) {
        // 1x1 单色纹理
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture pointTexture = new Texture(pixmap);
        pointTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();
        return pointTexture;
    }

    public static TextureRegionDrawable getDrawable(String path) {
        return new TextureRegionDrawable(TextureMgr.getInstance().getTexture(path));
    }

    public static Image getImage(TextureRegion texture) {
        Image i = new Image(texture);
        i.setOrigin(Align.center);
        return i;
    }

    /**
     * Same as getColorPointTexture(Color.WHITE): a new texture per call, unlike the shared one
     * TextureMgr hands out in colorLine and getImage(width, height).
     */
    public static Texture getPointTexture() {
        return getColorPointTexture(Color.WHITE);
    }

    public static Image getImage(String path) {
        Image i = new Image(TextureMgr.getInstance().getTexture(path));
        i.setOrigin(Align.center);
        return i;
    }

    public static Image getImage(String path, boolean flipX, boolean flipY) {
        TextureRegion texture = TextureMgr.getInstance().getTexture(path);
        // Flipping a new region that wraps the managed one leaves the region TextureMgr returns
        // unflipped for other callers.
        TextureRegion region = new TextureRegion(texture);
        region.flip(flipX, flipY);
        Image i = new Image(region);
        i.setOrigin(Align.center);
        return i;
    }

    public static Image getImage(float width, float height, Color color) {
        // Sizes the white point image first, then tints it; for example getImage(4, 4, Color.RED)
        // gives a 4x4 red square.
        Image i = getImage(width, height);
        i.setColor(color);
        return i;
    }

    /**
     * Uses the shared white point texture from TextureMgr, as colorLine does.
     */
    public static Image getImage(float width, float height) {
        Image i = new Image(TextureMgr.getInstance().getColorPointTexture(Color.WHITE));
        i.setSize(width, height);
        return i;
    }

    /**
     * left, right, top and bottom are the pixel widths of the edges the NinePatch keeps
     * unstretched, so only the middle bands grow when the image is sized to width by height.
     */
    public static Image getImage(String path, float width, float height, int left, int right, int top, int bottom) {
        NinePatch patch = new NinePatch(TextureMgr.getInstance().getTexture(path), left, right, top, bottom);
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(patch);
        Image i = new Image(ninePatchDrawable);
        i.setSize(width, height);
        i.setOrigin(Align.center);
        return i;

    }


}
