/*
 * Keeps one lazily created instance that holds the lava event's parsed configuration, and exposes
 * it through static wrappers. Config from the network enters through updateNetConfig and is stored
 * as net data. checkNetUpdateToLocal then decides whether to copy it into the stored local data
 * and reparse it into activeData. initLocalData rebuilds activeData from the stored local data
 * alone. gamePassed and gameLosed add one to the stored level count under four conditions: the
 * event is live, its turn has started, the count is below MAX_LEVEL_COUNT, and the event is in
 * progress. isNeedPopUp compares that count with the last hinted count.
 */
package com.badlogic.gdx.activesapi.lava;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaSave;

import java.util.Map;

import unnamed.GuideUtils;
import unnamed.IntPref;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveLavaM
{
	public static final String					TAG				= "活动配置 火山熔岩";
	public static final String					POS				= "ActLava";
	public static final int						REWARD_COIN_MAX	= 10000;
	public static final int						MAX_PLAYER_COUNT	= 100;
	public static final int						MAX_LEVEL_COUNT	= 10;
	public static final String					TYPE_NAME		= "ActLava";

	private static ActiveLavaM					cachedInstance;

	ActiveLavaData								activeData;

	/**
	 * Persists two config strings: the latest net data and the local data that activeData was
	 * parsed from.
	 */
	ActiveLavaSave saveData=new ActiveLavaSave();

	private ActiveLavaM()
	{
	}

	private static ActiveLavaM getInstance()
	{
		ActiveLavaM cacheTemp = cachedInstance;
		if (cacheTemp == null)
		{
			cacheTemp = new ActiveLavaM();
			cachedInstance = cacheTemp;
		}
		return cacheTemp;
	}

	/**
	 * Records a lost level with the same checks as _gamePassed, but sets the result flag to false.
	 * For example, a count of 9 becomes 10, and any later call stops at the cap check.
	 */
	private void _gameLosed()
	{
		if (activeData == null || !activeData.isTimeValid(UiUtils.getServerTime()) || activeData.isClaimed())
			return;
		if (!activeData.sdIsTurnStarted().get(false))
			return;
		IntPref pref = activeData.sdLvPassed();
		if (pref.get(pref.defaultValue) >= MAX_LEVEL_COUNT)
			return;
		if (activeData.isInProgressing())
		{
			activeData.setLvPassSuccess(false);
			activeData.sdLvPassed().add(1).flush();
		}
	}

	public static void gameLosed()
	{
		getInstance()._gameLosed();
	}

	/** 游戏通关 */
	private void _gamePassed()
	{
		if (activeData == null || !activeData.isTimeValid(UiUtils.getServerTime()) || activeData.isClaimed())
			return;
		if (!activeData.sdIsTurnStarted().get(false))
			return;
		IntPref pref = activeData.sdLvPassed();
		if (pref.get(pref.defaultValue) >= MAX_LEVEL_COUNT)
			return;
		if (activeData.isInProgressing())
		{
			activeData.setLvPassSuccess(true);
			activeData.sdLvPassed().add(1).flush();
		}
	}

	public static void gamePassed()
	{
		getInstance()._gamePassed();
	}

	private void _initLocalData()
	{
		if (!isActiveOpend())
		{
			Logger2.log(TAG, new Object[]{ "活动未达到开放等级,跳过本地配置初始化.." }, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{ "本地配置初始化.." }, 0);

		// A missing stored value reads as "", so it takes the empty branch below.
		String localDataTxt = saveData.sdLocalData().get("");

		if (UiUtils.isEmpty(localDataTxt))
		{
			Logger2.log(TAG, new Object[]{ "无本地配置数据" }, 0);
			return;
		}

		activeData = new ActiveLavaData();
		// When parsing fails, activeData goes back to null, so every query treats the event as
		// absent.
		if (activeData.initParseBy(localDataTxt))
			Logger2.log(TAG, new Object[]{ "初始化本地数据" + activeData }, 0);
		else
		{
			activeData = null;
			Logger2.log(TAG, new Object[]{ "初始化本地数据失败！" }, 0);
		}
	}

	public static void initLocalData()
	{
		getInstance()._initLocalData();
	}

	public static boolean isActiveOpend()
	{
		return GuideUtils.isUnlocked(55);
	}

	private boolean _isNeedPopUp()
	{
		if (activeData == null || !activeData.isTimeValid(UiUtils.getServerTime()) || activeData.isClaimed())
			return false;
		if (!activeData.sdIsTurnStarted().get(false))
			return false;
		// For example, a last hinted count of 3 and a passed count of 4 give true, while equal
		// counts give false.
		IntPref preHintLvPassed = activeData.sdLastHintLvPassed();
		int hintLvP = preHintLvPassed.get(preHintLvPassed.defaultValue);
		IntPref pref = activeData.sdLvPassed();
		int lvp = pref.get(pref.defaultValue);
		return hintLvP != lvp;
	}

	public static boolean isNeedPopUp()
	{
		return getInstance()._isNeedPopUp();
	}

	public static boolean isValidLevel(Level levelData)
	{
		ActiveLavaData activeData = getActiveData();
		if (activeData == null || !activeData.isTimeValid(UiUtils.getServerTime()) || activeData.isClaimed())
			return false;
		if (!activeData.sdIsTurnStarted().get(false))
			return false;
		IntPref pref = activeData.sdLvPassed();
		if (pref.get(pref.defaultValue) >= MAX_LEVEL_COUNT)
			return false;
		// Only champion and main levels count, and only while the event is in progress.
		if (activeData.isInProgressing() && (levelData.isChampionLevel() || levelData.isMainLevel()))
			return true;
		return false;
	}

	public static ActiveLavaData getActiveData()
	{
		// While the event is locked this returns null, even when activeData is set.
		if (!isActiveOpend())
			return null;
		return getInstance().activeData;
	}

	/**
	 * Set after empty net data, after configs that already match, and after every updateLocalData
	 * call. Only _updateNetConfig clears it. The early returns for unsynced time or a
	 * still-running event leave it clear, so the check runs again on the next call.
	 */
	private boolean isNotNeedCheckNetUpdateToLocal;

	private void checkNetUpdateToLocal()
	{
		if (isNotNeedCheckNetUpdateToLocal)
		{
			Logger2.log(TAG, new Object[]{ "检测本地配置是否需要更新为网络配置-->不需检测,跳过" }, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{ "检测本地配置是否需要更新为网络配置" }, 0);
		String netData = saveData.sdNetData().get("");

		if (UiUtils.isEmpty(netData))
		{
			Logger2.log(TAG, new Object[]{ "网络配置为空,跳过检测处理" }, 0);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}

		if (activeData == null)
		{
			Logger2.log(TAG, new Object[]{ "本地配置为空,更新网络配置到本地" }, 0);
			updateLocalData(netData);
			return;
		}
		String localData = saveData.sdLocalData().get("");
		if (netData.equals(localData))
		{
			Logger2.log(TAG, new Object[]{ "网络与本地配置一致." }, 0);
			isNotNeedCheckNetUpdateToLocal = true;
			return;
		}
		// A matching id means the same event, so the newer config replaces the local one even
		// while the event is running.
		if (getActiveIdOfConfig(netData) == activeData.getActiveId())
		{
			Logger2.log(TAG, new Object[]{ "网络本地ID一致,更新本地配置" }, 0);
			updateLocalData(netData);
			return;
		}
		if (!TimeUtil.isServerTimeSynced())
		{
			Logger2.log(TAG, new Object[]{ "服务端时间未同步,跳过本次判断" }, 0);
			return;
		}
		// For a different id, the local event must be over by synced server time. Its saved
		// progress is then cleared before the new config is applied.
		if (activeData.isTimeValid(TimeUtil.now()))
		{
			Logger2.log(TAG, new Object[]{ "本地活动未结束,跳过本次更新" }, 0);
			return;
		}
		activeData.clearCurrentSaveData();
		Logger2.log(TAG, new Object[]{ "本地活动已结束并提示,更新本地数据" }, 0);
		updateLocalData(netData);
	}

	private void updateLocalData(String netData)
	{
		if (activeData == null)
			activeData = new ActiveLavaData();
		boolean parseOr = activeData.initParseBy(netData);
		// The net text is saved as local data even when it fails to parse. A later check then
		// finds net and local equal at the equality test and skips reparsing.
		saveData.sdLocalData().put(netData).commit();
		if (!parseOr)
		{
			Logger2.log(TAG, new Object[]{ "更新本地配置活动配置解析失败!" }, 0);
			activeData = null;
		}
		else
			Logger2.log(TAG, new Object[]{ "本地配置已更新! " + activeData }, 0);
		isNotNeedCheckNetUpdateToLocal = true;
	}

	private void _updateNetDataToLocalAndInitActiveData()
	{
		if (!isActiveOpend())
		{
			Logger2.log(TAG, new Object[]{ "活动未达到开放等级,跳过网络配置更新本地检测.." }, 0);
			return;
		}
		checkNetUpdateToLocal();
	}

	public static void updateLocalNetConfig()
	{
		getInstance()._updateNetDataToLocalAndInitActiveData();
	}

	public void _updateNetConfig(Map<String, String> netCfg)
	{
		// Only the "LAVADATA" entry is read. An empty or missing value leaves both stored strings
		// and the flag unchanged.
		String value = netCfg.get("LAVADATA");
		if (UiUtils.isEmpty(value))
		{
			Logger2.log(TAG, new Object[]{ "更新网络配置,无配置内容,跳过" }, 0);
			return;
		}
		isNotNeedCheckNetUpdateToLocal = false;
		saveData.sdNetData().put(value).commit();

		// Records the update time for this event under TYPE_NAME.
		ActiveOverpassM.recordNetUpdateTimeNow(ActiveLavaM.TYPE_NAME);

		Logger2.log(TAG, new Object[]{ "更新网络配置{" + value + "}" }, 0);

		checkNetUpdateToLocal();
	}

	public static void updateNetConfig(Map<String, String> netCfg)
	{
		getInstance()._updateNetConfig(netCfg);
	}

	public static int getActiveIdOfConfig(String cfg)
	{
		// the active id is the part before the first ';'
		int semicolonIndex = cfg.indexOf(';');
		// No ';' gives -1 and a leading ';' gives 0, and both return 0. For example, "12;x" passes
		// the text "12" to NumberParser.
		if (semicolonIndex < 1)
			return 0;

		String activeIdStr = cfg.substring(0, semicolonIndex);
		return NumberParser.parseInt(0, activeIdStr);
	}

}
