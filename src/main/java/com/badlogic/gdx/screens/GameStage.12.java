package com.badlogic.gdx.screens;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdPauseDialogAppend;
import com.badlogic.gdx.activesapi.savedragonfly.ui.winlose.ActiveSaveDragonflyPauseDialogAppend;
import com.badlogic.gdx.actors.actor.BallMotionLight;
import com.badlogic.gdx.actors.actor.FrameActor;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.ball.BallRocket;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.PauseDialog;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.shooter.LaserBall;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.championlevels.ui.ChampionLevelPauseDialogAppend;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpLightning;
import com.badlogic.gdx.localact.ui.winlose.LocalActPauseDialogAppend;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.passchallenge.ui.PassChallengePauseDialogAppend;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TaskTips;

import java.util.HashMap;

public class GameStage extends AbstractStage {
    //道具使用提示效果数值权重
    protected static final int[] ITEM_HINT_PBs = new int[]{15, 15, 15, 50};
    final int[] itemHintValids = new int[ITEM_HINT_PBs.length];
    Group dangerousItemUseHint;
    BallGenSetStartPorpLightning startPropLightningBallGen;
    Array<BallRocket> rockets;
    Array<RollBall> guideBallSets;
    Image dangerousHintBg, itemHintEffect;
    public boolean canShoot = false;//可以开始射球
    public boolean gameOver = false;//游戏结束

    public boolean isGuideStopShoot = false;
    protected int levelBallNum = 0;

    protected HashMap<BaseBall, Float> ballShooted = new HashMap<>();
    protected boolean isInit = false;//是否完成初始化

    protected boolean isReviving = false;//是否处于复活进程中
    protected int reviveTime = 0;//复活的次数

    //游戏计时相关
    protected boolean startTime = false;
    protected boolean showCountDown = false;

    //开局道具动画展示标记
    public boolean isNeedShowStartBombAnimation, isNeedShowStartFrozenAnimation;
    public ShooterGroup shooter;

    //推球任务与推球滚动任务管理
    protected EngineTask pushBallTask, pushBallRollTask, randomSpecialBallTask;
    Array<EngineTask> taskList;

    public StstLevelData ststLevelData;//关卡数据
    public Level level;
    protected ItemActor lastHintItemBtn;
    public LevelTargetBox renwuGroup;
    TextureMgr mgr = TextureMgr.getInstance();
    protected Engine[] engine;
    protected boolean pause = false;//暂停状态
    boolean isBackKeyEnable;
    public GameScreen gameScreen;

    public void reviveAddItem(ItemData data, Vector2 pos) {
        final Actor image = UIUtils.getImage(data.getIcon());
        addActor(image);
        image.setPosition(pos.x, pos.y, Align.center);
        // SequenceAction is a subclass of ParallelAction, so these steps run one after another,
        // not together: wait, grow, fly to the button, shrink, add the item, remove.
        ParallelAction pAction = new SequenceAction();
        pAction.addAction(Actions.delay(0.2f));

        ItemActor item = getItemActor(data);
        pAction.addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
        if (item != null) {
            Vector2 v2 = new Vector2(item.getWidth() / 2, item.getHeight() / 2);
            item.localToAscendantCoordinates(getRoot(), v2);
            float scal = item.getWidth() / image.getWidth();
            pAction.addAction(Actions.parallel(Actions.moveToAligned(v2.x, v2.y, Align.center, 0.5f, Interpolation.circleIn), Actions.scaleTo(scal, scal, 0.5f, Interpolation.circleIn)));
        }

        final ItemActor itemAc = item;
        pAction.addAction(Actions.scaleTo(0, 0, 0.1f));
        pAction.addAction(new CallAction() {

            @Override
            public void call() {
                data.itemCountAdd(1);
                if (itemAc != null) {
                    itemAc.flushNum();
                }
            }
        });
        pAction.addAction(Actions.removeActor());
        image.addAction(pAction);
    }

    /**
     * 复活：等待引擎完成复活后恢复射球与推球任务
     */
    public void reviveGame(final String addSource, final int hamberValue) {
        isReviving = true;
        clearTasks();
        // Reset so the "paused" or "engine missing" message below is logged at most once per
        // revive.
        isRevivePausedLog = false;
        GameSet.gameData().reviveCount++;
        gameScreen.uploadDataGameRevive(addSource, hamberValue);
        SoundMgr.getInstance().playSound(R.sound.fuhuohou);
        // This action runs every frame until act returns true. Returning false keeps it polling,
        // so the revive waits out pauses and engine setup.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (pause) {
                    if (!isRevivePausedLog) {
                        isRevivePausedLog = true;
                        LLU.v(":GameStage", "复活调用暂停中!.");
                    }
                    return false;
                } else {
                    if (engine == null || engine[0] == null) {
                        if (!isRevivePausedLog) {
                            isRevivePausedLog = true;
                            LLU.v(":GameStage", "Engine==null! engine[0]==null!");
                        }

                        return false;
                    }
                }

                // Each engine must report its revive as done before play resumes. With two
                // engines, &= still calls reviveDown on the second even when the first returns
                // false.
                boolean res = engine[0].reviveDown();
                if (engine.length == 2) {
                    res &= engine[1].reviveDown();
                }
                if (res) {
                    canShoot = true;
                    isReviving = false;
                    startTime = true;
                    gameOver = false;
                    showCountDown = false;
                    ++reviveTime;
                    TaskM.taskComplete(TaskType.Revive, 1);
                    GameScreen.instance.setItemTouchable(Touchable.enabled);
                    // The push task is created on first need. The push and roll tasks are started
                    // together only when the push task is idle, so a revive never schedules them
                    // twice.
                    if (pushBallTask == null) resetPushBallTask();
                    if (!pushBallTask.isScheduled()) {
                        schedule(pushBallTask, 0.0F, level.getSpeed());
                        schedule(pushBallRollTask, 0.0F, 0.015F);
                    }
                    if (randomSpecialBallTask != null && !randomSpecialBallTask.isScheduled()) {
                        schedule(randomSpecialBallTask, 0.0F, 0.2F);
                    }
                    return true;
                } else {
                    // While any engine has not finished reviving, each frame asks every engine to
                    // keep pushing balls.
                    for (int i = 0; i < engine.length; i++) {
                        engine[i].pushHelper.revivePushBall();
                    }
                    return false;
                }
            }
        });
    }

    boolean isRevivePausedLog;

    public void rocketRemoved(BallRocket ball) {
        // Removed by identity, not equals.
        rockets.removeValue(ball, true);
    }

    protected void schedule(EngineTask task, float delaySeconds, float intervalSeconds) {
        // Tasks are matched by identity, so scheduling the same task again restarts it without
        // adding a second entry.
        if (!taskList.contains(task, true)) taskList.add(task);
        task.setTaskList(taskList);
        task.restart(delaySeconds, intervalSeconds);
    }

    public void setBackKeyHandlerEnable(boolean enable) {
        isBackKeyEnable = enable;
    }

    public void setGuideBallSets(RollBall... balls) {
        for (int i = 0; i < balls.length; i++) {
            guideBallSets.add(balls[i]);
        }
    }

    public void setLevelBallNum(int ballNum) {
        levelBallNum = ballNum;
    }

    public BaseBall shootAction() {//射球操作
        float rotation = shooter.getRotation();
        BaseBall ball = shooter.removeGetCurrBall();
        // Only RollBalls with color below 6 count toward the shot totals.
        if (ball instanceof RollBall && ((RollBall) ball).getBallColor() < 6) {
            ++gameScreen.shootCount;
            ++ststLevelData.shootCount;
        }

        //添加球移动特效
        if (ball.isClearTypePropBall()) {
            ball.clearActions();
        } else {
            BallMotionLight light = getMotionEffectActorFromPool();
            addActor(light);
            light.setAttachActor((RollBall) ball);
        }
        if (ball instanceof LaserBall) {
            ((LaserBall) ball).shoot();
            addLaserEffect(rotation);
            SoundMgr.getInstance().playSound(R.sound.lighting);
        } else {
            SoundMgr.getInstance().playSound(R.sound.paotai_fashe);
        }
        if (ball instanceof RollBall) {
            ball.clearActions();
            ball.addAction(Actions.scaleTo(1, 1, 0.02f));
            // Blocks the next shot for 0.28 seconds.
            shooter.shooterDelaySet(0.28f);
        }
        Vector2 ballPos = shooter.getCurrBallPosInStage(ball);
        ball.setPosition(ballPos.x, ballPos.y, Align.center);
        ball.setRotation(rotation);
        addActor(ball);
        // Remembers the direction each ball was fired at.
        ballShooted.put(ball, rotation);
        // The shooter kicks 20 units along the firing direction and back over 0.2 seconds. At
        // rotation 90 that is moveX 0 and moveY 20.
        float moveX = MathUtils.cosDeg(rotation) * 20;
        float moveY = MathUtils.sinDeg(rotation) * 20;
        shooter.addAction(Actions.sequence(Actions.moveBy(moveX, moveY, 0.1f), Actions.moveBy(-moveX, -moveY, 0.1f)));
        shooter.effectLightUpLoopEnd();
        return ball;
    }

    protected void shootWithCheck() {
        // Every condition must pass before a shot is fired.
        if (!canShoot) return;
        if (!shooter.canShoot()) return;
        if (gameOver) return;
        if (isGuideStopShoot) return;
        shootAction();
    }

    public void shooterAimAt(float x, float y) {
        shooter.rotation(x, y);
    }

    public void shooterChangePos(int posIndex) {
        // Indexes outside the level's position list are ignored.
        if (posIndex < 0) return;
        if (posIndex >= level.getPos().length) return;
        exchangeShooterPos(level.getPos()[posIndex].x, level.getPos()[posIndex].y);
    }

    public void shooterMoveXPos(float moveX) {
        // Horizontal moves apply only to shoot type 1. The shooter keeps its y and is aligned by
        // its bottom edge.
        if (level.getShootType() != 1)
            return;
        shooter.setPosition(moveX, shooter.getY(), Align.bottom);
    }

    public void showBackBuffEffectAtBall(RollBall ball) {
        SkeletonActorExtend skeleton = RM.loadSpine("images/gameeffects/buff/comeblack_effect.json");
        U.disTouch(skeleton);
        addActor(skeleton);
        skeleton.setPosition(ball.getX(Align.center), ball.getY(Align.center));
        skeleton.playAnimation(0, false);
        skeleton.addAction(Actions.delay(skeleton.getAnimationDelay(0), Actions.removeActor()));
    }

    protected void showDangrousItemUseHint(float alpha) {
        // Alpha is updated on every call, but the highlight is set up only when the background
        // turns visible.
        dangerousHintBg.getColor().a = alpha;
        dangerousItemUseHint.getColor().a = alpha;
        if (!dangerousHintBg.isVisible()) {
            dangerousHintBg.setVisible(true);
            LLU.v("道具提示", "触发显示提示");
            if (lastHintItemBtn == null) {
                // Copy the weights fresh each time a hint is chosen, then zero out locked items so
                // they cannot be picked.
                System.arraycopy(ITEM_HINT_PBs, 0, itemHintValids, 0, ITEM_HINT_PBs.length);
                ItemActor[] items = new ItemActor[]{
                        gameScreen.itemRainbowBall, gameScreen.itemLightning, gameScreen.itemBomb, gameScreen.itemMeteorite
                };
                // Each weight belongs to the button at the same index, so both arrays must stay
                // the same length and order.
                if (ITEM_HINT_PBs.length != items.length) {
                    throw new RuntimeException("ITEM HINT not equals Item!");
                }
                for (int i = 0; i < items.length; i++) {
                    if (items[i].isLocked()) {
                        itemHintValids[i] = 0;
                    }
                }
                // If the first item is locked, nothing is highlighted and the hint group stays
                // hidden. The background is already visible, so later calls only update alpha
                // until it is hidden again.
                if (itemHintValids[0] == 0) {
                    return;
                }
                // The button is drawn by weight. With all four unlocked, the last one carries 50
                // of the 95 total.
                int index = RandomUtil.randIndex(itemHintValids);
                lastHintItemBtn = items[index];
                lastHintItemBtn.getItemPic().addAction(Actions.forever(Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f)
                )));
                itemHintEffect.addAction(Actions.forever(Actions.sequence(
                        Actions.fadeIn(0.1f),
                        Actions.fadeOut(0.1f)
                )));
            }
            dangerousItemUseHint.setVisible(true);
            U.centerTo(dangerousItemUseHint, lastHintItemBtn);
            // Small fixed nudge applied after centering on the chosen button.
            dangerousItemUseHint.moveBy(-4, 6);
        }
    }

    protected void showPassDialog() {//关卡通过
        // Stops all tasks and shooting before the reward check, so nothing keeps moving once the
        // level is passed.
        clearTasks();
        canShoot = false;
        startTime = false;
        gameOver = true;
        renwuGroup.resetTime();
        checkRewardGuideReward();
    }

    public void showPauseDialog() {
        // The pause dialog only opens during a started game that is not over.
        if (!gameOver && isInit) {
            PauseDialog dialog = new PauseDialog(this);
            dialog.setLevel(level);
            addActor(dialog);
            dialog.show();
            // Special level types replace the leave button's handler. Other levels keep the
            // dialog's own handler.
            if (level.isChampionLevel()) {
                dialog.getBtnLeave().setClick(new ChampionLevelPauseDialogAppend(this, level));
            } else if (level.isPassChall()) {
                dialog.getBtnLeave().setClick(new PassChallengePauseDialogAppend(this, level));
            } else if (level.isSaveBirdLevel()) {
                dialog.getBtnLeave().setClick(new SaveBirdPauseDialogAppend(this, level));
            } else if (level.isSaveDragonflyLevel()) {
                dialog.getBtnLeave().setClick(new ActiveSaveDragonflyPauseDialogAppend(this, level));
            } else if (level.isLocalActLevel()) {
                dialog.getBtnLeave().setClick(new LocalActPauseDialogAppend(this, level, level.localAct));
            }
            pauseGame();
        }
    }

    public void showScarabAnimation() {
        Vector2 v2 = getStartPropPos();
        final SkeletonActorExtend spine = RM.loadSpine("images/ui/game/gamestart/scarab/zuma_lianshengdiaopai.json");
        addActor(spine);
        spine.setPosition(v2.x, v2.y, Align.center);
        spine.playAnimation(ScarabSet.getScarabLevelLimitMax() - 1, false);
        spine.addAction(Actions.sequence(
                Actions.delay(spine.getCurrentAnimationDelay(0) + 0.5f),
                Actions.fadeOut(0.2f),
                Actions.removeActor()
        ));

        float moveToX = 0, moveToY = 0;
        // Bombs fly to the start of the first non-null engine's road. If there is none, they fly
        // to (0, 0).
        for (Engine engine : engine) {
            if (engine != null) {
                moveToX = (float) engine.roadHelper.getStPos().get(0);
                moveToY = (float) engine.roadHelper.getStPos().get(1);
                break;
            }
        }

        int bombBallCount = ScarabSet.getBonusBallCount();//爆炸球数量
        // Integer division spreads the bombs around a circle. 3 bombs sit 120° apart, 7 bombs 51°
        // apart. A count of 0 throws ArithmeticException.
        int perAngle = 360 / bombBallCount;
        float angle = 0;
        for (int i = 0; i < bombBallCount; i++) {
            final Actor image = UIUtils.getImage("images/game/prop/gamestart/kaichang-zhadan.png");
            addActor(image);
            image.setPosition(v2.x, v2.y, Align.center);
            image.setScale(0);

            float bombToX = MathUtils.cosDeg(angle) * 80;
            float bombToY = MathUtils.sinDeg(angle) * 80;
            angle += perAngle;
            // Each bomb starts 0.05 seconds after the previous one, pops out 80 units, holds,
            // returns, then flies to the road start.
            image.addAction(Actions.sequence(
                    Actions.delay(0.6f + 0.05f * i),
                    Actions.parallel(Actions.scaleTo(1, 1, 0.1f), Actions.moveBy(bombToX, bombToY, 0.1f)),
                    Actions.delay(0.9f),
                    Actions.moveBy(-bombToX, -bombToY, 0.1f),
                    Actions.moveToAligned(moveToX, moveToY, Align.center, 0.2f),
                    Actions.scaleTo(0, 0, 0.1f),
                    Actions.removeActor()
            ));
        }
    }

    public void showTaskTips() {
        initBoss();
        initOtherAppends();
        checkRemoveActiveBoxs();
        TaskTips taskTips = new TaskTips(true);
        // End-game local activity levels show only their own tip and skip the target-type tips.
        if (level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame) {
            taskTips.showTaskEndGameClearTips(this);
            return;
        }
        if (level.isTargetTypeTime()) {
            taskTips.showTask1Tips(this);
        } else if (level.isWinNeedCheckCollectDone()) {
            taskTips.showTask2Tips(this);
        } else if (level.isTargetTypeClearAll()) {
            TaskTips.showTask3Tips(this);
        } else if (level.isTargetTypeBOSS()) {
            taskTips.showTask4Tips(this);
        }
    }

    public void showUseStartBombAnimation() {
        // The flag is cleared first so this animation plays only once per request.
        isNeedShowStartBombAnimation = false;
        Vector2 v2 = getStartPropPos();
        final SkeletonActorExtend spine = RM.loadSpine("images/ui/game/gamestart/startpp1/ks-dilei-donghua.json");
        addActor(spine);
        spine.setScaleEffectRootBone(true);
        spine.setScale(0.55f);
        spine.setPosition(v2.x, v2.y, Align.center);
        spine.playAnimation(0, false);
        spine.addAction(Actions.sequence(Actions.delay(spine.getAnimationDelay(0) + 0.5f), Actions.removeActor()));

        // One set of lightning sprites is sent to every non-null engine's road start,
        // genCountSet[0] per engine.
        for (Engine engine : engine) {
            if (engine == null) continue;
            float moveToX = (float) engine.roadHelper.getStPos().get(0);
            float moveToY = (float) engine.roadHelper.getStPos().get(1);
            // Frames come from the first row of the sheet, cut into 54×54 cells.
            TextureRegion[][] regions = mgr.getTexture("images/game/balls_append/lightning/shandian-yundong.png").split(54, 54);
            for (int i = 0; i < startPropLightningBallGen.genCountSet[0]; i++) {
                FrameActor frameActor = new FrameActor(regions[0]);
                (frameActor).isPlayLoop = true;
                (frameActor).isPlaying = true;
                addActor(frameActor);
                frameActor.setPosition(v2.x, v2.y, Align.center);
                frameActor.setScale(0);
                // Lightning appears 1.6 seconds in, after the mine animation has had time to play,
                // with a 0.05 second stagger per sprite.
                frameActor.addAction(Actions.sequence(
                        Actions.delay(1.6f + 0.05f * i),
                        Actions.scaleTo(1, 1, 0.1f),
                        Actions.moveToAligned(moveToX, moveToY, Align.center, 0.2f),
                        Actions.scaleTo(0, 0, 0.1f),
                        Actions.removeActor()
                ));
            }
        }

    }

    public void showUseStartFrozenAnimation() {
        // Clear the flag before applying the freeze to each non-null engine, so it is applied
        // once.
        isNeedShowStartFrozenAnimation = false;
        Vector2 v2 = getStartPropPos();
        for (Engine engine : engine) {
            if (engine == null) continue;
            engine.useGameStartFrozen(v2);
        }
    }
}
