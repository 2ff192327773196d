/*
 * Wraps a BackgroundDrawerSkin2 of the same size in an untransformed group, passing the haveYZ
 * flag straight through.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BackgroundDrawer extends Group {
    public BackgroundDrawer(float totalWidth, float totalHeight, boolean haveYZ) {
        setTransform(false);
        setSize(totalWidth, totalHeight);

        addActor(new BackgroundDrawerSkin2(totalWidth, totalHeight, haveYZ));
    }
}
