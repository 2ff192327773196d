/*
 * Holds the current level and its per-match GameData in a lazily created singleton that is reached
 * only through static accessors. newGameStart replaces both and then fills the new GameData's pass
 * rewards from event managers, server time and the static keep-win flag, so that flag must be set
 * before the call. Rewards are set only for main or champion levels with no stars yet, and only
 * when server time is available.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;

/**
 * 游戏全局数据 当前关卡与对局数据
 */
public class GameSet {
    /**
     * Read once per newGameStart: when true it doubles the Clover, BPass exp, battle pass target
     * and Christmas glove rewards.
     */
    public static boolean isInKeeppingWin = false;
    public static boolean isNeedShowRate = false;
    public static boolean isLoseRestartGame = false;
    private static GameSet sInstance;

    /**
     * Default level returned by levelData() until the first newGameStart.
     */
    private Level levelData = new Level(1, 1);
    private GameData gameData = new GameData();

    private GameSet(){}

    /**
     * gameData is replaced before initGameData runs so the rewards land on the new object, and
     * levelData is set first because the arrow-rank check reads this.levelData.
     */
    private GameData _newGameStart(Level level){
        this.levelData = level;
        this.gameData = new GameData();
        initGameData(level);
        return gameData;
    }

    public static GameData gameData(){
        return getInstance().gameData;
    }

    /**
     * Creates the instance on first use, with no locking.
     */
    private static GameSet getInstance() {
        if (sInstance == null) {
            sInstance = new GameSet();
        }
        return sInstance;
    }

    private void initGameData(Level levelData) {
        // Levels that already have a star keep a GameData with no pass rewards set here.
        if(levelData.getStar()>0) return;//已获得星级的关卡不再初始化过关奖励
        //只有关卡和挑战战役可以
        if (!(levelData.isMainLevel() || levelData.isChampionLevel())) return;
        // Without a valid server time no multipliers can be judged, so all rewards are skipped.
        if(!ServerTimeMgr.isServerTimeOkay())return;
        final long serverTime = ServerTimeMgr.getServerTime();
        // allmult is the event multiplier now in effect; doubleOn means it is above 1, while
        // checkAllMult is a second candidate used only when choosing the doubled amount.
        final int allmult = DoubleActiveType.AllType.getCurrentMult(serverTime);
        final int checkAllMult = DoubleActiveType.AllType.getMultCheckVip();
        final boolean doubleOn = allmult > 1;
        final boolean isKeeppingWin = isInKeeppingWin;
        LLU.v("GameSet", "游戏开始,初始化游戏数据 allmult[", allmult, "] keepWin[", isInKeeppingWin, "] doubleOn[", isKeeppingWin, "]");
        //boss关和难度一倍
        int winBossDifficultMult = levelData.isTargetTypeBOSS() || levelData.isDifficult() ? 2 : 1;

        // 兑换活动有效且已提示开始时，设置四叶草奖励
        if (ActiveExchangeM.isValid() && ActiveExchangeM.sdStartHinted().get()) {
            // Base amount is the boss/difficult factor times keep-win, e.g. a boss level while
            // keeping a win gives 2*2=4.
            int passReward = winBossDifficultMult * (isKeeppingWin ? 2 : 1);
            if (!doubleOn && !DoubleActiveType.Clover.isNeedShowLevelMult(levelData) && !BuffItemType.CloverDoubleGet.isValidTime(serverTime)) {
                gameData.setPassReward(WinDataRewardType.Clover, passReward, 1);
            }else{
                // Doubling never uses less than 2, so a level-multiplier or buff trigger with
                // allmult and checkAllMult both 1 still doubles; e.g. base 4 with checkAllMult 3
                // gives 12 with multiplier 3.
                int doubleReward = Math.max(Math.max(allmult,checkAllMult),2);
                gameData.setPassReward(WinDataRewardType.Clover, passReward * doubleReward, doubleReward);
            }
        }
        //战令等级活动进行中且关卡有效时，设置经验奖励
        if (ActiveBPassLvM.isActiveInProgress() && ActiveBPassLvM.isValidLevel(levelData)) {
            int passReward = winBossDifficultMult * (isKeeppingWin ? 2 : 1);
            if (!doubleOn && !DoubleActiveType.BPassExp.isNeedShowLevelMult(levelData) && !BuffItemType.BPassDoubleGet.isValidTime(serverTime)) {
                gameData.setPassReward(WinDataRewardType.BPassLvExp, passReward, 1);
            }else {
                int doubleReward = Math.max(Math.max(allmult,checkAllMult),2);
                gameData.setPassReward(WinDataRewardType.BPassLvExp, passReward * doubleReward, doubleReward);
            }
        }

        //战令目标奖励倍数
        if (BattlePassM.isTargetGetValid) {
            // Starts from allmult instead of the boss factor: boss levels are not doubled here,
            // difficult ones are, e.g. allmult 2, keep-win, difficult gives 8.
            int passReward = allmult;
            if (isInKeeppingWin) {
                passReward *= 2;
            }
            if (levelData.isDifficult()) {
                passReward *= 2;
            }
            BattlePassM.setTargetAddMult(passReward);
        }

        //砸蛋活动：困难关卡奖励锤子
        if (ActiveEggM.isActiveInProgressGetHammerValid() && levelData.isDifficult()) {
            if (!doubleOn && !DoubleActiveType.EggHammer.isNeedShowLevelMult(levelData)) {
                gameData.setPassReward(WinDataRewardType.EggHammer,1,1);
            }else {
                // Unlike Clover and BPass there is no floor of 2, so with both multipliers at 1
                // the hammer stays 1.
                int doubleReward = Math.max(allmult,checkAllMult);
                gameData.setPassReward(WinDataRewardType.EggHammer,doubleReward, doubleReward);
            }
        }

        // Pickaxes are multiplied only by the event multiplier, not by level or buff triggers.
        int pickaxCountGet = ActiveHiddenTempleM.getLevelPickaxeCount(levelData);
        if(pickaxCountGet>0){
            int doubleValid = 1;
            if(doubleOn){
                doubleValid = Math.max(allmult,checkAllMult);
                pickaxCountGet *= doubleValid;
            }
            gameData.setPassReward(WinDataRewardType.Pickaxe, pickaxCountGet, doubleValid);
        }

        if (ActiveStarTurnM.isActiveInProgressGetStarValid()) {
            int doubleReward = winBossDifficultMult;
            if(doubleOn) doubleReward *= Math.max(allmult,checkAllMult);
            // The amount and the multiplier passed are the same value, e.g. boss level with
            // allmult 3 gives 6 and 6.
            gameData.setPassReward(WinDataRewardType.TurnStar, doubleReward, doubleReward);
        }

        if(ChristmasActiveTreeM.isActiveInProgressGetValid(levelData)){
            // The glove ignores server multipliers; only keep-win doubles it.
            int passReward = isKeeppingWin ? 2:1;
            gameData.setPassReward(WinDataRewardType.ChristmasTreeGlove, passReward, passReward);
        }

        // Completed levels get no arrow-rank reward; the count comes from the active data's
        // multiplier while the multiplier argument stays 1.
        if (ActiveMArrowRank.isActiveValid() && ActiveMArrowRank.isValidLevel(this.levelData) && !levelData.isCompleted()) {
            int doubleReward = ActiveMArrowRank.getActiveData().getMult();
            gameData.setPassReward(WinDataRewardType.ArrowRank,doubleReward, 1);
        }

    }

    public static Level levelData() {
        return getInstance().levelData;
    }

    public static GameData newGameStart(Level level) {
        return getInstance()._newGameStart(level);
    }
}
