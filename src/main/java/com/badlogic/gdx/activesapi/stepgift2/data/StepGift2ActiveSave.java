/*
 * Pairs two SaveData slots built from the same single-key list, one in the network save file and
 * one in the local save file. SKConfigData selects the config string entry in each slot.
 */
package com.badlogic.gdx.activesapi.stepgift2.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

public class StepGift2ActiveSave {
    private static final String[] SKeys = { "ALINKLIST2GIFT" };

    private static final int SKConfigData = 0;

    private SaveData[] sdNet;
    private SaveData[] sdLocal;

    public StepGift2ActiveSave() {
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
