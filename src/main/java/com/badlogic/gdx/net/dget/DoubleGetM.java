/*
 * Lazily created singleton holding two per-type persisted maps in the pig bank's preferences file:
 * the last seen active id and whether the start hint was shown.
 */
package com.badlogic.gdx.net.dget;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.pigbank.PigBankM;

/**
 * 双倍领取
 */
public class DoubleGetM {
	private static DoubleGetM instance;
	private static final String keyPrefix = "DGET_";
	Preferences saveFile;
	SDInt1 sdActiveIdOf;
	SDBool1 sdStartHintedOf;
	private DoubleGetM(){
		saveFile = PigBankM.saveFile();
		sdActiveIdOf = new SDInt1(keyPrefix+"AID_%s", saveFile);
		sdStartHintedOf = new SDBool1(keyPrefix+"HINT_%s", saveFile);
	}
	static DoubleGetM getInstance(){
		// Not synchronized; the first caller creates the instance.
		if (instance == null) {
			instance = new DoubleGetM();
		}
		return instance;
	}
}
