/*
 * Runs a level-pass reward activity: each call to passLevel while the activity is valid adds a
 * point, and once the points reach the target the reward can be claimed once per activity id. All
 * state sits in one lazily created instance whose preference-backed fields live in two save files,
 * a local one for activity progress and a net one for the raw server config string.
 * _updateNetConfig stores a new server config and clears the cache flag;
 * updateNetDataToLocalAndInitActiveData then decides whether parseNetData should adopt it,
 * rewriting the stored fields and rebuilding the cached ChallengeReward. initLocalData rebuilds
 * that cache from stored fields, and the validity, claim and end-hint checks all read the same
 * stored id, times, reward string and claim flag.
 */
package com.badlogic.gdx.activesapi.treasuregiftlevel;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelBox;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.utils.Array;
import unnamed.ArrayUtil;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.GuideUtils;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/** 关卡 宝箱礼盒 礼盒 */
public class TreasureGiftLevelM implements IActiveGroupPart {
	private static final String TAG = "活动配置 宝箱礼盒-关卡";

	/**
	 * Created on first use; the static entry points reach the shared state through getInstance, so
	 * every caller sees the same fields and cache.
	 */
	private static TreasureGiftLevelM instance = null;
	private static TreasureGiftLevelM getInstance() {
		if (instance == null) instance = new TreasureGiftLevelM();
		return instance;
	}

	/**
	 * Registers the singleton with ActiveGroupSets, which knows it as part 2 of the LevelPass
	 * group.
	 */
	public static void registActiveGroupPart() {
		ActiveGroupSets.registActiveGroupPart(getInstance());
	}

	///////////  安排 本地数据 存储
	private static final String SK = "TreasureLevelGift";

	/**
	 * Local save file for progress; the pref wrappers write into it, and most multi-field updates
	 * end with an explicit localSave.flush().
	 */
	Preferences localSave;
		/**
		 * Net config string last adopted by parseNetData in a new activity;
		 * updateNetDataToLocalAndInitActiveData compares the stored net config with it to skip an
		 * unchanged config.
		 */
		SaveData sdLocalConfigSetStr; // 配置内容 用以 判断 网络配置 上传本地 是否需要更新
		IntPref sdActiveId; // 活动id
		BattlePassVipStore sdStartTime;
		BattlePassVipStore sdEndTime;
		IntPref sdPoint;
		SaveData sdRewardStr; // 奖励配置

		/**
		 * _isClaimValid allows a claim once sdPoint is at least this value.
		 */
		IntPref sdTarget; // 目标值

		/**
		 * One claim flag per activity id; parseNetData removes the previous id's key when a new
		 * activity starts.
		 */
		IndexedBoolPreference sdIsClaimd;
		/**
		 * True while the end hint is still pending; set true for every new activity and required
		 * by _isNeedHintEnd, and exposed through sdIsNotEndHinted() so callers can clear it.
		 */
		BoolPref sdIsNotEndHinted;  // 是否 不提示 结束
		/**
		 * Reset on every claim and by recordEndHintTime; getLastActiveEndHintTime prefers it when
		 * it is later than the start time.
		 */
		BattlePassVipStore sdEndHintTime; // 结束提示时间


	Preferences netPf;
		SaveData sdNetConfigSetStr; // 保存网络 配置内容

	/**
	 * Passed to ActiveU.uploadJoinedActive on every counted pass and set back to false whenever an
	 * activity is (re)started.
	 */
	private BoolPref sdIsJoinEventUploaded;



	///////// 本地数据 缓存
	ChallengeReward rewardData; // 奖励配置数据

	/**
	 * True once the current net config has been examined; it is not persisted, so it starts false
	 * on each run and _updateNetConfig clears it when a new config arrives.
	 */
	boolean isCacheNetDataCheckValid; // 是 缓存 网络配置数据 是 最新的
	/////////////////////////////////////////////


	/////// region ::配置reward
		@SuppressWarnings("unused")
		public static final String PIC_ICON_TYPE = "images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png";

		public static final String PIC_BOX_OPEN   = "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon2.png";
		public static final String PIC_BOX_CLOSE  = "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png";

	/////// endregion ::


	/////////////////////////////////////////////

	public static final String TYPE_NAME = "TUGTLV";

	/**
	 * Map key that _updateNetConfig reads the server config from.
	 */
	private static final String ActiveDataKey = "TRSGIFTLEVEL";

	/**
	 * Only binds each field to its key; nothing is read here, and rewardData stays null until
	 * initLocalData or parseNetData builds it.
	 */
	private TreasureGiftLevelM () {
		this.localSave = ActivesAPIM.saveFileLocalData();

		this.sdLocalConfigSetStr = new SaveData(localSave, SK + "LocalSet");
		this.sdActiveId = new IntPref(localSave, SK + "ActiveId");

		this.sdStartTime = new BattlePassVipStore(localSave, SK + "LeveltTime");
		this.sdEndTime = new BattlePassVipStore(localSave, SK + "EndTime");
		this.sdPoint = new IntPref(localSave, SK + "Point");
		this.sdTarget = new IntPref(localSave, SK + "Target");

		this.sdRewardStr = new SaveData(localSave, SK + "Reward");

		this.sdIsClaimd = new IndexedBoolPreference(localSave, SK + "_%sClaimed");
		this.sdIsNotEndHinted = new BoolPref(localSave, SK + "endHint");
		this.sdEndHintTime    = new BattlePassVipStore(localSave, SK + "EndHintTime");

		this.netPf = ActivesAPIM.saveFileNetData();
		this.sdNetConfigSetStr = new SaveData(netPf, SK + "NetSet");

		this.sdIsJoinEventUploaded = new BoolPref(localSave, SK + "JoinEvent");



		this.isCacheNetDataCheckValid = false;
	}

	/////////////////////////////////////////////

	public static boolean checkInitLocalActiveData () {
		TreasureGiftLevelM gi = getInstance();
		return gi._checkInitLocalActiveData();
	}
	private boolean _checkInitLocalActiveData () {
		return false;
	}

	///////////  活动管理 安排
	public static void checkStartLocalActive () {
		// Should run before any claim check, because _isClaimValid returns false while rewardData
		// is null.
		getInstance().initLocalData();
	}

	public static BoolPref sdIsNotEndHinted () {
		TreasureGiftLevelM gi = getInstance();
		return gi.sdIsNotEndHinted;
	}

	/**
	 * Returns null when the activity is not valid, so callers must handle a missing box.
	 */
	public static TreasureGiftLevelBox checkShowTreasureGiftBox () {
		if (isActiveValid()) {
			return new TreasureGiftLevelBox();
		} else {
			return null;
		}
	}

	public static boolean passLevel () {
		return getInstance()._passLevel();
	}
	/**
	 * Requires a valid activity but does not check the level kind; isValidLevel is separate. The
	 * point is flushed at once, so it survives a restart.
	 */
	private boolean _passLevel () {
		if (!isActiveValid()) return false;

		this.sdPoint.add(1).flush();
		ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActTreasureLevel", getActiveId());
		return true;
	}

	/**
	 * Only champion and main levels qualify.
	 */
	public static boolean isValidLevel (Level ld) {
		if (ld.isChampionLevel()) return true;
		if (ld.isMainLevel()) return true;
		return false;
	}


	/**
	 * True only for the built-in activity written by initLocalActiveData.
	 */
	public static boolean isLocalActive () {
		int actId = getActiveId();
		return actId == LOCAL_ACTIVE_ID;
	}

	public static long getActiveLeveltTime () {
		TreasureGiftLevelM gi = getInstance();
		return gi.sdStartTime.get();
	}

	public static long getActiveEndTime () {
		TreasureGiftLevelM gi = getInstance();
		return gi.sdEndTime.get();
	}
	public static int getActiveId () {
		TreasureGiftLevelM gi = getInstance();
		return gi.sdActiveId.get(gi.sdActiveId.defaultValue);
	}

	public static int getPoint () {
		TreasureGiftLevelM gi = getInstance();
		return gi.sdPoint.get(gi.sdPoint.defaultValue);
	}

	public static int getTarget () {
		TreasureGiftLevelM gi = getInstance();
		return gi.sdTarget.get(gi.sdTarget.defaultValue);
	}

	public static ChallengeReward getRewardData() {
		return getInstance().rewardData;
	}

	/**
	 * Besides setting the claim flag, resets the end-hint time; for the built-in id it also resets
	 * the end time, which the 20-minute gap check in updateNetDataToLocalAndInitActiveData
	 * measures from.
	 */
	public static void claimed (int id) {
		TreasureGiftLevelM gi = getInstance();
		CommonUtil.setIndexedFlag(id, gi.sdIsClaimd, true);

		CommonUtil.resetTime(gi.sdEndHintTime); // 重置提示时间

		if (id == LOCAL_ACTIVE_ID) {
			CommonUtil.resetTime(gi.sdEndTime); // 重置结束时间
		}
		getActiveId();
	}

	public static boolean isClaimValid () {
		TreasureGiftLevelM gi = getInstance();
		return gi._isClaimValid();
	}

	public static void recordEndHintTime () {
		TreasureGiftLevelM gi = getInstance();
		CommonUtil.resetTime(gi.sdEndHintTime);
	}

	/////////////////////////////////////////////////////////////

	private static final String CFG_SEP = ";";

	// 本地活动数据 初始化
	public static final int LOCAL_ACTIVE_HOUR = 999999;
	/**
	 * Also the lowest valid id: _isActiveValid, _isNeedHintEnd and parseNetData reject any id
	 * below it.
	 */
	public static final int LOCAL_ACTIVE_ID = 1;
	public static final int LOCAL_ACTIVE_TARGET = 10;

	/**
	 * Two reward entries joined by CFG_SEP with a trailing separator; each entry is split on ","
	 * by parseDataStrNoIds.
	 */
	public static final String LOCAL_ACTIVE_REWARD = "B4,15"+CFG_SEP+"B5,15"+CFG_SEP;


	private void initLocalActiveData() {
		long now = TimeUtil.now();

		int actId = LOCAL_ACTIVE_ID;
		this.sdActiveId.set(actId);
		long leveltTime = now;
		this.sdStartTime.set(leveltTime);
		// The L suffix keeps the product in long: 999999 * 3600000 = 3,599,996,400,000 ms, far
		// past the int range.
		long endTime = leveltTime + LOCAL_ACTIVE_HOUR * 3600000L;
		this.sdEndTime.set(endTime);

		this.sdRewardStr.set(LOCAL_ACTIVE_REWARD);
		this.sdPoint.set(0);
		this.sdIsJoinEventUploaded.set(false);

		this.sdTarget.set(LOCAL_ACTIVE_TARGET);

		// Clears the claim flag for id 1 so a restarted built-in activity can be claimed again.
		this.sdIsClaimd.setFlag(false, actId);
		this.sdIsNotEndHinted.set(true);
        localSave.flush();

		{
			Array ids = ChallengeReward.parseDataStrNoIds(this.sdRewardStr.get(""), CFG_SEP, ","); // 不需要有id

			rewardData = new ChallengeReward();
			rewardData.rewardId = this.sdActiveId.get(sdActiveId.defaultValue);
			rewardData.addRewardDatas(ids);

		}

		Logger2.log(TAG, new Object[]{"初始化本地活动配置 "+"id[", actId, "],st[", UiUtils.formatDate(leveltTime), "],et[", UiUtils.formatDate(this.sdEndTime.get()),
				"],target[", this.sdTarget.get(sdTarget.defaultValue), "],rd[", rewardData, "]"}, 0);

	}


	@Override
	public ActiveGroupType getActiveGroupType() {
		return ActiveGroupType.LevelPass;
	}

	@Override
	public int getActiveGroupTypePartID () {
		return 2;
	}

	@Override
	public void initLocalData () {
		// Only rebuilds when the activity is valid, so after an expired or claimed activity at
		// startup rewardData stays null.
		if (isActiveValid()) {
			Array ids = ChallengeReward.parseDataStrNoIds(this.sdRewardStr.get(""), CFG_SEP, ",");

			rewardData = new ChallengeReward();
			rewardData.rewardId = this.sdActiveId.get(sdActiveId.defaultValue);
			rewardData.addRewardDatas(ids);
		}
	}

	public static boolean isUnlocked () {
		return GuideUtils.isUnlocked(10);
	}

	public static boolean isActiveValid () {
		// Without synced server time the activity is reported invalid instead of trusting the
		// device clock.
		if (!TimeUtil.isServerTimeSynced()) return false;

		return isActiveValid(TimeUtil.now());
	}

	public static boolean isActiveValid (long time) {
		if (!isUnlocked()) return false;

		TreasureGiftLevelM gi = getInstance();
		return gi._isActiveValid(time);
	}
	/**
	 * Checks, in order: id at least 1, non-empty reward string, start <= time <= end with both
	 * bounds inclusive, and not yet claimed. Example: start 1000, end 5000 gives valid at 5000 and
	 * invalid at 5001.
	 */
	private boolean _isActiveValid (long time) {
		int actId = sdActiveId.get(sdActiveId.defaultValue);
		if (actId < LOCAL_ACTIVE_ID) {
			return false;
		}

		if (UiUtils.isEmpty(sdRewardStr.get(""))) {
			return false;
		}

		if (sdStartTime.get() > time) {
			return false;
		}
		if (sdEndTime.get() < time) {
			return false;
		}

		if (_isClaimed(actId)) {
			return false;
		}
		return true;
	}



	private boolean _isClaimValid () {
		if ((rewardData == null) || (rewardData.rewards.isEmpty())) return false;

		int actId = sdActiveId.get(sdActiveId.defaultValue);
		// Once claimed, an end time still in the future is pulled back to now, so the time check
		// in _isActiveValid fails as well.
		if (_isClaimed(actId)) {
			long now = TimeUtil.now();
			if (sdEndTime.get() > now) {
				sdEndTime.set(now).flush(); // 领奖结束 判断活动结束
			}

			return false;
		}

		// Example: target 10 and points 10 make the reward claimable; points 9 do not.
		if (sdPoint.get(sdPoint.defaultValue) >= sdTarget.get(sdTarget.defaultValue)) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isCurrentActiveEnded (long now) {
		// Counts as ended only when the activity is neither running nor waiting to show its end
		// hint.
		boolean isEnd = (!isActiveValid(now)) && (!isNeedHintEnd());
		return isEnd;
	}

	@Override
	public long getLastActiveEndHintTime () {
		// An end-hint time left from an earlier activity is older than the current start, so the
		// end time is used instead.
		long leveltTime = sdStartTime.get();
		long endHint = sdEndHintTime.get();
		if (endHint > leveltTime)
			return endHint;

		return sdEndTime.get();
	}

	public static boolean isNeedHintEnd () {
		TreasureGiftLevelM gi = getInstance();
		return gi._isNeedHintEnd();
	}
	/**
	 * Mirrors _isActiveValid but needs the end time reached (end equal to now passes), the hint
	 * still pending and the reward unclaimed.
	 */
	private boolean _isNeedHintEnd () {
		if (!TimeUtil.isServerTimeSynced()) return false;
		// 活动id必须大于0
		int actId = sdActiveId.get(sdActiveId.defaultValue);
		if (actId < LOCAL_ACTIVE_ID) {
			return false;
		}

		// 必须奖励内容不为空
		if (UiUtils.isEmpty(sdRewardStr.get(""))) {
			return false;
		}

		if (!sdIsNotEndHinted.get(false)) { // 已经提示过结束 不再提示
			return false;
		}

		// 活动必须结束
		if (sdEndTime.get() > TimeUtil.now()) {
			return false;
		}

		// 活动奖励必须未领取
		if (_isClaimed(actId)) {
			return false;
		}

		return true;
	}

	private boolean _isClaimed (int id) {
		return sdIsClaimd.isFlagSet(id); // 活动奖励 所有id
	}

	/////////////////////////////////////////////////////////////
	// 获取网络配置时 | 线上id 获取 活动持续 开始时间
	@Override
	public void updateNetDataToLocalAndInitActiveData () {
		if (!isUnlocked()) {
			Logger2.log(TAG, new Object[]{"检测更新本地配置,未解锁,不进行更新处理"}, 0);
			return;
		}

		// Skips repeated work until _updateNetConfig brings a new config.
		if (isCacheNetDataCheckValid) {
			Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置>>已经检测过,没有修改更新,跳过检测"}, 2);
			return;
		}

		String netConfig = this.sdNetConfigSetStr.get("");
		if (UiUtils.isEmpty(netConfig)) {
			Logger2.log(TAG, new Object[]{"检测更新本地配置,网络配置为空,不进行更新处理"}, 0);
			Logger2.log(TAG, new Object[]{" 当前活动数据 id[", this.sdActiveId.get(sdActiveId.defaultValue), "] LeveltTime[", UiUtils.formatDate(this.sdStartTime.get()), "] endTime[", UiUtils.formatDate(this.sdEndTime.get()), "]"}, 0);

			isCacheNetDataCheckValid = true;
			return;
		}

		long now = TimeUtil.now();
		// The config is handled differently while the current activity is still running.
		boolean isActiveValid = this._isActiveValid(now); // 获取网络配置时 可能刚领奖 活动生效

		if (isActiveValid) { // 本地 须 处理网络配置
			if (netConfig.equals(this.sdLocalConfigSetStr.get(""))) { // 本地活动数据和网络配置相同 不需要更新
				Logger2.log(TAG, new Object[]{"本地活动未结束,检测更新本地配置,本地配置与网络配置一致.不需要更新"}, 0);
				isCacheNetDataCheckValid = true;
				return;
			}

			// 活动持续周期数/id不同, 活动一定不同
			if (this.sdActiveId.get(sdActiveId.defaultValue) == getNetConfigID(netConfig)) {
				// 需要更新, 若已领奖, 无需更新周期时间. 反之更新时间
				Logger2.log(TAG, new Object[]{"本地活动未结束,ID一致,网络数据有更新"}, 0);
				// Same id while running: parseNetData updates end time, target and rewards in
				// place and keeps start and points.
				parseNetData(netConfig);
				return;
			}

			// A running activity with a different id is kept; the cache flag stays false, so the
			// check repeats on later calls.
			Logger2.log(TAG, new Object[]{"检测更新本地配置, 当前活动未结束 id[", this.sdActiveId.get(sdActiveId.defaultValue), "] LeveltTime[", UiUtils.formatDate(this.sdStartTime.get()), "] endTime[", UiUtils.formatDate(this.sdEndTime.get()), "]"}, 0);
			return;
		} else {
			if (netConfig.equals(this.sdLocalConfigSetStr.get(""))) { // 本地活动数据和网络配置相同 不需要更新
				Logger2.log(TAG, new Object[]{"检测更新本地配置,本地配置与网络配置一致.不需要更新"}, 0);
				isCacheNetDataCheckValid = true;
				return;
			}

			// 检测默认活动结束时间.
			// 领奖时 默认活动结束时间被设置为 now. 新活动时间可能会与默认活动相邻
			if ((this.sdActiveId.get(sdActiveId.defaultValue) == LOCAL_ACTIVE_ID) && (now - this.sdEndTime.get() < 20 * 60 * 1000L)) {
				// The built-in activity ended less than 20 * 60 * 1000 = 1,200,000 ms ago, so
				// adopting waits; the flag stays false for a retry.
				Logger2.log(TAG, new Object[]{"检测更新本地配置,本地配置为默认本地活动,时间间隔不够10分钟 endTime[", UiUtils.formatDate(this.sdEndTime.get()), "] now[", UiUtils.formatDate(now), "]"}, 0);
				return;
			}
		}

		Logger2.log(TAG, new Object[]{"更新解析网络数据"}, 0);
		this.parseNetData(netConfig);
	}


	/////////////////////////////////////////////////////////////

	private void parseNetData (String netData) {
		// 格式: 活动id;周期小时;目标值;奖励配置

		int c = 0;
		// Finds the third ';', which splits the fields from the reward list. Example:
		// "5;48;12;A,1;B,2" gives front "5;48;12" and rewards "A,1;B,2".
		int index = 0;
		int len = netData.length();
		for (int i = 0; i < len; i++) {
			if (netData.charAt(i) == ';') {
				c++;
				if (c == 3) {
					index = i;
					break;
				}
			}
		}
		// Malformed configs still set the cache flag, so the same bad config is not parsed again
		// on every call.
		if (c < 3) {
			Logger2.log(TAG, new Object[]{"网络配置长度不够,获取奖励配置位置失败"}, 0);
			isCacheNetDataCheckValid = true;
			return;
		}

		String netFront = netData.substring(0, index);
		String netReward = netData.substring(index+1);


		String[] s = netFront.split(CFG_SEP);
		int actId = ArrayUtil.parseIntAt(s, 0, 0);
		int actH = ArrayUtil.parseIntAt(s, 1, 0);
		int target = ArrayUtil.parseIntAt(s, 2, 20);

		// An id below 1 or fewer than one hour rejects the whole config.
		if ((actId < LOCAL_ACTIVE_ID) || (actH < 1)) {
			Logger2.log(TAG, new Object[]{"解析网路配置失败 netData[", netData, "]"}, 0);
			isCacheNetDataCheckValid = true;
			return;
		}

		Array ids = ChallengeReward.parseDataStrNoIds(netReward, CFG_SEP, ","); // 不需要有id
		if (ids.isEmpty()) {
			Logger2.log(TAG, new Object[]{"解析网路配置失败,无有效奖励配置 netData[", netData, "]"}, 0);
			isCacheNetDataCheckValid = true;
			return;
		}

		// Despite the name this is a duration: 48 hours becomes 172,800,000 ms.
		long leveltTime = TimeUnit.HOURS.toMillis(actH);



		int lastAActId = sdActiveId.get(sdActiveId.defaultValue);
		if (lastAActId > 0) { // 前活动 正在进行中
			// Same id: end becomes stored start plus new duration unless already claimed, target
			// and rewards are replaced, points are kept.
			if (lastAActId == actId) {
				long lastAtime = sdStartTime.get();
				long endTime = leveltTime + lastAtime;

				if (!sdIsClaimd.isFlagSet(actId)) {
					this.sdEndTime.set(endTime);
				}

				this.sdTarget.set(target);

				this.sdRewardStr.set(netReward);
                localSave.flush();

				this.rewardData = new ChallengeReward();
				this.rewardData.rewardId = actId;
				this.rewardData.addRewardDatas(ids);
				Logger2.log(TAG, new Object[]{"ID一致 更新活动持续时间以及奖励 id[", actId, "],st[", UiUtils.formatDate(lastAtime), "],et[", UiUtils.formatDate(this.sdEndTime.get()), "],target[", target, "],rd[", rewardData, "]"}, 0);

				isCacheNetDataCheckValid = true;
				return;
			}

			// Different id: removes the previous activity's claim key and re-arms the end hint
			// before the new activity is written.
			String prefKey = String.format(Locale.ENGLISH, sdIsClaimd.keyPattern, lastAActId);
			 localSave.remove(prefKey); // 清理上次领奖记录
			sdIsNotEndHinted.set(true);
            localSave.flush();
		}


		// ActiveOverpassM supplies the start for this type and duration; end is that start plus
		// the duration.
		long leveltTime2 = ActiveOverpassM.getActiveInitStartTime(TYPE_NAME, leveltTime);
		this.sdActiveId.set(actId);
		sdStartTime.set(leveltTime2);
		long endTime = leveltTime2 + leveltTime;
		this.sdEndTime.set(endTime);

		this.sdRewardStr.set(netReward);
		// A new activity starts with zero points, the join flag cleared and its claim flag unset,
		// and records this config as adopted.
		this.sdPoint.set(0);
		this.sdIsJoinEventUploaded.set(false);
		this.sdTarget.set(target);
		this.sdIsClaimd.setFlag(false, actId);
		this.sdLocalConfigSetStr.set(netData); // 配置 同步
		 localSave.flush();

		this.rewardData = new ChallengeReward();
		this.rewardData.rewardId = actId;
		this.rewardData.addRewardDatas(ids);

		Logger2.log(TAG, new Object[]{"更新活动配置 id[", actId, "],st[", UiUtils.formatDate(leveltTime2), "],et[", UiUtils.formatDate(this.sdEndTime.get()), "],target[", target, "],rd[", rewardData, "]"}, 0);

		isCacheNetDataCheckValid = true;
	}

	//////////////////////////////////////////////////////
	private int getNetConfigID (String netConfig) {

		// Reads the id before the first ';', e.g. "5;48;..." gives 5; no ';' or one at position 0
		// returns -1.
		int s = netConfig.indexOf(';');
		if (s > 0) {
			String ids = netConfig.substring(0, s);
			return NumberParser.parseInt(0, ids);
		}
		return -1;
	}

	public static void updateNetConfig (Map<String, String> map) {
		TreasureGiftLevelM gi = getInstance();
		gi._updateNetConfig(map);
	}
	/**
	 * A missing key leaves the stored config and the cache flag unchanged; a present one is
	 * flushed immediately and forces a recheck.
	 */
	private void _updateNetConfig (Map<String, String> map) {
		String config = map.get(ActiveDataKey);

		if (config != null) {
			this.sdNetConfigSetStr.set(config).flush();
			this.isCacheNetDataCheckValid = false; // 需要更新数据
            ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
            Logger2.log(TAG, new Object[]{"更新网络配置 [", config, "]"}, 0);
		} else {
			Logger2.log(TAG, new Object[]{"网络配置为空"}, 0);
		}
	}



}
