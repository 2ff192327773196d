/*
 * Orchard return entry for the world screen, unlocked at level 50. Both checks also require
 * OrchardM to report the orchard unlocked, and the pop check drops the base level window.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.screens.WorldScreen;

public class UnlockReturnOrchard extends UnlockReturnData {

    public UnlockReturnOrchard() {
        super(50, "orchard", 1, 1, 8);
    }

    @Override
    public void returnDoneWorldCall(WorldScreen worldScreen, CallBack callBack) {
        // The callback is handed to showUnlockOrchard rather than called here.
        worldScreen.showUnlockOrchard(callBack);
        setHinted();
    }

    @Override
    public boolean isNeedPopShow() {
        return OrchardM.isUnlocked() && !isHinted();
    }

    @Override
    public boolean isNeedReturn(int levelID) {
        return OrchardM.isUnlocked() && super.isNeedReturn(levelID);
    }
}
