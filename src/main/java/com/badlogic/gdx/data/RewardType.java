/*
 * Reward kinds, each tagged with one code character and two flags: whether it carries an integer
 * parameter and whether it is added to gift items. parseType maps a character back to its
 * constant. The three parameterized kinds override parseParam and isParamValid to read and check
 * the number that follows the code character.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.util.StringUtil;

public enum RewardType {
    NONE(' ', false, false),
    Coin('G', false, false),
    Item('I', true, true) {
        @Override
        public boolean isParamValid(int param) {
            // Valid only when the id resolves to a real item and DiscardSet does not mark it as
            // discarded.
            return ItemData.getItemById(param) != ItemData.None && !DiscardSet.isDiscardItem(param);
        }

        @Override
        public int parseParam(String s) {
            // Skips the leading code character, so for "I12" this parses "12", passing -1 to
            // convertInt as the fallback.
            return StringUtil.convertInt(s.substring(1), -1);
        }
    },
    Life('L', true, true) {
        @Override
        public boolean isParamValid(int param) {
            // Accepts only indexes into LifeType.values(), from 0 up to its length minus one.
            return param >= 0 && param < LifeType.values().length;
        }

        @Override
        public int parseParam(String s) {
            return StringUtil.convertInt(s.substring(1), -1);
        }
    },
    BuffItems('B', true, true) {
        @Override
        public boolean isParamValid(int param) {
            return BuffItemType.isParamValid(param);
        }

        @Override
        public int parseParam(String s) {
            return StringUtil.convertInt(s.substring(1), -1);
        }
    },
    DoubleGet('D', false, false),
    VipMult('M', false, false),
    TurnBox('T', false, false);

    private char typeC;
    public final boolean isNeedAddToGiftItems;
    public final boolean isHasParam;

    /**
     * Scans all constants in order; an unmatched character returns NONE rather than null.
     */
    public static RewardType parseType(char c) {
        for (int i = 0; i < RewardType.values().length; i++) {
            if (RewardType.values()[i].typeC == c) return RewardType.values()[i];
        }

        return NONE;
    }

    public char getParseChar() {
        return typeC;
    }

    /**
     * Default for kinds that do not override it: true when the kind takes no parameter, false
     * otherwise.
     */
    public boolean isParamValid(int param) {
        return !isHasParam;
    }

    public int parseParam(String s) {
        return -1;
    }

    RewardType(char typeC, boolean isNeedAddToGiftItems, boolean isHasParam) {
        this.typeC = typeC;
        this.isNeedAddToGiftItems = isNeedAddToGiftItems;
        this.isHasParam = isHasParam;
    }
}
