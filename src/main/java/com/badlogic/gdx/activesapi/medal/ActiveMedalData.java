/*
 * Keeps a medal contest event's settings and its player progress, with progress stored in local
 * preferences. initParseBy reads the event id and time window, then the medal box rewards, then
 * the rank rewards; loadLocalSave then binds every stored field under keys built from the event
 * id. Level entries are counted per level, and passNewLevel turns that count into points and gold
 * medals. Medal boxes are keyed by reward id, and rank rewards are looked up by rank range. The
 * hint, claim and rank accessors read and write the same preference fields, so loadLocalSave must
 * run before any of them.
 */
package com.badlogic.gdx.activesapi.medal;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.api.IActiveRankData;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.IndexedBoolPreference;
import unnamed.IntCounterPref;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.UiUtils;

/**
 * 奖牌竞赛数据的管理
 */
public class ActiveMedalData implements IActiveData, IActiveRankData {
	
	/**
	 * Prefix shared by every key this class writes; loadLocalSave appends the event id to it.
	 */
	public static final String SAVE_KEY = "SDMEDAL";

	/** 从配置中解析活动ID */
	public static int getActiveIdOfConfig(String config) {
		int index = config.indexOf(';');
		if (index < 1)
			return 0;
		return NumberParser.parseInt(0, config.substring(0, index));
	}

	private int activeId;
	private long activeStartTime, activeEndTime;

	/**
	 * Both lists are set only by the parse methods and stay null until those succeed.
	 */
	private Array medalRewards, rankRewards;

	private IndexedBoolPreference sdIsClaimedMedal;
	private IntPref sdGoldMedalCount;
	private BoolPref sdIsClaimedRank;
	private IntPref sdLastRank;
	private BattlePassVipStore sdLastRankUpdateTime;
	private IntCounterPref sdLevelEnterCount;
	private BoolPref sdIsStartHint, sdIsEndHint, sdIsRankHint, sdIsSendClaimMail;
	private IntPref sdPoint;
	private BoolPref sdIsJoinEventUploaded;
	
	
	/** 清理玩家本地存档 */
	public void clearCurrentSaveData() {
		// sdIsEndHint is used only to reach the shared Preferences, so this fails unless
		// loadLocalSave has run. Matching on SAVE_KEY alone removes medal keys for every event id,
		// not just the current one.
		Preferences sf = sdIsEndHint.preference;
		int size = 0;
		Object[] arr = new Object[16];
		// Keys are gathered first and removed in a second loop, so removal does not change the key
		// set while it is being walked. The buffer grows to max(8, size*1.75), for example from 16
		// to 28.
		for (String key : sf.get().keySet()) {
			if (!key.startsWith(SAVE_KEY))
				continue;
			if (size == arr.length)
				arr = Arrays.copyOf(arr, Math.max(8, (int)(size*1.75f)));
			arr[size++] = key;
		}
		for (int i = 0; i < size; ++i) {
			String removeKey = (String)arr[i];
			sf.remove(removeKey);
		}
		sf.flush();		
	}
	
	public int enterLevel(Level levelData) {
		String levelKey = levelData.getLevelStrKey();
		return sdLevelEnterCount().get(levelKey);
	}
	
	/**
	 * Read, add one, then commit, so that passNewLevel later sees 1 on a level the player won at
	 * the first entry.
	 */
	public void enterLevelCountAddOne(Level levelData) {
		String levelKey = levelData.getLevelStrKey();
		// 增加关卡的进入次数
		int fightCount = sdLevelEnterCount().get(levelKey);
		sdLevelEnterCount().set(fightCount + 1, levelKey).commit();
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

	public Array getMedalRewards() {
		return medalRewards;
	}
	
	@Override
	public int getPlayerRank() {
		// Returns the last rank stored by setPlayRank, or the field's default if none was stored.
		return sdLastRank.get(sdLastRank.defaultValue);
	}

	@Override
	public String getRankDataIcon() {
		return "images/ui/actives/medal/pai-icon-dan.png";
	}
	
	@Override
	public int getRankDataShowInRank() {
		return sdPoint.get(sdPoint.defaultValue);
	}
	
	@Override
	public Array getRankRewards() {
		return rankRewards;
	}
	
	
	@Override
	public RankChallengeReward getRewardOfRank(int rank) {
		// Relies on the ascending sort from parseRankReward: the first entry whose
		// rewardId..rankRewardIdMax range holds the rank wins. For ranges 1-3 and 4-10, rank 5
		// gives the second entry; a rank in no range gives null.
		for (int i = 0; i < rankRewards.size; ++i) {
			RankChallengeReward r = (RankChallengeReward)rankRewards.get(i);
			if (r.rewardId <= rank && r.rankRewardIdMax >= rank)
				return r;
		}
		return null;
	}

	public boolean initParseBy(String timeConfig, String medalRewardConfig, String rankRewardConfig) {
		// Stops at the first failure; fields set by an earlier step keep their new values.
		if (!parseNetConfig(timeConfig))
			return false;
		
		if (!parseMedalReward(medalRewardConfig))
			return false;
		
		if (!parseRankReward(rankRewardConfig))
			return false;
		return true;
	}

	public boolean isClaimedAllMedalBox() {
		// An empty list returns true, but parseMedalReward never leaves it empty on success.
		for (ArrayIterator iter = medalRewards.iterator(); iter.hasNext();) {
			ChallengeReward mc = (ChallengeReward)iter.next();
			if (!sdIsClaimedMedal.isFlagSet(mc.rewardId))
				return false;
		}
		return true;
	}
	
	@Override
	public boolean isClaimedRankReward() {
		return sdIsClaimedRank.get(false);
	}
	
	@Override
	public boolean isEndHinted() {
		return sdIsEndHint.get(false);
	}
	
	@Override
	public boolean isNeedShowEndHint(long currTime) {
		// Needs four things: the end hint not yet shown, points above 0, the event already over,
		// and the start hint already shown.
		return !sdIsEndHint.get(false) && sdPoint.get(sdPoint.defaultValue) > 0 && activeEndTime < currTime && sdIsStartHint.get(false); // 必须给与过开始提示才能提示结束
	}
	
	@Override
	public boolean isNeedShowRedPoint() {
		return false;
	}
	
	
	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}
	
	/** 下一次关卡会获得最后两个奖励其中之一，返回-1获取不到，返回1获得倒数第二个，返回0获得最后一个 */
	public int isWinLevelWillRewardLast2Rewards() {
		// The count is taken as it will be after one more gold medal. For boxes at 5 and 10 and a
		// current count of 9, the next count is 10. The second-to-last box is checked first, so if
		// box 5 is still unclaimed the result is 1 even though 10 is also reached.
		int goldMedalCount = sdGoldMedalCount.get(sdGoldMedalCount.defaultValue) + 1;
		if (medalRewards != null && medalRewards.size > 1) {
			ChallengeReward configLast = (ChallengeReward)medalRewards.get(medalRewards.size - 2);
			if (goldMedalCount >= configLast.rewardId && !sdIsClaimedMedal.isFlagSet(configLast.rewardId)) {
				return 1;
			}
		}
		if (medalRewards != null && medalRewards.size > 0) {
			ChallengeReward configLast = (ChallengeReward)medalRewards.get(medalRewards.size - 1);
			if (goldMedalCount >= configLast.rewardId && !sdIsClaimedMedal.isFlagSet(configLast.rewardId)) {
				return 0;
			}
		}
		return -1;
	}

	public void loadLocalSave() {
		// Keys depend on activeId, so this must follow parseNetConfig; id 12 stores points under
		// "SDMEDAL12POINT". Keys ending in %s are templates, filled per medal id or per level key.
		Preferences sf = ActivesAPIM.saveFileLocalData();
		String saveKey = SAVE_KEY + activeId;
		sdIsStartHint = new BoolPref(sf, saveKey + "StartHint");
		sdIsRankHint = new BoolPref(sf, saveKey + "RankHint");
		sdIsEndHint = new BoolPref(sf, saveKey + "EndHint");
		sdIsClaimedMedal = new IndexedBoolPreference(sf, saveKey + "MEDAL%s");
		sdIsClaimedRank = new BoolPref(sf, saveKey + "RANK");
		sdLastRank = new IntPref(sf, saveKey + "RKLT");
		sdLastRankUpdateTime = new BattlePassVipStore(sf, saveKey + "RKTT");
		sdLevelEnterCount = new IntCounterPref(sf, saveKey + "LEC%s");
		sdPoint = new IntPref(sf, saveKey + "POINT");
		sdGoldMedalCount = new IntPref(sf, saveKey + "GDMC");
		sdIsSendClaimMail = new BoolPref(sf, saveKey + "SENDMAIL");
		sdIsJoinEventUploaded = new BoolPref(sf, saveKey + "JoinEvent");
	}
	
	/** 自动验证排行榜活动邮件的奖励发放 */
	@Override
	public void checkRankMailCreate() {
		ActiveMedalM.checkActiveRankMailCreated(this);
	}
	
	
	public boolean parseMedalReward(String medalRewardConfig) {
		Map<Integer, ChallengeReward> map = ChallengeReward.parseDataStr(medalRewardConfig); // 解析数据
		if (map.isEmpty()) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛，奖牌奖励配置为空:" + medalRewardConfig}, 2);
			return false;
		}
		
		this.medalRewards = new Array();
		
		// The map's order is not relied on; the sort that follows decides the order of the boxes.
		for (ChallengeReward rc : map.values()) {
			this.medalRewards.add(rc);
		}
		this.medalRewards.sort(UiUtils.pool); // 从第一道最后一道
		
		if (this.medalRewards.isEmpty()) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛，奖牌奖励配置为空:" + medalRewardConfig}, 2);
			return false;
		}
		return true;
	}
	

	// 网络配置///////////////
	public boolean parseNetConfig(String config) {
		// Expects at least "id;start;end". Any fields after the third are ignored.
		String[] split = config.split(";");
		if (split.length < 3) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛配置解析出错,参数少于3:" + config}, 2);
			return false;
		}
		
		// activeId is assigned before it is validated, so a failed parse still overwrites it.
		this.activeId = NumberParser.parseInt(0, split[0]);
		if (this.activeId < 1) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛配置解析出错,id小于1:" + config}, 2);
			return false;
		}
		
		this.activeStartTime = NumberParser.parseLong(0L, split[1]);
		this.activeEndTime = NumberParser.parseLong(0L, split[2]);
		
		// Rejects a window that ends before it starts, and any end time below 1, which includes an
		// end time that failed to parse.
		if (this.activeEndTime < this.activeStartTime || this.activeEndTime < 1) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛配置时间配置错误:" + config}, 2);
			return false;
		}
		return true;
	}

	public boolean parseRankReward(String rankRewardConfig) {
		if (UiUtils.isEmpty(rankRewardConfig)) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛，排行奖励配置为空:" + rankRewardConfig}, 2);
			return false;
		}
		Map<String, RankChallengeReward> map = RankChallengeReward.parseRewardStr(rankRewardConfig);
		this.rankRewards = new Array();
		for (RankChallengeReward rc : map.values()) {
			this.rankRewards.add(rc);
		}
		if (this.rankRewards.isEmpty()) {
			Logger2.log("活动配置", new Object[]{"奖牌竞赛，排行奖励配置为空:" + rankRewardConfig}, 2);
			return false;
		}
		// Sorting by rewardId, which acts as each range's lowest rank, is what getRewardOfRank
		// depends on.
		this.rankRewards.sort(new Comparator<RankChallengeReward>() { // 从小到大
			@Override
			public int compare(RankChallengeReward o1, RankChallengeReward o2) {
				if (o1.rewardId < o2.rewardId)
					return -1;
				if (o1.rewardId > o2.rewardId)
					return +1;
				return 0;
			}
		});
		return true;
	}
	
	public int passNewLevel(Level levelData) {
		String levelKey = levelData.getLevelStrKey();
		// 关卡的进入总次数
		int fightCount = sdLevelEnterCount().get(levelKey);
		int pointAdd = 0;
		if (fightCount == 1) {
			sdGoldMedalCount.add(1); // 金牌次数+1
			pointAdd = 100;
		} else if (fightCount == 2) {
			pointAdd = 70;
		} else if (fightCount == 3) {
			pointAdd = 50;
		} else {
			pointAdd = 30;
		}
		sdPoint.add(pointAdd).flush();
		// 成功到这里，表示参加了活动，需要上传
		ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActMedal", getActiveId());
		return fightCount;
	}
	
	public IntPref sdGoldMedalCount() {
		return sdGoldMedalCount;
	}
	
	public IndexedBoolPreference sdIsClaimedMedal() {
		return sdIsClaimedMedal;
	}

	public BoolPref sdIsClaimedRank() {
		return sdIsClaimedRank;
	}
	
	public BoolPref sdIsEndHint() {
		return sdIsEndHint;
	}
	
	public BoolPref sdIsRankHint() {
		return sdIsRankHint;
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

	public IntCounterPref sdLevelEnterCount() {
		return sdLevelEnterCount;
	}

	public IntPref sdPoint() {
		return sdPoint;
	}

	
	@Override
	public void setClaimedRankReward() {
		sdIsClaimedRank.set(true).flush();
	}
	
	@Override
	public void setEndHinted() {
		sdIsEndHint.set(true).flush();
	}
	
	@Override
	public void setPlayRank(int rank, long lastUpdateTime) {
		// Both values are set first, and a single flush follows them.
		sdLastRank.set(rank);
		sdLastRankUpdateTime.set(lastUpdateTime).flush();
	}

	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}
	
	@Override
	public String toString() {
		return "{奖牌竞赛:id[" + activeId + "] st[" + UiUtils.formatDate(activeStartTime) + "] et[" + UiUtils.formatDate(activeEndTime) + "] mr" + medalRewards + " rr" + rankRewards + "}";
	}

	@Override
	public String getActiveUploadName() {
		return "ActMedal";
	}

	@Override
	public void updateCheckSelfRank(int rankScore) {
		// do empty
	}
	
	
}
