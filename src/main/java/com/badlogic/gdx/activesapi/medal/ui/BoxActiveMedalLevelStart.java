package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.utils.Align;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.Curve;
import unnamed.FontLabels;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.Label;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class BoxActiveMedalLevelStart extends ActorGroup {
    public BoxActiveMedalLevelStart(int medalQuality) {
        setTransform(false);

        Actor def = ImageFactory.createNinePatch("images/ui/actives/medal/pai-paihang-jindudi.png", 610, 95, 140, 140, 0, 0);
        addActor(def);
        setSize(def.getWidth(), def.getHeight());

        ImageActor pic;
        String txt;
        // Quality 0 is gold and 1 is silver. Any other value gets the third icon and the
        // medalGameStartOther text.
        if (medalQuality == 0) {
            pic = ImageFactory.createImage("images/ui/actives/medal/pai-icon-jin.png");
            txt = R.strings.medalGameStartGold;
        } else if (medalQuality == 1) {
            pic = ImageFactory.createImage("images/ui/actives/medal/pai-icon-yin2.png");
            txt = R.strings.medalGameStartSliver;
        } else {
            pic = ImageFactory.createImage("images/ui/actives/medal/pai-icon-tong3.png");
            txt = R.strings.medalGameStartOther;
        }
        pic.setSize(65, 65);
        pic.setCurve(Curve.EASE_0);
        addActor(pic);
        pic.setPosition(85, 50, Align.center);

        Label lb = FontLabels.createColoredLabel(0.6f, Align.center, UiUtils.newColor(255f, 253f, 132f), txt);
        UiHelper.fitLabel(lb, 440, 70, 0.5f);
        addActor(lb);
        // Centered 30 right of middle to clear the icon at x 85.
        lb.setPosition(getWidth() / 2f + 30, 50, Align.center);
    }
}
