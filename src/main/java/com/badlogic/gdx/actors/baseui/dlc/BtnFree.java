/*
 * Builds a button that shows a fixed icon, the localized free text and an ad badge pinned to its
 * top-left corner. Both constructors let BtnIconLabel lay out the box and icon, then call
 * initBase, which sets the text, gives the label a fixed box, recentres icon and label together
 * and adds the badge.
 */
package com.badlogic.gdx.actors.baseui.dlc;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class BtnFree extends BtnIconLabel {
    public BtnFree() {
        this(200);
    }

    public BtnFree(float width) {
        super(width, "images/ui/game/reviverate/baoxiang-shiping.png");
        initBase();
    }

    private void initBase() {
        setText(R.strings.free);
        // The label gets its fixed 80 by 32 box before centring, so the horizontal layout below
        // works from that size rather than from the text's own width.
        lbTxt.resetSizeFill(80,32);
        lbTxt.setAlignment(Align.center);
        lbTxt.setY(getHeight()/2,Align.center);
        UU.layoutHCenterChild(getWidth()/2,5,icon,lbTxt);


        adSign = add(UIUtils.getImage("images/ui/c/adjiaobiao.png"));
        // The badge is scaled down only when it is taller than half the button: a 60-high badge on
        // an 80-high button becomes 40 high, while a 30-high badge keeps its size.
        if (adSign.getHeight()/getHeight() > 0.5f){
            UU.resizeByHeight(adSign, getHeight() * 0.5f);
        }
        adSign.setPosition(1, getHeight() - 1, Align.topLeft);
    }

    public void centerLayout() {
        super.centerChilds(adSign);
    }

    public Image adSign;

    public BtnFree(float width, float height, float iconWidth) {
        super(width, height, "images/ui/game/reviverate/baoxiang-shiping.png", iconWidth);
        initBase();
    }
}
