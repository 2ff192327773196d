/*
 * Builds a scarab lost box from a spine animation pose that matches the current scarab level. It
 * is shown when the level qualifies, the scarab feature is valid and the level counts as passing.
 * Confirming the loss calls ScarabSet.resetLevelPass.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;


import unnamed.ActorUtils;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class LostBoxScarab extends LostBox {

    public LostBoxScarab() {
        int scarabLevel = ScarabSet.getScarabLevel();
        // Clamps the level to 0..3 before mapping it to an animation index.
        if (scarabLevel < 0) {
            scarabLevel = 0;
        } else if (scarabLevel > 3) {
            scarabLevel = 3;
        }

        // Shifts to a 0-based index, so levels 0 and 1 both map to index 0, and level 3 maps to
        // index 2.
        int jsonIndex = scarabLevel - 1;
        if (jsonIndex < 0) {
            jsonIndex = 0;
        }
        SkeletonActorExtend spine = RM.loadSpine("images/ui/game/gamestart/scarab/zuma_lianshengdiaopai.json");
        spine.playAnimation(jsonIndex, false);
        // Advances the non-looping animation by 4 seconds in two 2-second steps, so it is drawn
        // from that later point rather than from its start.
        for (int i = 0; i < 2; i++) {
            spine.act(2f);
        }
        addActor(spine);
        spine.setScaleEffectRootBone(true);
        float w1 = spine.getWidth();
        float h1 = spine.getHeight();
        float w2 = getWidth();
        float h2 = getHeight();
        // scale the spine to fit inside this box, keeping its aspect ratio
        float scale = h2 / w2 < h1 / w1 ? h2 / h1 : w2 / w1;
        spine.setScale(scale, scale);
        ActorUtils.centerIn(spine, this);
        // After centering, the scaled spine is moved 7 units down.
        spine.moveBy(0, -7f);

        Actor cancel = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
        UiUtils.fitHeight(cancel, 30, false);
        addActor(cancel);
        // The cross's bottom-right corner sits at x = 68, y = -8, past the box's edge.
        cancel.setPosition(getWidth() + 8, -8, Align.bottomRight);
    }


    public static LostBoxScarab checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        if (!ScarabSet.isValidLevel(levelStage.level)) {
            return null;
        }
        if (!ScarabSet.isScarabValid(false)) {
            return null;
        }

        if (ScarabSet.isPassingLevel(levelStage.level)) {
            return new LostBoxScarab();
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        ScarabSet.resetLevelPass();
    }
}
