/*
 * Manages a time-limited activity's config and progress through a lazily created singleton behind
 * static methods. Two saved strings are kept: the latest net config from the server map under
 * LUCKYTABLE, and the local config that activeData is parsed from. updateNetConfig stores the net
 * string and runs checkNetUpdateToLocal, which adopts it when there is no data or the activity id
 * matches. With a different id it adopts it only after server time is synced and the current
 * activity has expired. Game results, token counts and popups all require open, time-valid, not
 * fully claimed data.
 */
package com.badlogic.gdx.activesapi.luckytable;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableSave;

import java.util.Map;

import com.badlogic.gdx.CooYoGame;
import unnamed.GuideUtils;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveLuckyTableM{
	public static final String TAG="\u6d3b\u52a8\u914d\u7f6e \u8001\u864e\u673a";
	public static final String POS="ActLuckyTable";
	public static final String TYPE_NAME=POS;

	public static final String TOKEN_ICON="images/ui/actives/luckyTable/lhj-xinyunbi.png";


	/**
	 * Created on first use by i(); every static method goes through it.
	 */
	private static ActiveLuckyTableM _i;

	private static ActiveLuckyTableM i(){
		if(_i==null)_i=new ActiveLuckyTableM();
		return _i;
	}

	ActiveLuckyTableData activeData;
	ActiveLuckyTableSave saveData=new ActiveLuckyTableSave();
	/**
	 * Set when the net config is empty, matches the local one, or has been adopted. Only
	 * _updateNetConfig clears it, so checks are skipped until new net data arrives.
	 */
	private boolean isNotNeedCheckNetUpdateToLocal;


	private ActiveLuckyTableM(){	}


	/**
	 * Losses are counted only while data exists, the server time is inside the activity window,
	 * and not everything is claimed; _gamePassed applies the same checks.
	 */
	private void _gameLosed(){
		if(activeData==null)return;
		if(!activeData.isTimeValid(UiUtils.getServerTime()))return;//无效时间

		if(activeData.isClaimedAll())return;//无需统计

		{

			activeData.gameLosed();

		}

	}
	private void _gamePassed(){
		if(activeData==null)return;
		if(!activeData.isTimeValid(UiUtils.getServerTime()))return;//无效时间

		if(activeData.isClaimedAll())return;//无需统计

		{

			activeData.gamePassed();

		}

	}

	private void _initLocalData(){
		if(!isActiveOpend()){
			Logger2.log(TAG, new Object[]{"\u6d3b\u52a8\u672a\u8fbe\u5230\u5f00\u653e\u7b49\u7ea7,\u8df3\u8fc7\u672c\u5730\u914d\u7f6e\u521d\u59cb\u5316.."}, 0);
			return;
		}

		Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u521d\u59cb\u5316.."}, 0);

		String localConfig=saveData.sdLocalData().get("");
		// With no saved local config, activeData stays as it was.
		if(UiUtils.isEmpty(localConfig)){
			Logger2.log(TAG, new Object[]{"\u65e0\u672c\u5730\u914d\u7f6e\u6570\u636e"}, 0);
			return;
		}

		activeData=new ActiveLuckyTableData();

		if(activeData.initParseBy(localConfig)){
			Logger2.log(TAG, new Object[]{"\u521d\u59cb\u5316\u672c\u5730\u6570\u636e"+activeData}, 0);
		}else{
			// A config that fails to parse leaves activeData null, so every caller treats the
			// activity as absent.
			activeData=null;
			Logger2.log(TAG, new Object[]{"\u521d\u59cb\u5316\u672c\u5730\u6570\u636e\u5931\u8d25\uff01"}, 0);
		}
	}

	private boolean _isNeedPopUp(){
		if(activeData==null)return false;//无活动数据
		if(!activeData.isTimeValid(UiUtils.getServerTime()))return false;//无效时间

		if(activeData.isClaimedAll())return false;

		// The popup shows only until the start hint has been marked as shown.
		return !activeData.isStartHinted();
	}

	private void _updateNetDataToLocalAndInitActiveData(){
		if(!isActiveOpend()){
			Logger2.log(TAG, new Object[]{"\u6d3b\u52a8\u672a\u8fbe\u5230\u5f00\u653e\u7b49\u7ea7,\u8df3\u8fc7\u7f51\u7edc\u914d\u7f6e\u66f4\u65b0\u672c\u5730\u68c0\u6d4b.."}, 0);
			return;
		}
		checkNetUpdateToLocal();
	}

	private void checkNetUpdateToLocal(){
		if(isNotNeedCheckNetUpdateToLocal){
			Logger2.log(TAG, new Object[]{"\u68c0\u6d4b\u672c\u5730\u914d\u7f6e\u662f\u5426\u9700\u8981\u66f4\u65b0\u4e3a\u7f51\u7edc\u914d\u7f6e-->\u4e0d\u9700\u68c0\u6d4b,\u8df3\u8fc7"}, 0);
			return;
		}
		Logger2.log(TAG, new Object[]{"\u68c0\u6d4b\u672c\u5730\u914d\u7f6e\u662f\u5426\u9700\u8981\u66f4\u65b0\u4e3a\u7f51\u7edc\u914d\u7f6e"}, 0);
		String netData=saveData.sdNetData().get("");

		if(UiUtils.isEmpty(netData)){
			Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u914d\u7f6e\u4e3a\u7a7a,\u8df3\u8fc7\u68c0\u6d4b\u5904\u7406"}, 0);
			isNotNeedCheckNetUpdateToLocal=true;
			return;
		}


		// Without parsed local data, the net config is adopted directly without comparing ids.
		if(activeData==null){
			Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u4e3a\u7a7a,\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e\u5230\u672c\u5730"}, 0);
			updateLocalData(netData);
			return;//需要更新
		}

		//和本地比较
		String localData=saveData.sdLocalData().get("");
		if(netData.equals(localData)){//没有变化
			Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u4e0e\u672c\u5730\u914d\u7f6e\u4e00\u81f4."}, 0);
			isNotNeedCheckNetUpdateToLocal=true;
			return;//无需更新
		}


		//对比活动ID
		if(getActiveIdOfConfig(netData)==activeData.getActiveId()){
			// A matching id means the same activity, so the config is replaced without clearing
			// its saved progress.
			Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u672c\u5730ID\u4e00\u81f4,\u66f4\u65b0\u672c\u5730\u914d\u7f6e"}, 0);
			updateLocalData(netData);
			return;//需要更新
		}

		//id不同，查看本地活动是否已结束
		if(!TimeUtil.isServerTimeSynced()){
			Logger2.log(TAG, new Object[]{"\u670d\u52a1\u7aef\u65f6\u95f4\u672a\u540c\u6b65,\u8df3\u8fc7\u672c\u6b21\u5224\u65ad"}, 0);
			return;//服务器时间未同步 无需处理
		}
		// When the ids differ, the flag stays false on these early returns, so a later call checks
		// again. The old activity's progress is cleared only once its window has ended by synced
		// time.
		if(activeData.isTimeValid(TimeUtil.now())){
			Logger2.log(TAG, new Object[]{"\u672c\u5730\u6d3b\u52a8\u672a\u7ed3\u675f,\u8df3\u8fc7\u672c\u6b21\u66f4\u65b0"}, 0);
			return;
		}

		//本地结束
		activeData.clearCurrentSaveData();
		Logger2.log(TAG, new Object[]{"\u672c\u5730\u6d3b\u52a8\u5df2\u7ed3\u675f\u5e76\u63d0\u793a,\u66f4\u65b0\u672c\u5730\u6570\u636e"}, 0);

		updateLocalData(netData);
	}

	public static void gameLosed(){
		i()._gameLosed();
	}
	public static void gamePassed(){
		i()._gamePassed();
	}

	public static ActiveLuckyTableData getActiveData(){
		if(!isActiveOpend())return null;

		return i().activeData;
	}

	/**配置以分号作为 id分隔符*/
	public static int getActiveIdOfConfig(String config){
		// For example, "12;x" gives index 2 and parses "12" to 12. ";x" (index 0) and a string
		// with no ';' (index -1) both return 0.
		int i=config.indexOf(';');
		if(i<1)return 0;
		else{
			return NumberParser.parseInt(0,config.substring(0, i));
		}
	}

	public static int getTokenGetCount(Level ld){
		// isValidLevel has already confirmed the data is non-null, so getMult() can be called
		// safely here.
		if(isValidLevel(ld))return getActiveData().getMult();

		return 0;
	}

	public static void initLocalData(){
		i()._initLocalData();
	}

	public static boolean isActiveOpend(){
		// Open when that guide step is unlocked or in a debug build (CooYoGame.is_debug).
		if(GuideUtils.isUnlocked(999999))return true;

		if(CooYoGame.is_debug){
			return true;
		}

		return false;
	}

	public static boolean isNeedPopUp(){
		return i()._isNeedPopUp();
	}

	/**
	 * A level qualifies only when the activity is open, time-valid, start-hinted and not fully
	 * claimed, and the level is a champion or main level.
	 */
	public static boolean isValidLevel(Level ld){
		ActiveLuckyTableData ald = getActiveData();
		if (ald == null)return false;//无活动数据
		if (!ald.isTimeValid(UiUtils.getServerTime()))return false;//无效时间

		if (!ald.isStartHinted())return false;//未打开启动提示
		if (ald.isClaimedAll())return false;//已领取

		//判断冠军赛关卡
		if (ld.isChampionLevel())return true;

		if (ld.isMainLevel())return true;

		return false;
	}

	private void updateLocalData(String netData){
		// The existing data object is reused when there is one. The raw net string is saved as the
		// local config whether or not it parses.
		if(activeData==null)activeData=new ActiveLuckyTableData();
		boolean r=activeData.initParseBy(netData);
		//更新到本地
		saveData.sdLocalData().edit(netData).flush();

		if(!r){
			Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u672c\u5730\u914d\u7f6e\u6d3b\u52a8\u914d\u7f6e\u89e3\u6790\u5931\u8d25!"}, 0);
			activeData=null;
		}else Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u5df2\u66f4\u65b0! " +activeData}, 0);

		isNotNeedCheckNetUpdateToLocal=true;
	}

	public static void updateLocalNetConfig(){
		i()._updateNetDataToLocalAndInitActiveData();
	}
	public static void updateNetConfig(Map<String,String> config){
		i()._updateNetConfig(config);
	}




	private static final String svrNet="LUCKYTABLE";
	public void _updateNetConfig(Map<String,String> config){

		String netData=config.get(svrNet);

		// A missing key or empty value changes nothing, including the check flag.
		if(UiUtils.isEmpty(netData)){
			Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e,\u65e0\u914d\u7f6e\u5185\u5bb9,\u8df3\u8fc7"}, 0);
			return;
		}

		// Clearing the flag lets the check below run again. The update time is recorded with
		// ActiveOverpassM under POS.
		isNotNeedCheckNetUpdateToLocal=false;//恢复检查
		saveData.sdNetData().edit(netData).flush();
		ActiveOverpassM.recordNetUpdateTimeNow(POS);
		Logger2.log(TAG, new Object[]{"\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e{"+netData+"}"}, 0);

		checkNetUpdateToLocal();
	}
}
