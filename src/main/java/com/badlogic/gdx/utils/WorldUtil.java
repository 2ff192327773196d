package com.badlogic.gdx.utils;

import com.badlogic.gdx.data.configs.LevelType;

/**
 * Level kind from a world or challenge id, by the id ranges of LevelType.
 */
public class WorldUtil {

    public static boolean isChallengeLevel(int id) {
        return LevelType.getTypeByChallId(id) == LevelType.挑战关卡;
    }

    public static boolean isPlayVsLevel(int id) {
        return LevelType.getTypeByChallId(id) == LevelType.多人对战;
    }
}
