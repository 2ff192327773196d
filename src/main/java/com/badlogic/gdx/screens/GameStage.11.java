package com.badlogic.gdx.screens;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.actors.actor.TreasureBoxActor;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.group.ScoreBox;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.analyze.AnalyzeHelper;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GameStage extends AbstractStage {
    protected static HashMap<Integer, Integer> collectBalls = new HashMap<>();
    public static int failNum = 0;
    public boolean gameOver = false;
    protected int star1Score;
    protected int star2Score;
    protected int star3Score;

    protected EngineTask pushBallTask;
    protected EngineTask pushBallRollTask;
    protected EngineTask slowTask;
    protected EngineTask stopTask;
    protected EngineTask backTask;
    protected EngineTask extraScoreTask;
    protected int maxCobom = 0;
    protected int comboTimes = 0;

    int cloverGetCount;
    protected Engine[] engine;
    MgrGameStageHelper gameStageHelper;
    public ScoreBox scoreBox;
    public ShooterGroup shooter;
    public StstLevelData ststLevelData;
    public TreasureBoxActor treasureBox;
    public boolean canShoot = false;
    public boolean waitProp = false;
    public float score = 0.0F;
    protected HashMap<BaseBall, Float> ballShooted = new HashMap<>();
    protected boolean pause = false;
    protected boolean slowTaskPause = false;
    protected boolean backTaskPause = false;
    protected boolean stopTaskPause = false;
    protected boolean pushBallTaskPause = false;
    protected boolean randomSpecialBalltaskPause = false;
    protected boolean startTime = false;
    public GameScreen gameScreen;
    public Level level;

    protected int reviveTime=0;

    protected EngineTask randomSpecialBallTask;


    /**
     * Reads isFirstWin and beforeStar before level.setStar and level.setCompleted run below.
     * Moving those writes earlier would make every pass look like a repeat with no new stars.
     */
    protected void passValueUpdateAndDialogShow(){
        boolean isFirstWin = !level.isCompleted();//是否第一次成功过关
        long serverTimeStart = ServerTimeMgr.getServerTime() ;
        int beforeStar = level.getStar();//0是没过

        int star;

        // Champion levels always count as a first win from zero stars, so their first-win rewards
        // and tasks fire on every pass.
        if(level.isChampionLevel()){
            isFirstWin = true;
            beforeStar = 0;
        }

        GameData gameData = GameSet.gameData();

        // Scarab, beginner gift, one-egg and lava progress advance on any champion pass, but on
        // main levels only on the first win.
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

        // comboTimes is added onto its current field value, so it also keeps whatever it held
        // before this call.
        for(int i=0;i<engine.length;i++) {
            comboTimes += engine[i].getComboTimes();
        }
        // Only engine[0] and engine[1] are compared, and engine must hold at least one element.
        maxCobom = engine[0].getMaxCombo();
        if(engine.length>=2 && engine[1].getMaxCombo()>maxCobom){
            maxCobom =engine[1].getMaxCombo();
        }
        // 过关至少得1星
        if (score < star1Score) {
            // Raising the score to star1Score guarantees one star. For example, with thresholds
            // 1000/3000/5000, a score of 600 becomes 1000 and gives 1 star, and 3500 gives 2
            // stars.
            score = star1Score;
            scoreBox.showAddStar(1,shooter.getX(1),shooter.getY(1));

        }
        if (score >= star2Score) {
            star = 2;
        } else {
            star = 1;
        }
        // Checked after the two-star test so it overrides it. This relies on star3Score being at
        // least star2Score.
        if (score >= star3Score) {
            star = 3;
        }

        // The difference is zero or negative when a replay earns no more stars than before. Only a
        // positive value counts toward GetStar, e.g. 1 star before and 3 now gives 2.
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

                // Counts as passed on the first try only when the current level has no recorded
                // failure.
                if(GameM.sdCurrLvFailed().get()<1){
                    TaskM.taskComplete(TaskType.PassLevelOnce, 1);
                }

            }
            if(newAndBeforeStarDif >0){
                TaskM.taskComplete(TaskType.GetStar, newAndBeforeStarDif);
            }
        }
        collectBalls.clear();
        // Set only after the first-win checks above have used the old state.
        level.setCompleted(true);// 设定已经完成这个游戏了。

        // A pass resets the shared static fail counter.
        failNum = 0;
        Map<String,String> gameEvent = new HashMap<String,String>();
        gameEvent.put("level","level_"+level.getWorld()+"_"+level.getLevelId());
        gameEvent.put("star","star"+star);
        // Group types without a case get no unlock or save step here.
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


        // Created before the rewards so each one below can append its display entry.
        WinData winData = new WinData(star, isFirstWin);

        //关卡奖励数据
        int startCount = gameData.levelEggHammerGet();
        // Every reward is granted and shown only when its count is above zero.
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
            // Without active Christmas tree data the gloves are neither stored nor shown.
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

        // Battle pass exp, diamonds, pearls and arrow rank are only added to the shown rewards and
        // counts here; this method grants no item for them.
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
                        // Returning false keeps this action running each frame until the dialog
                        // waits for a button press. Returning true then removes it.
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
            // level.getStar() already holds the new star, so this equals newAndBeforeStarDif. Main
            // levels pass the helper only the stars gained, e.g. 2 before and 3 now gives 1.
            // Champion levels pass the full star count.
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
     * The running tasks see pause on their next tick, cancel themselves and set their own pause
     * flags for replayGame.
     */
    public void pauseGame() {
        pause = true;
        canShoot = false;
        GameScreen.instance.setItemTouchable(Touchable.disabled);
    }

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

        // No null check here, so resetPushBallTask must have run before this.
        pushBallTask.cancel();
        pushBallRollTask.cancel();
        canShoot = false;
        startTime = false;
        gameOver = true;
        Set<Map.Entry<BaseBall, Float>> entrySet = ballShooted.entrySet();

        // Removes shot balls from the stage, but the map keeps its entries.
        for (Map.Entry<BaseBall, Float> entry : entrySet) {
            BaseBall key = entry.getKey();
            if (key != null) {
                key.remove();
            }
        }
        if(treasureBox!= null) {
            // Only an unopened box is taken away; an opened one stays on the stage.
            if (!treasureBox.isOpen()) {
                treasureBox.remove();//失败了就把宝箱从stage上移除
            }

        }
        // Crushed balls are cleared first, so the recorded remaining counts exclude them.
        for(int i=0;i<engine.length;i++) {
            engine[i].clearCrushedBall();
        }
        ststLevelData.leftPathBalls1 = engine[0].getBallArraySize();
        if(engine.length>=2) {
            ststLevelData.leftPathBalls2 = engine[1].getBallArraySize();
        }


        // Runs last, after gameOver is set and the stats are recorded.
        gameOverCheckShowReviveDialog();
    }







    public ActorBoss actorBoss;
    public boolean isGuideBoss;

    public void rebuildBoss() {
        isGuideBoss = false;
        // The old boss leaves the stage before initBoss; startAction then runs on whatever
        // actorBoss holds afterwards.
        actorBoss.remove();
        initBoss();
        actorBoss.startAction();
    }


    public void recordItemUse(ItemData itemData) {
        TaskM.taskComplete(TaskType.UseItems, 1);
        int index = itemData.getShopIndex();
        // Stats use the shop index plus one, e.g. index 0 is recorded as tool 1. The analytics
        // call below receives the raw index.
        ststLevelData.useTools(index+1,1);
        ThinkingdataHelper.useItem(index,level.getUploadLevelID(),
                level.getUploadRoadID(),level.getUploadActiveID(),false);
        NetsLog.I().optCoinsTools(level.getLevelTypeStr() +"UseTools|"+ itemData.getSaveKeyName());
    }

    /**
     * Restarts only the tasks whose pause flag is set. Each is cancelled first so it is never
     * scheduled twice, and a zero delay makes it run at once.
     */
    public void replayGame() {
        pause = false;
        canShoot = true;
        GameScreen.instance.setItemTouchable(Touchable.enabled);
        if (pushBallTaskPause) {
            pushBallTask.cancel();
            pushBallRollTask.cancel();
            // Push ticks follow the level speed, while the roll task ticks every 0.015 s.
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
     * Two tasks split the push work: pushBallTask pushes engines that are not rolling in more, and
     * pushBallRollTask pushes those that are, on a faster interval.
     */
    protected void resetPushBallTask(){
        pushBallTask = new EngineTask() {
            @Override
            public void run() {
                // On pause either task cancels both and sets the one shared flag, so replayGame
                // restarts them together.
                if (pause) {
                    cancel();
                    pushBallRollTask.cancel();
                    pushBallTaskPause = true;
                    return;
                }

                // Waiting for a prop or a paused push skips this tick but keeps the task
                // scheduled.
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
                // Shooting is enabled again after every completed push tick.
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
}
