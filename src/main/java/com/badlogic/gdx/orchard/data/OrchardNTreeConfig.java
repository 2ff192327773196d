/*
 * One row of the tree config file: level, required main level, coin cost, grow minutes and a cycle
 * of fruit item strings. parse builds it from the row's columns, and OrchardM later fills in the
 * fruit count and UI page path, which come from the tree's UI page.
 */
package com.badlogic.gdx.orchard.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;

import java.util.Arrays;

public class OrchardNTreeConfig {
    private static final String TAG = "果园树配置";

    /**
     * Columns are 0 level, 1 required main level, 2 coin cost, 3 grow minutes and 4
     * comma-separated items. A missing level or a level below 1 returns null and the row is
     * skipped. An item that ChallengeReward cannot parse with the "_" separator throws a
     * RuntimeException.
     */
    public static OrchardNTreeConfig parse(String[] paramsTreeParams) {
        if(paramsTreeParams == null) {
            return null;
        }
        int level = CU.getInt(paramsTreeParams, 0, -1);
        if (level < 1) {
            return null;
        }
        int nextLevelUnlockMainLv = CU.getInt(paramsTreeParams, 1, 0);
        int nextLevelCoin = CU.getInt(paramsTreeParams, 2, 0);
        int appleGrowTime = CU.getInt(paramsTreeParams, 3, 0);
        String itemSetsStr = CU.getStr(paramsTreeParams, 4);
        String [] itemSets = itemSetsStr.split(",");
        for (String itemStr : itemSets) {
            if (ChallengeReward.parseDataStrNoIds(itemStr, OrchardM.APPLE_ITEM_SPILIT) == null) {
                throw new RuntimeException("orchard tree config error!果园树配置错误!["+ itemSetsStr +"]");
            }
        }
        LLU.v(TAG, "读取配置 level[", level, "] params:", paramsTreeParams);
        return new OrchardNTreeConfig(
                level,
                nextLevelUnlockMainLv,
                nextLevelCoin,
                appleGrowTime,
                itemSets);
    }

    public final int appleGrowTime;
    private int appleCount;
    public final int unlockCostCoin;
    public final String[] fruitItemSets;

    public final int level;
    public final int unlockMainLv;

    private String treeUIConfigPath;

    public OrchardNTreeConfig(int level,
                              int unlockMainLv,
                              int unlockCostCoin,
                              int appleGrowTime,
                              String [] fruitItemSets) {
        this.level = level;
        this.unlockMainLv = unlockMainLv;
        this.unlockCostCoin = unlockCostCoin;
        this.appleGrowTime = appleGrowTime;
        this.fruitItemSets = fruitItemSets;
    }

    public int getAppleCount() {
        return appleCount;
    }

    /**
     * Converts minutes to milliseconds, so 30 gives 1,800,000; the multiplication is done in int
     * before widening to long.
     */
    public long getAppleRemainInitTime(){
        return appleGrowTime * 60 * 1000;
    }

    /**
     * Cycles through the item list: with 3 items, genIndex 4 gives item 1.
     */
    public String getNextAppleItemStr(int genIndex) {
        int genIndexCircle = genIndex % fruitItemSets.length;
        return fruitItemSets[genIndexCircle];
    }

    public String getTreeUIConfigPath() {
        return treeUIConfigPath;
    }

    /**
     * Set by OrchardM from the number of "pos" children on the tree's UI page; it stays 0 until
     * then.
     */
    public void setAppleCount(int appleCount) {
        this.appleCount = appleCount;
    }


    public void setTreeUIConfigPath(String treeUIConfigPath) {
        this.treeUIConfigPath = treeUIConfigPath;
    }

    @Override
    public String toString() {
        return "OrchardNTreeConfig [level=" + level + ", nextLevelUnlockMainLv=" + unlockMainLv
                + ", nextLevelCoin=" + unlockCostCoin + ", appleGrowTime=" + appleGrowTime
                + ", itemSets=" + Arrays.toString(fruitItemSets) + "]";
    }
}
