/*
 * Coordinates the setup of many activity modules in two stages. activeInitLocalDatas builds each
 * module from saved data once server time is synced. activeUpdateNetDatas makes sure that local
 * stage has run, then sends two gzip requests, one for the activity config and one for level data.
 * Each response is decoded into a string map and passed to every module's update method. A lazily
 * created singleton holds the shared state: the local-init flag, two in-flight request flags and
 * the last applied config MD5. getRankData and uploadUserActiveData are standalone static requests
 * that use none of that state.
 */
package com.badlogic.gdx.activesapi;

import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.redball.ActiveRedBallM;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.sell.bigsell.BigSell;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.utils.DEBUG;
import unnamed.ConfigStore;
import com.badlogic.gdx.util.ZipUtil;
import com.badlogic.gdx.net.NetResultPostRun;
import unnamed.Logger2;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActivesAPIM {

    /**
     * Separates one level-key entry from the next in the "levels" field, e.g.
     * "LK_SVBD,<md5>;LK_SVDGFY,<md5>".
     */
    private static final char SPLIT_LvKEY = ';';
    /**
     * Separates a level key from its MD5 inside one entry of the "levels" field.
     */
    private static final char SPLIT_LvKEY_MD5 = ',';
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ActivesAPIM instance = null;


    /**
     * Sorts rewards by ascending rewardId, e.g. ids 7 and 3 come out as 3, 7. Equal ids compare as
     * 0.
     */
    public static final Comparator<ChallengeReward> COMPARATOR_REWARD_BY_ID = new Comparator<ChallengeReward>() {
        @Override
        public int compare(ChallengeReward r1, ChallengeReward r2) {
            if (r1.rewardId < r2.rewardId)
                return -1;
            if (r1.rewardId > r2.rewardId)
                return 1;
            return 0;
        }
    };
    /**
     * Same ascending rewardId order as above, for rank rewards.
     */
    public static final Comparator<RankChallengeReward> COMPARATOR_RANKREWARD_BY_ID = new Comparator<RankChallengeReward>() {
        @Override
        public int compare(RankChallengeReward r1, RankChallengeReward r2) {
            if (r1.rewardId < r2.rewardId)
                return -1;
            if (r1.rewardId > r2.rewardId)
                return 1;
            return 0;
        }
    };
    /**
     * Holds the MD5 of the last config that parsed without error. It is sent with every config
     * request and replaced only after a successful parse.
     */
    SaveData sdMd5;
    /**
     * Set only at the very end of local init. An early return for unsynced time leaves it false,
     * so a later call runs the whole init again.
     */
    private boolean isInitedLocalData;
    /**
     * Stops a second config request while one is pending. Every callback path resets it.
     */
    private boolean isRequesting;
    /**
     * Stops a second level-data request while one is pending. Both callbacks reset it.
     */
    private boolean isNetLevelRequesting;

    /**
     * Binds the MD5 store to the net-data preferences file. clearData clears that file, so the
     * stored MD5 is lost.
     */
    private ActivesAPIM() {
        Preferences saveFile = ActivesAPIM.saveFileNetData();
        sdMd5 = new SaveData(saveFile, "ACTIVEAPIMD5");
    }

    /**
     * Returns without setting the flag when server time is unsynced. The order is: module
     * initLocalData calls, then group-part registrations, then the challenge, battle pass and
     * champion managers, and finally the group check.
     */
    private void _updateLocalActiveConfigs() {
        if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log("活动配置", new Object[]{"时间未同步,不进行本地初始化处理"}, 2);
            return;
        }

        if (isInitedLocalData) {
            Logger2.log("活动配置", new Object[]{"已进行过本地初始化,跳过调用"}, 2);
            return;
        }

        ActiveMedalM.initLocalData();
        ActiveMArrowRank.initLocalData();
        ActiveDiamondM.initLocalData();
        ActivePearlM.initLocalData();
        ActiveTimeRankM.initLocalData();
        ActiveShipMatchM.initLocalData();
        ActiveLavaM.initLocalData();
        BigSell.initLocalData();
        ActiveDoubleCoinM.initLocalData();
        PigBankM.initLocalData();
        StepGiftM.initLocalData();
        ActiveExchangeM.initLocalData();
        ActiveBPassLvM.initLocalData();

        ChristmasActiveTreeM.initLocalData();


        ActiveStarTurnM.initLocalData();
        ActiveOneEggM.initLocalData();
        ActiveRedBallM.initLocalData();
        ActiveMWinStreak.initLocalData();
        ActiveHiddenTempleM.initLocalData();
        ActiveLuckyTableM.initLocalData();
        TreasureGiftLevelM.registActiveGroupPart();
        TreasureGiftStarM.registActiveGroupPart();
        ActiveMThreeBox.registActiveGroupPart();
        PassChallengeM.registActiveGroupPart();
        ActiveSaveBirdM.registActiveGroupPart();
        ActiveMSaveDragonfly.registActiveGroupPart();
        ActiveCBTM.registActiveGroupPart();
        ActiveEggM.registActiveGroupPart();

        // Called only to create the manager instance. The returned value is discarded.
        ChallengeMgr.getInstance();
        BattlePassM.getBattlePassData();
        ChampionLevelMgr.i().updateDateFromLocal();

        // Runs after every registActiveGroupPart call above.
        ActiveGroupSets.groupPartActiveCheckInitLocal();

        isInitedLocalData = true;
    }

    /**
     * Needs synced server time. It runs local init first if needed, so modules exist before net
     * data reaches them. It then starts the config and level requests and the challenge, battle
     * pass and champion net updates, and ends with the group check start.
     */
    private void _updateNetActiveConfigs() {

        if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log("活动配置", new Object[]{"时间未同步,不进行网络活动配置更新调用"}, 2);
            return;
        }

        if (!isInitedLocalData) {
            Logger2.log("活动配置", new Object[]{"更新活动网络数据,本地数据未更新,调用更新本地数据"}, 2);
            _updateLocalActiveConfigs();
        }

        // Both requests return results through callbacks, so the steps below do not read what
        // these requests produce.
        updateNetActiveDatas();
        updateNetActiveLevelData();

        ChallengeMgr.getInstance().getChallDataFromNet();

        BattlePassM.updateBattleDataFromNet();

        ChampionLevelMgr.updateFromNet();

        ActiveGroupSets.groupPartActiveCheckStart();
    }

    /**
     * Public entry for local init. Once init has completed, repeated calls only log and return.
     */
    public static void activeInitLocalDatas() {
        getInstance()._updateLocalActiveConfigs();

    }

    /**
     * Public entry for the network refresh. It may also trigger local init first.
     */
    public static void activeUpdateNetDatas() {
        getInstance()._updateNetActiveConfigs();
    }

    /**
     * Clears and flushes four preference files. The in-memory flags and the singleton are left as
     * they are.
     */
    public static void clearData() {
        saveFileActiveData2().clear();
        saveFileActiveData2().flush();
        saveFileLocalData().clear();
        saveFileLocalData().flush();
        saveFileNetData().clear();
        saveFileNetData().flush();
        saveFileNetLevels().clear();
        saveFileNetLevels().flush();
    }

    /**
     * Writes each level key followed by that module's current level-data MD5, joined with the two
     * separators above.
     */
    private void createNetLevelKeyMd5Request(StringBuilder sb) {
        sb.append("LK_SVBD").append(SPLIT_LvKEY_MD5).append(ActiveSaveBirdM.getLevelDataMd5());
        sb.append(SPLIT_LvKEY).append("LK_SVDGFY").append(SPLIT_LvKEY_MD5).append(ActiveMSaveDragonfly.getLevelDataMd5());
    }

    /**
     * 获取活动排行数据
     */
    public static void getRankData(final int activeType, final int activeId, int count, boolean isChampion, final CallBackObj resultCall) {

        // Only activeId, sent as the "order" field, and uuId go to the server. activeType and
        // count appear only in logs. On success, resultCall gets the parsed ScoreResult before the
        // null check, so it may receive null. On failure it always receives null.
        Logger2.log("活动配置", new Object[]{
                StringUtil.concat("获取活动排行数据{", activeType, "|", activeId, "} count:").append(count).toString()}, 2);

        MbRequest requestQuery = new MbRequest();
        requestQuery.setNode("getnewscore.jsp");
        requestQuery.putField("order", "" + activeId);

        requestQuery.putField("uuId", MainGame.instance.getUser().getUuId());

        MbHandler.handleRequest(requestQuery, new NetResultPostRun<Result>("AAGAR") {
            @Override
            public void resultDone(Result netResponse) {
                ScoreResult recordResult = UiUtils.gson.fromJson(netResponse.getMessage(), ScoreResult.class);
                if (resultCall != null) {
                    resultCall.call(recordResult);
                }

                if (recordResult == null) {
                    Logger2.log("活动配置", new Object[]{"getList{", activeType, "|", activeId, "} success BUT resultMsg is NULL!"}, 1);
                    return;
                }

                // A missing score list is logged as size 0.
                int listSize = (recordResult.getScores() != null) ? recordResult.getScores().size() : 0;

                Logger2.log("活动配置", new Object[]{"getList{", activeType, "|", activeId, "} success >Rank:", recordResult.getRank(), " ListSize:", listSize}, 0);
            }

            @Override
            public void resultFaild() {
                if (resultCall != null)
                    resultCall.call(null);
                Logger2.log("活动配置", new Object[]{"getList{", activeType, "|", activeId, "} onError:", msgError == null ? null : msgError.getErrorMessage()}, 2);
            }
        });
    }

    /**
     * Lazily creates the single instance that the static entry points use.
     */
    private static ActivesAPIM getInstance() {
        if (instance == null) {
            instance = new ActivesAPIM();
        }
        return instance;
    }

    /**
     * Used when the server reports no new config. Each listed module rebuilds its state from its
     * cached net config instead.
     */
    private void localCheckUpdateNetCache() {
        ActiveMedalM.updateLocalNetConfig();
        ActiveMArrowRank.updateLocalNetConfig();
        ActiveDiamondM.updateLocalNetConfig();
        ActivePearlM.updateLocalNetConfig();
        ActiveTimeRankM.updateLocalNetConfig();
        ActiveShipMatchM.updateLocalNetConfig();
        ActiveLavaM.updateLocalNetConfig();
        ActiveBPassLvM.updateLocalNetConfig();
        ActiveStarTurnM.updateLocalNetConfig();
        ActiveOneEggM.updateLocalNetConfig();
        ActiveRedBallM.updateLocalNetConfig();
        ActiveMWinStreak.updateNetDataToLocalAndInitActiveData();
        ActiveHiddenTempleM.updateNetDataToLocalAndInitActiveData();
        ActiveLuckyTableM.updateLocalNetConfig();
    }

    /**
     * Expects a JSON object of string keys to string values. Entries from DEBUG.debugNetSet are
     * added after parsing, so they overwrite server values that share a key. Any exception is
     * rethrown, so the caller skips saving the new MD5.
     */
    private void parseConfigDatas(String value) {
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> netDataMap = UiUtils.gson.fromJson(value, type);

            Map<String, String> debugConfig = DEBUG.debugNetSet;

            if (debugConfig.size() > 0) {
                netDataMap.putAll(debugConfig);
                Logger2.log("活动配置", new Object[]{"应用DEBUG配置:\n", debugConfig}, 0);
            }

            //把分析转载对应模块中
            ActiveMedalM.updateNetConfig(netDataMap);
            ActiveMArrowRank.updateNetConfig(netDataMap);
            ActiveDiamondM.updateNetConfig(netDataMap);
            ActivePearlM.updateNetConfig(netDataMap);
            ActiveTimeRankM.updateNetConfig(netDataMap);
            ActiveShipMatchM.updateNetConfig(netDataMap);
            ActiveLavaM.updateNetConfig(netDataMap);
            ActiveLuckyTableM.updateNetConfig(netDataMap);
            TreasureGiftStarM.updateNetConfig(netDataMap);
            TreasureGiftLevelM.updateNetConfig(netDataMap);
            ActiveSaveBirdM.updateNetConfig(netDataMap);
            ActiveCBTM.updateNetConfig(netDataMap);
            ActiveMThreeBox.updateNetConfig(netDataMap);
            ActiveMSaveDragonfly.updateNetConfig(netDataMap);
            BigSell.updateNetConfig(netDataMap);
            ActiveDoubleCoinM.updateNetConfig(netDataMap);
            PigBankM.updateNetConfig(netDataMap);
            // The exchange module gets only the raw value under "EXCHANGE", not the whole map.
            ActiveExchangeM.updateConfig(netDataMap.get("EXCHANGE"));
            StepGiftM.updateNetConfig(netDataMap);
            StepGift2M.updateNetConfig(netDataMap);
            ActiveBPassLvM.updateNetConfig(netDataMap);
            ActiveEggM.updateNetConfig(netDataMap);
            ActiveOneEggM.updateNetConfig(netDataMap);
            ActiveStarTurnM.updateNetConfig(netDataMap);

            ChristmasActiveTreeM.updateNetConfig(netDataMap);

            ActiveRedBallM.updateNetConfig(netDataMap);
            ActiveHiddenTempleM.updateNetConfig(netDataMap);
            ActiveMWinStreak.updateNetConfig(netDataMap);
        } catch (Exception jsonEx) {
            jsonEx.printStackTrace();
            throw new RuntimeException(jsonEx);
        }
    }

    /**
     * Uses the same string-map format as the config data, but merges no debug entries. Parse
     * errors propagate to the catch in updateNetActiveLevelData.
     */
    private void parseLevelDatas(String value) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> netDataMap = UiUtils.gson.fromJson(value, type);

        ActiveSaveBirdM.updateNetLevelData(netDataMap);
        ActiveMSaveDragonfly.updateNetLevelData(netDataMap);
    }

    /**
     * Adds the user's passLevels count as "lastLevel".
     */
    private void requestActiveParams(MbRequest query) {
        query.putField("lastLevel", "" + MainGame.instance.getUser().passLevels);
    }

    /**
     * Each accessor looks up its preferences file through ConfigStore by a fixed name.
     */
    public static Preferences saveFileActiveData2() {
        return ConfigStore.getSaveFile("ActiveLocalData2");
    }

    public static Preferences saveFileLocalData() {
        return ConfigStore.getSaveFile("ZMACTIVEALCM");
    }

    public static Preferences saveFileNetData() {
        return ConfigStore.getSaveFile("ZMACTIVEANDM");
    }

    public static Preferences saveFileNetLevels() {
        return ConfigStore.getSaveFile("ZMACTIVEANLS");
    }

    /**
     * Returns at once if a config request is pending. The response body is gzip data whose
     * decompressed text is a 32-character MD5 followed by the config JSON.
     */
    private void updateNetActiveDatas() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Logger2.log("活动配置", new Object[]{"发送网络更新数据请求.."}, 0);
        MbRequest query = new MbRequest();
        query.setNode("getActiveConfig.jsp");
        query.putField("uuId", MainGame.instance.getUser().getUuId());
        // Sends the stored MD5 so the server can reply with a short body when nothing has changed.
        query.putField("md5", sdMd5.get(""));
        requestActiveParams(query);
        MbHandler.handleRequestGzip(query, new NetResultPostRun<Result>("AAPI") {
            @Override
            public void resultDone(Result netResponse) {
                byte[] body = netResponse.getResult();
                // A body of 30 bytes or fewer counts as "no new content", and the cached config is
                // re-applied.
                if (body.length <= 30) { //无内容 或者 md5一致
                    Logger2.log("活动配置", new Object[]{"本地配置内容和服务端一致."}, 2);
                    localCheckUpdateNetCache();
                    isRequesting = false;
                    return;
                }
                //处理内容
                try {
                    // ISO-8859-1 maps each byte to one char from 0 to 255, so the compressed bytes
                    // pass through the String intact.
                    String requestCrypto = new String(body, "ISO-8859-1");
                    String fullString = ZipUtil.uncompress(requestCrypto);
                    // the first 32 characters hold the new MD5, the rest is the config data
                    String newMd5 = fullString.substring(0, 32);
                    // If the text is shorter than 32 chars, substring throws. The catch below
                    // resets the flag and keeps the old MD5. For 40 chars, the MD5 is chars 0 to
                    // 31 and the data is the last 8.
                    String data = fullString.substring(32);
                    parseConfigDatas(data);

                    // Reached only after parseConfigDatas returns normally, so a failed parse
                    // leaves the old MD5 for the next request.
                    sdMd5.set(newMd5).flush();

                    isRequesting = false;
                } catch (Exception e) {
                    // Resetting the flag here lets a later refresh retry after a decode or parse
                    // error.
                    isRequesting = false;
                    e.printStackTrace();
                    return;
                }
            }

            @Override
            public void resultFaild() {
                isRequesting = false;
                Logger2.log("活动配置", new Object[]{"网络请求出错!"}, 2);
            }
        });
    }

    /**
     * Returns at once if a level request is pending. No MD5 is stored here, because each module's
     * getLevelDataMd5 supplies the MD5 sent in "levels".
     */
    private void updateNetActiveLevelData() {
        if (isNetLevelRequesting) {
            return;
        }
        isNetLevelRequesting = true;
        Logger2.log("活动关卡配置", new Object[]{"发送网络关卡更新数据请求.."}, 0);
        MbRequest query = new MbRequest();
        query.setNode("getActiveLevelData.jsp");

        StringBuilder paramBuilder = new StringBuilder();

        createNetLevelKeyMd5Request(paramBuilder);
        query.putField("uuId", MainGame.instance.getUser().getUuId());
        query.putField("levels", paramBuilder.toString());

        MbHandler.handleRequestGzip(query, new NetResultPostRun<Result>("AAPI") {
            @Override
            public void resultDone(Result netResponse) {
                // Cleared before any processing, so every return path below leaves the flag false.
                isNetLevelRequesting = false;
                byte[] body = netResponse.getResult();
                // Uses the same 30-byte "no new content" threshold as the config request, but
                // re-applies nothing.
                if (body.length <= 30) { //无内容 或者 md5一致
                    Logger2.log("活动关卡配置", new Object[]{"本地配置内容和服务端一致."}, 2);
                    return;
                }
                //处理内容
                try {
                    String requestCrypto = new String(body, "ISO-8859-1");
                    String str = ZipUtil.uncompress(requestCrypto);

                    parseLevelDatas(str);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            @Override
            public void resultFaild() {
                isNetLevelRequesting = false;
                Logger2.log("活动关卡配置", new Object[]{"网络请求出错!"}, 2);
                if (msgError != null) {
                    Logger2.log("活动关卡配置", new Object[]{" msg:".concat(msgError.getErrorMessage())}, 2);
                }
            }
        });
    }

    /**
     * Sends fixed user fields, then every dataMap entry as an extra field. A null or empty map
     * adds nothing.
     */
    public static void uploadUserActiveData(final int activeType, final int activeId, Map<String, String> dataMap, final CallBackObj resultCall) {
        MbRequest query = new MbRequest();
        query.setNode("actscore.jsp");
        query.putField("activeId", "" + activeId);
        query.putField("facebookId", MainGame.instance.getUser().getFbId());
        query.putField("headPic", "" + MainGame.instance.getUser().getHeadPic());
        query.putField("nickName", MainGame.instance.getUser().getNickName());
        query.putField("uuId", MainGame.instance.getUser().getUuId());
        query.putField("lastLevels", "" + MainGame.instance.getUser().passLevels);

        if (dataMap != null && !dataMap.isEmpty()) {
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                query.putField(entry.getKey(), entry.getValue());
            }
        }

        MbHandler.handleRequest(query, new NetResultPostRun<Result>("AAUUD") {
            @Override
            public void resultDone(Result netResponse) {
                // A null or empty response returns without calling resultCall.
                if (netResponse == null || netResponse.getMessage() == null || netResponse.getMessage().isEmpty()) {
                    return;
                }
                try {
                    ActivePassLevelReportResult uploadResult = UiUtils.gson.fromJson(netResponse.getMessage(), ActivePassLevelReportResult.class);
                    // resultCall is called without a null check, and only when the JSON parses.
                    resultCall.call(uploadResult);

                    Logger2.log("活动配置", new Object[]{"上报用户数据{" + activeType + "|" + activeId + "} 返回:" + uploadResult}, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            @Override
            public void resultFaild() {
                // On failure the error is only logged, and resultCall is never called.
                Logger2.log("活动配置", new Object[]{"上报用户数据{" + activeType + "|" + activeId + "} 失败!"}, 2);
            }
        });

    }
}
