/*
 * Buttons that pair a coin icon with an amount label; the amount constructors shrink the label to
 * fit, then recentre icon and text with a gap of 10.
 */
package com.badlogic.gdx.actors.baseui.dlc;

import com.badlogic.gdx.util.U;

public class BtnCoin extends BtnIconLabel {
    public BtnCoin(float width, int coin) {
        super(width, "images/ui/c/tongyong-jinbi.png");
        setText(coin);
        U.resizeLabel(lbTxt);
        centerChilds(10);
    }
    public BtnCoin() {
        super(200, "images/ui/c/tongyong-jinbi.png");
    }

    public BtnCoin(int coin) {
        this(200, coin);
    }
}
