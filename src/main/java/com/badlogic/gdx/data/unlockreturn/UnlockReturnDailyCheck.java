/*
 * World-screen return entry unlocked at level 20; on return it runs the world screen's daily-check
 * and next-world-unlock popups, marks itself hinted and calls back.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.screens.WorldScreen;

public class UnlockReturnDailyCheck extends UnlockReturnData {

    public UnlockReturnDailyCheck() {
        super(20, "dailyCheck", 1, 1);
    }

    @Override
    public void returnDoneWorldCall(WorldScreen worldScreen, CallBack callBack) {
        worldScreen.popCheckDayCheck();
        worldScreen.popCheckNextWorldUnlock();
        setHinted();
        if (null != callBack) {
            callBack.call();
        }
    }
}
