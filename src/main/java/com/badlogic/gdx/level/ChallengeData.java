/*
 * Models one timed challenge as Gson reads it from short JSON keys, plus transient fields that
 * hold the player's runtime result. The phase comes from comparing TimeUtil.now() with startTime
 * and endTime, and the status and countdown strings choose ended, upcoming or in-progress from
 * that. Reward eligibility combines three things: isRewardTime, which on first reaching the end
 * asks the server for the rank once and fills rank and canReward in a callback; the rank cap from
 * getRankMax; and a per-id flag kept in the challenge preferences. Rank reward tiers come from a
 * RankRewardCache filled through load(this), and an empty tier list selects the old reward path.
 */
package com.badlogic.gdx.level;

import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.MainGame;
import unnamed.NumberParser;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.TimeUtil;

public class ChallengeData {
    @SerializedName("i")
    private int id;
    @SerializedName("n")
    private String name;
    @SerializedName("s")
    private long startTime = 0;
    @SerializedName("e")
    private long endTime = 0;
    /**
     * Gson skips transient fields, so rank starts at 0 and isRewardable stays false until the rank
     * callback or other code stores a value of 1 or more.
     */
    public transient int rank;
    public transient boolean canReward = false;
    public transient int scores;
    public transient int stars;
    public transient int passLevels;
    @SerializedName("la")
    private ArrayList<Levelgson> levelArray;
    @SerializedName("c1")
    private int color1;
    @SerializedName("c2")
    private int color2;
    @SerializedName("bp")
    private String bgPic;
    @SerializedName("p")
    private String pubPic;
    @SerializedName("r1")
    private int reward1 = 0;
    @SerializedName("r2")
    private int reward2 = 0;
    @SerializedName("r3")
    private int reward3 = 0;
    /**
     * Read from JSON key r4, while r1 to r3 map to reward1 to reward3.
     */
    @SerializedName("r4")
    private int passReward = 0;
    @SerializedName("rd")
    private String rewardData = "";
    @SerializedName("hd")
    private String honorData = "";
    @SerializedName("crd")
    private String champRewardData = "";
    @SerializedName("gd")
    private String giftData = "";
    /**
     * Gson fills an object made through the no-arg constructor, so 166 stays when the JSON has no
     * lvr key; isNeedUpdate compares it with CooYoGame.verInt.
     */
    @SerializedName("lvr")
    private int lowVer = 166;
    private transient Preferences tmpPrefs;
    private transient RankRewardCache rewardCache;

    /**
     * Gson calls this constructor too, and it is the only place the transient preferences and
     * reward cache are set, so deserialized objects can use them; MainGame.instance must already
     * exist.
     */
    public ChallengeData() {
        tmpPrefs = MainGame.instance.getChallTmpPrefs();
        rewardCache = new RankRewardCache();
        rewardCache.rewards = new Array();
        rewardCache.maxRank = 0;
        rewardCache.loaded = false;

        getData = false;
    }

    public String dataString() {
        return "CHALL[" + hashCode() + "]{"
                + "id[" + id + "] endTime[" + endTime + "]"
                + " reward[" + rewardData + "] honor[" + honorData + "]}";
    }

    /**
     * Latch that limits the rank request to one per object; nothing in this class clears it, so a
     * null response is not retried.
     */
    private boolean getData;
    /**
     * Uses >= endTime while isEnd uses >, so at exactly endTime this already reports reward time
     * while isEnd is still false; merely asking, as isRewardable does, starts the request.
     */
    public boolean isRewardTime() {
        boolean end = TimeUtil.now() >= endTime;
        // once the challenge has ended, request the final scores a single time
        if (end && !getData) {
            getData = true;
            int id = getId();
            NetsUtil.getChallengeRank(id, new CallBackObj<ScoreResult>() {
                @Override
                public void call(ScoreResult scoreResult) {
                    // A null result leaves canReward false, and since getData is already true no
                    // later call asks again.
                    if (scoreResult != null) {
                        // A rank of 0 or below keeps the previous rank, yet canReward still
                        // becomes true.
                        if (scoreResult.getRank() > 0) {
                            rank = scoreResult.getRank();
                        }
                        canReward = true;
                    }
                }
            });
        }
        return end;
    }

    /**
     * Per-challenge flag stored under "challreward" + id, false until setRewarded runs.
     */
    public boolean isRewarded() {
        return tmpPrefs.getBoolean("challreward" + getId(), false);
    }

    public void setRewarded() {
        Preferences editor = tmpPrefs;
        editor.putBoolean("challreward" + getId(), true);
        // flush writes the flag out at once, so isRewarded stays true on later runs.
        editor.flush();
    }

    /**
     * Right after the end, the first call only starts the rank request, so it returns false while
     * rank is still 0; with rank 5 and a cap of 3 it also returns false.
     */
    public boolean isRewardable() {
        return isRewardTime()
                && rank >= 1 && rank <= getRankMax()
                && !isRewarded();
    }

    /**
     * Scans tiers in order and returns the first whose inclusive range rewardId..rankRewardIdMax
     * holds starNum, or null when none does; with tiers 1..3 and 4..10, starNum 5 returns the
     * second tier.
     */
    public RankChallengeReward getActivePassRankReward(int starNum) {
        rewardCache.load(this);
        ArrayIterator iterator = rewardCache.rewards.iterator();
        while (iterator.hasNext()) {
            RankChallengeReward rankRwd = (RankChallengeReward) iterator.next();
            if (starNum >= rankRwd.rewardId && starNum <= rankRwd.rankRewardIdMax) {
                return rankRwd;
            }
        }

        return null;
    }

    /**
     * 是否这次排行的奖励是新方式获得的{@link RankChallengeReward}
     **/
    public boolean isNewRankData() {
        rewardCache.load(this);
        return !rewardCache.rewards.isEmpty();
    }

    /**
     * 获取排行奖励的最大名次,这里假定已经通过{@link #isNewRankData()}
     * 去判断了排行奖励的新旧界面
     **/
    public int rankRewardMax() {
        rewardCache.load(this);
        return rewardCache.maxRank;
    }

    /**
     * 这个对{@link RankChallengeReward}同样适用
     **/
    public int getRankMax() {
        // An empty reward list means old-style rewards, so the cap falls back to
        // ChallengeMgr.LAST_RANK.
        if (isNewRankData()) {
            return rankRewardMax();
        } else {
            return ChallengeMgr.LAST_RANK;
        }
    }

    /**
     * 获取排行奖励的{@link RankChallengeReward}
     * 注意这个方法不要去特地判断是否排行奖励数据为空，
     * 请先使用{@link #isNewRankData()}去获取是否需要新界面
     **/
    public Array rankReward() {
        rewardCache.load(this);
        return rewardCache.rewards;
    }

    /**
     * isEnd is tested first, so the later branches run only when it was false and split on
     * isStart: before the start the text is willstart plus time to start, after it inprogress plus
     * time left.
     */
    public String getStatusStr() {
        String statustext = "";
        if (isEnd()) {
            statustext = R.strings.end;
        } else if (!isStart() && !isEnd()) {
            statustext = R.strings.willstart + " " + getStartLeftTimeStr();
        } else if (isStart() && !isEnd()) {
            statustext = R.strings.inprogress + " " + getLeftTimeStr();
        }

        return statustext;
    }

    public String getStatusNoTimeStr() {
        String statustext = "";
        if (isEnd()) {
            statustext = R.strings.end;
        } else if (!isStart() && !isEnd()) {
            statustext = R.strings.willstart;
        } else if (isStart() && !isEnd()) {
            statustext = R.strings.inprogress;
        }

        return statustext;
    }

    public String getStatusOnlyTime() {
        String statustext = "";
        if (isEnd()) {
            statustext = R.strings.end;
        } else if (!isStart() && !isEnd()) {
            statustext = getStartLeftTimeStr();
        } else if (isStart() && !isEnd()) {
            statustext = getLeftTimeStr();
        }

        return statustext;
    }

    /**
     * Counts down to endTime once started, otherwise to startTime, truncating each millisecond
     * value to whole seconds before subtracting. Minutes are not wrapped into hours: 3725 seconds
     * gives 62:05 and 125 gives 02:05. Zero or less returns the end text, even before the start.
     */
    public String getMinSecStr() {
        long leftTime = 0;
        if (isStart()) {
            leftTime = getEndTime() / 1000 - TimeUtil.now() / 1000;
        } else {
            leftTime = getStartTime() / 1000 - TimeUtil.now() / 1000;
        }

        int newLeftTime = (int) leftTime;
        if (newLeftTime <= 0)
            return R.strings.end;

        int m = newLeftTime / 60;
        int s = newLeftTime % 60;
        String str = m < 10 ? "0" + m : m + "";
        str += ":";
        str += s < 10 ? "0" + s : s;

        return str;
    }

    /**
     * Whole seconds until endTime, negative once it has passed.
     */
    public int getLeftTime() {
        long leftTime = getEndTime() / 1000 - TimeUtil.now() / 1000;
        return (int) leftTime;
    }

    public String getLeftTimeStr() {
        int leftTime = getLeftTime();
        return NumberParser.formatLeft(leftTime, R.strings.end);
    }

    /**
     * Same seconds arithmetic as getLeftTime but against startTime, and it hands formatLeft
     * R.strings.inprogress where getLeftTimeStr hands it R.strings.end.
     */
    public String getStartLeftTimeStr() {
        long leftTime = getStartTime() / 1000 - TimeUtil.now() / 1000;
        int t = (int) leftTime;
        return NumberParser.formatLeft(t, R.strings.inprogress);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Underscores in the stored name become spaces, and a missing name yields an empty string.
     */
    public String getName() {
        return name == null ? "" : name.replace("_", " ");
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getColor1() {
        return color1;
    }

    public void setColor1(int color1) {
        this.color1 = color1;
    }

    public int getColor2() {
        return color2;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public int getReward1() {
        return reward1;
    }

    public void setReward1(int reward1) {
        this.reward1 = reward1;
    }

    public int getReward2() {
        return reward2;
    }

    public void setReward2(int reward2) {
        this.reward2 = reward2;
    }

    public int getReward3() {
        return reward3;
    }

    public void setReward3(int reward3) {
        this.reward3 = reward3;
    }

    /**
     * Inclusive at startTime while isEnd is strict, so at exactly endTime isProgress is still
     * true.
     */
    public boolean isStart() {
        return TimeUtil.now() >= startTime;
    }

    public boolean isEnd() {
        return TimeUtil.now() > endTime;
    }

    public boolean isProgress() {
        return isStart() && !isEnd();
    }

    public ArrayList<Levelgson> getLevelArrayList() {
        return levelArray;
    }

    public void setLevelArrayList(ArrayList<Levelgson> arrayList) {
        levelArray = arrayList;
    }

    /**
     * Replaces any levels from the JSON with eleven maps, level30.json through level40.json,
     * loaded in number order.
     */
    public void initTestLevels() {
        levelArray = new ArrayList<Levelgson>();
        Gson gson = new Gson();
        for (int number = 30; number <= 40; number++) {
            String levelData = TextureMgr.getFileHandle("maps/level" + number + ".json").readString(null);
            Levelgson levelGson = gson.fromJson(levelData, Levelgson.class);
            levelArray.add(levelGson);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgPic() {
        return bgPic == null ? "" : bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getPubPic() {
        return pubPic == null ? "" : pubPic;
    }

    public void setPubPic(String pubPic) {
        this.pubPic = pubPic;
    }

    public int getPassReward() {
        return passReward;
    }

    public void setPassReward(int passReward) {
        this.passReward = passReward;
    }

    public String getRewardData() {
        return rewardData;
    }

    public void setRewardData(String rewardData) {
        this.rewardData = rewardData;
    }

    public void setHonorData(String honorData) {
        this.honorData = honorData;
    }

    public String getHonorData() {
        return honorData;
    }

    public void setChampRewardData(String data) {
        this.champRewardData = data;
    }

    public String getChampRewardData() {
        return champRewardData;
    }

    public void setGiftData(String giftData) {
        this.giftData = giftData;
    }

    public int getLowVer() {
        return lowVer;
    }

    public void setLowVer(int lowVer) {
        this.lowVer = lowVer;
    }

    /**
     * Example: lowVer 170 with CooYoGame.verInt 168 returns true; the default 166 returns false
     * for any build at 166 or later.
     */
    public boolean isNeedUpdate() {
        return lowVer > CooYoGame.verInt;
    }

    @Override
    public String toString() {
        // Unlike dataString, this reads the current time and ChallengeMgr's end-hint flag.
        return "CHALL[" + hashCode() + "]{id[" + id + "] endTime[" + endTime + "] isEnd[" + isEnd()
                + "] isNeedHintEnd[" + ChallengeMgr.isNeedShowEndHint(id) + "]}";
    }
}
