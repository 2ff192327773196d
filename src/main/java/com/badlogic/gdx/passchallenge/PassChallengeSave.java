/*
 * Keeps pass-challenge state in one preferences file as typed entries: net and local copies of
 * challenge data with their md5s, the challenge id and start time, zone progress, per-zone reward
 * flags and hint flags. New data is written to the net slot by updateNetData and copied to the
 * local slot by updateNetToLocal.
 */
package com.badlogic.gdx.passchallenge;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.util.StringUtil;

public class PassChallengeSave {

	Preferences saveFile;
	public PassChallengeSave(){
		saveFile = CommonPreferences.getPreferences("ZMPCSAV");
		sdNetData = new SDStr("netData", saveFile);
		sdNetMD5 = new SDStr("netMd5", saveFile);
		sdLocalData = new SDStr("LocalData", saveFile);
		sdLocalMD5 = new SDStr("LocalMd5", saveFile);
		sdLastChallId = new SDInt("lastChallId", saveFile);
		sdPassedZone = new SDInt("passZone", saveFile);
		sdPassedLevel = new SDInt("passLevel", saveFile);
		sdRewardSign_ = new SDBool1("rewardS_%s", saveFile);
		sdIsStartHint = new SDBool("StartHint", saveFile);
		sdIsJoinEventUploaded = new SDBool("JoinEvent", saveFile);
		sdStartTime = new SDLong("StartTime", saveFile);
		sdEndHintTime = new SDLong("PC_EndHintTime", saveFile);//结束hint
		
	}
	
	/**
	 * Resets per-challenge progress and flags, including reward flags for zones 1-3, whose keys
	 * come from formatting the rewardS_%s pattern; data slots, md5s, challenge id and times are
	 * kept.
	 */
	public void clearSave(){
		saveFile.remove(sdPassedZone.saveKey);
		saveFile.remove(sdPassedLevel.saveKey);
		for (int i = 1; i <= 3; i++) {
			saveFile.remove(StringUtil.format(sdRewardSign_.saveKey, i));
		}
		saveFile.remove(sdIsStartHint.saveKey);
		saveFile.remove(sdIsJoinEventUploaded.saveKey);
		saveFile.flush();
	}
	/**
	 * Clears every entry of the file through a fresh instance bound to the same preferences name.
	 */
	public static void clearData(){
		PassChallengeSave saveData = new PassChallengeSave();
		saveData.saveFile.clear();
		saveData.saveFile.flush();
	}
	
	public void checkUploadJoinedActive(int eventId){
		ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "PassChallenge", eventId);
	}
	
	/** 网络活动数据(Base64 of Json)*/
	public SDStr sdNetData;
	/** 网络活动MD5*/
	public SDStr sdNetMD5;
	/** 本地活动数据(Base64 of Json)*/
	public SDStr sdLocalData;
	/** 本地活动MD5*/
	public SDStr sdLocalMD5;
	
	/** 上次活动ID*/
	public SDInt sdLastChallId;
	/** 开始时间*/
	public SDLong sdStartTime;
	/** 当前挑战的区域(已通关了多少大关)*/
	public SDInt sdPassedZone;
	/** 当前挑战区域的关卡数(通关记录)*/
	public SDInt sdPassedLevel;
	/** 区域是否领取奖励*/
	public SDBool1 sdRewardSign_;
	/** 是否已开始提示*/
	public SDBool sdIsStartHint;
	/** 是否已上传参与该活动*/
	private SDBool sdIsJoinEventUploaded;
	/** 结束提示的时间*/
	public SDLong sdEndHintTime;
	
	
	/**
	 * Flush is called once, after both values are set.
	 */
	public void updateNetData(String netMd5, String netData){
		sdNetData.set(netData);
		sdNetMD5.set(netMd5).flush();
    }
	public void updateNetToLocal(){
		sdLocalMD5.set(sdNetMD5.get());
		sdLocalData.set(sdNetData.get()).flush();
	}
	
	/**
	 * True only when the reward flags for zones 1, 2 and 3 are all set.
	 */
	public boolean isClaimedAll(){
		for (int i = 1; i <= 3; i++) {
			boolean isClaimed = sdRewardSign_.get(i);
			if(!isClaimed){
				return false;
			}
		}
		return true;
	}
}
