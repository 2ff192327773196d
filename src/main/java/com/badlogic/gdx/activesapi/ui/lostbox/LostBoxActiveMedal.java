/*
 * Builds a lost box that shows the medal icon earned so far on a qualifying level, with a cross
 * marker over its corner. Only medal values of 2 or more produce a box, and lostConfirmed does
 * nothing, so this class leaves medal state as it is.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.medal.ActiveMedalM;

import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.GameStage;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class LostBoxActiveMedal extends LostBox {

    public LostBoxActiveMedal(int medal) {
        Image tips = ActiveMedalM.getIconByMedal(medal);
        addActor(tips);
        UiUtils.fitIn(tips, getWidth(), getHeight());
        ActorUtils.centerIn(tips, this);

        Actor cancel = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
        UiUtils.fitHeight(cancel, 30, false);
        addActor(cancel);
        // The cross's bottom-right corner sits at x = 68, y = -8, just outside the box's
        // bottom-right edge.
        cancel.setPosition(getWidth() + 8, -8, Align.bottomRight);
    }


    public static LostBoxActiveMedal checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        Level levelData = levelStage.level;
        if (!ActiveMedalM.isValidLevel(levelData)) {
            return null;
        }
        int medal = ActiveMedalM.getLevelMedal(levelData);
        // Medal values below 2, including 0 and negatives, return null.
        if (medal < 2) {
            return null;
        }
        return new LostBoxActiveMedal(medal);
    }

    @Override
    public void lostConfirmed() {

    }
}
