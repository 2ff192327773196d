/*
 * Sets up the shared activity base for the boss rush activity: 40 levels, a seven-day window,
 * unlock at level 192 and a reopen cost of 2000 coins, with its values saved under BossRush_ keys.
 * Because it is flagged coming soon, the base reports ComingSoon before any other check and never
 * starts its timer. Its dialog and game-result hooks do nothing.
 */
package com.badlogic.gdx.localact.bossrush;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.localact.ui.LocalActCardBox;

import java.util.concurrent.TimeUnit;

public class LocalActBossRushM extends LocalActBaseM {
	public static final String TAG = ":LocalActBossRushM";
	
	private static LocalActBossRushM instance;
	public static LocalActBossRushM i() {
		if(instance == null) {
			instance = new LocalActBossRushM();
		}
		return instance;
	}

	SDBool1 sdClaimLv_;
	
	private LocalActBossRushM() {
		// getCurrentStatus and updateCheckStart both check this flag first, so while it is true
		// the settings below do not affect the status.
		isActCommingSoon = true;
		maxLevelCount = 40;
		// Seven days is 604,800,000 ms, which endTime adds to the start time.
		activeLiveTime = TimeUnit.DAYS.toMillis(7);
		unlockLevel = 192;
		reopenCoinCost = 2000;
		
		Preferences save = LocalActM.saveFile();
		sdClaimAll = new SDBool("BossRush_" + "ClaimAll", save);
		sdCurrentLv = new SDInt("BossRush_" + "CurrLv", save);
		sdStartTime = new SDLong("BossRush_" + "StartT", save);
		sdIsHintOpened = new SDBool("BossRush_" + "HintOpened", save);
		
		// This key holds a %d placeholder, unlike the fixed keys above.
		sdClaimLv_ = new SDBool1("BossRush_" + "Claim_%d", save);
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public String actName() {
		return R.strings.localActBossRush;
	}

	@Override
	public String cardBg() {
		return "images/ui/localact/zhi-huodong4.png";
	}

	@Override
	public void openActDialog(LocalActCardBox localActCardBox) {
		
	}

	@Override
	public void gamePass(Level level) {
		
	}

	@Override
	public void gameLose(Level level) {
		
	}

	@Override
	public boolean isNeedShowGameReturnHint() {
		return false;
	}

	@Override
	public OnceDialog showReturnHint(CallBack callBack) {
		return null;
	}
}
