/*
 * Runs one level of the ball-rolling shooter game as a scene2d stage. The two-argument constructor
 * loads level data, difficulty sets and the base UI. initGame builds one or two Engine tracks, and
 * initBall starts the roll-in task; when every track reports through ballRollInOver, the push
 * tasks and the level timer start. Each frame, act moves shot balls kept in ballShooted until a
 * track's roadHelper claims them, runs collision and attraction checks, and watches for win, loss
 * and time-out, while draw eases the shown score toward its target. Repeating work runs as
 * EngineTasks registered in taskList through schedule; the slow, stop and back buffs cancel the
 * push tasks and reschedule them when they end. A win goes through showPassDialog to reward
 * bookkeeping, and a loss goes through pushBallTaskOver to the revive dialog or gameOver.
 */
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
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.SLabel;
import com.badlogic.gdx.actors.energycharge.EnergyChargeLazer;
import com.badlogic.gdx.actors.frameanimateactor.BallBaoPoActor;
import com.badlogic.gdx.actors.shooter.LaserBall;
import com.badlogic.gdx.ai.OldAutoM;
import com.badlogic.gdx.ai.data.AISet;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import java.util.Iterator;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.frameanimateactor.MeteoroliteActor;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.actors.LazerPic;
import com.badlogic.gdx.boss.data.BossAttackType;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffBall;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffCircle;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamAddDebuffRect;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamChangeBall;
import com.badlogic.gdx.ui.BlendPic;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.actors.shooter.BoomBall;
import com.badlogic.gdx.boss.data.attackparam.BossAttackParamShootInsertBall;
import com.badlogic.gdx.data.configs.LevelTargetType;
import com.badlogic.gdx.level.customset.LevelSetPropType;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.utils.TaskTips;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.actors.dialog.FreeReviveDialog;
import com.badlogic.gdx.actors.dialog.GameOverDialog;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.mgr.gamempart.EazyEffectType;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.timerank.ui.ActiveTimeRankTargetBox;
import com.badlogic.gdx.actors.group.RenwuGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.boss.BossRES;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.localact.endgame.ui.EndGameLevelTargetBox;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.utils.LevelDebugUtil;
import com.badlogic.gdx.utils.StarUtil;
import com.badlogic.gdx.debug.func.AppendGameFunc;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.actors.energycharge.EnergyChargeNormal;
import com.badlogic.gdx.level.customset.LevelCustomSets;
import com.badlogic.gdx.level.customset.LevelSetGroup;
import com.badlogic.gdx.level.customset.LevelSetPropOrder;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.analyze.AnalyzeHelper;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import java.util.Set;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdPauseDialogAppend;
import com.badlogic.gdx.activesapi.savedragonfly.ui.winlose.ActiveSaveDragonflyPauseDialogAppend;
import com.badlogic.gdx.actors.actor.FrameActor;
import com.badlogic.gdx.actors.dialog.PauseDialog;
import com.badlogic.gdx.championlevels.ui.ChampionLevelPauseDialogAppend;
import com.badlogic.gdx.localact.ui.winlose.LocalActPauseDialogAppend;
import com.badlogic.gdx.passchallenge.ui.PassChallengePauseDialogAppend;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.analyze.CrashlyticsHelper;

/**
 * 游戏界面
 */
/**
 * <pre>
 * 继承自AbstractStage场景类
 */
/***
 * 游戏舞台*/
/**
 * 游戏舞台，负责游戏主逻辑
 */
public class GameStage extends AbstractStage {

    /**
     * Distance from a track's end, as returned by getLastValidBallPosLenOfEnd, at or under which
     * the danger hint may appear. updateDangrousItemUseHint sets alpha to (1 - len/300) * 4,
     * capped at 1, so the hint is fully opaque from 225 down; for example len 270 gives (1 - 0.9)
     * * 4 = 0.4.
     */
    protected static final float ITEM_HINT_LEN = 300.0F;

    /**
     * Seconds isAllRoadNeedRollInMore keeps returning false after every track first reports that
     * it needs more balls; act counts rollInMoreWaitDelay down each frame.
     */
    static final float ROLL_IN_MORE_WAIT_DELAY = 0.1F;
    /**
     * Distance a shot ball moves per act call along its direction. The step does not use dt, so
     * flight speed follows the frame rate; laser balls use 32 instead.
     */
    private static final int SHOOT_BALL_MOVE_SPEED = 23;
    public static final String TAG = ":GameStage";
    //道具使用提示效果数值权重
    protected static final int[] ITEM_HINT_PBs = new int[]{15, 15, 15, 50};
    public static boolean isDebugBallSet = false;
    /**
     * Particle effect paths for the ball-burst effect, looked up by addBallBombActor with the
     * colour id as a direct index, so valid ids are 0 to 5.
     */
    private static final String[] NPS_BaseColor = {
            "images/game/balls_append/basecolor/nps_1/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_2/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_3/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_4/jd-po1-hong",
            "images/game/balls_append/basecolor/nps_5/jd-po1-hong",
            // base colour 5 (the sixth) has no folder of its own and bursts as the fifth
            "images/game/balls_append/basecolor/nps_5/jd-po1-hong",
    };
    /**
     * Weights handed to RandomUtil.randIndex in getReward; getReward treats result 2 as the item
     * branch and gives reward 0 for every other result.
     */
    private static final int[] RAND_TREASURE = {40, 40, 20};//宝箱概率
    /**
     * Static and therefore shared by every stage instance; initGame sets it back to 0.
     */
    public static int openedTreaBoxNanGuas = 0;
    /**
     * Static loss counter: gameOver adds one and passValueUpdateAndDialogShow sets it back to 0,
     * so it survives screen changes between attempts.
     */
    public static int failNum = 0;
    public static ShooterRechargeType shooterRechargeType = ShooterRechargeType.None;
    /**
     * Static count per ball type id, raised by collectAddOne. initGame clears it and seeds ids 1
     * to 6 and 20 to 28 with 0; passValueUpdateAndDialogShow clears it again.
     */
    protected static HashMap<Integer, Integer> collectBalls = new HashMap<>();
    /**
     * Static count per TargetType, raised by collectedTarget and read by getCollectedCount, which
     * reports 0 for a type not yet seen; initGame clears it.
     */
    protected static HashMap<TargetType, Integer> collectedTargetCount = new HashMap<>();
    /**
     * While this stays 0, initGame turns isVideoRevive on for some activity levels by level id and
     * for about half of champion levels.
     */
    public static int actReviveOn = 0;

    ////////关卡////////////////////////////////////////////////////////////////
	public Level level;// 正在进行的关卡
    /** 边界*/
    protected EdImgActor edActor;
    /**
     * Start-of-track decoration, given the start points of each engine's road in initGame.
     */
    protected StImgActor stActor;
    /**
     * addBall inserts balls just before this actor in the root, so it draws over the balls; while
     * it is not in the root, balls are appended at the top.
     */
    protected StImgUpperActor stUpperActor;
	/**是否能发射*/
	public boolean canShoot = false;// 首次进入时不可发射
	/**
	 * While true, the push tasks and the slow task skip their ticks, random special balls stop and
	 * the level timer does not advance. act clears it once the shooter no longer holds a prop
	 * ball, no meteorite run is active and usingHammer is false.
	 */
	public boolean waitProp = false;// 用于机制更新时发射等待停止逻辑
	/**总分数*/
    /**
     * 本关的分数
     */
    public float score = 0.0F;
////////全局标志////////////////////////////////////////////////////////////////
	/**总状态*/
    public boolean gameOver = false;//游戏结束
    /**
     * act keeps waitProp set while this is true.
     */
    public boolean usingHammer = false;
    /**
     * Set in initGame by a random roll for buyer users and by the actReviveOn rules; read outside
     * this class.
     */
    public boolean isVideoRevive = false;
	/**是否暂停计时*/
    public boolean isTimePaused = false;
    /** 球架*/
	public ShooterGroup shooter;//发射器
    /** 成绩墙*/
	public ScoreBox scoreBox;//分数
    /**
     * Seconds for each leg of the shoot type 2 patrol, from level.shootMoveTime divided by 10, so
     * a stored 15 gives 1.5 seconds per leg.
     */
    public float shooterMoveTime;
	/**小球生成器*/
    public BallMaker ballMaker;
	/**关卡内 Actor Boss*/
    /** boss*/
	public ActorBoss actorBoss;// boss代理对象
    /**
     *  bossConfig
     *  null: 普通关卡      not null: boss关卡
     */
    public BossConfigBoss bossConfig;
    /**
     * Statistics for the current attempt: ball and shot counts, used tools and results, sent to
     * NetsLog on pass and fail.
     */
    public StstLevelData ststLevelData;//关卡数据
    /** 当前显示提示动画的道具*/
    protected ItemActor lastHintItemBtn;
    /**
     * Declared but not assigned in this class.
     */
    public Array<LostBox> lostBoxs;
    /**
     * Current treasure box; replaced by addTreasureBox, and removed on pass or failure while still
     * unopened.
     */
    public TreasureBoxActor treasureBox;
	/**
	 * Target panel: EndGameLevelTargetBox, ActiveTimeRankTargetBox or RenwuGroup depending on the
	 * level group, chosen in initBaseUI.
	 */
	public LevelTargetBox renwuGroup;//目标
    /** 球队列入口任务*/
    protected EngineTask ballRollInTask;
    /**
     * Shooter base at position 0; initGame shows it, and for shoot type 2 an action keeps it
     * centred on the moving shooter.
     */
    protected Image sbg1;
    /**
     * Shooter base at position 1, shown only for shoot type 0 with two positions.
     */
    protected Image sbg2;
	/**
	 * Null until initRechargeItem runs with level 3 unlocked; showNChargeLazer swaps it for an
	 * EnergyChargeLazer, and energyAdd ignores calls while it is null.
	 */
	EnergyChargeer energyChargeer;//能量球
    /**
     * Replaced by each addFrozenStopActor or addSlowSnowActor call; the image removes itself when
     * its pulse sequence ends.
     */
    protected Image slowSnowBg;
    /**
     * Rotating snowflake created by addSlowSnowActor; removes itself after four 30-degree turns.
     */
    protected Image slowSnowEffect;
    /**
     * 道具提示光效
     */
    Image itemHintEffect;
    /**
     * Set in initBall for main levels only; while it is non-null and guideBallSets holds balls,
     * getNextBall pops guide balls before any other source.
     */
    GuideStep guideStep;
	/**奖励引导,通知步骤完成触发*/
	GuideStep rewardGuide;// 是否存在引导奖励
    /**
     * Free start bomb: useGSPStartBomb skips consuming the item when this is set.
     */
    public boolean isUseGSPFreeStartBomb;
    /**
     * Paid start bomb: useGSPStartBomb consumes one GSP_StartBomb, or does nothing when none are
     * left.
     */
    public boolean isUseGSPStartBomb;
    //开局道具动画展示标记
    public boolean isNeedShowStartBombAnimation;
    /**
     * Paid frozen start prop; useGSPFrozen consumes one GSP_Frozen unless the free flag is set.
     */
    public boolean isUseGSPFrozen;
    /**
     * Free frozen start prop; no item is consumed.
     */
    public boolean isUseGSPFreeFrozen;
    //开局道具动画展示标记
    public boolean isNeedShowStartFrozenAnimation;
	/**是否携带圣甲虫,失败时重置其关卡进度*/
    public boolean isHasScarab = false;
    /**
     * While true, shootWithCheck refuses to fire.
     */
    public boolean isGuideStopShoot = false;
    /**
     * Passed unchanged to each Engine built in initGame.
     */
    public boolean isUseDraw2;
    /**
     * Read once by checkUseGSPTNT; turns the current shooter ball into a TNT ball without using an
     * item.
     */
    public boolean isUseGSPFreeTNT;
    /**
     * Read once by checkUseGSPTNT; consumes a GSP_TNT item only when the shooter ball change
     * succeeds.
     */
    public boolean isUseGSPTNT;
    /**
     * Set by gameStartPropCountInit when the NewChargeLazer buff is active or an item could be
     * spent; showGameStartPropUseAnimations then swaps the charger.
     */
    public boolean isUseNChargeLazer;
    /**
     * Null when no battle pass helper is attached; getActiveBattlePassExp then reports 0.
     */
    public GameStageHelperBattlePass activeBattlePassHelper;
    /**
     * Null when the pearl activity is off; collectPearl and getActivePearlCount then do nothing
     * and report 0.
     */
    public GameStageHelperActivePearl activePearlHelper;
    /**
     * Null when the diamond activity is off; collectDiamond and getActiveDiamondCount then do
     * nothing and report 0.
     */
    public GameStageHelperActiveDiamond activeDiamondHelper;
	/**本次关卡（包括复活以后）已开启了宝箱的次数*/
    public int iGOpenTreasureBoxNum = 0;
    /**
     * Set to 4 in initLevelBaseData when the level already has at least one star.
     */
    public int iGOpenTreasureBoxCoin = 0;
    /**
     * Ten slots, not read or written elsewhere in this class.
     */
    public int[] treasures = new int[10];
	/**
	 * Toggled by debugOpenSpeed2Mult.
	 */
	public boolean isSpeedUp2Mult = false;// 2倍速状态
	/**
	 * Toggled by debugOpenSpeed5Mult.
	 */
	public boolean isSpeedUp5Mult = false;// 5倍速状态
    /**
     * One box per boss position on LocalActSaveBird target levels, built in initOtherAppends;
     * hasLocalActSaveBirdInGameBoxValid returns the first that still needs red balls.
     */
    public BoxLocalActSaveBirdInGameBox[] localActSaveBirdInGameBoxs;
    /**
     * One box per boss position on stone statue target levels; null on other levels.
     */
    public BoxLocalActStoneStatueInGameBox[] localActStoneStatueInGameBoxs;
    /**
     * rebuildBoss sets this back to false.
     */
    public boolean isGuideBoss;
	/**
	 * One entry per track: two when the level has a second rail, else one. checkBallLayer sets the
	 * whole array to null when an entry is null, and act, gamepass and reviveGame check for that.
	 */
	protected Engine[] engine;//管理滚球数据层
    //一级，二级，三级分
    protected int star1Score;
	/**2星所需分数*/
    protected int star2Score;
    /**
     * Score for three stars; addScore and passValueUpdateAndDialogShow compare against it.
     */
    protected int star3Score;
	/**
	 * Score that fills the score bar; calcInDraw divides by it only when it is above 0.
	 */
	protected int maxStarScore;//最大星级分数
	/**
	 * Shooter positions from level.getPos; index 0 is the start and index 1, when present, the
	 * alternate or patrol end.
	 */
	protected Point[] shooterPos;//发射器逻辑坐标
    /**
     * Created by initGameStageHelper; initBall, the pass flow and the active box calls go through
     * it, so it must exist before initBall runs.
     */
    MgrGameStageHelper gameStageHelper;
    /**
     * Number of start props whose animation shares the screen; getStartPropPos uses it to space
     * their slots.
     */
    private int gameStartPropCount;
    /**
     * Next free slot for getStartPropPos; each call takes one and advances it.
     */
    private int gameStartPropPosIndex;
    /**
     * Seconds collected since the last auto-play step; act resets it when it reaches
     * AISet.AIStepDelay.
     */
    public float autoGameDt;
    /**
     * Icon group for battle pass experience, made by checkBPassExpGetSign.
     */
    Group bPassExpG;
    BallGenerateHelper ballGenerateHelper;
    /**
     * Icon group for clovers, made by checkCloverGetSign.
     */
    Group cloverG;
    /**
     * Clovers shown as winnable and granted in passValueUpdateAndDialogShow when above 0.
     */
    int cloverGetCount;
    /** 危险提示背景图*/
    Image dangerousHintBg;
    /** 提示道具图标*/
    Group dangerousItemUseHint;
	/**
	 * When true, act calls OldAutoM.autoGame every AISet.AIStepDelay seconds.
	 */
	public boolean isAutoGaming = false;// 自动发射状态
    /**
     * Makes reviveGame log a paused or missing-engine wait once instead of on every frame.
     */
    boolean isRevivePausedLog;
    /**
     * From GuideHelper.isInGameTreasureBoxOpend; when false, addTreasureBox does nothing.
     */
    boolean isTreasureBoxFunctionOpend;
    /**
     * Frame id of the last burst sound, so several bursts in one frame play the sound once.
     */
    long lastFrameIdPlayedBallBombSE;
    /**
     * Score target that score eases toward in calcInDraw; addScore and addCombo add to it first.
     */
    protected float tempTargetScore;
    /**
     * Working copy of ITEM_HINT_PBs; showDangrousItemUseHint zeroes entries for locked items
     * before drawing one.
     */
    final int[] itemHintValids = new int[GameStage.ITEM_HINT_PBs.length];
    /**
     * While it holds any object, the push tasks, slow task and random special task skip their
     * work; callers add and remove their own markers.
     */
    public Array<Object> pauseSignal = new Array<>();
    /** 地图当前ball数量 */
	protected int levelBallNum = 0;// 记录已产生的球数量
    /**
     * Highest combo over all engines, filled in passValueUpdateAndDialogShow.
     */
    protected int maxCobom = 0;
    ////////////////////////////////// 相关变量初始化
    protected float time = 0.0F;
    /**
     * Sum of combo counts from all engines, added up at pass time.
     */
    protected int comboTimes = 0;
	/**
	 * Balls in flight mapped to the stored direction in degrees. act moves each by the value minus
	 * 180 and removes the entry once a track claims the ball, it hits the boss or it leaves the
	 * screen.
	 */
	protected HashMap<BaseBall, Float> ballShooted = new HashMap<BaseBall, Float>();// 记录已发射未处理的球
    //游戏暂停
    protected boolean pause = false;//暂停状态
    /** 星级分数比例*/
    protected float star1Ratio = 0.3F;
    /**
     * Default star fractions of maxStarScore, used by initBaseUI when the level sets no star
     * scores; initBaseUI replaces them with the level's own ratios otherwise.
     */
    protected float star2Ratio = 0.6F;
    protected float star3Ratio = 0.95F;
    /**
     * Level set props applied as insert rules, filled by netConfigSet and checked by
     * levelSetBallInsertCheck before the ball maker runs.
     */
    protected Array<LevelSetProp> lSetBallInsertOrder = new Array<>();
    /**
     * Level set props applied as append rules, filled by netConfigSet and used by
     * levelSetBallCheckAttachTo on base-colour balls.
     */
    protected Array<LevelSetProp> lSetBallAppendOrder = new Array<>();
    //是否开启关卡切换功能
    protected boolean isOpenLevelLoad = true;
    /**
     * Set once roll-in is over; showPauseDialog refuses to open before that.
     */
    protected boolean isInit = false;//是否完成初始化
    //冻结剩余时间
    protected float stopTime = 0.0F;
    /**
     * Seconds left on the back buff, counted down 0.03 per backTask tick.
     */
    protected float backTime = 0.0F;
    /**
     * Seconds left on the slow buff, counted down 0.06 per slowTask tick.
     */
    protected float slowTime = 0.0F;
    /**
     * True from reviveGame until every engine reports reviveDown; act skips track checks and
     * gamepass returns early meanwhile.
     */
    protected boolean isReviving = false;//是否处于复活进程中
    /**
     * Revives used this attempt; time rank levels go straight to gameOver once it reaches 3.
     */
    protected int reviveTime = 0;//复活的次数
    /**
     * Set when a task sees pause and cancels itself; replayGame reschedules each task whose flag
     * is set and clears the flag.
     */
    protected boolean slowTaskPause = false;
    protected boolean backTaskPause = false;
    //游戏暂停,回弹停止-->继续运行,停止暂停定时器
    protected boolean stopTaskPause = false;
    protected boolean pushBallTaskPause = false;
    protected boolean randomSpecialBalltaskPause = false;
    /**
     * Seconds until the next treasure box, lowered by 0.2 per random special tick while no box is
     * waiting; refilled with 15 to 30 after a box appears.
     */
    protected float boxDelayTime = MathUtils.random(15, 30);
    /**
     * Step length for the current prop ball in act.
     */
    protected int vup = 0;
    /**
     * Whether a track claimed the ball handled in the current act loop pass.
     */
    protected boolean actFlag = false;
    /** 是否开始计时*/
    //游戏计时相关
    protected boolean startTime = false; // 开始操作
    /**
     * Makes the hurry-up banner show once per countdown; reviveGame clears it so it can show
     * again.
     */
    protected boolean showCountDown = false;
    /**
     * True while a meteorite run is in progress; act keeps waitProp set meanwhile.
     */
    protected boolean isInMeteoroliting = false;

    /**
     * Runs none of the init steps; only the two-argument constructor builds level data and UI.
     */
    protected GameStage() {
    }

    /**
     * Looks up a no-argument method on the Gdx.app object by a name produced by getEncryption,
     * invokes it, and exits the app when the returned string differs from Test.getEncryption's
     * result or when any step throws. getNextBall calls it on every ball request.
     */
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

    /**
     * Plays the tick sound once per whole second in the last ten seconds. lastTime holds the last
     * second played; for example 9.7 and 9.2 both truncate to 9, so the sound plays once until
     * 8.x.
     */
    private void checkPlayTimeCountDownSE(float time) {
        int remainTime = (int) time;
        if (remainTime <= 10 && this.lastTime != remainTime) {
            this.lastTime = remainTime;
            SoundMgr.getInstance().playSound(R.sound.shijian_daojishi10s);
        }

    }

    /**
     * Runs at most once per stage because of isHasCheckUseGSPTNT. ballRollInOver calls it 0.2
     * seconds after roll-in when no guide is active, and guideStepDone calls it once the guide
     * ends.
     */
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

    /**
     * Adds one to the count for a ball type id, starting from 0 when the id has no entry.
     */
    protected static void collectAddOne(int color) {
        Integer Icount = collectBalls.get(color);
        if (Icount == null) {
            Icount = 0;
        }

        collectBalls.put(color, Icount + 1);
    }

    /**
     * The collect helpers map fixed ids: 20 stone, 21 bird, 22 cover, 23 cage, 24 ice, 25
     * tricolour, 26 butterfly, 27 pearl, 28 dragonfly.
     */
    public static void collectBird() {
        collectAddOne(21);
    }

    public static void collectButterfly() {
        collectAddOne(26);
    }

    public static void collectCage() {
        collectAddOne(23);
    }

    /**
     * Ignores ids outside 1 to 7; initGame seeds only 1 to 6, so id 7 gets its entry on first
     * collection.
     */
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

    /**
     * Counts start props that will animate: one each for start bomb, frozen, scarab and charge
     * laser. For charge laser it turns the flag on when the NewChargeLazer buff is active,
     * otherwise spends one GSP_NChargeLazer item here if any are left. For example bomb plus
     * frozen plus scarab gives 3.
     */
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

    /**
     * Returns 0 for a type never collected.
     */
    public static int getCollectedCount(TargetType type) {
        Integer count = collectedTargetCount.get(type);
        return count == null ? 0 : count;
    }

    /**
     * XORs every character with 16, so running the result through again gives the input back; for
     * example 'a' (0x61) becomes 'q' (0x71).
     */
    public static String getEncryption(String text) {
        char[] cs = text.toCharArray();

        for(int i = 0; i < cs.length; ++i) {
            char c = cs[i];
            c ^= 16;
            cs[i] = c;
        }

        return String.valueOf(cs);
    }

    /**
     * Returns the screen centre when fewer than two props animate. Otherwise slots sit 285 apart
     * and centred: with 3 props the x offsets are -285, 0 and +285 for calls 1, 2 and 3, so
     * callers must ask in display order.
     */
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

    /**
     * True when any engine still has balls being attracted back together.
     */
    private boolean isHasAttrackBalls() {
        for(int i = 0; i < this.engine.length; ++i) {
            Engine e = this.engine[i];
            if (e != null && e.hasAttrackBalls()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks the first engine that has a ball not yet cleared, from its tail, and returns the state
     * of the first such ball: true when it is a roll-in clear ball that has not collided. Returns
     * false when every ball on every engine is cleared.
     */
    private boolean isHasRollInBalls() {
        for(int index = 0; index < this.engine.length; ++index) {
            Engine e = this.engine[index];
            if (e != null) {
                for(int i = e.getBallArray().size - 1; i >= 0; --i) {
                    RollBall he = e.getBallArray().get(i);
                    if (!he.isClear()) {
                        return he.isRollInTypeClearBall() && !he.isCollision;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Starts a fresh GameScreen for the same level, reusing the screen data and part-road
     * background, and keeps this stage's viewport.
     */
    private void newGameScreenStart() {
        this.gameScreen.disposeRemovePartRoad();
        GameScreen newScreen = new GameScreen(this.level, this.gameScreen.data, this.gameScreen.partRoadBg);
        newScreen.stage.setViewport(this.getViewport());
        MainGame.instance.setScreen(newScreen);
    }

    /**
     * Calls the animations in a fixed order so getStartPropPos hands out slots left to right:
     * start bomb, frozen, scarab, charge laser.
     */
    private void showGameStartPropUseAnimations() {
        if (this.isNeedShowStartBombAnimation) {
            this.showUseStartBombAnimation();
        }

        if (this.isNeedShowStartFrozenAnimation) {
            this.showUseStartFrozenAnimation();
        }

        // The start bomb sets this count; resetByLevelConfig then fits the lightning generator to
        // the level.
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

    /**
     * Created on first backBall and reused; backTask, stopTask and slowTask each cancel the push
     * tasks while they run and reschedule them when they end.
     */
    protected EngineTask backTask;//回退任务
    /////定时器/////
    //推球任务与推球滚动任务管理
    protected EngineTask pushBallTask;//涌动任务
    protected EngineTask stopTask;//停止任务
    protected EngineTask slowTask;//减速任务
    //推球任务与推球滚动任务管理
    protected EngineTask pushBallRollTask; //涌动任务
    //推球任务与推球滚动任务管理
    protected EngineTask randomSpecialBallTask;
	/**
	 * Built by gamepass each time; calls extraScore on every engine every 0.06 seconds until they
	 * have all reported back.
	 */
	protected EngineTask extraScoreTask; //额外加分定时器
    /** 道具提示冷却时间*/
    protected float hintItemColdDelay = 0;//提示道具冷却延迟
    /** 道具提示时限*/
    protected float hintItemTime = 0;//提示时间
    /**
     * Blocks a second revive dialog while one is open; cleared by the dialog's hide callback.
     */
    protected boolean isShowedReviveDialog;
    /**
     * Lowered by dt in every act call, including paused frames.
     */
    float rollInMoreWaitDelay;
	/**初始化后,关卡内的小球是否沉落稳定,是则表示 初始化完成*/
    boolean isBallRollInOver;
    /**
     * Number of engines that reported finished roll-in; ballRollInOver starts play when it equals
     * engine.length.
     */
    int ballRollInCount;

    TextureMgr mgr = TextureMgr.getInstance();
    /**
     * Motion light actors reused by getMotionEffectActorFromPool once they have no parent.
     */
    Array<BallMotionLight> maPool = new Array<>();
    /**
     * Debug markers, added to the stage on first toggle and then shown or hidden.
     */
    VLabel lbAutoSign = LBUtils.getBoldVLabel("AUTO", Align.center, 1, Color.GREEN);
    VLabel lbSpeed2Sign = LBUtils.getBoldVLabel("SPEED 2X", Align.center, 1, Color.GREEN);
    VLabel lbSpeed5Sign = LBUtils.getBoldVLabel("SPEED 5X", Align.center, 1, Color.GREEN);
    /**
     * Removes a particle actor once its effect completes.
     */
    CallBackObj<ParticleEffectActor> shootBallEffectEndCall = new CallBackObj<ParticleEffectActor>() {
        @Override
        public void call(ParticleEffectActor actor) {
            actor.remove();
        }
    };
    /**
     * Tasks registered through schedule; updateEngineTasks drives them and drops unscheduled ones,
     * and clearTasks cancels them all.
     */
    Array<EngineTask> taskList = new Array<>();
    /**
     * Starts at -1 so the first calcInDraw always pushes the score to the score box.
     */
    float lastScore = -1.0F;
    /**
     * Starts at -1 so the first countdown second always plays its sound.
     */
    int lastTime = -1;

    //球运动状态检查时间间隔
    float checkTime = 0.2f;
    // 球是否运动结束
    BallMotionLight.EndAttachChecker ballIntoRoadChecker = new BallMotionLight.EndAttachChecker() {
        // A motion light detaches once its ball is no longer in ballShooted, that is once act has
        // handed it to a track or dropped it.
        @Override
        public boolean isEndAttach(RollBall ball) {
            return !GameStage.this.ballShooted.containsKey(ball);
        }
    };


    /**
     * Per-engine queue of balls to hand out before anything else that getNextBall generates;
     * filled by checkBaseBallSameAppend and addAppendBall.
     */
    Map<Engine, Array<RollBall>> appendSameColorBalls = new HashMap<>();

    /**
     * Start-prop generator for bomb balls; scarab bonus counts go into genCountSet[0] in initGame.
     */
    BallGenSetStartPorpBomb startPropBombBallGen = new BallGenSetStartPorpBomb();
    /**
     * Start-prop generator for lightning balls; useGSPStartBomb sets its count to 8.
     */
    BallGenSetStartPorpLightning startPropLightningBallGen = new BallGenSetStartPorpLightning();

	/**
	 * Reward boxes stacked at the top right; createGetGameAppendBox uses the current size to place
	 * each new box.
	 */
	@SuppressWarnings("unchecked")
	public final Array<GameAppendBox> appendBoxs = new Array<GameAppendBox>();//奖励掉落箱子

    /**
     * 自动刷新排线颜色时间间隔
     */
    TimeLoopAction autoUpdateShooterBallColorAction = new TimeLoopAction(0.5f) {
        // Recomputes the shooter's colour choices every 0.5 seconds; getNextBall adds it once
        // levelBallNum reaches 0.
        @Override
        public void loopCall() {
            updateShootBallColors();
        }
    };

	/**额外得分*/
    int extraCount = 0;
    /** 
     *  爆炸球拥有数量
     */
    public int ballBombCount;
    /**
     * Paired with the increment in addBallBombActor, so ballBombCount counts burst effects still
     * playing; checkGameOverOfOutOfShoot waits while it is above 0.
     */
    CallBackObj<SParticleActor> ballBombEndCall = new CallBackObj<SParticleActor>() {
        @Override
        public void call(SParticleActor param) {
            GameStage.this.ballBombCount--;
        }
    };

    /**
     * One instance shared by the win paths. Every 0.05 seconds it asks each engine to clear a
     * batch and finishes when all report done; getClearBallsOnRoadTimeCost estimates this as the
     * longest track's ball count times 0.05.
     */
    protected Action clearBallsOnRoad = new Action() {
        float clearWaitTime;
        boolean allEnginesCleared = false;

        @Override
        public boolean act(float delta) {
            // 控制清空速度，每0.05秒清空一批球
            if (clearWaitTime <= 0) {
                // Adding to the timer rather than setting it keeps the 0.05 second pace when a
                // frame overshoots.
                clearWaitTime += 0.05f;
                if (checkEnginesCleared()) {
                    return true;
                }
            }
            clearWaitTime -= delta;
            return false;
        }

        boolean checkEnginesCleared() {
            // Uses &= so every engine clears its batch each round instead of stopping at the first
            // one not done.
            allEnginesCleared = true;
            for (Engine engine : engine) {
                allEnginesCleared &= engine.gameEndClearBalls();
            }
            return allEnginesCleared;
        }
    };

	// 陨石落点
    Array<Vector2> arrs = new Array<>();
	// 已落下的陨石数
    float num = 0.0F;
	/**是否结束gameOver*/
    boolean isGameOverEnd;
    /**
     * Read by updateDangrousItemUseHint, which skips the hint while a guide is active and back is
     * disabled.
     */
    boolean isBackKeyEnable = true;

    /**
     * Live rockets, glow-worms and sprite flies. gameOver drains each list by triggering the first
     * entry in a loop, so every trigger must remove its entry through rocketRemoved,
     * glowwarmRemoved or spriteFlyRemoved.
     */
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
	// 当前显示中的得分数字个数
    protected int scoreGroupCount = 0;
    /**
     * 上一帧是否移动状态
     */
    boolean lastRollInMoveStatus = false;

    /**
     * Makes checkUseGSPTNT run its body once per stage.
     */
    boolean isHasCheckUseGSPTNT = false;

    /**
     * Owning screen; item buttons, timers and upload calls go through it.
     */
    public GameScreen gameScreen;


	/**
	 * Shows the start-prop card, flies it to the charger and swaps the normal charger for an
	 * EnergyChargeLazer when it lands. The card shows time left when the buff is active, else the
	 * remaining item count, which has already been lowered by gameStartPropCountInit.
	 */
	private void showNChargeLazer() {
		// 1. 提示item 使用
		// 2. 数字飞到小电池的位置
		// 3. 消失
		// 4. 小电池变为大电池

		Vector2 startPropPos = getStartPropPos();
		// UU.tmpPos is shared; its values are copied into the move action below before any other
		// use can overwrite them.
		Vector2 endPos = UU.tmpPos;
		endPos.set(energyChargeer.getWidth() / 2, energyChargeer.getHeight() / 2);

		// Converts the charger centre to root coordinates so the card, a root child, can move to
		// it.
		energyChargeer.localToAscendantCoordinates(getRoot(), endPos);

		Group pageBoxNChargeLazer = new Group();
		EUIHelper.buildPageTo("pages/item/pageBoxNChargeLazer.json", pageBoxNChargeLazer, true, null);

		addActor(pageBoxNChargeLazer);
		pageBoxNChargeLazer.setPosition(startPropPos.x, startPropPos.y, Align.center);
		if (BuffItemType.NewChargeLazer.isValidTime(UU.timeNow())) {
			pageBoxNChargeLazer.findActor("cBox").remove();
			long time = BuffItemType.NewChargeLazer.getEndTime() - UU.timeNow();
			VLabel lbTime = (VLabel) pageBoxNChargeLazer.findActor("lbTime");
			lbTime.setText(UU.timeDM_(time));
		} else {
			pageBoxNChargeLazer.findActor("utBox").remove();
			VLabel lbCount = (VLabel) pageBoxNChargeLazer.findActor("lbCount");
			int itemCount = ItemData.GSP_NChargeLazer.getItemCount();
			if (itemCount <= 0) {
				lbCount.remove();
			} else {
				lbCount.setText(itemCount);
			}
		}

		pageBoxNChargeLazer.setOrigin(Align.center);
		pageBoxNChargeLazer.setScale(0);
		pageBoxNChargeLazer.addAction(Actions.sequence(Actions.scaleTo(1, 1, .2f),
				Actions.delay(1.8f),
				Actions.moveToAligned(endPos.x, endPos.y, Align.center, .2f),
				Actions.scaleTo(0, 0, .1f), new CallAction() {
					@Override
					public void call() {
						energyChargeer.setTransform(true);
						energyChargeer.setOrigin(Align.center);
						energyChargeer.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor()));

						// The old charger shrinks and removes itself while the new one grows in at
						// the same corner; transform is turned off again when it finishes.
						energyChargeer = new EnergyChargeLazer(GameStage.this);
						addActor(energyChargeer);
						energyChargeer.setPosition(-getCutWidth() + 10, -getCutHeight() + 10);
						energyChargeer.setTransform(true);
						energyChargeer.setOrigin(Align.center);
						energyChargeer.setScale(0);
						energyChargeer.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), new CallAction() {
							@Override
							public void call() {
								energyChargeer.setTransform(false);
							}
						}));
					}
				}, Actions.removeActor()));
	}

	/**
	 * Runs every frame: updates ball layers, ticks auto play and the level timer, checks time-out
	 * or collection win, moves shot balls until a track claims them, then runs each track's
	 * collision and attraction. While paused or with no engines it stops after the layer check.
	 */
	@Override
	public void act(float dt) {
		super.act(dt);
		// Lowered before the pause check, so the roll-in wait keeps counting while paused.
		rollInMoreWaitDelay -= dt;

		// May set engine to null, which the next check catches.
		checkBallLayer();

		if (isPause() || engine == null)
			return;

		// Stone ball checks run on the second track first, then the first.
		if (!isReviving && !gameOver) {
			if (engine.length >= 2) {
				engine[1].pushHelper.checkStoneBall();
			}
			engine[0].pushHelper.checkStoneBall();
		}

		// startTime turns on when roll-in is over and off again on win, loss or time-out.
		if (startTime) {
			// 托管计时
			if (isAutoGaming) {
				autoGameDt += dt;
				if (autoGameDt >= AISet.AIStepDelay) {
					autoGameDt = 0;
					OldAutoM.autoGame(this);
				}
			}

			// Timed levels count down; other levels count up and also track levelTime on the
			// screen.
			if (level.isTargetTypeTime()) {
				if (!isTimePaused && !waitProp) {
					time -= dt;
					GameScreen.instance.levelTime += dt;
				}
				// Runs even while the timer is paused, but plays only when the whole second
				// changes.
				checkPlayTimeCountDownSE(time);

				// Slides a hurry-up banner in from the left edge, holds 1.5 seconds and slides it
				// back.
				if (time <= 10 && !showCountDown) {
					showCountDown = true;
					Actor spRes = UIUtils.getImage("images/ui/game/countdown.png");
					spRes.setPosition(-getCutWidth(), getHeight() / 2 + 160, Align.right);
					addActor(spRes);
					VLabel hurryup = LBUtils.getBoldWinGradientVLabel(R.strings.hurryup, Align.center, 0.8f);
					UIC.lbResetWrapFill(hurryup, spRes.getWidth() - 30, hurryup.getHeight());
					hurryup.setPosition(spRes.getX(Align.center) + 20, spRes.getY(Align.center), Align.center);
					addActor(hurryup);

					spRes.addAction(Actions.sequence(
							Actions.moveBy(spRes.getWidth() - 80, 0, .3f, Interpolation.pow4), Actions.delay(1.5f),
							Actions.moveBy(-spRes.getWidth() + 80, 0, .3f, Interpolation.pow4), Actions.removeActor()));
					hurryup.addAction(Actions.sequence(
							Actions.moveBy(spRes.getWidth() - 80, 0, .3f, Interpolation.pow4), Actions.delay(1.5f),
							Actions.moveBy(-spRes.getWidth() + 80, 0, .3f, Interpolation.pow4), Actions.removeActor()));
				}
				// Time-out is a win: score is raised to the level target, the road is cleared, and
				// then the pass dialog shows.
				if (time <= 0) {
					renwuGroup.setTime(0);
					gameOver = true;

					final SParticleActor timeEnd = RM.createParticleS("images/ui/game/spine_time_end/timeisend");
					addActor(timeEnd);
					timeEnd.setPosition(getWidth() / 2, getHeight() / 2 + 100, Align.center);
					timeEnd.start(true);

					final SLabel timeUpLabel = new SLabel(LBUtils.getBoldInfoVLabel(R.strings.timeup, Align.center, 2f));
					timeUpLabel.setOrigin(Align.center);
					timeUpLabel.setPosition(getWidth() / 2, getHeight() / 2 + 100, Align.center);
					timeUpLabel.setScale(0);
					addActor(timeUpLabel);
					timeUpLabel.addAction(Actions.sequence(
							Actions.scaleTo(1, 1, 0.8f, Interpolation.bounceOut),
							Actions.delay(0.5f),
							Actions.parallel(
									Actions.scaleTo(1.5f, 1.5f, 0.5f),
									Actions.alpha(0, 0.5f)
							),
							new CallAction() {
								@Override
								public void call() {
									// Raises score to at least the level's score target before the
									// pass flow reads it.
									if (score < level.getScoreTarget())
										score = level.getScoreTarget();

									timeUpLabel.addAction(Actions.sequence(
											clearBallsOnRoad,
											new CallAction() {
												@Override
												public void call() {
													showPassDialog();
												}
											}
									));
								}
							}
					));


					// Stops all tasks and input at once while the banner animation still runs.
					clearTasks();
					canShoot = false;
					startTime = false;
					GameScreen.instance.setItemTouchable(Touchable.disabled);
				}
			} else {
				if (!isTimePaused && !waitProp) {
					time += dt;
					gameScreen.levelTime += dt;
				}

				if (level.isWinNeedCheckCollectDone()) {
					// Reaching the provisional target stops play but does not show the pass
					// dialog; the full target check below does.
					if (renwuGroup.isTmpTargetDone() && !gameOver) {
						gameOver = true;
						canShoot = false;
						clearTasks();
						GameScreen.instance.setItemTouchable(Touchable.disabled);
					}

					if (renwuGroup.isTargetComplete()) {
						gameOver = true;
						canShoot = false;
						clearTasks();
						startTime = false;
						GameScreen.instance.setItemTouchable(Touchable.disabled);

						// Waits 1.5 seconds in total from the start of clearing; for example a
						// 20-ball road takes 1.0 second to clear, so 0.5 seconds are added.
						addAction(Actions.sequence(clearBallsOnRoad,
								Actions.delay(Math.max(1.5f - getClearBallsOnRoadTimeCost(), 0)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										showPassDialog();
									}
								})));

						renwuGroup.showTargetComplete();
					}
				}
			}
			// Shows the whole seconds, so 9.8 shows as 9.
			renwuGroup.setTime((int) Math.floor(time));
		}

		// On timed levels the whole seconds left are stored in the leftBalls field.
		if (level.isTargetTypeTime()) {
			ststLevelData.leftBalls = (int) time;
		} else {
			ststLevelData.leftBalls = levelBallNum;
		}

		// 如果要放炸弹，等当前炸弹飞、消失、飞完且消失完再放另一个
		if ((waitProp & !shooter.isCurrPropBall()) & !isInMeteoroliting() & !usingHammer)
			waitProp = false;

		// The value stored with each ball is its direction plus 180; subtracting 180 gives the
		// travel direction.
		if (!ballShooted.isEmpty()) {

			Iterator<Map.Entry<BaseBall, Float>> iterator = ballShooted.entrySet().iterator();

			while (iterator.hasNext()) {

				Map.Entry<BaseBall, Float> entry = iterator.next();

				BaseBall ball = entry.getKey();
				float r = entry.getValue() - 180;

				// 飞出屏幕范围或游戏已结束的球直接移除
				if ((ball.getX() < -600 || ball.getX() > getWidth() + 600) || ball.getY() < -600
						|| ball.getY() > getHeight() + 600 || gameOver) {
					ball.remove();
					iterator.remove();
					continue;
				}

				else if (ball instanceof RollBall) {
					// A ball fired by the boss skips the boss hit test so it cannot hit its own
					// source.
					actFlag = false;
					RollBall ball_ = (RollBall) ball;

					// boss直接伤害球被射中
					if (!ball_.isNotPlayerShootBall()) {
						if (checkShootBallHitBossActors(ball)) {
							iterator.remove();
							continue;
						}
					}

					// The second track gets the first chance to claim the ball, then the first.
					if (engine.length >= 2) {
						actFlag = engine[1].roadHelper.act(ball_, r);
					}

					if (!actFlag)
						actFlag = engine[0].roadHelper.act(ball_, r);

					// Unclaimed balls move 23 units per frame along r; a claimed ball leaves the
					// map and the track owns it.
					if (!actFlag) {
						ball.setX(ball.getX() + SHOOT_BALL_MOVE_SPEED * MathUtils.cosDeg(r));
						ball.setY(ball.getY() + SHOOT_BALL_MOVE_SPEED * MathUtils.sinDeg(r));
					} else {
						iterator.remove();
					}
				}

				// Clear-type prop balls hit the boss once by ray for lasers, or by range
				// otherwise, then try the tracks' effect handlers.
				if (ball.isClearTypePropBall()) {
					boolean hitedTreeByRay = false;
					// A laser hits the boss at most once, using a ray from the shooter centre
					// along the shooter rotation plus 180 with width 15.
					if (ball instanceof LaserBall) {
						if (!((LaserBall) ball).isHitedBoss) {
							if (actorBoss != null && !actorBoss.isNeedRemoveFromCheckArray()) {
								hitedTreeByRay = actorBoss.checkHitByRay(
										shooter.getX(Align.center), shooter.getY(Align.center),
										shooter.getRotation() + 180, 15);

								if (hitedTreeByRay) {
									((LaserBall) ball).isHitedBoss = true;
								}
							}
						}
					} else {
						if (checkShootBallHitBossActors(ball)) {
							iterator.remove();
							continue;
						}
					}

					// actEffect returns true when a track consumed the prop, which ends its
					// flight.
					actFlag = false;
					if (engine.length >= 2) {
						actFlag = engine[1].roadHelper.actEffect(ball);
					}
					if (!actFlag)
						actFlag = engine[0].roadHelper.actEffect(ball);

					if (!actFlag) {
						// 激光球飞得更快
						vup = SHOOT_BALL_MOVE_SPEED;
						if (ball instanceof LaserBall) {
							vup = 32;
						}

						ball.setX(ball.getX() + vup * MathUtils.cosDeg(r));
						ball.setY(ball.getY() + vup * MathUtils.sinDeg(r));
					} else {
						iterator.remove();
					}
				}
			}
		}
		// Exceptions from track checks are logged and swallowed so one bad frame does not stop the
		// stage.
		if (!isReviving && !gameOver) {
			try {
				for (int i = 0; i < engine.length; i++) {
					engine[i].pushHelper.checkPushCollision();
					engine[i].pushHelper.attract();
					engine[i].pushHelper.checkBackAttract();
				}
			} catch (Exception e) {
				NetsLog.I().netLog("engine exception " + e.getMessage());
			}
			// Runs the remaining-ball check at most once per 0.2 seconds.
			checkRemainBallCall(dt);
		}
	}

	/**
	 * Creates the engine's queue on first use; getNextBall hands out queued balls first.
	 */
	public void addAppendBall(Engine onEngine, RollBall bb) {
		Array<RollBall> arr = appendSameColorBalls.get(onEngine);
		if (arr == null) {
			arr = new Array<RollBall>();
			appendSameColorBalls.put(onEngine, arr);
		}
		arr.add(bb);
	}

	/**
	 * Places the ball under the start cover when the cover is on the stage, else on top.
	 */
	public void addBall(com.badlogic.gdx.scenes.scene2d.Actor ball) {
		if (getRoot().getChildren().indexOf(stUpperActor, true) < 0) {
			getRoot().addActor(ball);
		} else {
			getRoot().addActorBefore(stUpperActor, ball);
		}
	}

	public void addBallBaoPoActor(float x, float y) {
		Actor baoPo = new BallBaoPoActor();
		baoPo.setPosition(x, y, Align.center);
		addActor(baoPo);
	}

	/**
	 * Counts the effect in ballBombCount until its completeCall lowers it again.
	 */
	public void addBallBombActor(int colorIndex, float x, float y) {
		ballBombCount++;
		SParticleActor endPar = RM.createParticleS(NPS_BaseColor[colorIndex], true);

		endPar.setPosition(x, y, Align.center);
		addActor(endPar);
		endPar.completeCall = ballBombEndCall;

		// 同一帧内只播放一次爆球音效
		if (Gdx.graphics.getFrameId() != lastFrameIdPlayedBallBombSE) {
			lastFrameIdPlayedBallBombSE = Gdx.graphics.getFrameId();
			SoundMgr.getInstance().playSound("sound/jichuqiu-po.mp3");
		}
	}

	/**
	 * bigShake shakes with strength 30 for 1 second, otherwise 20 for 0.5 seconds.
	 */
	public void addBaoPoActor(float x, float y, boolean bigShake) {
		Actor bomb = UU.createBombEffect();
		addActor(bomb);
		bomb.setPosition(x, y, Align.center);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		if (bigShake) {
			GameScreen.instance.shake(30, 1);
		} else {
			GameScreen.instance.shake(20, 0.5f);
		}
	}

	/**
	 * Particle only, with no screen shake.
	 */
	public void addBaoPoChargeBallActor(float x, float y) {
		SParticleActor par = RM.createParticleS("images/ui/game/chargeball/particle/glow_ball_skill", true);
		addActor(par);
		par.setPosition(x, y);
		par.start(true);
		SoundMgr.getInstance().playSound(R.sound.bomb);
	}

	/**
	 * Spine animation removed after its length, plus particles, sound and a strength 30 shake.
	 */
	public void addBaoPoPropBoomActor(float x, float y) {
		SkeletonActorExtend spine = RM.loadSpine("images/gameeffects/boom3/Laozuma_dileiskill.json");
		addActor(spine);
		U.disTouch(spine);
		spine.setPosition(x, y, Align.center);
		spine.playAnimation(0, false);
		spine.addAction(Actions.sequence(Actions.delay(spine.getAnimationDelay(0)), Actions.removeActor()));

		SParticleActor par = RM.createParticleS("images/gameeffects/boom3/particle/laozumadileiparticle", true);
		addActor(par);
		par.setPosition(x, y);
		par.start(true);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		GameScreen.instance.shake(30, 1);
	}

	/**
	 * Small shake, strength 10, for road bomb balls.
	 */
	public void addBaoPoRoadBombBallActor(float x, float y) {
		Actor bomb = UU.createBombEffect();
		addActor(bomb);
		bomb.setPosition(x, y, Align.center);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		GameScreen.instance.shake(10, 1);
	}

	/**
	 * TNT burst used when a skin 2 BoomBall hits the boss.
	 */
	public void addBaoPoTNTActor(float x, float y) {
		SkeletonActorExtend spine = RM.loadSpine("images/ui/game/gamestart/startbomb/OldMarblesDetonator.json");
		addActor(spine);
		U.disTouch(spine);
		spine.setPosition(x, y, Align.center);
		spine.playAnimation(0, false);
		spine.addAction(Actions.sequence(Actions.delay(spine.getAnimationDelay(0)), Actions.removeActor()));

		SParticleActor par = RM.createParticleS("images/ui/game/gamestart/startbomb/particle/boom_particle", true);
		addActor(par);
		par.setPosition(x, y);
		par.start(true);
		SoundMgr.getInstance().playSound(R.sound.bomb);
		GameScreen.instance.shake(30, 1);
	}

	/**
	 * Adds the bonus to the score target, then shows the combo count and bonus that rise 250 units
	 * and shrink toward the top while fading.
	 */
	public void addCombo(int count, int singleScore) {
		// 飘出连击数和连击奖励分的提示
		tempTargetScore += singleScore;
		Group g = new Group();
		Actor bg = UIUtils.getImage("images/game/ingameui/lianji-gudingzi.png");
		Label lb = LBUtils.getComboLabel(count + "");
		U.resizeLabel(lb);
		g.setSize(bg.getWidth() + lb.getPrefWidth(), bg.getHeight() * 2);
		bg.setPosition(0, g.getHeight(), Align.topLeft);
		lb.setAlignment(Align.left);
		lb.setPosition(bg.getRight() + 5, bg.getY(Align.center), Align.left);
		Label lb2 = LBUtils.getComboLabel(singleScore + "");
		U.resizeLabel(lb2);
		lb2.setAlignment(Align.center);
		lb2.setPosition(g.getWidth() / 2, bg.getY() - 5, Align.top);

		g.addActor(bg);
		g.addActor(lb);
		g.addActor(lb2);
		g.setOrigin(Align.center);
		g.setScale(1);
		g.setPosition(getWidth() / 2, getCutHeight() + 200, Align.center);

		addActor(g);

		// Distance to a point 100 units below the top edge; the second step moves by botY - 250
		// because the first step already rose 250.
		float botY = getCutAndHeight() - g.getY() - 100;
		g.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(1, 1, 0.4f, Interpolation.pow3), Actions.moveBy(0, 250, 0.4f)),
				Actions.parallel(Actions.moveBy(0, botY - 250, 0.5f, Interpolation.pow2In),
						Actions.scaleTo(0.4f, 0.4f, 0.5f, Interpolation.pow2In),
						Actions.alpha(0.2f, 0.5f, Interpolation.pow2In)),
				Actions.removeActor()));

	}

	/**
	 * The frosted overlay pulses alpha 0.2 to 0.7 once per second for (int)(autoBackTimer - 0.6)
	 * rounds, so 8 gives 7 pulses, then removes itself.
	 */
	public void addFrozenStopActor(float autoBackTimer) {
		slowSnowBg = new Image(mgr.getTexture("images/gameeffects/jiansu-texiao2.png"));
		slowSnowBg.setSize(getFullWidth(), getFullHeight());
		slowSnowBg.setPosition(-getCutWidth(), -getCutHeight());
		slowSnowBg.setOrigin(Align.center);
		slowSnowBg.getColor().a = 0.2f;
		slowSnowBg.addAction(Actions.sequence(
				Actions.repeat((int) (autoBackTimer - 0.6f), Actions.sequence(
						Actions.alpha(0.7f, 0.5f), Actions.alpha(0.2f, 0.5f))),
				Actions.removeActor()));
		addActor(slowSnowBg);
		U.disTouch(slowSnowBg);

		final GParticleActor particle = RM
				.createParticle("images/ui/game/gamestart/startpp2/kj-pause-lizi");
		addActor(particle);
		U.disTouch(particle);
		particle.setPosition(getWidth() / 2, getHeight() / 2);
		particle.start();

		particle.completeCall = new CallBackObj<ParticleEffectActor>() {

			@Override
			public void call(ParticleEffectActor obj) {
				particle.remove();
			}
		};
	}

	// 技能光圈效果
	public void addGuangQuanEffect() {
		// Ring grows and fades from the shooter's pivot, then the shooter starts its own looping
		// light.
		Actor img = new Image(mgr.getTexture("images/gameeffects/jinengguanghuan.png"));
		img.getColor().a = 0.5f;
		img.setScale(0);
		img.setOrigin(Align.center);
		img.setPosition(shooter.getX() + shooter.getOriginX(), shooter.getY() + shooter.getOriginY(),
				Align.center);
		img.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 0.3f), Actions.alpha(1f, 0.3f)),
				Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.3f), Actions.alpha(0.0f, 0.3f)),
				Actions.removeActor()));
		addActor(img);

		// 添加转动的光圈
		shooter.effectLightUpLoop();

	}

	/**
	 * Puts a LaserBall actor at the point; after 0.48 seconds every engine's clearedOnce cache is
	 * reset so later clears can hit the same balls again.
	 */
	public void addLaserBaoPoActor(float x, float y) {
		Actor toActor = new LaserBall();
		toActor.setPosition(x, y, Align.center);
		addActor(toActor);
		toActor.addAction(Actions.sequence(Actions.delay(0.48f),
				new CallAction() {

					@Override
					public void call() {
						for (Engine e : engine) {
							e.clearHelper.resetClearedOnceCache();
						}
					}
				}, Actions.removeActor()));
	}

	/**
	 * Flash and particles at the shooter ball, rotated by rotation + 180 to match the travel
	 * direction act uses.
	 */
	protected void addLaserEffect(float rotation) {
		final Group g = new Group();
		SkeletonActorExtend spine = RM.loadSpine("images/gameeffects/combo_lazer/skill-shandian-po.json");
		g.addActor(spine);
		g.setSize(spine.getWidth(), spine.getHeight());
		spine.playAnimation(0, false);
		spine.addAction(Actions.delay(spine.getAnimationDelay(0), Actions.removeActor()));
		ParticleEffectActor p = ParticleU.createParticleActor("particles/skill-shandianlizi");
		g.addActor(p);
		p.setPosition(g.getWidth(), g.getHeight() / 2, Align.center);
		p.start();
		p.completeCall = new CallBackObj<ParticleEffectActor>() {
			@Override
			public void call(ParticleEffectActor control) {
				g.remove();
			}
		};

		g.setOrigin(Align.center);
		addActor(g);
		Vector2 vec = shooter.getCurrBallPosInStage();
		g.setPosition(vec.x, vec.y, Align.center);
		g.setRotation(rotation + 180);
	}

	/**
	 * Blocks shooting and items until every meteorite has landed. The nine landing points form a 3
	 * by 3 grid at x 320, 640, 960 and y 180, 360, 540, built once and reused.
	 */
	public void addMeteoroliteActor() {
		canShoot = false;
		waitProp = true;
		GameScreen.instance.setItemTouchable(Touchable.disabled);
		if (arrs.size == 0) {
			for (int i = 1; i <= 3; i++) {
				for (int j = 1; j <= 3; j++) {
					arrs.add(new Vector2(320f * i, 180f * j));
				}
			}
		}
		num = 0;
		isInMeteoroliting = true;
		// Delays from 0.1 to 1.4 seconds spread the impacts over time.
		addOneMeteoroliteActor(arrs.get(0).x, arrs.get(0).y, 0.1f);
		addOneMeteoroliteActor(arrs.get(1).x, arrs.get(1).y, 1.2f);
		addOneMeteoroliteActor(arrs.get(2).x, arrs.get(2).y, 0.6f);
		addOneMeteoroliteActor(arrs.get(3).x, arrs.get(3).y, 0.3f);
		addOneMeteoroliteActor(arrs.get(4).x, arrs.get(4).y, 1.0f);
		addOneMeteoroliteActor(arrs.get(5).x, arrs.get(5).y, 0.5f);
		addOneMeteoroliteActor(arrs.get(6).x, arrs.get(6).y, 1.4f);
		addOneMeteoroliteActor(arrs.get(7).x, arrs.get(7).y, 0.9f);
		addOneMeteoroliteActor(arrs.get(8).x, arrs.get(8).y, 0.4f);
	}

	/**
	 * Starts 1000 units up and right of its target, scaled 0.5 to 0.7, and dives in over 1 second.
	 * At 0.9 seconds it clears balls at the point on each track and hits the boss within a 126
	 * radius.
	 */
	protected void addOneMeteoroliteActor(final float x, final float y, float delay) {
		final MeteoroliteActor meteorolite = new MeteoroliteActor();
		meteorolite.setPosition(x + 1000f, 1000f + y, Align.center);
		meteorolite.setRotation(45f);
		meteorolite.setScale(MathUtils.random(0, 2) * 0.1f + 0.5f);
		addActor(meteorolite);
		Vector2 moveToPos = meteorolite.getMoveToPos(x, y);
		meteorolite.addAction(Actions.sequence(Actions.delay(delay),
				Actions.parallel(
						Actions.moveToAligned(moveToPos.x, moveToPos.y, Align.center, 1f, Interpolation.pow5),
						Actions.delay(0.9f, Actions.run(new Runnable() {
							@Override
							public void run() {
								num += 1;
								engine[0].clearHelper.clearMeteoroliteBall(x, y);
								if (engine.length >= 2) {
									engine[1].clearHelper.clearMeteoroliteBall(x, y);
								}
								// 所有陨石都落下后恢复操作
								if (num == arrs.size) {
									canShoot = true;
									waitProp = false;
									isInMeteoroliting = false;
									GameScreen.instance.setItemTouchable(Touchable.enabled);
								}
								if (actorBoss != null && !actorBoss.isNeedRemoveFromCheckArray()) {
									actorBoss.checkHitByRange(x, y, 125.99999f, false);
								}
								meteorolite.remove();
							}
						})))));
	}

	/**
	 * Adds to the score target and pops the number at the point; once more than ten popups are
	 * live, a new group draws untransformed, so its scale steps no longer show. Star markers are
	 * requested for each threshold the target has passed.
	 */
	public void addScore(int score, float x, float y) {
		float value = score;
		tempTargetScore += value;
		Group group = new Group();
		if (++scoreGroupCount > 10) {
			group.setTransform(false);
		}
		Label scoreLabel = LBUtils.getScoreLabel("" + (int) value);
		scoreLabel.setSize(scoreLabel.getPrefWidth(), scoreLabel.getPrefHeight());
		group.addActor(scoreLabel);
		U.centerBy(scoreLabel, group);
		group.setPosition(x, y, Align.center);
		addActor(group);
		group.setScale(0);
		group.addAction(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.circleOut),
				Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),
				Actions.parallel(Actions.moveBy(0, 50, 0.4f),
						Actions.sequence(Actions.delay(0.2f),
								Actions.parallel(Actions.scaleTo(0, 0, 0.2f), Actions.fadeOut(0.2f)))),
				new CallAction() {
					@Override
					public void call() {
						scoreGroupCount--;
					}
				}, Actions.removeActor()));
		if (tempTargetScore >= star1Score) {
			scoreBox.showAddStar(1, x, y);
		}
		if (tempTargetScore >= star2Score) {
			scoreBox.showAddStar(2, x, y);
		}
		if (tempTargetScore >= star3Score) {
			scoreBox.showAddStar(3, x, y);
		}
	}

	/**
	 * Slow buff visuals: spinning snowflake, fading label and the same pulsing overlay as the
	 * frozen effect, sized by autoBackTimer.
	 */
	public void addSlowSnowActor(float autoBackTimer) {
		slowSnowEffect = new Image(mgr.getTexture("images/gameeffects/xuehua-texiao.png"));
		slowSnowEffect.getColor().a = 0.4f;
		slowSnowEffect.setOrigin(Align.center);
		slowSnowEffect.setPosition(CooYoGame.W / 2 - 20, CooYoGame.H / 2,
				Align.center);
		slowSnowEffect.addAction(Actions.sequence(
				Actions.repeat(4, Actions.rotateBy(30.0f, 0.2f)),
				Actions.removeActor()));
		addActor(slowSnowEffect);
		U.disTouch(slowSnowEffect);

		Actor zi = new Image(mgr.getTexture("images/gameeffects/Slow-zi.png"));
		zi.setOrigin(Align.center);
		zi.setVisible(false);
		zi.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		zi.addAction(Actions.sequence(Actions.visible(true),
				Actions.alpha(0, 1), Actions.removeActor()));
		addActor(zi);
		U.disTouch(zi);

		slowSnowBg = new Image(mgr.getTexture("images/gameeffects/jiansu-texiao2.png"));
		slowSnowBg.setSize(getFullWidth(), getFullHeight());
		slowSnowBg.setPosition(-getCutWidth(), -getCutHeight());
		slowSnowBg.setOrigin(Align.center);
		slowSnowBg.getColor().a = 0.2f;
		slowSnowBg.addAction(Actions.sequence(
				Actions.repeat((int) (autoBackTimer - 0.6f), Actions.sequence(
						Actions.alpha(0.7f, 0.5f), Actions.alpha(0.2f, 0.5f))),
				Actions.removeActor()));
		addActor(slowSnowBg);
		U.disTouch(slowSnowBg);
	}

	/**
	 * Stop buff visuals: a ring that shrinks in, a ripple that expands after 0.4 seconds and a
	 * label after 0.5 seconds.
	 */
	public void addStopEffect() {
		Actor bgBoom = new Image(mgr.getTexture("images/gameeffects/zanting-texiao1.png"));
		Actor bgRipple = new Image(mgr.getTexture("images/gameeffects/zanting-texiao2.png"));
		Actor zi = new Image(mgr.getTexture("images/gameeffects/stop-zi.png"));

		bgBoom.setScale(3);
		bgBoom.getColor().a = 0.7f;
		bgBoom.setOrigin(Align.center);
		bgBoom.setPosition(CooYoGame.W / 2 - 20, CooYoGame.H / 2,
				Align.center);
		bgBoom.addAction(Actions.sequence(
				Actions.scaleTo(1, 1, 0.5f, Interpolation.pow5),
				Actions.alpha(0, 1), Actions.removeActor()));

		bgRipple.setVisible(false);
		bgRipple.setOrigin(Align.center);
		bgRipple.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		bgRipple.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.visible(true),
				Actions.parallel(Actions.scaleTo(3, 3, 0.5f),
						Actions.alpha(0, 0.5f)), Actions.removeActor()));

		zi.setOrigin(Align.center);
		zi.setVisible(false);
		zi.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		zi.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true),
				Actions.alpha(0, 1), Actions.removeActor()));

		addActor(bgBoom);
		addActor(bgRipple);
		addActor(zi);
	}
	/**
	 * Tries up to 999 random points; for shoot type 1 the point must sit at least one shooter
	 * height above the shooter, and any point must be farther than one shooter width from its
	 * centre.
	 */
	public void addTreasureBox() {
		if (!gameOver && isTreasureBoxFunctionOpend) {
			treasureBox = new TreasureBoxActor();
			Vector2 temp = new Vector2();
			int times = 0;
			while (++times < 1000) {
				// Inside the outer run of the level tracks (x 165..1225, y 40..552), so no rolling ball covers the box.
				float x = MathUtils.random(230f, 1000f);
				float y = MathUtils.random(120f, 490f);
				float heroX = shooter.getX(Align.center);
				float heroY = shooter.getY(Align.center);

                if (level.getShootType() == 1) {
                    if (y - heroY < shooter.getHeight()) {
                        continue;
                    }
                }

				float dis = (float) Math.sqrt((heroX - x) * (heroX - x) + (heroY - y) * (heroY - y));
				if (dis > shooter.getWidth()) {
					temp.set(x, y);
					treasureBox.setScale(0f);
					treasureBox.setPosition(temp.x, temp.y, Align.center);
					addActor(treasureBox);
					treasureBox.addAction(Actions.sequence(
							Actions.scaleTo(1f, 1f, 1f, Interpolation.pow3)));
					SoundMgr.getInstance().playSound(R.sound.nei_baoxiangchulai);
					return;
				}
			}
		}
	}

	/**
	 * Ignored during game over or while any buff runs. Sets 5.5 seconds of back push; the task
	 * pauses the push tasks and calls backPushBall on each track until the time runs out or every
	 * ball is back.
	 */
	public void backBall() {
		if (gameOver) {
			return;
		}
		if(isBuffing()){
			return;
		}
		stopSlow();
		stopStop();
		backTime = 5.5f;
		eventRoadBack();
		SoundMgr.getInstance().playSound(R.sound.back);

		if (backTask == null) {
			backTask = new EngineTask() {
				@Override
				public void run() {
					// Holds the normal push tasks off for as long as the back push runs.
					if (pushBallTask.isScheduled()) {
						pushBallTask.cancel();
						pushBallRollTask.cancel();
					}
					if (pause) {
						cancel();
						backTaskPause = true;
						return;
					}
					backTime -= 0.03f;
					if (backTime <= 0 || checkAllBallBackOver()) {
						backTime = 0;
						cancel();
						if (!pushBallTask.isScheduled()) {
							schedule(pushBallTask, 0, level.getSpeed());
							schedule(pushBallRollTask, 0, 0.015f);
						}
						return;
					}

					for (int i = 0; i < engine.length; i++) {
						engine[i].pushHelper.backPushBall();
					}
				}
			};

		}

		if (!backTask.isScheduled()) {
			// backTask is built once and reused, so a second call while it is scheduled only
			// resets backTime.
			schedule(backTask, 0, 0.023076924f);

		}

	}

	/**
	 * Each engine calls this once when its roll-in ends. The last call stops roll-in, sets up the
	 * shooter, enables items, builds fresh push tasks and starts the boss.
	 */
	public void ballRollInOver() {
		ballRollInCount++;
		if (ballRollInCount == engine.length) {
			ballRollInTask.cancel();
			shooter.init();
			isInit = true;
			startTime = true;
			GameScreen.instance.setItemTouchable(Touchable.enabled);

			resetPushBallTask();
			SoundMgr.getInstance().stopSound(R.sound.rolling);
			schedule(pushBallTask, 0, level.getSpeed());
			schedule(pushBallRollTask, 0, 0.015f);
			if (actorBoss != null) {
				actorBoss.startAction();
			}
			isBallRollInOver = true;
			// With a guide active, TNT is checked later from guideStepDone.
			if (GuideHelper.getCurrentGuide() == null) {
				this.addAction(Actions.delay(0.2f, new CallAction() {
					@Override
					public void call() {
						LLU.v(":GameStage", "没有引导,触发检测UseGSPTNT");
						checkUseGSPTNT();
					}
				}));
			} else {
				// 在引导结束后，会再次触发
				LLU.v(":GameStage", "存在引导[" + GuideHelper.getCurrentGuide() + "],等待引导结束触发检测UseGSPTNT");
			}
		}
	}

	/**
	 * First tick after 5 seconds, then every 0.2 seconds. It skips end-game levels, waiting props,
	 * blocked shooting and paused pushing; boxDelayTime falls only while no box exists or the last
	 * one is open. For example 20 seconds takes 100 ticks.
	 */
	public void beginRandomSpecialBall() {
		if (randomSpecialBallTask == null) {
			randomSpecialBallTask = new EngineTask() {
				@Override
				public void run() {
					if (pause) {
						cancel();
						randomSpecialBalltaskPause = true;
						return;
					}
					if (level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame) {
						return;
					}

					if (waitProp) {
						return;
					}
					if (!canShoot || gameOver) {
						return;
					}
					if (isPausePushBallMove()) {
						return;
					} else {
						if (treasureBox == null
								|| treasureBox.isOpen()) {
							boxDelayTime -= 0.2f;
						}
						if (boxDelayTime <= 0) {
							if (treasureBox == null
									|| treasureBox.isOpenDone()) {
								addTreasureBox();
								boxDelayTime = MathUtils.random(15, 30);
							}
						}
					}
					GameM.buffTimeUpdateCheck(GameStage.this, engine);
				}
			};
		}
		if (!randomSpecialBallTask.isScheduled()) {
			schedule(randomSpecialBallTask, 5, 0.2f);
		}
	}
	/**
	 * Picks the attack routine for the type; a type not listed does nothing.
	 */
	public void bossAttack(final BossAttackType type,final ActorBoss boss){
		switch(type){
			case ShootInsertBall:
				bossAttackShootBall(boss);
				break;
			case AddDebuff_Ball:
				bossAttackAddDebuffBall(boss);
				break;
			case AddDebuff_Rect:
				bossAttackAddDebuffRect(boss);
				break;
			case AddDebuff_Circle:
				bossAttackAddDebuffCircle(boss);
				break;
			case ChangeBall:
				bossAttackChangeBall(boss);
				break;
			case ClearBallBuff:
				bossAttackClearBallBuff(boss);
				break;
		}
	}
	
	//随机负面buff弹珠
	protected void bossAttackAddDebuffBall(final ActorBoss boss){
		// Filters candidates, plays the attack animation and after 0.5 seconds filters the current
		// road balls again, because balls may have changed or gone. The second pass also requires
		// isRollBallCouldAddIce when ice is set and keeps cage chain balls.
		final BossAttackParamAddDebuffBall attackParam=(BossAttackParamAddDebuffBall) boss.getConfig().getAttackParam();
		final Array<RollBall> balls=getRoadBalls();
		//删除已经有冰冻buff的
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			if(ball.isCover()||ball.isBlueStone()){
				balls.removeIndex(i);
				i--;
			}else if(attackParam.getIce()>0){
				if(ball.getIce()<attackParam.getIce()){
					continue;
				}else{
					balls.removeIndex(i);
					i--;
				}
			}else if(ball.getBallColor()>5){
				balls.removeIndex(i);
				i--;
			}else if(ball.isCage()||ball.isCageChain()){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				//再次检查
				final Array<RollBall> balls=getRoadBalls();
				//删除已经有冰冻buff的
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					if(ball.isCover()||ball.isBlueStone()){
						balls.removeIndex(i);
						i--;
					}else if(attackParam.getIce()>0){
						if(ball.getIce()<attackParam.getIce()&&isRollBallCouldAddIce(ball)){
							continue;
						}else{
							balls.removeIndex(i);
							i--;
						}
					}else if(ball.getBallColor()>5){
						balls.removeIndex(i);
						i--;
					}else if(ball.isCage()){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				final RollBall ball = balls.get(RandomUtil.randInt(balls.size));
				bossAttackAddDebuffBallEffect(boss,ball,attackParam);
			}
		}));
	}
	/**
	 * The laser and flash follow the ball each frame through their own actions. The ball loses its
	 * append buff; ice rises to the attack value, and cage and cover apply only to base colours (5
	 * or below) that lack them.
	 */
	protected void bossAttackAddDebuffBallEffect(ActorBoss boss,final RollBall ball,BossAttackParamAddDebuffBall attackParam){
		if(!ball.isVisible()||ball.isClear()){
			return;
		}
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		final LazerPic lazer=new LazerPic();
		lazer.setOrigin(Align.bottom);
		addActor(lazer);
		lazer.setPosition(fromX, fromY, Align.bottom);
		lazer.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.1f),Actions.removeActor()));
		lazer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				float len=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
				lazer.setHeight(len);
				lazer.setRotation(MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f);
				return false;
			}
		});
		Actor iceBoom=UIUtils.getImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
		addActor(iceBoom);
		iceBoom.setScale(0);
		iceBoom.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f,1.2f,0.2f),Actions.fadeOut(0.2f)),Actions.removeActor()));
		iceBoom.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		ball.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
		if(attackParam.getIce()>0&&ball.getIce()<attackParam.getIce()){
			ball.setIce(attackParam.getIce());
		}
		if(ball.getBallColor()<=5){
			if(attackParam.getCage()>0&&!ball.isCage()){
				ball.setCage(attackParam.getCage());
			}
			if(attackParam.getCover()>0&&!ball.isCover()){
				ball.setCover(attackParam.getCover());
			}
		}
	}

	//圆形范围负面buff弹珠
	protected void bossAttackAddDebuffCircle(final ActorBoss boss){
		// The centre ball is chosen now; after 0.5 seconds the effect still uses that ball even if
		// it has since moved.
		final BossAttackParamAddDebuffCircle circle=(BossAttackParamAddDebuffCircle) boss.getConfig().getAttackParam();
		final Array<RollBall> balls=getRoadBalls();
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		// The marker spins three layered images scaled to the range and keeps itself centred on
		// the chosen ball.
		final RollBall ball=balls.get(RandomUtil.randInt(balls.size));
		final Group group=U.groupUntransform();
		group.setSize(circle.getRange(),circle.getRange());
		Actor iceBoom1=UIUtils.getImage("images/gameeffects/boss-zhen1.png");
		float scale=group.getWidth()/iceBoom1.getWidth();
		iceBoom1.setScale(scale);
		group.addActor(iceBoom1);
		U.centerBy(iceBoom1, group);
		iceBoom1.addAction(Actions.forever(Actions.rotateBy(360f,2f)));
		Actor iceBoom2=UIUtils.getImage("images/gameeffects/boss-zhen2.png");
		iceBoom2.setScale(scale);
		group.addActor(iceBoom2);
		U.centerBy(iceBoom2, group);
		iceBoom2.addAction(Actions.forever(Actions.rotateBy(-360f,2f)));
		Actor iceBoom3=UIUtils.getImage("images/gameeffects/boss-zhen3.png");
		iceBoom3.setScale(scale);
		group.addActor(iceBoom3);
		U.centerBy(iceBoom3, group);
		iceBoom3.addAction(Actions.forever(Actions.rotateBy(360f,1f)));
		addActor(group);
		U.disTouch(group);
		U.centerTo(group, ball);
		group.getColor().a=0;
		group.addAction(Actions.sequence(Actions.delay(0.2f),Actions.fadeIn(0.2f),Actions.delay(0.3f),Actions.fadeOut(0.2f),Actions.removeActor()));
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				final Array<RollBall> balls=getRoadBalls();
				if(balls.isEmpty()){
					return;
				}
				bossAttackAddDebuffCircleEffect(boss,ball,balls,circle);
			}
		}));
	}
	/**
	 * Compares squared distances to avoid square roots. For example range 200 gives radius 100 and
	 * squared radius 10000; a ball 60 by 80 away has 3600 + 6400 = 10000 and is included.
	 */
	protected void bossAttackAddDebuffCircleEffect(ActorBoss boss,final RollBall ball,Array<RollBall> balls,BossAttackParamAddDebuffCircle circle){
		float centerX=ball.getX();
		float centerY=ball.getY();
		float raduis=circle.getRange()*0.5f;
		raduis*=raduis;//为了使用len2
		for(RollBall b:balls){
			if(Vector2.len2(b.getX()-centerX,b.getY()-centerY)<=raduis){
				b.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
				if(circle.getIce()>0&&b.getIce()<circle.getIce()&&isRollBallCouldAddIce(b)){
					b.setIce(circle.getIce());
				}
				if(b.getBallColor()<=5){
					if(circle.getCage()>0&&!b.isCage()){
						b.setCage(circle.getCage());
					}
					if(circle.getCover()>0&&!b.isCover()){
						b.setCover(circle.getCover());
					}
				}
			}
		}
	}
	
	//矩形范围负面buff弹珠
	protected void bossAttackAddDebuffRect(final ActorBoss boss){
		// Keeps only balls closer to the boss mouth (40 above its bottom) than the beam height,
		// then aims the beam at one of them.
		final BossAttackParamAddDebuffRect attackParam=(BossAttackParamAddDebuffRect) boss.getConfig().getAttackParam();
		final Array<RollBall> balls=getRoadBalls();
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			float dis=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
			if(dis>=attackParam.getHeight()){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		final RollBall ball=balls.get(RandomUtil.randInt(balls.size));
		Group group=new Group();
		group.setSize(attackParam.getWidth(),attackParam.getHeight());
		group.setOrigin(Align.bottom);
		U.disTouch(group);
		addActor(group);
		group.setPosition(fromX, fromY, Align.bottom);
		// Rotation is atan2 minus 90 degrees because the beam grows along its local y axis from
		// the bottom origin.
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				target.setRotation(MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f);
				return false;
			}
		});
		group.addAction(Actions.sequence(Actions.delay(0.6f),Actions.fadeOut(0.2f),Actions.removeActor()));
		Actor gradient=UIUtils.getImage("images/gameeffects/boss-hengxiangguang.png");
		group.addActor(gradient);
		gradient.setSize(group.getWidth()+50,group.getHeight()+30);
		gradient.setPosition(group.getWidth()/2, 0, Align.bottom);
		gradient.setOrigin(Align.bottom);
		gradient.setScaleY(0);
		gradient.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f)));
		//使用blending的图
		BlendPic blendPic=new BlendPic("images/gameeffects/boss-hengxiangguang.png");
		blendPic.setBlending(true);
		blendPic.setSize(gradient.getWidth(), gradient.getHeight());
		blendPic.setPosition(gradient.getX(), gradient.getY());
		blendPic.getColor().a=0;
		blendPic.addAction(Actions.sequence(Actions.delay(0.3f),Actions.fadeIn(0.2f),Actions.delay(0.2f),Actions.fadeOut(0.2f)));
		group.addActor(blendPic);
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				final Array<RollBall> balls=getRoadBalls();
				final float fromX=boss.getX(Align.center);
				final float fromY=boss.getY()+40;
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					float dis=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
					if(dis>=attackParam.getHeight()){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				bossAttackAddDebuffRectEffect(boss,ball,balls,attackParam);
			}
		}));
	}
	/**
	 * Builds an invisible actor with the beam's size and rotation, then converts each ball centre
	 * into its local coordinates; balls inside 0..width by 0..height get the debuffs. UU.tmpPos is
	 * shared and reused per ball.
	 */
	protected void bossAttackAddDebuffRectEffect(ActorBoss boss,final RollBall ball,Array<RollBall> balls,BossAttackParamAddDebuffRect rect){
		float toX=ball.getX(Align.center);
		float toY=ball.getY(Align.center);
		float fromX=boss.getX(Align.center);
		float fromY=boss.getY()+40;
		Actor actor=new Actor();
		actor.setSize(rect.getWidth(),rect.getHeight());
		actor.setOrigin(Align.bottom);
		addActor(actor);
		actor.setPosition(fromX, fromY, Align.bottom);
		actor.setRotation(MathUtils.atan2(toY-fromY,toX-fromX)*MathUtils.radiansToDegrees-90f);
		for(RollBall b:balls){
			Vector2 posb=UU.tmpPos;
			posb.set(b.getX(Align.center),b.getY(Align.center));
			actor.parentToLocalCoordinates(posb);
			if(posb.x<0||posb.x>actor.getWidth()||posb.y<0||posb.y>actor.getHeight()){
				continue;
			}
			b.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
			if(rect.getIce()>0&&b.getIce()<rect.getIce()&&isRollBallCouldAddIce(b)){
				b.setIce(rect.getIce());
			}
			if(b.getBallColor()<=5){
				if(rect.getCage()>0&&!b.isCage()){
					b.setCage(rect.getCage());
				}
				if(rect.getCover()>0&&!b.isCover()){
					b.setCover(rect.getCover());
				}
			}
		}
		actor.addAction(Actions.delay(0.4f,Actions.removeActor()));
	}
	
	//随机变色
	protected void bossAttackChangeBall(ActorBoss boss){
		// Only base colour balls without a cover can be recoloured; the list is filtered again
		// after the 0.5 second animation delay.
		final Array<RollBall> balls=getRoadBalls();
		//删除非普通球
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			if(ball.getBallColor()>5||ball.isCover()){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				//再次检查
				final Array<RollBall> balls=getRoadBalls();
				//删除非普通球
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					if(ball.getBallColor()>5||ball.isCover()){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				final RollBall ball = balls.get(RandomUtil.randInt(balls.size));
				bossAttackChangeBallEffect(boss,ball);
			}
		}));
	}
	/**
	 * Sets the ball to the configured colour and ice level, clearing its append buff first; ice is
	 * skipped for ball kinds isRollBallCouldAddIce rejects.
	 */
	protected void bossAttackChangeBallEffect(ActorBoss boss,final RollBall ball){
		if(!ball.isVisible()||ball.isClear()){
			return;
		}
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		final LazerPic lazer=new LazerPic();
		lazer.setOrigin(Align.bottom);
		addActor(lazer);
		lazer.setPosition(fromX, fromY, Align.bottom);
		lazer.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.1f),Actions.removeActor()));
		lazer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				float len=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
				lazer.setHeight(len);
				lazer.setRotation(MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f);
				return false;
			}
		});
		Actor iceBoom=UIUtils.getImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
		addActor(iceBoom);
		iceBoom.setScale(0);
		iceBoom.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f,1.2f,0.2f),Actions.fadeOut(0.2f)),Actions.removeActor()));
		iceBoom.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		BossAttackParamChangeBall attackParam=(BossAttackParamChangeBall) boss.getConfig().getAttackParam();
		ball.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
		ball.setBallColor(attackParam.getBallTypeId());
		if(isRollBallCouldAddIce(ball)){
			ball.setIce(attackParam.getIce());
		}
	}
	
	//随机解除增益
	protected void bossAttackClearBallBuff(ActorBoss boss){
		// Targets balls whose append buff is neither null nor NOMARL.
		final Array<RollBall> balls=getRoadBalls();
		//删除没有增益的球
		for(int i=0;i<balls.size;i++){
			RollBall ball=balls.get(i);
			if(ball.getBallAppendBuffType()==null||ball.getBallAppendBuffType()==RollBallAppendBuffType.NOMARL){
				balls.removeIndex(i);
				i--;
			}
		}
		if(balls.isEmpty()){
			return;
		}
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				//再次检查
				final Array<RollBall> balls=getRoadBalls();
				//删除没有增益的球
				for(int i=0;i<balls.size;i++){
					RollBall ball=balls.get(i);
					if(ball.getBallAppendBuffType()==null||ball.getBallAppendBuffType()==RollBallAppendBuffType.NOMARL){
						balls.removeIndex(i);
						i--;
					}
				}
				if(balls.isEmpty()){
					return;
				}
				final RollBall ball = balls.get(RandomUtil.randInt(balls.size));
				bossAttackClearBallBuffEffect(boss,ball);
			}
		}));
	}
	/**
	 * Resets the append buff of one ball to NOMARL with the same laser and flash visuals.
	 */
	protected void bossAttackClearBallBuffEffect(ActorBoss boss,final RollBall ball){
		if(!ball.isVisible()||ball.isClear()){
			return;
		}
		final float fromX=boss.getX(Align.center);
		final float fromY=boss.getY()+40;
		final LazerPic lazer=new LazerPic();
		lazer.setOrigin(Align.bottom);
		addActor(lazer);
		lazer.setPosition(fromX, fromY, Align.bottom);
		lazer.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.1f),Actions.removeActor()));
		lazer.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				float len=Vector2.len(ball.getX(Align.center)-fromX,ball.getY(Align.center)-fromY);
				lazer.setHeight(len);
				lazer.setRotation(MathUtils.atan2(ball.getY(Align.center)-fromY,ball.getX(Align.center)-fromX)*MathUtils.radiansToDegrees-90f);
				return false;
			}
		});
		Actor iceBoom=UIUtils.getImage("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
		addActor(iceBoom);
		iceBoom.setScale(0);
		iceBoom.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f,1.2f,0.2f),Actions.fadeOut(0.2f)),Actions.removeActor()));
		iceBoom.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				U.centerTo(target, ball);
				return false;
			}
		});
		ball.setBallAppendBuffType(RollBallAppendBuffType.NOMARL);
	}
	
	//随机插入弹珠
	protected void bossAttackShootBall(final ActorBoss boss){
		// The shot leaves 0.5 seconds after the attack animation starts.
		boss.playAttackAnimation();
		addAction(Actions.delay(0.5f, new CallAction() {
			@Override
			public void call() {
				bossAttackShootBallEffect(boss);
			}
		}));
	}

	public void collectDiamond(RollBall ball) {
		if(activeDiamondHelper != null)
			activeDiamondHelper.collectDiamond(this,ball);
	}

	/**
	 * The stored angle is atan2 of boss minus target, so after act subtracts 180 the ball travels
	 * from the boss toward the target. With no balls on the road a random angle from 0 to -90 is
	 * stored.
	 */
	protected void bossAttackShootBallEffect(ActorBoss aBoss){
		BossAttackParamShootInsertBall param = (BossAttackParamShootInsertBall) aBoss.getConfig().getAttackParam();
		final int balltypeid = param.getBallTypeId();
		final RollBall shooterBall = new RollBall(balltypeid);
		if(isRollBallCouldAddIce(shooterBall))
			shooterBall.setIce(param.getIce());
		addActor(shooterBall);
		shooterBall.setPosition(aBoss.getX(Align.center),aBoss.getY()+40,Align.center);
		// Marks the ball as not from the player, so act skips its boss hit test.
		shooterBall.setNotPlayerShootBall(true);
		//随机取出一个已产生的球
		Array<RollBall> balls = getRoadBalls();
		if(balls.isEmpty()){
			ballShooted.put(shooterBall,RandomUtil.rand(0f,-90f));
		}else{
			RollBall target = balls.get(RandomUtil.randInt(balls.size));
			Vector2 pos = new Vector2(target.getX(Align.center),target.getY(Align.center));
			float angle = MathUtils.radiansToDegrees * MathUtils.atan2(shooterBall.getY(Align.center) - pos.y, shooterBall.getX(Align.center) - pos.x);
			ballShooted.put(shooterBall, angle);
		}
	}

	/**
	 * Halves the gap between shown and target score each frame and snaps within 1; for example 0
	 * toward 100 shows 50, 75, 87.5, 93.75, 96.9, 98.4, 99.2 and then 100. The bar and label
	 * update only when the value changes.
	 */
	public void calcInDraw() {
		if(score < tempTargetScore) {
			score += (tempTargetScore - score) / 2;
			if (tempTargetScore - score <= 1)
				score = tempTargetScore;
		}
		
		if(score != lastScore) {
			lastScore = score;
			scoreBox.setLbScoreTxt((int)lastScore);
			if(maxStarScore > 0)
				scoreBox.setScoreBarPercent(score/maxStarScore);
		}
		
		/**目标模式的统计计算*/
		if(level.isNeedResetBallNums()) {
			// Levels that refill their ball count keep the progress bar full; others show the
			// fraction of balls already produced.
			renwuGroup.setLevelProgressBar(1f);
		}else
			renwuGroup.setLevelProgressBar((level.getNum() - levelBallNum) / (float)(level.getNum()));
	}

	/**
	 * Score easing runs once per rendered frame, before drawing.
	 */
	@Override
	public void draw() {
		calcInDraw();
		super.draw();
	}



	/**
	 * True only when every track reports all of its balls back.
	 */
	protected boolean checkAllBallBackOver() {
		for (int i = 0; i < engine.length; i++) {
			if(!engine[i].pushHelper.checkAllBallBackOver())
				return false;
		}
		return true;
	}
	/**
	 * Toggles auto play and its marker, adding the marker to the stage on first use.
	 */
	protected void debugOpenAutoShoot() {
		if(isAutoGaming){
			isAutoGaming = false;
			lbAutoSign.setVisible(false);
		}else{
			isAutoGaming = true;
			lbAutoSign.setVisible(true);
			if(lbAutoSign.getParent()== null ){
				addActor(lbAutoSign);
				lbAutoSign.setPosition(getWidth(), getHeight(),Align.topRight);
			}
		}
	}
	
	protected void debugOpenSpeed2Mult() {
		if(isSpeedUp2Mult){
			isSpeedUp2Mult = false;
			lbSpeed2Sign.setVisible(false);
		}else{
			isSpeedUp2Mult = true;
			lbSpeed2Sign.setVisible(true);
			if(lbSpeed2Sign.getParent()== null ){
				addActor(lbSpeed2Sign);
				lbSpeed2Sign.setPosition(getWidth(), getHeight()-30,Align.topRight);
			}
		}
	}
	
	protected void debugOpenSpeed5Mult() {
		if(isSpeedUp5Mult){
			isSpeedUp5Mult = false;
			lbSpeed5Sign.setVisible(false);
		}else{
			isSpeedUp5Mult = true;
			lbSpeed5Sign.setVisible(true);
			if(lbSpeed5Sign.getParent()== null ){
				addActor(lbSpeed5Sign);
				lbSpeed5Sign.setPosition(getWidth(), getHeight()-60,Align.topRight);
			}
		}
	}
	
	/**
	 * rewardGuide is looked up only for main levels; balls start rolling in right after.
	 */
	public void checkRewardGuide() {
		//只有主关卡生效
		if(level.isMainLevel())
			LLU.v(":GameStage", "获取关卡引导获取道具:",rewardGuide = GuideHelper.isHasRewardGuide(level.getLevelNum()));
		initBall();
		
	}
	
	/**
	 * The pass flow reuses the reward guide entry point.
	 */
	protected void checkRewardGuideReward() {
		passValueUpdateAndDialogShow();
	}
	
	/**
	 * Each call below may add one reward box, stacked by createGetGameAppendBox in call order.
	 */
	public void checkUpdateRightDropBoxs() {
		checkChristmas2021SocksGetSign();
		checkCloverGetSign();
		checkBPassExpGetSign();
		checkShowRightGetIcons(GameSet.gameData().levelTurnStarGet(), "images/ui/actives/starturn/star-liujiaoicon.png",R.strings.pass_level_to_claim);
		checkShowRightGetIcons(GameSet.gameData().levelChristmasGloveGet(), "images/ui/crismas2022/acttree/sd2-shoutao.png",R.strings.pass_level_to_claim);
	}
	
	
	/**右上角显示过关可获得的道具*/
	public void checkShowRightGetIcons(int sign,String iconPath,String tip) {
		// A sign of 0 or less shows nothing.
		if(sign <= 0)return;
		GameAppendBox box = createGetGameAppendBox(tip);
		Group g;
		(g = U. groupUntransform()).setSize(55f,55f);
		box.centerAdd(g);
		Image gStar = UIUtils.getImage(iconPath);
		UU.resizeByWidth(gStar, 50f);
		g.addActor(gStar);
		U.centerBy(gStar, g);
		VLabel lbAdd = UIC.lbBtn("x"+sign);
		lbAdd.fillSizeY(24f);
		U.resizeLabel(lbAdd);
		g.addActor(lbAdd);
		lbAdd.setPosition(g.getWidth(),0,Align.bottomRight);
	}
	
	/**右上角显示过关可获得的四叶草*/
	public void checkCloverGetSign() {
			// Main levels qualify until their first star (as GameSet gives the pass reward) and
			// champion levels always qualify; any other level shows no clover.
			if(level.isMainLevel()){
				if( level.getStar()<=0 ){
				}else
					return;
			}else if(level.isChampionLevel()){
				
			}else
				return;
			
			// Stored so passValueUpdateAndDialogShow can grant the same count on a win.
			cloverGetCount = GameSet.gameData().levelCloverGet();
			if(cloverGetCount<=0)return;
			GameAppendBox box = createGetGameAppendBox(R.strings.pass_level_to_claim);
			(cloverG = U. groupUntransform()).setSize(55f,55f);
			box.centerAdd(cloverG);
			Image gStar = UIUtils.getImage(ItemData.ACT_Clover.getIcon());
			UU.resizeByWidth(gStar, 50f);
			cloverG.addActor(gStar);
			U.centerBy(gStar, cloverG);
			VLabel lbAdd = UIC.lbBtn("x"+cloverGetCount);
			lbAdd.fillSizeY(24f);
			U.resizeLabel(lbAdd);
			cloverG.addActor(lbAdd);
			lbAdd.setPosition(cloverG.getWidth(),0,Align.bottomRight);
	}
	
	public void checkChristmas2021SocksGetSign() {
		if(level.isMainLevel()){
			int sockStar = level.getStar();
			if( sockStar>0 ){
			}else
				return;
		}else if(level.isChampionLevel()){
			
		}else
			return;
			
	}
	
	/**
	 * Stacks boxes down from the top right, spaced at box height minus 10; for example with height
	 * 80 the third box's top sits 140 below the first. Each new box goes before the previous one
	 * in the root, so earlier boxes draw on top.
	 */
	public GameAppendBox createGetGameAppendBox(String text) {
		GameAppendBox box ;
		box = new GameAppendBox(text);
		box.setPosition(getCutAndWidth() - 10,getCutAndHeight() - appendBoxs.size * (box.getHeight()-10),Align.topRight);
		if(appendBoxs.size >0){
			getRoot().addActorBefore(appendBoxs.get(appendBoxs.size-1), box);
		}else{
			addActor(box);
		}
		appendBoxs.add(box);
		return box;
	}

	
	public void checkBPassExpGetSign() {
		// Only levels valid for the battle pass level activity show the experience box.
		if(!ActiveBPassLvM.isValidLevel(level))
			return ;
		int len = GameSet.gameData().levelBPassExpGet();
		if(len<=0)return;
		GameAppendBox box = createGetGameAppendBox(R.strings.pass_level_to_claim);
		(bPassExpG = U. groupUntransform()).setSize(55f,55f);
		box.centerAdd(bPassExpG);
		Image gStar = UIUtils.getImage("images/ui/actives/battlepass/lp-renwu-beifen.png");
		UU.resizeByWidth(gStar, 44f);
		bPassExpG.addActor(gStar);
		U.centerBy(gStar, bPassExpG);
		VLabel lbAdd = UIC.lbBtn("x"+ len);
		lbAdd.fillSizeY(24f);
		U.resizeLabel(lbAdd);
		bPassExpG.addActor(lbAdd);
		lbAdd.setPosition(bPassExpG.getWidth(),0,Align.bottomRight);
	}

	/**
	 * 根据波数限定出球几率
	 */
	protected RollBall checkLevelSetInsert(int count, LevelSetProp prop,int color) {
		// args hold from round, to round, base skip, margin skip, and for ice inserts a min and
		// max ice level. ballNextSign is drawn once from the skip range; prop.isEffectValid then
		// decides per call whether to insert.
		final int[] args = prop.args ;
		int fromRound = args[0];
		int toRound = args[1];
		int baseColorSkip = args[2];
		int marginColorSkip = args[3];

		if(count >= fromRound && count <= toRound){
			if(prop.ballNextSign<0) {
				prop.ballNextSign = RandomUtil.randInt(baseColorSkip, marginColorSkip);
			}
			if(prop.isEffectValid()){
				RollBall ret = new RollBall(color);
				prop.effected();
				if(prop.prop ==LevelSetPropType.BI_RandomInsertRollBallWithIce  ) {
					ret.setIce(RandomUtil.randInt(args[4], args[5]));
				}
				return ret;
			}
		}
		return null;
	}

	
	/**
	 * 检测各引擎滚球图层
	 */
	protected void checkBallLayer(){
		// A null entry in either slot clears the whole array, and later frames see engine as null.
		if(engine == null)
			return;
		if(engine.length >=2){
			if(engine[1] ==null){
				engine= null;
				return;
			}
			engine[1].roadHelper.checkBallLayer();
		}
		if(engine[0]==null){
			engine= null;
			return;
		}
		engine[0].roadHelper.checkBallLayer();
	}

	/**发射球击中boss时按球的类型播放爆炸效果并移除该球*/
	protected boolean checkShootBallHitBossActors(BaseBall ball) {
		// Range test of 30 around the ball centre. Burst effects follow the ball kind: RollBalls
		// burst in their base colour, BoomBalls by skin 1, 2 or 3; the ball is removed on a hit.
		if(actorBoss != null && !actorBoss.isNeedRemoveFromCheckArray()) {
			boolean hit = actorBoss.checkHitByRange(ball.getX(Align.center), ball.getY(Align.center), 30f, true);
			if(hit) {
				if(ball instanceof RollBall) {
					addBallBombActor(((RollBall) ball).getBaseColorId(), ball.getX(Align.center), ball.getY(Align.center));
				}else if(ball instanceof BoomBall) {
					int skin = ((BoomBall) ball).getSkin();
					if(skin == 1) {
						addBallBaoPoActor(ball.getX(Align.center), ball.getY(Align.center));
					}else if(skin == 2) {
						addBaoPoTNTActor(ball.getX(Align.center), ball.getY(Align.center));
					}else if(skin == 3) {
						addBaoPoChargeBallActor(ball.getX(Align.center), ball.getY(Align.center));
					}
				}
				ball.remove();
			}
			return hit;
		}
		return false;
	}


	public void comboAt(Vector2 at,int n){
	}

	/**
	 * Counts down checkTime and checks at most once per 0.2 seconds; only untimed levels with no
	 * balls left and no pending prop or revive ask each engine to check its remaining balls.
	 */
	public void checkRemainBallCall(float dt) {
		if(checkTime>0){
			checkTime -= dt;
			return;
		}
		checkTime = 0.2f;
		if(!waitProp && !isReviving && !gameOver && !level.isTargetTypeTime() && !haveBall()){
			for (int i = 0; i < getEngine().length; i++) {
				getEngine()[i].checkRemainBallValid();
			}
		}
	}

	/**
	 * Cancels every registered task and empties the list; a task runs again only after another
	 * schedule call.
	 */
	public void clearTasks() {
		for (int i = 0; i < taskList.size; i++) {
			taskList.get(i).cancel();
		}
		((Array<?>)taskList).clear();
	}

	/**
	 * Waits while bursts, roll-in or attraction are still active, checking again after one second.
	 * Afterwards, a clear-all level with both tracks empty or a collect level with its target done
	 * returns without a loss; other level types return too. Otherwise the out-of-moves tip plays
	 * and gameOver follows.
	 */
	public void checkGameOverOfOutOfShoot(){
		if(gameOver)return;
		
		
		if(!isHasBallBomb() && !isHasRollInBalls() && !isHasAttrackBalls()){
			if (level.getLevelType() == LevelTargetType.全消模式.ordinal()) {
				if(engine[0].getBallArray().isEmpty() && (engine.length <=1 || engine[1].getBallArray().isEmpty()))
					return;
			}else{
				if (level.getLevelType() == LevelTargetType.收集模式.ordinal()) {
					if(renwuGroup.isTargetComplete() || renwuGroup.isTmpTargetDone())
						return;
				}else {
					return;
				}
			}
			
			gameOver = true;
			clearTasks();
			
			TaskTips tAni = new TaskTips(true);
			tAni.showHoldDT = 2;
			tAni.showEndGameOutMoves(this,new CallAction() {
				@Override
				public void call() {
					gameOver();
				}
			});
			return;
		}
		
		laterCheckGameOverOfOutOfShoot();
	}
	
	public void checkRemoveActiveBoxs() {
		gameStageHelper.gameStageHideStartDialog();
	}

	public void checkShowActiveBoxs() {
		gameStageHelper.gameStageShowStartDialog();
	}

	
	
	/**
	 * Counts how many balls at the head of tempBalls share the first ball's colour, then asks the
	 * ball maker for a possibly longer run. For example colours 3,3,3,1 give needSame 3; a request
	 * of 5 queues one new colour 3 ball and then the original, and returns another colour 3 ball
	 * now.
	 */
	protected RollBall checkBaseBallSameAppend(Engine engine, Array<RollBall> roadBalls, RollBall shooterAniBall) {
		//优先检测同色连接奖励
		if(roadBalls.isEmpty())
			return shooterAniBall;
		final int currBallColor = roadBalls.get(0).getBallColor();
		if(currBallColor > 5)
			return shooterAniBall;
		
		int idx = 1;
		while (idx < roadBalls.size) {
			if(roadBalls.get(idx).getBallColor() == currBallColor)
				idx ++;
			else
				break;
		}
		final int needSame = idx;
		idx = ballMaker.getRandNeedSameCount(needSame);
		if(idx>needSame){
	        // getNextBall has already created this engine's queue before it calls here.
	        final Array<RollBall> baseAppenders = appendSameColorBalls.get(engine);
			for (int i = needSame+1; i < idx; i++) {
				baseAppenders.add(new RollBall(currBallColor));
			}
		    baseAppenders.add(shooterAniBall);
		    return new RollBall(currBallColor);
		}
		return shooterAniBall;
	}
	
	/**
	 * Each engine calls this once when its extra scoring ends; extraCount is reset in gamepass,
	 * and the last report stops the task and shows the pass dialog.
	 */
	public void extraScore() {
		if(++extraCount == engine.length){
			extraScoreTask.cancel();
			showPassDialog();
		}
	}
	
	public void energyAdd(float amount, float factor) {
		if(energyChargeer != null)
			energyChargeer.addEnergy(amount, factor);
	}
	
	
	
	
	/**
	 * Registers the rocket so gameOver can blow up any still in flight.
	 */
	public BallRocket createRocket(boolean isHadStar) {
		BallRocket aImg = new BallRocket(this,isHadStar);
		rockets.add(aImg);
		addActor(aImg);
		return aImg;
	}
	
	public BallGlowwarm createGlowwram() {
		BallGlowwarm aImg = new BallGlowwarm(this);
		glowwarms.add(aImg);
		addActor(aImg);
		SoundMgr.getInstance().playSound(R.sound.yinghuochong_fei);
		return aImg;
	}
	public BallSpriteFly createSpriteFly(int star) {
		BallSpriteFly aImg = new BallSpriteFly(this,star);
		spriteFlys.add(aImg);
		addActor(aImg);
		return aImg;
	}
	
	
	/**
	 * A touch within 70 units of either position moves the shooter there, but only while shooting
	 * is allowed.
	 */
	protected boolean exchangeShooterPos(float x, float y) {
		{
			Point aPoint = shooterPos[0];
			float ax = aPoint.x;
			float ay = aPoint.y;
			aPoint = shooterPos[1] ;
			float bx = aPoint.x;
			float by = aPoint.y;
			
			if(x > ax - 70 && x < ax + 70 && y > ay - 70 && y < ay + 70){
				if(canShoot){
					moveShooter(0);
					return true;
				}
			}else if(x > bx - 70 && x < bx + 70 && y > by - 70 && y < by + 70){
				if(canShoot){
					moveShooter(1);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A touch within 50 units of the shooter pivot is consumed. The balls are swapped only on
	 * touch up, so down and drag inside the area do not aim.
	 */
	protected boolean exchangeShooterBall(float x, float y,boolean isTapUpEnd) {
		boolean ret = false;
		float ax = shooter.getX() + shooter.getOriginX();
		float ay = shooter.getY() + shooter.getOriginY();
		
		if(x > ax - 50 && x < ax + 50 && y > ay - 50 && y < ay + 50){
			if(shooter.canShoot()){
				if(isTapUpEnd){
					shooter.exchangeBall();
				}
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Skips null engines and disposes their bridges.
	 */
	public void engineBridgeDispose() {
		if(engine !=null)
			for (int i = 0; i < engine.length; i++) {
				if(engine[i]!=null){
					engine[i].disposeBridges();
				}
			}
	}
	
	/**
	 * Assumes at most two engines.
	 */
	public void checkGamePass() {
		engine[0].checkGamePass();
		if(engine.length==2){
			engine[1].checkGamePass();
		}
	}

	/**
	 * Empty hook called by slowBall; subclasses may override it.
	 */
	public void eventRoadSlow() {
	}

	/**
	 * Empty hook called by backBall.
	 */
	public void eventRoadBack() {
	}

	/**
	 * Empty hook called by stopBall and frozenStopBall.
	 */
	public void eventRoadStop() {
	}

	/**
	 * Empty hook with no caller in this class.
	 */
	public void eventRollInMore() {
	}
    //冻结(球返回全停)
    public void frozenStopBall(){
        // Freezes for 8 seconds. stopTask is built by whichever of this method and stopBall runs
        // first and reused by the other, so both share one tick routine.
        if(gameOver)return;
        stopSlow();
        stopBack();
        stopTime = 8;
        addFrozenStopActor(8);
        eventRoadStop();
        //定时停止
        if(stopTask == null){
            stopTask = new EngineTask() {
                @Override
                public void run() {
                    if(pushBallTask == null)return;
                    if(pushBallTask.isScheduled()){//执行中
                        pushBallTask.cancel();//暂停发射
                        pushBallRollTask.cancel();
                    }
                    //场景暂停,中断
                    if(pause){
                        cancel();
                        stopTaskPause = true;
                        return;
                    }
                    stopTime-=0.1f;
                    // 8秒后,或者全停后
                    if(stopTime <= 0 || checkAllBallBackOver()){
                        stopTime = 0;
                        cancel();
                        if(!pushBallTask.isScheduled()){
                            schedule(pushBallTask,0,level.getSpeed());
                            schedule(pushBallRollTask,0,0.015f);
                        }
                    }

                }
            };
        }
        if(!stopTask.isScheduled()){
            schedule(stopTask, 0, 0.1f);
        }
    }
    /**
     * 自定义关卡配置属性*/
    protected void gameCustomSet(LevelSetProp propBean){
        // args[0] is the first value for most settings; the ball settings use args[0] as the
        // is-target flag when they have one.
        int[] values = null;
        boolean isKey;
        switch (propBean.prop){
            // Stores the difference from the level's source speed in speedModVal; a value of 0 or
            // less leaves the speed unchanged.
            case GS_Speed://直接改变的speed,
                int speed = propBean.args[0];
                if(speed > 0) {
                    level.speedModVal = speed - level.getSpeedSourceVal();
                    LLU.v("网络配置", "自定义关卡配置 自定义球速处理,数值:", level.getSpeed());
                }
                break;
            case GS_SpeedMod://球速修正值
                int speedMod = propBean.args[0];
                level.speedModVal = speedMod;
                LLU.v("网络配置", "自定义关卡配置 自定义球速处理,数值:", level.getSpeed());
                break;
            case GS_BallPBs://直接设置的ballprs
            	//赋值给关卡
                level.setBallPRs(propBean.args);
                LLU.v("网络配置", "自定义关卡配置 自定义同色球概率处理,数值:", propBean.args);
                break;
            case GS_BallPBMod:
            	//赋值给关卡
                level.ballPRMods = propBean.args;
                LLU.v("网络配置", "自定义关卡配置 自定义出球概率修改,修改数值:", level.ballPRMods);
                BallMaker.updateBPS(level);
                LLU.v("网络配置", "                      最终概率:",BallMaker.BPS);
                break;
            case GS_BallTotalCount://球总数
                int ballTotalCount = propBean.args[0];
                if(ballTotalCount > 0){
                    level.setNum(ballTotalCount);
                    LLU.v("网络配置", "自定义关卡配置 自定义球总数:", level.getNum());
                }
                break;
            case GS_TotalBalls://总球数量
                int ballCount = propBean.args[0];
                if(ballCount > 0){
                    level.setNum(ballCount);
                    LLU.v("网络配置", "自定义关卡配置 自定义总球数,数值:", level.getNum());
                }
                break;
            case GS_BallColor://球颜色类别数量
                int ballColor = propBean.args[0];
                if(ballColor > 0) {
                    level.setBallTypeNum(ballColor);
                    LLU.v("网络配置", "自定义关卡配置 自定义球颜色类别数量:", level.getBallTypeNum());
                }
                break;
            case GS_PopNum://初始出球数量
                int popNum = propBean.args[0];
                if(popNum > 0) {
                    level.setPopNum(popNum);
                    LLU.v("网络配置", "自定义关卡配置 自定义初始出球数量:", level.getPopNum());
                }
                break;
            case GS_Time://计时类型关卡的时间
                int customizeTime = propBean.args[0];
                if(customizeTime > 0){
                    level.setTime(customizeTime);
                    LLU.v("网络配置", "自定义关卡配置 自定义时间:", level.getTime());
                }
                break;
            case GS_LevelType://自定义关卡类型
                int customizedLevelType = propBean.args[0];
                if(customizedLevelType > 0) {
                    level.setLevelType(customizedLevelType);
                    LLU.v("网络配置", "自定义关卡配置 自定义关卡类型:", level.getLevelType());
                }
                break;
            //针对冰
            case GBS_ConfigIce://冰
                // args are a flag, then positions, then counts, with equal halves; for example
                // 1,5,9,2,3 gives positions 5,9 and counts 2,3. An odd-sized remainder is logged
                // and the whole entry is skipped.
                isKey = propBean.args[0] == 1;
                int iceCount = (propBean.args.length-1)/2;//个数
                if((propBean.args.length-1)%2!=0){
                    LLU.e("关卡配置", "GBSConfigKey 钥匙球配置和笼子数量不匹配!");
                    return;
                }
                values = subArr(propBean.args,1,1+iceCount);//位置
                int[] iceNums = subArr(propBean.args,1+iceCount,propBean.args.length);//配多少个
                level.setIceIsTarget(isKey);
                level.setIceNum(values.length);
                level.setIcePos(values);
                level.setIces(iceNums);
                LLU.v("网络配置", "自定义关卡配置 替换冰配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"] 个数[",iceNums,"]");
                break;
            case GBS_ConfigBee://蜜蜂球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setBeeIsTarget(isKey);
                level.setBeeNum(values.length);
                level.setBeePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换蜜蜂球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigCage://笼子
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setCageIsTarget(isKey);
                level.setCageNum(values.length);
                level.setCagePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换笼子配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigWood://木桶球
                values = subArr(propBean.args,0,propBean.args.length);
                level.setWoodNum(values.length);
                level.setWoodPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换木桶球配置:数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigCover://罩子球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setCoverIsTarget(isKey);
                level.setCoverNum(values.length);
                level.setCoverPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换罩子球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigKey://钥匙鸟笼球
                isKey = propBean.args[0] == 1;
                int keyCount = (propBean.args.length-1)/2;
                if((propBean.args.length-1)%2!=0){
                    LLU.e("关卡配置", "GBSConfigKey 钥匙球配置和笼子数量不匹配!");
                    return;
                }
                int[] keyPos = subArr(propBean.args,1,1+keyCount);//钥匙球位置
                int[] birdPos = subArr(propBean.args,1+keyCount,propBean.args.length);//笼子位置
                level.setKeyIsTarget(isKey);
                level.setKeyPos(keyPos);
                level.setKeyBirdPos(birdPos);
                level.setKeyNum(keyPos.length);
                LLU.v("网络配置", "自定义关卡配置 替换钥匙鸟笼球配置:收集[",isKey,"] 数量[",keyPos.length,"] 钥匙位置[",keyPos,"] 笼子位置[",birdPos,"]");
                break;
            case GBS_ConfigMagicPRs://魔法球概率
                values = subArr(propBean.args,0,propBean.args.length);
                level.setMagicPRs(values);
                LLU.v("网络配置", "自定义关卡配置 替换魔法球配置:概率[",values,"]");
                break;
            case GBS_ConfigMagicCounts://魔法球数量
            	values = subArr(propBean.args,0,propBean.args.length);
                level.setMagicCounts(values);
                LLU.v("网络配置", "自定义关卡配置 替换魔法球配置:数量[",values,"]");
                break;
            case GBS_ConfigBird://鸟
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setBirdIsTarget(isKey);
                level.setBirdNum(values.length);
                level.setBirdPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换鸟球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigButterFly://蝴蝶球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setButterFlyIsTarget(isKey);
                level.setButterFlyNum(values.length);
                level.setButterFlyPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换蝴蝶球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigStone://石头球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setStoneIsTarget(isKey);
                level.setStoneNum(values.length);
                level.setStonePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换石头球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigBlueStone://水晶石头球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setBlueStoneIsTarget(isKey);
                level.setBlueStoneNum(values.length);
                level.setBlueStonePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换水晶石头球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigLava://熔岩球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setLavaIsTarget(isKey);
                level.setLavaNum(values.length);
                level.setLavaPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换熔岩球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigSpider://蜘蛛球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setSpiderIsTarget(isKey);
                level.setSpiderNum(values.length);
                level.setSpiderPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换蜘蛛球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigLightning://闪电球
                values = subArr(propBean.args,0,propBean.args.length);
                level.setLightningNum(values.length);
                level.setLightningPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换闪电球配置:数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigTricolor://三色球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setTricolorIsTarget(isKey);
                level.setTricolorNum(values.length);
                level.setTricolorPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换三色球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigDiscolor://变色球
                // The time is given in tenths of a second, so 25 sets 2.5.
                float discolorTime = propBean.args[0];
                values = subArr(propBean.args,1,propBean.args.length);
                level.setDiscolorTime(discolorTime/10);
                level.setDiscolorNum(values.length);
                level.setDiscolorPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换变色球配置:时间[",discolorTime,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            default:
            	break;
        }
    }

	/**
	 * Runs once per stage because of isGameOverEnd. An action waits until every engine has pushed
	 * its balls out, then shows the loss dialog; rockets, glow-worms and sprite flies are
	 * triggered at once, and the next ball generator is cleared.
	 */
	public void gameOver() {
		if(isGameOverEnd)
			return;
		isGameOverEnd = true;
		canShoot = false;
		GameStage.failNum++;
		if (!gameOver) {
			gameOver = true;
		}

		if (isHasScarab) {
			ScarabSet.resetLevelPass();
		}
		ActiveMWinStreak.gameLosed();
		GameScreen.instance.setItemTouchable(Touchable.disabled);
		U.disTouch(getRoot());
		SoundMgr.getInstance().playSoundLoop(R.sound.rolling);
		addAction(new Action() {
			@Override
			public boolean act(float delta) {
				boolean ret = true;
				for(Engine e : engine) {
					if(!e.gameOverPushOut())
						ret = false;
				}
				if(!ret)
					return false;
				SoundMgr.getInstance().stopSound(R.sound.rolling);

				U.enTouch(getRoot());
				GameStage.this.gameOverLoseDialogShow();
				return true;
			}
		});

		while(rockets.size > 0) {
			rockets.get(0).rocketBoom();
		}
		while(glowwarms.size > 0) {
			glowwarms.get(0).spriteBoom();
		}
		while (spriteFlys.size > 0) {
			spriteFlys.get(0).spriteFlyClear();
		}
		if (level.nextBallGen!=null) {
			level.nextBallGen.clearGen();
		}
	}
	protected void gameOverCheckShowReviveDialog() {
		// End-game levels skip the revive dialog.
		if(level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame){
			gameOver();
			return;
		}
		//rank 关卡最多复活三次,之后直接触发 game Over
		if(level.getLevelGroupType() == Level.LevelGroup.ActTimeRankLevel){
			if(reviveTime>=3){
				gameOver();
				return;
			}
		}
		
		clearTasks();
		canShoot = false;
		GameScreen.instance.setItemTouchable (Touchable.disabled);
		if(isShowedReviveDialog)
			return;
		isShowedReviveDialog = true;
		ReviveDialog dialog ;
		// && binds first: the free dialog shows on main levels 1 to 3, or whenever the revive
		// guide has not been seen.
		boolean isShowFreeReviveGuide =  level.isMainLevel() && level.getLevelNum() <=3 || !GuideStep.ReviveGuide.hasGuided();
		if(isShowFreeReviveGuide){
			//免费复活
			dialog = new FreeReviveDialog(this, GameSet.gameData().reviveCount);
		}else{
			dialog = new ReviveDialog(this, GameSet.gameData().reviveCount);
		}
		dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide){
			@Override
			public void call(FocusDialog dialog) {
				GameScreen.instance.flushItem();
				isShowedReviveDialog = false;
			}
		});
		dialog.setLevel(level);

		int count = 0;
		for(Engine e : this.engine){
			count += e.getBallArray().size;
		}
		// A road with fewer than 40 balls in total shows only the coin revive choice.
		dialog.isOnlyShowCoinRevive = count < 40;

		//体力相关
		boolean isGuideCrystalRevive = level.isMainLevel() && LifeGroup.getLife()<=1 && !LifeGroup.isUnlimited();
		dialog.isOnlyCoinReviveAddUnlimitLife = isGuideCrystalRevive;
		addActor(dialog);

		dialog.show();
		SoundMgr.getInstance().playSound(R.sound.fuhuo_tanchu);
	}
	
	/**失败 call*/
	public void gameOverLoseDialogShow() {
		// Main and champion levels restart in a new screen; other levels show the shared game over
		// dialog.
		SoundMgr.getInstance().playSound(R.sound.gameover);
		ststLevelData.score = (int) this.score;
		gameScreen.uploadDataGameFinish(false);
		NetsLog.I().failLevel(level,ststLevelData);
		if(level.isMainLevel() || level.isChampionLevel()){
			newGameScreenStart();
			ActiveLavaM.gameLosed();
		}else{
			GameOverDialog.instance.setLevel(level);
			GameOverDialog.instance.show();
		}
	}
	
	
	
	/**通关*/
	public void gamepass(){
		// Passes only when every engine reports passed, and not while reviving or already over.
		if( isReviving || gameOver || engine == null)
			return;
		//是否所有盘通过
		for(Engine e: engine){
			if(!e.isEnginePassed()){
				return;
			}
		}
		extraCount = 0;
		gameOver =  true;
		if(treasureBox != null && !treasureBox.isOpen()){
			treasureBox.remove();
		}
		// A new task every pass; each engine's extraScore runs every 0.06 seconds and reports back
		// through extraScore().
		extraScoreTask = new EngineTask() {
			
			@Override
			public void run() {
				for(int i = 0 ; i < engine.length; i++){
					engine[i].extraScore();
				}
			}
		};
		pushBallTask.cancel();
		pushBallRollTask.cancel();
		canShoot = false;
		startTime = false;
		GameScreen.instance.setItemTouchable (Touchable.disabled);;
		schedule(extraScoreTask,0,0.06f);
	}
	
	protected int getActiveBattlePassExp() {
		if (activeBattlePassHelper != null){
			return activeBattlePassHelper.winDoneGetExp();
		}
		return 0;
	}
	protected int getActiveDiamondCount() {
		if (activeDiamondHelper != null){
			return activeDiamondHelper.winDoneGetCount();
		}
		return 0;
	}
	protected int getActivePearlCount() {
		if (activePearlHelper != null){
			return activePearlHelper.winDoneGetCount();
		}
		return 0;
	}

	public ActorBoss getActorBoss() {
		return this.actorBoss;
	}

	public Map<Engine, Array<RollBall>> getAppendSameColorBalls() {
		return appendSameColorBalls;
	}
	/**
	 * 获取 路上的下一个小球
	 */
	public RollBall getBall(Engine engine,Array<RollBall> tempBalls) {
		// With the IceDecrease effect active, iced balls have a 60 percent chance (randInt(100) <
		// 60) to lose one ice level; covered balls then get cover 1.
		RollBall nextBall = getNextBall(engine, tempBalls);
		if(GameM.isEazyEffected(EazyEffectType.IceDecrease)){ //效果生效
			//判定是否冰冻
			if(nextBall.getIce()>0 && RandomUtil.randInt(100)<60){
				//降低冰冻
				nextBall.setIce(nextBall.getIce()-1);
				if(nextBall.isCover()){
					nextBall.setCover(1);
				}
			}
		}
		ststLevelData.roadBallPopCount++;
		return nextBall;
	}
	/**
	 * 清理所有盘上球所需时间
	 */
	protected float getClearBallsOnRoadTimeCost() {
		// Uses the longest track's ball count times the 0.05 second batch period; for example 30
		// balls give 1.5 seconds, so the extra win delay drops to 0.
		int max = engine[0].getBallArraySize();
		for(int i = 1; i < engine.length; i++){
			max = Math.max(max, engine[i].getBallArraySize());
		}
		return max * 0.05f;
	}

	public EnergyChargeer getEnergyChargeer() {
		return energyChargeer;
	}
	public Engine[] getEngine() {
		return engine;
	}
	public GameScreen getGameScreen() {
		return gameScreen;
	}
	public GuideStep getGuideStep() {
		return guideStep;
	}
	protected ItemActor getItemActor(ItemData data) {
		// Only the four hint items map to buttons; other items return null.
		switch (data) {
		case RainbowBall:
			return GameScreen.instance.itemRainbowBall;
		case Meteorite:
			return GameScreen.instance.itemMeteorite;
		case Bomb:
			return GameScreen.instance.itemBomb;
		case Lightning:
			return	GameScreen.instance.itemLightning;
		default:
			break;
		}
		return null;
	}

	/**
	 * Smallest distance from a linked head ball to its track's end over all engines. With no such
	 * ball it returns Integer.MAX_VALUE, which keeps the danger hint off.
	 */
	public int getLastValidBallPosLenOfEnd() {
		int l = Integer.MAX_VALUE;
		for (int i = 0; i < engine.length; i++) {
			Engine e = engine[i];
			if (e.getBallArray().isEmpty()) {
				continue;
			}
			RollBall lastValidBall = e.getLinkedHeadBall();
			if (lastValidBall == null) {
				continue;
			}
			int ll = e.roadHelper.getMapData().size - lastValidBall.getPos();
			if (l > ll) {
				l = ll;
			}
		}
		return l;
	}

	/**
	 * Reuses a light with no parent; new ones share ballIntoRoadChecker.
	 */
	protected BallMotionLight getMotionEffectActorFromPool() {

		for (int i = 0; i < maPool.size; i++) {
			if (maPool.get(i).getParent() == null) {
				return maPool.get(i);
			}
		}
		BallMotionLight ret = new BallMotionLight();
		ret.endAttachChecker = ballIntoRoadChecker;
		maPool.add(ret);
		return ret;
	}

	/**
	 * 获取 下一个小球
	 */
	protected RollBall getNextBall(Engine engine,Array<RollBall> tempBalls) {
		checkApk();
		// Source order: guide balls, debug custom balls, the engine's queued same-colour balls,
		// the level's next ball generator, start-prop bomb and lightning generators,
		// random-probability balls, level insert rules and finally the ball maker. Queued, guide
		// and start-prop balls do not lower levelBallNum.
		if (guideStep != null && !guideBallSets.isEmpty()) {
			return guideBallSets.pop();
		}

		if (!GameSet.gameData().customBalls.isEmpty()) {
			levelBallNum--;
			return GameSet.gameData().customBalls.pop();
		}
		Array<RollBall> balls = appendSameColorBalls.get(engine);
		if (balls == null) {
			balls = new Array<RollBall>();
			appendSameColorBalls.put(engine, balls);
		}
		if (!balls.isEmpty()) {
			return balls.removeIndex(0);
		}

		if (level.nextBallGen != null) {
			RollBall rball = level.nextBallGen.getNextBall(level);
			if (rball != null) {
				levelBallNum--;
				return rball;
			}
		}
		// Index 0 for the first track, 1 for anything else.
		int ii = engine == this.engine[0] ? 0 : 1;
		// One past the ball maker's current count, used as the index of the ball being generated.
		int gball = ballMaker.getGball() + 1;
		RollBall rball = null;
		if (startPropBombBallGen.isValid()) {
			rball = startPropBombBallGen.getGenerateBall(gball, tempBalls, ii);
			if (rball != null) {
				return rball;
			}
		}
		if (startPropLightningBallGen.isValid()) {
			rball = startPropLightningBallGen.getGenerateBall(gball, tempBalls,
					ii);
			if (rball != null) {
				return rball;
			}
		}
		rball = ballGenerateHelper.getRPBalls(gball, tempBalls, ii);
		if (rball != null) {
			return checkBaseBallSameAppend(engine, tempBalls, rball);
		}

		RollBall ball = levelSetBallInsertCheck(gball);
		if (ball == null) {
			levelBallNum--;
			// The ball maker's ball is counted, and append rules then see it through calcAddOne
			// and checkAttachTo.
			ball = ballMaker.getBall(tempBalls);
			levelSetBallCalcAddOne(gball);
			if (ball.getBallColor() <= 5) {
				levelSetBallCheckAttachTo(ball, gball);
			}
		}

		// Records which base colours are on the road so the shooter offers only those; special
		// balls map back to their base colour below.
		if (ball.getBallColor() <= 5) {
			shooter.setColorExist(ball.getBallColor());
			if (!ball.isChain()) {
				if (activeDiamondHelper != null) {
					activeDiamondHelper.checkSetBallDiamond(ball, gball);
				}
				if (activePearlHelper != null) {
					activePearlHelper.checkSetBallTarget(ball, gball);
				}
			}
		}else{
			/**已发的特殊球存颜色*/
			if(ball.isBeeBall() || ball.isSpiderBall()){
				// Bee and spider colour ids keep the base colour in their last digit.
				shooter.setColorExist(ball.getBallColor()%10);
			}

			if (ball.isFlowerBall()) {
				shooter.setColorExist(ball.getBallColor()-RollBall.FlowerRed);
			}
			if (ball.isDiamondBall()) {
				shooter.setColorExist(ball.getBallColor()-RollBall.DiamondRed);
			}
			if (ball.isSpriteBall()) {
				shooter.setColorExist(ball.getBallColor()-RollBall.SpriteRed);
			}
			if (ball.isTricolorBall()) {
				shooter.setColorExist(RollBall.RedBall);
				shooter.setColorExist(RollBall.YellowBall);
				shooter.setColorExist(RollBall.BlueBall);
			}
		}

		// Once the level's ball count is used up, shooter colours are recomputed now and then
		// every 0.5 seconds from the balls still on the road.
		if (levelBallNum == 0) {
			//清空，刷新，执行更新
			updateShootBallColors();
			if (!getRoot().getActions().contains(autoUpdateShooterBallColorAction, true)) {//重置
				addAction(autoUpdateShooterBallColorAction);
			}
		}

		// Special balls can still join a same-colour run; base balls go through the append checks
		// instead.
		if (ball.getBallColor() > 5) {
			return checkBaseBallSameAppend(engine, tempBalls, ball);
		}
		//基础球检查
		ballGenerateHelper.rpBallsAppendCheck(gball, ball);
		//萤火虫球检查
		GameM.checkEazyEffectGlowwarmBall(gball,ball);
		return ball;
	}

	public Map<TargetType, Integer> getNotCompletedTargets() {
		if(renwuGroup == null)
			return null;
		return renwuGroup.isHasNotCompletedTargets();
	}

	public int getReviveCount() {
		return reviveTime;
	}
	/**
	 * Counts the opening, then draws a tier. Result 2 on the first box gives 0; later it draws a
	 * slot from randTreasureItem, zeroes that slot so it is not drawn again and returns slot + 1,
	 * from 1 to 3. A draw of slot 0 whose weight is already 0 returns 0.
	 */
	public int getReward() {
		int reward = 0;
		iGOpenTreasureBoxNum++;
		int add_coin = RandomUtil.randIndex(RAND_TREASURE);
		if (add_coin == 1) {//奖励金币
			reward = 0;
		} else if (add_coin == 2) {//道具
			//第一次开宝箱奖励的不从道具池获得
			if (iGOpenTreasureBoxNum < 2) {//第一次-金币
				reward = 0;
				return reward;
			}
			int randIndex = RandomUtil.randIndex(randTreasureItem);
			if (randIndex == 0 && randTreasureItem[0] == 0) {
				reward = 0;
				return reward;
			}
			randTreasureItem[randIndex] = 0;
			reward = randIndex + 1;
		}
		return reward;
	}
	public GuideStep getRewardGuide() {
		return rewardGuide;
	}

	/**获取所有盘上球*/
	protected Array<RollBall> getRoadBalls() {
		// Returns a new array, so callers may remove entries without touching the tracks.
		Array<RollBall> balls = new Array<RollBall>();
		for(int i = 0; i < engine.length; i++){
			balls.addAll(engine[i].getBallArray());
		}
		return balls;
	}
	public int getStar2Score() {
		return star2Score;
	}
	
	public void glowwarmRemoved(BallGlowwarm ball) {
		glowwarms.removeValue(ball, true);
	}
	
	public void guideRevertBallPush() {
		// Undoes guideStopBallPush: pushing resumes, random special balls restart after 5 seconds
		// and the timer runs again.
		if (!pushBallTask.isScheduled()) {
			schedule(pushBallTask, 0, level.getSpeed());
			schedule(pushBallRollTask, 0, 0.015f);
		}
		if (!randomSpecialBallTask.isScheduled()) {
			randomSpecialBallTask.restart(5, 0.2f);
		}
		isTimePaused = false;
	}

	public void guideStepDone() {
		LLU.v(":GameStage","引导结束,触发检测UseGSPTNT");
		// If the guide ends before roll-in has finished, ballRollInOver runs the TNT check
		// instead.
		if(!isBallRollInOver) {
			LLU.v(":GameStage","引导结束,UseGSPTNT 基础初始化未完成>skip");
			return;
		}
		checkUseGSPTNT();
	}
	
	public void guideStopBallPush() {
		// Stops pushing, random special balls and the level timer while a guide step runs.
		if (pushBallTask.isScheduled()) {
			pushBallTask.cancel();
			
			pushBallRollTask.cancel();
		}
		if (randomSpecialBallTask.isScheduled()) {
			randomSpecialBallTask.cancel();
		}
		isTimePaused = true;
	}
	
	public BoxLocalActSaveBirdInGameBox hasLocalActSaveBirdInGameBoxValid() {
		// Returns the first box that still needs red balls, or null when there are none.
		if(localActSaveBirdInGameBoxs == null)
			return null;
		for (BoxLocalActSaveBirdInGameBox b: localActSaveBirdInGameBoxs) {
			if (b.isNeedCollectRedBall()) {
				return b;
			}
		}
		return null;
	}

    /**
     *  校验本地活动-石像是否可用 不可用返回null
     */
    public BoxLocalActStoneStatueInGameBox hasLocalActStoneStatueInGameBoxValid() {
        // Returns the first box still collecting stone balls, or null.
        if (localActStoneStatueInGameBoxs == null) {
            return null;
        }
        for (BoxLocalActStoneStatueInGameBox actStoneStatueInGameBox : localActStoneStatueInGameBoxs) {
            if (actStoneStatueInGameBox.isNeedCollectStoneBall()) {
                return actStoneStatueInGameBox;
            }
        }
        return null;
    }
    /**
     * 队列中是否有球
     *
     * @return
     */
    public boolean haveBall() {
        // No balls means levelBallNum is 0 or less and every append queue is empty. Levels that
        // refill their ball count then reset it to level.getNum, reset the maker and report true.
        boolean have = true;
        if (levelBallNum <= 0) {
            if (isAppendBallEmpty()){//append的堆栈是空的
                have = false;
            }
        }
        if (!have && isNeedResetBallNum()) {
            // 需要重置球数时，则true
            levelBallNum = level.getNum();
            ballMaker.reset();
            return true;
        }
        return have;
    }
    
    /**
     * Same test as isHasBallBomb.
     */
    public boolean haveBallBomb() {
    	return ballBombCount > 0;
    }

    protected void initActiveClearData() {
        // Clears static activity counters left from a previous level.
        ActiveDiamondM.targetAddCount = 0;
        ActiveDiamondM.isTargetGetValid = false;
        ActivePearlM.targetAddCount = 0;
        ActivePearlM.isTargetGetValid = false;
    }

    protected void initBaseUI() {
        // Full-screen hint overlay, hidden and transparent until updateDangrousItemUseHint shows
        // it. Its action runs each frame and stops for good when bombs are not on screen,
        // meteorites are locked or hints are closed.
        dangerousHintBg = UIUtils.getImage("images/gameeffects/ui/nei-weixian-tishi.png"
                , getFullWidth(), getFullHeight(), 200,200,200,200);
        U.disTouch(dangerousHintBg);
        addActor(dangerousHintBg);
        dangerousHintBg.setPosition(getWidth()/2, getHeight()/2, Align.center);
        dangerousHintBg.getColor().a = 0;
        dangerousHintBg.setVisible(false);
        dangerousHintBg.addAction(new Action() {
            @Override
            public boolean act(float delta) {
            	 if(gameScreen.itemBomb.getParent() == null){
                     LLU.v("道具提示","当前关卡道具未解锁,关闭提示功能");
                     return true;
                 }
                if (gameScreen.itemMeteorite.isLocked()) {//校验道具 是否解锁
                    LLU.v("道具提示","道具尚未全部解锁,关闭提示功能");
                    return true;
                }
            	//判断特殊关掉提示功能
                if(GameM.isItemHintClosed()){
                    LLU.v("道具提示","提示功能关闭中,结束时间:"+UU.timeFormat(GameM.getItemHintCloseEndTime()));
                    return true;
                }
                if(startTime){
                    updateDangrousItemUseHint(delta);//继续道具提示逻辑
                }else{
                    hideDangrousItemUseHint();
                }
                return false;
            }
        });

        dangerousItemUseHint = U.groupUntransform();
        itemHintEffect = UIUtils.getImage("images/game/ingameui/nei-jinengdiguang.png");
        dangerousItemUseHint.addActor(itemHintEffect);
        dangerousItemUseHint.setSize(itemHintEffect.getWidth(), itemHintEffect.getHeight());
        dangerousItemUseHint.setVisible(false);
        U.disTouch(dangerousItemUseHint);
        // After 0.2 seconds the hint glow is placed behind the item buttons, once the bomb button
        // has a parent.
        addAction(Actions.delay(0.2f, new CallAction() {
            @Override
            public void call() {
                if(gameScreen.itemBomb.getParent() == null){
                    return;
                }
                gameScreen.itemBomb.getParent().addActorAt(0, dangerousItemUseHint);
            }
        }));
        TextureRegion texture = mgr.getTexture("images/game/ingameui/shooter-di.png");
        sbg1 = new Image(texture);
        sbg2 = new Image(texture);
        sbg1.setVisible(false);
        sbg2.setVisible(false);
        addActor(sbg1);
        addActor(sbg2);

        edActor = new EdImgActor();
        addActor(edActor);

        stActor = new StImgActor(level.getWorld());
        addActor(stActor);

        stUpperActor = new StImgUpperActor();
        stUpperActor.setName("stActor");
        addActor(stUpperActor);

        scoreBox = new ScoreBox();
        addActor(scoreBox);

        // Level label text depends on the level group; end-game and time rank levels hide the
        // score box.
        switch (level.getLevelGroupType()) {
            case MainLevel:
                scoreBox.setLbLevelTxt(level.getLevelNum());
                break;
            case SaveDragonflyLevel:
                scoreBox.setLbLevelTxt(level.getLevelId());
                break;
            case SaveBirdLevel:
                scoreBox.setLbLevelTxt(level.getLevelId());
                break;
            case PassChallengeLevel:
                scoreBox.setLbLevelTxt((PassChallengeM.getSaveData().sdPassedZone.get()+1)+"-"+level.getLevelId());
                break;
            case ChallengeLevel:
                scoreBox.setLbLevelTxt(level.getLevelId());
                break;
            case ChampionLevel:
                ChampionMatchData championLevelInfo = ChampionLevelMgr.championMatch(true);
                if(championLevelInfo != null){
                    scoreBox.setLbLevelTxt(championLevelInfo.getChampionLevelNum());
                }else{
                    scoreBox.setLbLevelTxt(R.strings.end);
                }
                break;
            case TestLevel:
                scoreBox.setLbLevelTxt(level.getLevelId());
                break;
            case LocalActStoneStatue:
            case LocalActSaveBird:
                scoreBox.setLbLevelTxt(level.getLevelId());
                break;
            case LocalActEndGame:
                scoreBox.setVisible(false);
                scoreBox.setLbLevelTxt(level.endGameLvConfig.zoneId+"-"+level.endGameLvConfig.levelId);
                break;
            case ActTimeRankLevel:
                scoreBox.setVisible(false);
                break;
            default:
                scoreBox.setLbLevelTxt("UnknowLevelType");
                break;
        }
        if(level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame){
            renwuGroup = new EndGameLevelTargetBox(this);
        }else if(level.getLevelGroupType() == Level.LevelGroup.ActTimeRankLevel){
            renwuGroup = new ActiveTimeRankTargetBox(this);
        }else {
            renwuGroup = new RenwuGroup(this);
        }
        addActor(renwuGroup);
        // With the score box shown, score box and target panel are centred together with a 15 unit
        // gap; otherwise the panel alone is centred.
        if (scoreBox.isVisible()) {
            // 重置下位置
            float width = scoreBox.getWidth() + 15 + renwuGroup.getWidth();
            float startX = getWidth() / 2 - width / 2;
            scoreBox.setPosition(startX, getCutAndHeight() - 5, Align.topLeft);
            renwuGroup.setPosition(scoreBox.getRight() + 15, scoreBox.getY());
        } else {
            renwuGroup.setPosition(getWidth() / 2, getCutAndHeight() - 5, Align.top);
        }
        // Levels that set star scores keep them and derive ratios; otherwise maxStarScore is ball
        // count times per-ball target score and the defaults apply, for example 10000 gives 3000,
        // 6000 and 9500.
        if (level.getStar1Score() != 0) {
            star1Score = level.getStar1Score();
            star2Score = level.getStar2Score();
            star3Score = level.getStar3Score();
            maxStarScore = level.getMaxStarScore();
            star1Ratio = (float)star1Score / maxStarScore;
            star2Ratio = (float)star2Score / maxStarScore;
            star3Ratio = (float)star3Score / maxStarScore;
        } else {
            maxStarScore = level.getNum() * StarUtil.getBallTargetScore(level);
            star1Score = (int)(maxStarScore* star1Ratio);
            star2Score = (int)(maxStarScore* star2Ratio);
            star3Score = (int)(maxStarScore* star3Ratio);
        }
        scoreBox.updateStarPos(star1Score, star2Score, star3Score, maxStarScore);
        // The shooter is created last and kept hidden until initGame's delayed reveal.
        ballMaker = new BallMaker(level);
        addActor(shooter = new ShooterGroup(this));
        shooter.setVisible(false);
    }

    /**
     *  战令数据初始化
     */
    protected void initBattlePassData() {
        // Static battle pass counters are reset; getting targets is allowed only on valid levels
        // not yet starred.
        BattlePassM.targetAddCount = 0;
        BattlePassM.isTargetGetValid = false;
        BattlePassM.setTargetAddMult(1);
        if (BattlePassM.isBattlePassValid()
                && BattlePassM.isValidLevel(level)) {// 在可用范围内
            if (this.level.getStar() < 1) {
                BattlePassM.isTargetGetValid = true;
            }
        }
    }

    /**
     * Sets up the guide, the next ball generator and each track's initial balls, then starts
     * roll-in every 0.015 seconds with its looping sound and the random special task.
     * ballRollInOver ends the roll-in.
     */
    public void initBall() {
        SoundMgr.getInstance().stopSound(R.sound.path);
        if(level.isMainLevel()){
            guideStep = GuideHelper.guideShoots(level.getLevelNum(), this);
            LLU.v(":GameStage", "检测引导:", guideStep);
        }
        if(level.nextBallGen != null){
            level.nextBallGen.initGen();
        }
        for (int i = 0; i < engine.length; i++) {
            engine[i].pushHelper.initBall();
        }
        if (ballRollInTask == null) {
            ballRollInTask = new EngineTask() {
                @Override
                public void run() {
                    for (int i = 0; i < engine.length; i++) {
                        engine[i].pushHelper.ballRollIn();
                    }
                }
            };
        }
        SoundMgr.getInstance().playSoundLoop(R.sound.rolling);
        schedule(ballRollInTask, 0, 0.015f);
        beginRandomSpecialBall();//随机特殊球
        edActor.showEndBoxOpen();
        gameStageHelper.gameStageStartRollInBalls();
        
        if (CooYoGame.is_debug) {
            LevelDebugUtil.debugLevel(this);
        }
    }

    /**
     *  隐藏道具提示
     */
    protected void hideDangrousItemUseHint() {
        // Resets hintItemTime to 0 and starts a 30 second cooldown before the hint can show again.
        if(dangerousHintBg.isVisible()){
            LLU.v("道具提示","触发隐藏提示");
            hintItemTime = 0f;//重新计时
            hintItemColdDelay = 30;//重新计时
            dangerousHintBg.setVisible(false);
            dangerousItemUseHint.setVisible(false);
            itemHintEffect.clearActions();
            itemHintEffect.getColor().a = 0;
            if(lastHintItemBtn != null){
                lastHintItemBtn.getItemPic().clearActions();
                lastHintItemBtn.getItemPic().setScale(1);
                lastHintItemBtn = null;
            }
        }
    }

    /**
     *  初始化boss
     */
    public void initBoss() {
        // A boss set string takes priority over a boss id; with neither, bossConfig stays null and
        // no boss is built.
        if (!UU.emptyString(level.getBossSet())) {
            bossConfig = BossConfigBoss.parseConfig(level.getBossSet(), ";");
        } else if (level.getBossId() > 0) {
            bossConfig = BossRES.getBossConfig(level.getBossId());
        }
        
        if (bossConfig != null) {
            actorBoss = new ActorBoss(this, bossConfig);
            getRoot().addActorAfter(shooter, actorBoss);
            // Only boss-target levels count boss hits and end with a win when the boss dies.
            if (level.isTargetTypeBOSS()) {
                actorBoss.isNeedCheckBossHit = true;
            }
            for (Point point : level.getBossPos()) {
                Actor bzdz = UIUtils.getImage("images/game/boss/boss-dizuo.png");
                getRoot().addActorAfter(edActor, bzdz);
                bzdz.setPosition(point.x, point.y, Align.center);
            }
            
            if (level.isTargetTypeBOSS()) {
                actorBoss.bossDeadCall = new CallBack() {
                    @Override
                    public void call() {
                        gameOver = true;
                        canShoot = false;
                        clearTasks();
                        startTime = false;
                        
                        GameScreen.instance.setItemTouchable(Touchable.disabled);
                        
                        addAction(Actions.sequence( clearBallsOnRoad
                                , Actions.delay(Math.max(1.5f - getClearBallsOnRoadTimeCost(), 0))
                                , Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                showPassDialog();
                            }
                        })));
                        renwuGroup.showTargetComplete();
                    }
                };
            }
        }
        
    }

    /**
     *  临时关卡 重置星级和分数
     */
    protected void initCheckResetLevelSave() {
        // For temporary one-off levels, star, score and completion are cleared before play.
        if (level.isTempOnceLevelResetStarScore()) {
            level.setStar(0);
            level.setScore(0);
            level.setCompleted(false);
        }
    }

    public void initGameStageHelper() {
        // Must run before initBall, which calls gameStageHelper.
        this.gameStageHelper = new MgrGameStageHelper(this);
    }

    /**
     * 初始化游戏
     */
    public void initGame() {
        // Resets counters and collectors, places the shooter and its bases, builds the tracks,
        // queues the start-prop overlay, and finally reveals the shooter and calls startInit after
        // showTime plus 0.3 seconds.
        score = 0;
        extraCount = 0;
        ballRollInCount = 0;
        isBallRollInOver = false;
        comboTimes = 0;
        openedTreaBoxNanGuas = 0;

        canShoot = false;
        startTime = false;

        shooterPos = level.getPos();
        shooterMoveTime = level.shootMoveTime / 10f;

        shooter.clearBallActor();
        shooter.initRemainBalls(level);

        collectedTargetCount.clear();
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

        // Start-prop counts start at 0; a scarab adds its bonus bomb balls.
        startPropBombBallGen.genCountSet[0] = 0;
        startPropLightningBallGen.genCountSet[0] = 0;
        if (isHasScarab) {
            startPropBombBallGen.genCountSet[0] += ScarabSet.getBonusBallCount();
            startPropBombBallGen.resetByLevelConfig(level);
        }

        shooter.setBounds(shooterPos[0].x - shooter.getWidth() / 2, shooterPos[0].y - shooter.getHeight() / 2, shooter.getWidth(), shooter.getHeight());
        sbg1.setVisible(true);
        sbg1.setPosition(shooterPos[0].x - sbg1.getWidth() / 2, shooterPos[0].y - sbg1.getHeight() / 2);

        sbg2.setVisible(false);
        // Shoot type 0 with two positions shows both bases, type 2 keeps base 1 under the moving
        // shooter, and type 1 points the shooter down and hides both bases.
        if (shooterPos.length == 2 && level.getShootType() == 0) {
            sbg2.setVisible(true);
            sbg2.setPosition(shooterPos[1].x - sbg2.getWidth() / 2, shooterPos[1].y - sbg2.getHeight() / 2);
        } else if (level.getShootType() == 2) {
            sbg1.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    U.centerTo(sbg1, shooter);
                    return false;
                }
            });
        }

        if (level.getShootType() == 1) {
            shooter.setRotation(-90);
            sbg1.setVisible(false);
            sbg2.setVisible(false);
        }

        pause = false;
        levelBallNum = level.getNum();

        AppendGameFunc.customLevelBallSet(this);

        if (level.isTargetTypeTime()) {
            time = level.getTime();
        } else {
            time = 0f;
        }
        GameScreen.instance.levelTime = 0;

        // A second rail gives a second engine, and start, end and cover markers for both rails.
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

        // Extra wait before the shooter appears; 1.8 seconds when a boss or difficult-level banner
        // plays.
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

        gameStartPropCountInit();
        if (isUseGSPStartBomb || isUseGSPFreeStartBomb) {
            useGSPStartBomb();
        }
        if (isUseGSPFrozen || isUseGSPFreeFrozen) {
            useGSPFrozen();
        }
        // A dark overlay plays the start-prop animations for 0.2 + 1.5 + 0.2 seconds; for example
        // a boss level waits 1.8 + 1.9 = 3.7 seconds before the shooter appears.
        if (gameStartPropCount > 0) {
            Actor blackLine = UIUtils.colorLine(Color.BLACK, getFullWidth(), getFullHeight());
            blackLine.getColor().a = 0f;
            addActor(blackLine);
            blackLine.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            blackLine.setVisible(false);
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

        // Buyer users get the video revive flag with buyUserNoAdChoosePercent percent chance.
        if (MainGame.instance.getUser().isBuyer() && ReviveDialog.buyUserNoAdChoosePercent > 0) {
            int randArray = RandomUtil.randInt(100);
            if (randArray < ReviveDialog.buyUserNoAdChoosePercent) {
                isVideoRevive = true;
            }
        }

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

        // Shoot type 2 patrols forever between the two positions, each leg taking shooterMoveTime.
        getRoot().addAction(Actions.sequence(Actions.delay(showTime), Actions.run(new Runnable() {
            @Override
            public void run() {
                shooter.setVisible(true);
                shooter.showInitAnimation();
                if (level.getShootType() == 2) {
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
        // Sets per-level basics: treasure box switch, statistics, remaining ball count and the
        // generation helper.
        isTreasureBoxFunctionOpend = GuideHelper.isInGameTreasureBoxOpend();
        canShoot = false;
        ststLevelData = new StstLevelData();
        levelBallNum = level.getNum();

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
        // Debug builds show live ball and shot counts.
        if (CooYoGame.is_debug) {
            final VLabel lbDebugTip = UIC.lbGolden("Ball:0\nShoot:0", 30);
            addActor(lbDebugTip);
            lbDebugTip.setPosition(110, getHeight() - 10, Align.topLeft);
            lbDebugTip.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    lbDebugTip.setText("Ball:" + ststLevelData.roadBallPopCount + "\nShoot:" + ststLevelData.shootCount);
                    return false;
                }
            });
        }
        if (CooYoGame.is_debug || Tester.isTester() || CooYoGame.is_debug_showPassLevel) {
            final int world = level.getWorld();
            final int levelId = level.getLevelId();
            // Key codes follow libGDX Input.Keys. Number keys 1 to 3 set the score to a star
            // threshold and pass at once, others trigger back, a treasure box, a road buff, level
            // stepping and the auto and speed toggles.
            addListener(new InputListener() {
                /** 关卡秒杀
                 */
                void passLevelQuickly() {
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
                        // If not all three are on, they are forced off and then toggled on; if all
                        // are on, they are toggled off.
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
	
	
	public void initOtherAppends() {
		if (level.isTargetTypeLocalActSaveBird()) {
			localActSaveBirdInGameBoxs = new BoxLocalActSaveBirdInGameBox[level.getBossPos().length];
			// Integer division; for example 90 seconds over 4 boxes gives 22 seconds each.
			int averageTime = level.getTime()/localActSaveBirdInGameBoxs.length;
			for (int i = 0; i < localActSaveBirdInGameBoxs.length; i++) {
				BoxLocalActSaveBirdInGameBox actor = new BoxLocalActSaveBirdInGameBox(averageTime);
				getRoot().addActorAfter(shooter, actor);
				Point position = level.getBossPos()[i];
				actor.setPosition(position.x, position.y, Align.center);
				actor.setRenwuGroup(renwuGroup);
				localActSaveBirdInGameBoxs[i] = actor;
			}
		} 
		else if (level.isTargetTypeLocalActStoneStatue()) {
			localActStoneStatueInGameBoxs = new BoxLocalActStoneStatueInGameBox[level.getBossPos().length];
			for (int i = 0; i < localActStoneStatueInGameBoxs.length; i++) {
				BoxLocalActStoneStatueInGameBox actor = new BoxLocalActStoneStatueInGameBox();
				getRoot().addActorAfter(shooter, actor);
				Point position = level.getBossPos()[i];
				actor.setPosition(position.x, position.y, Align.center);
				actor.setRenwuGroup(renwuGroup);
				localActStoneStatueInGameBoxs[i] = actor;
			}
		}
	}
	
	/**
	 * Once level 3 is unlocked, adds the charger at the bottom-left corner and lifts the item
	 * buttons so they stay clear of it. The first child moves up by the child count times 10 and
	 * each later one 10 less; for example 4 buttons move 40, 30, 20 and 10.
	 */
	protected void initRechargeItem(){
		if (GuideHelper.isLevelUnlocked(3)) {
			
			addActor(energyChargeer = new EnergyChargeNormal(this));
			energyChargeer.setPosition(-getCutWidth()+10, -getCutHeight()+10);
			
			Group itemRoot = gameScreen.itemBtnGroup;
			if (itemRoot!=null) {
				int off = itemRoot.getChildren().size;
				for (Actor tmp:itemRoot.getChildren()) {
					tmp.moveBy(0, off*10);
					off--;
				}
			}
		}
	}
	
	protected void initWinlevelSets() {
		// The difficulty mod is the scarab level on valid levels without stars, otherwise 0. The
		// medal activity can raise it to the last difficult set's win level.
		isHasScarab = false;
		int wonMod = ScarabSet.getScarabLevel();
		
		if ((!ScarabSet.isValidLevel(level) || level.getStar() > 0)) {
			wonMod = 0;
		} else {
			isHasScarab = wonMod > 0;
			ststLevelData.winLevel = wonMod;
			ActiveMedalData activeMedalData = ActiveMedalM.getActiveData();
			if (activeMedalData != null && ActiveMedalM.isValidLevel(level)) {
				int nNestTo = activeMedalData.isWinLevelWillRewardLast2Rewards();
				if (nNestTo>=0) {
					LevelSetGroup maxSets = LevelCustomSets.getLastDifficultSet(nNestTo);
					if (maxSets!=null && wonMod < maxSets.getWinLevels()) {
						wonMod = maxSets.getWinLevels();
					}
				}
			}
		}
		
		GameSet.isInKeeppingWin = wonMod > 0;
		
		LLU.v(":GameStage", "关卡难度设定值:", wonMod);
		
		// Net level settings are skipped when the debug flag is set.
		if (!DEBUG.isIgnoreNetLevelSet) {
			netConfigSet(wonMod);
		} else {
			LLU.v(":GameStage", "网络关卡配置已忽略,不进行处理.");
		}
	}

	/**
	 * Returns true once every track needs more balls and ROLL_IN_MORE_WAIT_DELAY has passed since
	 * that began; a single track that does not need more resets the wait.
	 */
	public boolean isAllRoadNeedRollInMore() {
		for (Engine tmpEngine: engine) {
			tmpEngine.pushHelper.updateCheckRollInMore();
			if (!tmpEngine.pushHelper.isNeedRollInMore) {
				if (lastRollInMoveStatus) {
					lastRollInMoveStatus = false;
				}
				return false;
			}
		}
		// all roads just started needing more balls: wait a short delay first
		if (!lastRollInMoveStatus) {
			lastRollInMoveStatus = true;
			rollInMoreWaitDelay = ROLL_IN_MORE_WAIT_DELAY;
		}
		if (rollInMoreWaitDelay > 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True when no engine has a queued append ball.
	 */
	protected boolean isAppendBallEmpty() {
		for (int i=0; i<engine.length;i++) {
			Array<RollBall> balls = appendSameColorBalls.get(engine[i]);
			if(balls != null && !balls.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	
	public boolean isBack() {
		// True only while time is left and the task is still running.
		return backTime>0 && backTask!=null && backTask.isScheduled();
	}
	
	public boolean isBackKeyHandlerEnable() {
		return isBackKeyEnable;
	}
	
	/**
	 * True while any slow, stop or back buff runs; the buff starters refuse to start while one
	 * does.
	 */
	public boolean isBuffing(){
		return isSlow() || isStop() || isBack();
	}

	public boolean isHasBallBomb() {
		return ballBombCount>0;
	}
	
	/**
	 * True while any ball is in flight.
	 */
	public boolean isHasShootedBall(){
		return ballShooted.size()>0;
	}

	public boolean isInMeteoroliting() {
		return isInMeteoroliting;
	}
	
	protected boolean isNeedResetBallNum() {
		return level.isNeedResetBallNums();
	}
	
	public boolean isPause() {
		return pause;
	}
	
	public boolean isPausePushBallMove(){
		return !pauseSignal.isEmpty();
	}
	
	public boolean isPushBallCreated() {
		return pushBallTask!=null;
	}
	
	public boolean isReviving() {
		return isReviving;
	}
	
	/**
	 * Bomb, lightning, pass bomb, rocket and magic balls cannot take ice.
	 */
	protected boolean isRollBallCouldAddIce(RollBall rollBall){
		return !rollBall.isBombBall() && !rollBall.isLightningBall()
				  &&  !rollBall.isPassBombBall()
				   &&  !rollBall.isRocketBall() &&  !rollBall.isMagicBall();
	}

	public boolean isSlow() {
		return slowTime>0 && slowTask!=null && slowTask.isScheduled();
	}

	public boolean isStop() {
		return stopTime>0 && stopTask!=null && stopTask.isScheduled();
	}
	
	/**
	 * Rechecks one second later through a stage action.
	 */
	public void laterCheckGameOverOfOutOfShoot(){
		addAction(Actions.delay(1f, new CallAction(){
			@Override
			public void call() {
				checkGameOverOfOutOfShoot();
			}
		}));
	}
	

	/**
	 * Lets every append and insert rule count the new ball.
	 */
	protected void levelSetBallCalcAddOne(int rollBallId) {
		if (!lSetBallAppendOrder.isEmpty()) {
			for (int i=0; i<lSetBallAppendOrder.size; i++) {
				LevelSetProp prop = lSetBallAppendOrder.get(i);
				prop.prop.calcAddOne(prop, rollBallId);
			}
		}
		if (!lSetBallInsertOrder.isEmpty()) {
			for (int i=0; i<lSetBallInsertOrder.size; i++) {
				LevelSetProp prop = lSetBallInsertOrder.get(i);
				prop.prop.calcAddOne(prop, rollBallId);
			}
		}
	}
	
	protected void levelSetBallCheckAttachTo(RollBall rollBall, int attachToIndex) {
		if (lSetBallAppendOrder.isEmpty()) {
			return;
		}
		
		for (int i=0; i<lSetBallAppendOrder.size; i++) {
			LevelSetProp prop = lSetBallAppendOrder.get(i);
			prop.prop.checkAttachTo(prop, rollBall, attachToIndex);
		}
	}

	/**
	 * Returns the first insert rule's ball; a two-element type id range picks a random type inside
	 * it.
	 */
	protected RollBall levelSetBallInsertCheck(int ballAttachIndex) {
		if (lSetBallInsertOrder.isEmpty()) {
			return null;
		}
		for (int i=0; i<lSetBallInsertOrder.size; i++) {
			LevelSetProp prop = lSetBallInsertOrder.get(i);
			if (!prop.prop.isBallInsertSetType()) {
				continue;
			}
			int rollBallTypeId[] = prop.rollBallTypeId;
			if (rollBallTypeId != null) {
				int ballTypeId = rollBallTypeId[0];
				if (rollBallTypeId.length == 2) {
					ballTypeId = RandomUtil.randInt(rollBallTypeId[0], rollBallTypeId[1]);
				}
				RollBall tmp = checkLevelSetInsert(ballAttachIndex, prop, ballTypeId);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}

	/**
	 * Blocks shooting and items while the shooter slides 0.4 seconds to the new base, then
	 * re-enables them and sets its bounds exactly.
	 */
	protected void moveShooter(final int index) {
		canShoot = false;
		GameScreen.instance.setItemTouchable(Touchable.disabled);
		Actor actor = shooter;
		actor.addAction(Actions.sequence(
				Actions.moveTo(shooterPos[index].x - actor.getWidth() / 2f,
						shooterPos[index].y - actor.getHeight() / 2f, .4f),
				new Action() {
					@Override
					public boolean act(float delta) {
						canShoot = true;
						GameScreen.instance.setItemTouchable(Touchable.enabled);
						shooter.setBounds(
								shooterPos[index].x - shooter.getWidth() / 2f,
								shooterPos[index].y - shooter.getHeight() / 2f,
								shooter.getWidth(), shooter.getHeight());
						return true;
					}
				}));
		
		SoundMgr.getInstance().playSound(R.sound.paotai_zhuanhuan);
	}
	
	/**
	 * Clears speed and probability mods, then applies game, append and insert rules for the
	 * difficulty. With a mod the speed is saved as an int in thousandths, for example 0.03 as 30;
	 * without one, a level matching the saved key gets that speed back.
	 */
	protected void netConfigSet(int difficltyMod) {
		level.ballPRMods = null;
		level.speedModVal = 0;
		
		initLevelCustomSetGameSet(
					LevelCustomSets.getByOrder(difficltyMod, level, LevelSetPropOrder.GameSet));
		
		lSetBallAppendOrder.addAll(LevelCustomSets.getByOrder(difficltyMod, level, LevelSetPropOrder.BallAppend));
		LLU.v(":GameStage", "关卡附加配置数量:",  lSetBallAppendOrder.size);
		for (LevelSetProp prop : lSetBallAppendOrder) {
			if (prop.prop.isBallSetType()) {
				prop.resetBallSigns();
			}
			LLU.v(":GameStage", "关卡配置应用 附加> ",prop);
		}
		
		lSetBallInsertOrder.addAll(LevelCustomSets.getByOrder(difficltyMod, level, LevelSetPropOrder.BallInsert));
		LLU.v(":GameStage", "关卡新增配置数量:",  lSetBallInsertOrder.size);
		for (LevelSetProp prop : lSetBallInsertOrder) {
			if (prop.prop.isBallSetType()) {
				prop.resetBallSigns();
			}
			LLU.v(":GameStage", "关卡配置应用 新增> ", prop);
		}
		
		if (lSetBallAppendOrder.size > 0 || lSetBallInsertOrder.size > 0) {
			ststLevelData.isApplyDifficult = true;
		}
		
		String currLevelKey = level.getLevelStrKey();
		if (difficltyMod > 0) {
			ScarabSet.sdWinLevelCurrLevel().set(currLevelKey).flush();
			ScarabSet.sdWinLevelBallSpeed().set((int)(level.getSpeed() * 1000)).flush();
			LLU.v(":GameStage", "#关卡#连胜状态[", difficltyMod, "]，记录当前关卡[", currLevelKey, "]速度[", level.getSpeed(), "]");
		} else {
			if (currLevelKey.equals(ScarabSet.sdWinLevelCurrLevel().get())) {
				level.speedModVal = (ScarabSet.sdWinLevelBallSpeed().get() - level.getSpeedSourceVal());
				LLU.v(":GameStage", "#关卡#为最后记录的连胜关卡:[", currLevelKey, "]，设置关卡速度[", level.getSpeedSourceVal(), "]为记录的速度[", level.getSpeed(), "]");
			}
		}
	}


    protected void passValueUpdateAndDialogShow(){
        // Champion levels always count as a first win from 0 stars.
        boolean isFirstWin = !level.isCompleted();//是否第一次成功过关
        long serverTimeStart = ServerTimeMgr.getServerTime() ;
        int beforeStar = level.getStar();//0是没过

        int star;

        if(level.isChampionLevel()){
            isFirstWin = true;
            beforeStar = 0;
        }

        GameData gameData = GameSet.gameData();

        // Streak, beginner gift, egg and lava progress move on champion levels and first
        // main-level wins.
        if(level.isChampionLevel() || (isFirstWin && level.isMainLevel())){
            ScarabSet.levelPassContinueAdd();

            if(level.isMainLevel() && level.getLevelNum() == 1){
                BeginnerGift. initGift();
            }

            ActiveOneEggData activeOneEggData = ActiveOneEggM.getActiveData();
            if(activeOneEggData!= null && activeOneEggData.isTimeValid(ServerTimeMgr.getServerTime())){
                activeOneEggData.sdLvPassed().add(1).flush();
            }

            ActiveLavaM.gamePassed();
        }

        level.setScore((int) score);

        for(int i=0;i<engine.length;i++) {
            comboTimes += engine[i].getComboTimes();
        }
        maxCobom = engine[0].getMaxCombo();
        if(engine.length>=2 && engine[1].getMaxCombo()>maxCobom){
            maxCobom =engine[1].getMaxCombo();
        }
        // 过关至少得1星
        if (score < star1Score) {
            score = star1Score;
            scoreBox.showAddStar(1,shooter.getX(Align.center),shooter.getY(Align.center));

        }
        // Example: thresholds 3000, 6000 and 9500 with a score of 7000 give 2 stars.
        if (score >= star2Score) {
            star = 2;
        } else {
            star = 1;
        }
        if (score >= star3Score) {
            star = 3;
        }

        // Stars gained over the previous best, used for the GetStar task.
        int newAndBeforeStarDif = star - beforeStar;

        level.setStar(star);
        level.setCombo(comboTimes);
        level.setMaxCombo(maxCobom);
        GamePassDialog.instance.setLevel(level);
        if(level.isChampionLevel() || level.isMainLevel()){
            if ((isFirstWin)) {
                if(ActiveMWinStreak.isValidLevel(level)){
                    ActiveMWinStreak.gamePassed();
                }
                TaskM.taskComplete(TaskType.PassLevel, 1);
                if(level.isDifficult()){
                    TaskM.taskComplete(TaskType.PassDifficultLevel, 1);
                }


                if(star>2){
                    TaskM.taskComplete(TaskType.PassLevel3Star, 1);
                }

                if(!ststLevelData.isUsedProp()){
                    TaskM.taskComplete(TaskType.PassLevelWithoutUsingItems, 1);
                }

                if(GameM.sdCurrLvFailed().get()<1){
                    TaskM.taskComplete(TaskType.PassLevelOnce, 1);
                }

            }
            if(newAndBeforeStarDif >0){
                TaskM.taskComplete(TaskType.GetStar, newAndBeforeStarDif);
            }
        }
        collectBalls.clear();
        level.setCompleted(true);// 设定已经完成这个游戏了。

        failNum = 0;
        Map<String,String> gameEvent = new HashMap<String,String>();
        gameEvent.put("level","level_"+level.getWorld()+"_"+level.getLevelId());
        gameEvent.put("star","star"+star);
        // Level group specific progress is saved and unlocked; main levels unlock the next level
        // and save.
        switch (level.getLevelGroupType()) {
            case ChampionLevel:
                ChampionLevelMgr.championLevelPassed(star, (int)score);
                break;
            case MainLevel:
                LevelMgr.getInstance().unlockNextLevel(level.getWorld(), level.getLevelId());
                LevelMgr.getInstance().writeLevel();//将完成的游戏写到sp里去。
                LevelMgr.getInstance().ststTotal();
                NetsUtil.reportScore();
                if (isFirstWin) {
                    GameM.gamePassed();
                }
                break;
            case ChallengeLevel:
                ChallengeMgr.getInstance().unlockNextLevel(level.getWorld(), level.getLevelId());
                ChallengeMgr.getInstance().writeLevel();
                ChallengeMgr.getInstance().ststTotal();
                ChallengeMgr.getInstance().reportChallScore();

                break;
            case SaveBirdLevel:
                ActiveSaveBirdM.levelPassed(level);
                break;
            case LocalActSaveBird:
            case LocalActStoneStatue:
            case LocalActEndGame:
                level.localAct.gamePass(level);
                break;
            case SaveDragonflyLevel:
                ActiveMSaveDragonfly.levelPassed(level);
                break;
            case PassChallengeLevel:
                PassChallengeM.levelPassed();
                break;
        }

        TaskM.updateTaskReset();


        WinData winData = new WinData(star, isFirstWin);

        //关卡奖励数据
        int startCount = gameData.levelEggHammerGet();
        if (startCount > 0) {
            ItemData.ACT_EggHammer.itemCountAdd(startCount);
            winData.addRewardShows(WinDataRewardType.EggHammer,startCount);
            GameM.addShowAddCount(WinDataRewardType.EggHammer,startCount);
        }
        int pickaxeCount = gameData.levelPickaxeGet();
        if (pickaxeCount > 0) {
            ActiveHiddenTempleM.addPickaxe(pickaxeCount);
            winData.addRewardShows(WinDataRewardType.Pickaxe,pickaxeCount);
            GameM.addShowAddCount(WinDataRewardType.Pickaxe,pickaxeCount);
        }
        int startTreeStarCount = gameData.levelChristmasGloveGet();
        if(startTreeStarCount>0){
            ChristmasTreeActiveData activeData = ChristmasActiveTreeM.getActiveData();
            if(activeData!= null ){
                activeData.sdGloveCount().add(startTreeStarCount).flush();
                winData.addRewardShows(WinDataRewardType.ChristmasTreeGlove,startTreeStarCount);
                GameM.addShowAddCount(WinDataRewardType.ChristmasTreeGlove,startTreeStarCount);
            }
        }

        //翻转卡片
        int turnStarCount = gameData.levelTurnStarGet();
        if (turnStarCount>0){
            ActiveStarTurnM.addTurnStar(turnStarCount);
            winData.addRewardShows(WinDataRewardType.TurnStar,turnStarCount);
            GameM.addShowAddCount(WinDataRewardType.TurnStar, turnStarCount);
        }

        int battlePassExp = getActiveBattlePassExp();
        if(battlePassExp>0){
            winData.addRewardShows(WinDataRewardType.BattlePassExp,battlePassExp);
            GameM.addShowAddCount(WinDataRewardType.BattlePassExp,battlePassExp);
        }

        int diamondCount = getActiveDiamondCount();
        if(diamondCount>0){
            winData.addRewardShows(WinDataRewardType.Diamond,diamondCount);
            GameM.addShowAddCount(WinDataRewardType.Diamond,diamondCount);
        }

        int pearlCount = getActivePearlCount();
        if(pearlCount> 0){
            winData.addRewardShows(WinDataRewardType.Pearl,pearlCount);
            GameM.addShowAddCount(WinDataRewardType.Pearl,pearlCount);
        }

        //四叶草
        if (cloverGetCount>0){
            winData.addRewardShows(WinDataRewardType.Clover,cloverGetCount);
            ItemData.ACT_Clover.itemCountAdd(cloverGetCount);
            GameM.addShowAddCount(WinDataRewardType.Clover,cloverGetCount);
        }

        //获取通行证经验
        int levelBPassExpGet = gameData.levelBPassExpGet();
        if(levelBPassExpGet>0){
            winData.addRewardShows(WinDataRewardType.BPassLvExp,levelBPassExpGet);
            ActiveBPassLvM.addExp(levelBPassExpGet);
            GameM.addShowAddCount(WinDataRewardType.BPassLvExp, levelBPassExpGet);
        }

        int arrowRank = gameData.levelArrowRankGet();
        if(arrowRank>0){
            winData.addRewardShows(WinDataRewardType.ArrowRank,arrowRank);
            GameM.addShowAddCount(WinDataRewardType.ArrowRank, arrowRank);
        }

        //奖励数据添加完成

        Action action = new Action() {
            @Override
            public boolean act(float delta) {
                SoundMgr.getInstance().playSound(R.sound.gamepass);
                GamePassDialog.instance.show(winData);
                GameStage.this.addAction(new Action(){
                    @Override
                    public boolean act(float delta) {
                        if(GamePassDialog.instance.isShowDoneWaitBtnClick()){
                            gameStageHelper.winDialogShowDone(GamePassDialog.instance);
                            return true;
                        }
                        return false;
                    }
                });

                return true;
            }
        };

        // ####################数据部分#######################

        ststLevelData.score = (int) score;
        ststLevelData.stars = star;
        ststLevelData.revives = reviveTime;
        ststLevelData.isFristWin = isFirstWin;
        NetsLog.I().passLevel(level, ststLevelData);

        AnalyzeHelper.levelPassed(level.getLevelNum());

        gameScreen.uploadDataGameFinish(true);

        //过关流程代码

        if(level.isChampionLevel() || level.isMainLevel()){
            // For main levels the helper receives the stars gained rather than the stars earned.
            int starDif = level.getStar() - beforeStar;
            if(level.isChampionLevel()){
                isFirstWin = true;
            }else{
                star = starDif;
            }
            gameStageHelper.championLevelMainLevelWin(isFirstWin, star, serverTimeStart, winData);
        }else{
            gameStageHelper.otherLevelWin(isFirstWin, star, serverTimeStart, winData);
        }
        //显示过关对话框流程相同
        addAction(Actions.sequence(Actions.delay(0.5f), action));
    }


    /**
     * The push, slow, stop, back and random tasks cancel themselves on their next tick once pause
     * is set.
     */
    public void pauseGame() {
        pause = true;
        canShoot = false;
        GameScreen.instance.setItemTouchable(Touchable.disabled);
    }

    /**
     * Logs the names of the tasks currently scheduled.
     */
    public void printTaskState(){
        String s = "";
        if(pushBallTask!= null && pushBallTask.isScheduled()){
            s += "pushBallTask|";
        }

        if(pushBallRollTask!= null && pushBallRollTask.isScheduled()){
            s += "pushBallTask|";
        }

        if(slowTask!= null && slowTask.isScheduled()){
            s += "slowTask|";
        }

        if(backTask!= null && backTask.isScheduled()){
            s += "backTask|";
        }

        if(stopTask!= null && stopTask.isScheduled()){
            s += "stopTask|";
        }

        if(extraScoreTask!= null && extraScoreTask.isScheduled()){
            s += "extraScoreTask|";
        }
        LLU.v(":GameStage","printTaskState:",s);
    }


    /**
     * Called when balls reach the end. It stops buffs, pushing and input, removes flying balls and
     * any unopened box, records balls left per track and opens the revive choice.
     */
    public void pushBallTaskOver() {
        GameScreen.instance.setItemTouchable(Touchable.disabled);
        if(stopTask!= null){
            stopTask.cancel();
        }


        if(backTask!= null){
            backTask.cancel();
        }

        if(slowTask!= null){
            slowTask.cancel();
        }

        pushBallTask.cancel();
        pushBallRollTask.cancel();
        canShoot = false;
        startTime = false;
        gameOver = true;
        Set<Map.Entry<BaseBall, Float>> entrySet = ballShooted.entrySet();

        for (Map.Entry<BaseBall, Float> entry : entrySet) {
            BaseBall key = entry.getKey();
            if (key != null) {
                key.remove();
            }
        }
        if(treasureBox!= null) {
            if (!treasureBox.isOpen()) {
                treasureBox.remove();//失败了就把宝箱从stage上移除
            }

        }
        for(int i=0;i<engine.length;i++) {
            engine[i].clearCrushedBall();
        }
        ststLevelData.leftPathBalls1 = engine[0].getBallArraySize();
        if(engine.length>=2) {
            ststLevelData.leftPathBalls2 = engine[1].getBallArraySize();
        }


        gameOverCheckShowReviveDialog();
    }

    /**
     * Assumes a boss exists; the new boss starts its actions at once.
     */
    public void rebuildBoss() {
        isGuideBoss = false;
        actorBoss.remove();
        initBoss();
        actorBoss.startAction();
    }


    /**
     * Counts item use for tasks, per-level statistics and analytics.
     */
    public void recordItemUse(ItemData itemData) {
        TaskM.taskComplete(TaskType.UseItems, 1);
        int index = itemData.getShopIndex();
        ststLevelData.useTools(index+1,1);
        ThinkingdataHelper.useItem(index,level.getUploadLevelID(),
                level.getUploadRoadID(),level.getUploadActiveID(),false);
        NetsLog.I().optCoinsTools(level.getLevelTypeStr() +"UseTools|"+ itemData.getSaveKeyName());
    }

    /**
     * Clears pause and reschedules each task that paused itself, using its own interval.
     */
    public void replayGame() {
        pause = false;
        canShoot = true;
        GameScreen.instance.setItemTouchable(Touchable.enabled);
        if (pushBallTaskPause) {
            pushBallTask.cancel();
            pushBallRollTask.cancel();
            schedule(pushBallTask, 0, level.getSpeed());//推球
            schedule(pushBallRollTask, 0, 0.015f);//推球
            pushBallTaskPause = false;
        }
        if (stopTaskPause) {
            stopTask.cancel();
            schedule(stopTask, 0, 0.1f);
            stopTaskPause = false;
        }
        if (backTaskPause) {
            backTask.cancel();
            schedule(backTask, 0, 0.03f);
            backTaskPause = false;
        }
        if (slowTaskPause) {
            slowTask.cancel();
            schedule(slowTask, 0, 0.06f);
            slowTaskPause = false;
        }

        if(randomSpecialBalltaskPause){
            randomSpecialBallTask.cancel();
            schedule(randomSpecialBallTask,0,0.2f);
            randomSpecialBalltaskPause = false;
        }
    }

    /**
     * Builds both push tasks: pushBallTask advances tracks that are not rolling in more at the
     * level speed, and pushBallRollTask advances those that are every 0.015 seconds. Either one
     * cancels both on pause; both skip ticks while waitProp or the pause signal is set.
     */
    protected void resetPushBallTask(){
        pushBallTask = new EngineTask() {
            @Override
            public void run() {
                if (pause) {
                    cancel();
                    pushBallRollTask.cancel();
                    pushBallTaskPause = true;
                    return;
                }

                if(waitProp){
                    return;
                }

                if(isPausePushBallMove()){
                    return;
                }

                for(int i=0;i<engine.length;i++) {
                    if(!engine[i].pushHelper.isRollInMore()){
                        engine[i].pushHelper.pushBall();
                    }
                }
                canShoot = true;
            }
        };

        pushBallRollTask = new EngineTask() {
            @Override
            public void run() {
                if (pause) {
                    cancel();
                    pushBallTask.cancel();
                    pushBallTaskPause = true;
                    return;
                }

                if(waitProp){
                    return;
                }

                if(isPausePushBallMove()){
                    return;
                }

                for(int i=0;i<engine.length;i++) {
                    if(engine[i].pushHelper.isRollInMore()){
                        engine[i].pushHelper.pushBall();
                    }
                }
                canShoot = true;
            }
        };
    }

    /**
     * Despite its declared type the action is a sequence, so the steps run in order. The icon
     * grows, flies to the item button when one maps, shrinks, then adds one item and refreshes the
     * button.
     */
    public void reviveAddItem(ItemData data, Vector2 pos) {
        final Actor image = UIUtils.getImage(data.getIcon());
        addActor(image);
        image.setPosition(pos.x, pos.y, Align.center);
        ParallelAction pAction = new SequenceAction();
        pAction.addAction(Actions.delay(0.2f));

        ItemActor item = getItemActor(data);
        pAction.addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
        if (item != null) {
            Vector2 v2 = new Vector2(item.getWidth() / 2, item.getHeight() / 2);
            item.localToStageCoordinates(v2);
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
        // Cancels all tasks and waits, frame by frame, until every engine reports reviveDown,
        // calling revivePushBall meanwhile. It then restores play state, counts the revive and
        // reschedules pushing and random special balls.
        isReviving = true;
        clearTasks();
        isRevivePausedLog = false;
        GameSet.gameData().reviveCount++;
        gameScreen.uploadDataGameRevive(addSource, hamberValue);
        SoundMgr.getInstance().playSound(R.sound.fuhuohou);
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
                    for (int i = 0; i < engine.length; i++) {
                        engine[i].pushHelper.revivePushBall();
                    }
                    return false;
                }
            }
        });
    }

    public void rocketRemoved(BallRocket ball) {
        rockets.removeValue(ball, true);
    }

    /**
     * Adds the task to taskList once, gives it the list and restarts it with the new delay and
     * interval.
     */
    protected void schedule(EngineTask task, float delaySeconds, float intervalSeconds) {
        if (!taskList.contains(task, true)) taskList.add(task);
        task.setTaskList(taskList);
        task.restart(delaySeconds, intervalSeconds);
    }

    public void setBackKeyHandlerEnable(boolean enable) {
        isBackKeyEnable = enable;
    }

    /**
     * Added in order; getNextBall pops from the end, so the last ball given is used first.
     */
    public void setGuideBallSets(RollBall... balls) {
        for (int i = 0; i < balls.length; i++) {
            guideBallSets.add(balls[i]);
        }
    }

    public void setLevelBallNum(int ballNum) {
        levelBallNum = ballNum;
    }

    /**
     * Takes the current shooter ball, adds a motion light for normal balls and places the ball at
     * the shooter mouth with the shooter rotation. Only RollBalls with colour below 6 count as
     * shots, and the shooter recoils 20 units and back.
     */
    public BaseBall shootAction() {//射球操作
        float rotation = shooter.getRotation();
        BaseBall ball = shooter.removeGetCurrBall();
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
            shooter.shooterDelaySet(0.28f);
        }
        Vector2 ballPos = shooter.getCurrBallPosInStage(ball);
        ball.setPosition(ballPos.x, ballPos.y, Align.center);
        ball.setRotation(rotation);
        addActor(ball);
        ballShooted.put(ball, rotation);
        float moveX = MathUtils.cosDeg(rotation) * 20;
        float moveY = MathUtils.sinDeg(rotation) * 20;
        shooter.addAction(Actions.sequence(Actions.moveBy(moveX, moveY, 0.1f), Actions.moveBy(-moveX, -moveY, 0.1f)));
        shooter.effectLightUpLoopEnd();
        return ball;
    }

    /**
     * Refuses to fire while shooting is blocked, the shooter is not ready, the game is over or a
     * guide stops it.
     */
    protected void shootWithCheck() {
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
        // Ignores indexes outside the level's positions.
        if (posIndex < 0) return;
        if (posIndex >= level.getPos().length) return;
        exchangeShooterPos(level.getPos()[posIndex].x, level.getPos()[posIndex].y);
    }

    /**
     * Only shoot type 1 moves the shooter sideways.
     */
    public void shooterMoveXPos(float moveX) {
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

    /**
     * Sets the alpha each call. On first show it picks one unlocked item by weight and starts its
     * pulse and glow. When the first item is locked it returns before a button is chosen, leaving
     * just the background.
     */
    protected void showDangrousItemUseHint(float alpha) {
        dangerousHintBg.getColor().a = alpha;
        dangerousItemUseHint.getColor().a = alpha;
        if (!dangerousHintBg.isVisible()) {
            dangerousHintBg.setVisible(true);
            LLU.v("道具提示", "触发显示提示");
            if (lastHintItemBtn == null) {
                System.arraycopy(ITEM_HINT_PBs, 0, itemHintValids, 0, ITEM_HINT_PBs.length);
                ItemActor[] items = new ItemActor[]{
                        gameScreen.itemRainbowBall, gameScreen.itemLightning, gameScreen.itemBomb, gameScreen.itemMeteorite
                };
                if (ITEM_HINT_PBs.length != items.length) {
                    throw new RuntimeException("ITEM HINT not equals Item!");
                }
                for (int i = 0; i < items.length; i++) {
                    if (items[i].isLocked()) {
                        itemHintValids[i] = 0;
                    }
                }
                if (itemHintValids[0] == 0) {
                    return;
                }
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
            dangerousItemUseHint.moveBy(-4, 6);
        }
    }

    /**
     * Stops everything and goes into the pass reward flow.
     */
    protected void showPassDialog() {//关卡通过
        clearTasks();
        canShoot = false;
        startTime = false;
        gameOver = true;
        renwuGroup.resetTime();
        checkRewardGuideReward();
    }

    /**
     * Opens only during play after roll-in; the leave button gets level group specific behaviour.
     */
    public void showPauseDialog() {
        if (!gameOver && isInit) {
            PauseDialog dialog = new PauseDialog(this);
            dialog.setLevel(level);
            addActor(dialog);
            dialog.show();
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

    /**
     * Bomb icons spread evenly around the card, 360 divided by the count degrees apart (4 bombs
     * give 90 degrees), then fly to the first track's start point.
     */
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
        for (Engine engine : engine) {
            if (engine != null) {
                moveToX = engine.roadHelper.getStPos().get(0);
                moveToY = engine.roadHelper.getStPos().get(1);
                break;
            }
        }

        int bombBallCount = ScarabSet.getBonusBallCount();//爆炸球数量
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

    /**
     * Builds the boss and activity boxes, hides start boxes and shows the tip for the level target
     * type.
     */
    public void showTaskTips() {
        initBoss();
        initOtherAppends();
        checkRemoveActiveBoxs();
        TaskTips taskTips = new TaskTips(true);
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

    /**
     * Shows the start bomb card, then sends one lightning icon per generated ball to each track's
     * start.
     */
    public void showUseStartBombAnimation() {
        isNeedShowStartBombAnimation = false;
        Vector2 v2 = getStartPropPos();
        final SkeletonActorExtend spine = RM.loadSpine("images/ui/game/gamestart/startpp1/ks-dilei-donghua.json");
        addActor(spine);
        spine.setScaleEffectRootBone(true);
        spine.setScale(0.55f);
        spine.setPosition(v2.x, v2.y, Align.center);
        spine.playAnimation(0, false);
        spine.addAction(Actions.sequence(Actions.delay(spine.getAnimationDelay(0) + 0.5f), Actions.removeActor()));

        for (Engine engine : engine) {
            if (engine == null) continue;
            float moveToX = engine.roadHelper.getStPos().get(0);
            float moveToY = engine.roadHelper.getStPos().get(1);
            TextureRegion[][] regions = mgr.getTexture("images/game/balls_append/lightning/shandian-yundong.png").split(54, 54);
            for (int i = 0; i < startPropLightningBallGen.genCountSet[0]; i++) {
                FrameActor frameActor = new FrameActor(regions[0]);
                (frameActor).isPlayLoop = true;
                (frameActor).isPlaying = true;
                addActor(frameActor);
                frameActor.setPosition(v2.x, v2.y, Align.center);
                frameActor.setScale(0);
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

    /**
     * Each track runs its own frozen start at the card slot.
     */
    public void showUseStartFrozenAnimation() {
        isNeedShowStartFrozenAnimation = false;
        Vector2 v2 = getStartPropPos();
        for (Engine engine : engine) {
            if (engine == null) continue;
            engine.useGameStartFrozen(v2);
        }
    }
    ;

    /**
     * Init order matters: save reset, activity resets, base data, difficulty sets (which need
     * ststLevelData), then UI and debug keys.
     */
    public GameStage(GameScreen gameScreen, Level level) {
        this.gameScreen = gameScreen;
        this.level = level;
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
        // Ignored during game over or while any buff runs.
        if (gameOver) return;

        if (isBuffing()) {
            return;
        }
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
                    if (pushBallTask.isScheduled()) {
                        pushBallTask.cancel();
                        pushBallRollTask.cancel();
                    }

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
                    // Each tick subtracts 0.06 and ends the buff on time-out or when every ball is
                    // back; while it runs it pushes balls itself in place of the normal push
                    // tasks.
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
        // With two fixed bases the shooter hops between them three times before balls roll in.
        if (level.getShootType() == 0 && shooterPos.length > 1) {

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

    /**
     * Ends the back buff at once.
     */
    protected void stopBack() {
        backTime = 0;
        if (backTask != null) {
            backTask.cancel();
        }
    }

    //球停止
    public void stopBall() {
        // stopTask may already exist from frozenStopBall and is then reused.
        if (gameOver) return;


        if (isBuffing()) {
            return;
        }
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

    /**
     * Copies the range from index0 up to but not including index1; for example args 1,5,9 with 1
     * and 3 gives 5,9.
     */
    protected int[] subArr(int[] arr, int index0, int index1) {
        int len = index1 - index0;
        int[] ss = new int[len];
        for (int i = 0; i < len; i++) {
            ss[i] = arr[i + index0];
        }
        return ss;
    }

    /**
     * While play is blocked, touches go to the UI only. Otherwise a touch not used by the UI
     * becomes an aim point in full-screen coordinates.
     */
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
        if (super.touchDown(screenX, screenY, pointer, button)) return true;

        Vector2 v = new Vector2();
        v.set(screenX, screenY);
        v.set(this.screenToStageCoordinates(v));
        // Maps stage coordinates onto the full screen and shifts by the cut margin, so 0 is the
        // left edge of the visible area.
        float sx = v.x / this.getWidth() * this.getFullWidth() - this.getCutWidth();
        float sy = v.y / this.getHeight() * this.getFullHeight() - this.getCutHeight();

        if (exchangeShooterBall(sx, sy, false)) return true;

        if (level.getShootType() != 1) {
            shooter.rotation(sx, sy);
            if (level.getShootType() == 2) {
                shooter.setKeepTarget(true);
            }
        }


        return true;
    }

    /**
     * Dragging aims continuously except in slider mode.
     */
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

    /**
     * Release fires: slider mode moves and shoots, two-base mode may move base instead, patrol
     * mode stops holding its target, and all others aim and shoot.
     */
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

        if (level.getShootType() == 1) {
            shooter.setPosition(sx - shooter.getOriginX(), shooter.getY());
            shootWithCheck();
            return true;
        }

        if (level.getShootType() == 0 && shooterPos.length > 1) {
            if (exchangeShooterPos(sx, sy)) return true;
        } else if (level.getShootType() == 2) {
            shooter.setKeepTarget(false);
        }

        shooter.rotation(sx, sy);
        shootWithCheck();


        return true;
    }

    /**
     * Starts a 5 second hint when the cooldown is over and the nearest ball is within 300 of the
     * end. The hint hides when time runs out or the ball moves back, and an ignored hint is
     * counted.
     */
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
        if (hintItemColdDelay <= 0 && hintItemTime <= 0) {
            if (len <= ITEM_HINT_LEN) {
                hintItemTime = 5;
            }
        }


        if (hintItemTime > 0 && len <= ITEM_HINT_LEN) {
            //显示
            float a = ((1 - len / ITEM_HINT_LEN) * 4);
            showDangrousItemUseHint(a > 1 ? 1 : a);
        } else {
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

    /**
     * Drops unscheduled tasks in place and updates the rest; must be called each frame from
     * outside the stage.
     */
    public void updateEngineTasks(float delta) {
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

    /**
     * Marks base colours 0 to 5 found on the road; tricolour balls mark their two or three colours
     * and negative ids are skipped. Outside main levels 1 to 30, all of the level's colours are
     * offered while balls remain.
     */
    public void updateShootBallColors() {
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
                    if (ball.getBallColor() == RollBall.TricolorBall_All) {
                        colors[0] = colors[1] = colors[2] = true;
                    } else if (ball.getBallColor() == RollBall.TricolorBall_Blue_Yellow) {
                        colors[1] = colors[2] = true;
                    } else if (ball.getBallColor() == RollBall.TricolorBall_Red_Yellow) {
                        colors[0] = colors[2] = true;
                    } else if (ball.getBallColor() == RollBall.TricolorBall_Red_Blue) {
                        colors[0] = colors[1] = true;
                    }
                } else {
                    colors[c] = true;
                }
                if (colors[0] && colors[1] && colors[2] && colors[3] && colors[4] && colors[5]) break outter;
            }
        }

        if (!level.isMainLevel() || level.getLevelNum() > 30) {
            if (haveBall()) {
                for (j = 0; j < level.getBallTypeNum() && j < 6; j++) {
                    colors[j] = true;
                }
            }
        }

        shooter.colorUpdate(colors);
    }

    /**
     * The free version skips the item cost; without an item nothing happens.
     */
    protected void useGSPFrozen() {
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

    /**
     * The start bomb sets the lightning generator to 8 balls and flags its animation.
     */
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
        startPropLightningBallGen.genCountSet[0] = 8;
    }

    public void collectPearl(RollBall ball) {
        if (activePearlHelper != null) {
            activePearlHelper.collectTarget(this, ball);
        }
    }
}
