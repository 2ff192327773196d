package com.badlogic.gdx.screens;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.timerank.ui.ActiveTimeRankTargetBox;
import com.badlogic.gdx.actors.actor.EdImgActor;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.actor.StImgActor;
import com.badlogic.gdx.actors.actor.StImgUpperActor;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.group.RenwuGroup;
import com.badlogic.gdx.actors.group.ScoreBox;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.boss.BossRES;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.boss.config.BossConfigBoss;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.endgame.ui.EndGameLevelTargetBox;
import com.badlogic.gdx.localact.stonestatue.ui.BoxLocalActStoneStatueInGameBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.BallMaker;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.LevelDebugUtil;
import com.badlogic.gdx.utils.StarUtil;
import com.badlogic.gdx.utils.UU;

public class GameStage extends AbstractStage {
    /** 球架*/
    public ShooterGroup shooter;
    /** 边界*/
    protected EdImgActor edActor;
    /** 成绩墙*/
    public ScoreBox scoreBox;
    /** 地图当前ball数量 */
    protected int levelBallNum = 0;
    /** boss*/
    public ActorBoss actorBoss;

    public BoxLocalActStoneStatueInGameBox[] localActStoneStatueInGameBoxs;

    /**
     *  校验本地活动-石像是否可用 不可用返回null
     */
    public BoxLocalActStoneStatueInGameBox hasLocalActStoneStatueInGameBoxValid() {
        // Returns the first box that still needs stone balls, or null when there are no boxes or
        // none need them.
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

    protected Action clearBallsOnRoad;

    /**
     *  bossConfig
     *  null: 普通关卡      not null: boss关卡
     */
    public BossConfigBoss bossConfig;
    /**
     * 道具提示光效
     */
    Image itemHintEffect;
    /**
     * 队列中是否有球
     *
     * @return
     */
    public boolean haveBall() {
        boolean have = true;
        // A ball counts as available if any remain in the level count or any wait in the append
        // stack.
        if (levelBallNum <= 0) {
            if (isAppendBallEmpty()){//append的堆栈是空的
                have = false;
            }
        }
        // Running out is only final when no reset applies; otherwise this refills levelBallNum to
        // the level's full count and restarts the ball maker, so calling haveBall can change
        // state.
        if (!have && isNeedResetBallNum()) {
            // 需要重置球数时，则true
            levelBallNum = level.getNum();
            ballMaker.reset();
            return true;
        }
        return have;
    }

    /** 
     *  爆炸球拥有数量
     */
    public int ballBombCount;
    
    public boolean haveBallBomb() {
    	return ballBombCount > 0;
    }
    /** 星级分数比例*/
    protected float s1 = 0.3f;
    protected float s2 = 0.6f;
    protected float s3 = 0.95f;
    protected int star1Score;
    protected int star2Score;
    protected int star3Score;
    protected int maxStarScore;
    /** 球队列入口任务*/
    protected EngineTask ballRollInTask;
    /** 是否开始计时*/
    protected boolean startTime = false;

    /** 当前显示提示动画的道具*/
    protected ItemActor lastHintItemBtn;

    /** 危险提示背景图*/
    Image dangerousHintBg;
    /** 提示道具图标*/
    Group dangerousItemUseHint;

    /** 道具提示冷却时间*/
    protected float hintItemColdDelay = 0f;
    /** 道具提示时限*/
    protected float hintItemTime = 0f;

    TextureMgr mgr = TextureMgr.getInstance();
    public boolean canShoot = false;
    public Level level;
    public LevelTargetBox renwuGroup;
    public GameScreen gameScreen;
    public boolean gameOver = false;
    protected Image sbg1;
    protected Image sbg2;
    protected StImgActor stActor;
    protected StImgUpperActor stUpperActor;
    protected Engine[] engine;
    public BallMaker ballMaker;
    GuideStep guideStep;
    MgrGameStageHelper gameStageHelper;

    protected void initActiveClearData() {
        // These are static counters, so they must be reset for each new stage.
        ActiveDiamondM.targetAddCount = 0;
        ActiveDiamondM.isTargetGetValid = false;
        ActivePearlM.targetAddCount = 0;
        ActivePearlM.isTargetGetValid = false;
    }

    protected void initBaseUI() {
        dangerousHintBg = UIUtils.getImage("images/gameeffects/ui/nei-weixian-tishi.png"
                , getFullWidth(), getFullHeight(), 200,200,200,200);
        U.disTouch(dangerousHintBg);
        addActor(dangerousHintBg);
        dangerousHintBg.setPosition(getWidth()/2, getHeight()/2, Align.center);
        dangerousHintBg.getColor().a = 0;
        dangerousHintBg.setVisible(false);
        // This action runs every frame while it returns false; returning true ends it for good, so
        // the hint check stops for the rest of the stage once any early exit below is hit.
        dangerousHintBg.addAction(new Action() {
            @Override
            public boolean act(float delta) {
            	 // A bomb item with no parent means items are not unlocked in this level.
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
        // After 0.2 seconds the hint group is put at index 0 of the bomb item's parent, so it
        // draws behind the item buttons; if the bomb has no parent by then, the hint is never
        // attached.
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
                // The saved passed-zone count plus one is shown as the zone of this level.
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
                    // With no current champion match, the end string is shown in place of a level
                    // number.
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
                // The box is hidden but its label is still set.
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
        if (scoreBox.isVisible()) {
            // 重置下位置
            float width = scoreBox.getWidth() + 15 + renwuGroup.getWidth();
            float startX = getWidth() / 2 - width / 2;
            scoreBox.setPosition(startX, getCutAndHeight() - 5, Align.topLeft);
            renwuGroup.setPosition(scoreBox.getRight() + 15, scoreBox.getY());
        } else {
            // With the score box hidden, the target box alone is centred at the top.
            renwuGroup.setPosition(getWidth() / 2, getCutAndHeight() - 5, Align.top);
        }
        // Configured star scores take priority and the ratios are derived from them; otherwise the
        // default ratios 0.3, 0.6 and 0.95 set the thresholds.
        if (level.getStar1Score() != 0) {
            star1Score = level.getStar1Score();
            star2Score = level.getStar2Score();
            star3Score = level.getStar3Score();
            maxStarScore = level.getMaxStarScore();
            s1 = (float)star1Score / maxStarScore;
            s2 = (float)star2Score / maxStarScore;
            s3 = (float)star3Score / maxStarScore;
        } else {
            // With 100 balls and a target of 10 per ball, max is 1000 and the stars sit at 300,
            // 600 and 950; the int cast truncates.
            maxStarScore = level.getNum() * StarUtil.getBallTargetScore(level);
            star1Score = (int)(maxStarScore* s1);
            star2Score = (int)(maxStarScore* s2);
            star3Score = (int)(maxStarScore* s3);
        }
        scoreBox.updateStarPos(star1Score, star2Score, star3Score, maxStarScore);
        ballMaker = new BallMaker(level);
        addActor(shooter = new ShooterGroup(this));
        shooter.setVisible(false);
    }

    /**
     *  战令数据初始化
     */
    protected void initBattlePassData() {
        // Counters and multiplier are reset first so values from a previous level never carry
        // over.
        BattlePassM.targetAddCount = 0;
        BattlePassM.isTargetGetValid = false;
        BattlePassM.setTargetAddMult(1);
        if (BattlePassM.isBattlePassValid()
                && BattlePassM.isValidLevel(level)) {// 在可用范围内
            // Battle pass targets only count on a level that has no star yet.
            if (this.level.getStar() < 1) {
                BattlePassM.isTargetGetValid = true;
            }
        }
    }

    public void initBall() {
        // The path sound is stopped before the rolling loop starts.
        SoundMgr.getInstance().stopSound(R.sound.path);
        if(level.isMainLevel()){
            guideStep = GuideHelper.guideShoots(level.getLevelNum(), this);
            LLU.v(":GameStage", "检测引导:", guideStep);
        }
        if(level.nextBallGen != null){
            level.nextBallGen.initGen();
        }
        // Each engine's queue is prepared before the roll-in task first runs.
        for (int i = 0; i < engine.length; i++) {
            engine[i].pushHelper.initBall();
        }
        // The roll-in task is built once and reused on later calls.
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
        // Every 0.015 seconds each engine pushes its queue forward.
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
        // Only acts while the hint is showing; it restarts the hint timer and sets a 30 second
        // cooldown.
        if(dangerousHintBg.isVisible()){
            LLU.v("道具提示","触发隐藏提示");
            hintItemTime = 0f;//重新计时
            hintItemColdDelay = 30;//重新计时
            dangerousHintBg.setVisible(false);
            dangerousItemUseHint.setVisible(false);
            itemHintEffect.clearActions();
            itemHintEffect.getColor().a = 0;
            // The last hinted item icon loses its pulse and returns to scale 1.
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
        // A boss set string takes precedence over a boss id, and an id only counts when above
        // zero.
        if (!UU.emptyString(level.getBossSet())) {
            bossConfig = BossConfigBoss.parseConfig(level.getBossSet(), ";");
        } else if (level.getBossId() > 0) {
            bossConfig = BossRES.getBossConfig(level.getBossId());
        }
        
        if (bossConfig != null) {
            actorBoss = new ActorBoss(this, bossConfig);
            // The boss is placed right after the shooter in the root's children, so it draws above
            // it; shooter must already be added.
            getRoot().addActorAfter(shooter, actorBoss);
            if (level.isTargetTypeBOSS()) {
                actorBoss.isNeedCheckBossHit = true;
            }
            for (Point point : level.getBossPos()) {
                Actor bzdz = UIUtils.getImage("images/game/boss/boss-dizuo.png");
                // Each boss base is placed right after the edge actor, so it draws above the edge
                // but below the actors added after it.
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
                        
                        // The pass dialog opens after clearing the road plus whatever remains of
                        // 1.5 seconds, e.g. a 0.4 second clear adds a 1.1 second wait; a clear
                        // over 1.5 seconds adds none.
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
        // One-time levels drop their stars, score and completion before play.
        if (level.isTempOnceLevelResetStarScore()) {
            level.setStar(0);
            level.setScore(0);
            level.setCompleted(false);
        }
    }
}
