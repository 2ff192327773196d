/*
 * Manages the sailing-race activity as a lazily created singleton: server config arrives as two
 * strings (match data and rewards), is kept in a network save file, and is reconciled with a local
 * copy that is parsed into the ActiveShipMatchData read through getActiveData. A flag records when
 * reconciliation is settled, so repeated calls skip it until new server config is stored. Ranking
 * calls upload the player's pass count and, while the fourth opponent slot is empty, fetch scores
 * to fill the opponent slots with players near the same level and turn.
 */
package com.badlogic.gdx.activesapi.shipmatch;

import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.user.Score;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.apis.CallBackObj;
import unnamed.IntPref;
import unnamed.GuideUtils;
import unnamed.Logger2;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class ActiveShipMatchM {

    public static final int PASS_COUNT_SIZE = 20;
    public static final int MAX_PASS_COUNT = 15;
    public static final String TAG = "活动配置 帆船竞赛";
    public static final String TYPE_NAME = "SHIPMATCH";
    private static ActiveShipMatchM instance;
    /**
     * Orders scores by stars ascending, so initOtherPlayer takes the lowest candidates first;
     * stars 12, 5, 8 sort to 5, 8, 12.
     */
    private static final Comparator<Score> ShipMatchSort = new Comparator<Score>() {
        @Override public int compare(Score o1, Score o2) {
            return Integer.compare(o1.getStars(),o2.getStars());
        }
    };
    ActiveShipMatchData activeData;
    /**
     * Two save files: the local one holds the config actually parsed, the network one the last
     * config received from the server; each has a data key and a reward key.
     */
    Preferences localSaveFile, netSaveFile;
    SaveData sdLocalData, sdNetData;
    SaveData sdLocalRewardData, sdNetRewardData;
    /**
     * True when local and network config are known to be settled or no network config exists;
     * cleared only in _updateNetConfig, so later reconcile calls exit early.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;//用于判断是否需要更新本地活动配置

    private ActiveShipMatchM() {
        localSaveFile = ActivesAPIM.saveFileLocalData();
        netSaveFile = ActivesAPIM.saveFileNetData();
        sdLocalData = new SaveData(localSaveFile, "ACTSHIPMATCH_DATA");
        sdLocalRewardData = new SaveData(localSaveFile, "ACTSHIPMATCH_REWARD");
        sdNetData = new SaveData(netSaveFile, "ACTNETSHIPMATCH");
        sdNetRewardData = new SaveData(netSaveFile, "ACTNETSHIPMATCH_REWARD");
    }

    /**获得当前有效活动数据,若未到开启关卡,返回null*/
    public static ActiveShipMatchData getActiveData() {
        // Returns null until this unlock check passes, even when config is already parsed.
        if (!GuideUtils.isUnlocked(999999)) return null;
        return getInstance().activeData;
    }

    public static void getRankList(int activeId, int count, final CallBackObj<ScoreResult> callback) {
        // Ranking type 7 is the same one uploadUserActiveData posts to.
        ActivesAPIM.getRankData(7, activeId, count, false, new CallBackObj<ScoreResult>() {
            @Override public void call(ScoreResult result) {
                // An empty slot 3 means the opponents have not been filled yet. Filling needs at
                // least one score and loaded data. The callback still runs, and result may be null.
                if (result != null && result.getScores().size() > 0 && getInstance().activeData != null &&
                        UiUtils.isEmpty(getInstance().activeData.sdOtherPlayerUIDs()[3].get(""))) {//初始化BOT数据
                    getInstance().initOtherPlayer(result.getScores());
                }
                if (callback != null) callback.call(result);
            }
        });
    }

    private static ActiveShipMatchM getInstance() {
        // Created on first use; the constructor binds the four SaveData keys to the two save
        // files.
        if (instance == null) instance = new ActiveShipMatchM();
        return instance;
    }

    /**用于初始化本地数据*/
    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    /*判断活动是否在时间内*/
    public static boolean isActiveValid(ActiveTimeRankData activeTimeRankData) {
        long newTimeMs = TimeUtil.now();
        // Bounds are inclusive and a start hint must have been shown; a null record counts as not
        // valid.
        return activeTimeRankData != null &&
                activeTimeRankData.getActiveEndTime() >= newTimeMs &&
                activeTimeRankData.getActiveStartTime() <= newTimeMs &&
                activeTimeRankData.isStartHinted();
    }

    /**用于加入帆船比赛*/
    public static void joinShipMatch() {
        ActiveShipMatchData data = ActiveShipMatchM.getActiveData();
        // Acts only once the current turn has ended, and the new state is uploaded at once.
        if (data != null && data.isTurnEnded()) {
            data.restartTurn();
            uploadUserActiveData(data);
        }
    }

    /**用于更新本地配置*/
    private void updateLocalData(String formatA, String formatB, boolean isLoadSavedData) {
        if (activeData == null) {
            activeData = new ActiveShipMatchData();
            // A fresh object holds no progress, so saved progress is always loaded for it.
            isLoadSavedData = true;
        }
        sdLocalRewardData.set(formatB);
        // Both strings are written before parsing, so a config that fails to parse still replaces
        // the stored one.
        sdLocalData.set(formatA).flush();
        boolean init = activeData.initParseBy(formatA, formatB);
        if (!init) {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else {
            if (isLoadSavedData) activeData.loadLocalSave();
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
        }
        // Set even after a failed parse, so the same bad config is not re-parsed until new server
        // config arrives.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    /**更新本地网络配置*/
    public static void updateLocalNetConfig() {
        getInstance().updateNetDataToLocalAndInitActiveData();
    }

    /**更新网络配置并解析配置*/
    public static void updateNetConfig(Map<String, String> stringStringMap) {
        getInstance()._updateNetConfig(stringStringMap);
    }

    /**上传活动数据*/
    public static void uploadUserActiveData(final ActiveShipMatchData active) {
        Map<String, String> map = new HashMap<String, String>();
        IntPref intPref = active.sdPassLvCount();
        // The player's pass count is sent under the stars key, read with the pref's default when
        // unset.
        map.put("stars", intPref.get(intPref.defaultValue) + "");
        ActivesAPIM.uploadUserActiveData(7, active.getActiveId(), map, new CallBackObj<ActivePassLevelReportResult>() {
            @Override public void call(ActivePassLevelReportResult reportResult) {
                // After a successful upload, while the fourth opponent slot is empty, 200 scores
                // are requested so getRankList can fill the opponents.
                if (reportResult != null && reportResult.result && UiUtils.isEmpty(active.sdOtherPlayerUIDs()[3].get(""))) {
                    getRankList(active.getActiveId(), 200, null);
                }
            }
        });
    }

    public void _initLocalData() {
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
        String strA = sdLocalData.get("");
        String strB = sdLocalRewardData.get("");
        // Either string missing means no usable local copy, so the network copy is tried instead.
        if (UiUtils.isEmpty(strA) || UiUtils.isEmpty(strB)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
            updateNetDataToLocalAndInitActiveData();
        } else {
            activeData = new ActiveShipMatchData();
            boolean init = activeData.initParseBy(strA, strB);
            // On failure activeData stays null and getActiveData then returns null.
            if (init) {
                activeData.loadLocalSave();
                Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData + " ,初始化本地关卡数据"}, 2);
            } else {
                activeData = null;
                Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
            }
        }
    }

    //更新网络配置，将网络数据存入本地
    public void _updateNetConfig(Map<String, String> stringStringMap) {
        String strA = stringStringMap.get("SHIPMATCHDATA");
        String strB = stringStringMap.get("SHIPMATCHREWARD");
        // Both keys must be present; a partial config changes nothing.
        if (UiUtils.isEmpty(strA) || UiUtils.isEmpty(strB)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
        } else {
            sdNetRewardData.put(strB);
            sdNetData.put(strA).flush();
            // The time of this update is recorded under this activity's type name.
            ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
            Logger2.log(TAG, new Object[]{"更新网络配置 configData[" + strA + "]reward[" + strB + "]"}, 2);
            isNotNeedCheckNetUpdateToLocal = false;//网络配置现在有更新
            updateNetDataToLocalAndInitActiveData();
        }
    }

    public void initOtherPlayer(ArrayList<Score> scores) {
        ArrayList<Score> botScores = new ArrayList<Score>();//bot队列
        int curLv = activeData.getCurrTurnPassLvs();
        IntPref intPref = activeData.sdPassLvCount();
        // Level and turn both come from a single stars value through ActiveShipMatchData's
        // helpers, for the player and for each score alike.
        int turns = ActiveShipMatchData.getTurns(intPref.get(intPref.defaultValue));//当前轮次
        for (Score ine : scores) {
            int lv = ActiveShipMatchData.getCurrLv(ine.getStars());
            int tim = ActiveShipMatchData.getTurns(ine.getStars());
            // With the player on level 4 of turn 2, scores on levels 3 to 5 of turn 2 are kept;
            // level 6, or any level of turn 1, is dropped.
            if (Math.abs(curLv - lv) <= 1 && turns == tim) {//获取关卡距离不超过1的bot
                botScores.add(ine);
            }
        }
        botScores.sort(ShipMatchSort);//queue排序

        // Only empty slots are filled, in index order, and the loop stops when candidates run out;
        // slots already holding a player keep it.
        for (int i = 0; i < activeData.sdOtherPlayerUIDs().length && !botScores.isEmpty(); i++) {
            if (UiUtils.isEmpty(activeData.sdOtherPlayerUIDs()[i].get(""))) {
                Score score = botScores.remove(0);
                int passLv = ActiveShipMatchData.getCurrLv(score.getStars());
                int tim = ActiveShipMatchData.getTurns(score.getStars());
                // Bit 0 marks a pass VIP and bit 1 a VIP, so a score with both gives 3.
                int isVip = (score.isBPassVip() ? 1 : 0) | (score.isVip() ? 2 : 0);
                activeData.setOtherPlayer(i, score.getUuId(), score.getFacebookId(), score.getHeadPic(), score.getNickName(), isVip, passLv, tim);
            }
        }
        // Written once after all slots are set, through slot 0's preference.
        activeData.sdOtherPlayerUIDs()[0].preference.flush();
    }

    //检测本地/网络配置是否一致,若不一致,以网络为主
    public void updateNetDataToLocalAndInitActiveData() {
        // Skips the comparison while the flag says it is settled.
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
        } else {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
            String netDataF = sdNetData.get("");
            String netDataE = sdNetRewardData.get("");
            // With no server config there is nothing to compare, so the check is marked settled.
            if (UiUtils.isEmpty(netDataF) || UiUtils.isEmpty(netDataE)) {
                Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
                isNotNeedCheckNetUpdateToLocal = true;
            } else {
                if (activeData == null) {
                    Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
                    updateLocalData(netDataF, netDataE, true);
                } else {
                    String localDataF = sdLocalData.get("");
                    String localDataE = sdLocalRewardData.get("");
                    if (netDataF.equals(localDataF) && netDataE.equals(localDataE)) {
                        Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
                        isNotNeedCheckNetUpdateToLocal = true;
                    } else if (ActiveShipMatchData.getActiveIdOfConfig(netDataF) == activeData.getActiveId()) {
                        Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
                        updateLocalData(netDataF, netDataE, false);
                    } else {
                        // A different activity id means a new activity, so the old progress is
                        // cleared before the new config is loaded with its saved data.
                        activeData.clearCurrentSaveData();
                        Logger2.log(TAG, new Object[]{"网络本地ID不一致,强制清空更新本地数据,一切以服务端数据为主"}, 2);
                        updateLocalData(netDataF, netDataE, true);
                    }
                }
            }
        }
    }

    //更新自身排名信息
    public void updateSelfRank(final ActiveShipMatchData activeData, final CallBack callback) {
        IntPref intPref = activeData.sdPassLvCount();
        if (intPref.get(intPref.defaultValue) < 1) return;//尚未通过任何关卡,不作任何操作
        // The send time is taken before the request, so the stored update time marks when it was
        // sent, not answered.
        final long SENDTIME = TimeUtil.now();
        NetsUtil.updateSelfRank(activeData.getActiveId(), new CallBackObj<ScoreResult>() {
            @Override public void call(ScoreResult result) {
                // A null result skips both the save and the callback; any other result calls back
                // even when the rank is not positive.
                if (result != null) {
                    if (result.getRank() > 0) {//更新本地排名
                        activeData.sdLastRank().put(result.getRank()).commit();
                        activeData.sdLastRankUpdateTime().put(SENDTIME).commit();
                    }
                    Logger2.log(TAG, new Object[]{"更新玩家排行:" + result.getRank()}, 2);
                    if (callback != null) callback.call();
                }
            }
        });
    }
}
