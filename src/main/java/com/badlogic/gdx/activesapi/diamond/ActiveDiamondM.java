/*
 * Runs a diamond-collection event through one lazily created singleton. Each of five config
 * strings is kept twice: a net copy, written when server config arrives, and a local copy, from
 * which the live ActiveDiamondData is parsed. _initLocalData builds the data from the local copy,
 * then checkNetUpdateToLocal decides whether the net copy replaces it: at once when the event id
 * matches, otherwise only after the old event has ended and no end hint is pending. After the
 * event ends, the player's rank is refreshed and one local mail is created, whose claim goes
 * through mailFuncIsClaimable and mailFuncReward.
 */
package com.badlogic.gdx.activesapi.diamond;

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
import unnamed.ArrayUtil;
import unnamed.ActorUtils;
import com.badlogic.gdx.mail.func.MailFuncType;
import com.badlogic.gdx.apis.CallBackObj;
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

/**
 *
 * 收集钻石活动API
 */

public class ActiveDiamondM {
    public static final String ICON = "images/ui/actives/gem/icon-baoshixianshi.png";
    public static final String TYPE_NAME = "GEMCLT";
    private static ActiveDiamondM instance;
    public static boolean isTargetGetValid = false;
    /**
     * Increased by targetAppend by each added count; nothing in this class resets it.
     */
    public static int showAddDiamondCountAtWorldScreen = 0;//用于展示的新增钻石数量
    public static int targetAddCount = 0;

    /**
     * Holds both the net and the local copies of the five config strings.
     */
    ActiveDiamondSave saveData = new ActiveDiamondSave();
    /**
     * Null when there is no local config or parsing failed; outside callers reach it only through
     * getActiveData.
     */
    ActiveDiamondData activeData;//当前活动数据
    /**
     * Set true once a net-versus-local comparison reaches a final result, so later calls skip it;
     * only _updateNetConfig sets it back to false.
     */
    private boolean isNotNeedCheckNetUpdateToLocal = false;//是否不需要检测更新到本地
    /**
     * Keeps _checkActiveRankMailCreated from starting a second rank request while one is still
     * pending.
     */
    boolean isCheckRankNetLoading = false;//当前是否正在向服务器检测排行是否发放邮件


    private ActiveDiamondM() {
    }

    private void _initLocalData() {
        Logger2.log("活动配置 钻石收集", new Object[]{"本地配置初始化.."}, 2);
        String localData = saveData.sdLocalData().get("");
        String localRankReward = saveData.sdLocalRankReward().get("");
        // The main config and the rank reward are required; the other three parts are optional and
        // may parse from empty strings.
        if (UiUtils.isEmpty(localData) || UiUtils.isEmpty(localRankReward)) {
            Logger2.log("活动配置 钻石收集", new Object[]{",无本地配置数据"}, 2);
            // With no local config, a stored net config can still become the local one here.
            checkNetUpdateToLocal();
        } else {
            activeData = new ActiveDiamondData();
            // On a parse failure activeData stays null and the net check is skipped for this call.
            if (!activeData.initParseBy(localData, localRankReward)) {
                activeData = null;
                Logger2.log("活动配置 钻石收集", new Object[]{",初始化本地数据失败！"}, 2);
                return;
            }
            activeData.loadLocalSave();//存档数据加载
            String localCountReward = saveData.sdLocalCountReward().get("");
            activeData.parseCountReward(localCountReward);//钻石收集奖励
            String localCreateConfig = saveData.sdLocalCreateSet().get("");
            activeData.parseCreateSet(localCreateConfig);//钻石配置
            String localAccumulateReward = saveData.sdLocalAccumulateReward().get("");
            activeData.parseAccumulateReward(localAccumulateReward);//初始化累计奖励

            Logger2.log("活动配置 钻石收集", new Object[]{",初始化本地数据" + activeData}, 2);
            checkNetUpdateToLocal();
        }
    }


    /**
     * 是否需要更新本地数据 为网络数据
     */
    private void checkNetUpdateToLocal() {
        // Skipped until _updateNetConfig stores new config, so repeated calls cost nothing after a
        // decision.
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log("活动配置 钻石收集", new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过|当前活动数据:" + activeData}, 2);
            return;
        }
        Logger2.log("活动配置 钻石收集", new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        String netData = saveData.sdNetData().get("");
        String netRankReward = saveData.sdNetRankReward().get("");
        String netCountReward = saveData.sdNetCountReward().get("");
        // The optional parts become empty strings, so they are compared, parsed and stored as ""
        // rather than null.
        if (netCountReward == null) {
            netCountReward = "";
        }
        String netCreateSet = saveData.sdNetCreateSet().get("");
        if (netCreateSet == null) {
            netCreateSet = "";
        }
        String netAccumulate = saveData.sdNetAccumulateReward().get("");
        if (netAccumulate == null) {
            netAccumulate = "";
        }
        // Without both required net parts there is nothing to apply, so checking stops until new
        // config arrives.
        if (UiUtils.isEmpty(netData) || UiUtils.isEmpty(netRankReward)) {
            Logger2.log("活动配置 钻石收集", new Object[]{"网络配置为空,跳过检测处理"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
        } else if (activeData == null) {
            Logger2.log("活动配置 钻石收集", new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
            updateLocalData(netData, netRankReward, netCountReward, netCreateSet, netAccumulate, true);
        } else {
            String localData = saveData.sdLocalData().get("");
            String localRankReward = saveData.sdLocalRankReward().get("");
            String localCreateSet = saveData.sdLocalCreateSet().get("");
            String localCountReward = saveData.sdLocalCountReward().get("");
            String localAccumulate = saveData.sdLocalAccumulateReward().get("");
            // isEmptySame treats null and "" as equal, so an absent optional part on one side and
            // an empty one on the other count as unchanged.
            boolean isEmptyAccord = isEmptySame(localCreateSet, netCreateSet);
            boolean isEmptyAccord2 = isEmptySame(localCountReward, netCountReward);
            boolean isEmptyAccord3 = isEmptySame(localAccumulate, netAccumulate);
            if (netData.equals(localData) && netRankReward.equals(localRankReward) && isEmptyAccord && isEmptyAccord2 && isEmptyAccord3) {
                Logger2.log("活动配置 钻石收集", new Object[]{"网络与本地配置一致."}, 2);
                isNotNeedCheckNetUpdateToLocal = true;
            } else {
                // Same id means the same event: isChangeActive is false, so the existing object is
                // re-parsed without reloading its saved progress.
                int netId = ActiveDiamondData.getActiveIdOfConfig(netData);
                if (netId == activeData.getActiveId()) {//id一致 就需要直接替换
                    Logger2.log("活动配置 钻石收集", new Object[]{"网络本地ID一致,更新本地配置"}, 2);
                    updateLocalData(netData, netRankReward, netCountReward, netCreateSet, netAccumulate, false);
                } else if (!TimeUtil.isServerTimeSynced()) {
                    Logger2.log("活动配置 钻石收集", new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
                } else {
                    long now = TimeUtil.now();
                    // Example: end time 1000, now 1200 and no end hint pending, so the old save
                    // data is cleared and the new event loaded; with now 900 the old event is kept
                    // and the flag stays false.
                    if (activeData.getActiveEndTime() < now) {//检测是否已经提示结束
                        if (activeData.isNeedShowEndHint(now)) {//检测是否都已经提示了
                            Logger2.log("活动配置 钻石收集", new Object[]{"本地活动已结束但未进行提示,不处理更新"}, 2);
                        } else {
                            activeData.clearCurrentSaveData();
                            Logger2.log("活动配置 钻石收集", new Object[]{"本地活动已结束并提示或者未参与,更新本地数据"}, 2);
                            updateLocalData(netData, netRankReward, netCountReward, netCreateSet, netAccumulate, true);
                        }
                    } else {
                        Logger2.log("活动配置 钻石收集", new Object[]{"本地活动未结束,不处理"}, 2);
                    }
                }
            }
        }
    }

    private boolean isEmptySame(String local, String netV) {
        // Examples: (null, "") gives true, ("a", "a") true, (null, "a") false, ("", "a") false
        // through equals.
        if ((local == null || local.isEmpty()) && (netV == null || netV.isEmpty())) {
            return true;
        }
        if (local != null) {
            return local.equals(netV);
        }
        return false;
    }

    private void _updateNetConfig(Map<String, String> config) {
        // These keys match the SKeys in ActiveDiamondSave.
        String netData = config.get("DMDCSET");
        String netRankReward = config.get("DMDCRKR");
        String netCountReward = config.get("DMDCCTR");
        if (netCountReward == null) {
            netCountReward = "";
        }
        String netCreateSet = config.get("DMDCCTS");
        if (netCreateSet == null) {
            netCreateSet = "";
        }
        String netAccumulate = config.get("DMDACURD");
        if (netAccumulate == null) {
            netAccumulate = "";
        }
        if (UiUtils.isEmpty(netData) || UiUtils.isEmpty(netRankReward)) {
            Logger2.log("活动配置 钻石收集", new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
        } else {
            // Cleared before the write so that the checkNetUpdateToLocal call below compares
            // against the fresh net copy.
            isNotNeedCheckNetUpdateToLocal = false;
            saveData.sdNetData().put(netData);
            saveData.sdNetCreateSet().put(netCreateSet);
            saveData.sdNetCountReward().put(netCountReward);
            saveData.sdNetAccumulateReward().put(netAccumulate);
            // Only the last put is followed by commit().
            saveData.sdNetRankReward().put(netRankReward).commit();
            ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
            Logger2.log("活动配置 钻石收集", new Object[]{"更新网络配置{" + netData + ",rR:" + netRankReward + ",cR:" + netCountReward + ",aR:" + netAccumulate + "}"}, 2);
            checkNetUpdateToLocal();
        }
    }

    public static ActiveDiamondData getActiveData() {
        // While this guide check fails, every caller sees no event, even if data is loaded.
        if (!GuideUtils.isUnlocked(40))
            return null;
        return getInstance().activeData;
    }

    private static ActiveDiamondM getInstance() {
        // Not synchronized; the first call from any entry point creates the instance.
        if (instance == null) {
            instance = new ActiveDiamondM();
        }
        return instance;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isActiveValid() {
        ActiveDiamondData activeData = getActiveData();
        long now = TimeUtil.now();
        // Start is inclusive and end exclusive: with start 100 and end 200, now 100 is valid and
        // now 200 is not; the start hint must also have been shown.
        return activeData != null && activeData.getActiveEndTime() > now && activeData.getActiveStartTime() <= now && activeData.isStartHinted();
    }

    /**
     * 是否是有效关卡
     */
    public static boolean isValidLevel(Level levelData) {
        // Only champion and main levels count; levelData must not be null.
        if (levelData.isChampionLevel()) {
            return true;
        }
        if (levelData.isMainLevel()) {//是否为主线关卡
            return true;
        }
        return false;
    }

    public static boolean mailFuncIsClaimable(int activeId) {
        final ActiveDiamondData activeData = getActiveData();
        // A mail for another event id, or a call before server time is synced, is never claimable.
        if (activeData == null || activeData.getActiveId() != activeId || !TimeUtil.isServerTimeSynced())
            return false;
        IntPref lastRank = activeData.sdLastRank();
        // Uses the last stored rank, or the pref's default when none was stored; a rank with no
        // reward tier gives null and so false.
        RankChallengeReward rankConfig = activeData.getRewardOfRank(lastRank.get(lastRank.defaultValue));
        long now = TimeUtil.now();
        if (rankConfig != null && activeData.getActiveEndTime() < now) {
            Logger2.log("活动配置 钻石收集", new Object[]{"活动是否已提示结束:" + activeData.isEndHinted()}, 2);
            Logger2.log("活动配置 钻石收集", new Object[]{"活动邮件奖励是否可领取:" + !activeData.sdIsClaimedRank().get(false)}, 2);
            return !activeData.sdIsClaimedRank().get(false);
        } else {
            return false;
        }
    }

    public static void mailFuncReward(int funcActiveId, Vector2 pos, Stage showTo, DialogMail dialogMail) {
        final ActiveDiamondData activeData = getActiveData();
        // Repeats every check of mailFuncIsClaimable, so a reward is handed out only when that
        // would return true.
        if (activeData != null && activeData.getActiveId() == funcActiveId && TimeUtil.isServerTimeSynced()) {
            IntPref lastRank = activeData.sdLastRank();
            final RankChallengeReward rankConfig = activeData.getRewardOfRank(lastRank.get(lastRank.defaultValue));
            long now = TimeUtil.now();
            if (rankConfig != null && activeData.getActiveEndTime() < now && !activeData.sdIsClaimedRank().get(false)) {
                // Claimed is stored and committed before the claim dialog opens, so a second tap
                // finds the flag set even before the callback runs.
                activeData.sdIsClaimedRank().put(true).commit();
                IntPref rankPref = activeData.sdLastRank();
                MailSender.claimReward(showTo, "ActiveDiamondMail", "activeDiamondRankReward_Mail" + "|id:" + activeData.getActiveId() + "|rank:" + rankPref.get(rankPref.defaultValue) + "|" + rankConfig.getLogDataString(), rankConfig, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer multiIndex) {
                        // Reopens the mail dialog once the claim dialog reports the chosen
                        // multiplier index.
                        dialogMail.showMail();
                        // The claim dialog has handed the rewards out; they are recorded here,
                        // scaled by the chosen multiplier index.
                        ActorUtils.recordRewards(rankConfig.multReward(multiIndex));
                    }
                });
            }
        }
    }


    /**
     * 邮件奖励
     */
    private void rankRewardMailCreate(ActiveDiamondData activeData) {
        // Guarded by sdIsSendClaimMail, so each event produces at most one rank mail.
        if (activeData.sdIsSendClaimMail().get(false)) {
            return;
        }
        IntPref lastRank = activeData.sdLastRank();
        int rank = lastRank.get(lastRank.defaultValue);
        ChallengeReward config = activeData.getRewardOfRank(rank);
        // The event end time is passed along with the title.
        MailData mData = MailM.createLocalMail(activeData.getActiveEndTime(), R.strings.mail_activeDiamondRank_title);
        if (config != null) {
            // Locale.ENGLISH keeps the rank's number format the same on every device.
            mData.content = String.format(Locale.ENGLISH, R.strings.mail_activeDiamondRank_reward_content, rank);
            mData.setRewardsSaveStr(config.rewards);
            // Stores the event id, which the mail handler reads back as getFuncParams()[0] and
            // passes to mailFuncReward.
            mData.appendData = MailFuncType.ActiveDiamondCollectRankReward.paramsEncode(new Object[]{activeData.getActiveId()});
        } else {
            mData.content = String.format(Locale.ENGLISH, R.strings.mail_activeDiamondRank_no_reward_content, rank);
            // A rank with no reward tier gets the no-reward text and no func data, so the mail
            // never reaches mailFuncReward.
            mData.setRewardsSaveStr(ArrayUtil.rewardSaveStr(10));
        }
        MailM.mailDataSave(mData);
        // Set only after the mail is saved, so a failure before this point lets a later check
        // retry.
        activeData.sdIsSendClaimMail().put(true).commit();
    }

    public static void targetAppend(int addCount) {
        // Ignored when there is no loaded event or the guide check fails; the event time window is
        // not checked here.
        ActiveDiamondData activeData = getActiveData();
        if (activeData != null) {
            activeData.collectAdd(addCount);
            showAddDiamondCountAtWorldScreen += addCount;
        }
    }

    private void updateLocalData(String netData, String netRankReward, String netCountReward, String netCreateSet, String netAccumulateReward, boolean isChangeActive) {
        // With no existing object the save is always loaded, whatever the caller passed.
        if (activeData == null) {
            activeData = new ActiveDiamondData();
            isChangeActive = true;
        }
        boolean isSuc = activeData.initParseBy(netData, netRankReward);
        if (isChangeActive) {
            activeData.loadLocalSave();
        }
        activeData.parseCountReward(netCountReward);
        activeData.parseCreateSet(netCreateSet);
        activeData.parseAccumulateReward(netAccumulateReward);
        // The local copy is written before the parse result is checked, so a config that fails to
        // parse is still stored and activeData becomes null.
        saveData.sdLocalData().put(netData);
        saveData.sdLocalCreateSet().put(netCreateSet);
        saveData.sdLocalCountReward().put(netCountReward);
        saveData.sdLocalAccumulateReward().put(netAccumulateReward);
        saveData.sdLocalRankReward().put(netRankReward).commit();
        if (!isSuc) {
            Logger2.log("活动配置 钻石收集", new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else {
            Logger2.log("活动配置 钻石收集", new Object[]{"本地配置已更新! " + activeData}, 2);
        }
        // Set in both outcomes, so no further comparison runs until new net config arrives.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateLocalNetConfig() {
        getInstance().checkNetUpdateToLocal();
    }

    public static void updateNetConfig(Map<String, String> config) {
        getInstance()._updateNetConfig(config);
    }

    public static void checkActiveRankMailCreated(ActiveDiamondData activeData) {
        getInstance()._checkActiveRankMailCreated(activeData);
    }

    public void _checkActiveRankMailCreated(final ActiveDiamondData activeData) {
        // Nothing happens before server time is synced, since the end-time test depends on it.
        if (activeData == null || !TimeUtil.isServerTimeSynced()) {
            return;
        }
        long now = TimeUtil.now();
        if (activeData.getActiveEndTime() > now) {
            return;
        }
        IntPref count = activeData.sdCount();
        // Only players who collected at least one diamond and have not been sent the mail qualify.
        if (count.get(count.defaultValue) >= 1 && !activeData.sdIsSendClaimMail().get(false)) {
            // A rank counts as final only if it was stored after the end time: with end 1000 and
            // last update 950 the mail waits for the refresh below; a refresh sent at 1200 stores
            // 1200, which is above 1000, and the mail is created.
            if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
                rankRewardMailCreate(activeData);
            }
            if (!isCheckRankNetLoading) {
                isCheckRankNetLoading = true;
                updateSelfRank(activeData, new CallBack() {
                    @Override
                    public void call() {
                        // The loading flag is cleared here, in the success callback, and in updateSelfRank on a null result.
                        isCheckRankNetLoading = false;
                        if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
                            rankRewardMailCreate(activeData);
                        }
                    }
                });
            }
        }
    }

    public void updateSelfRank(final ActiveDiamondData activeData, final CallBack callbackOnOk) {
        IntPref count = activeData.sdCount();
        // Returns without calling back when nothing was collected.
        if (count.get(count.defaultValue) < 1)
            return;
        // Taken before the request, so the stored update time is when the request was sent, not
        // when the reply came.
        final long SENDTIME = TimeUtil.now();
        NetsUtil.updateSelfRank(activeData.getActiveId(), new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult scoreResult) {
                if (scoreResult != null) {
                    // A rank of 0 or less is not stored, yet the callback still runs.
                    if (scoreResult.getRank() > 0) {
                        activeData.sdLastRank().put(scoreResult.getRank()).commit();
                        activeData.sdLastRankUpdateTime().put(SENDTIME).commit();
                    }
                    Logger2.log("活动配置 钻石收集", new Object[]{"更新玩家排行:" + scoreResult.getRank()}, 2);
                    if (callbackOnOk != null)
                        callbackOnOk.call();
                } else {
                    // On a null result the flag is cleared so the next check retries; the callback
                    // is not called.
                    isCheckRankNetLoading = false;
                }
            }
        });
    }

}
