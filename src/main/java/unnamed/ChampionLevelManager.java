/*
 * Keeps the champion-challenge state in a singleton that is built lazily: level pools, persisted
 * int and boolean prefs in one cache file, a data loader, the challenge data and the current
 * ChampionRank. startRandomLevel is the main path. It checks for live challenge data, then either
 * reuses the level picked last time (rebuilt from the saved chapter, position and difficulty) or
 * walks the absolute level index for a non-boss level whose rail kind has a usable pool. It then
 * picks a pool entry, persists the pick and opens a GameScreen. restoreSavedChallenge rebuilds the
 * current challenge from the saved id, onChallengeFinished clears it, and reset wipes the cache
 * and drops the singleton.
 */
package unnamed;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.championlevels.nets.ChampionLevelsDataLoader;
import com.badlogic.gdx.level.ChallengeData;

public final class ChampionLevelManager{
	/**
	 * Assigned only by getInstance after every field is filled, and set back to null by reset.
	 */
	public static ChampionLevelManager instance;
	/**
	 * Searched by levelInChapter when a stored pick is reused.
	 */
	public ActorList levels;
	/**
	 * Pools read by startRandomLevel. Rail-less levels draw from hardLevels on boss rounds or
	 * mediumLevels otherwise, and fall back to randomLevels. Levels with a non-empty rail draw
	 * from bossLevels or bossLevelsNormal, and fall back to fallbackLevels.
	 */
	public ActorList randomLevels;
	public ActorList mediumLevels;
	public ActorList hardLevels;
	public ActorList fallbackLevels;
	public ActorList bossLevelsNormal;
	public ActorList bossLevels;
	public ActorList reserveLevels;
	/**
	 * Persisted levelInChapter of the last pick; reads pass -1 as the default, and a negative
	 * value means there is nothing to reuse.
	 */
	public IntPref levelRandom;
	/**
	 * Chapter and position of the absolute level chosen last, used together with levelNumRandom to
	 * rebuild the same pick.
	 */
	public IntPref worldRandom;
	public IntPref levelNumRandom;
	/**
	 * Persisted savedLevelId of the last pick, written back into the reused level.
	 */
	public IntPref difficultyRandom;
	public IntPref unusedRandom;
	public BoolPref challengeStore;
	/**
	 * Id of the saved challenge. restoreSavedChallenge treats values above 0 as present, and
	 * onChallengeFinished compares it with the finished rank's id.
	 */
	public IntPref savedProgress;
	public ChampionLevelsDataLoader netClient;
	public ChallengeData challengeData;
	public ChampionRank currentChallenge;
	public SaveFile cache;

	/**
	 * Returns the current challenge, or null when none is set or, with checkEnded, when it has
	 * ended.
	 */
	public static ChampionRank getCurrentChallenge(boolean checkEnded){
		final ChampionLevelManager championLevelManager = getInstance();
		ChampionRank championRank = championLevelManager.currentChallenge;
		if((championRank != null)){
			if(checkEnded){
				if(championRank.isEnded()){
					championRank = null;
				}else{
					championRank = championLevelManager.currentChallenge;
				}
			}
		}else{
			championRank = null;
		}
		return championRank;
	}

	
	/**
	 * Clears and commits the cache prefs, then drops the singleton so the next getInstance
	 * rebuilds empty lists and new pref bindings.
	 */
	public static void reset(){
		((PreferencesEditor)getInstance().getCache()).clearAll();
		((PreferencesEditor)getInstance().getCache()).commit();
		instance = null;
	}

	/**
	 * Starts a random champion level from view, or shows an update dialog or a not-ready toast
	 * instead. Both challenge data and a challenge that has not ended are required.
	 */
	public static void startRandomLevel(ActionHost view){
		boolean b=true;
		final ChampionLevelManager championLevelManager = getInstance();
		final ChallengeData challengeData = championLevelManager.challengeData;
		final ChampionRank currentChallenge = getCurrentChallenge(b);
		if((challengeData != null)&&(currentChallenge != null)){
			// Outdated challenge data blocks play and only shows the dialog.
			if(challengeData.isNeedUpdate()){
				final UpdateRequiredDialog dialog = new UpdateRequiredDialog();
				view.addActor(dialog);
				dialog.show();
			}else{
				final ChampionLevelManager managerInstance = getInstance();
				final IntPref levelRandomStore =managerInstance.difficultyRandom;

				final ActorList levels = managerInstance.levels;
				final IntPref historyRandom = managerInstance.levelRandom;
			
				final ActorList fallbackLevels =managerInstance.fallbackLevels;
				
				final ActorList randomLevels =managerInstance.randomLevels;
				final ActorList mediumLevels =managerInstance.mediumLevels;				
				final ActorList hardLevels =	managerInstance.hardLevels;
				final ActorList levelsNormal =	managerInstance.bossLevelsNormal;
				final ActorList bossLevels =	managerInstance.bossLevels;
				final IntPref levelNumRandom =managerInstance.levelNumRandom;
				final IntPref worldRandom =managerInstance.worldRandom;
				
				final boolean randomLevelsIsEmpty = randomLevels.isEmpty();
				final boolean fallbackLevelsIsEmpty = fallbackLevels.isEmpty();
				LevelData ChallDataLevel = null;
				
				// At least one of the two wide pools must be filled, because an accepted level may
				// fall back to randomLevels or fallbackLevels when its narrower pool is empty.
				if(!randomLevelsIsEmpty||!fallbackLevelsIsEmpty){
					try {
						// reuse the level stored from the previous random pick, if any
						final int historyRef =historyRandom.get(-1);
						// Reuse is skipped while the rank's pllData reads true; a fresh pick
						// writes it back to false.
						if(((historyRef>=0)&&(!currentChallenge.pllData.get(b)))){
							for (int i = 0; i < levels.size; i++) {
								final LevelData levelData = (LevelData) levels.get(i);
								if(levelData.levelInChapter==historyRef){
									ChallDataLevel = levelData;
									break;
								}
							}
						}
						boolean historyApplied = false;
						// The reused level takes the stored difficulty and copies its content from
						// the level at the stored chapter and position. If that level no longer
						// exists, a fresh pick follows.
						if(ChallDataLevel!=null){
							final int difficultInt = levelRandomStore.get(levelRandomStore.defaultValue);
							final int world = worldRandom.get(worldRandom.defaultValue);
							final int levelInchap = levelNumRandom.get(levelNumRandom.defaultValue);
							
							final LevelData levelById = LevelManager.getInstance().getLevel(world,levelInchap);
							if(levelById!=null){
								ChallDataLevel.copyFromLevel(levelById);
								ChallDataLevel.savedLevelId = difficultInt;
								final Object[]  logArgs={"randLevel  world["  ,world,"] levelId[",levelInchap,"] levelNum[",levelById.getGlobalLevelId(),"] ChallDataLevel:[",ChallDataLevel.levelInChapter,"]"};
								Logger2.log(":ChampionLevelMgr", logArgs,  0);
								historyApplied = true;
							}
						}
						if(!historyApplied){
							ChallDataLevel = null;
							// The scan runs from index 200 up to (worlds - 1) * 20. With 12 worlds
							// that bound is 220, so indices 200 to 219 are visited and 220 wraps
							// back to 200.
							final int absGlobleLevelStart = 200;
							final int absGlobleLevelCount = (LevelManager.getWorlds().length-1)*20;
							
							final int intPref =currentChallenge.lnData.get(1);
							// Every fifth round is a boss round. An lnData value of 5 or 10
							// selects the hard and boss pools, 7 selects the medium and normal
							// ones, and the default of 1 is not a boss round.
							final boolean bossRandomRound=(intPref%5)==0;
							final boolean bossLevelValid = (bossRandomRound&&(!bossLevels.isEmpty()))||((!bossRandomRound)&&(!levelsNormal.isEmpty()));
							boolean difficultLevelValid = (bossRandomRound&&(!hardLevels.isEmpty()))||((!bossRandomRound)&&(!mediumLevels.isEmpty()));
							// When neither pool for this round is filled, rail-less levels are
							// still accepted so they can draw from randomLevels.
							if((!difficultLevelValid)&&(!bossLevelValid)){
								final Object[]  logArgs={"randLevel difficult level not valid!"};
								Logger2.log(":ChampionLevelMgr", logArgs,  0);
								difficultLevelValid=true;
							}
							int targetWorldIndex = RandomUtil.randomIntInRange(absGlobleLevelStart, absGlobleLevelCount);
							LevelData championLevel = null;
							// walk forward from a random absolute level until one fits the available pools
							for (int retry = 0; retry < 1000; retry++) {
								if(targetWorldIndex>=absGlobleLevelCount){
									targetWorldIndex = absGlobleLevelStart;
								}
								championLevel = LevelManager.getInstance().getLevelByIndex(targetWorldIndex);
								if(championLevel==null){
									targetWorldIndex = absGlobleLevelStart;
									continue;
								}
								// The config is loaded first because isBossStage and rail2 are
								// read from it.
								championLevel.loadLevelConfig();
								if(championLevel.isBossStage()){
									championLevel=null;
									targetWorldIndex++;
									continue;
								}
								final Point[] rail = championLevel.rail2;
								// A non-empty rail2 needs fallbackLevels and a filled boss pool
								// for this round; a rail-less level needs randomLevels and a
								// usable difficulty pool.
								if(rail!=null&&rail.length>0){
									if(!fallbackLevelsIsEmpty&&bossLevelValid){
										// The chosen level's chapter and position are saved so a
										// later call can rebuild the same pick.
										worldRandom.set(championLevel.chapter);
										levelNumRandom.set(championLevel.levelInChapter);
										break;
									}
								}else if(!randomLevelsIsEmpty&&difficultLevelValid){
									worldRandom.set(championLevel.chapter);
									levelNumRandom.set(championLevel.levelInChapter);
									break;
								}
								championLevel=null;
								targetWorldIndex++;
							}
							// After 1000 misses nothing is picked, and the not-ready toast
							// follows.
							if((championLevel==null)){
								Logger2.log("冠军赛",new Object[]{"rand faild...!"}, 1);
								ChallDataLevel = null;
							}else{
								final Point[] rail = championLevel.rail2;
								if(rail!=null&&rail.length>0){
									if(bossRandomRound){
										if(!bossLevels.isEmpty()){
											ChallDataLevel=(LevelData) bossLevels.get(RandomUtil.randomIndexBelow(bossLevels.size));
										}
									}else{
										if(!levelsNormal.isEmpty()){
											ChallDataLevel=(LevelData) levelsNormal.get(RandomUtil.randomIndexBelow(levelsNormal.size));
										}
									}
									if(ChallDataLevel==null){
										ChallDataLevel = (LevelData) fallbackLevels.get(RandomUtil.randomIndexBelow(fallbackLevels.size));
									}
								}else{
									if(bossRandomRound){
										if(!hardLevels.isEmpty()){
											ChallDataLevel=(LevelData) hardLevels.get(RandomUtil.randomIndexBelow(hardLevels.size));
										}
									}else{
										if(!mediumLevels.isEmpty()){
											ChallDataLevel=(LevelData) mediumLevels.get(RandomUtil.randomIndexBelow(mediumLevels.size));
										}
									}
									if(ChallDataLevel==null){
										ChallDataLevel = (LevelData) randomLevels.get(RandomUtil.randomIndexBelow(randomLevels.size));
									}
								}
								
								// Persists the pick before copying the chosen level's content into
								// it: its levelInChapter, a random savedLevelId between 1 and the
								// world count stored as difficulty, and pllData reset to false.
								if((ChallDataLevel!=null)){
									final int challLevelInChapter = ChallDataLevel.levelInChapter;
									historyRandom.set(challLevelInChapter);
									final Object[]  logArgs={"randLevel  world["  ,worldRandom.get(worldRandom.defaultValue),"] levelId[",levelNumRandom.get(levelNumRandom.defaultValue),"] levelNum[",championLevel.getGlobalLevelId(),"] ChallDataLevel:[",challLevelInChapter,"]"};
									Logger2.log(":ChampionLevelMgr", logArgs,  0);
									ChallDataLevel.savedLevelId = RandomUtil.randomIntInRange(1, LevelManager.getWorlds().length);
									currentChallenge.pllData.set(false).commit();
									levelRandomStore.set(ChallDataLevel.savedLevelId).commit();
									ChallDataLevel.copyFromLevel(championLevel);
								}
							}
						}
					} catch (Exception e4) {
						e4.printStackTrace();
					}
				}
				if(ChallDataLevel==null){
					final Object[]  logArgs={"start random level no levels!"};
					Logger2.log("冠军赛", logArgs,0);
					final String failText = R.strings.randomLevelNotReady;
					Toast2.show(view.getRoot(), failText);
				}else{
					
					final ChampionRank rank = getCurrentChallenge(b);
					if(rank==null){
						// championNum is the round number from lnData, or 1 when the challenge
						// ended after the earlier check.
						ChallDataLevel.championNum = 1;
					}else{
						ChallDataLevel.championNum = rank.lnData.get(1);
					}
					final int championId = challengeData.getId();
					final ActionHost host = view;
					{
						// The screen opens only when ClickGuard does not report a double click for
						// this challenge id.
						final boolean prevent = ClickGuard.preventDoubleClick(host, new ActionTag("Champion", championId));
						if((!prevent)){
							final GameScreen actor = new GameScreen(ChallDataLevel,challengeData,null);
							App.instance.setScreen(actor);
						}
					}		
				}
			}
		}else{
			final Object[]  logArgs={"challData is null."};
			Logger2.log("冠军赛", logArgs,0);
			 final String failText = R.strings.randomLevelNotReady;
			Toast2.show(view.getRoot(), failText);
		}	
	}

	/**
	 * Builds the singleton on first use with empty pools and with prefs bound to the shared cache
	 * file. It also creates a data loader that reports through an ActionRouter on this manager and
	 * keeps its data and id in the same cache. Later calls return the stored instance.
	 */
	public static ChampionLevelManager getInstance(){
		ChampionLevelManager championLevelManager = instance;
		if(championLevelManager==null){
			championLevelManager = new ChampionLevelManager();
			championLevelManager.levels=new ActorList();
			championLevelManager.randomLevels=new ActorList();
			championLevelManager.mediumLevels=new ActorList();
			championLevelManager.hardLevels=new ActorList();
			championLevelManager.fallbackLevels=new ActorList();
			championLevelManager.bossLevelsNormal=new ActorList();
			championLevelManager.bossLevels=new ActorList();
			championLevelManager.reserveLevels=new ActorList();
			championLevelManager.levelRandom=new IntPref(championLevelManager.getCache(),"rTgOLOEp");
			championLevelManager.worldRandom=new IntPref(championLevelManager.getCache(),"U1H1d");
			championLevelManager.levelNumRandom=new IntPref(championLevelManager.getCache(),"y5gf3");
			championLevelManager.difficultyRandom=new IntPref(championLevelManager.getCache(),"V6@Gp");
			championLevelManager.unusedRandom=new IntPref(championLevelManager.getCache(),"Ex7T7OTX");
			championLevelManager.getCache();
			championLevelManager.challengeStore=new BoolPref(championLevelManager.getCache(),"_1_4lXntJ");
			championLevelManager.savedProgress=new IntPref(championLevelManager.getCache(),"dHd43azQ");
			final SaveFile cache = championLevelManager.getCache();
			{
				final ActionRouter callback = new ActionRouter(championLevelManager, 25);
				
				final ChampionLevelsDataLoader loader = new ChampionLevelsDataLoader();
				{
					loader.callback=callback;
					loader.dataKey=new SaveData(cache,"AXZwI713");
					loader.idKey=new SaveData(cache,"vynrjb21");
					
					championLevelManager.netClient=loader;
				}
			}
			instance = championLevelManager;
		}
		return championLevelManager;
	}
	
	/**
	 * Gives the same result as hasCompletedLastLevel.
	 */
	public static boolean isLastWorldUnlocked(){
		final boolean completedLastLevel = hasCompletedLastLevel();
		final boolean b=(completedLastLevel);
		if((!b)){
		    return false;
		}
		return true;
	}
	
	
	
	/**
	 * True when the last level of the last world is enabled; a missing or empty level list for
	 * that world gives false.
	 */
	public static boolean hasCompletedLastLevel(){
	    boolean bool=false;
       final LevelManager manager = LevelManager.getInstance();
      
       final int index = LevelManager.getWorlds().length-1;
          
       final ActorList value = (ActorList) manager.worldLevels.get(index);
       if(value!=null){
           if((value.size>0)){
               
                   final LevelData levelData = (LevelData) value.get(value.size-1);
                   if(levelData.isEnabled){
                       bool=true;
                   }
           }     
       }
       return bool;
   }
	
	 /**
	  * Marks the rank through redData. The current challenge is cleared only when it is this same
	  * object and the rank's id matches the saved one.
	  */
	 public static void onChallengeFinished(ChampionRank rank){
		 final ChampionLevelManager championLevelManager = getInstance();
		 rank.redData.set(true).commit();
		 final IntPref savedProgress = championLevelManager.savedProgress;
		 final int idx = savedProgress.get(savedProgress.defaultValue);
		 final int championId = rank.championId;

		 {
			 if(((idx==championId)&&(championLevelManager.currentChallenge==rank))){
				 championLevelManager.currentChallenge=null;
			 }
		}
	 }

	  /**
	   * Opens the cache file on first use and keeps it; every pref built in getInstance shares it.
	   */
	  public final SaveFile getCache(){
	      SaveFile saveFile = this.cache;
	      if(saveFile==null){
	          saveFile = ConfigStore.open("cache_ADocnO");
	          this.cache=saveFile;
	      }
	      return saveFile;
	  }
	 
	  /**
	   * Rebuilds the current challenge from a saved id above 0. It drops that challenge when it
	   * has ended and either its reward is enabled or the player rank is below 1. The loader then
	   * processes the activity in every case, which uses netClient, so the manager must come from
	   * getInstance.
	   */
	  public final void  restoreSavedChallenge(){
		  final IntPref savedProgress = this.savedProgress;
		final int savedChallengeId = savedProgress.get(savedProgress.defaultValue);
		 if(savedChallengeId>0){			 
		     this.currentChallenge = new ChampionRank(savedChallengeId,getCache());
			 if((this.currentChallenge.isEnded())&&((this.currentChallenge.isRewardEnabled())||(this.currentChallenge.getPlayerRank()<1))){
				 Object[]  logArgs=new Object[1];
				 final StringBuilder builder = new StringBuilder();
				 final String champId = StringUtil.concatInt(this.currentChallenge.championId, "领取过了.", builder);
				logArgs[0]=champId;
				Logger2.log("冠军赛", logArgs,  0);
				this.currentChallenge=null;
			 }else{
				 Object[]  logArgs={"初始化冠军赛"+this.currentChallenge.championId};
				Logger2.log("冠军赛", logArgs,0);
			 }
		 }
		 this.netClient.processActivity(true);
	 }
}
