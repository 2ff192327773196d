/*
 * Result of a won level: the star count, whether the level was newly passed, and an ordered list
 * of reward entries to display. Each addRewardShows call appends one entry and notes whether any
 * coin reward was added.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.utils.Array;

public class WinData {
    private final Array<WinRewardData> rewardShows = new Array<>();
    public final int star;
    public final boolean isNewPassedLevel;
    private boolean isHasCoin;

    public WinData(int star, boolean isNewPassedLevel) {
        this.star = star;
        this.isNewPassedLevel = isNewPassedLevel;
    }

    public void addRewardShows(WinDataRewardType type, int num, String icon) {
        if (type == WinDataRewardType.Coin) {
            // The flag is only ever set, never cleared, so it stays true once any Coin entry has
            // been added.
            isHasCoin = true;
        }
        rewardShows.add(new WinRewardData(type, num, icon));
    }

    /**
     * Returns the internal array itself, so callers see later additions and can change the list.
     */
    public Array<WinRewardData> getRewardShows() {
        return rewardShows;
    }

    public boolean isHasCoin() {
        return isHasCoin;
    }

    /**
     * Uses the icon defined on the reward type; the three-argument overload allows a different
     * icon.
     */
    public void addRewardShows(WinDataRewardType type, int num) {
        addRewardShows(type, num, type.getIcon());
    }

    public static class WinRewardData {
        public final int count;
        public final WinDataRewardType type;
        public final String icon;

        public WinRewardData(WinDataRewardType type, int count, String icon) {
            this.type = type;
            this.count = count;
            this.icon = icon;
        }
    }
}
