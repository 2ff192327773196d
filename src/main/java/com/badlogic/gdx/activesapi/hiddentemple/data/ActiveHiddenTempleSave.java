/*
 * Pairs two preference entries, config data and reward data, in both the net and the local save
 * files. Both sets come from the same two keys, and the index constants pick the entry out of each
 * array, so the net and local copies always share key names.
 */
package com.badlogic.gdx.activesapi.hiddentemple.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

public class ActiveHiddenTempleSave {
    /**
     * Order matters: index 0 is config and index 1 is reward, matching SKConfigData and
     * SKRewardData.
     */
    private final static String[] SKeys =  new String[]{"HIDDENTEMLPEDATA","HIDDENTEMLPEREWARD"};

    private final static int SKConfigData = 0;
    private final static int SKRewardData = 1;

    private SaveData[] sdLocal;
    private SaveData[] sdNet;

    public ActiveHiddenTempleSave(){
        this.sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
        this.sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(),SKeys);
    }

    public SaveData sdLocalData(){
        return sdLocal[SKConfigData];
    }

    public SaveData sdLocalReward(){
        return sdLocal[SKRewardData];
    }

    public SaveData sdNetData(){
        return sdNet[SKConfigData];
    }

    public SaveData sdNetReward(){
        return sdNet[SKRewardData];
    }
}
