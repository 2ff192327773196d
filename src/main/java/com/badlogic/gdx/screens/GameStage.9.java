package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.EdImgActor;
import com.badlogic.gdx.actors.actor.StImgActor;
import com.badlogic.gdx.actors.actor.StImgUpperActor;
import com.badlogic.gdx.actors.actor.TreasureBoxActor;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.debug.func.AppendGameFunc;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateHelper;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpBomb;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpLightning;
import com.badlogic.gdx.level.customset.LevelSetProp;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;

import java.util.HashMap;

public class GameStage extends AbstractStage {
    /**
     * These fields are static, so they are shared by every GameStage and outlive a single stage.
     * initGame resets openedTreaBoxNanGuas and both maps.
     */
    public static int openedTreaBoxNanGuas = 0;
    protected static HashMap<Integer, Integer> collectBalls = new HashMap<>();
    protected static HashMap<TargetType, Integer> collectedTargetCount = new HashMap<>();

    public static int actReviveOn = 0;
    protected EngineTask pushBallTask;
    protected EngineTask pushBallRollTask;
    public ShooterGroup shooter;
    protected Point[] shooterPos;
    public float shooterMoveTime;

    public boolean canShoot = false;
    protected StImgUpperActor stUpperActor;
    protected StImgActor stActor;
    protected EdImgActor edActor;
    protected Image sbg1;
    protected Image sbg2;
    /**
     * 本关的分数
     */
    public float score = 0;
    //一级，二级，三级分
    protected int star1Score;
    protected int star2Score;
    protected int star3Score;
    public TreasureBoxActor treasureBox;
    public StstLevelData ststLevelData;
    protected Engine[] engine;
    public Level level;
    public boolean gameOver = false;
    public boolean isVideoRevive = false;
    public boolean isAutoGaming;
    public boolean isSpeedUp2Mult;
    public boolean isSpeedUp5Mult;
    public boolean isUseDraw2;
    public boolean isHasScarab = false;

    public boolean isUseGSPStartBomb;
    public boolean isUseGSPFreeStartBomb;
    public boolean isUseGSPFrozen;
    public boolean isUseGSPFreeFrozen;

    public int iGOpenTreasureBoxCoin = 0;
    protected int levelBallNum = 0;
    ////////////////////////////////// 相关变量初始化
    protected float time = 0;
    protected int comboTimes = 0;
    protected boolean pause = false;
    //是否开启关卡切换功能
    protected boolean isOpenLevelLoad = true;
    /**
     * This is a random whole-second delay from 15 to 30 inclusive. The debug key sets it to 0 to
     * trigger the box at once.
     */
    protected float boxDelayTime = MathUtils.random(15, 30);
    protected boolean startTime = false; // 开始操作
    int ballRollInCount = 0;
    boolean isBallRollInOver;
    boolean isTreasureBoxFunctionOpend;
    BallGenSetStartPorpBomb startPropBombBallGen;
    BallGenSetStartPorpLightning startPropLightningBallGen;
    BallGenerateHelper ballGenerateHelper;
    int extraCount;
    MgrGameStageHelper gameStageHelper;

    public void initGameStageHelper() {
        this.gameStageHelper = new MgrGameStageHelper(this);
    }

    private int gameStartPropCount;

    /**
     * 初始化游戏
     */
    public void initGame() {
        score = 0;
        extraCount = 0;
        ballRollInCount = 0;
        isBallRollInOver = false;
        comboTimes = 0;
        openedTreaBoxNanGuas = 0;

        canShoot = false;
        startTime = false;

        shooterPos = level.getPos();
        // The level stores the move time in tenths of a second. For example, 25 becomes 2.5 s per
        // leg.
        shooterMoveTime = level.shootMoveTime / 10f;

        shooter.clearBallActor();
        shooter.initRemainBalls(level);

        collectedTargetCount.clear();
        // The map is cleared and then refilled with a zero count for each tracked key, so counts
        // from an earlier game are dropped.
        collectBalls.clear();
        collectBalls.put(1, 0);
        collectBalls.put(2, 0);
        collectBalls.put(3, 0);
        collectBalls.put(4, 0);
        collectBalls.put(5, 0);
        collectBalls.put(6, 0);
        collectBalls.put(20, 0);
        collectBalls.put(21, 0);
        collectBalls.put(22, 0);
        collectBalls.put(23, 0);
        collectBalls.put(24, 0);
        collectBalls.put(25, 0);
        collectBalls.put(26, 0);
        collectBalls.put(27, 0);
        collectBalls.put(28, 0);

        // The count is set back to 0 before the scarab bonus is added, so replaying on this stage
        // does not stack bonuses from earlier runs.
        startPropBombBallGen.genCountSet[0] = 0;
        startPropLightningBallGen.genCountSet[0] = 0;
        if (isHasScarab) {
            startPropBombBallGen.genCountSet[0] += ScarabSet.getBonusBallCount();
            startPropBombBallGen.resetByLevelConfig(level);
        }

        // The shooter is centred on the first shooter position. shooterPos must hold at least one
        // point.
        shooter.setBounds(shooterPos[0].x - shooter.getWidth() / 2, shooterPos[0].y - shooter.getHeight() / 2, shooter.getWidth(), shooter.getHeight());
        sbg1.setVisible(true);
        sbg1.setPosition(shooterPos[0].x - sbg1.getWidth() / 2, shooterPos[0].y - sbg1.getHeight() / 2);

        sbg2.setVisible(false);
        // The second base is shown only for shoot type 0 with exactly two positions.
        if (shooterPos.length == 2 && level.getShootType() == 0) {
            sbg2.setVisible(true);
            sbg2.setPosition(shooterPos[1].x - sbg2.getWidth() / 2, shooterPos[1].y - sbg2.getHeight() / 2);
        } else if (level.getShootType() == 2) {
            // The base image follows the moving shooter every frame. Returning false means the
            // action never finishes.
            sbg1.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    U.centerTo(sbg1, shooter);
                    return false;
                }
            });
        }

        // This check runs after the base setup above, so shoot type 1 always hides both bases,
        // whatever was set before.
        if (level.getShootType() == 1) {
            shooter.setRotation(-90);
            sbg1.setVisible(false);
            sbg2.setVisible(false);
        }

        pause = false;
        levelBallNum = level.getNum();

        // This runs after levelBallNum has been read from the level.
        AppendGameFunc.customLevelBallSet(this);

        // Time-target levels count down from the level's limit. Other levels count up from 0.
        if (level.isTargetTypeTime()) {
            time = level.getTime();
        } else {
            time = 0f;
        }
        // The level timer on GameScreen is reset here along with this stage's own time.
        GameScreen.instance.levelTime = 0;

        // One Engine is made per rail. A null second rail means a single-rail level. Each road
        // helper must provide at least three start and three end positions.
        if (level.getRail2() != null) {
            engine = new Engine[2];
            engine[0] = new Engine(this, level.getPopNum(), level.getRail1(), isUseDraw2);
            engine[1] = new Engine(this, level.getPopNum(), level.getRail2(), isUseDraw2);


            stActor.setSt1(engine[0].roadHelper.getStPos().get(0), engine[0].roadHelper.getStPos().get(1), engine[0].roadHelper.getStPos().get(2));
            edActor.setEd1(engine[0].roadHelper.getEdPos().get(0), engine[0].roadHelper.getEdPos().get(1), engine[0].roadHelper.getEdPos().get(2));

            stActor.setSt2(engine[1].roadHelper.getStPos().get(0), engine[1].roadHelper.getStPos().get(1), engine[1].roadHelper.getStPos().get(2));
            edActor.setEd2(engine[1].roadHelper.getEdPos().get(0), engine[1].roadHelper.getEdPos().get(1), engine[1].roadHelper.getEdPos().get(2));


            stUpperActor.setSt1(engine[0].roadHelper.getStPos().get(0), engine[0].roadHelper.getStPos().get(1), engine[0].roadHelper.getStPos().get(2));
            stUpperActor.setSt2(engine[1].roadHelper.getStPos().get(0), engine[1].roadHelper.getStPos().get(1), engine[1].roadHelper.getStPos().get(2));
        } else { // 一条轨道的情况
            engine = new Engine[1];
            engine[0] = new Engine(this, level.getPopNum(), level.getRail1(), isUseDraw2);

            stActor.setSt1(engine[0].roadHelper.getStPos().get(0), engine[0].roadHelper.getStPos().get(1), engine[0].roadHelper.getStPos().get(2));
            edActor.setEd1(engine[0].roadHelper.getEdPos().get(0), engine[0].roadHelper.getEdPos().get(1), engine[0].roadHelper.getEdPos().get(2));

            stUpperActor.setSt1(engine[0].roadHelper.getStPos().get(0), engine[0].roadHelper.getStPos().get(1), engine[0].roadHelper.getStPos().get(2));
        }

        // The delay before the shooter appears adds up here. It starts at 0.3 s. A boss or
        // difficult-level banner raises it to 1.8 s, which covers the banner's own 0.3 + 1 + 0.3 s
        // plus a margin. A start-prop overlay adds 1.9 s more (0.2 + 1.5 + 0.2). For example, a
        // boss level with a start prop waits 3.7 s, and startInit runs 0.3 s after that.
        float showTime = 0.3f;
        if (level.isTargetTypeBOSS()) {
            Actor bossTishi = UIUtils.getImage("images/game/boss/boss-tishi.png");
            bossTishi.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(bossTishi);
            bossTishi.setScale(2);
            bossTishi.getColor().a = 0;
            bossTishi.addAction(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineIn), Actions.fadeIn(0.3f)),
                    Actions.delay(1),
                    Actions.parallel(Actions.fadeOut(0.3f), Actions.scaleTo(0.5f, 0.5f, 0.3f)),
                    Actions.removeActor()
            ));
            showTime = 1.8f;
        } else if (level.isDifficult() && !level.isChampionLevel()) {
            Actor bossTishi = UIUtils.getImage("images/game/ingameui/kunlan-tishi.png");
            bossTishi.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(bossTishi);
            bossTishi.setScale(2);
            bossTishi.getColor().a = 0;
            bossTishi.addAction(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineIn), Actions.fadeIn(0.3f)),
                    new CallAction() {
                        @Override
                        public void call() {
                            SoundMgr.getInstance().playSound(R.sound.kunnanguanka_tishi);
                        }
                    },
                    Actions.delay(1),
                    Actions.parallel(Actions.fadeOut(0.3f), Actions.scaleTo(0.5f, 0.5f, 0.3f)),
                    Actions.removeActor()
            ));
            showTime = 1.8f;
        }

        // gameStartPropCount is checked below, after the start props are applied. This call has to
        // come first.
        gameStartPropCountInit();
        if (isUseGSPStartBomb || isUseGSPFreeStartBomb) {
            useGSPStartBomb();
        }
        if (isUseGSPFrozen || isUseGSPFreeFrozen) {
            useGSPFrozen();
        }
        if (gameStartPropCount > 0) {
            Actor blackLine = UIUtils.colorLine(Color.BLACK, getFullWidth(), getFullHeight());
            blackLine.getColor().a = 0f;
            addActor(blackLine);
            blackLine.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            blackLine.setVisible(false);
            // The overlay stays hidden until the intro banner's delay has passed. It then darkens
            // to 0.8 alpha while the prop animations play.
            blackLine.addAction(Actions.sequence(
                    Actions.delay(showTime),
                    Actions.visible(true),
                    new CallAction() {
                        @Override
                        public void call() {
                            showGameStartPropUseAnimations();
                        }
                    },
                    Actions.alpha(0.8f, 0.2f),
                    Actions.delay(1.5f),
                    Actions.fadeOut(0.2f),
                    Actions.removeActor()
            ));
            showTime += 1.9f;
        }

        // A buyer with a non-zero percentage may get isVideoRevive through a roll of
        // RandomUtil.randInt(100) against buyUserNoAdChoosePercent.
        if (MainGame.instance.getUser().isBuyer() && ReviveDialog.buyUserNoAdChoosePercent > 0) {
            int randArray = RandomUtil.randInt(100);
            if (randArray < ReviveDialog.buyUserNoAdChoosePercent) {
                isVideoRevive = true;
            }
        }

        // The level-specific cases below only apply when actReviveOn is 0. This block never sets
        // isVideoRevive back to false.
        if (actReviveOn == 0) {
            if (level.isSaveBirdLevel() && level.getLevelId() == 3) {
                isVideoRevive = true;
            }
            if (level.isSaveDragonflyLevel() && level.getLevelId() >= 7) {
                isVideoRevive = true;
            }
            if (level.isPassChall() && (level.getLevelId() == 3 || level.getLevelId() == 7 || level.getLevelId() == 12)) {
                isVideoRevive = true;
            }
            if (level.isChampionLevel() && (RandomUtil.randInt(100) <= 50)) {
                isVideoRevive = true;
            }
        }

        // The shooter is shown first, and startInit follows 0.3 s later, so play starts only after
        // every intro animation queued above has finished.
        getRoot().addAction(Actions.sequence(Actions.delay(showTime), Actions.run(new Runnable() {
            @Override
            public void run() {
                shooter.setVisible(true);
                shooter.showInitAnimation();
                if (level.getShootType() == 2) {
                    // With shoot type 2 the shooter moves back and forth forever between
                    // shooterPos[0] and shooterPos[1], taking shooterMoveTime for each leg. This
                    // needs the level to supply at least two positions.
                    shooter.addAction(Actions.delay(0, Actions.forever(
                            Actions.sequence(Actions.moveToAligned(shooterPos[0].x, shooterPos[0].y, Align.center, shooterMoveTime),
                                    Actions.moveToAligned(shooterPos[1].x, shooterPos[1].y, Align.center, shooterMoveTime)))));
                }
            }
        }), Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                startInit();
            }
        })));
    }

    /**
     * 初始化LevelBaseData
     */
    protected void initLevelBaseData() {
        isTreasureBoxFunctionOpend = GuideHelper.isInGameTreasureBoxOpend();
        canShoot = false;
        ststLevelData = new StstLevelData();
        levelBallNum = level.getNum();

        // The coin value is set only for levels with a star value above 0. Otherwise it keeps its
        // current value.
        if (level.getStar() > 0) {
            iGOpenTreasureBoxCoin = 4;
        }

        ballGenerateHelper = new BallGenerateHelper();
        ballGenerateHelper.initGenerates(level);
    }

    protected void initLevelCustomSetGameSet(Array<LevelSetProp> levelPropSet) {
        for (LevelSetProp levelSetProp : levelPropSet) {
            gameCustomSet(levelSetProp);
        }
    }

    /**
     * debug模式的按键设置
     */
    protected void initDebugKeySets() {
        if (CooYoGame.is_debug) {
            final VLabel lbDebugTip = UIC.lbGolden("Ball:0\nShoot:0", 30);
            addActor(lbDebugTip);
            lbDebugTip.setPosition(110, getHeight() - 10, Align.topLeft);
            // The debug label re-reads the ball and shot counts every frame. The action never
            // finishes because it always returns false.
            lbDebugTip.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    lbDebugTip.setText("Ball:" + ststLevelData.roadBallPopCount + "\nShoot:" + ststLevelData.shootCount);
                    return false;
                }
            });
        }
        if (CooYoGame.is_debug || Tester.isTester() || CooYoGame.is_debug_showPassLevel) {
            // world and levelId are captured once, when the listener is added. The level-jump keys
            // work from these values.
            final int world = level.getWorld();
            final int levelId = level.getLevelId();
            addListener(new InputListener() {
                /** 关卡秒杀
                 */
                void passLevelQuickly() {
                    // This does nothing until play has started. After that it removes an unopened
                    // treasure box, cancels both ball-push tasks so no more balls come in, and
                    // blocks shooting and item input before the pass dialog opens.
                    if (!startTime){
                        return;
                    }
                    if (treasureBox != null && !treasureBox.isOpen()) {
                        treasureBox.remove();
                    }
                    gameOver = true;
                    if (pushBallTask != null) {
                        pushBallTask.cancel();
                    }
                    if (pushBallRollTask != null) {
                        pushBallRollTask.cancel();
                    }
                    canShoot = false;
                    startTime = false;
                    GameScreen.instance.setItemTouchable(Touchable.disabled);

                    LLU.v(":GameStage", "使用了快速通关!.");
                    showPassDialog();
                }

                @Override
                public boolean keyDown(InputEvent event, int keycode) {
                    // The handler returns false for every key, so the event is not consumed and
                    // other listeners still receive it.
                    if (8 == event.getKeyCode()) { // 一星通过
                        score = star1Score;
                        passLevelQuickly();
                    } else if (9 == event.getKeyCode()) { // 二星通过
                        score = star2Score;
                        passLevelQuickly();
                    } else if (10 == event.getKeyCode()) { // 三星通过
                        score = star3Score;
                        passLevelQuickly();
                    } else if (12 == event.getKeyCode()) {
                        backBall();
                    } else if (16 == event.getKeyCode()) { // 暂时触发宝箱显示
                        boxDelayTime = 0;
                    } else if (7 == event.getKeyCode()) { // 触发道路buff
                        GameM.debugCreateRoadBuff();
                    } else if (69 == event.getKeyCode() || 21 == event.getKeyCode()) { // 返回至上一关
                        if (isOpenLevelLoad) {
                            if (level.getLevelGroupType() == Level.LevelGroup.LocalActSaveBird) {
                                LocalActSaveBirdM.i().debugEnterLevel(level.getLevelId() - 1);
                            } else if (level.getLevelGroupType() == Level.LevelGroup.LocalActStoneStatue) {
                                LocalActStoneStatueM.i().debugEnterLevel(level.getLevelId() - 1);
                            } else if (level.getLevelGroupType() == Level.LevelGroup.MainLevel) {
                                // Going back from level 1 moves to level 20 of the previous world.
                                // This assumes 20 levels per world.
                                if (levelId == 1) {
                                    MainGame.instance.setScreen(new GameScreen(world - 1, 20));
                                } else {
                                    MainGame.instance.setScreen(new GameScreen(world, levelId - 1));
                                }
                            }
                        }
                    } else if (81 == event.getKeyCode() || 22 == event.getKeyCode()) { // 进入下一关
                        if (isOpenLevelLoad) {
                            if (level.getLevelGroupType() == Level.LevelGroup.LocalActSaveBird) {
                                LocalActSaveBirdM.i().debugEnterLevel(level.getLevelId() + 1);
                            } else if (level.getLevelGroupType() == Level.LevelGroup.LocalActStoneStatue) {
                                LocalActStoneStatueM.i().debugEnterLevel(level.getLevelId() + 1);
                            } else if (level.getLevelGroupType() == Level.LevelGroup.MainLevel) {
                                // Going forward from level 20 moves to level 1 of the next world.
                                // This mirrors the 20-per-world rule used for going back.
                                if (levelId == 20) {
                                    MainGame.instance.setScreen(new GameScreen(world + 1, 1));
                                } else {
                                    MainGame.instance.setScreen(new GameScreen(world, levelId + 1));
                                }
                            }
                        }
                    } else if (29 == event.getKeyCode()) {
                        debugOpenAutoShoot();
                    } else if (44 == event.getKeyCode()) {
                        debugOpenSpeed2Mult();
                    } else if (43 == event.getKeyCode()) {
                        debugOpenSpeed5Mult();
                    } else if (40 == event.getKeyCode()) {
                        // If the three modes are not all on, all three are cleared first. The
                        // three calls below then start with every mode off.
                        if (!(isAutoGaming && isSpeedUp2Mult && isSpeedUp5Mult)) {
                            isAutoGaming = false;
                            isSpeedUp2Mult = false;
                            isSpeedUp5Mult = false;
                        }
                        debugOpenAutoShoot();
                        debugOpenSpeed2Mult();
                        debugOpenSpeed5Mult();
                    }
                    return false;
                }
            });
        }
    }
}
