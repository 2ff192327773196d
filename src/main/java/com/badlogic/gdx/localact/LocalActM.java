/*
 * Keeps one registry of the local activity handlers, built on first use. It collects the five
 * handler singletons, remembers the lowest unlock level among them, and scans them to pick the one
 * whose start hint should pop up. Every handler keeps its values in the one preferences file that
 * saveFile returns. saveFile never touches the instance, so handler constructors can call it while
 * this registry is still being built.
 */
package com.badlogic.gdx.localact;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.localact.bossrush.LocalActBossRushM;
import com.badlogic.gdx.localact.data.ELocalActStatus;
import com.badlogic.gdx.localact.data.ILocalActHandler;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.localact.tower.LocalActTowerM;
import com.badlogic.gdx.utils.GuideHelper;

public class LocalActM {
	public static final String TAG = ":LocalActM";
	ILocalActHandler[] localActHandlers;
	int minUnlock;
	
	private LocalActM(){
		localActHandlers = new ILocalActHandler[]{
				LocalActSaveBirdM.i(),
				LocalActEndGameM.i(),
				LocalActStoneStatueM.i(),
				LocalActBossRushM.i(),
				LocalActTowerM.i(),
		};
		
		// Starts at the largest int so the first handler always replaces it; since EndGame's
		// unlock level of 52 is in the array, the result is at most 52.
		minUnlock = Integer.MAX_VALUE;
		for(ILocalActHandler h : localActHandlers){
			if(h.getUnlockLevel() < minUnlock){
				minUnlock = h.getUnlockLevel();
			}
		}
	}
	
	public static ILocalActHandler[] getLocalActHandlers(){
		return getInstance().localActHandlers;
	}
	
	public static int getMinUnlockLv(){
		return getInstance().minUnlock;
	}
	
	private static LocalActM instance;
	private static LocalActM getInstance(){
		if(instance == null){
			instance = new LocalActM();
		}
		return instance;
	}
	
	/**
	 * Returns the first handler, in array order, that is Processing, has not yet shown its hint
	 * and has no progress; a handler that already has progress is only marked as shown.
	 * updateCheckStart runs first so a timed activity has its start time before its status is
	 * read.
	 */
	public static ILocalActHandler isNeedPopHint() {
		for(ILocalActHandler h : getLocalActHandlers()){
			h.updateCheckStart();
			ELocalActStatus state = h.getCurrentStatus();
			if(state == ELocalActStatus.ComingSoon) {
				continue;
			}
			if(state == ELocalActStatus.Processing) {
				if(!h.isHintOpened()) {
					if(h.currentLevelCount() <= 0) {
						return h;
					}else{// already has progress, mark the hint as shown
						h.setHintOpened();
					}
				}
			}
		}
		return null;
	}
	
	public static boolean isUnlocked(){
		return GuideHelper.isLevelUnlocked(getInstance().minUnlock);
	}
	
	public static Preferences saveFile(){
		return CommonPreferences.getPreferences("LocalActSave");
	}
}
