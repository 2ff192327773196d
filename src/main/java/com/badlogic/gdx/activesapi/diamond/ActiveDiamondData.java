/*
 * Models one diamond-collection event: it parses config strings into an id, a time window, reward
 * lists and level-generation settings, and keeps the player's progress in local preferences.
 * initParseBy must succeed before loadLocalSave, because the preference keys are built from
 * activeId. Every method that reads or writes an sd* field needs loadLocalSave to have run first.
 * The collected count in sdCount drives the start reward, the end hint and the value shown in
 * rankings. Claimed flags for count and accumulate rewards are kept per reward id.
 */
package com.badlogic.gdx.activesapi.diamond;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.api.IActiveRankData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BattlePassVipStore;
import com.badlogic.gdx.utils.Array;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.StringJoiner;
import unnamed.UiUtils;
import unnamed.ArrayUtil;

/**
 * One instance per configured event; serves both the generic event interface and the ranking
 * interface from the same parsed config and saved state.
 */
public class ActiveDiamondData implements IActiveData, IActiveRankData {
	public static final String TAG = "活动配置 钻石收集";
	public static final int CREATTYPE_LEVEL_NUM = 1;
	public static final int CREATTYPE_BALL_PR = 2;
	public static final String SAVE_KEY = "SDDIAMOND";

	/**
	 * Takes the id from the text before the first ';', so "12;..." gives 12; with no ';' or a
	 * leading ';' (index below 1) it returns 0 without parsing.
	 */
	public static int getActiveIdOfConfig(String configStr) {
		int i = configStr.indexOf(';');
		if(i<1)return 0;
		return NumberParser.parseInt(0, configStr.substring(0, i));
	}

	private int activeId;
	private long activeStartTime;
	private long activeEndTime;
	private Array rankRewards;
	private Array accumulateRewards;
	private Array countRewards;

	/**
	 * The defaults below are the values the parsers fall back to. parseCreateSet writes into these
	 * arrays in place, so the arrays returned by the getters change with each parse.
	 */
	private int createType = CREATTYPE_LEVEL_NUM;
	/**
	 * Level-count arrays hold a [low, high] range, shown as 50-60 in the logs; createBallPRs holds
	 * [simple, difficult] probabilities.
	 */
	private int[] createLevelNumSimple = { 50, 60 };
	private int[] createLevelNumDifficult = { 50, 60 };
	private int[] createBallPRs = { 20, 20 };

	/**
	 * All preference handles stay null until loadLocalSave creates them.
	 */
	private IndexedBoolPreference sdClaimedAccumulateReward_;
	private IndexedBoolPreference sdIsClaimedCount_;
	private IntPref sdCount;
	private BoolPref sdIsClaimedRank;
	private IntPref sdLastRank;
	private BattlePassVipStore sdLastRankUpdateTime;
	private BoolPref sdIsStartHint;
	private BoolPref sdIsEndHint;
	private BoolPref sdIsSendClaimMail;
	private BoolPref sdIsJoinEventUploaded;

	@Override
	public void checkRankMailCreate() {
		ActiveDiamondM.checkActiveRankMailCreated(this);
	}

	/**
	 * Removes the keys of every event id, not just the current one, because the match is on the
	 * shared SAVE_KEY prefix only; one flush writes all removals.
	 */
	public void clearCurrentSaveData() {
		Preferences pe = sdIsEndHint.preference;
		// collect first, then remove, so the key set is not modified while iterating
		List<String> keys = new ArrayList<>();
		for(String key: pe.get().keySet()){
			if(key.startsWith(SAVE_KEY))keys.add(key);
		}

		for(String key: keys)pe.remove(key);

		pe.flush();
	}

	/**
	 * A zero or negative amount leaves the count unchanged, but the join upload is still attempted
	 * on every call.
	 */
	public void collectAdd(int added) {
		if(added>0){
			sdCount.set(sdCount.get(sdCount.defaultValue)+added).flush();
		}

		ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActDiamond", getActiveId());
	}

	public Array<ChallengeReward> getAccumulateRewards() {
		return accumulateRewards;
	}

	@Override
	public long getActiveEndTime() {
		return activeEndTime;
	}

	@Override
	public int getActiveId() {
		return activeId;
	}

	@Override
	public long getActiveStartTime() {
		return activeStartTime;
	}

	@Override
	public String getActiveUploadName() {
		return "ActDiamond";
	}

	public Array<ChallengeReward> getCountRewards() {
		return countRewards;
	}

	public int[] getCreateBallPRs() {
		return createBallPRs;
	}

	public int[] getCreateLevelNumDifficult() {
		return createLevelNumDifficult;
	}

	public int[] getCreateLevelNumSimple() {
		return createLevelNumSimple;
	}

	public int getCreateType() {
		return createType;
	}

	@Override
	public int getPlayerRank() {
		return sdLastRank.get(sdLastRank.defaultValue);
	}

	@Override
	public String getRankDataIcon() {
		return "images/ui/actives/gem/icon-baoshixianshi.png";
	}

	@Override
	public int getRankDataShowInRank() {
		return sdCount.get(sdCount.defaultValue);
	}

	@Override
	public Array getRankRewards() {
		return rankRewards;
	}

	@Override
	public RankChallengeReward getRewardOfRank(int rank) {
		// Linear scan over inclusive ranges [rewardId, rankRewardIdMax]; with ranges 1-1 and 2-10,
		// rank 5 returns the second entry. The first match wins, and a rank outside every range
		// returns null.
		for(int i=0;i<rankRewards.size;i++){
			RankChallengeReward reward = (RankChallengeReward)rankRewards.get(i);

			if(reward.rewardId<=rank&&reward.rankRewardIdMax>=rank)return reward;
		}
		return null;
	}

	/**
	 * The base config is parsed first so activeId and the times are set. If the reward parse then
	 * fails, those fields keep their new values anyway.
	 */
	public boolean initParseBy(String baseConfig, String rewardConfig) {
		if(!parseNetConfig(baseConfig))return false;
		if(!parseRankReward(rewardConfig))return false;
		return true;
	}

	public boolean isClaimedAccumulateReward(int rewardId) {
		return sdClaimedAccumulateReward_.isFlagSet(rewardId);
	}

	public boolean isClaimedCountReward(int rewardId) {
		return sdIsClaimedCount_.isFlagSet(rewardId);
	}

	@Override
	public boolean isClaimedRankReward() {
		return sdIsClaimedRank.get(false);
	}

	/**
	 * The start reward has no flag of its own; it reuses count-reward flag index 0.
	 */
	public boolean isClaimedStartReward() {
		return isClaimedCountReward(0);
	}

	/**
	 * The threshold is the rewardId of the first count reward, which is the smallest after
	 * parseCountReward sorts them, or 10 when there are none. For example, a first id of 30 with
	 * 25 collected gives false.
	 */
	public boolean isCouldClaimStartReward() {
		if(!isClaimedStartReward()){
			int needCount = 10;

			if(!isCountRewardEmpty()){
				needCount = ((ChallengeReward)countRewards.first()).rewardId;
			}

			return sdCount.get(sdCount.defaultValue)>=needCount;
		}
		return false;
	}

	public boolean isCountRewardEmpty() {
		return countRewards==null||countRewards.isEmpty();
	}

	@Override
	public boolean isEndHinted() {
		return sdIsEndHint.get(false);
	}

	/**
	 * Needs all four conditions: the hint has not been shown, at least one item was collected, the
	 * event ended strictly before curTimeMs, and the rank reward is unclaimed.
	 */
	@Override
	public boolean isNeedShowEndHint(long curTimeMs) {
		return !sdIsEndHint.get(false)
			&&sdCount.get(sdCount.defaultValue)>0
			&&activeEndTime<curTimeMs
			&&!sdIsClaimedRank.get(false);
	}

	@Override
	public boolean isNeedShowRedPoint() {
		return false;
	}

	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}

	public void loadLocalSave() {
		Preferences lstore = ActivesAPIM.saveFileLocalData();

		// Keys are the prefix plus the id plus a suffix, e.g. id 7 gives "SDDIAMOND7COUNT". This
		// keeps each event's progress separate and lets clearCurrentSaveData match them all by
		// prefix.
		String sdKey = SAVE_KEY + activeId;

		sdIsStartHint = new BoolPref(lstore, sdKey + "StartHint");
		sdIsEndHint = new BoolPref(lstore, sdKey + "EndHint");

		sdIsClaimedRank = new BoolPref(lstore, sdKey + "RANK");

		sdLastRank = new IntPref(lstore, sdKey + "RKLT");
		sdLastRankUpdateTime = new BattlePassVipStore(lstore, sdKey + "RKTT");

		sdCount = new IntPref(lstore, sdKey + "COUNT");
		sdIsSendClaimMail = new BoolPref(lstore, sdKey + "SENDMAIL");

		sdIsClaimedCount_ = new IndexedBoolPreference(lstore, sdKey + "COUNT_%s");
		sdClaimedAccumulateReward_ = new IndexedBoolPreference(lstore, sdKey + "ACCMU_%s");

		sdIsJoinEventUploaded = new BoolPref(lstore, sdKey + "JoinEvent");
	}

	public void parseAccumulateReward(String rewardCfg) {
		// An empty config leaves the list null rather than empty, so callers of
		// getAccumulateRewards must handle null.
		if(UiUtils.isEmpty(rewardCfg)){
			accumulateRewards = null;
			return;
		}

		// "_" selects a built-in list of four thresholds, 100, 300, 800 and 1500, added in
		// ascending order so no sort is needed.
		if("_".equals(rewardCfg)){
			accumulateRewards = new Array();
			accumulateRewards.add(ChallengeReward.of(100, ArrayUtil.rewardItem(1, 1)));
			accumulateRewards.add(ChallengeReward.of(300, ArrayUtil.rewardItem(1, 1)));

			accumulateRewards.add(ChallengeReward.of(800, ArrayUtil.rewardItem(2, 1)));

			accumulateRewards.add(ChallengeReward.of(1500, ArrayUtil.rewardItem(3, 1), ArrayUtil.rewardItem(2, 1), ArrayUtil.rewardItem(1, 1)));
			return;
		}

		Map<Integer, ChallengeReward> temp = ChallengeReward.parseDataStr(rewardCfg);
		accumulateRewards = new Array();

		// The parsed map's values are copied and then sorted by id, so the result does not depend
		// on the map's iteration order.
		for(ChallengeReward rr: temp.values())accumulateRewards.add(rr);

		accumulateRewards.sort(ChallengeReward.SORT_ID);
	}

	public boolean parseCountReward(String rewardCfg) {
		// On any failure return, countRewards keeps whatever it held before.
		if(rewardCfg==null||rewardCfg.isEmpty()){
			Logger2.log(TAG, new Object[]{ StringJoiner.join("数量奖励配置为空:", rewardCfg) }, 2);
			return false;
		}

		Map<Integer,ChallengeReward> temp = ChallengeReward.parseDataStr(rewardCfg);

		if(temp.isEmpty()){
			Logger2.log(TAG, new Object[]{ "数量奖励配置为空:"+rewardCfg }, 2);
			return false;
		}

		countRewards = new Array();
		for(ChallengeReward rr: temp.values())countRewards.add(rr);

		// Sorting by reward id puts the smallest threshold first, which isCouldClaimStartReward
		// relies on through first().
		countRewards.sort(UiUtils.REWARD_ID_COMPARATOR);

		if(countRewards.isEmpty()){
			Logger2.log(TAG, new Object[]{ "数量奖励配置为空:"+rewardCfg }, 2);
			return false;
		}

		return true;
	}

	/**
	 * Reads "type;a;b". Type 2 treats a and b as ball probabilities, and type 1 treats them as
	 * level-count ranges. An empty config or an unknown type resets everything to level-count mode
	 * with 50-60 for both difficulties.
	 */
	public void parseCreateSet(String cfg) {
		if(cfg==null||cfg.isEmpty()){
			createType = CREATTYPE_LEVEL_NUM;
			createLevelNumSimple[0] = 50;
			createLevelNumSimple[1] = 60;
			createLevelNumDifficult[0] = 50;
			createLevelNumDifficult[1] = 60;

			Logger2.log(TAG, new Object[]{ "解析生成配置 配置为空,使用默认配置:关卡总数50-60" }, 0);
			return;
		}

		String[] ss = cfg.split(";");

		int targetType = NumberParser.parseInt(0, ss[0]);

		if(targetType==CREATTYPE_BALL_PR){ // 概率型
			createType = targetType;
			// A simple value below 1 becomes 20. A missing or sub-1 difficult value copies the
			// simple one: "2;15" gives {15,15} and "2;0;30" gives {20,30}.
			if(ss.length>1){
				createBallPRs[0] = NumberParser.parseInt(0, ss[1]);
				if(createBallPRs[0]<1){
					createBallPRs[0] = 20;
					Logger2.log(TAG, new Object[]{ "解析生成配置 简单关卡,球概率小于1,设置为20" }, 0);
				}

				if(ss.length>2){
					createBallPRs[1] = NumberParser.parseInt(0, ss[2]);
					if(createBallPRs[1]<1){
						createBallPRs[1] = createBallPRs[0];
						Logger2.log(TAG, new Object[]{ "解析生成配置 困难关卡,球概率小于1,设置为简单概率:", createBallPRs[1] }, 0);
					}
				}else{
					createBallPRs[1] = createBallPRs[0];
				}

				Logger2.log(TAG, new Object[]{ "解析生成配置 球概率类型:", createBallPRs }, 0);
			}else{
				createBallPRs[0] = 20;
				createBallPRs[1] = 20;
				Logger2.log(TAG, new Object[]{ "解析生成配置 球概率类型,无概率配置,设置为20" }, 0);
			}

			return;
		}

		if(targetType==CREATTYPE_LEVEL_NUM){ // 数量型
			createType = targetType;
			if(ss.length<2){
				createLevelNumSimple[0] = 50;
				createLevelNumSimple[1] = 60;
				createLevelNumDifficult[0] = 50;
				createLevelNumDifficult[1] = 60;

				Logger2.log(TAG, new Object[]{ "解析生成配置 关卡数量配置,无具体数据配置,使用默认数据50-60" }, 0);
				return;
			}

			// A bad simple range is reset to 50-60. A bad difficult range then copies the simple
			// range, so difficult never falls back to a broken value.
			if(UiUtils.parseRange(ss[1], createLevelNumSimple)){
				Logger2.log(TAG, new Object[]{ "解析生成配置 简单关卡数量配置:", createLevelNumSimple }, 0);
			}else{
				Logger2.log(TAG, new Object[]{ "解析生成配置 简单关卡数量配置出错!使用默认数据50-60" }, 0);
				createLevelNumSimple[0] = 50;
				createLevelNumSimple[1] = 60;
			}

			if(ss.length>2){
				if(UiUtils.parseRange(ss[2], createLevelNumDifficult)){
					Logger2.log(TAG, new Object[]{ "解析生成配置 困难关卡数量配置:", createLevelNumDifficult }, 0);
				}else{
					Logger2.log(TAG, new Object[]{ "解析生成配置 困难关卡数量配置出错!使用简单配置" }, 0);
					createLevelNumDifficult[0] = createLevelNumSimple[0];
					createLevelNumDifficult[1] = createLevelNumSimple[1];
				}
			}else{
				Logger2.log(TAG, new Object[]{ "解析生成配置 困难关卡无配置,使用简单配置" }, 0);
			}

			return;
		}

		Logger2.log(TAG, new Object[]{ "解析生成配置 未知配置类型,使用默认配置! set:", cfg }, 0);
		createType = CREATTYPE_LEVEL_NUM;
		createLevelNumSimple[0] = 50;
		createLevelNumSimple[1] = 60;
		createLevelNumDifficult[0] = 50;
		createLevelNumDifficult[1] = 60;
	}

	/**
	 * Expects at least "id;start;end", e.g. "5;1000;2000". An id below 1, an end before the start,
	 * or an end below 1 fails, and fields assigned before the failing check keep their new values.
	 */
	public boolean parseNetConfig(String cfg) {
		String[] ss = cfg.split(";");

		if(ss.length<3){
			Logger2.log(TAG, new Object[]{ "配置解析出错,参数少于3:"+cfg }, 2);
			return false;
		}

		activeId = NumberParser.parseInt(0, ss[0]);
		if(activeId<1){
			Logger2.log(TAG, new Object[]{ "配置解析出错,id小于1:"+cfg }, 2);
			return false;
		}

		activeStartTime = NumberParser.parseLong(0L, ss[1]);
		// The times are later compared against millisecond clock values in isNeedShowEndHint.
		activeEndTime = NumberParser.parseLong(0L, ss[2]);

		if(activeEndTime<activeStartTime||activeEndTime<1){
			Logger2.log(TAG, new Object[]{ "配置时间配置错误ST[", UiUtils.formatDate(activeStartTime), "],ET[", UiUtils.formatDate(activeEndTime), "],Config:"+cfg }, 2);
			return false;
		}

		return true;
	}

	public boolean parseRankReward(String rewardCfg) {
		if(UiUtils.isEmpty(rewardCfg)){
			Logger2.log(TAG, new Object[]{ StringJoiner.join("排行奖励配置为空:", rewardCfg) }, 2);
			return false;
		}

		// The map values are copied into a fresh list and sorted by reward id. A config that
		// parses to nothing fails, but still replaces the previous list with an empty one.
		Map<String, RankChallengeReward> temp = RankChallengeReward.parseRewardStr(rewardCfg);

		rankRewards = new Array();
		for(RankChallengeReward rr: temp.values())rankRewards.add(rr);

		if(rankRewards.isEmpty()){
			Logger2.log(TAG, new Object[]{ StringJoiner.join("排行奖励配置为空:", rewardCfg) }, 2);
			return false;
		}

		rankRewards.sort(UiUtils.REWARD_ID_COMPARATOR);
		return true;
	}

	/**
	 * These accessors hand out the preference objects themselves, so callers can read, set and
	 * flush them directly.
	 */
	public IntPref sdCount() {
		return sdCount;
	}

	public BoolPref sdIsClaimedRank() {
		return sdIsClaimedRank;
	}

	public BoolPref sdIsSendClaimMail() {
		return sdIsSendClaimMail;
	}

	public IntPref sdLastRank() {
		return sdLastRank;
	}

	public BattlePassVipStore sdLastRankUpdateTime() {
		return sdLastRankUpdateTime;
	}

	/**
	 * Each reward id has its own saved flag, so claiming one count or accumulate reward does not
	 * affect the others.
	 */
	public void setClaimedAccumulateReward(int rewardId, boolean claimed) {
		CommonUtil.setIndexedFlag(rewardId, sdClaimedAccumulateReward_, claimed);
	}

	public void setClaimedCountReward(int rewardId, boolean claimed) {
		CommonUtil.setIndexedFlag(rewardId, sdIsClaimedCount_, claimed);
	}

	@Override
	public void setClaimedRankReward() {
		sdIsClaimedRank.set(true).flush();
	}

	public void setClaimedStartReward(boolean claimed) {
		setClaimedCountReward(0, claimed);
	}

	@Override
	public void setEndHinted() {
		sdIsEndHint.set(true).flush();
	}

	@Override
	public void setPlayRank(int rank, long timeMs) {
		// The rank is written without its own flush; only the update-time write is followed by
		// flush().
		sdLastRank.set(rank);
		sdLastRankUpdateTime.set(timeMs).flush();
	}

	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}

	@Override
	public String toString() {
		return "{钻石收集:id["+activeId+"] st["+UiUtils.formatDate(activeStartTime)+"] et["
			+UiUtils.formatDate(activeEndTime)+"] cr["+countRewards+"] rr"+rankRewards+"] ac"+accumulateRewards+"}";
	}

	/**
	 * Intentionally empty; the rank only changes through setPlayRank.
	 */
	@Override
	public void updateCheckSelfRank(int preTickStudyState) {
		// Nothing
	}
}
