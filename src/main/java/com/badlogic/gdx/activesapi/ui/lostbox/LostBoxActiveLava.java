/*
 * Builds a lava-activity lost box from an entry icon, a cross marker and a passed-count fraction
 * out of 10. It is shown whenever the current level counts for the activity. The count is read
 * from a stored int preference, and lostConfirmed changes nothing, so this class never resets that
 * count.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.lava.ActiveLavaM;

import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.screens.GameStage;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class LostBoxActiveLava extends LostBox {

    public LostBoxActiveLava(int passedCount) {
        Image tips = UIUtils.getImage("images/ui/actives/lava/lava-iconrukou.png");
        addActor(tips);
        // Fitting runs after addActor and uses the 60x65 size set by LostBox, so the icon is
        // scaled to that box before it is centered.
        UiUtils.fitIn(tips, getWidth(), getHeight());
        ActorUtils.centerIn(tips, this);

        Actor cancel = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
        UiUtils.fitHeight(cancel, 30, false);
        addActor(cancel);
        // Anchors the cross's bottom-right corner at x = 70, y = -8, so it hangs past the box's
        // right and bottom edges.
        cancel.setPosition(getWidth() + 10, -8, Align.bottomRight);

        // The denominator is fixed at 10; with 3 passed levels the label reads 3/10.
        Actor fraction = UiHelper.createSubLabel(passedCount + "/" + 10);
        addActor(fraction);
        fraction.setPosition(getWidth() / 2f - 8, -5, Align.bottom);
    }


    public static LostBoxActiveLava checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        if (!ActiveLavaM.isValidLevel(levelStage.level)) {
            return null;
        }
        IntPref handler = ActiveLavaM.getActiveData().sdLvPassed();
        // Reads the stored value and falls back to the handler's own default when none is saved.
        int num = handler.get(handler.defaultValue);
        return new LostBoxActiveLava(num);
    }

    @Override
    public void lostConfirmed() {
    }
}
