/*
 * Game stage for test runs that records statistics into the current EditorTestData.OneGameData.
 * Each act adds game time, time spent with a ball near the road end, and the closest distance any
 * head ball reached. The combo, shot and road-event overrides increment counters. A loss triggers
 * an automatic revive while the screen allows one, and otherwise gameOver. Both the win and the
 * loss path upload the result and call the screen's gameEnd. The active-box hooks do nothing, and
 * checkRewardGuide only starts the balls.
 */
package com.badlogic.gdx.ai.editortest;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.ai.editortest.data.EditorTestData;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.Align;

public class EditorTestGameStage extends GameStage {
    /**
     * Captured when the stage is built, so EditorTestM must already hold the record for the
     * current game.
     */
    final EditorTestData.OneGameData gameData = EditorTestM.currGameData();


    public EditorTestGameStage(final EditorTestGameScreen s, Level level) {
        super();
        gameScreen = s;
        this.level = level;
        initLevelBaseData();

        initBaseUI();
        isOpenLevelLoad = false;
        // 调试模式
        initDebugKeySets();
        // The queued action runs on the first act after construction. It clears the auto-play and
        // speed-up flags and then turns on auto shooting.
        addAction(new CallAction() {
            @Override
            public void call() {
                isAutoGaming = false;
                isSpeedUp2Mult = false;
                isSpeedUp5Mult = false;
                debugOpenAutoShoot();
            }
        });
    }

    @Override
    public EditorTestGameScreen getGameScreen() {
        return (EditorTestGameScreen) gameScreen;
    }

    private int getMinLenOfEnd() {
        // Stays Integer.MAX_VALUE when every engine is empty or has no head ball, so
        // closestToEndLen is not lowered. A road size of 2000 with the head at 1900 gives 100.
        int minLen = Integer.MAX_VALUE;
        for (Engine engine : this.engine) {
            if (!engine.getBallArray().isEmpty()) {
                RollBall lastBall = engine.getHeadBall();
                if (lastBall != null) {
                    int len = engine.roadHelper.getMapData().size - lastBall.getPos();
                    if (minLen > len) {
                        minLen = len;
                    }
                }
            }
        }
        return minLen;
    }

    /**
     * True when the leading ball of any engine (the highest index: balls roll in at index 0) is
     * within 150 units of the road end.
     */
    private boolean isHasBallCloseEndPoint() {
        for (Engine engine : this.engine) {
            if (!engine.getBallArray().isEmpty()) {
                float endPos = engine.roadHelper.getMapData().size;
                RollBall lastBall = engine.getBallArray().peek();
                if (lastBall.getPos() >= endPos - 150) {
                    return true;
                }
            }
        }
        return false;
    }

    private void timeUpdate(float delta) {
        // Nothing is recorded while paused or before startTime is set.
        if (pause) {
            return;
        }
        if (startTime) {
            // recordGameEnd later overwrites this total with the screen's levelTime.
            gameData.gameTimeSecond += delta;
            if (isHasBallCloseEndPoint()) {
                gameData.closeToEndTime5 += delta;
            }
            int minLen = getMinLenOfEnd();
            if (gameData.closestToEndLen > minLen) {
                gameData.closestToEndLen = minLen;
            }
        }
    }

    @Override
    public void act(float delta) {
        // Stepping first means the statistics see ball positions after this step.
        super.act(delta);

        timeUpdate(delta);
    }

    @Override
    public void addCombo(int times, int v) {
        super.addCombo(times, v);
        gameData.shootData.recordCombo(times);
    }

    @Override
    public void checkRemoveActiveBoxs() {
    }

    @Override
    public void checkRewardGuide() {
        initBall();
    }

    @Override
    public void checkShowActiveBoxs() {
    }

    @Override
    public void eventRoadBack() {
        gameData.roadBuffBackCount++;
    }

    @Override
    public void eventRoadSlow() {
        gameData.roadBuffSlowCount++;
    }

    @Override
    public void eventRoadStop() {
        gameData.roadBuffPauseCount++;
    }

    @Override
    public void eventRollInMore() {
        gameData.quickRollInCounts++;
    }

    @Override
    protected void gameOverCheckShowReviveDialog() {
        // Pending tasks, shooting and item touches are all stopped before choosing between revive
        // and game over.
        clearTasks();
        canShoot = false;
        GameScreen.instance.setItemTouchable(Touchable.disabled);

        if (getGameScreen().isCouldRevive()) {
            reviveGame("Auto", 0);
        } else {
            gameOver();
        }
    }

    @Override
    public void gameOverLoseDialogShow() {
        // Reports a loss; EditorTestM records the result as -1.
        gameScreen.uploadDataGameFinish(false);
        getGameScreen().gameEnd();
    }

    @Override
    public void initBall() {
        Engine[] allEngines = getEngine();
        for (int i = 0; i < allEngines.length; i++) {
            allEngines[i].pushHelper.initBall();
        }

        // The roll-in task is built once and reused, so it keeps the engine array captured on the
        // first call. It is scheduled with no delay every 0.015 s.
        if (ballRollInTask == null) {
            ballRollInTask = new EngineTask() {
                @Override
                public void run() {
                    for (int i = 0; i < allEngines.length; i++) {
                        allEngines[i].pushHelper.ballRollIn();
                    }
                }
            };
        }
        schedule(ballRollInTask, 0, 0.015f);
        beginRandomSpecialBall();
        edActor.showEndBoxOpen();
    }

    @Override
    protected void passValueUpdateAndDialogShow() {
        level.setScore((int) score);
        for (int i = 0; i < engine.length; i++) {
            // Adds onto the stage's existing comboTimes value.
            comboTimes += engine[i].getComboTimes();
        }
        // Only the first two engines are compared for the best combo.
        maxCobom = engine[0].getMaxCombo();
        if (engine.length >= 2) {
            if (engine[1].getMaxCombo() > maxCobom) {
                maxCobom = engine[1].getMaxCombo();
            }
        }

        // The score is raised to star1Score, so a win always earns at least one star. With
        // star2Score 1000 and star3Score 2000, a score of 1500 gives 2 stars.
        if (score < star1Score) {
            score = star1Score;
        }
        int star = 1;
        if (score >= star2Score) {
            star = 2;
        }
        if (score >= star3Score) {
            star = 3;
        }
        level.setStar(star);
        level.setCombo(comboTimes);
        level.setMaxCombo(maxCobom);
        level.setCompleted(true);
        gameScreen.uploadDataGameFinish(true);
        getGameScreen().gameEnd();
    }

    @Override
    public BaseBall shootAction() {
        BaseBall ball = super.shootAction();
        int colorId = -1;
        if (ball instanceof RollBall) {
            colorId = ((RollBall) ball).getBaseColorId();
        }
        // A shot that is not a RollBall is recorded with color -1.
        gameData.shootData.recordData(colorId, 0);
        return ball;
    }

    @Override
    public void showPauseDialog() {
        // Instead of a dialog, a 30% red overlay covers the stage and pauses the game, and tapping
        // it resumes play.
        if (gameOver || !isInit) {
            return;
        }
        final Image temp = new Image(TextureMgr.getInstance().getColorPointTexture(Color.RED)) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // The overlay also goes once the game resumes by any other route.
                if (!EditorTestGameStage.this.pause) {
                    remove();
                }
            }
        };
        temp.getColor().a = 0.3f;
        temp.setSize(getFullWidth(), getFullHeight());
        temp.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(temp);
        temp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                replayGame();
                temp.remove();
            }
        });
        pauseGame();
    }

}
