/*
 * Creates a pair of save entries under the "LUCKYTABLE" key, one in the network-data preferences
 * file and one in the local file. Each getter returns the SKConfigData slot of its array.
 */
package com.badlogic.gdx.activesapi.luckytable.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class ActiveLuckyTableSave {
	private static final String[] SKeys = { "LUCKYTABLE" };

	private static final int SKConfigData = 0;
	private SaveData[] sdNet;
	private SaveData[] sdLocal;

	public ActiveLuckyTableSave() {
		Preferences s = ActivesAPIM.saveFileNetData();
		sdNet = AASD.createBy(s, SKeys);

		s = ActivesAPIM.saveFileLocalData();
		sdLocal = AASD.createBy(s, SKeys);
	}

	public SaveData sdNetData() {
		return sdNet[SKConfigData];
	}

	public SaveData sdLocalData() {
		return sdLocal[SKConfigData];
	}
}
