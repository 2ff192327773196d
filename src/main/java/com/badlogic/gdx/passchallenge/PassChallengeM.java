/*
 * Holds one lazily created instance that owns the current pass-challenge data, its reward map and
 * a list of levels grouped into zones of 3, 4 and 5 levels, and serves as a part of the
 * active-group system. Challenge data arrives as Base64 JSON in the save's net slot.
 * updateNetDataToLocalAndInitActiveData applies it once any loaded challenge has ended, and
 * challDataInit rebuilds rewards and levels and sets a per-player time window. Progress is a
 * zero-based zone plus a count of levels passed in it, kept in PassChallengeSave and moved by
 * levelPassed and levelFailed.
 */
package com.badlogic.gdx.passchallenge;

import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.UU;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PassChallengeM implements IActiveGroupPart{
	private static PassChallengeM instance;
	
	public static final String TYPE_NAME = "CHALLPASS";
	
	ChallengeData chall;
	final Map<Integer, ChallengeReward> rewards = new HashMap<Integer, ChallengeReward>();
	final Array<Level> levels = new Array<Level>();
	PassChallengeSave saveData = new PassChallengeSave();
	
	public static boolean isClaimedAll(){
		return getSaveData().isClaimedAll();
	}
	
	public static ChallengeData getChall(){
		return getInstance().chall;
	}
	public static ChallengeReward getChallReward(int index){
		return getChallRewardMap().get(index);
	}
	public static Map<Integer, ChallengeReward> getChallRewardMap(){
		return getInstance()._getChallRewardMap();
	}
	/**
	 * Fills the map on first use while a challenge is loaded; with no challenge it stays empty.
	 */
	private Map<Integer, ChallengeReward> _getChallRewardMap(){
		if(chall != null && rewards.isEmpty()){
			rewards.putAll(ChallengeReward.parseDataStr(chall.getRewardData()));
		}
		return rewards;
		
	}
	public static Array<Level> getLevels() {
		return getInstance()._getLevels();
	}
	private Array<Level> _getLevels(){
		if(chall != null && levels.isEmpty()){
			initLevels();
		}
		return levels;
	}
	public static PassChallengeSave getSaveData() {
		return getInstance().saveData;
	}
	
	/**
	 * Entry z counts the levels in all zones before zero-based zone z, since zone z holds z+3
	 * levels: 0, 3, 3+4=7, 7+5=12.
	 */
	private static final int[] PASSED_LEVELCOUNT = new int[]{
		0, 3,7,12, //0 ,1,2,3
		}; //通关了对应关卡之后的数量
	/** 通关挑战获取下一关*/
	public static Level getNextLevel(){
		// Zone is clamped to 2 so the table index stays in range after the third zone, then num is
		// clamped to that zone's size; e.g. zone 1 with 2 passed gives num 3 and index 3+3-1=5,
		// the third level of the 4-level zone.
		int zoneID = getSaveData().sdPassedZone.get();
		if(zoneID > 2){
			zoneID = 2;
		}
		int num = getNextLevelNum();
		if(num > zoneID+3){
			num = zoneID+3;
		}
		int levelIndex = PASSED_LEVELCOUNT[zoneID] + num - 1;
		LLU.v(TAG, "通关挑战获取下一关: zoneID[",zoneID,"] num[",num,"] levelIndex[",levelIndex,"]");
		return getLevels().get(levelIndex);
	}
	/**
	 * One-based position of the next level in the current zone, never above zone+3; unlike
	 * getNextLevel the zone is not clamped.
	 */
	public static int getNextLevelNum(){
		int zoneID = getSaveData().sdPassedZone.get();
		int num = getSaveData().sdPassedLevel.get() + 1;
		if(num > zoneID+3){
			num = zoneID+3;
		}
		return num;
	}
	private static PassChallengeM getInstance(){
		if(instance == null){
			instance = new PassChallengeM();
		}
		return instance;
	}
	
	private static final String TAG = "连续通关";
	/**
	 * Set once the net slot has been compared or applied so later checks return early;
	 * netDataUpdate clears it.
	 */
	boolean isCacheCheckNetToLocal = false;
	
	/**
	 * Stores the challenge as Base64 JSON, the format initLocalData decodes; a null challenge
	 * stores an empty string.
	 */
	private void netDataUpdate(String netMd5, ChallengeData chall){
		
		//json本体保存
		
		String str = "";
		
		if (chall != null) {			
			str = UU.GSON.toJson(chall);
			str = Base64Coder.encodeString(str);
		}
		
		getSaveData().updateNetData(netMd5, str);

		isCacheCheckNetToLocal = false;
	}
	public static void challMgrDataSet(String netMd5, ChallengeData chall) {
		getInstance().netDataUpdate(netMd5, chall);
	}
	
	/**
	 * levelNum counts within a zone and wraps after 3+(zoneID-1) levels, so list indices 0-2
	 * become zone 1 levels 1-3, 3-6 zone 2 levels 1-4 and 7-11 zone 3 levels 1-5.
	 * passChallSrcLevelId keeps the one-based position in the whole list. Levels are appended, so
	 * the list must be empty or cleared first.
	 */
	private void initLevels(){
		int levelNum = 1;
		int zoneID = 1;
		for (int levelNum0c = 0; levelNum0c < chall.getLevelArrayList().size(); levelNum0c++) {
			Levelgson levelGson = chall.getLevelArrayList().get(levelNum0c);
			Level level = new Level(chall.getId(), levelNum);
			level.initLevel(levelGson);
			level.setLevelGroupType(Level.LevelGroup.PassChallengeLevel);
			
			level.passChallSrcLevelId = levelNum0c+1;
			levels.add(level);
			
			levelNum ++;
			if(levelNum > 3 +(zoneID-1)){
				zoneID++;
				levelNum = 1;
			}
			
		}
	}
	private boolean _isHasActive(){
		if(chall == null){
			return false;
		}
		if(chall.isEnd() || !chall.isStart()){
			return false;
		}
		return true;
	}
	public static boolean isHasActive(){
		return getInstance()._isHasActive();
	}
	public static void registActiveGroupPart() {
		ActiveGroupSets.registActiveGroupPart(getInstance());
	}
	private void challDataInit(ChallengeData chall){
		this.chall = chall;
		if (chall != null) {
			try {
			    //检查用户开始时间是否已设置&是否合理
                if(chall.getId() != saveData.sdLastChallId.get()){
                    saveData.clearSave();
                    LLU.v(TAG, "UpdatePassChallStartTime[",UU.timeFormat(this.chall.getStartTime()),"] to [",UU.timeFormat(ServerTimeMgr.getServerTime()),"]");
                    saveData.sdStartTime.set(ServerTimeMgr.getServerTime());
                    saveData.sdLastChallId.set(this.chall.getId()).flush();
                    LLU.v(TAG, "与上次活动ID不一致,重新设定活动时间");
                }
				// A stored start outside the configured window falls back to the configured start;
				// otherwise the window keeps its length but starts at the stored time, e.g. config
				// 1000-5000 with stored 2000 becomes 2000-6000.
				if(saveData.sdStartTime.get() < this.chall.getStartTime() ||
				        saveData.sdStartTime.get() > this.chall.getEndTime()){
				    LLU.v(TAG, "UpdatePassChallStartTime <RESET> [",UU.timeFormat(saveData.sdStartTime.get()),"] to [",UU.timeFormat(this.chall.getStartTime()),"]");
	                saveData.sdStartTime.set(this.chall.getStartTime()).flush();
	                LLU.v(TAG, "记录开始时间与活动配置开始时间不符,重置活动时间");
				}else{
					long disTime = this.chall.getEndTime() - this.chall.getStartTime();
					this.chall.setStartTime(saveData.sdStartTime.get());
					this.chall.setEndTime(this.chall.getStartTime() + disTime);
					LLU.v(TAG, "更新时间st[",UU.timeFormat(this.chall.getStartTime()),"] et[",UU.timeFormat(this.chall.getEndTime()),"]");
				}
			    
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Rewards and levels are rebuilt even when the time adjustment threw.
			rewards.clear();
			rewards.putAll(ChallengeReward.parseDataStr(chall.getRewardData()));
			levels.clear();
			initLevels();
		}
	}
	
	//tag:服务器活动
	@Override
	public int getActiveGroupTypePartID() {
		return 1;
	}
	@Override
	public ActiveGroupType getActiveGroupType() {
		return ActiveGroupType.ServerLevelData;
	}
	@Override
	public void initLocalData() {
		// A decode or parse exception is printed and leaves chall as it was.
		String local_data = getSaveData().sdLocalData.get();
		if(!UU.emptyString(local_data)){
			try {
			    String json = Base64Coder.decodeString(local_data);
			    Type type = new TypeToken<ChallengeData>() {}.getType();
			    ChallengeData chall = UU.GSON.fromJson(json, type);
				challDataInit(chall);
				LLU.v(TAG, "活动初始化.");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	@Override
	public void updateNetDataToLocalAndInitActiveData() {
		LLU.v(TAG, "检测网络配置更新到本地..");
	    // When a loaded challenge has not ended, the method returns without setting the flag, so
	    // the check runs again on the next call.
	    if(isCacheCheckNetToLocal){
	        LLU.v(TAG, "检测网络配置更新到本地..>>已检测过,无更新,跳过检测");
			return;
		}
		String localData = getSaveData().sdLocalData.get();
		String netData = getSaveData().sdNetData.get();
		if(!UU.emptyString(netData)){
		    if(localData.equals(netData)){
		        LLU.v(TAG, "网络配置和本地配置一致");
				isCacheCheckNetToLocal = true;
				return;
			}
			//---> 更新到本地
			if(chall != null){
				if(!chall.isEnd()){//本地活动未结束
					LLU.v(TAG, "本地活动未结束,不处理更新");
					return;
				}
			}
			ChallengeData newActiveData = null;
			try {
	            String json = Base64Coder.decodeString(netData);
	            Type type = new TypeToken<ChallengeData>() {}.getType();
	            newActiveData = UU.GSON.fromJson(json, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(newActiveData == null){
				LLU.v(TAG, "解析网络配置失败");
				isCacheCheckNetToLocal = true;
				return;
			}
			
			if(chall != null && chall.getId() != newActiveData.getId() && !chall.isEnd()){
				LLU.v(TAG, "??更新");
				return;
			}
			challDataInit(newActiveData);
			// Net data is copied to the local slot only after challDataInit has applied it, so
			// initLocalData later restores the same challenge.
			getSaveData().updateNetToLocal();
			isCacheCheckNetToLocal = true;
		}else{
	        LLU.v(TAG, "网络配置为空.");
			isCacheCheckNetToLocal = true;
		}
		
	}
	@Override
	public boolean isCurrentActiveEnded(long checkTime) {
		// Counts as ended when no challenge is running or the rewards of all three zones are
		// claimed.
		if(isHasActive()){
			if(getSaveData().isClaimedAll()){
				return true;
			}
			return false;
		}else{
			return true;
		}
	}

	@Override
	public long getLastActiveEndHintTime() {
		// The stored end-hint time is used only when it is later than the challenge start;
		// otherwise the challenge end time, and 0 with no challenge.
		if(chall != null){
			long st = chall.getStartTime();
			long et = getSaveData().sdEndHintTime.get();
			if(et > st){
				return et;
			}
			return chall.getEndTime();
		}
		return 0;
	}
	
	public static void levelPassed(){
		getInstance()._levelPassed();
	}
	public static void levelFailed(){
		getInstance()._levelFailed();
	}
	
	private void _levelPassed() {
		int zone = getSaveData().sdPassedZone.get();
		// Passing level z+3 of zone z moves to the next zone with the count reset, e.g. zone 0
		// with 2 passed becomes zone 1 with 0.
		if(getSaveData().sdPassedLevel.get() + 1 == zone + 3){
			getSaveData().sdPassedZone.add(1);
			getSaveData().sdPassedLevel.set(0).flush();
		}else{
			getSaveData().sdPassedLevel.add(1).flush();
		}
	}
	private void _levelFailed() {
		// A failure restarts the current zone from its first level; the zone is kept.
		getSaveData().sdPassedLevel.set(0).flush();
	}
	
	private boolean _isPassedAllLevel(){
		// True after the third zone, or when the next level's overall position exceeds the list;
		// levels is read directly, so an unbuilt list of size 0 counts as all passed. Example: 12
		// levels, zone 2 with 4 passed gives 7+5=12, not above 12, so false.
		int zoneID = getSaveData().sdPassedZone.get();
		if(zoneID > 2){
			return true;
		}
		int size = levels.size;
		int num = getSaveData().sdPassedLevel.get()+1;
		return (PASSED_LEVELCOUNT[zoneID]+num) > size;
	}
	public static boolean isPassedAllLevel(){
		return getInstance()._isPassedAllLevel();
	}
}
