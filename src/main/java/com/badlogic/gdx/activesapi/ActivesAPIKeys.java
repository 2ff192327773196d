/*
 * String keys for activity configuration and data sets, grouped by activity. The value, not the
 * constant name, is the key text, and all 57 values are distinct.
 */
package com.badlogic.gdx.activesapi;

public interface ActivesAPIKeys {
    String BigSell = "BIGSELL";
    String DoubleCoin = "DOUBCOIN";
    String LuckyTable = "LUCKYTABLE";
    String OneEGGData = "OEGSET";

    String HiddenTempleData = "HIDDENTEMLPEDATA";
    String HiddenTempleReward = "HIDDENTEMLPEREWARD";

    /**
     * Battle-pass keys share the BPASS prefix; BPassLevelOverCollect further down belongs to the
     * same family.
     */
    String BPassDataSet = "BPASSSET";
    String BPassLevelSet = "BPASSLEVEL";
    String BPassUnlockLvSet = "BPASSULSET";
    String ChristmasActTreeSet = "CMAX2022TREE";// 活动圣诞树

    String ArrowRankData = "ARROWRANKDATA";
    String ArrowRankCountReward = "ARROWRANKCTR";
    String ArrowRankRankReward = "ARROWRANKRNK";

    String EGGData = "EGGSET";
    String EGGGiftSet = "EGGGIFTDD";

    String VipReviveOff = "VIPREVIVE";
    String EXCHANGE = "EXCHANGE";

    /**
     * Diamond keys use the DMDC and DMDA prefixes and pearl keys use PEAC and PEAA. The two sets
     * are interleaved across this block and the next, and each set has data, rank and accumulate
     * keys.
     */
    String DiamondCollectData = "DMDCSET";// 收集钻石
    String DiamondCollectCountReward = "DMDCCTR";// 收集钻石次数领取奖励
    String DiamondAccumulateReward = "DMDACURD";// 收集钻石累计领取奖励
    String PearlCollectData = "PEACSET";//收集珍珠

    String PigBankSet = "PIGBNKSET";
    String PearlCollectCreateSet = "PEACCTS";// 累计珍珠
    String PearlCollectRankReward = "PEACRKR";// 累计珍珠排行奖励
    String PearlAccumulateReward = "PEAACURD";
    String DiamondCollectCreateSet = "DMDCCTS";// 累计钻石
    String DiamondCollectRankReward = "DMDCRKR";// 累计钻石排行奖励

    String ShipMatchData = "SHIPMATCHDATA";
    String ShipMatchRewardData = "SHIPMATCHREWARD";

    String DigIceData = "DIGICESET";

    String WinStreakData = "WINSTREAK4DATA";// 连胜

    String LavaData = "LAVADATA";

    String ThreeBoxData = "THREEBOXSET";

    String CBTData = "CBTSET";
    String CBTGiftSet = "CBGGIFTDD";
    String RedBallSet = "REDBALLSET";
    String RedBallLvDataSet = "REDBALLLVDATA";

    String TimeRankData = "TIMERANKDATA";
    String TimeRankRewardData = "TIMERANKREWARD";

    String SaveBirdData = "SAVEBIRDSET";// 救一只鸟
    /**
     * These two level keys use an LK_ prefix, unlike the SET-suffixed data keys around them.
     */
    String LevelKey_SaveDragonfly = "LK_SVDGFY";
    String LevelKey_SaveBird = "LK_SVBD";
    String SaveDragonflyData = "SVEDRGFYSET";

    String LevelTreasure_Data = "NGCBXSET";
    String LevelTreasure_Reward = "NGCBXLVR";

    /**
     * The second step-gift key differs from the first only by the 2 inside its value.
     */
    String StepGiftSet = "ALINKLISTGIFT";
    String Step2GiftSet = "ALINKLIST2GIFT";

    String StarRank_Data = "NXXPHSET";
    String StarRank_RankReward = "NXXPHPHR";

    String GMedalData = "GJJSSET";
    String GMedalMedalReward = "GJJSJPR";
    String GMedalRankReward = "GJJSPHR";

    String BPassLevelOverCollect = "BPASSLVOVCT";

    String StarTurnDataSet = "STARTURNSETA";

    String OrchardNShop = "ORCNSHOP";
    String TreasureLevelGiftData = "TRSGIFTLEVEL";
    String TreasureStarGiftData = "TRSGIFTSTAR";
}
