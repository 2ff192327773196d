/*
 * Runs a time-limited medal competition: it stores the configuration received from the network,
 * applies it to the live ActiveMedalData, rates level attempts with medals and turns the final
 * rank into a reward mail. updateNetConfig saves a "net" copy of three config strings.
 * checkNetUpdateToLocal copies them into the "local" copy and the live data in only three cases:
 * no data is loaded, the IDs match, or the old competition has ended and its end hint has been
 * shown. initLocalData rebuilds the live data from the local copy and then runs the same check.
 * After the end time, checkActiveRankMailCreated fetches the rank and creates one local mail,
 * which mailFuncIsClaimable and mailFuncReward then let the player claim. All state sits in a
 * singleton created on first use.
 */
package com.badlogic.gdx.activesapi.medal;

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
import unnamed.CommonUtils;
import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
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

public class ActiveMedalM {

    public static final String TYPE_NAME = "MEDAL";
    /**
     * Medal levels from none up to gold. getIconByMedal draws NONE and OTHER with the same plain
     * icon.
     */
    public static final int MEDAL_NONE = 0;
    public static final int MEDAL_OTHER = 1;
    public static final int MEDAL_BRONZE = 2;
    public static final int MEDAL_SILVER = 3;
    public static final int MEDAL_GOLD = 4;
    public static final String ICON = "images/ui/actives/medal/pai-icon-dan.png";
    public static final String MEDAL_ICON_Other = "images/ui/actives/medal/pai-icon-tong4.png";
    public static final String MEDAL_ICON_Bronze = "images/ui/actives/medal/pai-icon-tong3.png";
    public static final String MEDAL_ICON_Silver = "images/ui/actives/medal/pai-icon-yin2.png";
    public static final String MEDAL_ICON_Gold = "images/ui/actives/medal/pai-icon-jin.png";

    /**
     * Points for an attempt, looked up by enter count in getEnterCountPoint.
     */
    public static final int POINT_Other = 30;
    public static final int POINT_Bronze = 50;
    public static final int POINT_Silver = 70;
    public static final int POINT_Gold = 100;
    private static ActiveMedalM instance;
    ActiveMedalData activeData;
    ActiveMedalSave saveData = new ActiveMedalSave();
    /**
     * True while a rank request started by _checkActiveRankMailCreated is open. Its callback
     * clears it, and so does updateSelfRank when the result is null.
     */
    boolean isCheckRankNetLoading;
    /**
     * While true, checkNetUpdateToLocal returns at once. It is set once a check reaches a final
     * outcome and cleared whenever new network config is stored.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;

    private ActiveMedalM() {
    }

    public static Image getIconByMedal(int medal) {
        switch (medal) {
            case MEDAL_BRONZE:
                return UIUtils.getImage(MEDAL_ICON_Bronze);
            case MEDAL_SILVER:
                return UIUtils.getImage(MEDAL_ICON_Silver);
            case MEDAL_GOLD:
                return UIUtils.getImage(MEDAL_ICON_Gold);
            default:
                return UIUtils.getImage(MEDAL_ICON_Other);
        }
    }

    /**
     * Enter count 0 or less gives 100 points, 1 gives 70, 2 gives 50, and 3 or more gives 30.
     */
    public static int getEnterCountPoint(int enterCount) {
        if (enterCount < 1) {
            return POINT_Gold;
        } else if (enterCount < 2) {
            return POINT_Silver;
        } else if (enterCount < 3) {
            return POINT_Bronze;
        }
        return POINT_Other;
    }

    /**
     * Only three text tiers: counts of 2 and above share the "other" text, while the icon and
     * points split 2 from 3 and above.
     */
    public static String getEnterCountInfoTxt(int enterCount) {
        if (enterCount < 1) {
            return R.strings.medalGameStartGold;
        } else if (enterCount < 2) {
            return R.strings.medalGameStartSliver;
        } else {
            return R.strings.medalGameStartOther;
        }
    }

    public static Image getEnterCountIcon(int enterCount) {
        if (enterCount < 1) {
            return UIUtils.getImage(MEDAL_ICON_Gold);
        } else if (enterCount < 2) {
            return UIUtils.getImage(MEDAL_ICON_Silver);
        } else if (enterCount < 3) {
            return UIUtils.getImage(MEDAL_ICON_Bronze);
        }
        return UIUtils.getImage(MEDAL_ICON_Other);

    }

    public static void updateNetConfig(Map<String, String> map) {
        getInstance()._updateNetConfig(map);
    }

    public static void updateLocalNetConfig() {
        getInstance().checkNetUpdateToLocal();
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static int getLevelMedal(Level levelData) {
        return getInstance()._getLevelMedal(levelData);
    }

    /**
     * True only when all of these hold: the loaded data has this ID, server time is synced, the
     * stored last rank maps to a reward, the end time has passed, and the claimed flag is unset.
     * Any other case gives false.
     */
    public static boolean mailFuncIsClaimable(int activeId) {
        ActiveMedalData data = getActiveData();
        if (data == null || data.getActiveId() != activeId) return false;
        if (TimeUtil.isServerTimeSynced()) {
            IntPref rank = data.sdLastRank();
            RankChallengeReward reward = data.getRewardOfRank(rank.get(rank.defaultValue));
            long nowTime = TimeUtil.now();
            if (reward == null || data.getActiveEndTime() >= nowTime) {
                return false;
            }
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 活动是否已提示结束:" + data.isEndHinted()}, 2);
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 活动邮件奖励是否可领取:" + !data.sdIsClaimedRank().get(false)}, 2);
            return !data.sdIsClaimedRank().get(false);
        }
        return false;
    }

    /**
     * Uses the same gate as mailFuncIsClaimable. The claimed flag is set and flushed before
     * claimReward starts, so a repeated call finds it set and grants nothing.
     */
    public static void mailFuncReward(int activeId, Vector2 screenPos, Stage stage, final DialogMail dialogMail) {
        ActiveMedalData data = getActiveData();
        if (data == null || data.getActiveId() != activeId) return;
        if (TimeUtil.isServerTimeSynced()) {
            IntPref rank = data.sdLastRank();
            final RankChallengeReward reward = data.getRewardOfRank(rank.get(rank.defaultValue));
            long nowTime = TimeUtil.now();
            if (reward == null || data.getActiveEndTime() >= nowTime) {
                return;
            }
            if (!data.sdIsClaimedRank().get(false)) {
                data.sdIsClaimedRank().set(true).flush();
                MailSender.claimReward(stage,
                        "ActiveMedalMail",
                        "activeMedalRankReward_Mail|id:" + data.getActiveId()
                                + "|rank:" + data.sdLastRank().get(data.sdLastRank().defaultValue) + "|" + reward.getLogDataString(),
                        reward,
                        new CallBackObj<Integer>() {
                            // After the claim, reopens the mail dialog and records the rewards
                            // scaled by the multiplier that claimReward returns.
                            @Override
                            public void call(Integer multiply) {
                                dialogMail.showMail();
                                data.getActiveId();
                                IntPref lastRank = data.sdLastRank();
                                lastRank.get(lastRank.defaultValue);
                                ActorUtils.recordRewards(reward.multReward(multiply));
                            }
                        });
            }
        }
    }

    public static void checkActiveRankMailCreated(ActiveMedalData activeData) {
        getInstance()._checkActiveRankMailCreated(activeData);
    }

    /**
     * Returns null until GuideUtils.isUnlocked(40) holds, so every static entry point that goes
     * through here sees no competition before then.
     */
    public static ActiveMedalData getActiveData() {
        return GuideUtils.isUnlocked(40) ? getInstance().activeData : null;
    }

    /**
     * Created lazily on first use, without any locking.
     */
    private static ActiveMedalM getInstance() {
        if (instance == null) {
            instance = new ActiveMedalM();
        }
        return instance;
    }

    /**
     * True only inside the start–end window, both ends inclusive, after the start hint has been
     * shown.
     */
    public static boolean isActiveMedalValid() {
        ActiveMedalData data = getActiveData();
        long nowTime = TimeUtil.now();
        return data != null && data.getActiveEndTime() >= nowTime && data.getActiveStartTime() <= nowTime && data.isStartHinted();
    }

    public static boolean isValidLevel(Level levelData) {
        if (levelData.isChampionLevel()) {
            return true;
        }
        else if (levelData.isMainLevel()) {
            return true;
        }
        return false;
    }

    /**
     * Levels already passed in a challenge, or with any stars, earn no medal, and so does any time
     * outside the active window (start after now, or end at or before now). Otherwise the enter
     * count decides: 0 or 1 gives gold, 2 silver, 3 bronze, 4 or more other. Example: count 3
     * fails "> 3", passes "> 1", is not 2, so it gives bronze.
     */
    private int _getLevelMedal(Level levelData) {
        if (levelData.isPassChall()) return MEDAL_NONE;
        if (levelData.getStar() > 0) {
            return MEDAL_NONE;
        }
        long nowTime = TimeUtil.now();
        if (activeData == null || activeData.getActiveStartTime() > nowTime
                || activeData.getActiveEndTime() <= nowTime) {
            return MEDAL_NONE;
        }
        int leCount = activeData.sdLevelEnterCount().get(levelData.getLevelStrKey());
        if (leCount > 3) return MEDAL_OTHER;
        if (leCount > 1) {
            if (leCount == 2) {
                return MEDAL_SILVER;
            }
            return MEDAL_BRONZE;
        }
        return MEDAL_GOLD;
    }

    /**
     * All three strings must be non-empty. If any one is missing, the whole update is skipped and
     * the stored net copy is kept. On success the check flag is cleared so the comparison runs
     * again. The three strings are stored with a single flush after the last set, and the update
     * time is recorded.
     */
    private void _updateNetConfig(Map<String, String> data) {
        String codeStartData = data.get("GJJSSET");
        String codeMailReward = data.get("GJJSJPR");
        String codeRankReward = data.get("GJJSPHR");

        if (UiUtils.isEmpty(codeStartData) ||
                UiUtils.isEmpty(codeMailReward) ||
                UiUtils.isEmpty(codeRankReward)
                ) {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 更新网络配置,无配置内容,跳过"}, 2);
        } else {
            isNotNeedCheckNetUpdateToLocal = false;
            saveData.sdNetData().set(codeStartData);
            saveData.sdNetMedalReward().set(codeMailReward);
            saveData.sdNetRankReward().set(codeRankReward).flush();
            ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
            Logger2.log("活动配置", new Object[]{CommonUtils.appendFourStrings(new StringBuilder("奖牌竞赛 更新网络配置{").append(codeStartData).append(","), codeMailReward, ",", codeRankReward, "}")}, 2);
            checkNetUpdateToLocal();
        }
    }

    /**
     * Compares the stored net copy with the local copy and the live data, then applies the net
     * copy, keeps the current one, or returns without deciding. In every case that returns without
     * setting the flag, a later call runs again.
     */
    private void checkNetUpdateToLocal() {
        String codeStartData;
        String codeMailReward;
        String codeRankReward;
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 检测本地配置是否需要更新为网络配置-->不需检测,跳过|当前活动数据:" + activeData}, 2);
            return;
        } else {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 检测本地配置是否需要更新为网络配置"}, 2);
        }
        codeStartData = saveData.sdNetData().get("");
        codeMailReward = saveData.sdNetMedalReward().get("");
        codeRankReward = saveData.sdNetRankReward().get("");

        // An empty net string means there is no usable network config, so checks stop until
        // updateNetConfig stores new strings.
        boolean networkLoadingFail = UiUtils.isEmpty(codeStartData) ||
                UiUtils.isEmpty(codeMailReward) ||
                UiUtils.isEmpty(codeRankReward);
        if (networkLoadingFail) {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 网络配置为空,跳过检测处理"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
        } else {
            // With nothing loaded, the net copy is applied as a new competition.
            if (activeData == null) {
                Logger2.log("活动配置", new Object[]{"奖牌竞赛 本地配置为空,更新网络配置到本地"}, 2);
                updateLocalData(codeStartData, codeMailReward, codeRankReward, true);
                return;
            }

            String localCodeStartData = saveData.sdLocalData().get("");
            String localCodeMailReward = saveData.sdLocalMedalReward().get("");
            String localCodeRankReward = saveData.sdLocalRankReward().get("");

            // Compared against the last applied strings, not against the parsed live object.
            boolean localEquNet =
                    codeStartData.equals(localCodeStartData)
                            && codeMailReward.equals(localCodeMailReward)
                            && codeRankReward.equals(localCodeRankReward);
            if (localEquNet) {
                Logger2.log("活动配置", new Object[]{"奖牌竞赛 网络与本地配置一致."}, 2);
                isNotNeedCheckNetUpdateToLocal = true;
            } else {

                // Same ID means the same competition with revised settings, so the config is
                // re-parsed without reloading saved progress (isLoadNewData is false).
                int netId = ActiveMedalData.getActiveIdOfConfig(codeStartData);
                if (netId == activeData.getActiveId()) {
                    Logger2.log("活动配置", new Object[]{"奖牌竞赛 网络本地ID一致,更新本地配置"}, 2);
                    updateLocalData(codeStartData, codeMailReward, codeRankReward, false);
                    return;
                }

                // A different ID needs a trusted clock to judge whether the old competition is
                // over. Returning here leaves the flag false, so the next call retries.
                if (!TimeUtil.isServerTimeSynced()) {
                    Logger2.log("活动配置", new Object[]{"奖牌竞赛 服务端时间未同步,跳过本次判断"}, 2);
                    return;
                }

                long nowTime = TimeUtil.now();
                if (activeData.getActiveEndTime() < nowTime) {

                    // The competition has ended but its end hint is still due, so the old data
                    // stays loaded until the player has seen the result.
                    if (activeData.isNeedShowEndHint(nowTime)) {
                        Logger2.log("活动配置", new Object[]{"奖牌竞赛 本地活动已结束但未进行提示,不处理更新"}, 2);
                        return;
                    }
                    // Wipes the old competition's saved progress before the new config replaces
                    // it.
                    activeData.clearCurrentSaveData();

                    Logger2.log("活动配置", new Object[]{"奖牌竞赛 本地活动已结束并提示或者未参与,更新本地数据"}, 2);
                    updateLocalData(codeStartData, codeMailReward, codeRankReward, true);
                } else {
                    // The flag stays false here, so each later call compares again until the old
                    // competition ends.
                    Logger2.log("活动配置", new Object[]{"奖牌竞赛 本地活动未结束,不处理"}, 2);
                }
            }
        }
    }

    /**
     * Parses into the existing ActiveMedalData or into a new one. A new object forces saved
     * progress to load, since it has none yet. The strings become the local copy even when parsing
     * fails; in that case the live data is dropped and becomes null.
     */
    private void updateLocalData(String configData, String medalRewardData, String rankRewardData, boolean isLoadNewData) {

        if (activeData == null) {
            activeData = new ActiveMedalData();
            isLoadNewData = true;
        }
        boolean activeConfigParseSuccess = activeData.initParseBy(configData, medalRewardData, rankRewardData);
        if (isLoadNewData) activeData.loadLocalSave();

        saveData.sdLocalData().set(configData);
        saveData.sdLocalMedalReward().set(medalRewardData);
        saveData.sdLocalRankReward().set(rankRewardData).flush();

        if (!activeConfigParseSuccess) {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛 本地配置已更新! " + activeData}, 2);
        }
        // Either outcome stops further checks until updateNetConfig stores new strings.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    /**
     * Startup path. If any local string is empty, it goes straight to the net check. If parsing
     * fails, the live data is null and the net check is not run. Otherwise saved progress loads
     * before the check, so a later clearCurrentSaveData acts on the real progress.
     */
    private void _initLocalData() {
        Logger2.log("活动配置", new Object[]{"奖牌竞赛 本地配置初始化.."}, 2);
        String codeStartData = saveData.sdLocalData().get("");
        String codeMailReward = saveData.sdLocalMedalReward().get("");
        String codeRankReward = saveData.sdLocalRankReward().get("");
        boolean notLocalData = UiUtils.isEmpty(codeStartData) ||
                UiUtils.isEmpty(codeMailReward) ||
                UiUtils.isEmpty(codeRankReward);
        if (!notLocalData) {
            activeData = new ActiveMedalData();
            boolean activeConfigParseSuccess = activeData.initParseBy(codeStartData, codeMailReward, codeRankReward);
            if (!activeConfigParseSuccess) {
                Logger2.log("活动配置", new Object[]{"奖牌竞赛,初始化本地数据失败！"}, 2);
                activeData = null;
            } else {
                activeData.loadLocalSave();
                Logger2.log("活动配置", new Object[]{"奖牌竞赛,初始化本地数据" + activeData}, 2);
                checkNetUpdateToLocal();
            }
        } else {
            Logger2.log("活动配置", new Object[]{"奖牌竞赛,无本地配置数据"}, 2);
            checkNetUpdateToLocal();
        }
    }

    /**
     * Proceeds only after the end time, with server time synced, at least 1 point and no mail sent
     * yet. A rank stored after the end time counts as final.
     */
    public void _checkActiveRankMailCreated(final ActiveMedalData activeData) {
        if (activeData == null) return;
        if (!TimeUtil.isServerTimeSynced()) return;
        long nowTime = TimeUtil.now();
        if (activeData.getActiveEndTime() > nowTime) return;

        IntPref sdPoint = activeData.sdPoint();
        if (sdPoint.get(sdPoint.defaultValue) < 1 || activeData.sdIsSendClaimMail().get(false)) return;


        // If the rank was stored after the end time, the mail is created right away. The refresh
        // below still runs, but its mail call then finds the sent flag set.
        if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
            rankRewardMailCreate(activeData);
        }

        // Prevents overlapping rank requests. The flag is cleared when the request returns.
        if (isCheckRankNetLoading) return;
        isCheckRankNetLoading = true;
        // After the refresh, creates the mail only if the new rank was requested after the end
        // time.
        updateSelfRank(activeData, new CallBack() {
            @Override
            public void call() {
                isCheckRankNetLoading = false;
                if (activeData.sdLastRankUpdateTime().get() > activeData.getActiveEndTime()) {
                    rankRewardMailCreate(activeData);
                }
            }
        });
    }

    /**
     * Sends nothing when points are below 1. The time is taken before the request, so the stored
     * update time is when the rank was asked for; callers compare it against the end time. A rank
     * is stored only when it is positive. The callback runs for any non-null result, while a null
     * result only clears the loading flag.
     */
    public void updateSelfRank(final ActiveMedalData activeData, final CallBack callback) {


        IntPref sdPoint = activeData.sdPoint();
        if (sdPoint.get(sdPoint.defaultValue) < 1) {
            return;
        }
        final long SENDTIME = TimeUtil.now();
        NetsUtil.updateSelfRank(activeData.getActiveId(), new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult scoreData) {
                if (scoreData != null) {
                    if (scoreData.getRank() > 0) {
                        activeData.sdLastRank().set(scoreData.getRank()).flush();
                        activeData.sdLastRankUpdateTime().set(SENDTIME).flush();
                    }
                    Logger2.log("活动配置", new Object[]{"奖牌竞赛 更新玩家排行:" + scoreData.getRank()}, 2);
                    if (callback != null) {
                        callback.call();
                    }
                } else {
                    isCheckRankNetLoading = false;
                }
            }
        });
    }

    /**
     * Creates at most one local mail, dated at the end time. If the rank has a reward, the mail
     * carries those rewards plus the competition ID encoded for ActiveMedalRankReward, which
     * mailFuncReward later handles. Otherwise it gets the no-reward text and
     * ArrayUtil.createRewards(10). The sent flag is flushed after the mail is added.
     */
    private void rankRewardMailCreate(ActiveMedalData activeData) {
        if (activeData.sdIsSendClaimMail().get(false)) return;
        IntPref sdLastRank = activeData.sdLastRank();
        int rankNum = sdLastRank.get(sdLastRank.defaultValue);
        ChallengeReward reward = activeData.getRewardOfRank(rankNum);
        MailData mail = MailM.createLocalMail(activeData.getActiveEndTime(), R.strings.mail_activeMedalRank_title);

        if (reward != null) {
            // Locale.ENGLISH keeps the rank number formatting the same on every device.
            mail.content = String.format(Locale.ENGLISH, R.strings.mail_activeMedalRank_reward_content, rankNum);
            mail.setRewardsSaveStr(reward.rewards);
            mail.appendData = MailFuncType.ActiveMedalRankReward.paramsEncode(new Object[]{activeData.getActiveId()});
        } else {
            mail.content = String.format(Locale.ENGLISH, R.strings.mail_activeMedalRank_no_reward_content, rankNum);
            mail.setRewardsSaveStr(ArrayUtil.createRewards(10));
        }

        MailM.addNewMail(mail);
        activeData.sdIsSendClaimMail().set(true).flush();
    }

}
