/*
 * Shows the win-streak entry icon with the number of levels passed in the streak, plus a cross
 * marker. It appears when the level qualifies, the activity is valid now and at least one level
 * has been passed. Confirming the loss calls ActiveMWinStreak.gameLosed.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.screens.GameStage;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;

public class LostBoxWinStreak extends LostBox {

    public LostBoxWinStreak() {
        Group actorGroup = ActorUtils.newGroup();
        // 入口图标
        UiUtils.addImageFrom(actorGroup, "images/ui/actives/winstreak/streak-rukouicon.png");
        // 数字图标
        VLabel passedCount = UiHelper.createSizedLabel("0", 35, 30);
        passedCount.setStroke(UiUtils.rgb(0, 43, 0), 1);
        // The label is sized and centered while it still holds "0", so its placement comes from
        // that first text rather than from the count set afterwards.
        passedCount.fitSelf();
        actorGroup.addActor(passedCount);
        ActorUtils.centerIn(passedCount, actorGroup);
        passedCount.setText(ActiveMWinStreak.getActiveData().getPassedLv());

        addActor(actorGroup);
        // The icon-and-number group is centered as a whole inside the 60x65 box.
        ActorUtils.centerIn(actorGroup, this);

        Actor cancel = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
        UiUtils.fitHeight(cancel, 30, false);
        addActor(cancel);
        cancel.setPosition(getWidth() + 8, -8, Align.bottomRight);
    }


    public static LostBoxWinStreak checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        // A passed count of 0 gives no box, since there is no streak to lose.
        if (ActiveMWinStreak.isValidLevel(levelStage.level) && ActiveMWinStreak.isValidNow() && ActiveMWinStreak.getActiveData().getPassedLv() >= 1) {
            return new LostBoxWinStreak();
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        ActiveMWinStreak.gameLosed();
    }
}
