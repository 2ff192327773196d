/*
 * Holds one slot-machine event's configuration and this device's progress in it. parseNetConfig
 * splits an "id;start;end" string, then initLocalSave builds preference wrappers keyed by the
 * event id and loads the point-reward tiers from conf/act_lucky_table.txt. Every save-backed
 * method therefore needs a successful parse first. Winning a game pays tokens at the current
 * multiplier and raises the multiplier index, while losing resets the index. Per-tier claimed
 * flags drive the current tier, the progress-bar values, and the claim-all time, which isTimeValid
 * uses to end the event early.
 */
package com.badlogic.gdx.activesapi.luckytable.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;

import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import com.badlogic.gdx.utils.ConfigU;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**
 * 老虎机活动数据 \n
 * 
 * conf/act_lucky_table.txt 点数奖励配置 \n
 */
public class ActiveLuckyTableData implements IActiveData {

	public static final String SAVE_KEY = "ACTLuckyTable_";

	public static final String TAG = "活动配置 老虎机";//老虎机

	/**
	 * Multipliers chosen by sdMultIndex, so the valid index range is 0 to 2.
	 */
	public static final int MULT_VALUEs[] = { 1, 5, 10 };

	private int activeId;
	private long activeStartTime;
	private long activeEndTime;

	/** 是否显示过活动开始提示 */
	private BoolPref sdIsStartHint;
	/**
	 * Server time at which the last tier was claimed; isTimeValid treats a positive value earlier
	 * than now as finished.
	 */
	private BattlePassVipStore sdClaimAllEndTime;
	/** 领奖的点数奖励 */
	private IndexedBoolPreference sdIsClaimed_;

	/** 老虎机代币 */
	private IntPref sdTokens;
	/** 倍率索引 */
	private IntPref sdMultIndex;
	/** 点数 */
	private IntPref sdPoints;

	private IntPref sdTurnTimes;
	/**
	 * Tiers in file order; each rewardId holds the tier's point threshold, and the bar methods
	 * assume thresholds ascend.
	 */
	Array countReward;

	/**
	 * Every key starts with SAVE_KEY plus activeId, so for id 7 the tokens key is
	 * "ACTLuckyTable_7Tokens" and separate events never share values. Call this only after
	 * activeId is set.
	 */
	private void initLocalSave() {
		Preferences s = ActivesAPIM.saveFileLocalData();

		String sKey = SAVE_KEY + activeId;
		sdIsStartHint = new BoolPref(s, sKey.concat("StartHint"));
		sdIsClaimed_ = new IndexedBoolPreference(s, sKey.concat("Claim_%s"));
		sdClaimAllEndTime = new BattlePassVipStore(s, sKey.concat("AllClaimTime"));

		sdTokens = new IntPref(s, sKey.concat("Tokens"));
		sdMultIndex = new IntPref(s, sKey.concat("multIndex"));
		sdPoints = new IntPref(s, sKey.concat("Points"));
		sdTurnTimes = new IntPref(s, sKey.concat("TurnTimes"));

		// 读取配置结构
		loadRewardDatas();
	}

	public IntPref getSdTurnTimes() {
		return sdTurnTimes;
	}
	
	public BattlePassVipStore getSdClaimAllEndTime() {
		return sdClaimAllEndTime;
	}

	
	private void loadRewardDatas() {
		countReward = new Array();
		ConfigU.load("conf/act_lucky_table.txt", true, new ConfigU.ConfigReader() {
			@Override
			public void readLine(int lineNums, String lineStr, String[] items) {
				// Column 0 is the point threshold, and a non-numeric value becomes 0. Column 1 is
				// the reward list, split by ";" and ",". Storing the threshold in rewardId makes
				// it the key for the claim flags.
				int count = NumberParser.parseInt(0, items[0]);
				ChallengeReward r = ChallengeReward.parseDataStrNoIdsChallengeReward(items[1], ";", ",");
				r.rewardId = count;
				countReward.add(r);
			}
		});
		/** 从后往前, 奖品个数>1的档位依次使用宝箱图 6,5,...,最小为1 */
		int picID = countReward.size - 1, picMax = 6;
		for (; picID >= 0;) {
			ChallengeReward item = (ChallengeReward) countReward.get(picID);
			if (item.rewards.size > 1) {
				item.boxPic = picMax;
				if (picMax > 1) {
					picMax--;
				}
			}
			picID--;
		}
	}

	public int getTokens() {
		return sdTokens.get(sdTokens.defaultValue);
	}

	public int getMultIndex() {
		// Clamps the stored index and writes it back. A value below 1 stores and returns 0, and a
		// value of 5 becomes 2.
		int index = sdMultIndex.get(sdMultIndex.defaultValue);
		if (index < 1) {
			sdMultIndex.set(0).flush();
			return 0;
		} else if (index >= MULT_VALUEs.length) {
			index = MULT_VALUEs.length - 1;
			sdMultIndex.set(index).flush();
		}

		return index;
	}

	public void addTokens(int value) {
		sdTokens.add(value).flush();

	}

	public void resetMult() {
		sdMultIndex.set(0).flush();
	}

	/** 倍率=MULT_VALUEs[sdMultIndex] */
	public int getMult() {
		// Because of the clamp, the result is always 1, 5 or 10.
		return MULT_VALUEs[getMultIndex()];
	}

	/** 获取指定点数奖励的领取状态 */
	public boolean isClaimed(int rewardId) {
		return sdIsClaimed_.isFlagSet(rewardId);
	}

	/**
	 * After the flag is saved, claiming the final unclaimed tier stamps the claim-all time with
	 * server time.
	 */
	public void setClaimed(int rewordId) {
		sdIsClaimed_.setFlag(true, rewordId).commit();
		if (isClaimedAll()) {
			sdClaimAllEndTime.set(UiUtils.getServerTime()).flush();
		}
	}

	/**
	 * 领奖所有点数的奖励是否完成
	 * 
	 * @return
	 */
	public boolean isClaimedAll() {
		// A null list (before parsing) or an empty list counts as fully claimed.
		if (countReward != null) {
			for (Object obj : countReward) {
				ChallengeReward item = (ChallengeReward) obj;
				if (!isClaimed(item.rewardId)) {
					return false;
				}
			}
		}
		return true;
	}

	/** 清除本机此活动的数据 */
	public void clearCurrentSaveData() {
		// Passes only the shared prefix, without the id. It needs sdIsStartHint, which exists only
		// after a successful parse.
		AASD.clearSaveData(sdIsStartHint.preference, SAVE_KEY);
	}

	@Override
	public long getActiveStartTime() {
		return activeStartTime;
	}

	@Override
	public int getActiveId() {
		return activeId;
	}

	public boolean initParseBy(String jsonStr) {
		return parseNetConfig(jsonStr);
	}

	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}

	/** 活动是否已经结束 */
	public boolean isEnd() {
		// Uses TimeUtil.now, not server time, and the end instant itself already counts as ended.
		return getActiveEndTime() <= TimeUtil.now();
	}

	@Override
	public boolean isNeedShowRedPoint() {
		return false;
	}

	/** 在活动时间内, 且未在该时间之前领完所有点数奖励 */
	public boolean isTimeValid(long serverTimeNow) {
		// Example: if all tiers were claimed at 100 and now is 150, the event is invalid. A
		// claim-all time of 0 means it was never reached. The start bound is inclusive and the end
		// bound is exclusive.
		return (sdClaimAllEndTime.get() <= 0L || sdClaimAllEndTime.get() >= serverTimeNow)
				&& getActiveStartTime() <= serverTimeNow && activeEndTime > serverTimeNow;
	}

	/**
	 * 过关 <br/>
	 * 倍率索引+1(不超过最大倍率) <br/>
	 * 代币增加当前倍率
	 */
	public void gamePassed() {
		// The multiplier is read before the increment, so consecutive wins pay 1, then 5, then 10
		// tokens every time after that.
		int des = getMult();
		if (sdMultIndex.get(sdMultIndex.defaultValue) < MULT_VALUEs.length - 1) {
			sdMultIndex.add(1).flush();
		}

		sdTokens.add(des).flush();
	}

	public void gameLosed() {
		sdMultIndex.set(0).flush();
	}

	public void multIndexAdd() {
		if (sdMultIndex.get(sdMultIndex.defaultValue) < MULT_VALUEs.length - 1) {
			sdMultIndex.add(1).flush();
		}
	}

	public IntPref getSdPoints() {
		return sdPoints;
	}

	public IntPref getSdTokens() {
		return sdTokens;
	}
	
	

	public static int getActiveIdOfConfig(String info) {
		// Expects "id;...". A string with no ';' or with ';' first yields 0.
		int startIndex = info.indexOf(';');
		if (startIndex < 1) {
			return 0;
		}
		return NumberParser.parseInt(0, info.substring(0, startIndex));
	}

	public boolean isValidDate() {
		long serverTime = UiUtils.getServerTime();
		// Both bounds are inclusive here, unlike the exclusive end in isTimeValid.
		return serverTime >= activeStartTime && serverTime <= activeEndTime;
	}

	/** 当前待领取的点数奖历 */
	public ChallengeReward getCurrentCountReward() {
		int index = getCurrCountRewardIndex();
		if (index >= 0) {
			return (ChallengeReward) countReward.get(index);
		}
		return null;
	}

	public Array<ChallengeReward> getCountReward() {
		return countReward;
	}

	/** 当前待领取的点数奖历 index */
	public int getCurrCountRewardIndex() {
		// Returns the first unclaimed tier in list order, or -1 when every tier is claimed.
		int index = 0;
		while (index < countReward.size) {
			if (!isClaimed(((ChallengeReward) countReward.get(index)).rewardId)) {
				return index;
			}
			++index;
		}

		return -1;
	}

	public int getBarMax() {
		int index = getCurrCountRewardIndex();
		if (index < 0) {
			return 0;
		}
		if (index > 0) {
			// The bar spans the gap between thresholds, so with thresholds 10 and 30 at index 1
			// the maximum is 20.
			return ((ChallengeReward) countReward.get(index)).rewardId - ((ChallengeReward) countReward.get(index - 1)).rewardId;
		}
		return ((ChallengeReward) countReward.get(index)).rewardId;
	}

	public int getBarCurrent() {
		int index = getCurrCountRewardIndex();
		if (index < 0) {
			return 0;
		}
		if (index == 0) {
			return sdPoints.get(sdPoints.defaultValue);
		}
		// Points are counted from the previous threshold: with 25 points and a previous threshold
		// of 10, the bar shows 15 of 20.
		return sdPoints.get(sdPoints.defaultValue) - ((ChallengeReward) countReward.get(index - 1)).rewardId;
	}

	public boolean parseNetConfig(String jsonStr) {
		// Needs at least three fields, and non-numeric times parse as 0.
		String[] items = jsonStr.split(";");
		if (items.length < 3) {
			Logger2.log(TAG, new Object[] { "配置解析出错,参数少于3:" + jsonStr }, 2);
			return false;
		}
		activeId = NumberParser.parseInt(0, items[0]);
		if (activeId < 1) {
			Logger2.log(TAG, new Object[] { "配置解析出错,id小于1:" + jsonStr }, 2);
			return false;
		}

		activeStartTime = NumberParser.parseLong(0L, items[1]);
		activeEndTime = NumberParser.parseLong(0L, items[2]);

		// Save wrappers and tiers are created only after the id passes the check. A failed parse
		// leaves them null.
		initLocalSave();
		return true;
	}

	@Override
	public String getActiveUploadName() {
		return "ActLuckyTable";
	}


	@Override
	public String toString() {
		return "{老虎机:id[" + activeId + "] st[" + UiUtils.formatDate(getActiveStartTime()) + "] et[" + UiUtils.formatDate(getActiveEndTime()) + "]}";
	}

	@Override
	public long getActiveEndTime() {
		return activeEndTime;
	}

	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}

}
