package com.badlogic.gdx.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Holds one VLabel in a transformed group of the label's size, so the label can be scaled and
 * rotated around the group's origin.
 */
public class SLabel extends Group {
    private final VLabel label;

    public SLabel(VLabel label) {
        this.label = label;
        setSize(label.getWidth(), label.getHeight());
        label.setPosition(0, 0);
        addActor(label);
    }

    public VLabel getLabel() {
        return label;
    }
}
