/*
 * Gson shape of the older orchard save. OrchardM reads only the first tree's level from it, to
 * carry it into the new record.
 */
package com.badlogic.gdx.orchard.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrchardOldData {

    // 下次刷新时间
    @SerializedName("shopflushtime")
    public long shopNextReflushTime;
    @SerializedName("shopitms")
    public int[] shopItemIndexs;//果园商店数据

    @SerializedName("aplboxval")
    public int appleBoxAppleCount;//果园食物盒子  价值
    @SerializedName("aplboxrindex")
    public int appleBoxIndex;//果园食物盒子 下一个索引

    @SerializedName("sver")
    public int version;
    @SerializedName("apple")
    public int appleCount;
    @SerializedName("water")
    public int waterCount;
    @SerializedName("trees")
    public ArrayList<OrchardOldTreeData> treeDatas;

    /**
     * Returns null when the list is missing or shorter than index + 1.
     */
    public OrchardOldTreeData getTreeData(int index) {
        if (treeDatas != null && treeDatas.size() > index) {
            return treeDatas.get(index);
        }
        return null;
    }

    /**
     * OrchardOldTreeData does not override equals, so this matches by reference and returns -1 for
     * an equal but distinct object.
     */
    public int indexOfTree(OrchardOldTreeData data) {
        return treeDatas.indexOf(data);
    }

    @Override
    public String toString() {
        return "Orchard{" +
                "apple[" + appleCount + "] water[" + waterCount + "] trees[" + treeDatas + "]" +
                "}";
    }

    /**
     * Legacy per-tree record; its level is halved when carried into the new save.
     */
    public static class OrchardOldTreeData {
        @SerializedName("level")
        public int treeLevel;

        @SerializedName("exp")
        public int exp;

        @SerializedName("appleGenIndex")
        public int appleGenIndex;// 此树果实生成时序
        @SerializedName("ripeCheck")
        public long fruitRipeCheckTime;// 此树上次成熟更新时间
        @SerializedName("ripeTime")
        public long[] fruitRipeRemain; // 每个果实剩余成熟时间 毫秒
        @SerializedName("appleMult")
        public int fruitMultCount[];// 果实倍率

        @Override
        public String toString() {
            return "Tree{" +
                    "lv[" + treeLevel + "] exp[" + exp + "]" +
                    "}";
        }
    }
}
