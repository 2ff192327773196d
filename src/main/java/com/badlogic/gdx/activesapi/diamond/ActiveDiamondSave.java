/*
 * Keeps each of the five diamond-event config strings twice, under the same keys: a net copy in
 * ActivesAPIM.saveFileNetData() and a local copy in ActivesAPIM.saveFileLocalData(). The public
 * accessors index both arrays with the SK constants, so ActiveDiamondM can compare the copies and
 * move the net copy into the local one.
 */
package com.badlogic.gdx.activesapi.diamond;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;
import com.badlogic.gdx.Preferences;

public class ActiveDiamondSave {
    //对外调用专用 获取数据对象
    public SaveData sdLocalAccumulateReward() {
        return sdLocal[SKAccumulateReward];
    }

    public SaveData sdLocalCountReward() {
        return sdLocal[SKCountReward];
    }

    public SaveData sdLocalCreateSet() {
        return sdLocal[SKCreateSet];
    }

    public SaveData sdLocalData() {
        return sdLocal[SKConfigData];
    }

    public SaveData sdLocalRankReward() {
        return sdLocal[SKRankReward];
    }

    public SaveData sdNetAccumulateReward() {
        return sdNet[SKAccumulateReward];
    }

    public SaveData sdNetCountReward() {
        return sdNet[SKCountReward];
    }

    public SaveData sdNetCreateSet() {
        return sdNet[SKCreateSet];
    }

    public SaveData sdNetData() {
        return sdNet[SKConfigData];
    }

    public SaveData sdNetRankReward() {
        return sdNet[SKRankReward];
    }

    /**
     * The order here must match the SK index constants below; the same strings are the keys
     * _updateNetConfig reads from the server config map.
     */
    private static final String SKeys[] = {//key
            "DMDCSET",//DiamondCollectSetting//服务器活动信息配置
            "DMDCCTS",//DiamondCollectCreateSet//服务器钻石创建与消耗数配置文件
            "DMDCCTR",//DiamondCollectCountReward//服务器要求的钻石数量配置文件
            "DMDCRKR",//DiamondCollectRankReward//服务器排行奖励文件
            "DMDACURD",//DiamondCollectAccumulateReward//累计钻石数配置
    };
    private static final int SKConfigData = 0;//钻石收集活动配置
    private static final int SKCreateSet = 1;//钻石产生消耗数配置
    private static final int SKCountReward = 2;//钻石数量要求与奖励配置
    private static final int SKRankReward = 3;//钻石排行奖励
    private static final int SKAccumulateReward = 4;//钻石累计数配置

    private SaveData[] sdNet;
    private SaveData[] sdLocal;

    public ActiveDiamondSave() {
        Preferences saveFile = ActivesAPIM.saveFileNetData();
        // Both arrays are built from the same key list, so an index picks the same config part in
        // either copy.
        sdNet = AASD.createBy(saveFile, SKeys);
        sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
    }

}
