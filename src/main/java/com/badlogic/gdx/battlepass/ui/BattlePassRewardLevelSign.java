/*
 * Shows a battle pass level badge: a background image chosen by the unlocked flag, with the level
 * number or, for index -1, a fixed star image centred on it. The group takes its size from the
 * background. updateLock swaps only the background's drawable, so the badge can change state
 * without being rebuilt.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BattlePassRewardLevelSign extends Group {
    Image levelBox;

    public BattlePassRewardLevelSign(int index, boolean unlocked) {
        setTransform(false);
        if (unlocked) {
            levelBox = UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi.png");
        } else {
            levelBox = UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi2.png");
        }
        UU.groupAddSize(this, levelBox);
        if (index == -1) {
            Image wenhao = UIUtils.getImage("images/ui/actives/battlepass/pass-dangwei0-xingxing.png");
            addActor(wenhao);
            U.centerBy(wenhao, this);
        } else {
            // index is zero-based and the additions run left to right, so index 0 displays "1".
            VLabel lb = UIC.lbBtn(index + 1 + "", 24);
            lb.fillSizeX(34);
            addActor(lb);
            U.centerBy(lb, this);
            lb.moveBy(0,-2);
        }

    }

    public void updateLock(boolean unlocked) {
        if (unlocked) {
            // A fresh image is loaded only for its drawable; the number or star stays as it is.
            levelBox.setDrawable((UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi.png")).getDrawable());
        } else {
            levelBox.setDrawable((UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi2.png")).getDrawable());
        }
    }
}
