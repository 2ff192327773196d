/*
 * Runs a pearl-collection event: it keeps the event's settings, checks whether the event is
 * active, and creates and pays out its end-of-event rank reward mail. It is a lazily created
 * singleton that callers reach through static wrappers. Settings arrive as four JSON strings.
 * _updateNetConfig stores them in the net save slots, and checkNetUpdateToLocal then decides
 * whether to copy them into the local slots and rebuild activeData through updateLocalData. After
 * the event ends, _checkActiveRankMailCreated refreshes the player's rank over the network and
 * creates one local reward mail. That mail is then checked and claimed through mailFuncIsClaimable
 * and mailFuncReward.
 */
package com.badlogic.gdx.activesapi.pearl;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.net.NetsUtil;

import java.util.Locale;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.mail.func.MailFuncType;
import unnamed.ActorUtils;
import unnamed.ArrayUtil;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.GuideUtils;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import com.badlogic.gdx.mail.DialogMail;
import unnamed.MailSender;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.StringBuilderUtil;
import unnamed.StringUtil;
import unnamed.TextUtil;
import unnamed.TimeUtil;
import com.badlogic.gdx.apis.CallBack;

public class ActivePearlM {
    public static final String ICON = "images/ui/actives/pearl/pearl-zhenzhuicon.png";
    public static final String TYPE_NAME = "PEARLCLT";
    public static boolean isTargetGetValid;
    /**
     * Grows by every count passed to targetAppend while event data exists; nothing in this class
     * resets it.
     */
    public static int showAddPearlCountAtWorldScreen;
    public static int targetAddCount;

    private static ActivePearlM instance;
    /**
     * Set once net and local settings have been reconciled, so later checks return early.
     * _updateNetConfig clears it so that newly arrived net settings get compared again.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;
    /**
     * Makes sure only one rank request from _checkActiveRankMailCreated is in flight at a time.
     */
    boolean isCheckRankNetLoading;
    /**
     * The parsed event. It is null when no settings are stored or when parsing failed.
     */
    ActivePearlData activeData;
    ActivePearlSave saveData = new ActivePearlSave();

    private ActivePearlM() {
    }

    /**
     * Rebuilds the event from the local slots at startup. The config and rank-reward strings are
     * required, while the create-set and accumulate-reward strings may be empty. Saved progress is
     * loaded only after initParseBy succeeds. If parsing fails, activeData is left null and the
     * net check is skipped.
     */
    private void _initLocalData() {
        Logger2.log("活动配置 珍珠收集", new Object[]{"本地配置初始化.."}, 2);
        String jsonConfig = saveData.sdLocalData().get("");
        String jsonRankReward = saveData.sdLocalRankReward().get("");
        if (TextUtil.isEmpty(jsonConfig) || TextUtil.isEmpty(jsonRankReward)) {
            Logger2.log("活动配置 珍珠收集", new Object[]{",无本地配置数据"}, 2);
            checkNetUpdateToLocal();
            return;
        }
        activeData = new ActivePearlData();
        if (activeData.initParseBy(jsonConfig, jsonRankReward)) {
            activeData.loadLocalSave();
            activeData.parseCreateSet(saveData.sdLocalCreateSet().get(""));
            activeData.parseAccumulateReward(saveData.sdLocalAccumulateReward().get(""));
            Logger2.log("活动配置 珍珠收集", new Object[]{",初始化本地数据" + activeData}, 2);
            checkNetUpdateToLocal();
        } else {
            activeData = null;
            Logger2.log("活动配置 珍珠收集", new Object[]{",初始化本地数据失败！"}, 2);
        }
    }

    private void _updateNetConfig(Map<String, String> data) {
        String jsonConfig = data.get("PEACSET");
        String jsonRankReward = data.get("PEACRKR");
        String jsonCreateSet = data.get("PEACCTS");
        String jsonAccumulateReward = data.get("PEAACURD");
        // Missing optional entries become "" so that the net slots always hold a string and
        // compare equal to an empty local value in isEmptySame.
        if (jsonCreateSet == null) jsonCreateSet = "";
        if (jsonAccumulateReward == null) jsonAccumulateReward = "";
        if (TextUtil.isEmpty(jsonConfig) || TextUtil.isEmpty(jsonRankReward)) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
            return;
        }
        // 更新网络配置
        isNotNeedCheckNetUpdateToLocal = false;
        saveData.sdNetData().put(jsonConfig);
        saveData.sdNetCreateSet().put(jsonCreateSet);
        saveData.sdNetAccumulateReward().put(jsonAccumulateReward);
        // flush is called once, after the fourth put.
        saveData.sdNetRankReward().put(jsonRankReward).flush();
        // Records the net update time with the overpass manager under this event's type name.
        ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
        Logger2.log("活动配置 珍珠收集", new Object[]{StringBuilderUtil.appendToString(
                new StringBuilder("更新网络配置{").append(jsonConfig).append(",rR:"),
                jsonRankReward, ",aR:", jsonAccumulateReward, "}")}, 2);
        checkNetUpdateToLocal();
    }

    public static void checkActiveRankMailCreated(ActivePearlData activeData) {
        getInstance()._checkActiveRankMailCreated(activeData);
    }

    /**
     * Works through a ladder of cases. If the net settings are empty, it marks the check done. If
     * there is no local event, it adopts the net settings with a fresh save. If all four strings
     * match, it marks the check done. If the event id is the same, it updates the settings but
     * keeps progress. If the local event has ended and needs no end hint, it clears the save and
     * adopts the net settings. The unsynced-time and not-yet-ended branches leave the flag unset,
     * so a later call re-evaluates.
     */
    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log("活动配置 珍珠收集",
                    new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过|当前活动数据:" + activeData}, 2);
            return;
        }
        Logger2.log("活动配置 珍珠收集", new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        String jsonNet = saveData.sdNetData().get("");
        String jsonRankRewardNet = saveData.sdNetRankReward().get("");
        String jsonCreateSetNet = saveData.sdNetCreateSet().get("");
        if (jsonCreateSetNet == null) jsonCreateSetNet = "";
        String jsonAccumulateRewardNet = saveData.sdNetAccumulateReward().get("");
        if (jsonAccumulateRewardNet == null) jsonAccumulateRewardNet = "";
        if (TextUtil.isEmpty(jsonNet) || TextUtil.isEmpty(jsonRankRewardNet)) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"网络配置为空,跳过检测处理"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        if (activeData == null) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
            updateLocalData(jsonNet, jsonRankRewardNet, jsonCreateSetNet, jsonAccumulateRewardNet, true);
            return;
        }

        String jsonLocal = saveData.sdLocalData().get("");
        String jsonRankRewardLocal = saveData.sdLocalRankReward().get("");
        String jsonCreateSetLocal = saveData.sdLocalCreateSet().get("");
        String jsonAccumulateRewardLocal = saveData.sdLocalAccumulateReward().get("");

        // Treats null and "" as equal, because the optional local slots may hold either.
        boolean isCreateSetSame = isEmptySame(jsonCreateSetLocal, jsonCreateSetNet);
        boolean isAccumulateRewardSame = isEmptySame(jsonAccumulateRewardLocal, jsonAccumulateRewardNet);

        if (jsonNet.equals(jsonLocal) && jsonRankRewardNet.equals(jsonRankRewardLocal)
                && isCreateSetSame && isAccumulateRewardSame) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"网络与本地配置一致."}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        // The event id is read straight from the net JSON, so it can be compared before that JSON
        // is parsed into an event.
        int netId = ActivePearlData.getActiveIdOfConfig(jsonNet);
        if (netId == activeData.getActiveId()) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"网络本地ID一致,更新本地配置"}, 2);
            updateLocalData(jsonNet, jsonRankRewardNet, jsonCreateSetNet, jsonAccumulateRewardNet, false);
            return;
        }
        // Ending the check here rather than marking it done means it will be retried once server
        // time is synced.
        if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
            return;
        }

        long nowTime = TimeUtil.now();
        // 本地活动已经结束
        if (activeData.getActiveEndTime() < nowTime) {
            // 提示过或者没参与过都可以强更
            if (!activeData.isNeedShowEndHint(nowTime)) {
                // Progress for the ended event is cleared before the new settings replace it. The
                // true flag then reloads a fresh save.
                activeData.clearCurrentSaveData();
                Logger2.log("活动配置 珍珠收集", new Object[]{"本地活动已结束并提示或者未参与,更新本地数据"}, 2);
                updateLocalData(jsonNet, jsonRankRewardNet, jsonCreateSetNet, jsonAccumulateRewardNet, true);
            } else {
                Logger2.log("活动配置 珍珠收集", new Object[]{"本地活动已结束但未进行提示,不处理更新"}, 2);
            }
        } else {
            Logger2.log("活动配置 珍珠收集", new Object[]{"本地活动未结束,不处理"}, 2);
        }
    }

    /**
     * Returns null until GuideUtils.isUnlocked(40) passes, even if settings are loaded. Every
     * static helper that goes through here treats a locked guide the same as having no event.
     */
    public static ActivePearlData getActiveData() {
        if (!GuideUtils.isUnlocked(40)) {
            return null;
        }
        return getInstance().activeData;
    }

    private static ActivePearlM getInstance() {
        return instance == null ? instance = new ActivePearlM() : instance;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    /**
     * The event is valid only when start <= now < end and the start hint has been shown. For
     * example, with start 100, end 200 and now 200, it returns false.
     */
    public static boolean isActiveValid() {
        ActivePearlData data = getActiveData();
        long nowTime = TimeUtil.now();
        if (data == null || data.getActiveEndTime() <= nowTime || data.getActiveStartTime() > nowTime) {
            return false;
        }
        if (!data.isStartHinted()) {
            return false;
        }
        return true;
    }

    /**
     * For example, (null, "") gives true, ("a", "a") gives true, ("a", null) gives false, and
     * (null, "a") gives false because a null old value only matches an empty new one.
     */
    private boolean isEmptySame(String oldStr, String newStr) {
        if ((oldStr == null || oldStr.isEmpty()) && (newStr == null || newStr.isEmpty())) {
            return true;
        }
        if (oldStr != null) {
            return oldStr.equals(newStr);
        }
        return false;
    }

    /**
     * Only champion levels and main levels count for this event.
     */
    public static boolean isValidLevel(Level level) {
        if (level.isChampionLevel()) {
            return true;
        }
        if (level.isMainLevel()) {
            return true;
        }
        return false;
    }

    /**
     * Claimable only when all of these hold: the mail's event id matches, server time is synced,
     * the stored last rank maps to a reward, the event has ended (end < now), and the rank reward
     * has not yet been claimed.
     */
    public static boolean mailFuncIsClaimable(int activeId) {
        ActivePearlData data = getActiveData();
        if (data == null || data.getActiveId() != activeId ||
                !TimeUtil.isServerTimeSynced()) {
            return false;
        }
        IntPref lastRank = data.sdLastRank();
        RankChallengeReward cfg = data.getRewardOfRank(lastRank.get(lastRank.defaultValue));
        long nowTime = TimeUtil.now();
        if (cfg == null || data.getActiveEndTime() >= nowTime) {
            return false;
        }
        Logger2.log("活动配置 珍珠收集", new Object[]{"活动是否已提示结束:" + data.isEndHinted()}, 2);
        Logger2.log("活动配置 珍珠收集", new Object[]{"活动邮件奖励是否可领取:" + (!data.sdIsClaimedRank().get(
                false))}, 2);
        return !data.sdIsClaimedRank().get(false);
    }

    /**
     * Repeats the checks from mailFuncIsClaimable and returns silently if any of them fails.
     */
    public static void mailFuncReward(int activeId, Vector2 point, Stage at, final DialogMail dialogMail) {
        final ActivePearlData data = getActiveData();
        if (data == null || data.getActiveId() != activeId ||
                !TimeUtil.isServerTimeSynced()) {
            return;
        }
        IntPref lastRank = data.sdLastRank();
        final RankChallengeReward reward = data.getRewardOfRank(lastRank.get(lastRank.defaultValue));
        long nowTime = TimeUtil.now();
        if (reward == null || data.getActiveEndTime() >= nowTime ||
                data.sdIsClaimedRank().get(false)) {
            return;
        }
        // The claimed flag is saved before the claim request starts, so a repeated call stops at
        // the check above.
        data.sdIsClaimedRank().put(true).flush();

        MailSender.claimReward(at, "ActivePearlMail", StringUtil.concat(
                "activePearlRankReward_Mail|id:", data.getActiveId(),
                "|rank:", data.sdLastRank().get(data.sdLastRank().defaultValue),
                "|").append(reward.getLogDataString()).toString(), reward, new CallBackObj<Integer>() {
            @Override
            public void call(Integer multiply) {
                dialogMail.showMail();
                data.getActiveId();
                int rewardId = reward.rewardId;
                // The callback reopens the mail dialog and records the reward multiplied by the
                // multiplier it receives.
                ActorUtils.recordRewards(reward.multReward(multiply));
            }
        });
    }

    /**
     * Creates the rank mail only once, guarded by sdIsSendClaimMail. The mail is timestamped at
     * the event end time. When the rank has a reward, the content shows the rank, the rewards are
     * attached, and the event id is encoded as the mail's function parameter, which
     * MailFuncHandlerActivePearlCollect reads back. Otherwise the no-reward text is used with
     * ArrayUtil.emptyOf(10) as the rewards.
     */
    private void rankRewardMailCreate(ActivePearlData activeData) {
        if (activeData.sdIsSendClaimMail().get(false)) {
            return;
        }
        IntPref lastRank = activeData.sdLastRank();
        int rank = lastRank.get(lastRank.defaultValue);
        ChallengeReward rewardConfig = activeData.getRewardOfRank(rank);

        MailData mail = MailM.createLocalMail(activeData.getActiveEndTime(), R.strings.mail_activePearlRank_title);
        if (rewardConfig != null) {
            mail.content = String.format(Locale.ENGLISH,
                    R.strings.mail_activePearlRank_reward_content, rank);
            mail.setRewardsSaveStr(rewardConfig.rewards);
            mail.appendData = MailFuncType.ActivePearlCollectRankReward.paramsEncode(new Object[]{activeData.getActiveId()});
        } else {
            mail.content = String.format(Locale.ENGLISH,
                    R.strings.mail_activePearlRank_no_reward_content, rank);
            mail.setRewardsSaveStr(ArrayUtil.emptyOf(10));
        }
        MailM.mailDataSave(mail);
        // The sent flag is written only after the mail is saved.
        activeData.sdIsSendClaimMail().put(true).flush();
    }

    /**
     * Does nothing when getActiveData returns null, including while the guide is still locked.
     */
    public static void targetAppend(int count) {
        ActivePearlData data = getActiveData();
        if (data != null) {
            data.collectAdd(count);
            showAddPearlCountAtWorldScreen += count;
        }
    }

    /**
     * Creating a new event forces a fresh save load whatever the caller passed. A true flag
     * discards progress; a false flag keeps the loaded progress and only reparses the settings.
     * The local slots are overwritten with the given strings whether or not parsing succeeds. On
     * failure activeData becomes null, and the flag is still set.
     */
    private void updateLocalData(String jsonConfig, String jsonRankReward,
                                 String jsonCreateSet, String jsonAccumulateReward,
                                 boolean isNeedNewLoadSaveData) {
        if (activeData == null) {
            activeData = new ActivePearlData();
            isNeedNewLoadSaveData = true;
        }
        boolean isActiveInited = activeData.initParseBy(jsonConfig, jsonRankReward);
        if (isNeedNewLoadSaveData) {
            activeData.loadLocalSave();
        }
        activeData.parseCreateSet(jsonCreateSet);
        activeData.parseAccumulateReward(jsonAccumulateReward);

        saveData.sdLocalData().put(jsonConfig);
        saveData.sdLocalCreateSet().put(jsonCreateSet);
        saveData.sdLocalAccumulateReward().put(jsonAccumulateReward);
        saveData.sdLocalRankReward().put(jsonRankReward).flush();

        if (!isActiveInited) {
            Logger2.log("活动配置 珍珠收集", new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else
            Logger2.log("活动配置 珍珠收集", new Object[]{"本地配置已更新! " + activeData}, 2);
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateLocalNetConfig() {
        getInstance().checkNetUpdateToLocal();
    }

    public static void updateNetConfig(Map<String, String> data) {
        getInstance()._updateNetConfig(data);
    }

    /**
     * Runs only when the data is non-null, server time is synced, the event has ended (end <=
     * now), at least one pearl was collected, and no mail has been sent yet. A rank counts as
     * final only if it was fetched after the end time. For example, with end 1000, a rank stored
     * at 990 does not create the mail, but a request sent at 1005 stores 1005 and the callback
     * creates it. If the mail is created directly, the network request still runs, and the
     * callback's create call then returns early.
     */
    public void _checkActiveRankMailCreated(final ActivePearlData activeData) {
        if (activeData == null) {
            return;
        }
        if (!TimeUtil.isServerTimeSynced()) {
            return;
        }

        final long nowTime = TimeUtil.now();
        if (activeData.getActiveEndTime() > nowTime) {
            return;
        }
        IntPref count = activeData.sdCount();
        if (count.get(count.defaultValue) < 1) {
            return;
        }
        if (activeData.sdIsSendClaimMail().get(false)) {
            return;
        }
        if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
            rankRewardMailCreate(activeData);
        }
        if (!isCheckRankNetLoading) {
            isCheckRankNetLoading = true;
            updateSelfRank(activeData, new CallBack() {
                @Override
                public void call() {
                    // The loading flag is cleared in this callback, or in updateSelfRank when no result arrives.
                    isCheckRankNetLoading = false;
                    if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
                        rankRewardMailCreate(activeData);
                    }
                }
            });
        }
    }

    /**
     * Skips the request entirely, with no callback, when fewer than one pearl was collected.
     */
    public void updateSelfRank(final ActivePearlData activeData, final CallBack callback) {
        IntPref count = activeData.sdCount();
        if (count.get(count.defaultValue) < 1) {
            return;
        }
        // The stored update time is the moment the request was sent, not when the answer arrived.
        // That is what the end-time comparison in _checkActiveRankMailCreated tests against.
        final long SENDTIME = TimeUtil.now();
        NetsUtil.updateSelfRank(activeData.getActiveId(), new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult result) {
                if (result != null) {
                    // A rank of zero or below is not stored, but the callback still runs.
                    if (result.getRank() > 0) {
                        activeData.sdLastRank().put(result.getRank()).flush();
                        activeData.sdLastRankUpdateTime().put(SENDTIME).flush();
                    }
                    Logger2.log("活动配置 珍珠收集", new Object[]{"更新玩家排行:" + result.getRank()}, 2);
                    if (callback != null) {
                        callback.call();
                    }
                } else {
                    isCheckRankNetLoading = false;
                }
            }
        });
    }
}
