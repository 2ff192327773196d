/*
 * Maps the leading character of a random ball type token to a variant, and each variant decodes
 * the rest of the token into ids. With the ID sign, "I12" gives [12], and with the RID sign,
 * "R3-8" gives [3, 8]. typeOf returns None for any other character.
 */
package com.badlogic.gdx.level.customset;

import com.badlogic.gdx.util.StringUtil;

public enum LevelSetBallType {
    None(' '){
        @Override
        public int[] parseParam(String val) {
            return new int[0];
        }
    },
    ID('I'){
        @Override
        public int[] parseParam(String val) {
            return new int[]{StringUtil.convertInt(val.substring(1),0)};
        }
    },
    RID('R'){
        @Override
        public int[] parseParam(String val) {
            // The text after the sign must contain a dash so that pars[1] exists.
            int[] ids = new int[2];
            String[] pars = val.substring(1).split("-");
            ids[0] = StringUtil.convertInt(pars[0],0);
            ids[1] = StringUtil.convertInt(pars[1],0);
            return ids;
        }
    };

    public static LevelSetBallType typeOf(char sign) {
        for (LevelSetBallType value : values()) {
            if(value.sign == sign)
                return value;
        }
        return None;
    }

    private char sign;

    public char getSign() {
        return sign;
    }

    LevelSetBallType(char sign) {
        this.sign = sign;
    }

    // 解析参数
    public abstract int[] parseParam(String val);

}
