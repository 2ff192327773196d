/*
 * Runs one level as an automated editor test. The constructor builds the Level from
 * EditorTestM.testLevelNum and the parsed Levelgson, and the stage is an EditorTestGameStage.
 * render steps that stage several times per frame, at the speed multiplier from
 * EditorTestM.helper. A finished game calls gameEnd, which queues EditorTestM.oneGameDone as a
 * stage action, so the next run starts from inside the stage's action loop. Revives are counted
 * and capped by the helper, ads succeed at once, and retry builds a fresh screen from the same
 * Levelgson.
 */
package com.badlogic.gdx.ai.editortest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.StageHelper;

public class EditorTestGameScreen extends GameScreen {

    public static final String TAG = ":EditorTestGameScreen";

    boolean isGameEnd = false;
    int reviveCount = 0;

    Levelgson lvgson;

    public EditorTestGameScreen(Levelgson l) {
        lvgson = l;
        // Levels come in blocks of 20 numbered from 1. For example, 40 gives group 20 of block (39
        // / 20) + 1 = 2, and 41 gives group 1 of block 3.
        int group = (EditorTestM.testLevelNum % 20 == 0 ? 20 : (EditorTestM.testLevelNum % 20));
        level = new Level(((EditorTestM.testLevelNum - 1) / 20) + 1, group);
        level.initLevel(l);

        level.setLevelGroupType(Level.LevelGroup.TestLevel);
        init(null);
    }

    public void gameEnd() {
        // The flag makes gameEnd one-shot, so oneGameDone is queued only once per game even when
        // several end paths fire.
        if (isGameEnd) {
            return;
        }
        isGameEnd = true;

        // oneGameDone may switch to a new screen. It runs as an action the next time the stage
        // acts, not inside the caller.
        stage.addAction(new CallAction() {
            @Override
            public void call() {
                EditorTestM.oneGameDone();
            }
        });

    }

    @Override
    protected void initStage() {
        stage = new EditorTestGameStage(this, level) {
            @Override
            public void backKeyPressed() {
                // The back key is ignored while the root is untouchable, while back handling is
                // off, or when a focus dialog takes it. Otherwise it toggles between pause and
                // resume.
                if (!EditorTestGameScreen.this.stage.getRoot().isTouchable()) {
                    return;
                }
                if (!this.isBackKeyHandlerEnable()) {
                    return;
                }

                if (FocusDialog.backCallEventFire()) {
                    return;
                }

                if (isPause()) {
                    SoundMgr.getInstance().resumeSound();
                    EditorTestGameScreen.this.stage.replayGame();
                } else {
                    EditorTestGameScreen.this.stage.showPauseDialog();
                }
            }
        };
        // The shared static must point at this stage. render restores it whenever it differs.
        StageHelper.stage = stage;
    }

    public boolean isCouldRevive() {
        // With a limit of 2, reviveCount values 0 and 1 allow a revive and 2 does not.
        if (reviveCount >= EditorTestM.helper.getMaxReviveLimit()) {
            return false;
        }
        return true;
    }

    protected void loadGame() {
        LLU.v(TAG, "Test Game:", level.getLevelNum());
        stage.initGameStageHelper();

        stage.showTaskTips();
    }

    @Override
    public void nextLevel() {

    }

    @Override
    public void onClick(IClickable clicker) {
        if (clicker == btnPause) {
            stage.showPauseDialog();
        }
        if (clicker instanceof ItemActor) {
            // Items do nothing while shooting is blocked. Unlike the other items, the meteorite
            // needs no canUseTools check.
            if (!stage.canShoot) {
                return;
            }
            ItemActor actor = (ItemActor) clicker;
            // The item's center, in root coordinates, is the start point handed to
            // changeCurrBallType.
            Vector2 stP = actor.localToAscendantCoordinates(stage.getRoot(),
                    new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));//星球飞入位置
            ItemData type = actor.getItem();

            boolean isClicked = false;
            int clickType = 0;
            if (ItemData.Meteorite == type) {
                stage.addMeteoroliteActor();
                isClicked = true;
                clickType = 1;
            }
            if (ItemData.Bomb == type && stage.shooter.canUseTools()) {
                stage.shooter.changeCurrBallType(stP.x, stP.y, RollBallAppendBuffType.BOOM, true);
                isClicked = true;
                clickType = 2;
            }
            if (ItemData.Lightning == type && stage.shooter.canUseTools()) {
                stage.shooter.changeCurrBallType(stP.x, stP.y, RollBallAppendBuffType.LASER, true);
                isClicked = true;
                clickType = 3;
            }
            if (ItemData.RainbowBall == type && stage.shooter.canUseTools()) {
                stage.shooter.changeCurrBallType(stP.x, stP.y, RollBallAppendBuffType.CAIQIU, true);
                isClicked = true;
                clickType = 4;
            }
            if (isClicked) {
                System.out.println(clickType);
            }
        }
    }

    @Override
    public void render(float delta) {
        if (StageHelper.stage != stage) {
            StageHelper.stage = stage;
        }
        // In the drawing mode the loop starts at 1, so a multiplier of 3 runs 2 extra steps before
        // the normal super.render frame.
        if (EditorTestM.helper.isRendingGameStage()) {
            if (EditorTestM.helper.isIgnoryAppPause()) {
                actPause = false;
            }
            // Capping the step at 1/30 s keeps one slow frame from advancing the game by a large
            // jump.
            float targetDelta = Math.min(delta, 1 / 30f);
            for (int i = 1; i < EditorTestM.helper.getGameSpeedMult(); i++) {
                if (isGameEnd) {
                    break;
                }

                stage.act(targetDelta);
                stage.calcInDraw();

                stage.updateEngineTasks(targetDelta);
            }
            super.render(delta);
        } else {
            // In the headless mode the screen is only cleared and up to multiplier * 10 steps run.
            // A multiplier of 2 runs up to 20 steps of at most 1/30 s each.
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            float targetDelta = Math.min(delta, 1 / 30f);
            // The end is checked after the step, so a game that ended in an actor's action (after
            // the root's actions) gets one more step, in which the queued oneGameDone runs.
            for (int i = 0; i < EditorTestM.helper.getGameSpeedMult() * 10; i++) {
                stage.act(targetDelta);
                stage.calcInDraw();

                stage.updateEngineTasks(targetDelta);
                if (isGameEnd) {
                    break;
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void retryGame() {
        // Retrying replaces this screen with a fresh one built from the same parsed level data.
        EditorTestGameScreen edtor = new EditorTestGameScreen(lvgson);
        MainGame.instance.setScreen(edtor);
    }

    @Override
    public void show() {
        super.show();
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        // The stage is the only input processor. Catching the back key routes it to the stage's
        // backKeyPressed instead of the platform.
        Gdx.input.setCatchBackKey(true);
        System.gc();
    }

    @Override
    public void showAd(CallBack success, String adName, Level level) {
        // No ad is shown; the success callback runs at once.
        success.call();
    }

    @Override
    public void showGiftDialog() {
        stage.showTaskTips();
    }

    @Override
    public void uploadDataGameFinish(boolean success) {
        // levelTime is truncated to whole seconds and replaces the time the stage accumulated.
        EditorTestM.recordGameEnd(success, (int) levelTime);
    }

    @Override
    public void uploadDataGameRevive(String reviveFrom, int level_down) {
        // The local count feeds isCouldRevive, and the record keeps its own count.
        reviveCount++;
        EditorTestM.recordRevive();
    }
}
