/*
 * Base for one-time prompts shown after a feature unlocks: each subclass fixes an unlock level, a
 * save key, the screen that handles it and a world/level to go back to. isNeedReturn and
 * isNeedPopShow decide whether to trigger, the returnDone callbacks run the prompt and are empty
 * here, and setHinted stores a flag under the key in the pig bank save file so both checks then
 * fail.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.utils.GuideHelper;

public class UnlockReturnData {
	public static final String TAG = ":" + UnlockReturnData.class.getSimpleName();
	protected int unlockLevel;
	protected String saveKey;
	protected int returnType;
	protected int worldId;
	protected int levelId;

	public int getLevelId() {
		return levelId;
	}

	public UnlockReturnData(int unlockLevel, String saveKey, int returnType, int worldId) {
	    // The four-argument form sets levelId to 0.
	    this(unlockLevel, saveKey, returnType, worldId, 0);
	}

	public UnlockReturnData(int unlockLevel, String saveKey, int returnType, int worldId, int levelId) {
		this.unlockLevel = unlockLevel;
		// "rank" is stored as "UNLOCK_rank"; isHinted and setHinted both use this prefixed key.
		this.saveKey = "UNLOCK_" + saveKey;
		this.returnType = returnType;
		this.worldId = worldId;
		this.levelId = levelId;
	}

	/** 返回对应的type, 1: worldScreen, 2: levelScreen */
	public int getReturnType() {
		return returnType;
	}

	public String getSaveKey() {
		return saveKey;
	}

	public int getUnlockLevel() {
		return unlockLevel;
	}

	public int getWorldId() {
		return worldId;
	}

	public boolean isHinted() {
		return PigBankM.saveFile().getBoolean(saveKey, false);
	}

	public boolean isNeedPopShow() {
	    // True only between passing the unlock level and passing the next one; with unlockLevel 30
	    // it holds after level 30 is passed and stops once 31 is.
	    return GuideHelper.isPassLevel(unlockLevel) && !GuideHelper.isPassLevel(unlockLevel + 1) && !isHinted();
    }

	public boolean isNeedReturn(int levelID) {
	    // Triggers only when the reported level equals the unlock level and the flag is unset.
	    return levelID == unlockLevel && !isHinted();
    }

    public void returnDoneLevelCall(LevelScreen levelScreen, CallBack callBack) {}

	public void returnDoneWorldCall(WorldScreen worldScreen, CallBack callBack) {}

	public void setHinted() {
		// Sets the key to true and flushes at once.
		PigBankM.saveFile()
                .putBoolean(saveKey, true)
                .flush();
	}
}
