/*
 * Rank return entry for the world screen, unlocked at level 30; on return it presses the rank
 * button, marks itself hinted and calls back.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.screens.WorldScreen;

public class UnlockReturnMainRank extends UnlockReturnData {
	public UnlockReturnMainRank() {
		super(30, "rank", 1, 2);
	}
	
	@Override
	public void returnDoneWorldCall(WorldScreen worldScreen, CallBack callBack) {
		worldScreen.btnRank.btnClicked();
		setHinted();
		if (null != callBack) {
            callBack.call();
        }
	}
	
}
