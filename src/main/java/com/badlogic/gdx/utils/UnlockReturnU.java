/*
 * Chooses which of eight unlock-return handlers applies by asking each in turn and returning the
 * first that accepts. A lazily created singleton owns the handler array, and the two public static
 * methods delegate to its private first-match scans. A null result means no handler matched.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.data.unlockreturn.UnlockReturnActWinStreak;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnActiveTreasureGiftStar;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnDailyCheck;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnData;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnDataThreeBox;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnLocalAct;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnMainRank;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnOrchard;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnTask;

public class UnlockReturnU {
    public static final int RTYPE_WORLD = 1;
    public static final int RTYPE_LEVEL = 2;

    /**
     * Array order sets priority: when several handlers match, the earliest one here wins and the
     * later ones are never asked.
     */
    UnlockReturnData[] returnDatas = new UnlockReturnData[]{
            new UnlockReturnDataThreeBox(),
            new UnlockReturnActiveTreasureGiftStar(),
            new UnlockReturnMainRank(),
            new UnlockReturnDailyCheck(),
            new UnlockReturnTask(),
            new UnlockReturnOrchard(),
            new UnlockReturnLocalAct(),
            new UnlockReturnActWinStreak()
    };

    /**
     * The private constructor ensures the handler array is only created through getInstance.
     */
    private UnlockReturnU() {

    }

    /**
     * Passes type, such as RTYPE_WORLD or RTYPE_LEVEL, to each handler's isNeedReturn and stops at
     * the first true; an empty match returns null.
     */
    private UnlockReturnData _checkNeedReturnUnlockData(int type) {
        for (UnlockReturnData returnData : returnDatas) {
            if (returnData.isNeedReturn(type)) {
                return returnData;
            }
        }
        return null;
    }

    /**
     * Works like the type-based scan but asks isNeedPopShow, which takes no argument.
     */
    private UnlockReturnData _checkPopUnlockReturnData() {
        for (UnlockReturnData returnData : returnDatas) {
            if (returnData.isNeedPopShow()) {
                return returnData;
            }
        }
        return null;
    }

    /**
     * Callers must handle a null result when no handler matches type.
     */
    public static UnlockReturnData checkNeedReturnUnlockReturnData(int type) {
        return getInstance()._checkNeedReturnUnlockData(type);
    }

    public static UnlockReturnData checkPopUnlockReturnData() {
        return getInstance()._checkPopUnlockReturnData();
    }


    private static UnlockReturnU instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    private static UnlockReturnU getInstance(){
        if(instance ==null)
            instance = new UnlockReturnU();
        return instance;
    }
}
