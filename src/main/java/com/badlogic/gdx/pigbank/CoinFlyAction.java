/*
 * Launches the ten-coin burst of the bank animation. Each call spawns ten coin images over the
 * source coin icon and sends them, 0.1 s apart, to the bank icon's centre. There a
 * CoinArriveAction lowers the shared remaining count, and then the coin fades and is removed. The
 * remaining field is the only mutable state, and those arrival actions write it.
 */
package com.badlogic.gdx.pigbank;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.Align;

class CoinFlyAction extends CallAction {
    final int amount;
    final Group group;
    final Image coinImage;
    final Image bankIcon;
    final int step;
    final VLabel label;
    /**
     * Starts at amount; with amount 200 and step 20, the ten arrivals count it down to 0.
     */
    int remaining;

    CoinFlyAction(int amount, Group group, Image coinImage, Image bankIcon, int step, VLabel label) {
        this.amount = amount;
        this.group = group;
        this.coinImage = coinImage;
        this.bankIcon = bankIcon;
        this.step = step;
        this.label = label;
        remaining = amount;
    }

    @Override
    public void call() {
        for (int i = 0; i < 10; i++) {
            Actor e = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
            UU.resizeByHeight(e, 70, true);
            group.addActor(e);
            U.centerTo(e, coinImage);
            // Index 1 places the coin just above the mask at index 0 and beneath the bank icon,
            // coin icon and label, so coins slide under the icon.
            e.setZIndex(1);
            e.addAction(Actions.sequence(Actions.delay(i*0.1f),
                    Actions.moveToAligned(bankIcon.getX(Align.center), bankIcon.getY(Align.center), Align.center, 0.2f),
                    new CoinArriveAction(this),
                    Actions.fadeOut(0.1f),
                    Actions.removeActor()));
        }
    }
}
