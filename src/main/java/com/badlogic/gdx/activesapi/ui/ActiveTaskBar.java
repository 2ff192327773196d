/*
 * Builds a progress widget from three images: a box background that sets the group's size, a fill
 * bar centred on it, an icon straddling its left edge, and a centred text label. updateBar sets
 * the fill fraction and the "current/max" text together, so the two stay in step.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import com.badlogic.gdx.mgr.RM;
import unnamed.UiUtils;

public class ActiveTaskBar extends Group {

    public FillImage bar;
    public VLabel lbTxt;
    public Image icon;
    public Image box;

    public ActiveTaskBar(String iconImg, String boxImg, String barImg) {
        setTransform(false);
        addActor(box = UIUtils.getImage(boxImg));
        setSize(box.getWidth(), box.getHeight());

        bar = new FillImage(RM.region(barImg), 2);
        addActor(bar);
        ActorUtils.centerIn(bar, this);

        icon = UIUtils.getImage(iconImg);
        // Icon height is the box height plus 30/46 of it, so a 46-pixel box gives a 76-pixel icon
        // that overhangs it above and below.
        UiUtils.fitHeight(icon, getHeight() / 46f * 30f + getHeight(), false);

        addActor(icon);
        icon.setPosition(0, getHeight() / 2, Align.center);

        lbTxt = LabelFactory.createLabel("--/--", getHeight() - 10, Color.WHITE, Color.BLACK, Align.center);

        addActor(lbTxt);
        ActorUtils.centerIn(lbTxt, this);
    }

    public void updateBar(int current, int max) {
        // The cast makes this a float division, so 3 of 4 gives 0.75 rather than 0.
        bar.setProgress((float) current / max, true);
        lbTxt.setText(current + "/" + max);
    }

}
