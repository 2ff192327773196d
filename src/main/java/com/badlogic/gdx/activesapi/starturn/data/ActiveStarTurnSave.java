/*
 * Opens one SaveData slot per SKeys entry in both the network save file and the local save file.
 * Each accessor returns slot 0 of its file.
 */
package com.badlogic.gdx.activesapi.starturn.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class ActiveStarTurnSave
{
    /** 与服务器活动配置相关 */
    private static final int SKConfigData = 0;

    /**
     * The position of a key in this array is the index of its slot in sdNet and sdLocal.
     */
    private static final String[] SKeys = { // 存储key区域
        "STARTURNSETA", // 星星转盘
    };
    
    private SaveData[] sdNet;
    private SaveData[] sdLocal;

    public SaveData sdNetData()
    {
        // Only the first key exists, so index 0 is the star-wheel slot.
        return sdNet[0];
    }

    public SaveData sdLocalData()
    {
        return sdLocal[0];
    }
    
    public ActiveStarTurnSave()
    {
        Preferences netFile = ActivesAPIM.saveFileNetData();
        sdNet = AASD.createBy(netFile, SKeys);
        sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
    }
}
