/*
 * An abstract 60x65 scene2d group that each lost-box type fills with its own visuals, and that
 * clears or leaves its own state through lostConfirmed.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class LostBox extends Group {

    public LostBox() {
        setTransform(false);
        setSize(60, 65);
    }

    public abstract void lostConfirmed();
}
