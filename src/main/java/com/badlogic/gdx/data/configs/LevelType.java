/*
 * Maps each level category to an exclusive range of challenge ids and to a level file path
 * template. getTypeByChallId picks the category whose range holds an id, and getLevelFilePath
 * fills that category's template with a group number and a sub number.
 */
package com.badlogic.gdx.data.configs;

import java.util.Locale;

/*
* 关卡类型
* */
public enum LevelType {
    /**
     * This template uses only the second argument, so the group number is ignored:
     * getLevelFilePath(3, 7) gives maps/level7.json.
     */
    主线关卡(0, 10000, true, "maps/level%2$d.json"),
    挑战关卡(10000, 100000, false, "challs/challenge/level%1$d_%2$d.json"),
    多人对战(100000, 200000, false, "challs/playervs/level%1$d_%2$d.json"),
    冒险关卡(200000, 300000, false, "challs/adventure/level%1$d_%2$d.json"),
    活动配置(300000, 400000, false, "challs/goldquest/level%1$d_%2$d.json"),
    令牌活动(400000, 500000, false, "challs/boosterquest/level%1$d_%2$d.json"),
    通关活动(500000, 600000, false, "challs/passactive/level%1$d_%2$d.json"),
    本地支线(600000, 700000, false, "maps/localact/level%1$d_%2$d.json"),
    冠军赛	(700000,800000,	false, "challs/champions/level%1$d_%2$d.json");
    
    public final int challIdStart;   //挑战id开始
    public final int challIdEnd;    //挑战id结束
    public final String levelPath;
    public final boolean isNeedNetUpdate;   //是否需要网络更新关卡文件

    /*
    * 关卡类型的挑战ID范围
    * 关卡类型的关卡路径
    * */
    LevelType(int challIdStart, int challIdEnd, boolean isNeedNetUpdate, String levelPath) {
        this.challIdStart = challIdStart;
        this.challIdEnd = challIdEnd;
        this.isNeedNetUpdate = isNeedNetUpdate;
        this.levelPath = levelPath;
    }

    /**
     * Types are checked in declaration order with both bounds exclusive. So 10001 gives 挑战关卡,
     * while 10000, 0 and anything at or above 800000 give null, which callers must handle.
     */
    public static LevelType getTypeByChallId(int challId) {
        for (LevelType type : values()) {
            if (challId > type.challIdStart && challId < type.challIdEnd) return type;
        }
        return null;
    }

    public String getLevelFilePath(int group, int sub) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. For 挑战关卡, (3, 7) gives
        // challs/challenge/level3_7.json.
        return String.format(Locale.ENGLISH, levelPath, group, sub);
    }
}
