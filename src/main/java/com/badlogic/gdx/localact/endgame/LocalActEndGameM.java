/*
 * Runs the end game activity. Level rows from conf/local_act_endgame.txt are kept in a map keyed
 * by zone and level, and progress is saved as a current zone (in the inherited sdCurrentLv) plus a
 * level within that zone. The activity stays open once level 52 is reached, so no timer applies.
 * Entering a level needs at least one life; losing spends one, and lives refill at one per five
 * minutes up to five, with updateLifeCount catching up on refills. Passing a level moves progress
 * to the next level or zone, and both game results refresh the open dialog's buttons.
 */
package com.badlogic.gdx.localact.endgame;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.configs.LevelType;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.localact.endgame.data.EndGameLvConfig;
import com.badlogic.gdx.localact.endgame.ui.DialogLocalActEndGame;
import com.badlogic.gdx.localact.endgame.ui.EndGameLifeDialog;
import com.badlogic.gdx.localact.endgame.ui.LocalActEndGameReturnDialog;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.ConfigU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LocalActEndGameM extends LocalActBaseM {
	public static final String TAG = ":LocalActEndGameM";
	public static final String LIFE_ICON = "images/ui/localact/act_end_game/zhi3-life.png";
	public static final int LIFE_MAX = 5;
	public static final long LIFE_RECOVER_DELTA = TimeUnit.MINUTES.toMillis(5);
	public static final int WORLD = 600003;

	private static LocalActEndGameM instance;
	public static LocalActEndGameM i() {
		if(instance == null) {
			instance = new LocalActEndGameM();
		}
		return instance;
	}
	
	Map<String, EndGameLvConfig> lvConfigs;
	SDInt sdCurrentZoneLv;
	SDInt sdLife;
	SDLong sdLifeNextRecoverTime;
	int maxZoneId;
	/**
	 * Holds the last dialog opened by openActDialog; while it is set, game results refresh its
	 * buttons.
	 */
	DialogLocalActEndGame actDialog;
	
	private LocalActEndGameM() {
		lvConfigs = new HashMap<String, EndGameLvConfig>();
		maxZoneId = 1;
		loadConfigs();
		isActCommingSoon = false;
		// Set after loadConfigs runs, so it equals the number of distinct level keys read.
		maxLevelCount = lvConfigs.size();
		unlockLevel = 52;
		activeLiveTime = 0;
		reopenCoinCost = 0;
		// Makes the base report Processing once the activity is unlocked and skip the start timer,
		// so the activeLiveTime of 0 is never used.
		isAlwaysOpenAfterUnlocked = true;
		
		Preferences save = LocalActM.saveFile();
		sdClaimAll = new SDBool("EndGame_" + "ClaimAll", save);
		sdCurrentLv = new SDInt("EndGame_" + "CurrLv", save);
		sdStartTime = new SDLong("EndGame_" + "StartT", save);
		sdIsHintOpened = new SDBool("EndGame_" + "HintOpened", save);
		
		sdLife = new SDInt("EndGame_" + "Life", save);
		sdLifeNextRecoverTime = new SDLong("EndGame_" + "NLRT", save);
		sdCurrentZoneLv = new SDInt("EndGame_" + "CurrZoneLv", save);

		updateLifeCount();
	}
	
	/**
	 * Rows that parseOf turns into null are skipped, and a repeated zone and level key replaces
	 * the earlier row. maxZoneId keeps the largest zone seen.
	 */
	private void loadConfigs() {
		ConfigU.load("conf/local_act_endgame.txt", true, new ConfigU.ConfigReader() {
			@Override
			public void readLine(int index, String line, String[] values) {
				EndGameLvConfig item = EndGameLvConfig.parseOf(index, line, values);
				if(item != null) {
					lvConfigs.put(item.getLvKey(), item);
					if(maxZoneId < item.zoneId) {
						maxZoneId = item.zoneId;
					}
				}
			}
		});
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public String actName() {
		return R.strings.localActEndGame;
	}

	@Override
	public String cardBg() {
		return "images/ui/localact/zhi-huodong3.png";
	}

	@Override
	public int currentLevelCount() {
		int cZone = getCurrentZone();
		int cLv = getCurrentZoneLv();
		
		int totalLvCount = 0;
		int i;
		// Counts every level of each earlier zone by probing ids from 1 up to the first missing
		// one, then adds the levels passed in the current zone. Example: zones 1 and 2 with 10
		// levels each and progress at 3-4 give 20 + 4 - 1 = 23.
		for(i = 1; i < cZone; ++i) {
			int j = 1;
			while(getEndGameLvConfig(i, j) != null) {
				j++;
				totalLvCount++;
			}
		}
		// Fresh progress has level 0 in zone 1; without this check the formula would give -1.
		if(cLv == 0 && totalLvCount == 0) {
			return 0;
		}
		// the current level in the current zone is not passed yet
		return totalLvCount + cLv - 1;
	}

	public void debugEnterLevel(int zoneId, int lv) {
		Level level = getLocalActLevel(zoneId, lv);
		MainGame.instance.setScreen(new GameScreen(level, null));
	}
	
	/**
	 * The level is built before the life check. With no lives, the life dialog opens on the given
	 * stage instead, and that stage must be an AbstractStage for the cast to succeed.
	 */
	public void enterLevel(int zoneId, int lv, Stage stage) {
		Level level = getLocalActLevel(zoneId, lv);

		// 生命
		if(lifeCount() < 1) {
			EndGameLifeDialog eDialog = new EndGameLifeDialog((AbstractStage)stage);
			stage.addActor(eDialog);
			eDialog.show();
		}else{
			MainGame.instance.setScreen(new GameScreen(level, null));
		}
	}

	@Override
	public void gameLose(Level level) {
		lifeCost();
		if(actDialog != null) {
			actDialog.updateBtns();
		}
	}

	@Override
	public void gamePass(Level level) {
		int cZone = getCurrentZone();
		int cLv = getCurrentZoneLv();
		
		LLU.v(TAG, "GamePass cz[" +cZone+ "] cl[" +cLv+ "] level[" +level.endGameLvConfig.zoneId+ "-" +level.endGameLvConfig.levelId+ "]");
		
		if(cZone < 1) {
			sdCurrentLv.set(1).flush();
			cZone = 1;
		}
		
		// Progress moves only when the current level or a later one is passed, so replaying 1-3
		// while at 2-5 changes nothing.
		if(cZone <= level.endGameLvConfig.zoneId
				&& cLv <= level.endGameLvConfig.levelId) {
			// Example: passing 2-8 when zone 2 has eight levels finds no 2-9 and moves to 3-1,
			// while passing 2-5 moves to 2-6.
			if(getEndGameLvConfig(level.endGameLvConfig.zoneId, level.endGameLvConfig.levelId + 1) != null ) {
				if(cZone < level.endGameLvConfig.zoneId) {
					sdCurrentLv.set(level.endGameLvConfig.zoneId);
				}
				sdCurrentZoneLv.set(level.endGameLvConfig.levelId + 1).flush();
			}else{
				sdCurrentLv.set(level.endGameLvConfig.zoneId + 1);
				sdCurrentZoneLv.set(1).flush();
			}
		}
		if(actDialog != null) {
			actDialog.updateBtns();
		}
	}

	public int getCurrentZone() {
		return sdCurrentLv.get(1);
	}
	
	public int getCurrentZoneLv() {
		return sdCurrentZoneLv.get();
	}
	
	public EndGameLvConfig getEndGameLvConfig(int zone, int lv) {
		return lvConfigs.get(EndGameLvConfig.getLvKey(zone, lv));
	}
	
	/**
	 * Builds the board from the main-line level file named by the config's linkedMainLv, parsed
	 * with Gson and placed in WORLD. The level is then given the config and this handler through
	 * initEndGameLevel. Config 1-1 must exist for the fallback to work.
	 */
	public Level getLocalActLevel(int zone, int levelId) {
		EndGameLvConfig itemConf = getEndGameLvConfig(zone, levelId);
		// An unknown zone or level falls back to config 1-1, while the Level keeps number levelId.
		if(itemConf == null) {
			itemConf = lvConfigs.get(EndGameLvConfig.getLvKey(1, 1));
		}

		String filePath = LevelType.主线关卡.getLevelFilePath(0, itemConf.linkedMainLv);
		String txt = TextureMgr.getFileHandle(filePath).readString();
		Levelgson lson = new Gson().fromJson(txt, Levelgson.class);
		Level lv = new Level(WORLD, levelId);
		lv.initLevel(lson);
		lv.clearLastGson();
		lv.initEndGameLevel(itemConf, this);
		return lv;
	}
	
	public int getZoneCount() {
		return maxZoneId;
	}
	
	/**
	 * Stops at the first missing id: levels 1 to 5 end with j at 6 and return 5, and an empty zone
	 * returns 0.
	 */
	public int getZoneLvCount(int zone) {
		int j = 1;
		EndGameLvConfig config = getEndGameLvConfig(zone, j);
		while(config != null) {
			j++;
			config = getEndGameLvConfig(zone, j);
		}
		return j - 1;
	}
	
	@Override
	public boolean isNeedShowGameReturnHint() {
		return true;
	}
	
	/**
	 * The cap is checked before adding, so 4 lives plus 3 give 7.
	 */
	public void lifeAdd(int count) {
		if(sdLife.get() < LIFE_MAX) {
			sdLife.add(count).flush();
			updateLifeCount();
		}
	}

	/**
	 * A running countdown is kept; only a lapsed one, as happens at full lives, restarts five
	 * minutes from now.
	 */
	public void lifeCost() {
		if(sdLife.get()>0) {
			sdLife.sub(1).flush();
			long tNow = UU.stimeNow();
			if(sdLifeNextRecoverTime.get() <= tNow) {
				sdLifeNextRecoverTime.set(tNow + LIFE_RECOVER_DELTA).flush();
			}
		}
	}
	
	public int lifeCount() {
		return sdLife.get();
	}

	public void lifeDebugFull() {
		sdLife.set(LIFE_MAX).flush();
	}
	
	public long lifeNextRecoverTime() {
		return sdLifeNextRecoverTime.get();
	}
	
	public CharSequence lifeTimeTxt() {
		updateLifeCount();
		if(lifeCount() >= LIFE_MAX) {
			return R.strings.full;
		}

		long now = UU.timeNow();
		return UU.timeItem(lifeNextRecoverTime() - now);
	}
	
	@Override
	public void openActDialog(LocalActCardBox localActCardBox) {
		actDialog = new DialogLocalActEndGame(this, localActCardBox);
		StageHelper.stage.addActor(actDialog);
		actDialog.show();
	}

	public void setCurrentZoneLv(int zone, int lv) {
		sdCurrentLv.set(zone);
		sdCurrentZoneLv.set(lv).flush();
	}

	@Override
	public OnceDialog showReturnHint(CallBack callBack) {
		return new LocalActEndGameReturnDialog(callBack);
	}

	/**
	 * Example: with 2 lives, the next refill at T and the time now T+12 min, lives go to 3, 4 and
	 * 5 while the refill time moves to T+5 and then T+10. The loop then stops, and the time is not
	 * advanced on reaching five.
	 */
	public void updateLifeCount() {
		long tNow = UU.stimeNow();
		while(sdLife.get() < LIFE_MAX && sdLifeNextRecoverTime.get() <= tNow) {
			sdLife.add(1).flush();
			if(sdLife.get() < LIFE_MAX) {
				sdLifeNextRecoverTime.add(LIFE_RECOVER_DELTA).flush();
			}
		}
	}

}
