/*
 * Stacks three snow images into one group. The base image goes in first, and the face and mask are
 * centred over it with the mask on top. Only the face spins.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;

public class SnowBall extends Group {

    Image base;
    Image face;
    Image mask;

    public SnowBall() {

        setTransform(false);

        base = UIUtils.getImage("images/game/balls_append/snow/ice-sonw.png");
        face = UIUtils.getImage("images/game/balls_append/snow/ice-sonw2.png");
        mask = UIUtils.getImage("images/game/balls_append/snow/ice-sonw3.png");

        UU.groupAddSize(this, base);

        addActor(face);
        U.centerBy(face, this);

        addActor(mask);
        U.centerBy(mask, this);

        // Turns 15 degrees every 0.5 s, which is 30 degrees per second, with no end.
        face.addAction(Actions.forever(Actions.rotateBy(15, 0.5f)));
    }
}
