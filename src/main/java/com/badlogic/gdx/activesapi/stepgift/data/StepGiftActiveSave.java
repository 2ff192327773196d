/*
 * Holds two handles for the same key, one in the network save file and one in the local save file,
 * so StepGiftM can keep the latest server config apart from the one in use.
 */
package com.badlogic.gdx.activesapi.stepgift.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

/** 连续礼包活动本地存储 */
public class StepGiftActiveSave {
	/**
	 * Index SKConfigData (0) selects this single key from both handle arrays.
	 */
	private static final String[] SKeys;
	private static final int SKConfigData = 0;
	static {
		SKeys = new String[]{
			"ALINKLISTGIFT"
		};
	}
	private SaveData[] sdNet;
	private SaveData[] sdLocal;
	public StepGiftActiveSave() {
		sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
		sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
	}
	/** 存本地配置解析对象 */
	public SaveData sdLocalData() {
		return sdLocal[SKConfigData];
	}
	/** 存服务端最新更新的配置解析对象 */
	public SaveData sdNetData() {
		return sdNet[SKConfigData];
	}

}
