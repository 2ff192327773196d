/*
 * Gson-serialized save record for the player's single tree: its level, one item string and one
 * remaining ripening time per fruit slot, and the time of the last ripening update. treeDataSync
 * sizes both arrays to the level config's fruit count. fruitGlow and updateTreeData count the
 * remaining times down against the wall clock, and fruitReset refills a slot after picking. Slot i
 * of fruitItemSet pairs with slot i of fruitRipeRemain.
 */
package com.badlogic.gdx.orchard.data;

import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.UU;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class OrchardNData {
    @SerializedName("sver")
    public int version;

    //树
    @SerializedName("treeLevel")
    public int treeLevel;

    //果实
    @SerializedName("fruitGenIndex")
    public int fruitGenIndex;
    @SerializedName("ripeCheck")
    public long fruitRipeCheckTime;
    @SerializedName("ritems")
    public String fruitItemSet[];
    @SerializedName("ripeTime")
    public long fruitRipeRemain[];

    ////////////////////////////////////////////////////////////
    // 方法区//////
    public void fruitGlow(long diff, long nowTime) {
        if (fruitRipeCheckTime > nowTime) {
            // 系统时间有问题
            return;
        }

        // Stops callers from advancing fruit further than the real time that has passed.
        if (fruitRipeCheckTime + diff > nowTime) {
            diff = nowTime - fruitRipeCheckTime;
        }

        // A negative diff from the caller becomes 0, yet the check time below still advances.
        if (diff < 0) {
            diff = 0;
        }

        if(fruitRipeRemain != null) {
            for (int index = 0; index < fruitRipeRemain.length; index++) {
                fruitRipeRemain[index] -= diff;
                if (fruitRipeRemain[index] < 0) {
                    fruitRipeRemain[index] = 0L;
                }
            }
        }

        // Advances even when the arrays are null, so time passed before the arrays exist is never
        // credited.
        fruitRipeCheckTime = nowTime;

    }

    /**
     * Credits all the time elapsed since the last check.
     */
    public void fruitGlow(long nowTime) {
        fruitGlow(nowTime - fruitRipeCheckTime, nowTime);
    }

    /**
     * Refills one slot with the tree's full grow time, or 86,400,000 ms (24 h) without a config,
     * and with a config assigns the next item in the cycle. The index must fit both arrays.
     */
    public void fruitReset(int index, long nowTime) {
        OrchardNTreeConfig config = OrchardM.treeConfig(treeLevel);
        long resetValue = 86400000L;
        if(config != null) {
            resetValue = config.getAppleRemainInitTime();
        }
        fruitRipeRemain[index] = resetValue;
        if(fruitItemSet != null && config != null) {
            // fruitGenIndex continues from where treeDataSync left it, so the items cycle on
            // across resets.
            fruitItemSet[index] = config.getNextAppleItemStr(fruitGenIndex++);
        }
    }

    /**
     * Returns null for an index at or past the end of the array.
     */
    public String getAppleItemSet(int index){
        if(index<fruitItemSet.length){
            return fruitItemSet[index];
        }
        return null;
    }

    /**
     * True when any slot has finished ripening (remaining time at or below 0); false when there
     * are no slots.
     */
    public boolean hasValidApple() {
        if(fruitRipeRemain == null || fruitRipeRemain.length < 1){
            return false;
        }
        for(int index = 0; index < fruitRipeRemain.length; index++){
            if(fruitRipeRemain[index] <= 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Orchard{" +
                "tree[" + treeLevel +
                "] fruitItems[" + Arrays.toString(fruitItemSet) +
                "] gi["+ fruitGenIndex + "]"+
                "}";
    }

    public boolean treeDataSync() {
        return treeDataSync(OrchardM.treeConfig(treeLevel));
    }

    /**
     * Grows both arrays to the config's fruit count, keeping existing non-empty items and
     * remaining times and filling new slots; arrays already long enough are never shrunk.
     * fruitGenIndex restarts at 0 and counts the items generated, so 2 kept items and a count of 5
     * give new slots items 0, 1 and 2 of the cycle and leave the index at 3. A null config changes
     * nothing. The return value reports only array changes, so a level change alone returns false.
     */
    public boolean treeDataSync(OrchardNTreeConfig treeConfig) {
        if (treeConfig == null) {
            return false;
        }
        treeLevel = treeConfig.level;
        int appleCount = treeConfig.getAppleCount();

        fruitGenIndex = 0;
        boolean needSave = false;
        if (fruitItemSet == null) {
            fruitItemSet = new String[appleCount];
            for (int index = 0; index < appleCount; index++) {
                fruitItemSet[index] = treeConfig.getNextAppleItemStr(fruitGenIndex++);
            }
            needSave = true;
        } else if (fruitItemSet.length < appleCount) {
            String newFruitItems[] = new String[appleCount];
            for (int index = 0; index < appleCount; index++) {
                // Empty strings in kept slots are regenerated as well.
                if (index < fruitItemSet.length && !UU.emptyString(fruitItemSet[index])) {
                    newFruitItems[index] = fruitItemSet[index];
                } else {
                    newFruitItems[index] = treeConfig.getNextAppleItemStr(fruitGenIndex++);
                }
            }
            fruitItemSet = newFruitItems;
            needSave = true;
        }

        if (fruitRipeRemain == null) {
            fruitRipeRemain = new long[appleCount];
            for (int index = 0; index < appleCount; index++) {
                fruitRipeRemain[index] = treeConfig.getAppleRemainInitTime();
            }
            needSave = true;
        } else if (fruitRipeRemain.length < appleCount) {
            long[] newFruitremainTime = new long[appleCount];
            for (int index = 0; index < appleCount; index++) {
                if (index < fruitRipeRemain.length) {
                    newFruitremainTime[index] = fruitRipeRemain[index];
                } else {
                    newFruitremainTime[index] = treeConfig.getAppleRemainInitTime();
                }
            }
            fruitRipeRemain = newFruitremainTime;
            needSave = true;
        }
        LLU.v(OrchardM.TAG, "OrchardNData treeDataSync["+treeLevel+"] apple["+appleCount+"] remains["+ Arrays.toString(fruitRipeRemain) +"]");
        return needSave;
    }

    /**
     * Trees at level 0 are skipped, and ripening happens only when the clock has moved forward
     * since the last check.
     */
    public void updateTreeData(long nowTime) {
        if (treeLevel < 1) {
            return;
        }
        if(nowTime > fruitRipeCheckTime) {
            long diff = nowTime - fruitRipeCheckTime;
            fruitGlow(diff, nowTime);
        }
    }
}
