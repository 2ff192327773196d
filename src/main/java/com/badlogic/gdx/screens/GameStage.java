package com.badlogic.gdx.screens;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveDiamond;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActivePearl;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperBattlePass;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBox;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.Test;
import com.badlogic.gdx.actors.actor.BallMotionLight;
import com.badlogic.gdx.actors.actor.EdImgActor;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.actor.StImgActor;
import com.badlogic.gdx.actors.actor.StImgUpperActor;
import com.badlogic.gdx.actors.actor.TreasureBoxActor;
import com.badlogic.gdx.actors.ball.BallGlowwarm;
import com.badlogic.gdx.actors.ball.BallRocket;
import com.badlogic.gdx.actors.ball.BallSpriteFly;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.energycharge.EnergyChargeer;
import com.badlogic.gdx.actors.group.GameAppendBox;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.group.ScoreBox;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.actors.shooter.ShooterRechargeType;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.boss.config.BossConfigBoss;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateHelper;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpBomb;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpLightning;
import com.badlogic.gdx.level.customset.LevelSetProp;
import com.badlogic.gdx.localact.savebird.ui.BoxLocalActSaveBirdInGameBox;
import com.badlogic.gdx.localact.stonestatue.ui.BoxLocalActStoneStatueInGameBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BallMaker;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;
import java.util.Map;

public class GameStage extends AbstractStage {

    protected static final float ITEM_HINT_LEN = 300.0F;

    static final float ROLL_IN_MORE_WAIT_DELAY = 0.1F;
    private static final int SHOOT_BALL_MOVE_SPEED = 23;
    public static final String TAG = ":GameStage";
    protected static final int[] ITEM_HINT_PBs = {
    };
    public static boolean isDebugBallSet = false;
    private static final String[] NPS_BaseColor = {
            "images/game/balls_append/basecolor/nps_1/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_2/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_3/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_4/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_5/jd-po1-hong",
    };
    private static final int[] RAND_TREASURE = {40, 40, 20};//宝箱概率
    public static int openedTreaBoxNanGuas = 0;
    public static int failNum = 0;
    public static ShooterRechargeType shooterRechargeType = ShooterRechargeType.None;
    protected static HashMap<Integer, Integer> collectBalls = new HashMap<>();
    protected static HashMap<TargetType, Integer> collectedTargetCount = new HashMap<>();
    public static int actReviveOn = 0;

    public Level level;
    protected EdImgActor edActor;
    protected StImgActor stActor;
    protected StImgUpperActor stUpperActor;
    public boolean canShoot = false;
    public boolean waitProp = false;
    public float score = 0.0F;
    public boolean gameOver = false;
    public boolean usingHammer = false;
    public boolean isVideoRevive = false;
    public boolean isTimePaused = false;
    public ShooterGroup shooter;
    public ScoreBox scoreBox;
    public float shooterMoveTime;
    public BallMaker ballMaker;
    public ActorBoss actorBoss;
    public BossConfigBoss bossConfig;
    public StstLevelData ststLevelData;
    protected ItemActor lastHintItemBtn;
    public Array<LostBox> lostBoxs;
    public TreasureBoxActor treasureBox;
    public LevelTargetBox renwuGroup;
    protected EngineTask ballRollInTask;
    protected Image sbg1;
    protected Image sbg2;
    EnergyChargeer energyChargeer;
    protected Image slowSnowBg;
    protected Image slowSnowEffect;
    Image itemHintEffect;
    GuideStep guideStep;
    GuideStep rewardGuide;
    public boolean isUseGSPFreeStartBomb;
    public boolean isUseGSPStartBomb;
    public boolean isNeedShowStartBombAnimation;
    public boolean isUseGSPFrozen;
    public boolean isUseGSPFreeFrozen;
    public boolean isNeedShowStartFrozenAnimation;
    public boolean isHasScarab = false;
    public boolean isGuideStopShoot = false;
    public boolean isUseDraw2;
    public boolean isUseGSPFreeTNT;
    public boolean isUseGSPTNT;
    public boolean isUseNChargeLazer;
    public GameStageHelperBattlePass activeBattlePassHelper;
    public GameStageHelperActivePearl activePearlHelper;
    public GameStageHelperActiveDiamond activeDiamondHelper;
    public int iGOpenTreasureBoxNum = 0;
    public int iGOpenTreasureBoxCoin = 0;
    public int[] treasures = new int[10];
    public boolean isSpeedUp2Mult;
    public boolean isSpeedUp5Mult;
    public BoxLocalActSaveBirdInGameBox[] localActSaveBirdInGameBoxs;
    public BoxLocalActStoneStatueInGameBox[] localActStoneStatueInGameBoxs;
    public boolean isGuideBoss;
    protected Engine[] engine;
    protected int star1Score;
    protected int star2Score;
    protected int star3Score;
    protected int maxStarScore;
    protected Point[] shooterPos;
    MgrGameStageHelper gameStageHelper;
    private int gameStartPropCount;
    private int gameStartPropPosIndex;
    public float autoGameDt;
    Group bPassExpG;
    BallGenerateHelper ballGenerateHelper;
    Group cloverG;
    int cloverGetCount;
    Image dangerousHintBg;
    Group dangerousItemUseHint;
    public boolean isAutoGaming;
    boolean isRevivePausedLog;
    boolean isTreasureBoxFunctionOpend;
    long lastFrameIdPlayedBallBombSE;
    protected float tempTargetScore;
    final int[] itemHintValids = new int[GameStage.ITEM_HINT_PBs.length];
    public Array<Object> pauseSignal = new Array<>();
    protected int levelBallNum = 0;
    protected int maxCobom = 0;
    protected float time = 0.0F;
    protected int comboTimes = 0;
    protected HashMap<BaseBall, Float> ballShooted = new HashMap<>();
    protected boolean pause = false;
    protected float s1 = 0.3F;
    protected float s2 = 0.6F;
    protected float s3 = 0.95F;
    protected Array<LevelSetProp> lSetBallInsertOrder = new Array<>();
    protected Array<LevelSetProp> lSetBallAppendOrder = new Array<>();
    protected boolean isOpenLevelLoad = true;
    protected boolean isInit = false;
    protected float stopTime = 0.0F;
    protected float backTime = 0.0F;
    protected float slowTime = 0.0F;
    protected boolean isReviving = false;
    protected int reviveTime = 0;
    protected boolean slowTaskPause = false;
    protected boolean backTaskPause = false;
    protected boolean stopTaskPause = false;
    protected boolean pushBallTaskPause = false;
    protected boolean randomSpecialBalltaskPause = false;
    protected float boxDelayTime = MathUtils.random(15, 30);
    protected int vup = 0;
    protected boolean actFlag = false;
    protected boolean startTime = false;
    protected boolean showCountDown = false;
    protected boolean isInMeteoroliting = false;

    protected GameStage() {
        Color color = Color.GREEN;
        lbAutoSign = LBUtils.getBoldVLabel("AUTO", 1, 1.0F, color);
        lbSpeed2Sign = LBUtils.getBoldVLabel("SPEED 2X", 1, 1.0F, color);
        lbSpeed5Sign = LBUtils.getBoldVLabel("SPEED 5X", 1, 1.0F, color);
    }

    public static void checkApk() {
        try {
            String c = (String)Gdx.app.getClass().getMethod(getEncryption("")).invoke(Gdx.app);
            if (!c.equals(Test.getEncryption(""))) {
                Gdx.app.exit();
            }
        } catch (Exception ex) {
            Gdx.app.exit();
        }

    }

    private void checkPlayTimeCountDownSE(float time) {
        int remainTime = (int) time;
        if (remainTime <= 10 && this.lastTime != remainTime) {
            this.lastTime = remainTime;
            SoundMgr.getInstance().playSound(R.sound.shijian_daojishi10s);
        }

    }

    private void checkUseGSPTNT() {
        if (this.isHasCheckUseGSPTNT) {
            LLU.v(":GameStage", "checkUseGSPTNT  checked. skip.");
        } else {
            this.isHasCheckUseGSPTNT = true;
            if (this.isUseGSPFreeTNT) {
                this.shooter.changeCurrBallType(this.getWidth() / 2.0F, this.getHeight() / 2.0F, RollBallAppendBuffType.GSPTNT, true);
                LLU.v(":GameStage", "checkUseGSPTNT free used");
            } else if (this.isUseGSPTNT) {
                ItemData itemData = ItemData.GSP_TNT;
                if (itemData.getItemCount() < 1) {
                    LLU.v(":GameStage", "checkUseGSPTNT item Count <1");
                    return;
                }

                boolean isChanged = this.shooter.changeCurrBallType(this.getWidth() / 2.0F, this.getHeight() / 2.0F, RollBallAppendBuffType.GSPTNT, true);
                if (isChanged) {
                    itemData.itemCountAdd(-1);
                    this.recordItemUse(itemData);
                    LLU.v(":GameStage", "checkUseGSPTNT used");
                } else {
                    LLU.v(":GameStage", "checkUseGSPTNT changeCurrBall failed!");
                }
            }
        }

    }

    protected static void collectAddOne(int color) {
        Integer Icount = collectBalls.get(color);
        if (Icount == null) {
            Icount = 0;
        }

        collectBalls.put(color, Icount + 1);
    }

    public static void collectBird() {
        collectAddOne(21);
    }

    public static void collectButterfly() {
        collectAddOne(26);
    }

    public static void collectCage() {
        collectAddOne(23);
    }

    public static void collectColorBalls(int color) {
        if (color >= 1 && color <= 7) {
            collectAddOne(color);
        }

    }

    public static void collectCover() {
        collectAddOne(22);
    }

    public static void collectDragonfly() {
        collectAddOne(28);
    }

    public static void collectIce() {
        collectAddOne(24);
    }

    public static void collectPearl() {
        collectAddOne(27);
    }

    public static void collectStone() {
        collectAddOne(20);
    }

    public static void collectTricolor() {
        collectAddOne(25);
    }

    public static void collectedTarget(TargetType type) {
        Integer count = collectedTargetCount.get(type);
        if (count == null) {
            count = 0;
        }

        collectedTargetCount.put(type, count + 1);
    }

    private void gameStartPropCountInit() {
        this.gameStartPropCount = 0;
        if (this.isUseGSPStartBomb || this.isUseGSPFreeStartBomb) {
            ++this.gameStartPropCount;
        }

        if (this.isUseGSPFrozen || this.isUseGSPFreeFrozen) {
            ++this.gameStartPropCount;
        }

        if (this.isHasScarab) {
            ++this.gameStartPropCount;
        }

        if (this.energyChargeer != null) {
            if (BuffItemType.NewChargeLazer.isValidTime(UU.timeNow())) {
                this.isUseNChargeLazer = true;
            } else {
                ItemData itemData = ItemData.GSP_NChargeLazer;
                if (itemData.getItemCount() > 0) {
                    this.isUseNChargeLazer = true;
                    itemData.itemCountAdd(-1);
                }
            }

            if (this.isUseNChargeLazer) {
                ++this.gameStartPropCount;
            }
        }

        this.gameStartPropPosIndex = 0;
    }

    public static int getCollectedCount(TargetType type) {
        Integer count = collectedTargetCount.get(type);
        return count == null ? 0 : count;
    }

    public static String getEncryption(String text) {
        char[] cs = text.toCharArray();

        for(int i = 0; i < cs.length; ++i) {
            char c = cs[i];
            c ^= 16;
            cs[i] = c;
        }

        return String.valueOf(cs);
    }

    private Vector2 getStartPropPos() {
        Vector2 pos = new Vector2(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
        if (this.gameStartPropCount < 2) {
            return pos;
        } else {
            float r = 285.0F;
            int cc = this.gameStartPropCount - 1;
            pos.x = pos.x - cc * r / 2.0F + r * this.gameStartPropPosIndex++;
            return pos;
        }
    }

    private boolean isHasAttrackBalls() {
        Engine[] engines;
        int count = (engines = this.engine).length;

        for(int i = 0; i < count; ++i) {
            Engine e = engines[i];
            if (e != null && e.hasAttrackBalls()) {
                return true;
            }
        }

        return false;
    }

    private boolean isHasRollInBalls() {
        Engine[] engines = this.engine;
        int count = engines.length;

        for(int index = 0; index < count; ++index) {
            Engine e = engines[index];
            if (e != null) {
                for(int i = e.getBallArray().size - 1; i >= 0; --i) {
                    RollBall he = (RollBall)e.getBallArray().get(i);
                    if (!he.isClear()) {
                        return he.isRollInTypeClearBall() && !he.isCollision;
                    }
                }
            }
        }

        return false;
    }

    private void newGameScreenStart() {
        this.gameScreen.disposeRemovePartRoad();
        GameScreen newScreen = new GameScreen(this.level, this.gameScreen.data, this.gameScreen.partRoadBg);
        newScreen.stage.setViewport(this.getViewport());
        MainGame.instance.setScreen(newScreen);
    }

    private void showGameStartPropUseAnimations() {
        if (this.isNeedShowStartBombAnimation) {
            this.showUseStartBombAnimation();
        }

        if (this.isNeedShowStartFrozenAnimation) {
            this.showUseStartFrozenAnimation();
        }

        if (this.startPropLightningBallGen.genCountSet[0] > 0) {
            this.startPropLightningBallGen.resetByLevelConfig(this.level);
        }

        if (this.isHasScarab) {
            this.showScarabAnimation();
        }

        if (this.isUseNChargeLazer) {
            this.showNChargeLazer();
        }

    }

    protected EngineTask backTask;
    protected EngineTask pushBallTask;
    protected EngineTask stopTask;
    protected EngineTask slowTask;
    protected EngineTask pushBallRollTask;
    protected EngineTask randomSpecialBallTask;
    protected EngineTask extraScoreTask;
    protected float hintItemColdDelay;
    protected float hintItemTime;
    protected boolean isShowedReviveDialog;
    float rollInMoreWaitDelay;
    boolean isBallRollInOver;
    int ballRollInCount;

    TextureMgr mgr = TextureMgr.getInstance();
    Array<BallMotionLight> maPool = new Array<>();
    VLabel lbAutoSign;
    VLabel lbSpeed2Sign;
    VLabel lbSpeed5Sign;
    CallBackObj<ParticleEffectActor> shootBallEffectEndCall = new CallBackObj<ParticleEffectActor>() {
        @Override
        public void call(ParticleEffectActor actor) {
            actor.remove();
        }
    };
    Array<EngineTask> taskList = new Array<>();
    float lastScore = -1.0F;
    int lastTime = -1;

    //球运动状态检查时间间隔
    float checkTime = 0.2f;
    // 球是否运动结束
    BallMotionLight.EndAttachChecker ballIntoRoadChecker = new BallMotionLight.EndAttachChecker() {
        @Override
        public boolean isEndAttach(RollBall ball) {
            return !ballShooted.containsKey(ball);
        }
    };


    Map<Engine, Array<RollBall>> appendSameColorBalls = new HashMap<>();

    BallGenSetStartPorpBomb startPropBombBallGen = new BallGenSetStartPorpBomb();
    BallGenSetStartPorpLightning startPropLightningBallGen = new BallGenSetStartPorpLightning();

    public final Array<GameAppendBox> appendBoxs = new Array<>();

    /**
     * 自动刷新排线颜色时间间隔
     */
    TimeLoopAction autoUpdateShooterBallColorAction = new TimeLoopAction(0.5f) {
        @Override
        public void loopCall() {
            updateShootBallColors();
        }
    };

    int extraCount = 0;
    public int ballBombCount;
    CallBackObj<SParticleActor> ballBombEndCall = new CallBackObj<SParticleActor>() {
        @Override
        public void call(SParticleActor value) {
            ballBombCount--;
        }
    };

    protected Action clearBallsOnRoad = new Action() {
        boolean allEnginesCleared;
        @Override
        public boolean act(float delta) {
            if (clearWaitTime <= 0) {
                clearWaitTime += 0.05f;
                if (checkEnginesCleared())
                    return true;
            }
            clearWaitTime -= delta;
            return false;
        }

        boolean checkEnginesCleared() {
            allEnginesCleared = true;
            for (Engine engine : engine) {
                allEnginesCleared &= engine.gameEndClearBalls();
            }
            return allEnginesCleared;
        }

        float clearWaitTime;
    };

    Array<Vector2> arrs = new Array<>();
    float num = 0.0F;
    boolean isGameOverEnd;
    boolean isBackKeyEnable = true;

    Array<BallRocket> rockets = new Array<>();
    Array<RollBall> guideBallSets = new Array<>();
    Array<BallGlowwarm> glowwarms = new Array<>();
    Array<BallSpriteFly> spriteFlys = new Array<>();
    /**
     * 对应{@link GameStage#RAND_TREASURE}
     * [0],[1],[2]分别对应三个挡位
     */
    private final int[] randTreasureItem = {10, 10, 10};

    /**
     * 得分组表现数量
     */
    protected int scoreGroupCount = 0;
    /**
     * 上一帧是否移动状态
     */
    boolean lastRollInMoveStatus = false;

    boolean isHasCheckUseGSPTNT = false;

    public GameScreen gameScreen;

}
