/*
 * Lists life kinds, each holding the icon path that picRes returns; two quest kinds share one
 * image.
 */
package com.badlogic.gdx.data;

public enum LifeType {
    MainLevelLife("images/ui/c/life.png"),
    BoosterQuestLife("images/ui/c/tili.png"),
    GoldQuestLife("images/ui/c/tili.png"),
    MainLevelLifeUnlimit("images/ui/c/life-wuxian.png");
    String picRes;

    LifeType(String kf) {
        picRes = kf;
    }

    public String picRes() {
        return picRes;
    }
}
