/*
 * Keeps one lazily created manager that holds the parsed step-gift activity and decides when a
 * server config replaces the one in use. updateNetConfig stores the raw string in the network
 * save, clears the skip flag and calls checkNetUpdateToLocal. That check compares network and
 * local strings and ids, and moves to a new id only once server time is synced and the current
 * activity has ended. initLocalData rebuilds activeData from the local save, and the static
 * getters return it only after the level unlock.
 */
package com.badlogic.gdx.activesapi.stepgift;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveSave;

import java.util.Map;

import unnamed.GuideUtils;
import unnamed.Logger2;
import unnamed.SaveData;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/** 连续礼包管理 */
public class StepGiftM {
	private static final String TAG = "活动配置 连续礼包";
	/** 连续礼包活动类型名 */
	public static final String TYPE_NAME = "STEPGIFT";
	/** 连续礼包API键 */
	private static final String ACTIVE_API_KEY = "ALINKLISTGIFT";
	/** 连续礼包开启等级 */
	private static final int UNLOCK_LEVEL = 32;
	/**
	 * Every static entry point goes through getInstance, so they all share this activeData and
	 * flag.
	 */
	private static StepGiftM instance;
	/**
	 * Set true once the network config has been applied, or found empty or equal to local. Each
	 * non-empty network update sets it back to false.
	 */
	private boolean isNotNeedCheckNetUpdateToLocal;
	/** 连续礼包活动数据 */
	StepGiftActiveData activeData;
	/** 连续礼包相关本地存储 */
	StepGiftActiveSave saveData;
	
	private StepGiftM() {
		saveData = new StepGiftActiveSave();
	}
	/** 本地配置初始化 */
	private void _initLocalData() {
		// Below the unlock level activeData stays null, so getActiveData and isActiveValid report
		// nothing until a later call.
		if(!isActiveOpend()) {
			Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 2);
			return;
		}
		Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
		String local = saveData.sdLocalData().getString("");
		if(UiUtils.isEmpty(local)) {
			Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
			return;
		}
		activeData = new StepGiftActiveData();
		// A failed parse nulls the object, so callers never see one whose id is still 0.
		if(activeData.initParseBy(local)) {
			Logger2.log(TAG, new Object[]{"初始化本地数据"+activeData}, 2);
		}else {
			activeData = null;
			Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);				
		}
	}
	/** 检测网络配置是否需要刷新到本地 */
	private void checkNetUpdateToLocal() {
		if(isNotNeedCheckNetUpdateToLocal) {
			Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
			return;
		}
		Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
		String net = saveData.sdNetData().getString("");
		if(UiUtils.isEmpty(net)) {
			Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}
		// With no valid local activity the network config is adopted at once, with no time check.
		if(activeData == null) {
			Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
			updateLocalData(net);
			return;
		}
		String local = saveData.sdLocalData().getString("");
		if(net.equals(local)) {
			Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}
		// getActiveIdOfConfig gives 0 for a malformed prefix, while a parsed local id is at least
		// 1, so a malformed network string falls through to the time checks. Example: net "5;…"
		// and local id 5 is the same activity, so only the config changes; progress keys built
		// from id 5 remain.
		int netId = StepGiftActiveData.getActiveIdOfConfig(net);
		int localId = activeData.getActiveId();
		if(netId == localId) {
			Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
			updateLocalData(net);
			return;
		}
		// A different id replaces the activity. Without synced server time, or while the current
		// activity is still running, this waits; the flag stays false, so a later check retries.
		if(!TimeUtil.isServerTimeSynced()) {
			Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
			return;
		}
		if(activeData.isTimeValid(TimeUtil.now())) {
			Logger2.log(TAG, new Object[]{"本地活动未结束,跳过本次判断"}, 2);
			return;
		}
		// Old progress is wiped before the new config is parsed into the same object.
		activeData.clearCurrentSaveData();
		Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 2);
		updateLocalData(net);
	}
	/** 获取连续礼包活动数据 无效或未开启返回null */
	public static StepGiftActiveData getActiveData() {
		if(!isActiveOpend())return null;
		return getInstance().activeData;
	}
	private static StepGiftM getInstance() {
		if(instance == null)instance = new StepGiftM();
		return instance;
	}
	public static void initLocalData() {
		getInstance()._initLocalData();
	}
	/** 活动是否已开放 */
	public static boolean isActiveOpend() {
		return GuideUtils.isUnlocked(UNLOCK_LEVEL);
	}
	/** 连续礼包活动开放时间并未结束 */
	public static boolean isActiveValid() {
		StepGiftActiveData activeData = getActiveData();
		long nowTime = TimeUtil.now();
		return activeData != null && activeData.isTimeValid(nowTime);			
	}
	private void updateLocalData(String net) {
		// The existing object is reused, and a successful parse overwrites id, times and gifts.
		if(activeData == null)activeData = new StepGiftActiveData();
		boolean isParseSuccess = activeData.initParseBy(net);
		SaveData save = saveData.sdLocalData();
		// The raw string is saved even when parsing fails, and the flag is set in both cases, so
		// the same string is not checked again until another network update.
		save.set(net).flush();
		if(!isParseSuccess) {
			Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
			activeData = null;
		}else{
			Logger2.log(TAG, new Object[]{"本地配置已更新! "+activeData}, 2);
		}
		isNotNeedCheckNetUpdateToLocal = true;
	}
	/** 更新网络礼包配置 */
	public static void updateNetConfig(Map<String, String> configs) {
		getInstance()._updateNetConfig(configs);
	}
	public void _updateNetConfig(Map<String, String> configs) {
		String net = configs.get(ACTIVE_API_KEY);
		if(UiUtils.isEmpty(net)) {
			Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
			return;
		}
		isNotNeedCheckNetUpdateToLocal = false;
		SaveData save = saveData.sdNetData();
		save.set(net).flush();
		// Records when this activity type last received network data.
		ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
		Logger2.log(TAG, new Object[]{"更新网络配置{"+net+"}"}, 2);
		checkNetUpdateToLocal();
	}

}
