/*
 * Runs a timed ranking event: it keeps one ActiveTimeRankData parsed from a config string and a
 * reward string, a table of levels read from a local config file, and the mail that pays out the
 * final rank. Server config comes in through _updateNetConfig, is stored in the net save slots and
 * then compared with the local copy by updateNetDataToLocalAndInitActiveData. At startup,
 * _initLocalData parses the local copy, or falls back to that same comparison when no local copy
 * is stored. After the event ends, the rank is refreshed from the server, a local mail is created
 * once, and claiming it goes through mailFuncIsClaimable and mailFuncReward. All state sits in one
 * lazily created instance behind static wrappers.
 */
package com.badlogic.gdx.activesapi.timerank;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.net.NetsUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.mail.func.MailFuncType;
import com.badlogic.gdx.utils.Array;
import unnamed.ArrayUtil;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.ConfigU;
import unnamed.GuideUtils;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import com.badlogic.gdx.mail.DialogMail;
import unnamed.MailSender;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.TimeUtil;
import com.badlogic.gdx.apis.CallBack;

public class ActiveTimeRankM {
    public final static String TAG = "\u6d3b\u52a8\u914d\u7f6e \u65f6\u95f4\u6392\u884c";
    public final static String TYPE_NAME = "TIMERK";
    public final static int WORLD_ID = 1310001;
    public final static int REVIVE_LIMIT = 3;

    /**
     * Null until a config and reward pair parses, and set back to null when parsing fails, so
     * every user checks it for null first.
     */
    ActiveTimeRankData activeData;
    /**
     * Set only by _checkActiveRankMailCreated; cleared by that request's callback or by a null
     * server result in updateSelfRank.
     */
    boolean isCheckRankNetLoading;

    /**
     * Set true after every outcome of the net/local comparison and after each local update; only
     * _updateNetConfig clears it, so the comparison runs again only after new server config
     * arrives.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;

    public static void updateNetConfig(Map<String, String> datas) {
        getInstance()._updateNetConfig(datas);
    }

    public static void updateLocalNetConfig() {
        getInstance().updateNetDataToLocalAndInitActiveData();
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static void gameFailed(float lastTime) {
        getInstance()._gameFailed(lastTime);
    }

    private void _gameFailed(float lastTime) {
        // Without parsed event data, a failed game records nothing.
        if (activeData != null) activeData.gameFailed(lastTime);
    }

    public static boolean isLevelDataValid() {
        return getInstance()._isLevelDataValid();
    }

    private boolean _isLevelDataValid() {
        // Only reports whether initLevelDatas has added rows; it does not load them itself.
        return levelDatas.size > 0;
    }

    public static void checkActiveRankMailCreated(ActiveTimeRankData active) {
        getInstance()._checkActiveRankMailCreated(active);
    }

    // 活动结束后 生成排行奖励邮件
    public void _checkActiveRankMailCreated(final ActiveTimeRankData active) {
        // The end-time check needs server time, so nothing happens until it is synced.
        if (active == null || !TimeUtil.isServerTimeSynced()) return;
        final long currentTime = TimeUtil.now();
        if (active.getActiveEndTime() <= currentTime) {
            IntPref maxLiveTime = active.sdMaxLiveTime();
            // Needs a recorded best live time of at least 1, the same floor updateSelfRank uses,
            // and no mail made yet.
            if (maxLiveTime.get(maxLiveTime.defaultValue) >= 1 && !active.sdIsSendClaimMail().get(false)) {
                // 检测上次更新排行的时间在活动结束时间之后
                if (active.sdLastRankUpdateTime().get() > active.getActiveEndTime()) {
                    // A rank stored after the end is final enough to mail now; the server refresh
                    // below still runs.
                    rankRewardMailCreate(active);
                }
                // 重新校验排行
                if (!isCheckRankNetLoading) {
                    // Blocks overlapping rank requests. It is cleared when the request
                    // returns, with or without a result.
                    isCheckRankNetLoading = true;
                    updateSelfRank(active, new CallBack() {
                        @Override
                        public void call() {
                            isCheckRankNetLoading = false;
                            // Only a rank stored after the end counts: a refreshed rank of 0 is not
                            // stored, and the stale pre-end rank makes no mail. If the mail was
                            // already made above, rankRewardMailCreate returns at once.
                            if (active.sdLastRankUpdateTime().get() > active.getActiveEndTime()) {
                                rankRewardMailCreate(active);
                            }
                        }
                    });
                }
            }
        }
    }

    // 邮件领取 前置检测
    public static boolean mailFuncIsClaimable(int mailConfigId) {
        // The mail's parameter must equal the current event id, so a mail left over from an older
        // event never reads as claimable.
        ActiveTimeRankData active = ActiveTimeRankM.getActiveData();
        if (active != null && active.getActiveId() == mailConfigId && TimeUtil.isServerTimeSynced()) {
            IntPref rankTield = active.sdLastRank();
            RankChallengeReward reward = active.getRewardOfRank(rankTield.get(rankTield.defaultValue));
            long currentTime = TimeUtil.now();
            // Claimable only after the end, when the stored rank falls in a reward tier, and until
            // sdIsClaimedRank is set; e.g. an ended event with stored rank 3 inside a tier returns
            // true once, then false after mailFuncReward runs.
            if (reward != null && active.getActiveEndTime() < currentTime) {
                Logger2.log(TAG, new Object[]{"\u6d3b\u52a8\u662f\u5426\u5df2\u63d0\u793a\u7ed3\u675f:" + active.isEndHinted()}, 2);
                // 在活动邮件未领取的时候判断出mail的存在
                Logger2.log(TAG, new Object[]{"\u6d3b\u52a8\u90ae\u4ef6\u5956\u52b1\u662f\u5426\u53ef\u9886\u53d6:" + !active.sdIsClaimedRank().get(false)}, 2);
                return !active.sdIsClaimedRank().get(false);
            }
        }
        return false;
    }

    // 邮件领取 奖励
    public static void mailFuncReward(final int mailConfigId, Vector2 centerStar, Stage target, final DialogMail dialogMail) {
        final ActiveTimeRankData active = ActiveTimeRankM.getActiveData();
        // Uses the same gate as mailFuncIsClaimable, plus the claimed flag, so a second tap after
        // a claim does nothing.
        if (active != null && active.getActiveId() == mailConfigId && TimeUtil.isServerTimeSynced()) {
            IntPref rankTield = active.sdLastRank();
            final RankChallengeReward reward = active.getRewardOfRank(rankTield.get(rankTield.defaultValue));
            long currentTime = TimeUtil.now();
            if (reward != null && active.getActiveEndTime() < currentTime && !active.sdIsClaimedRank().get(false)) {
                // 领取后 如果不消失 防止点第二次 领取处理
                active.sdIsClaimedRank().put(true).commit();
                String source = "ActiveTimeRankMail";
                IntPref lastRank = active.sdLastRank();
                // With id 7 and rank 3, the mark starts "activeTimeRankReward_Mail|id:7|rank:3|"
                // and is followed by the reward's log data.
                String mark = "activeTimeRankReward_Mail|id:" + active.getActiveId()
                        + "|rank:" + lastRank.get(lastRank.defaultValue) + "|" + reward.getLogDataString();
                MailSender.claimReward(target, source, mark, reward, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer mult) {
                        dialogMail.showMail();
                        // The multiplier returned by the claim scales the reward that is
                        // recorded.
                        ActorUtils.recordRewards(reward.multReward(mult));
                    }
                });
            }
        }
    }

    /**
     * Called from two places in _checkActiveRankMailCreated; the sdIsSendClaimMail guard lets only
     * the first call create a mail.
     */
    private void rankRewardMailCreate(final ActiveTimeRankData active) {
        if (active.sdIsSendClaimMail().get(false)) return;
        IntPref lastRank = active.sdLastRank();
        int rank = lastRank.get(lastRank.defaultValue);

        // A null reward means the rank falls outside every reward tier.
        ChallengeReward reward = active.getRewardOfRank(rank);
        // 创建一封邮件
        MailData mailData = MailM.createLocalMail(active.getActiveEndTime(), R.strings.mail_activeTimeRank_title);
        //填写邮件内容
        if (reward != null) {
            // Locale.ENGLISH keeps the rank digits the same in every locale.
            mailData.content = String.format(Locale.ENGLISH, R.strings.mail_activeTimeRank_reward_content, rank);
            mailData.setRewardsSaveStr(reward.rewards);
            // MailFuncHandlerActiveTimeRank reads this id back as func parameter 0 and passes it
            // in as mailConfigId.
            mailData.appendData = MailFuncType.ActiveTimeRankReward.paramsEncode(new Object[]{active.getActiveId()});
        } else {
            // A rank without a tier still gets a mail, but with no func data it carries only the
            // default rewards and is not routed through the rank handler.
            mailData.content = String.format(Locale.ENGLISH, R.strings.mail_activeTimeRank_no_reward_content, rank);
            mailData.setRewardsSaveStr(ArrayUtil.defaultRewards(10));
        }

        // The mail is saved before the flag, so the flag is only set once a mail exists.
        MailM.mailDataSave(mailData);
        // 已生成的不重复生成
        active.sdIsSendClaimMail().put(true).commit();
    }

    public static Level getRandLevel() {
        return getInstance()._getRandLevel();
    }

    public Level _getRandLevel() {
        // Levels load lazily here, which covers the path where active data came from net config
        // and initLevelDatas was never called.
        if (levelDatas.isEmpty()) initLevelDatas();
        // 依然无关卡 则返回 null
        if (levelDatas.isEmpty()) return null;
        // 从数据中随机取出一个元素取其level和球时间伤害
        Level baseData = (Level) levelDatas.get(RandomUtil.randInt(levelDatas.size));


        // This id is the base row's 1-based position, as assigned in initLevelDatas.
        int level = baseData.getLevelId();

        Level levelData = new Level(WORLD_ID, level);
        // customBgId carries the background id here, the same as in initLevelDatas.
        int bgId = (Integer) roadBgIds.get(RandomUtil.randInt(roadBgIds.size));
        levelData.customBgId = bgId;

        // roadLevelIds holds map numbers, turned into the path maps/level<number>.json.
        int roadId = (Integer) roadLevelIds.get(RandomUtil.randInt(roadLevelIds.size));
        String levelFile = "maps/level" + roadId + ".json";
        // The map file is read and parsed on every call, so each result is a new Level.
        // extraInfo is still the one object shared with the base row.
        String mapJson = TextureMgr.getFileHandle(levelFile).readString(null);
        Gson gson = new Gson();
        Levelgson levelgson = gson.fromJson(mapJson, Levelgson.class);

        levelgson.ballNum = baseData.getBallTypeNum();
        levelgson.speed = baseData.getSpeedSourceVal();
        levelgson.ballPRs = baseData.getBallPRs();
        levelData.initLevel(levelgson);
        // The same generator object the base row holds is assigned, so any state it keeps is
        // shared by all levels built from that row.
        levelData.nextBallGen = baseData.nextBallGen;
        levelData.setLevelGroupType(Level.LevelGroup.ActTimeRankLevel);
        Logger2.log(TAG, new Object[]{"\u6784\u5efa\u968f\u673a\u5173\u5361 [" + level + "] road[" + roadId + "] bg[" + levelData.customBgId + "]"}, 0);
        return levelData;
    }

    private static ActiveTimeRankM instance;

    /**
     * The first call constructs the manager and opens its four save slots.
     */
    private static ActiveTimeRankM getInstance() {
        if (instance == null) {
            instance = new ActiveTimeRankM();
        }
        return instance;
    }

    /**
     * Each save file keeps the config and reward strings under separate keys, with local and net
     * copies in different files.
     */
    private ActiveTimeRankM() {
        localSaveFile = ActivesAPIM.saveFileLocalData();
        netSaveFile = ActivesAPIM.saveFileNetData();

        sdLocalData = new SaveData(localSaveFile, "ACTTIMERANK_DATA");
        sdLocalRewardData = new SaveData(localSaveFile, "ACTTIMERANK_REWARD");
        sdNetData = new SaveData(netSaveFile, "ACTNETTIMERANK");
        sdNetRewardData = new SaveData(netSaveFile, "ACTNETTIMERANK_REWARD");
    }

    /**
     * A row needs at least five fields: field 1 is the map number (default 0), field 2 the
     * background (default 1), field 3 the speed (default 20), field 4 the ball count (default 4),
     * field 5 comma-separated colours, and fields from 6 on the ball times for TimeRankBallGen.
     */
    public void initLevelDatas() {
        // 读取本地关卡配置
        ConfigU.load("conf/time_rank.txt", true, new ConfigU.ConfigReader() {
            @Override
            public void readLine(int lineNo, String line, String[] fields) {
                if (fields != null & fields.length >= 5) {
                    int level = ArrayUtil.getInt(fields, 1, 0);
                    int bg = ArrayUtil.getInt(fields, 2, 1);
                    int vol = ArrayUtil.getInt(fields, 3, 20);
                    int ballNum = ArrayUtil.getInt(fields, 4, 4);
                    int[] ballColor = ArrayUtil.getIntArray(5, ",", fields);
                    Array ballTimes = new Array();
                    for (int i = 6; i < fields.length; i++) {
                        ballTimes.add(i >= fields.length ? "" : fields[i]);
                    }
                    // Ids follow the row order: the first accepted row gets 1, the next 2, and so
                    // on.
                    Level levelData = new Level(WORLD_ID, levelDatas.size + 1);
                    levelData.customBgId = bg;

                    String levelFile = "maps/level" + level + ".json";
                    String mapJson = TextureMgr.getFileHandle(levelFile).readString(null);
                    Gson gson = new Gson();
                    Levelgson levelgson = gson.fromJson(mapJson, Levelgson.class);
                    levelgson.ballNum = ballNum;
                    levelgson.speed = vol;
                    levelgson.ballPRs = ballColor;
                    levelData.initLevel(levelgson);
                    levelData.nextBallGen = new TimeRankBallGen(ballTimes, ballNum, ballColor);
                    levelData.setLevelGroupType(Level.LevelGroup.ActTimeRankLevel);
                    // The three arrays grow together, so one index across them describes one
                    // config row.
                    levelDatas.add(levelData);
                    roadBgIds.add(bg);
                    roadLevelIds.add(level);
                }
            }
        });
        Logger2.log(TAG, new Object[]{"\u5173\u5361\u6570\u636e\u5df2\u66f4\u65b0 \u5173\u5361\u6570[" + levelDatas.size + "]"}, 0);
    }

    public static Array getLevelDatas() {
        return getInstance().levelDatas;
    }

    // 仅当 功能解锁时才返回数据
    public static ActiveTimeRankData getActiveData() {
        // Before the feature unlocks this returns null even when data is loaded, which makes the
        // mail checks and claims do nothing.
        if(!GuideUtils.isUnlocked(36)) return null;
        return getInstance().activeData;
    }

    /**
     * Parallel lists: built levels, map numbers and background ids, in config row order.
     */
    final Array levelDatas = new Array();
    final Array roadLevelIds = new Array();
    final Array roadBgIds = new Array();

    // 传入服务器的配置文件
    private void updateLocalData(String configData, String rewardData, boolean isReset) {
        if (activeData == null) {
            activeData = new ActiveTimeRankData();
            // A fresh data object has no progress yet, so the saved progress is always loaded into
            // it.
            isReset = true;
        }
        // 更新本地 原始配置
        sdLocalRewardData.set(rewardData);
        sdLocalData.set(configData).flush();

        if (activeData.initParseBy(configData, rewardData)) {
            // When isReset is false, as with a same-id update, saved progress is not reloaded and
            // the in-memory progress stays.
            if (isReset) {
                activeData.loadLocalSave();
            }
            Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u5df2\u66f4\u65b0! " + activeData}, 2);
        } else {
            Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u672c\u5730\u914d\u7f6e\u6d3b\u52a8\u914d\u7f6e\u89e3\u6790\u5931\u8d25!"}, 2);
            activeData = null;
        }
        isNotNeedCheckNetUpdateToLocal = true;
    }

    /**
     * Both local strings must be present; a parse failure stops here without trying the net copy.
     */
    public void _initLocalData() {
        Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u521d\u59cb\u5316.."}, 2);
        String localData = sdLocalData.get("");
        String localRewardData = sdLocalRewardData.get("");
        if (!StringUtil.isEmpty(localData) && !StringUtil.isEmpty(localRewardData)) {
            if ((activeData = new ActiveTimeRankData()).initParseBy(localData, localRewardData)) {
                // Only this path loads the level table at once; the net path leaves it to
                // _getRandLevel.
                activeData.loadLocalSave();
                Logger2.log(TAG, new Object[]{"\u521d\u59cb\u5316\u672c\u5730\u6570\u636e" + activeData
                        + " ,\u521d\u59cb\u5316\u672c\u5730\u5173\u5361\u6570\u636e"}, 2);
                initLevelDatas();
                return;
            }
            activeData = null;
            Logger2.log(TAG, new Object[]{"\u521d\u59cb\u5316\u672c\u5730\u6570\u636e\u5931\u8d25\uff01"}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"\u65e0\u672c\u5730\u914d\u7f6e\u6570\u636e"}, 2);
        // With no local copy, startup falls back to whatever net config was stored earlier.
        updateNetDataToLocalAndInitActiveData();
    }

    /**
     * No active data: the net copy is installed with a reset. Same strings: nothing changes. Same
     * event id: the config is updated and progress is kept. Different id: current progress is
     * cleared and the net copy is loaded fresh.
     */
    public void updateNetDataToLocalAndInitActiveData() {
        // 存在标记记录, 不需要再次检测了
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"\u68c0\u6d4b\u672c\u5730\u914d\u7f6e\u662f\u5426\u9700\u8981\u66f4\u65b0\u4e3a\u7f51\u7edc\u914d\u7f6e-->\u4e0d\u9700\u68c0\u6d4b,\u8df3\u8fc7"}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"\u68c0\u6d4b\u672c\u5730\u914d\u7f6e\u662f\u5426\u9700\u8981\u66f4\u65b0\u4e3a\u7f51\u7edc\u914d\u7f6e"}, 2);
        // 获得网络的配置
        String netData = sdNetData.get("");
        String netRewardData = sdNetRewardData.get("");

        // Missing net data also sets the flag, so the check is skipped until new config arrives.
        if (StringUtil.isEmpty(netData) || StringUtil.isEmpty(netRewardData)) {
            Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u914d\u7f6e\u4e3a\u7a7a,\u8df3\u8fc7\u68c0\u6d4b\u5904\u7406"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        if (activeData == null) {
            Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u4e3a\u7a7a,\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e\u5230\u672c\u5730"}, 2);
            updateLocalData(netData, netRewardData, true);
        }
        else {
            String localData = sdLocalData.get("");
            String localRewardData = sdLocalRewardData.get("");

            // 如果相同 久不做操作
            if (netData.equals(localData) && netRewardData.equals(localRewardData)) {
                Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u4e0e\u672c\u5730\u914d\u7f6e\u4e00\u81f4."}, 2);
                isNotNeedCheckNetUpdateToLocal = true;
            } else {
                // 更新本地配置+ 重新解析配置数据
                int netId = ActiveTimeRankData.getActiveIdOfConfig(netData);
                int localId = activeData.getActiveId();
                if (netId == localId) {
                    // 更新本地配置
                    Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u672c\u5730ID\u4e00\u81f4,\u66f4\u65b0\u672c\u5730\u914d\u7f6e"}, 2);
                    updateLocalData(netData, netRewardData, false);
                }
                else {
                    // 清空本地活动数据
                    activeData.clearCurrentSaveData();
                    Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u672c\u5730ID\u4e0d\u4e00\u81f4,\u5f3a\u5236\u6e05\u7a7a\u66f4\u65b0\u672c\u5730\u6570\u636e,\u4e00\u5207\u4ee5\u670d\u52a1\u7aef\u6570\u636e\u4e3a\u4e3b"}, 2);

                    // 更新本地配置
                    updateLocalData(netData, netRewardData, true);
                }
            }
        }
    }

    /**
     * Both keys must be present; a map with only one of them changes nothing.
     */
    public void _updateNetConfig(Map<String, String> datas) {
        String configData = datas.get("TIMERANKDATA");
        String rewardData = datas.get("TIMERANKREWARD");
        if (StringUtil.isEmpty(configData) || StringUtil.isEmpty(rewardData)) {
            Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e,\u65e0\u914d\u7f6e\u5185\u5bb9,\u8df3\u8fc7"}, 2);
            return;
        }
        // 保存网络配置数据
        sdNetRewardData.set(rewardData);
        sdNetData.set(configData).flush();
        ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
        Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e configData[" + configData + "]reward[" + rewardData + "]"}, 2);
        // Clearing the flag forces the comparison on the next line to run even if an earlier one
        // had finished.
        isNotNeedCheckNetUpdateToLocal = false;
        // 检测是否需要更新为本地配置
        updateNetDataToLocalAndInitActiveData();
    }

    /**
     * With a best live time below 1 it returns without a request and without calling back.
     */
    public void updateSelfRank(final ActiveTimeRankData activeData, final CallBack callback) {
          // 0 关的 则不更新
        IntPref maxLiveTime = activeData.sdMaxLiveTime();
        if (maxLiveTime.get(maxLiveTime.defaultValue) < 1) return;

        // The time is taken when the request is sent, so a request sent before the end and
        // answered after it stores a time at or before the end, which _checkActiveRankMailCreated
        // will not accept for a mail.
        final long sendTime = TimeUtil.now();
        NetsUtil.updateSelfRank(activeData.getActiveId(), new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult result) {
                // A null result neither stores anything nor calls back; it only ends the loading state.
                if (result == null) {
                    isCheckRankNetLoading = false;
                    return;
                }
                // Ranks of 0 or below are not stored, so the last positive rank and its time stay
                // in place.
                if (result.getRank() > 0) {
                    activeData.sdLastRank().put(result.getRank()).commit();
                    activeData.sdLastRankUpdateTime().put(sendTime).commit();
                }
                Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u73a9\u5bb6\u6392\u884c:" + result.getRank()}, 2);
                // Any non-null result calls back, even one whose rank was not stored.
                if (callback != null) {
                    callback.call();
                }
            }
        });
    }

    public static void getPlayerRank(int activeId, CallBackObj callback) {
        // Fetches a single entry with the flag set; getRankList asks for rankNum entries with it
        // cleared, under the same ranking type used for uploads.
        ActivesAPIM.getRankData(6, activeId, 1, true, callback);
    }

    public static void getRankList(int activeId, int rankNum, CallBackObj callback) {
        ActivesAPIM.getRankData(6, activeId, rankNum, false, callback);
    }

    /**
     * The best live time is sent under the "stars" key; a positive rank in the reply is stored
     * with the current time.
     */
    public static void uploadUserActiveData(final ActiveTimeRankData active) {
        HashMap<String, String> params = new HashMap<>();
        IntPref maxLiveTime = active.sdMaxLiveTime();
        params.put("stars", "" + maxLiveTime.get(maxLiveTime.defaultValue));

        ActivesAPIM.uploadUserActiveData(6, active.getActiveId(), params, new CallBackObj<ActivePassLevelReportResult>() {
            @Override
            public void call(ActivePassLevelReportResult reportResult) {
                // 更新动作成功
                if (reportResult.rank > 0) {
                    active.sdLastRank().put(reportResult.rank);
                    active.sdLastRankUpdateTime().put(TimeUtil.now()).commit();
                    Logger2.log(TAG, new Object[]{"\u4e0a\u62a5\u7528\u6237\u6570\u636e\u8fd4\u56de rank:" + reportResult.rank}, 2);
                }
            }
        });
    }


    Preferences localSaveFile;
    Preferences netSaveFile;
    SaveData sdLocalData;
    SaveData sdLocalRewardData;
    SaveData sdNetData;
    SaveData sdNetRewardData;
}
