package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.medal.ActiveMedalM;

import unnamed.ActorUtils;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.LevelData;
import unnamed.LevelStage;
import unnamed.UiUtils;
import unnamed.v2;

public class LostBoxActiveMedal extends LostBox {

    public LostBoxActiveMedal(int medal) {
        ImageActor tips = ActiveMedalM.getIconByMedal(medal);
        addActor(tips);
        UiUtils.fitIn(tips, getWidth(), getHeight());
        ActorUtils.centerIn(tips, this);

        v2 cancel = ImageFactory.createImage("images/ui/c/ty-icon-cha.png");
        UiUtils.fitHeight(cancel, 30, false);
        addActor(cancel);
        // Puts the cancel mark at x = 68, just past the 60-wide box.
        cancel.setPosition(getWidth() + 8, -8, 20);
    }


    /**
     * Only medals of 2 or more are shown; lower values give null.
     */
    public static LostBoxActiveMedal checkIsNeedShow(LevelStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        LevelData levelData = levelStage.levelData;
        if (!ActiveMedalM.isValidLevel(levelData)) {
            return null;
        }
        int medal = ActiveMedalM.getLevelMedal(levelData);
        if (medal < 2) {
            return null;
        }
        return new LostBoxActiveMedal(medal);
    }

    @Override
    public void lostConfirmed() {

    }
}
