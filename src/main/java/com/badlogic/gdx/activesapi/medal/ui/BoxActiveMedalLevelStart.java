/*
 * Builds the start banner for a medal game, with a medal picture and a text line chosen by quality
 * over a fixed background.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class BoxActiveMedalLevelStart extends Group {
    public BoxActiveMedalLevelStart(int medalQuality) {
        setTransform(false);

        Actor def = UIUtils.getImage("images/ui/actives/medal/pai-paihang-jindudi.png", 610, 95, 140, 140, 0, 0);
        addActor(def);
        setSize(def.getWidth(), def.getHeight());

        Image pic;
        String txt;
        // Quality 0 gives the gold picture and text and 1 gives the silver. Any other value,
        // including negative ones, falls through to the third picture and text.
        if (medalQuality == 0) {
            pic = UIUtils.getImage("images/ui/actives/medal/pai-icon-jin.png");
            txt = R.strings.medalGameStartGold;
        } else if (medalQuality == 1) {
            pic = UIUtils.getImage("images/ui/actives/medal/pai-icon-yin2.png");
            txt = R.strings.medalGameStartSliver;
        } else {
            pic = UIUtils.getImage("images/ui/actives/medal/pai-icon-tong3.png");
            txt = R.strings.medalGameStartOther;
        }
        pic.setSize(65, 65);
        pic.setScaling(Scaling.fit);
        addActor(pic);
        // The icon sits at a fixed point near the left of the banner, level with the label at y =
        // 50.
        pic.setPosition(85, 50, Align.center);

        VLabel lb = LBUtils.getBoldVLabel(txt, Align.center, 0.6f, UiUtils.newColor(255f, 253f, 132f));
        UiHelper.fitLabel(lb, 440, 70, 0.5f);
        addActor(lb);
        // The label is centred 30 units to the right of the banner's middle, which leaves room for
        // the icon on its left.
        lb.setPosition(getWidth() / 2f + 30, 50, Align.center);
    }
}
