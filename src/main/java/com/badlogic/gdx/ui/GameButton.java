package com.badlogic.gdx.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Image button with an id: the image is its first child and sets its size. A press greys it and
 * plays the click sound; a release on it reports this button to the OnClickListener.
 */
public class GameButton extends Group implements IClickable {
    private final String id;
    private final String sound;

    public GameButton(TextureRegion region, String id, String sound) {
        this(new Image(region), id, sound);
    }

    public GameButton(TextureRegion region, String id) {
        this(region, id, R.sound.button);
    }

    public GameButton(String path, String id) {
        this(TextureMgr.getInstance().getTexture(path), id, R.sound.button);
    }

    /** A nine-patch image of the given size, cut left, right, top and bottom. */
    public GameButton(String path, String id, String sound, float width, float height, int left, int right, int top,
                      int bottom) {
        this(ninePatch(path, width, height, left, right, top, bottom), id, sound);
    }

    private static Image ninePatch(String path, float width, float height, int left, int right, int top, int bottom) {
        NinePatch patch = new NinePatch(TextureMgr.getInstance().getTexture(path), left, right, top, bottom);
        Image image = new Image(new NinePatchDrawable(patch));
        image.setSize(width, height);
        return image;
    }

    private GameButton(Actor image, String id, String sound) {
        this.id = id;
        this.sound = sound;
        setSize(image.getWidth(), image.getHeight());
        addActor(image);
    }

    /** Replaces any earlier listener. */
    public void setOnClickListener(OnClickListener listener) {
        clearListeners();
        addListener(new ColorChangeTouchListener(this, listener, sound));
    }

    @Override
    public String getId() {
        return id;
    }
}
