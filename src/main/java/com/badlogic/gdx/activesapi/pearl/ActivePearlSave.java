/*
 * Holds two parallel arrays of SaveData slots, one in the net file and one in the local file, both
 * keyed by the same four names. Each accessor picks a slot by a fixed index constant.
 */
package com.badlogic.gdx.activesapi.pearl;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

public class ActivePearlSave {
    private static final int SKCreateSet = 1;
    private static final int SKAccumulateReward = 3;
    private static final int SKConfigData = 0;
    private static final int SKRankReward = 2;
    /**
     * The order must match the index constants: 0 config, 1 create set, 2 rank reward, 3
     * accumulate reward. These are the same keys ActivePearlM reads from the server map.
     */
    private static final String[] SKeys = {
            "PEACSET",
            "PEACCTS",
            "PEACRKR",
            "PEAACURD"
    };

    private SaveData[] sdLocal;
    private SaveData[] sdNet;

    /**
     * Both arrays are built from the same key list, so index i names the same item in the net and
     * local files.
     */
    public ActivePearlSave() {
        sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
        sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
    }

    public SaveData sdLocalAccumulateReward() {
        return sdLocal[SKAccumulateReward];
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

    public SaveData sdNetCreateSet() {
        return sdNet[SKCreateSet];
    }

    public SaveData sdNetData() {
        return sdNet[SKConfigData];
    }

    public SaveData sdNetRankReward() {
        return sdNet[SKRankReward];
    }
}
