/*
 * Builds two SaveData arrays from the same single-key list, one over the net save file and one
 * over the local save file. Each accessor returns the entry at index SKConfigData from its own
 * array.
 */
package com.badlogic.gdx.activesapi.lava.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

/**
 * 火山熔岩 存档数据
 */
public class ActiveLavaSave {

    private static final int SKConfigData = 0;
    private static final String[] SKeys={
            "LAVADATA"
    };
    private SaveData[] sdNet;
    private SaveData[] sdLocal;

    public ActiveLavaSave() {
        Preferences sf = ActivesAPIM.saveFileNetData();
        sdNet = AASD.createBy(sf, SKeys);
        sdLocal = AASD.createBy( ActivesAPIM.saveFileLocalData(),SKeys);
    }

    /**
     * 当前活动 本地存档 数据
     */
    public SaveData sdLocalData() {
        return sdLocal[SKConfigData];
    }

    /**
     * 当前活动 网络存档 数据
     */
    public SaveData sdNetData() {
        return sdNet[SKConfigData];
    }
}
