/*
 * Holds a button's parts as children, can line them up in a centred row, and gives press and
 * disabled feedback. setClick installs one BtnClick listener at a time. It shrinks the group to
 * 95% of its scale on touch-down and restores the remembered scale on touch-up. While the button
 * is untouchable, draw wraps the normal group draw in a grayscale shader.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.utils.Align;

/**
 * Base button: a group around an optional box image (its first child, which sets its size). The
 * click callback gets the button; a press shrinks it a little and plays the button sound. While it
 * is untouchable it is drawn grey, unless setDisableShowGray(false).
 */
public class Btn extends Group {
    private Image box;
    private BtnClick clickListener;
    private boolean disableShowGray = true;

    public Btn() {
        setOrigin(Align.center);
    }

    /**
     * The size is copied from the box once, so resizing the box later does not resize the button.
     */
    public Btn(Image box) {
        this.box = box;
        setSize(box.getWidth(), box.getHeight());
        setOrigin(Align.center);
        addActor(box);
    }

    public <T extends Actor> T add(T actor) {
        addActor(actor);
        return actor;
    }

    /** Adds the actor centred on the button. */
    public <T extends Actor> T addCenter(T actor) {
        addActor(actor);
        actor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        return actor;
    }

    public void centerChilds() {
        centerChilds(5);
    }

    public void centerChilds(Actor... excluded) {
        layoutCenter(5, excluded);
    }

    /** Lines the children up side by side, gap apart, centred on the button; the box stays. */
    public void centerChilds(float gap) {
        layoutCenter(gap);
    }

    /**
     * Adds up the scaled widths of the children it places, then starts at half the width minus
     * half the row span, and sets only x. Example: width 200, children 40 and 60 wide, gap 5: the
     * span is 105, so x is 47.5 and then 92.5.
     */
    private void layoutCenter(float gap, Actor... excluded) {
        float total = 0;
        int count = 0;
        for (Actor child : getChildren()) {
            if (isLaidOut(child, excluded)) {
                total += child.getWidth() * child.getScaleX();
                count++;
            }
        }
        // With nothing to place, stop before the formula uses count - 1 = -1.
        if (count == 0) return;
        float x = getWidth() / 2 - (total + gap * (count - 1)) / 2;
        for (Actor child : getChildren()) {
            if (isLaidOut(child, excluded)) {
                child.setX(x);
                x += child.getWidth() * child.getScaleX() + gap;
            }
        }
    }

    private boolean isLaidOut(Actor child, Actor[] excluded) {
        if (child == box || !child.isVisible()) return false;
        for (Actor a : excluded) {
            if (a == child) return false;
        }
        return true;
    }

    /** Replaces any earlier click callback. */
    public void setClick(final CallBackObj<Actor> click) {
        // Removing the old listener keeps one callback; without this, each setClick would add
        // another.
        if (clickListener != null) {
            removeListener(clickListener);
        }
        clickListener = new BtnClick() {
            float pressScaleX, pressScaleY;
            boolean pressed;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch that the base listener refuses leaves the scale alone.
                if (!super.touchDown(event, x, y, pointer, button)) return false;
                // Remembering the scale at the press lets touchUp restore it exactly, instead of
                // undoing 0.95 by dividing.
                pressScaleX = getScaleX();
                pressScaleY = getScaleY();
                pressed = true;
                setScale(pressScaleX * 0.95f, pressScaleY * 0.95f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The flag restores the scale only after an accepted touchDown, and only once per
                // press.
                if (pressed) {
                    pressed = false;
                    setScale(pressScaleX, pressScaleY);
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(Actor actor) {
                // A null callback still gets the press animation but does nothing on click.
                if (click != null) click.call(Btn.this);
            }
        };
        addListener(clickListener);
    }

    public void setDisableShowGray(boolean disableShowGray) {
        this.disableShowGray = disableShowGray;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (disableShowGray && getTouchable() == Touchable.disabled) {
            ShaderProgram old = batch.getShader();
            // The first flush draws the sprites already batched with the old shader; the second
            // draws the button grey before the old shader comes back.
            batch.flush();
            batch.setShader(GrayscaleShader.grayscaleShader());
            super.draw(batch, parentAlpha);
            batch.flush();
            batch.setShader(old);
        } else {
            super.draw(batch, parentAlpha);
        }
    }
}
