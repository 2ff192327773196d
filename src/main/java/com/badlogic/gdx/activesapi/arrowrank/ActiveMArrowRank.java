/*
 * Runs a time-limited arrow ranking event. It keeps two copies of a three-part configuration
 * (event data, count rewards and rank rewards) in save data: a local copy that is parsed into
 * activeData, and a network copy that is stored on arrival. Static entry points delegate to a
 * singleton that is created on first use. initLocalData and updateNetConfig both end in
 * checkNetUpdateToLocal, which decides whether the network copy replaces the local one. After the
 * event ends, the player's rank is fetched and a single local reward mail is created, and the mail
 * handlers let that reward be claimed once.
 */
package com.badlogic.gdx.activesapi.arrowrank;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveSaveArrowRank;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.net.NetsUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.mail.func.MailFuncType;
import unnamed.ActorUtils;
import unnamed.ArrayUtil;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import unnamed.GuideUtils;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import com.badlogic.gdx.mail.DialogMail;
import unnamed.MailSender;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class ActiveMArrowRank {

    public static final String TAG = "活动配置 弓箭排行";
    public static final String TYPE_NAME = "ArrowRank";
    public static final String ICON = "images/ui/actives/arrowrank/arena-rukouicon.png";

    /**
     * Set by getInstance on its first call; getInstance does no locking.
     */
    private static ActiveMArrowRank instance;

    /**
     * Stays null until a local configuration parses successfully, and is set back to null when a
     * later parse fails.
     */
    ActiveDataArrowRank activeData;
    /**
     * True once a check has decided that nothing more needs doing, which lets later checks return
     * at once. _updateNetConfig clears it whenever new network strings are stored.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;
    /**
     * Holds six persistent strings: local and network copies of the event data, the count rewards
     * and the rank rewards.
     */
    ActiveSaveArrowRank saveData = new ActiveSaveArrowRank();

    /**
     * Guards _checkActiveRankMailCreated so that only one self-rank request runs at a time.
     */
    boolean isCheckRankNetLoading;

    private ActiveMArrowRank() {
    }

    /**
     * Falls back to index 0 when no configuration is loaded.
     */
    private int _getCurrentMultIndex() {
        if (activeData != null) {
            return activeData.getMultIndex();
        }
        return 0;
    }

    private void _initLocalData() {
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
        // An empty string means the value was never saved, so a missing part fails the isEmpty
        // checks below.
        String saveLocal = saveData.sdLocalData().get("");
        String saveLocalCountReward = saveData.sdLocalCountReward().get("");
        String saveLocalRankReward = saveData.sdLocalRankReward().get("");
        if (!UiUtils.isEmpty(saveLocal) && !UiUtils.isEmpty(saveLocalCountReward) && !UiUtils.isEmpty(saveLocalRankReward)) {
            activeData = new ActiveDataArrowRank();
            // Saved progress is loaded only after a successful parse. On failure the method
            // returns before the network check.
            if (activeData.initParseBy(saveLocal, saveLocalCountReward, saveLocalRankReward)) {
                activeData.loadLocalSave();
                Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 2);
            } else {
                activeData = null;
                Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
                return;
            }
        } else {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
        }
        // Reached both when no local configuration exists and after a successful load, so a stored
        // network copy can still be applied.
        checkNetUpdateToLocal();
    }

    private void _updateNetConfig(Map<String, String> config) {
        String netConfig = config.get("ARROWRANKDATA");
        String netCountRewardConfig = config.get("ARROWRANKCTR");
        String netRankRewardConfig = config.get("ARROWRANKRNK");
        // All three parts are required. If any part is missing, nothing is saved and the skip flag
        // keeps its old value.
        if (UiUtils.isEmpty(netConfig) || UiUtils.isEmpty(netCountRewardConfig) || UiUtils.isEmpty(netRankRewardConfig)) {
            Logger2.log(TAG, new Object[]{" 更新网络配置,无配置内容,跳过"}, 2);
            return;
        }
        // Cleared so that the check at the end of this method compares the new strings instead of
        // returning early.
        isNotNeedCheckNetUpdateToLocal = false;
        saveData.sdNetData().put(netConfig);
        saveData.sdNetCountReward().put(netCountRewardConfig);
        // The single flush after the third put commits all three network strings together.
        saveData.sdNetRankReward().put(netRankRewardConfig).flush();
        ActiveOverpassM.recordNetUpdateTimeNow(ActiveMArrowRank.TYPE_NAME);
        Logger2.log(TAG, new Object[]{CommonUtils.appendFourStrings(new StringBuilder(" 更新网络配置{" + netConfig + ","), netCountRewardConfig, ",", netRankRewardConfig, "}")}, 2);
        checkNetUpdateToLocal();
    }

    public static void checkActiveRankMailCreated(ActiveDataArrowRank activeData) {
        getInstance()._checkActiveRankMailCreated(activeData);
    }

    /**
     * The checks run in this order: no network copy (stop checking), no local data (install the
     * network copy and load saves), identical strings (stop checking), same active id (re-parse in
     * place and keep progress), unsynced server time (retry later), event ended and end hint
     * already shown (clear saves and install). Branches that do not set the flag run again on the
     * next call.
     */
    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过|当前活动数据:" + activeData}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        String netData = saveData.sdNetData().get("");
        String netCountReward = saveData.sdNetCountReward().get("");
        String netRankReward = saveData.sdNetRankReward().get("");
        if (UiUtils.isEmpty(netData) || UiUtils.isEmpty(netCountReward) || UiUtils.isEmpty(netRankReward)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
        } else if (activeData == null) {
            Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
            updateLocalData(netData, netCountReward, netRankReward, true);
        } else {
            String localData = saveData.sdLocalData().get("");
            String localCountReward = saveData.sdLocalCountReward().get("");
            String localRankReward = saveData.sdLocalRankReward().get("");
            if (netData.equals(localData) && netCountReward.equals(localCountReward) && netRankReward.equals(localRankReward)) {
                Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
                isNotNeedCheckNetUpdateToLocal = true;
            } else if (ActiveDataArrowRank.getActiveIdOfConfig(netData) == activeData.getActiveId()) {
                Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
                updateLocalData(netData, netCountReward, netRankReward, false);
            } else if (!TimeUtil.isServerTimeSynced()) {
                // The flag stays false here, so updateLocalNetConfig or a later config update will
                // retry once time is synced.
                Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
            } else {
                long curTime = TimeUtil.now();
                if (activeData.getActiveEndTime() < curTime) {
                    // While the end hint is still pending, the old event is kept so the player can
                    // see its result first.
                    if (activeData.isNeedShowEndHint(curTime)) {
                        Logger2.log(TAG, new Object[]{"本地活动已结束但未进行提示,不处理更新"}, 2);
                        return;
                    }
                    // Old progress is cleared before the new event loads its own saves through the
                    // true argument.
                    activeData.clearCurrentSaveData();
                    Logger2.log(TAG, new Object[]{"本地活动已结束并提示或者未参与,更新本地数据"}, 2);
                    updateLocalData(netData, netCountReward, netRankReward, true);
                    return;
                }
                // An event that is still running is never replaced by a network copy with a
                // different id.
                Logger2.log(TAG, new Object[]{"本地活动未结束,不处理"}, 2);
            }
        }
    }

    public static void gameLose() {
        if (isActiveValid()) {
            getActiveData().gameLosed();
        }
    }

    public static ActiveDataArrowRank getActiveData() {
        // While this unlock check fails, every caller sees no event, so isActiveValid, gameLose
        // and the mail handlers all do nothing.
        if (!GuideUtils.isUnlocked(999999)) {
            return null;
        }
        return getInstance().activeData;
    }

    public static int getCurrentMultIndex() {
        return getInstance()._getCurrentMultIndex();
    }

    public static void getPlayerRank(int gameId, CallBackObj callback) {
        // Asks for the rank range from gameId to 1 with the flag set to true. getRankList passes
        // an explicit range with the flag set to false.
        ActivesAPIM.getRankData(8, gameId, 1, true, callback);
    }

    public static void getRankList(int start, int end, CallBackObj callback) {
        ActivesAPIM.getRankData(8, start, end, false, callback);
    }

    private static ActiveMArrowRank getInstance() {
        ActiveMArrowRank ret = instance;
        if (ret == null) {
            ret = new ActiveMArrowRank();
            instance = ret;
        }
        return ret;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isActiveValid() {
        ActiveDataArrowRank data = getActiveData();
        long curTime = TimeUtil.now();
        // Both bounds are inclusive, and the start hint must already have been shown. For example,
        // with start 100 and end 200, the event is valid when now is 100, 150 or 200.
        return data != null && data.getActiveEndTime() >= curTime && data.getActiveStartTime() <= curTime && data.isStartHinted();
    }

    /**
     * Only champion levels and main levels count toward this event.
     */
    public static boolean isValidLevel(Level levelData) {
        if (levelData.isChampionLevel()) {
            return true;
        }
        if (levelData.isMainLevel()) {
            return true;
        }
        return false;
    }

    public static boolean mailFuncIsClaimable(int rewardId) {
        ActiveDataArrowRank data = getActiveData();
        // The mail's reward id must match the current event id, so a mail from an earlier event is
        // never claimable.
        if (data == null || data.getActiveId() != rewardId || !TimeUtil.isServerTimeSynced()) {
            return false;
        }
        IntPref lastRank = data.sdLastRank();
        // When no rank has been stored, the pref's default is looked up. A null reward config
        // means nothing is claimable.
        RankChallengeReward config = data.getRewardOfRank(lastRank.get(lastRank.defaultValue));
        long currentRealTime = TimeUtil.now();
        // Claiming only opens once the end time has passed.
        if (config == null || data.getActiveEndTime() >= currentRealTime) {
            return false;
        }
        Logger2.log(TAG, new Object[]{"活动是否已提示结束:" + data.isEndHinted()}, 2);
        Logger2.log(TAG, new Object[]{"活动邮件奖励是否可领取:" + !data.sdIsClaimedRank().get(false)}, 2);
        return !data.sdIsClaimedRank().get(false);
    }

    /**
     * Repeats the checks from mailFuncIsClaimable before granting anything.
     */
    public static void mailFuncReward(int rewardId, Vector2 p, Stage parent, final DialogMail dialogMail) {
        final ActiveDataArrowRank data = getActiveData();
        if (data == null || data.getActiveId() != rewardId || !TimeUtil.isServerTimeSynced()) {
            return;
        }
        IntPref lastRank = data.sdLastRank();
        final RankChallengeReward config = data.getRewardOfRank(lastRank.get(lastRank.defaultValue));
        long currentRealTime = TimeUtil.now();
        if (config != null && data.getActiveEndTime() < currentRealTime && !data.sdIsClaimedRank().get(false)) {
            // The claimed flag is saved before the claim request, so a repeated call in the same
            // state returns without a second grant.
            data.sdIsClaimedRank().put(true).flush();
            int activeId = data.getActiveId();
            IntPref lastRank2 = data.sdLastRank();
            int rank = lastRank2.get(lastRank2.defaultValue);
            String rewardData = config.getLogDataString();
            // Builds a log line such as "activeArrowRankReward_Mail|id:5|rank:3|" followed by the
            // reward's log data.
            StringBuilder sb = new StringBuilder("activeArrowRankReward_Mail|id:");
            sb.append(activeId);
            sb.append("|rank:");
            sb.append(rank);
            sb.append("|");
            sb.append(rewardData);
            // The callback receives the reward multiplier. It refreshes the mail dialog and
            // records the multiplied reward.
            MailSender.claimReward(parent, "ActiveArrowRankMail", sb.toString(), config, new CallBackObj() {
                @Override
                public void call(Object o) {
                    call((Integer) o);
                }

                public void call(Integer multi) {
                    dialogMail.showMail();
                    data.getActiveId();
                    IntPref lastRank = data.sdLastRank();
                    lastRank.get(lastRank.defaultValue);
                    ActorUtils.recordRewards(config.multReward(multi));
                }
            });
        }
    }

    /**
     * Creates at most one mail per event, timestamped with the event end time. A rank with a
     * reward gets the reward list plus the event id in appendData, which the mail handlers later
     * compare with rewardId. Other ranks get a no-reward message.
     */
    private void rankRewardMailCreate(ActiveDataArrowRank activeData) {
        if (!activeData.sdIsSendClaimMail().get(false)) {
            IntPref lastRank = activeData.sdLastRank();
            int rank = lastRank.get(lastRank.defaultValue);
            ChallengeReward 奖励 = activeData.getRewardOfRank(rank);
            MailData data = MailM.createLocalMail(activeData.getActiveEndTime(), R.strings.mail_activeArrowRank_title);
            if (奖励 != null) {
                // A fixed locale keeps the rank number formatted the same way on every device.
                data.content = String.format(Locale.ENGLISH, R.strings.mail_activeArrowRank_reward_content, rank);
                data.setRewardsSaveStr(奖励.rewards);
                data.appendData = MailFuncType.ActiveArrowRankReward.paramsEncode(new Object[]{activeData.getActiveId()});
            } else {
                data.content = String.format(Locale.ENGLISH, R.strings.mail_activeArrowRank_no_reward_content, rank);
                data.setRewardsSaveStr(ArrayUtil.create(10));
            }
            MailM.mailDataSave(data);
            // The sent flag is saved after the mail, which makes later calls no-ops.
            activeData.sdIsSendClaimMail().put(true).flush();
        }
    }

    /**
     * Reuses the existing data object when there is one. A new object always loads saved progress,
     * whatever the caller passed.
     */
    private void updateLocalData(String saveLocal, String saveLocalCountReward, String saveLocalRankReward, boolean isNeedLoadSave) {
        ActiveDataArrowRank data = activeData;
        if (data == null) {
            data = new ActiveDataArrowRank();
            activeData = data;
            isNeedLoadSave = true;
        }
        boolean parseResult = data.initParseBy(saveLocal, saveLocalCountReward, saveLocalRankReward);
        if (isNeedLoadSave) {
            activeData.loadLocalSave();
        }
        // The raw strings are saved as the local copy even if parsing failed, and activeData is
        // then cleared below.
        saveData.sdLocalData().put(saveLocal);
        saveData.sdLocalCountReward().put(saveLocalCountReward);
        saveData.sdLocalRankReward().put(saveLocalRankReward).flush();
        if (!parseResult) {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
        }
        // Set on both success and failure, so the same network copy is not processed again until
        // _updateNetConfig stores new strings.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateLocalNetConfig() {
        getInstance().checkNetUpdateToLocal();
    }

    public static void updateNetConfig(Map<String, String> config) {
        getInstance()._updateNetConfig(config);
    }

    /**
     * Reports the level and the current point total as "stars" for this event id.
     */
    public static void uploadUserActiveData(int levelWorld, int levelId, ActiveDataArrowRank activeData) {
        Map<String, String> keyValues = new HashMap();
        keyValues.put("world", "" + levelWorld);
        keyValues.put("levelId", "" + levelId);
        IntPref sdPoint = activeData.sdPoint();
        keyValues.put("stars", "" + sdPoint.get(sdPoint.defaultValue));
        ActivesAPIM.uploadUserActiveData(8, activeData.getActiveId(), keyValues, new CallBackObj() {
            @Override
            public void call(Object o) {
                call((ActivePassLevelReportResult) o);
            }

            public void call(ActivePassLevelReportResult result) {
                // A rank of 0 or less leaves the previously stored rank and time unchanged.
                if (result.rank > 0) {
                    activeData.sdLastRank().put(result.rank);
                    activeData.sdLastRankUpdateTime().put(TimeUtil.now()).flush();
                    Logger2.log(ActiveMArrowRank.TAG, new Object[]{"上报用户数据返回 rank:" + result.rank}, 2);
                }
            }
        });
    }

    /**
     * Does nothing before the event end time, or when the player earned fewer than one point.
     */
    public void _checkActiveRankMailCreated(final ActiveDataArrowRank activeData) {
        if (activeData != null && TimeUtil.isServerTimeSynced()) {
            long currentRealTime = TimeUtil.now();
            if (activeData.getActiveEndTime() > currentRealTime) {
                return;
            }
            IntPref point = activeData.sdPoint();
            if (point.get(point.defaultValue) < 1) {
                return;
            }
            if (!activeData.sdIsSendClaimMail().get(false)) {
                // a rank stored after the active ended can be used for the mail right away
                if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
                    rankRewardMailCreate(activeData);
                }
                // Prevents overlapping rank requests. The flag is cleared when the rank request
                // returns.
                if (this.isCheckRankNetLoading) {
                    return;
                }
                // Set before the request. The request's result handler clears it.
                this.isCheckRankNetLoading = true;
                updateSelfRank(activeData, new CallBack() {
                    @Override
                    public void call() {
                        ActiveMArrowRank.this.isCheckRankNetLoading = false;
                        // Only a rank stored after the end is final; if the mail was already
                        // made at the earlier call, the sent flag makes this a no-op.
                        if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
                            ActiveMArrowRank.this.rankRewardMailCreate(activeData);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns without a request or callback when the player has fewer than one point.
     */
    public void updateSelfRank(final ActiveDataArrowRank activeData, final CallBack callback) {
        IntPref point = activeData.sdPoint();
        if (point.get(point.defaultValue) < 1) {
            return;
        }
        // The time is captured when the request is sent, not when the answer arrives. For example,
        // with end time 1000 and a send at 1005, the stored time 1005 is later than 1000, so the
        // rank counts as final for the mail.
        final long SENDTIME = TimeUtil.now();
        NetsUtil.updateSelfRank(activeData.getActiveId(), new CallBackObj<ScoreResult>() {
            public void call(ScoreResult result) {
                // A null result clears the loading guard and skips the callback.
                if (result == null) {
                    ActiveMArrowRank.this.isCheckRankNetLoading = false;
                    return;
                }
                // Only a positive rank and its send time are stored.
                if (result.getRank() > 0) {
                    activeData.sdLastRank().put(result.getRank()).flush();
                    activeData.sdLastRankUpdateTime().put(SENDTIME).flush();
                }
                Logger2.log(ActiveMArrowRank.TAG, new Object[]{" 更新玩家排行:" + result.getRank()}, 2);
                // The callback also runs when the rank was not positive, but the time check in the
                // caller then prevents a mail unless an earlier final rank exists.
                if (callback != null) {
                    callback.call();
                }
            }

        });
    }
}
