package com.badlogic.gdx.level.customset;

public enum LevelSetTargetType {
    None(' '),
    LevelAll('A'),              // gameset  作用到全部房间
    LevelMain('M'),             // gameset  非境界 + 境界房间
    LevelChampion('G'),         // gameset  境界 + 所有子关卡房间
    LevelChallenge('T'),        // gameset  挑战关 所有xx级房间
    LevelMainRange('R'),        // gameset  单个关卡 房间索引区间
    LevelChampionDiffNormal('N'),       // gameset  单个境界 中的所有 普通房间
    LevelChampionDiffDifficult('D'),    // gameset  单个境界 中的所有 困难房间
    LevelChallengeRange('C'),             // gameset  单个挑战 中 房间索引区间
    ;

    char sign;

    LevelSetTargetType(char sign) {
        this.sign = sign;
    }

    /**
     * Only the first character of key is compared. Starting at 1 skips None, so a leading space
     * gives None like any unknown sign, and the first matching sign wins.
     */
    public static LevelSetTargetType typeOf(String key){
        if(key == null || key.isEmpty())
            return None;

        for(int i=1;i<values().length;i++){
            if(key.charAt(0) == values()[i].getSign())
                return values()[i];
        }

        return None;
    }

    public char getSign() {
        return sign;
    }
}
