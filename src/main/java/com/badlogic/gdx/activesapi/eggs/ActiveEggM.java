/*
 * Manages the egg-smashing activity configuration as a lazily created singleton, registered as
 * part 3 of the HardLevel activity group. updateNetConfig only stores the incoming network config.
 * updateNetDataToLocalAndInitActiveData later decides whether to copy that config into the local
 * slot and parse it into activeData, while initLocalData parses the stored local config. Both
 * methods stop while GuideUtils.isUnlocked(32) is false. The static queries combine activeData's
 * time window, start hint and hammer and claim state with a level's star count and difficulty.
 */
package com.badlogic.gdx.activesapi.eggs;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggSave;

import java.util.Map;

import unnamed.GuideUtils;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveEggM implements IActiveGroupPart {
	public static final String TYPE_NAME = "EGG";
	public static final String POS = "EGG";
	private static final String TAG = "活动配置 砸金蛋";
	private static ActiveEggM instance;
	/**
	 * Stays null until a config parses successfully, and is reset to null after a failed parse.
	 */
	ActiveEggData activeData;
	ActiveEggSave saveData = new ActiveEggSave();
	/**
	 * Set once a check finds nothing left to do or an update has run, and cleared whenever a new
	 * net config is saved. The comparison therefore runs once per net update, except where a
	 * branch returns early without setting it.
	 */
	private boolean isNotNeedCheckNetUpdateToLocal;

	private ActiveEggM() {
	}

	/**
	 * Checks, in order: no stored net config, no local activity yet, identical configs, same
	 * activity ID, unsynced server time, and a still-running activity. Only the last path clears
	 * the old save data before adopting the net config.
	 */
	private void checkNetUpdateToLocal() {
		if (isNotNeedCheckNetUpdateToLocal) {
			Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 0);
		String netData = saveData.sdNetData().get("");
		String netGift = saveData.sdNetGift().get("");
		if (UiUtils.isEmpty(netData)) {
			Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 0);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}

		if (activeData == null) { // 未曾创建,直接更新活动信息
			Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 0);
			updateLocalData(netData, netGift);
			return;
		}

		String localData = saveData.sdLocalData().get("");
		String localGift = saveData.sdLocalGift().get("");
		// Both the data and the gift strings must match. _updateNetConfig stores a missing gift as
		// an empty string, so this comparison never sees null.
		if (netData.equals(localData) && netGift.equals(localGift)) { // 未曾改动
			Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 0);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}

		// 若本地是属于当前规则的活动 并且ID一致,则使用网络配置
		int netActiveId = getActiveIdOfConfig(netData);
		if (netActiveId == activeData.getActiveId()) {
			Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 0);
			updateLocalData(netData, netGift);
			return;
		}

		// Replacing a different activity depends on isEnd, so the check waits for a synced clock.
		// The flag stays clear, so the next call retries.
		if (!TimeUtil.isServerTimeSynced()) {
			Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 0);
			return;
		}

		// The flag stays clear here too, so the check repeats on each call until the old activity
		// ends.
		if (!activeData.isEnd()) {
			// 活动未结束
			Logger2.log(TAG, new Object[]{"本地活动未结束,不更新网络活动数据!"}, 0);
			return;
		}

		// 旧的活动已经结束,清除数据,并且把网络配置更新到本地
		activeData.clearCurrentSaveData();
		Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 0);
		updateLocalData(netData, netGift);
	}

	public static ActiveEggData getActiveData() {
		if (!isActiveOpend()) return null;

		ActiveEggM p = getInstance();

		return p.activeData;
	}

	/**
	 * The ID is the text before the first ';'. For example, "12;..." gives 12; ";..." has the
	 * separator at index 0 and gives 0; text with no ';' gives index -1 and also 0.
	 */
	public static int getActiveIdOfConfig(String netCfg) {
		int end_of_id = netCfg.indexOf(';');
		if (end_of_id < 1) return 0;
		return NumberParser.parseInt(0, netCfg.substring(0, end_of_id));
	}

	private static ActiveEggM getInstance() {
		ActiveEggM p = instance;
		if (p == null) {
			instance = p = new ActiveEggM();
		}
		return p;
	}

	/**
	 * True only for an activity that has been start-hinted, is inside its time window, is not
	 * fully claimed, and still has hammers left to collect.
	 */
	public static boolean isActiveInProgressGetHammerValid() {
		ActiveEggData activeData = getActiveData();

		return activeData != null &&
				activeData.isStartHinted() &&
				activeData.isTimeValid(TimeUtil.now()) &&
				!activeData.isClaimedAll() &&
				!activeData.isCollectedAllHammer();
	}

	/**
	 * 砸金蛋活动是否已经开放
	 */
	public static boolean isActiveOpend() {
		return GuideUtils.isUnlocked(32);
	}

	public static boolean isGetActiveItemValid(Level levelData) {
		ActiveEggData activeData = getActiveData();

		return
				activeData != null && activeData.isTimeValid(TimeUtil.now()) && activeData.isStartHinted()
						&& isValidLevel(levelData) &&
						// 曾经没打通这个关卡
						levelData.getStar() < 1
						&& levelData.isDifficult()
						// 没有集满
						&& !activeData.isCollectedAllHammer()
				;
	}

	public static boolean isLevelNeedShowGetActiveItem(Level levelData) {
		// 过关不提示
		if (levelData.getStar() > 0) return false;
		if (!levelData.isDifficult()) return false;

		ActiveEggData activeData = getActiveData();
		if (activeData == null) return false;

		if (!activeData.isTimeValid(TimeUtil.now())) return false; // 不在活动时间内

		if (!activeData.isStartHinted()) return false;

		if (activeData.isCollectedAllHammer()) return false; // 集满锤子,不再提示

		return true;
	}

	public static boolean isValidLevel(Level levelData) {
		return levelData.isDifficult();
	}

	public static void registActiveGroupPart() {
		ActiveGroupSets.registActiveGroupPart(getInstance());
	}

	/**
	 * The existing data object is reused when present. The net strings are saved as local even
	 * when parsing fails, so a failed config matches on later checks and is not parsed again until
	 * a new net config arrives.
	 */
	private void updateLocalData(String netData, String netGift) {
		ActiveEggData activeData = this.activeData;
		if (activeData == null) {
			this.activeData = activeData = new ActiveEggData();
		}
		boolean isSucc = activeData.initParseBy(netData, netGift);
		saveData.sdLocalGift().put(netGift);
		// A single commit persists both puts.
		saveData.sdLocalData().put(netData).commit();

		if (!isSucc) {
			Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 0);
			this.activeData = null;
		} else {
			Logger2.log(TAG, new Object[]{"本地配置已更新! " + this.activeData}, 0);
		}
		isNotNeedCheckNetUpdateToLocal = true;
	}

	public static void updateNetConfig(Map<String, String> cfg) {
		ActiveEggM p = getInstance();
		p._updateNetConfig(cfg);
	}

	public void _updateNetConfig(Map<String, String> cfg) {
		// The data is read from key "EGGSET" and the gift from key "EGGGIFTDD".
		String netData = cfg.get(ActiveEggM.TYPE_NAME + "SET");
		String netGift = cfg.get(ActiveEggM.TYPE_NAME + "GIFTDD");
		if (netGift == null) netGift = "";
		// 无效网络配置
		if (UiUtils.isEmpty(netData)) {
			Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 0);
			return;
		}
		// 保存
		isNotNeedCheckNetUpdateToLocal = false;
		saveData.sdNetGift().put(netGift);
		saveData.sdNetData().put(netData).commit();
		ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
		Logger2.log(TAG, new Object[]{"更新网络配置{" + netData + "}"}, 0);
	}

	@Override
	public ActiveGroupType getActiveGroupType() {
		return ActiveGroupType.HardLevel;
	}

	@Override
	public int getActiveGroupTypePartID() {
		return 3;
	}

	@Override
	public long getLastActiveEndHintTime() {
		// When everything has been claimed the claim time is returned; otherwise the activity end
		// time. Without active data the result is 0.
		ActiveEggData activeData = getActiveData();
		if (activeData != null) {
			if (activeData.isClaimedAll()) return activeData.getClaimTime();
			return activeData.getActiveEndTime();
		}
		return 0;
	}

	@Override
	public void initLocalData() {
		if (!isActiveOpend()) {
			Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 0);
		String localData = saveData.sdLocalData().get("");
		String localGift = saveData.sdLocalGift().get("");
		if (UiUtils.isEmpty(localData)) {
			Logger2.log(TAG, new Object[]{"无本地配置数据"}, 0);
			return; // 无本地配置
		}

		ActiveEggData activeData = this.activeData = new ActiveEggData();
		if (activeData.initParseBy(localData, localGift)) {
			Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 0);
		} else {
			this.activeData = null;
			Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 0);
		}
	}

	@Override
	public boolean isCurrentActiveEnded(long timeL) {
		ActiveEggData activeData = getActiveData();
		// A missing or unopened activity counts as ended.
		return activeData == null || !activeData.isTimeValid(timeL) || activeData.isClaimedAll();
	}

	@Override
	public void updateNetDataToLocalAndInitActiveData() {
		if (!isActiveOpend()) {
			Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过网络配置更新本地检测.."}, 0);
			return;
		}
		checkNetUpdateToLocal();
	}
}
