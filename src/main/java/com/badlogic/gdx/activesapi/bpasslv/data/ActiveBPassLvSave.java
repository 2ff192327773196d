/*
 * Gives access to four battle-pass save entries in two copies, one in the net-data save file and
 * one in the local-data save file. Both copies are created by AASD.createBy from the same key
 * list, so matching accessors differ only in which copy they read.
 */
package com.badlogic.gdx.activesapi.bpasslv.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class ActiveBPassLvSave {

    //region key 字段序
    private static final int SKConfigData = 0;
    private static final int SKLevelData = SKConfigData + 1;
    private static final int SKOverCollect = SKLevelData + 1;
    private static final int SKUnlockSet = SKOverCollect + 1;

    private static final String[] SKeys = {"BPASSSET", "BPASSLEVEL", "BPASSLVOVCT", "BPASSULSET"};
    //endregion

    private SaveData[] sdNet, sdLocal;

    public ActiveBPassLvSave(){
        Preferences sf = ActivesAPIM.saveFileNetData();
        sdNet = AASD.createBy(sf, SKeys);
        sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
    }

    public SaveData sdLocalData(){
        return sdLocal[SKConfigData];
    }

    public SaveData sdLocalLevel(){
        return sdLocal[SKLevelData];
    }

    public SaveData sdLocalOverCollect(){
        return sdLocal[SKOverCollect];
    }

    public SaveData sdLocalUnlockSet(){
        return sdLocal[SKUnlockSet];
    }


    public SaveData sdNetData(){
        return sdNet[SKConfigData];
    }

    public SaveData sdNetLevel(){
        return sdNet[SKLevelData];
    }

    public SaveData sdNetOverCollect() {
        return sdNet[SKOverCollect];
    }

    public SaveData sdNetUnlockSet() {
        return sdNet[SKUnlockSet];
    }
}
