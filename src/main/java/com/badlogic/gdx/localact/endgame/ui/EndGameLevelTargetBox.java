/*
 * Draws the end-game level's in-game header: the shots left and a target panel whose content
 * depends on the config's levelTarget. The shot count starts at the length of the shootBallSets
 * string and is then polled from the shooter every 0.1 s. The target panel shows a clear-all
 * label, a row of collect TargetGroups registered in the inherited targets and targetGroups, or a
 * countdown label that re-reads the inherited time field every 0.5 s.
 */
package com.badlogic.gdx.localact.endgame.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.group.TargetGroup;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.data.configs.LevelTargetType;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UU;

public class EndGameLevelTargetBox extends LevelTargetBox {
    public Group targetBox;
    VLabel lbTxtShoots, lbTxtTarget, lbTime;
    public VLabel lbShootCount;
    GameStage gameStage;
    Level level;

    public EndGameLevelTargetBox(GameStage gameStage) {
        this.gameStage = gameStage;
        this.level = gameStage.level;
        EUIHelper.buildPageTo("pages/localact/la_end_game/EndGameLevelTargetBox.json", this, true, null);
        lbTxtShoots = findActor("lbTxtShoots");
        lbTxtTarget = findActor("lbTxtTarget");
        targetBox = findActor("targetBox");
        lbTxtTarget.setText(R.strings.target + ":");
        lbTxtShoots.setText(R.strings.shots + ":");

        // The initial shot count is the number of characters in shootBallSets, before the shooter
        // exists to report its own count.
        addActor(lbShootCount = LBUtils.getBoldWinGradientVLabel("" + level.endGameLvConfig.shootBallSets.length(), Align.center, 0.65f));
        lbShootCount.setPosition(lbTxtShoots.getX(Align.center), 25, Align.center);

        initOther();
    }

    /**
     * Overridden with an empty body: this box has no progress bar.
     */
    @Override
    public void setLevelProgressBar(float levelProgress) {

    }

    @Override
    public void showTargetComplete() {
    }

    private void initOther() {
        lbShootCount.addAction(new TimeLoopAction(0.1f) {
            @Override
            public void loopCall() {
                // Updates only once the shooter and push ball exist and stop once the game is
                // over, so the label keeps its last value at the end.
                if (gameStage.shooter != null && gameStage.isPushBallCreated() && !gameStage.gameOver)
                    lbShootCount.setText(gameStage.shooter.getRemainBallCount());
            }
        });

        // levelTarget is compared with the LevelTargetType ordinals, so the order of that enum
        // decides which panel a stored index gets.
        if (level.endGameLvConfig.levelTarget == LevelTargetType.全消模式.ordinal()) {
            VLabel lbLevelTarget = LBUtils.getBoldWinGradientVLabel(R.strings.clearallball, Align.center, 0.65f);
            lbLevelTarget.resetSizeFill(targetBox.getWidth() - 20, 30);
            targetBox.addActor(lbLevelTarget);
            U.centerBy(lbLevelTarget, targetBox);
        } else if (level.endGameLvConfig.levelTarget == LevelTargetType.收集模式.ordinal()) {
            targets = new Array<>();
            if (level.endGameLvConfig != null && level.endGameLvConfig.targetTypes != null)
                for (int i = 0; i < level.endGameLvConfig.targetTypes.length; i++) {
                    TargetType tt = level.endGameLvConfig.targetTypes[i];
                    int count = level.endGameLvConfig.targetCounts[i];
                    // Targets with a count below 1, including ones parsed without a count, get no
                    // group.
                    if (count < 1) {
                        continue;
                    }

                    TargetGroup tg = new TargetGroup(tt, count, 40, 40);
                    targetBox.addActor(tg);
                    targets.add(tg);
                    targetGroups.put(tt, tg);
                }
            // Spreads the added target groups evenly across the panel width.
            LayoutU.splitChildHorizon(targetBox, targetBox.getWidth());
        } else if (level.endGameLvConfig.levelTarget == LevelTargetType.时间模式.ordinal()) {
            lbTime = LBUtils.getBoldWinGradientVLabel(UU.timeItemOnly2Num(level.endGameLvConfig.levelTime), Align.center, 0.65f);
            lbTime.resetSizeFill(targetBox.getWidth() - 20, 30);
            targetBox.addActor(lbTime);
            U.centerBy(lbTime, targetBox);
            lbTime.addAction(new TimeLoopAction(0.5f) {
                @Override
                public void loopCall() {
                    // Formats as m:ss, e.g. 125 becomes "2:05" and 610 becomes "10:10".
                    int time = EndGameLevelTargetBox.this.time;
                    int min = time / 60;
                    int sec = time % 60;
                    if (sec >= 10) lbTime.setText(min + ":" + sec);
                    else lbTime.setText(min + ":0" + sec);
                }
            });
        }
    }
}
