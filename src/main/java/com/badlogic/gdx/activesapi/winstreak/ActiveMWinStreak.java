/*
 * Manages a win-streak event whose config string arrives from the network, is persisted locally
 * and is parsed into an ActiveDataWinStreak held by a lazy singleton, with static methods
 * forwarding to it. The constructor reads level-range reward rows from a bundled file.
 * _updateNetConfig saves new network data and reruns checkNetUpdateToLocal, which decides whether
 * to copy it into local storage, while initLocalData rebuilds the event from stored local config.
 * While the event is valid, a loss resets the saved passed-level count to 0 and a pass adds one.
 * All of this is skipped until GuideUtils.isUnlocked(21) is true.
 */
package com.badlogic.gdx.activesapi.winstreak;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveConfigWinStreak;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;

import java.util.Map;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.ConfigU;
import unnamed.GuideUtils;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.SaveData;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import unnamed.ArrayUtil;

/** 连续通关 */
public class ActiveMWinStreak {
	public static final String TAG = "活动配置 连续通关";
	public static final String POS = "ActWinStreak";
	public static final String TYPE_NAME = POS;
	private static ActiveMWinStreak instance;

	/** 输赢日志记录 */
	public static void gameLosed(){ getInstance()._gameLosed();}
	/** 输赢日志记录 */
	public static void gamePassed(){ getInstance()._gamePassed();}
	/** get当前有效的活动对象 */
	public static ActiveDataWinStreak getActiveData(){
		// Returns null while the event is locked, even if activeData was loaded earlier.
		if(!isActiveOpend()) return null;
		return getInstance().activeData;
	}//可能为null! 使用前请判断非null!
	/**
	 * The first access creates the instance, which loads the level-range config file.
	 */
	private static ActiveMWinStreak getInstance(){ if(instance==null) instance = new ActiveMWinStreak(); return instance; }
	/** 初始化本地存储的活动对象 */
	public static void initLocalData(){ getInstance()._initLocalData();}
	/** 是否打开 */
	public static boolean isActiveOpend(){ return GuideUtils.isUnlocked(21);}
	public static boolean isValidLevel(Level levelData){
		if(levelData.isChampionLevel()) return true;
		if(levelData.isMainLevel()) return true;//主线关卡
		return false;
	}	
	/** 当前是否为有效活动点?? */
	public static boolean isValidNow(){ return getInstance()._isValidNow();}
	/** 更新网络配置 */
	public static void updateNetConfig(Map<String, String> netParams) {	getInstance()._updateNetConfig(netParams);	}
	/** 更新网络数据到本地存储,并初始化活动对象,本地已更新则不再处理(isNotNeedCheckNetUpdateToLocal为true) */
	public static void updateNetDataToLocalAndInitActiveData(){ getInstance()._updateNetDataToLocalAndInitActiveData();}	
	
	/**
	 * Raw Array of ActiveConfigWinStreak rows in file order; getPlayeRewardSet returns the first
	 * row whose range matches.
	 */
	Array winStreakConfigs = new Array();
	/** 本地存储的活动数据 */
	ActiveDataWinStreak activeData;
	/** 保存,本地配置数据 */
	SaveData sdLocalData = new SaveData(ActivesAPIM.saveFileLocalData(), "SDWinStreak");
	/** 保存,网络数据 */
	SaveData sdNetData = new SaveData(ActivesAPIM.saveFileNetData(), "SDWinStreak");
	/**
	 * Keeps the reward string chosen when config was last copied locally, so initLocalData parses
	 * with the same rewards even if the player's level has changed since.
	 */
	SaveData sdLocalReward = new SaveData(ActivesAPIM.saveFileLocalData(), "SDWinStreakReward");
	/** 若为true,不再检测 */
	private boolean isNotNeedCheckNetUpdateToLocal;

	private ActiveMWinStreak() {
		loadConfigs();//加载配置
	}

	/** 输游戏日志记录 */
	private void _gameLosed() {
		// Counts only after the start hint was shown, and the count is committed immediately.
		if(_isValidNow() && activeData.isStartHinted()) activeData.getSdPassedLvs().setInt(0).commit();
	}

	/** 输赢日志记录 */
	private void _gamePassed() {
		if(_isValidNow() && activeData.isStartHinted()) activeData.getSdPassedLvs().addInt(1).commit();
	}

	private void _initLocalData() {
		if (!isActiveOpend()) {// 活动未开放,不创建对象
			Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 0);
		// An empty saved config means nothing has been copied from the network, so activeData
		// stays null.
		String config = sdLocalData.get("");
		if (UiUtils.isEmpty(config)) {
			Logger2.log(TAG, new Object[]{"无本地配置数据"}, 0);
			return;
		};
		activeData = new ActiveDataWinStreak();
		if (activeData.initParseBy(config,sdLocalReward.get(""))) {
			Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 0);
		} else {
			// A parse failure drops the object, so getActiveData returns null rather than a
			// half-parsed event.
			activeData = null;
			Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 0);
		}
	}

	/** 当前位置是否为有效点?? */
	private boolean _isValidNow() {
		// getActiveData is checked first so the later calls never see a null activeData; a locked
		// event, an expired time or fully claimed rewards all make this false.
		return getActiveData()!=null &&
				activeData.isValid(TimeUtil.now())&&	!activeData.isClaimedAll();
	}
	
	private void _updateNetDataToLocalAndInitActiveData() {
		if (!isActiveOpend()) {// 活动未开放,不创建对象
			Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过网络配置更新本地检测.."}, 0);
			return;
		}
		checkNetUpdateToLocal();//检测网络配置是否需要更新到本地
	}

	/** 检测网络配置是否需要更新到本地,若活动时间未结束不更新，若已结束则更新网络配置到本地 */
	private void checkNetUpdateToLocal() {
		// Set after each conclusive outcome and cleared only by _updateNetConfig, so repeated
		// calls do no work until new data arrives.
		if (isNotNeedCheckNetUpdateToLocal) {
			Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 0);
		/*判断配置ID与本地存储ID是否一致，不一致则判断时间是否结束，若结束则更新网络配置到本地,否则不更新*/
		String config = sdNetData.get("");
		if (UiUtils.isEmpty(config)) {
			Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 0);
			isNotNeedCheckNetUpdateToLocal= true;
			return;
		}		
		// Branch order matters: if local event 5 is still running and the network config starts
		// with "6;", the ids differ, so with synced time and isEnd false nothing changes and the
		// flag stays false for the next call to retry.
		if(activeData==null) {//空,直接更新网络配置到本地
			Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 0);
			updateLocalData(config);
			return;
		}else if(config.equals(sdLocalData.get(""))) {//与已保存的配置相同
			Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 0);
			isNotNeedCheckNetUpdateToLocal= true;
			return;
		}else if(getActiveIdOfConfig(config) ==activeData.getActiveId()){//是相同活动,则更新网络到本地,不管是否结束!
			Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 0);
			updateLocalData(config);
		}else if(!TimeUtil.isServerTimeSynced()) {//未同步服务端时间，跳过
			Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 0);
		}else if(!activeData.isEnd(TimeUtil.now())) {//非同一活动,则判断已保存的活动是否结束
			Logger2.log(TAG, new Object[]{"本地活动未结束,不更新网络活动数据!"}, 0);
		}else {//本地活动已结束
			// Clears the ended event's saved data before the same activeData object is reparsed
			// with the new config.
			activeData.clearCurrentSaveData();
			Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 0);
			updateLocalData(config);//更新网络配置到本地
		}
	}

	/** 从网络数据更新到本地活动 */
	private void updateLocalData(String config) {
		if (activeData == null) activeData = new ActiveDataWinStreak();
		// The reward string is picked from the player's current level and stored before parsing.
		String playeRewardSet = getPlayeRewardSet();
		sdLocalReward.set(playeRewardSet);// 保存reward信息
		boolean ret = activeData.initParseBy(config,playeRewardSet);
		// The config is saved even when parsing fails.
		sdLocalData.set(config).flush();
		if (ret) {
			Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 0);
		} else {
			Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 0);
			activeData = null;
		}
		// Set even on a parse failure, so a bad config is not retried until _updateNetConfig
		// supplies new data.
		isNotNeedCheckNetUpdateToLocal= true;
	}

	public void _updateNetConfig(Map<String, String> netParams) {
		String config = netParams.get("WINSTREAK4DATA");
		if (UiUtils.isEmpty(config)) {
			Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 0);
			return;
		}
		// New data forces a fresh check, which runs below if the activity is already open.
		isNotNeedCheckNetUpdateToLocal=false;//有网络数据更新,需重新检测
		ActiveOverpassM.recordNetUpdateTimeNow(POS);
		sdNetData.set(config).flush();
		Logger2.log(TAG, new Object[]{"更新网络配置{" + config + "}"}, 0);
		// Goes through the same unlock check, so config received before unlock is stored and only
		// applied when updateNetDataToLocalAndInitActiveData runs after unlock.
		_updateNetDataToLocalAndInitActiveData();//更新网络配置到本地	
	}

	private void loadConfigs() {
		String fnConfig = "conf/act_win_streak.txt";
		ConfigU.load(fnConfig, true, new ConfigU.ConfigReader() {
			@Override
			public void readLine(int i, String line, String[] datas) {
				// Only rows with exactly three fields are used: id, level range and rewards.
				if(UiUtils.isEmpty(line) || datas.length!=3) return;
				int id = ArrayUtil.getInt(datas, 0, 0);
				int[] lvScope = new int[2];
				String lvScopeData = datas[1];
				// The range format is start_end: "10_20" gives 10..20, "10_" gives 10 with end 0,
				// and "_30" skips the first character and gives 0..30.
				int _index = lvScopeData.indexOf("_"); 
				if(_index>0) {
					lvScope[0] = NumberParser.parseInt(0, lvScopeData.substring(0, _index));
					if(_index<lvScopeData.length()-1) lvScope[1] = NumberParser.parseInt(0, lvScopeData.substring(_index+1));
					else lvScope[1] = 0;
				}else {
					lvScope[0] = 0;
					lvScope[1] = NumberParser.parseInt(0, lvScopeData.substring(1));
				}			
				String rewards = 2>=datas.length?"":datas[2];
				// Rows with a non-positive id or empty rewards are dropped.
				if(id<=0  || UiUtils.isEmpty(rewards)) return;
				ActiveConfigWinStreak winStreakConfig = new ActiveConfigWinStreak(id, lvScope[0], lvScope[1], rewards);
				winStreakConfigs.add(winStreakConfig);
				Logger2.log(TAG, new Object[]{"加载配置:", winStreakConfig}, 0);			
			}
		});
	}

	/** 获取玩家所在区间的reward信息string */
	private String getPlayeRewardSet() {
		int lv = LevelMgr.getInstance().currentLevel().getLevelNum();
		ArrayIterator iterator = winStreakConfigs.iterator();
		while (iterator.hasNext()) {
			ActiveConfigWinStreak config = (ActiveConfigWinStreak) iterator.next();
			int endLv = config.endLv;
			//endLv==0表示至无穷
			if(endLv==0 && lv>=config.startLv) return config.rewards;
			if(lv<config.startLv || lv>endLv) continue;
			 return config.rewards;
		}
		// A level matching no row yields an empty reward string.
		return "";
	}

	/**从config配置内容中获取活动ID */
	public static int getActiveIdOfConfig(String config) {
		// The id is the text before the first ';', so "12;..." gives 12; no ';' or one at index 0
		// gives 0.
		int index = config.indexOf(';');
		if( index<1) return 0;
		return NumberParser.parseInt(0, config.substring(0, index));
	}
}
