/*
 * Groups the event's saved strings, a config slot and a gift slot, in both the network save file
 * and the local save file under the same two keys.
 */
package com.badlogic.gdx.activesapi.eggs.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class ActiveEggSave {
	private static final String[] SKeys = new String[]{"EGGSET", "EGGGIFTDD"};
	/**
	 * These indexes select the config and gift slots within both arrays, in the order of SKeys.
	 */
	private static final int SKConfigData = 0, SKGiftData = 1;

	private SaveData[] sdNet;
	private SaveData[] sdLocal;

	public ActiveEggSave() {
		Preferences netSF = ActivesAPIM.saveFileNetData();
		sdNet = AASD.createBy(netSF, SKeys);

		Preferences localSF = ActivesAPIM.saveFileLocalData();
		sdLocal = AASD.createBy(localSF, SKeys);
	}

	public SaveData sdLocalData() {
		return sdLocal[SKConfigData];
	}

	public SaveData sdLocalGift() {
		return sdLocal[SKGiftData];
	}

	public SaveData sdNetData() {
		return sdNet[SKConfigData];
	}

	public SaveData sdNetGift() {
		return sdNet[SKGiftData];
	}

}
