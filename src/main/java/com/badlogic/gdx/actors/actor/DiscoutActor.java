/*
 * Builds a badge from a background image plus a bold text label rotated 53 degrees about its own
 * centre at point (25,59) of the badge. The label sits in a group sized to the label itself, so
 * the rotation turns the text about its centre.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;

public class DiscoutActor extends Group {
    private Image bg;

    public DiscoutActor(String value) {
        bg = UIUtils.getImage("images/ui/sell/shop/hongse-jiaobiao.png");
        addActor(bg);

        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(Align.center);

        Group ll = new Group();

        Actor labelActor = LBUtils.getBoldInfoVLabel(value,Align.center,0.6f);
        ll.addActor(labelActor);
        ll.setSize(labelActor.getWidth(),labelActor.getHeight());
        ll.setPosition(25,59,Align.center);
        ll.setOrigin(Align.center);
        ll.setRotation(53);
        addActor(ll);
    }
}
