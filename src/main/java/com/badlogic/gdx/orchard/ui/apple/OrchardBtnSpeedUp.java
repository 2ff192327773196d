/*
 * Builds the coin-priced speed-up button that sits inside the speed-up popup: a button image with
 * a right-aligned coin icon and a bold cost label laid out beside it. `updateCost` turns the
 * apple's remaining-growth fraction into a coin price through `OrchardM`, keeps it in `lastCost`
 * and shows it. The click handler passes that stored price to the owning
 * `OrchardTreeApple.costSpeedUp`, so the amount charged is whatever the label last showed. The
 * whole group hides once the apple is ripe.
 */
package com.badlogic.gdx.orchard.ui.apple;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

public class OrchardBtnSpeedUp extends Group {
    public final OrchardTreeApple apple;

    private GameButton btnSpeed;
    protected VLabel lbSpeedCost;

    protected final Color fontColor = UU.color(255f, 254f, 213f);
    protected final Color borderColor = UU.color(46f, 85f, 0f);
    /**
     * Price from the latest `updateCost` call; it stays 0 until that first call, and `costSpeedUp`
     * ignores a cost of 0 or less.
     */
    protected int lastCost;

    public OrchardBtnSpeedUp(OrchardTreeApple appleArg) {
        this.setTransform(false);
        apple = appleArg;
        initNoVIPBtns();

        updateShow(apple.isRed());
    }

    private GameButton createShortBtn(VLabel lb) {
        GameButton btn = new GameButton("images/ui/fruit/gy-guozianniu.png", "");

        Actor coin = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
        UU.resizeByHeight(coin, 20f);
        btn.addActor(coin);
        // Pins the coin's right edge 6 units inside the button, centred vertically.
        coin.setPosition(btn.getWidth() - 6, btn.getHeight() / 2, Align.right);

        btn.addActor(lb);
        UU.LayoutHofChildWidth(70f, btn.getWidth() / 2, btn.getHeight() / 2, lb, coin);
        UU.distouchChilds(btn);
        return btn;
    }

    private void initNoVIPBtns() {
        lbSpeedCost = LBU.lbBold("999", 18f, fontColor, borderColor);
        btnSpeed = createShortBtn(lbSpeedCost);
        this.addActor(btnSpeed);
        // The group has no size set yet, so its width is the default and the button's
        // bottom-centre lands about at the group origin, 4 units below it.
        btnSpeed.setPosition(getWidth() / 2 - 1, -4, Align.bottom);

        btnSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable v) {
                // Charges the cached price rather than recomputing it, so the player pays what the
                // label shows.
                apple.costSpeedUp(lastCost);
            }
        });
    }

    /**
     * `remainPer0To1` is the share of growth time still left, as the popup computes it. For
     * example, 0.25 means a quarter of the time remains.
     */
    public void updateCost(float remainPer0To1) {
        int cost = OrchardM.coinCostSpeedUp(remainPer0To1);
        lastCost = cost;
        lbSpeedCost.setText(cost);
    }

    /**
     * Visible only while the apple is still growing.
     */
    public void updateShow(boolean appleIsRed) {
        this.setVisible(!appleIsRed);
    }
}
