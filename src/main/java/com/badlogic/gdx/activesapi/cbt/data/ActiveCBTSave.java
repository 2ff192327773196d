/*
 * Builds the saved-config slots for the treasure-map activity: the activity config and the gift
 * config each get one SaveData in the net-data file and another in the local-data file.
 */
package com.badlogic.gdx.activesapi.cbt.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class ActiveCBTSave {
    private static final int SKConfigData = 0;
    private static final int SKGiftData = 1;
    /**
     * Both files use these same keys in this order, so SKConfigData and SKGiftData index either
     * array.
     */
    private static final String[] SKeys = { "CBTSET", "CBGGIFTDD" };
    private SaveData[] sdNet, sdLocal;

    public ActiveCBTSave() {
        Preferences sfNet = ActivesAPIM.saveFileNetData();
        sdNet = AASD.createBy(sfNet, SKeys);

        Preferences sfLocal = ActivesAPIM.saveFileLocalData();
        sdLocal = AASD.createBy(sfLocal, SKeys);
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
