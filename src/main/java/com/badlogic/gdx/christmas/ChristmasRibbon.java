/*
 * Builds a decorative strip with two bells at the ends and two ribbon images mirrored around the
 * centre. The constructor loads the images, stacks the ribbons under the bells and flips the
 * right-hand pair with a negative x scale. sizeChanged then lays everything out from the group's
 * current width, so the layout only changes when the group's size is set.
 */
package com.badlogic.gdx.christmas;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class ChristmasRibbon extends Group {

    public Image ring1;
    public Image ring2;
    public Image ribbon1;
    public Image ribbon2;

    float ribbonWH;

    public ChristmasRibbon() {
        setTransform(false);
        ring1 = UIUtils.getImage("images/ui/crismas/kaimen-lingdang.png");
        ring2 = UIUtils.getImage("images/ui/crismas/kaimen-lingdang.png");
        ribbon1 = UIUtils.getImage("images/ui/crismas/hdcaidai.png");
        ribbon2 = UIUtils.getImage("images/ui/crismas/hdcaidai.png");
        ribbon1.setOrigin(Align.top);
        ribbon2.setOrigin(Align.top);

        addActor(ribbon1);
        addActor(ribbon2);
        addActor(ring1);
        addActor(ring2);
        ring2.setScaleX(-1);
        ribbon2.setScaleX(-1);

        // Height-to-width ratio of the ribbon texture, taken before any resize so that sizeChanged
        // can keep the aspect ratio.
        ribbonWH = ribbon1.getHeight() / ribbon1.getWidth();
    }

    @Override
    protected void sizeChanged() {

        // The bells hang from the top edge at the two ends, at x 0 and at the full width.
        ring1.setPosition(0, 0, Align.top);
        ring2.setPosition(getWidth(), 0, Align.top);

        // Each ribbon takes half the width: a width of 400 gives 200-wide ribbons with height 200
        // times the ratio, the left one ending at x 200 and the right one starting there.
        float cellWith = getWidth() / 2;
        ribbon1.setSize(cellWith, ribbonWH * cellWith);
        ribbon2.setSize(cellWith, ribbon1.getHeight());

        ribbon1.setPosition(cellWith, 0, Align.top | Align.right);
        ribbon2.setPosition(cellWith, 0, Align.top | Align.left);
        ribbon2.setOrigin(Align.top);

    }
}
