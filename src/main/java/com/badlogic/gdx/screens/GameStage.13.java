package com.badlogic.gdx.screens;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActivePearl;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.BallMotionLight;
import com.badlogic.gdx.actors.ball.BallGlowwarm;
import com.badlogic.gdx.actors.ball.BallRocket;
import com.badlogic.gdx.actors.ball.BallSpriteFly;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GameOverDialog;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpBomb;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpLightning;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏舞台，负责游戏主逻辑
 */
public class GameStage extends AbstractStage {
    public ShooterGroup shooter;
    public boolean isNeedShowStartBombAnimation;
    public boolean isNeedShowStartFrozenAnimation;
    public boolean canShoot = false;
    public int ballBombCount;
    public boolean waitProp = false;
    public boolean gameOver = false;
    public GameStageHelperActivePearl activePearlHelper;
    protected Engine[] engine;
    protected Point[] shooterPos;
    protected HashMap<BaseBall, Float> ballShooted = new HashMap<BaseBall, Float>();
    protected boolean pause = false;
    protected float stopTime = 0;
    protected float backTime = 0;
    protected EngineTask backTask;//回退任务
    protected float slowTime = 0;
    protected EngineTask pushBallTask;//涌动任务
    protected EngineTask pushBallRollTask; //涌动任务
    protected EngineTask stopTask;//停止任务
    protected EngineTask slowTask;//减速任务
    protected boolean slowTaskPause = false;
    protected boolean stopTaskPause = false;
    protected float hintItemColdDelay = 0;//提示道具冷却延迟
    protected float hintItemTime = 0;//提示时间
    GuideStep guideStep;
    VLabel lbAutoSign = LBUtils.getBoldVLabel("AUTO", Align.center, 1, Color.GREEN);
    VLabel lbSpeed2Sign = LBUtils.getBoldVLabel("SPEED 2X", Align.center, 1, Color.GREEN);
    VLabel lbSpeed5Sign = LBUtils.getBoldVLabel("SPEED 5X", Align.center, 1, Color.GREEN);
    CallBackObj<ParticleEffectActor> shootBallEffectEndCall = new CallBackObj<ParticleEffectActor>() {
        @Override
        public void call(ParticleEffectActor param) {
            param.remove();
        }
    };
    Image dangerousHintBg;
    Array<EngineTask> taskList = new Array<EngineTask>();
    ;
    public boolean isUseGSPFreeStartBomb;
    public boolean isUseGSPFreeFrozen;
    float lastScore = -1;
    int ballRollInCount = 0;
    int lastTime = -1;
    float checkTime = 0.2f;
    BallMotionLight.EndAttachChecker ballIntoRoadChecker = new BallMotionLight.EndAttachChecker() {
        @Override
        public boolean isEndAttach(RollBall ball) {
            // Balls recorded in ballShooted do not count as attached at the end.
            return !GameStage.this.ballShooted.containsKey(ball);
        }
    };
    Map<Engine, Array<RollBall>> appendSameColorBalls = new HashMap<>();
    BallGenSetStartPorpBomb startPropBombBallGen = new BallGenSetStartPorpBomb();
    BallGenSetStartPorpLightning startPropLightningBallGen = new BallGenSetStartPorpLightning();
    /**
     * Refreshes the shooter's colour choices every 0.5 s.
     */
    TimeLoopAction autoUpdateShooterBallColorAction = new TimeLoopAction(0.5f) {
        @Override
        public void loopCall() {
            GameStage.this.updateShootBallColors();
        }
    };
    int extraCount = 0;
    CallBackObj<SParticleActor> ballBombEndCall = new CallBackObj<SParticleActor>() {
        @Override
        public void call(SParticleActor param) {
            // Each bomb particle that ends lowers the count of bombs still playing.
            GameStage.this.ballBombCount--;
        }
    };
    /**
     * Clears the road in batches: every 0.05 s each engine clears some balls, and the action ends
     * once every engine reports it is empty. The leftover wait carries over, so a long frame does
     * not skip a batch.
     */
    protected Action clearBallsOnRoad = new Action() {
        float clearWaitTime;
        boolean allEnginesCleared = false;

        @Override
        public boolean act(float delta) {
            // 控制清空速度，每0.05秒清空一批球
            if (clearWaitTime <= 0) {
                clearWaitTime += 0.05f;
                if (checkEnginesCleared()) {
                    return true;
                }
            }
            clearWaitTime -= delta;
            return false;
        }

        boolean checkEnginesCleared() {
            allEnginesCleared = true;
            for (Engine engine : engine) {
                // &= does not short-circuit, so every engine clears a batch on each tick, even
                // after an earlier engine reported it is not empty yet.
                allEnginesCleared &= engine.gameEndClearBalls();
            }
            return allEnginesCleared;
        }
    };
    Array<Vector2> arrs = new Array<Vector2>();
    float num = 0;
    public GameScreen gameScreen;
    public Level level;
    boolean isBackKeyEnable = true;
    Array<BallRocket> rockets = new Array<BallRocket>();
    Array<RollBall> guideBallSets = new Array<RollBall>();
    Array<BallGlowwarm> glowwarms = new Array<BallGlowwarm>();
    Array<BallSpriteFly> spriteFlys = new Array<BallSpriteFly>();
    private final int[] randTreasureItem = {10, 10, 10};
    protected int scoreGroupCount = 0;
    boolean lastRollInMoveStatus = false;
    boolean isHasCheckUseGSPTNT = false;

    public GameStage(GameScreen gameScreen, Level level) {
        this.gameScreen = gameScreen;
        this.level = level;
        // The crash key is set before any init step, so a crash during init already carries the
        // level.
        CrashlyticsHelper.setCustomKey("LEVEL", level.getLevelType() + "_" + level.getWorld() + "_" + level.getLevelId());
        initCheckResetLevelSave();
        initBattlePassData();
        initActiveClearData();
        initLevelBaseData();
        initWinlevelSets();
        initBaseUI();
        initDebugKeySets();
    }

    //慢速
    public void slowBall() {
        if (gameOver) return;

        if (isBuffing()) {
            return;
        }
        // Slow, stop and back are exclusive: starting one cancels the other two and resets their
        // timers. Nothing starts while isBuffing() holds.
        stopBack();
        stopStop();

        slowTime = 5.5f;

        addSlowSnowActor(5.5f);

        SoundMgr.getInstance().playSound(R.sound.slow);
        eventRoadSlow();

        if (slowTask == null) {
            slowTask = new EngineTask() {

                @Override
                public void run() {
                    // While slow is active, the normal push tasks stay off and this task pushes
                    // the balls itself at its own 0.06 s rate. When slow ends, both push tasks are
                    // rescheduled at the level speed and 0.015 s.
                    if (pushBallTask.isScheduled()) {
                        pushBallTask.cancel();
                        pushBallRollTask.cancel();
                    }

                    // On pause the task unschedules itself, and slowTaskPause records that slow
                    // was cut off by the pause rather than finished.
                    if (pause) {
                        cancel();
                        slowTaskPause = true;
                        return;
                    }
                    if (waitProp) {
                        return;
                    }
                    if (isPausePushBallMove()) {
                        return;
                    }
                    // Consumes 0.06 per tick, so 5.5 s of slow lasts about 92 ticks. The paused,
                    // waiting-prop and paused-push returns above leave slowTime untouched, so
                    // those stretches do not count against the effect.
                    if ((slowTime -= 0.06f) <= 0 || checkAllBallBackOver()) {
                        slowTime = 0;
                        cancel();
                        if (!pushBallTask.isScheduled()) {
                            schedule(pushBallTask, 0, level.getSpeed());
                            schedule(pushBallRollTask, 0, 0.015f);
                        }
                        return;
                    }
                    for (int i = 0; i < engine.length; i++) {
                        engine[i].pushHelper.pushBall();
                    }
                }
            };
        }
        if (!slowTask.isScheduled()) {
            schedule(slowTask, 0, 0.06f);
        }
    }

    public void spriteBoom(float x, float y) {
        BallGlowwarm sprite = createGlowwram();
        sprite.setPosition(x, y);
    }

    public void spriteFlyRemoved(BallSpriteFly sprite) {
        spriteFlys.removeValue(sprite, true);
    }

    protected void startInit() {
        if (level.getShootType() == 0 && shooterPos.length > 1) {

            // Shoot type 0 with several positions shows the shooter moving to position 1 and back
            // three times, 0.3 s apart, before the reward guide check. Positions are centres, so
            // half the size is subtracted.
            shooter.addAction(Actions.sequence(
                    Actions.repeat(3,
                            Actions.sequence(
                                    Actions.delay(0.3f),
                                    Actions.moveTo(shooterPos[1].x - shooter.getWidth() / 2, shooterPos[1].y - shooter.getHeight() / 2), Actions.delay(0.3f),
                                    Actions.moveTo(shooterPos[0].x - shooter.getWidth() / 2, shooterPos[0].y - shooter.getHeight() / 2)
                            )
                    ),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            checkRewardGuide();
                            return true;
                        }
                    }
            ));
        } else {
            checkRewardGuide();
        }
    }

    protected void stopBack() {
        backTime = 0;
        if (backTask != null) {
            backTask.cancel();
        }
    }

    //球停止
    public void stopBall() {
        if (gameOver) return;


        if (isBuffing()) {
            return;
        }
        // Same exclusion as slowBall: slow and back are cancelled before stop begins.
        stopSlow();
        stopBack();
        stopTime = 5.5f;
        addStopEffect();
        eventRoadStop();
        if (stopTask == null) {
            stopTask = new EngineTask() {

                @Override
                public void run() {
                    if (pushBallTask.isScheduled()) {
                        pushBallTask.cancel();
                        pushBallRollTask.cancel();
                    }

                    if (pause) {
                        cancel();
                        stopTaskPause = true;
                        return;
                    }
                    // Stop ticks every 0.1 s, so 5.5 s is about 55 ticks. It never pushes balls,
                    // so the road stands still until the push tasks are rescheduled.
                    if ((stopTime -= 0.1f) <= 0 || checkAllBallBackOver()) {
                        stopTime = 0;
                        cancel();
                        if (!pushBallTask.isScheduled()) {
                            schedule(pushBallTask, 0, level.getSpeed());
                            schedule(pushBallRollTask, 0, 0.015f);
                        }
                    }
                }
            };
        }
        if (!stopTask.isScheduled()) {
            schedule(stopTask, 0, 0.1f);
        }
    }

    protected void stopSlow() {
        slowTime = 0;
        if (slowTask != null) {
            slowTask.cancel();
        }
    }

    protected void stopStop() {
        stopTime = 0;
        if (stopTask != null) {
            stopTask.cancel();
        }
    }

    protected int[] subArr(int[] arr, int index0, int index1) {
        // Copies the range index0 inclusive to index1 exclusive. For example, {4,5,6,7} with 1 and
        // 3 gives {5,6}. index1 below index0 makes a negative array size and throws.
        int len = index1 - index0;
        int[] ss = new int[len];
        for (int i = 0; i < len; i++) {
            ss[i] = arr[i + index0];
        }
        return ss;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (gameOver
                || !canShoot
                || GamePassDialog.instance.isShowing()
                || GameOverDialog.instance.isShowing()
                || FocusDialog.isHasDialogShowed(this)
        ) {
            return super.touchDown(screenX, screenY, pointer, button);
        }
        // UI actors get the touch first. The blocked cases above also hand the touch to super, so
        // dialogs keep working while aiming is off.
        if (super.touchDown(screenX, screenY, pointer, button)) return true;

        Vector2 v = new Vector2();
        v.set(screenX, screenY);
        v.set(this.screenToStageCoordinates(v));
        // Maps stage coordinates into the full play area and then removes the cut margin. For
        // example, width 720, full width 800, cut 40 and x 360 give 360 / 720 * 800 - 40 = 360.
        float sx = v.x / this.getWidth() * this.getFullWidth() - this.getCutWidth();
        float sy = v.y / this.getHeight() * this.getFullHeight() - this.getCutHeight();

        // Only touch up passes true here. Down and drag pass false, so the exchange check runs on
        // press and move without committing.
        if (exchangeShooterBall(sx, sy, false)) return true;

        if (level.getShootType() != 1) {
            shooter.rotation(sx, sy);
            if (level.getShootType() == 2) {
                shooter.setKeepTarget(true);
            }
        }


        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (gameOver
                || !canShoot
                || GamePassDialog.instance.isShowing()
                || GameOverDialog.instance.isShowing()
                || FocusDialog.isHasDialogShowed(this)) return super.touchDragged(screenX, screenY, pointer);

        if (super.touchDragged(screenX, screenY, pointer)) return true;

        Vector2 v = new Vector2();
        v.set(screenX, screenY);
        v.set(this.screenToStageCoordinates(v));
        float sx = v.x / this.getWidth() * this.getFullWidth() - this.getCutWidth();
        float sy = v.y / this.getHeight() * this.getFullHeight() - this.getCutHeight();
        if (exchangeShooterBall(sx, sy, false)) return true;
        if (level.getShootType() != 1) {
            shooter.rotation(sx, sy);
        }

        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (gameOver
                || !canShoot
                || GamePassDialog.instance.isShowing()
                || GameOverDialog.instance.isShowing()
                || FocusDialog.isHasDialogShowed(this)) return super.touchUp(screenX, screenY, pointer, button);
        if (super.touchUp(screenX, screenY, pointer, button)) return true;


        Vector2 v = new Vector2();
        v.set(screenX, screenY);
        v.set(this.screenToStageCoordinates(v));
        float sx = v.x / this.getWidth() * this.getFullWidth() - this.getCutWidth();
        float sy = v.y / this.getHeight() * this.getFullHeight() - this.getCutHeight();

        if (exchangeShooterBall(sx, sy, true)) return true;

        // Shoot type 1 slides the shooter horizontally to the touch and fires on release with no
        // rotation. Type 2 holds its target only while the finger is down.
        if (level.getShootType() == 1) {
            shooter.setPosition(sx - shooter.getOriginX(), shooter.getY());
            shootWithCheck();
            return true;
        }

        // With several shooter positions, a release may move the shooter instead of firing.
        if (level.getShootType() == 0 && shooterPos.length > 1) {
            if (exchangeShooterPos(sx, sy)) return true;
        } else if (level.getShootType() == 2) {
            shooter.setKeepTarget(false);
        }

        shooter.rotation(sx, sy);
        shootWithCheck();


        return true;
    }

    public void updateDangrousItemUseHint(float delta) {
        if (guideStep != null && !isBackKeyHandlerEnable()) return;
        if (gameOver) {
            if (dangerousHintBg.isVisible()) {
                hideDangrousItemUseHint();
            }
            return;
        }
        if (waitProp) {
            if (dangerousHintBg.isVisible()) {
                GameM.hintItemUsed();
                hideDangrousItemUseHint();
            }
            return;
        }
        float len = getLastValidBallPosLenOfEnd();
        // A 5 s hint window opens only when both the cooldown and any running window have expired
        // and the balls are within 300 of the end.
        if (hintItemColdDelay <= 0 && hintItemTime <= 0) {
            if (len <= 300) {
                hintItemTime = 5;
            }
        }


        if (hintItemTime > 0 && len <= 300) {
            //显示
            float a = ((1 - len / 300f) * 4);
            showDangrousItemUseHint(a > 1 ? 1 : a);
        } else {
            // Hiding a visible hint without a prop being used counts as the hint being ignored.
            if (dangerousHintBg.isVisible()) {
                GameM.addHintItemIgnoryCount();
            }
            hideDangrousItemUseHint();
        }
        if (hintItemColdDelay > 0) {
            hintItemColdDelay -= delta;
        }
        if (hintItemTime > 0) {
            hintItemTime -= delta;
            if (hintItemTime <= 0) {
                if (dangerousHintBg.isVisible()) {
                    GameM.addHintItemIgnoryCount();
                }
                hideDangrousItemUseHint();
            }
        }
    }

    public void updateEngineTasks(float delta) {
        // Unscheduled tasks are dropped here. i-- compensates for removeIndex shifting the next
        // task into the current slot.
        for (int i = 0; i < taskList.size; i++) {
            EngineTask task = taskList.get(i);
            if (!task.isScheduled()) {
                taskList.removeIndex(i);
                i--;
            } else {
                task.update(delta);
            }
        }
    }

    public void updateShootBallColors() {
        // Flags for base colours 0 to 5 that the shooter may offer. Negative ids add nothing.
        boolean[] colors = new boolean[6];
        int i, j;

        outter:
        for (i = 0; i < engine.length; i++) {
            Array<RollBall> bs = engine[i].getBallArray();
            for (j = 0; j < bs.size; j++) {
                RollBall ball = bs.get(j);
                int c = ball.getBaseColorId();
                if (c < 0) {
                } else if (c > 5) {
                    // Colours 40 to 43 have ids above 5 and count as several of base colours 0 to
                    // 2 at once.
                    if (ball.getBallColor() == 40) {
                        colors[0] = colors[1] = colors[2] = true;
                    } else if (ball.getBallColor() == 43) {
                        colors[1] = colors[2] = true;
                    } else if (ball.getBallColor() == 42) {
                        colors[0] = colors[2] = true;
                    } else if (ball.getBallColor() == 41) {
                        colors[0] = colors[1] = true;
                    }
                } else {
                    colors[c] = true;
                }
                // Scanning stops early once all six colours are present.
                if (colors[0] && colors[1] && colors[2] && colors[3] && colors[4] && colors[5]) break outter;
            }
        }

        // Outside main levels, or past main level 30, every colour below getBallTypeNum() (capped
        // at 6) is offered while any ball remains.
        if (!level.isMainLevel() || level.getLevelNum() > 30) {
            if (haveBall()) {
                for (j = 0; j < level.getBallTypeNum() && j < 6; j++) {
                    colors[j] = true;
                }
            }
        }

        shooter.colorUpdate(colors);
    }

    protected void useGSPFrozen() {
        // A free use skips the stock check and the deduction. A paid use with no stock returns
        // before the animation flag is set.
        if (!isUseGSPFreeFrozen) {
            ItemData itemData = ItemData.GSP_Frozen;
            if (itemData.getItemCount() < 1) {
                return;
            }
            itemData.itemCountAdd(-1);
            recordItemUse(itemData);
        }
        isNeedShowStartFrozenAnimation = true;
    }

    protected void useGSPStartBomb() {
        if (!isUseGSPFreeStartBomb) {
            ItemData itemData = ItemData.GSP_StartBomb;
            if (itemData.getItemCount() < 1) {
                return;
            }
            itemData.itemCountAdd(-1);
            recordItemUse(itemData);
        }
        isNeedShowStartBombAnimation = true;
        // The start bomb also sets the first lightning generation count to 8.
        startPropLightningBallGen.genCountSet[0] = 8;
    }

    public void collectPearl(RollBall ball) {
        // Does nothing when no pearl helper is set.
        if (activePearlHelper != null) {
            activePearlHelper.collectTarget(this, ball);
        }
    }

}
