/*
 * Keeps the state of one win-streak activity. parseNetConfig turns an "id;hours" string and a
 * reward string into the active id and a sorted reward list. It then binds the persisted values,
 * which are start time, passed levels, claimed flags and hint flags, under keys unique to that id.
 * The other methods read those values to decide validity, red points, end hints and clean-up. Most
 * methods dereference the preference fields, so a successful parseNetConfig has to come first;
 * only getPassedLv checks for null.
 */
package com.badlogic.gdx.activesapi.winstreak.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.UiUtils;

public class ActiveDataWinStreak implements IActiveData {
	
	/**
	 * Every preference key is this prefix plus the active id plus a suffix, e.g. id 7 gives
	 * "SDWINSTREAK7PassLv".
	 */
	public static final String SAVE_KEY = "SDWINSTREAK";
	
	/**
	 * Holds ChallengeReward entries, refilled and sorted by parseNetConfig.
	 */
	private Array rewardDatas = new Array();
	
	
	private static final String TAG = "活动配置 连续通关";

	

	/**
	 * Returns the number before the first ';', e.g. "12;48" gives 12; ";48" or "12" give 0 because
	 * indexOf is below 1.
	 */
	public static int getActiveIdOfConfig(String config){
		int _indexOf = config.indexOf(';');
		if (_indexOf < 1) {
			return 0;
		}
		return NumberParser.parseInt(0, config.substring(0, _indexOf));
	}
	
	
	private int activeId;
	private long endTime;
	private IndexedBoolPreference sdIsClaimedReward;
	
	/**
	 * Called from parseNetConfig after activeId is set, so each activity id gets its own keys.
	 */
	private void loadLocalSave(int lastHour){
		Preferences saveFileLocalData = ActivesAPIM.saveFileLocalData();
		String _baseKey = SAVE_KEY + activeId;
		
		sdStartTime = new BattlePassVipStore(saveFileLocalData, _baseKey + "StartTime");
		
		
		sdPassedLvs = new IntPref(saveFileLocalData, _baseKey + "PassLv");
		
		sdHintedPassedLvs = new IntPref(saveFileLocalData, _baseKey + "HintPassLv");
		
		sdIsStartHinted = new BoolPref(saveFileLocalData, _baseKey + "StartHint"); 
		
		sdIsEndHinted = new BoolPref(saveFileLocalData, _baseKey + "EndHint");
		sdIsClaimedReward = new IndexedBoolPreference(saveFileLocalData, _baseKey + "Claimed_%s");
		
		sdEndHintTime = new BattlePassVipStore(saveFileLocalData, _baseKey + "EndHintTime");
		
		sdClaimAllEndTime = new BattlePassVipStore(saveFileLocalData, _baseKey + "ClaimAllEndTime");
		
		sdIsJoinEventUploaded = new BoolPref(saveFileLocalData, _baseKey + "JoinEvent");
		
		
		long frontActiveStartTime;
		
		// Duration in milliseconds, e.g. 48 hours gives 172,800,000.
		long _lastTimeMillis = TimeUnit.HOURS.toMillis(lastHour);
		// A stored 0 means no start yet. The start is fetched once and flushed at once, so later
		// reloads reuse it and the end time stays fixed.
		if (sdStartTime.get() == 0) {
			frontActiveStartTime = ActiveOverpassM.getActiveInitStartTime("ActWinStreak", _lastTimeMillis);
			
			sdStartTime.set(frontActiveStartTime).flush();
		}
		
		
		
		// e.g. a stored start of 1,000,000 with 48 hours gives an end of 173,800,000.
		endTime = sdStartTime.get() + _lastTimeMillis;
	}
	
	
	private BattlePassVipStore sdStartTime;
	
	private IntPref sdPassedLvs;
	
	private IntPref sdHintedPassedLvs;
	
	private BoolPref sdIsStartHinted;
	
	
	private BoolPref sdIsEndHinted;
	
	private BattlePassVipStore sdEndHintTime;
	
	private BoolPref sdIsJoinEventUploaded;
	private BattlePassVipStore sdClaimAllEndTime;
	
	@Override
	public long getActiveEndTime() {
		return endTime;
	}

	@Override
	public int getActiveId() {
		return activeId;
	}

	@Override
	public long getActiveStartTime() {
		return sdStartTime.get();
	}

	@Override
	public String getActiveUploadName() {
		return "ActWinStreak";
	}
	
	/**
	 * A value of 0 means all rewards were never claimed. A claim-all time is used only if it falls
	 * before the activity end; otherwise the end time is returned.
	 */
	public long getEndHintTime(){
		if (sdClaimAllEndTime.get() > 0 && sdClaimAllEndTime.get() < getActiveEndTime()) {
			return sdClaimAllEndTime.get();
		}
		
		return getActiveEndTime();
	}
	
	
	public int getPassedLv() {
		// The null check covers calls made before a successful parseNetConfig.
		return sdPassedLvs == null ? 0 : sdPassedLvs.get(sdPassedLvs.defaultValue);
	}


	public Array getRewardDatas() {
		return rewardDatas;
	}


	public BattlePassVipStore getSdEndHintTime() {
		return sdEndHintTime;
	}


	public IntPref getSdHintedPassedLvs() {
		return sdHintedPassedLvs;
	}

	public BoolPref getSdIsStartHinted() {
		return sdIsStartHinted;
	}


	public IntPref getSdPassedLvs() {
		return sdPassedLvs;
	}


	public BattlePassVipStore getSdStartTime() {
		return sdStartTime;
	}


	public boolean initParseBy(String extraInfo, String rewards) {
		return parseNetConfig(extraInfo, rewards);
	}
	
	public boolean isClaimed(int lockId) {
		return sdIsClaimedReward.isFlagSet(lockId);
	}
	
	/**
	 * An empty reward list yields true.
	 */
	public boolean isClaimedAll(){
		for (int i = 0; i < rewardDatas.size; i++) {
			ChallengeReward _rewardConfig = (ChallengeReward) rewardDatas.get(i);
			if (!isClaimed(_rewardConfig.rewardId)) {
				return false;
			}
		}
		return true;
	}

	public boolean isEnd(long time) {
		
		return getActiveEndTime() <= time;
	}
	
	/**
	 * Clearable once ended if the start hint was never shown or the end hint is flagged. It is
	 * also clearable at any time when every reward is claimed and the end hint is flagged, which
	 * setClaimed does.
	 */
	public boolean isEndCouldClear(long time){
		if (isEnd(time) && (!isStartHinted() || sdIsEndHinted.get(false))) {
			return true;
		}
		return isClaimedAll() && sdIsEndHinted.get(false) ? true : false;
	}
	
	

	public boolean isEndHinted() {
		return sdIsEndHinted.get(false);
	}

	
	/**
	 * Walks rewards in sorted order. It returns false at the first reward whose id exceeds the
	 * passed level, and true at the first reached but unclaimed one. E.g. passed 5 with ids 3
	 * (claimed) and 5 (unclaimed) gives true; ids 3 (claimed) and 8 give false.
	 */
	public boolean isHasRewardValid() {
		int _passedLv = sdPassedLvs.get(sdPassedLvs.defaultValue);
		
		for (int i = 0; i < rewardDatas.size; i++) {
			ChallengeReward _rewardConfig = (ChallengeReward) rewardDatas.get(i);
			if (_passedLv < _rewardConfig.rewardId) {
				return false;
			}
			
			if (!isClaimed(_rewardConfig.rewardId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies only after the end. With everything claimed or no level passed, the end hint is
	 * marked shown without a time stamp, so it never pops. Otherwise it pops until flagged.
	 */
	public boolean isNeedShowEndHint(long time) {
		if (!isEnd(time)) {
			return false;
		}
		
		if (isClaimedAll() || sdPassedLvs.get(sdPassedLvs.defaultValue) < 1) {
			setEndHinted(false);
			return false;
		}
		
		return isEndHinted() ? false : true;
	}

	@Override
	public boolean isNeedShowRedPoint() {
		return isHasRewardValid();
	}


	@Override
	public boolean isStartHinted() {
		
		return sdIsStartHinted.get(false);
	}

	
	
	/**
	 * The valid range is start inclusive, end exclusive.
	 */
	public boolean isValid(long time) {
		return getActiveStartTime() <= time && getActiveEndTime() > time;
	}
	
	// extraInfo format: "id;durationHours"
	public boolean parseNetConfig(String extraInfo, String rewardDatas) {
		
		String[] _pairs = extraInfo.split(";");
		
		if (_pairs.length < 2) {
			Logger2.log(TAG, new Object[]{"配置解析出错,参数少于2:" + extraInfo}, 2);
			return false;
		}
		// activeId is assigned before the remaining checks, so a later failure still leaves it
		// changed.
		activeId = NumberParser.parseInt(0, _pairs[0]);
		if (activeId < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:" + extraInfo}, 2);
			return false;
		}
		
		int durationHours = NumberParser.parseInt(0, _pairs[1]);
		
		if (durationHours < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,持续时间(小时)小于1:" + extraInfo}, 2);
			return false;
		}
		
		
		
		// At least one parsed reward is required; the keys of the returned map are not used.
		Map<Integer, ChallengeReward> parseDataStr = ChallengeReward.parseDataStr(rewardDatas);
		
		
		if (parseDataStr.isEmpty()) {
			Logger2.log(TAG, new Object[]{"配置解析出错,无奖励内容:" + extraInfo}, 2);
			return false;
		}
		// The list is replaced only after every check passes. Sorting comes before loadLocalSave,
		// which uses the new activeId.
		this.rewardDatas.clear();
		for (ChallengeReward config : parseDataStr.values()) {
			this.rewardDatas.add(config);
		}
		this.rewardDatas.sort(ActivesAPIM.COMPARATOR_REWARD_BY_ID);
		
		loadLocalSave(durationHours);

		
		return true;
	}


	/**
	 * The flag is saved at once. The claim that completes the set also flags the end hint and
	 * stamps the claim-all time read by getEndHintTime.
	 */
	public void setClaimed(int rewardId, boolean isClaimed) {
		sdIsClaimedReward.setFlag(isClaimed, rewardId).save();
		
		if (isClaimedAll()) {
			sdIsEndHinted.set(true);
			CommonUtil.saveNowTime(sdClaimAllEndTime);
		}
	}


	/**
	 * The flag is always set to true; isPop only controls whether the hint time is recorded.
	 */
	public void setEndHinted(boolean isPop) {
		sdIsEndHinted.set(true).flush();
		if (isPop) {
			CommonUtil.saveNowTime(sdEndHintTime);
		}
	}
	
	
	@Override
	public void setStartHinted() {
		sdIsStartHinted.set(true).flush();
	}
	

	
	@Override
	public String toString() {
		return "{连续通关"
				+ ":id[" + activeId + "] st[" + UiUtils.formatDate(getActiveStartTime()) + "] et["
				+ UiUtils.formatDate(getActiveEndTime()) + "] r" + getRewardDatas() + "]}";
	}
	

	
	/**
	 * Removes the stored keys under this id's prefix through AASD. Any exception is printed and
	 * net-logged instead of propagating.
	 */
	public void clearCurrentSaveData() {
		try {
			String _baseKey = SAVE_KEY + activeId;
			AASD.clearSaveData(ActivesAPIM.saveFileLocalData(), _baseKey);
			
		}catch (Exception e) {
			e.printStackTrace();
			NetsLog.I().netLog("ClearException|SavedDragonfly|" + e.getMessage());
		}
	}
	
	/**
	 * Passes the join flag preference, the upload name and the id to ActiveU.
	 */
	public void checkUploadJoinedActive() {
		ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActWinStreak", getActiveId());
	}
	
	
	
}
