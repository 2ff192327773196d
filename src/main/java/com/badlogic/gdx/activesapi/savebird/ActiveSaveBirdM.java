/*
 * Singleton that runs the parrot-rescue event: it holds the parsed event config, the player's
 * progress and the level list supplied by the server. Server config arrives through
 * _updateNetConfig into the net save. updateNetDataToLocalAndInitActiveData then decides whether
 * to copy it into the local save and reparse activeData. Server level data arrives through
 * _updateNetLevelData, is stored Base64-encoded, and initLevelDatas rebuilds levelDatas from it.
 * The static API reads activeData and levelDatas, and the isNotNeedCheckNetUpdateToLocal flag
 * keeps the net-to-local check from repeating until new config arrives.
 */
package com.badlogic.gdx.activesapi.savebird;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.level.Levelgson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import unnamed.GuideUtils;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveSaveBirdM implements IActiveGroupPart {
	public static final String TAG = "活动配置 救出鹦鹉";
	//============== 类型ID和名称 ================
	public static final String TYPE_NAME = "SVBIRD";
	public static final int WORLD_ID = 1110001;
	//============== 基础数据 ================
	public static final int LIFE_MAX = 5;
	/**
	 * Two hours in milliseconds: 1000 * 60 * 60 * 2 = 7,200,000.
	 */
	public static final long LIFE_RECOVER_TIME = 1000 * 60 * 60 * 2;
	//============== 奖励数据 ================
	public static final int REWARD_NEEDPASS_LEVEL_INDEX = 2;// N个关完成
	//============== 运行时表 ================
	/**
	 * 运行时当前数据
	 */
	ActiveSaveBirdData activeData;
	/**
	 * 本地关卡数据集合
	 */
	final Array levelDatas = new Array();
	/**
	 * 本地存档文件
	 */
	Preferences localSaveFile = ActivesAPIM.saveFileLocalData();
	/**
	 * 网络配置存档文件
	 */
	Preferences netSaveFile = ActivesAPIM.saveFileNetData();
	/**
	 * 网络获取的关卡数据存档
	 */
	Preferences levelSaveFile = ActivesAPIM.saveFileNetLevels();
	/**
	 * Each key lives in its own Preferences file; both level keys share levelSaveFile.
	 */
	SaveData sdLocalData = new SaveData(localSaveFile, "ACTSAVEBIRD_DATA");
	SaveData sdNetData = new SaveData(netSaveFile, "ACTNETSAVEBIRDDATA");
	SaveData sdLevelData = new SaveData(levelSaveFile, "LK_SVBD");
	SaveData sdLevelMd5 = new SaveData(levelSaveFile, "MD5_LK_SVBD");
	//============== 单例模式 ================
	private static ActiveSaveBirdM instance;
	/**
	 * Lazily created on first use; the check is not synchronized.
	 */
	private static ActiveSaveBirdM getInstance() {
		if (instance == null) {
			instance = new ActiveSaveBirdM();
		}
		return instance;
	}
	private ActiveSaveBirdM() {
	}
	//============== API ================
	public static boolean isNeedShowGameReturnHint() {
		ActiveSaveBirdData data = getActiveData();
		if (data!=null) {
			IntPref allPassed = data.getSdCurrLevelIndex();
			// A hint is due once the stored current level index is above zero, that is, once at
			// least the first level has been passed.
			return allPassed.get(allPassed.defaultValue)>0;
		}
		return false;
	}
	public static String getLevelDataMd5() {
		return getInstance().sdLevelMd5.get("");
	}
	public static Array getLevelDatas() {
		return getInstance().levelDatas;
	}
	public static void gameFailed() {
		getInstance()._gameFailed();
	}
	public static void levelPassed(Level level) {
		getInstance()._levelPassed(level);
	}
	public static void lifeCost() {
		getInstance()._lifeCost();
	}
	/**
	 * 活动是否有效
	 */
	public static boolean isActiveValid(ActiveSaveBirdData data) {
		// All four must hold: the data exists, the current time is within its window, at least one
		// level is loaded, and the reward is not yet claimed.
		return data!=null && data.isValid(TimeUtil.now()) && isLevelDataValid() && !data.isClaimed();
	}
	/**
	 * 关卡数据是否已初始化
	 */
	public static boolean isLevelDataValid() {
		return getInstance()._isLevelDataValid();
	}

	/**
	 * 获得活动数据. 因为未解锁时不可获取所以要判断当前解锁状态
	 */
	public static ActiveSaveBirdData getActiveData() {
		// Returns null while the guide step is locked, even if activeData is loaded, so every
		// static caller sees no event then.
		return !GuideUtils.isUnlocked(36) ? null : getInstance().activeData;
	}

	public static Level getLevel(int index) {
		Array levelDatas = getLevelDatas();
		if (index >=0 && index < levelDatas.size) {
			Level levelData = (Level) levelDatas.get(index);
			ActiveSaveBirdData data = getActiveData();
			if (data!=null) {
				// Levels built before the config was parsed carry WORLD_ID as their chapter; this
				// call re-stamps the world with the current active id on each fetch.
				levelData.setWorld(data.getActiveId());
			}
			return levelData;
		}
		Logger2.log(TAG, new Object[]{StringUtil.format(index, "获取LevelData:[","] 超出范围!")}, 0);
		return null;
	}

	/**
	 * 获得生命数量
	 */
	public static int getLifeCount() {
		ActiveSaveBirdData data = ActiveSaveBirdM.getActiveData();
		return data != null ? data.getLife() : 0;
	}

	public static void registActiveGroupPart() {
		ActiveGroupSets.registActiveGroupPart(ActiveSaveBirdM.getInstance());
	}
	public static void updateNetConfig(Map<String, String> params) {
		getInstance()._updateNetConfig(params);
	}
	public static void updateNetLevelData(Map<String, String> params) {
		getInstance()._updateNetLevelData(params);
	}
	//============== Internal ================
	private void _updateNetLevelData(Map<String, String> params) {
		String data = params.get("LK_SVBD");
		if (data!=null && !data.isEmpty()) {
			// Anything under 32 characters cannot hold the MD5 prefix. For example, 40 characters
			// yields a 32-character MD5 and 8 characters of level JSON.
			if (data.length()<32) {
				Logger2.log(TAG, new Object[]{StringUtil.concat("网络关卡数据[", data, "]长度不够,跳过处理")}, 0);
				return;
			}
			Logger2.log(TAG, new Object[]{"网络关卡数据 len:[" + data.length() + "]更新"}, 0);
			// 前32位为MD5, 其后为关卡数据
			String md5 = data.substring(0,32);
			data = data.substring(32);
			sdLevelMd5.set(md5);
			// Stored Base64-encoded without line breaks; initLevelDatas decodes with the same flag
			// before parsing.
			sdLevelData.set(Base64Coder.encodeString(data, false)).flush();
			initLevelDatas();
		} else {
			Logger2.log(TAG, new Object[]{"网络关卡数据为空,跳过处理"}, 0);
		}
	}

	public void _updateNetConfig(Map<String, String> params) {
		String data = params.get("SAVEBIRDSET");
		if(UiUtils.isEmpty(data)){
			Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
			return;
		}
		//更新数据到本地
		sdNetData.set(data).flush();

		ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);

		Logger2.log(TAG, new Object[]{"更新网络配置 configData[" + data + "]"}, 2);

		// Clears the flag so the next updateNetDataToLocalAndInitActiveData call compares this new
		// config against the local save.
		isNotNeedCheckNetUpdateToLocal = false;
	}
	private boolean _isLevelDataValid() {
		return levelDatas.size > 0;
	}
	private void _lifeCost() {
		if (activeData!=null) {
			activeData.lifeCost();
		}
	}
	private void _levelPassed(Level level) {
		if (activeData!=null) {
			// indexOf with identity comparison, so the Level must be the very instance from
			// levelDatas, such as one returned by getLevel; any other object gives -1.
			int currLevelIndex = levelDatas.indexOf(level, true);
			IntPref currLevel = activeData.getSdCurrLevelIndex();
			// Progress only advances when the passed level is the current frontier. With a stored
			// index of 2, passing index 2 makes it 3, while replaying index 1 changes nothing.
			if (currLevelIndex == currLevel.get(currLevel.defaultValue)) {
				activeData.getSdCurrLevelIndex().add(1).flush();
			}
				
		}
		
	}
	private void _gameFailed() {
		if (activeData!=null) {
			activeData.gameFailed();
		}
		
	}
	/**====================IACTIVEGROUPPART========================**/
	@Override
	public int getActiveGroupTypePartID() {
		return 2;
	}
	@Override
	public ActiveGroupType getActiveGroupType() {
		return ActiveGroupType.ServerLevelData;
	}
	@Override
	public long getLastActiveEndHintTime() {
		ActiveSaveBirdData data = getActiveData();
		if (data!=null) {
			long startTime = data.getActiveStartTime();
			long endHintTime = data.getSdEndHintTime().get();
			// Uses the recorded end-hint time only if it falls after this event's start, so a
			// value left over from an earlier event is ignored in favour of the end time.
			if (endHintTime > startTime) {
				return endHintTime;
			} else {
				return data.getActiveEndTime();
			}
		}
		return 0;
	}
	public void initLevelDatas() {
		// Cleared first, so an empty save or a parse failure leaves no levels and
		// _isLevelDataValid reports false.
		levelDatas.clear();
		String levelJson = sdLevelData.get("");
		if (!levelJson.isEmpty()) {
			try {
				levelJson = Base64Coder.decodeString(levelJson, false);
				Type itemType = new TypeToken<ArrayList<Levelgson>>() {}.getType();
				ArrayList<Levelgson> list = UiUtils.gson.fromJson(levelJson, itemType);
				if (list.isEmpty()) {
					return;
				}
				// Chapter is WORLD_ID when no config is parsed yet; levels are numbered from 1 in
				// list order.
				int chapter = activeData != null ? activeData.getActiveId() : WORLD_ID;
				for (int i = 0; i < list.size(); i++) {
					int level = i + 1;
					Level data = new Level(chapter, level);
					data.initLevel(list.get(i));
					data.setLevelGroupType(Level.LevelGroup.SaveBirdLevel);
					levelDatas.add(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On a decode or JSON error, both the level data and its MD5 are blanked so the
				// bad payload is not parsed again.
				sdLevelData.set("");
				sdLevelMd5.set("");
			}
		}
		Logger2.log(TAG, new Object[]{"关卡数据已更新 关卡数[" + levelDatas.size + "] MD5:" + sdLevelMd5.get("")}, 0);
	}
	/**
	 * 初始化存档数据
	 */
	@Override
	public void initLocalData() {
		Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
		String json = sdLocalData.get("");
		if(UiUtils.isEmpty(json)){
			Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
			// Levels stored while the config was not yet taken are loaded all the same.
			initLevelDatas();
			return;
		}
		activeData = new ActiveSaveBirdData();
		if(!activeData.initParseBy(json)){
			Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
			activeData = null;
			return;
		}
		Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData + " ,初始化本地关卡数据"}, 2);
		initLevelDatas();
	}

	@Override
	public boolean isCurrentActiveEnded(long currTime) {
		return !isActiveValid(getActiveData());
	}

	/**
	 * Set once a check has reached a settled result; reset only by _updateNetConfig.
	 */
	private boolean isNotNeedCheckNetUpdateToLocal = false;// 当网络数据更新后会有赋值
	@Override
	public void updateNetDataToLocalAndInitActiveData() {
		// 检测是否需要 更新网络数据到本地!
		if(isNotNeedCheckNetUpdateToLocal){
			Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
			return;
		}
		Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
		String netConfig = sdNetData.get("");// 若无网络数据则直接跳过!
		if(UiUtils.isEmpty(netConfig)){
			Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
			// Nothing to compare yet; the flag stops further checks until a config arrives.
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}
		// 若无本地存档数据则直接使用网络数据为主!
		if(activeData==null){
			Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
			updateLocalData(netConfig);
			return;
		}
		// 判断当前网络数据 和 本地存档 数据一致!
		if(netConfig.equals(sdLocalData.get(""))){
			Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}
		// 判断当前网络ActiveID 和 本地存档数据的ActiveID一致时! 直接更新!
		if(ActiveSaveBirdData.getActiveIdOfConfig(netConfig)==activeData.getActiveId()){
			Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
			updateLocalData(netConfig);
			return;
		}
		// 本地存档数据和网络ActiveID并不一致! 清空本地存档, 以服务器数据为准更新!
		activeData.clearCurrentSaveData();
		Logger2.log(TAG, new Object[]{"网络本地ID不一致,强制清空更新本地数据,一切以服务端数据为主"}, 2);
		updateLocalData(netConfig);
	}

	private void updateLocalData(String data) {
		if (activeData==null) {
			activeData = new ActiveSaveBirdData();
		}
		// Persisted before parsing, so the raw string stays in the local save even if parsing
		// fails and activeData becomes null.
		sdLocalData.set(data).flush();
		if(!activeData.initParseBy(data)){
			Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
			activeData = null;
		} else {
			Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
		}
		isNotNeedCheckNetUpdateToLocal = true;
	}

}
