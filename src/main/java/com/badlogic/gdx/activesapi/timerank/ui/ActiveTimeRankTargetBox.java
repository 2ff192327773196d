/*
 * A level target box for time-rank levels that builds its layout from a JSON page and adds a
 * gradient label beside the time icon. The label is refreshed every half second with the game
 * screen's elapsed level time, rounded to whole seconds. The target-complete and progress-bar
 * hooks are empty, so the box shows only the running time.
 */
package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;

public class ActiveTimeRankTargetBox extends LevelTargetBox {
    GameStage gameStage;


    VLabel lbTxtPlayTime;
    Image iconTime;
    VLabel lbTime;

    public ActiveTimeRankTargetBox(GameStage gameStage){
        this.gameStage = gameStage;
        EUIHelper.buildPageTo("pages/actives/time_rank/TimeRankTargetBox.json", this, true, null);
        // The page must contain actors with these names; iconTime is used for positioning in this
        // constructor, so a missing icon makes setPosition fail.
        lbTxtPlayTime = (VLabel) findActor("lbTxtPlayTime");
        iconTime = (Image) findActor("iconTime");

        lbTime = LBUtils.getBoldWinGradientVLabel("0", Align.center, 0.65f);
        addActor(lbTime);
        lbTime.setSize(76,36);
        // The label starts 10 px right of the icon and is centered on it vertically.
        lbTime.setPosition(iconTime.getRight()+10, iconTime.getY(Align.center), Align.left);

        init();

    }

    private void init() {

        lbTime.addAction(new TimeLoopAction(0.5f){
            @Override
            public void loopCall() {
                // Math.round gives the nearest second, for example 12.5 becomes "13s" and 12.4
                // becomes "12s".
                lbTime.setText(Math.round(gameStage.getGameScreen().levelTime) +
                        "s");
            }
        });
    }

    @Override
    public void showTargetComplete() {

    }

    @Override
    public void setLevelProgressBar(float progress) {

    }
}
