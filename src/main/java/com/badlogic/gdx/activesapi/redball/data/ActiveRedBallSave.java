/*
 * Creates a SaveData array for both the network store and the local store from the same key array.
 * Index 0 holds the config data and index 1 holds the level data, and each accessor returns one of
 * these four entries.
 */
package com.badlogic.gdx.activesapi.redball.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

/** 限定活动的存储 */
public class ActiveRedBallSave {
	
	private static final String[] SKeys = { "REDBALLSET", "REDBALLLVDATA"};
	private static final int SKConfigData = 0; //配置数据
	private static final int SKLevelData = 1; //关卡数据
	
	private SaveData[] sdNet;
	private SaveData[] sdLocal;
	
	public ActiveRedBallSave() {
		sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
		sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
	}
	
	public SaveData sdLocalData(){
		return sdLocal[SKConfigData];
	}
	
	public SaveData sdLocalLevel(){
		return sdLocal[SKLevelData];
	}
	
	public SaveData sdNetData(){
		return sdNet[SKConfigData];
	}
	
	public SaveData sdNetLevel(){
		return sdNet[SKLevelData];
	}
	
}
