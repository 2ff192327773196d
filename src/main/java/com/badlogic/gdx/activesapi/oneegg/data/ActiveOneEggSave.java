/*
 * Builds the two stored config strings: one in the network save file and one in the local save
 * file. Both sit under the single key OEGSET at index 0.
 */
package com.badlogic.gdx.activesapi.oneegg.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

public class ActiveOneEggSave {
    private static final int SKConfigData = 0;

    private static final String[] SKeys = {"OEGSET"};
    private SaveData[] sdNet;
    private SaveData[] sdLocal;

    public ActiveOneEggSave() {
        sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
        sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
    }

    public SaveData sdLocalData() {
        return sdLocal[SKConfigData];
    }

    public SaveData sdNetData() {
        return sdNet[SKConfigData];
    }
}
