/*
 * Page indicator dot that switches between an on image and an off image. The on image is added on
 * top, so setSignOn must be called to get a clean state.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;

public class PageSignBtn extends Group {
    Image picOn, picOff;

    public PageSignBtn() {
        setTransform(false);
        picOn = UIUtils.getImage("images/ui/game/reviverate/lunhuna-icon1.png");
        picOff = UIUtils.getImage("images/ui/game/reviverate/lunhuna-icon2.png");
        UU.groupAddSize(this, picOff);
        addActor(picOn);
    }

    /**
     * Shows exactly one of the two images.
     */
    public void setSignOn(boolean on) {
        picOff.setVisible(!on);
        picOn.setVisible(on);
    }
}
