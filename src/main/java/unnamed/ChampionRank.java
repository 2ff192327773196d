/*
 * Keeps one championship's saved state in preference handles keyed by championId, caches its time
 * window and reward tables, and turns the settled rank into a result mail. loadConfigs must run
 * before loadData, which parses the stored reward and rank strings into rewardList and rankList;
 * the query methods then read those lists and the handles. applyChallengeData writes new values
 * into the preferences only, so the cached times and lists reflect them only after the next
 * loadData. settleRewards records the latest settle time and rank and, once that time reaches
 * endTime, sends a result mail guarded by the championRankRecorded flag.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.mail.MailData;

import java.util.Locale;

public final class ChampionRank {
    
    public int championId;
    public ActorList rankList;
    public SaveData nameData;
    public BattlePassVipStore startTimeData;
    public BattlePassVipStore endTimeData;
    public IntPref playerCountData;
    public IntPref lowestLevelNumData;
    public IntPref rankData;
    public BoolPref isRankReport;
    public IntPref soeData;
    public ActorList rewardList;
    public SaveData rewardStrData;
    /**
     * Latest settle time accepted by settleRewards; within this class it only moves forward, and
     * it is compared with endTime to decide whether the result mail is due.
     */
    public BattlePassVipStore rewardCountData;
    public BoolPref championRankRecorded;
    public SaveData ccrStdData;
    /**
     * Flags indexed by rewardId; canClaimRank refuses a rank whose flag is set.
     */
    public IndexedBoolPreference ccrData;
    public IntPref scoreData;
    public BoolPref pllData;
    /**
     * Copies taken by loadData; isEnded and settleRewards read endTime from here, so it stays
     * stale after applyChallengeData until loadData runs again.
     */
    public long startTime;
    public long endTime;

    /**
     * Leaves every field null; loadConfigs and then loadData must run before any other method is
     * used.
     */
    public ChampionRank() {
    }

    public ChampionRank(int championId, SaveFile saveFile) {
        // Both lists must exist before loadData, which clears and refills them.
        this.rewardList = new ActorList();
        this.rankList = new ActorList();
        loadConfigs(championId, saveFile);
        loadData();
    }

    public final void loadData() {
        this.startTime = this.startTimeData.get();
        this.endTime = this.endTimeData.get();
        String rewardStr = this.rewardStrData.get("");
        this.rewardList.clear();
        // Null entries in the parsed map are skipped, so rewardList holds only real reward ranges.
        for (RankChallengeReward rankChallengeReward : RankChallengeReward.parseRewardStr(rewardStr).values()) {
            if (rankChallengeReward != null) {
                this.rewardList.add(rankChallengeReward);
            }
        }
        String rankStr = this.ccrStdData.get("");
        this.rankList.clear();
        for (RewardConfig rewardConfig : RewardConfig.parseDataStr(rankStr).values()) {
            if (rewardConfig != null) {
                this.rankList.add(rewardConfig);
            }
        }
        // canClaimRank stops at the first rewardId above its target, so it relies on this sort
        // leaving rankList in ascending rewardId order.
        this.rankList.sort(UiUtils.pool);
    }

    /**
     * Reads the int under the _CC key, falling back to that preference's own default; canClaimRank
     * compares it with each rewardId.
     */
    public final int getPlayerRank() {
        return this.playerCountData.get(this.playerCountData.defaultValue);
    }

    /**
     * Gives -1 when no rank has been stored, so findRewardByRank matches nothing unless some range
     * covers -1.
     */
    public final int getCurrentRank() {
        return this.rankData.get(-1);
    }

    /**
     * Returns the first reward whose inclusive range rewardId..rankRewardIdMax holds targetRank,
     * or null; with ranges 1-1, 2-5 and 6-10, a target of 4 returns the 2-5 entry.
     */
    public final RankChallengeReward findRewardByRank(int targetRank) {
        if (this.rewardList == null || this.rewardList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.rewardList.size; i++) {
            RankChallengeReward rankChallengeReward = (RankChallengeReward) this.rewardList.get(i);
            if (rankChallengeReward.rewardId <= targetRank && rankChallengeReward.rankRewardIdMax >= targetRank) {
                return rankChallengeReward;
            }
        }
        return null;
    }

    /**
     * Each preference key is built from championId and its own suffix, so separate championships
     * keep separate entries in one saveFile.
     */
    public final void loadConfigs(int championId, SaveFile saveFile) {
        this.championId = championId;
        this.nameData = new SaveData(saveFile, StringUtil.concat(championId, "_CMN"));
        this.startTimeData = new BattlePassVipStore(saveFile, StringUtil.concat(championId, "_CST"));
        this.endTimeData = new BattlePassVipStore(saveFile, StringUtil.concat(championId, "_CET"));
        this.playerCountData = new IntPref(saveFile, StringUtil.concat(championId, "_CC"));
        this.lowestLevelNumData = new IntPref(saveFile, StringUtil.concat(championId, "_CLN"));
        this.rankData = new IntPref(saveFile, StringUtil.concat(championId, "_CRK"));
        this.isRankReport = new BoolPref(saveFile, StringUtil.concat(championId, "_CRED"));
        this.pllData = new BoolPref(saveFile, StringUtil.concat(championId, "_CPLL"));
        this.rewardStrData = new SaveData(saveFile, StringUtil.concat(championId, "_CRS"));
        this.rewardCountData = new BattlePassVipStore(saveFile, StringUtil.concat(championId, "_CRRUT"));
        this.championRankRecorded = new BoolPref(saveFile, StringUtil.concat(championId, "_CRMCC"));
        this.ccrStdData = new SaveData(saveFile, StringUtil.concat(championId, "_CCRSTD"));
        this.ccrData = new IndexedBoolPreference(saveFile, StringUtil.concat(championId, "_CCCR", "_%s"));
        this.scoreData = new IntPref(saveFile, StringUtil.concat(championId, "_SC"));
        this.soeData = new IntPref(saveFile, StringUtil.concat(championId, "_Soe"));
    }

    public final boolean isRewardEnabled() {
        return this.isRankReport.get(false);
    }

    /**
     * With rewardIds 1, 3, 5 and targetRank 3, entry 1 is skipped and entry 3 matches; a player
     * value of 4 gives true, while 2 moves on to entry 5, which is above the target, and gives
     * false.
     */
    public final boolean canClaimRank(final int targetRank) {
        final int playerRank = this.getPlayerRank();
        for (int i = 0; i < this.rankList.size; ++i) {
            final RewardConfig rewardConfig = (RewardConfig) this.rankList.get(i);
            if (rewardConfig.rewardId < targetRank) {
                continue;
            }
            if (rewardConfig.rewardId > targetRank) {
                return false;
            }
            if (this.ccrData.get(rewardConfig.rewardId)) {
                return false;
            }
            if (playerRank < rewardConfig.rewardId) {
                continue;
            }
            return true;
        }
        return false;
    }

    public final boolean isEnded() {
        return this.endTime <= TimeUtil.now();
    }

    public final void settleRewards(final int currentRank, final long settleTime) {
        // A zero settleTime or one older than the stored time leaves both the time and the rank
        // unchanged.
        if (settleTime != 0L && settleTime >= this.rewardCountData.get()) {
            this.rewardCountData.put(settleTime);
            this.rankData.put(currentRank).commit();
        }
        // With endTime 1000 and a stored settle time of 1200, the mail is built unless the
        // recorded flag is already set.
        if (this.rewardCountData.get() >= this.endTime && !this.championRankRecorded.get(false) && !this.championRankRecorded.get(false)) {
            final MailData mailData = com.badlogic.gdx.mail.a.a(this.endTime, R.strings.championMatchEnded);
            // The log arguments alternate fixed strings with the championship name, the current
            // rank and the matched reward.
            final Object[] args = new Object[6];
            args[0] = "\u53d1\u9001\u51a0\u519b\u8d5b\u6392\u884c\u5956\u52b1\u90ae\u4ef6,\u51a0\u519b\u8d5b\u540d\u79f0:";
            final RewardConfig rewardConfig = this.findRewardByRank(this.getCurrentRank());
            args[1] = this.nameData.get("");
            args[2] = "\u73a9\u5bb6\u6392\u884c:";
            args[3] = this.getCurrentRank();
            args[4] = "\u6392\u884c\u5956\u52b1:";
            args[5] = rewardConfig;
            Logger2.log("\u51a0\u519b\u8d5b", args, 0);
            if (rewardConfig != null) {
                final String championMatchRewardMail = R.strings.championMatchRewardMail;
                final Object[] args2 = new Object[2];
                args2[0] = this.getCurrentRank();
                args2[1] = this.nameData.get("");
                // Locale.ENGLISH keeps the rank's digits in the same form on every device locale.
                mailData.content = String.format(Locale.ENGLISH, championMatchRewardMail, args2);
                mailData.setRewardsSaveStr(rewardConfig.rewards);
                // Tags the mail with the reward key plus championId, tying the claim to this
                // championship.
                mailData.appendData = ActiveRewardKeys.ChampionRankReward.key + this.championId;
            }
            else {
                final String championMatchRewardRankFailMail = R.strings.championMatchRewardRankFailMail;
                final Object[] args3 = new Object[1];
                args3[0] = this.nameData.get("");
                mailData.content = String.format(Locale.ENGLISH, championMatchRewardRankFailMail, args3);
                mailData.setRewardsSaveStr(ArrayUtil.rewardsSaveStr(10));
            }
            com.badlogic.gdx.mail.a.d(mailData);
            // Setting the flag after sending stops later calls from building a second mail.
            this.championRankRecorded.put(true).commit();
        }
    }

    public final void applyChallengeData(ChallengeData challengeData) {
        nameData.put(challengeData.getName());
        startTimeData.put(challengeData.getStartTime());
        endTimeData.put(challengeData.getEndTime());
        rewardStrData.put(challengeData.getHonorData());
        ((PrefWriter) ccrStdData.put(challengeData.getChampRewardData())).commit();
    }
    
}
