/*
 * Runs the championship match mode: it keeps the latest challenge configuration, the pool of
 * challenge levels built from it, and the player's current match, and it hands out random levels
 * to play. Static methods reach one lazily created instance through i(). On startup,
 * updateDateFromLocal restores the stored match and asks the net utility for challenge data. The
 * net utility's callback then stores the config, rebuilds rewards and the level pools, reconciles
 * the current match with the config, and refreshes the world screen button. Random picks are saved
 * in preferences so an unfinished level is resumed with the same layout.
 */
package com.badlogic.gdx.championlevels;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.actors.dialog.UpdateDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.championlevels.nets.ChampionMatchDataNetUtil;
import com.badlogic.gdx.championlevels.nets.ChampionMatchRankNetUtil;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.mail.func.MailFuncType;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.RDU;

/**
 * A singleton whose persistent values (SDInt/SDBool) all live in one preferences file, so
 * clearData can wipe them together.
 */
public class ChampionLevelMgr {
    public static final String TYPE_NAME = "CHAMP";
    /**
     * The last challenge configuration delivered by the net callback; it stays null until the
     * first callback, which blocks entry in enterChallengeLevel.
     */
    ChallengeData challData;
    /**
     * The match the player is in, or an ended match whose rank reward is still unclaimed; null
     * when there is none.
     */
    ChampionMatchData current;
    /**
     * Every challenge level built from challData; the six lists below are subsets of it, split by
     * rail count and then by difficulty.
     */
    Array<Level> levels = new Array<Level>();
    /**
     * Levels with no second rail; each is also in exactly one of the Normal or Difficult lists
     * below.
     */
    Array<Level> levels1Roads = new Array<Level>();
    Array<Level> levels1RoadNormal = new Array<Level>();
    Array<Level> levels1RoadDifficult = new Array<Level>();
    Array<Level> levels2Roads = new Array<Level>();
    Array<Level> levels2RoadNormal = new Array<Level>();
    Array<Level> levels2RoadDifficult = new Array<Level>();
    /**
     * Rewards parsed from the config; null entries are left out, so a random pick never returns a
     * null from this list.
     */
    Array<ChallengeReward> rewards = new Array<ChallengeReward>();
    private static ChampionLevelMgr instance;
    /**
     * Level id of the challenge level handed out last; read with get(-1), so a negative value
     * means nothing is saved to resume.
     */
    SDInt sdLastChallLevelID = new SDInt("rTgOLOEp", saveFile());
    /**
     * World and level id of the main-game level whose layout was copied into the last pick; these
     * two values let randLevel and resetLevelRail rebuild the same layout.
     */
    SDInt sdLastDataLevelWorld = new SDInt("U1H1d", saveFile());
    SDInt sdLastDataLevelID = new SDInt("y5gf3", saveFile());
    /**
     * The world resource id chosen at random for the last pick; it is saved separately because it
     * cannot be derived from the data level.
     */
    SDInt sdLastWorldRESID = new SDInt("V6@Gp", saveFile());
    /**
     * Read only by checkOpenClearReward, which removes its key once.
     */
    SDInt sdChampionCount = new SDInt("Ex7T7OTX", saveFile());
    SDInt sdChampionStarCount = new SDInt("Sdi3QAr", saveFile());
    /**
     * Set once checkOpenClearReward has run, so the removal happens only once per save file.
     */
    SDBool sdOpenClearRewardSing = new SDBool("_1_4lXntJ", saveFile());
    /**
     * Id of the match stored on disk; 0 means no stored match.
     */
    SDInt sdLastChampionMatchID = new SDInt("dHd43azQ",saveFile());

    public static final String TAG = ":ChampionLevelMgr";
    /**
     * Steps run in this order: rewards, then level pools, then match reconciliation, then the UI
     * refresh that reads the reconciled match. Any exception from the world-button refresh is
     * caught here and does not leave the callback.
     */
    ChampionMatchDataNetUtil netUtilMatchData = new ChampionMatchDataNetUtil(saveFile(), new CallBackObj2<Boolean, ChallengeData>() {
        @Override
        public void call(Boolean aBoolean, ChallengeData pChallData) {
            challData = pChallData;
            rewards.clear();
            for (ChallengeReward v : ChallengeReward.parseDataStr(challData.getRewardData()).values()) {
                if (v != null)
                    rewards.add(v);
            }
            ChampionLevelMgr.this.updateLevels();
            ChampionLevelMgr.this.checkIsNeedUpdateCurrentMatchData(pChallData);

            try {
                if (MainGame.instance.getScreen() instanceof WorldScreen){
                    // Passes false so an ended match that still has a reward to show stays on the
                    // button.
                    WorldScreen.instance.btnChampion.setMatchData(ChampionLevelMgr.championMatch(false));
                    WorldScreen.instance.btnChampion.screenShowCalled();
                }
            }catch (Exception e){}
        }
    });
    /**
     * Has no initializer, so the value stored by the saveFile() calls in the earlier field
     * initializers is not reset when this field's turn comes.
     */
    Preferences _saveFile;

    private ChampionLevelMgr() {

    }

    /**
     * Entry opens once the last level of the last main world is completed, or always in debug
     * builds.
     */
    public static boolean isCouldEnterMatch() {
        return isPassedLastMainLevel() || CooYoGame.is_debug;
    }

    /**
     * With isCheckEnd true an ended match counts as no match, so callers that start or score
     * levels get null; with false they also see an ended match.
     */
    public static ChampionMatchData championMatch(boolean isCheckEnd) {
        return i().currentMatch(isCheckEnd);
    }

    /**
     * Does nothing when no running match exists. Marking the last level passed makes the next
     * randLevel pick a fresh level instead of resuming this one.
     */
    public static void championLevelPassed(int star,int score){
        ChampionMatchData match = championMatch(true);
        if (match!=null){
            match.championCountAdd(1);
            match.championLevelNumAddOne(star,score);
            match.setPassedLastLevel(true);
            ChampionMatchRankNetUtil.uploadChampionData(match);
        }
    }

    private ChampionMatchData currentMatch(boolean isCheckEnd) {
        if (current != null) {
            if (isCheckEnd) {
                if (!current.isEnd()) {
                    return current;
                } else {
                    return null;
                }
            } else {
                return current;
            }
        }
        return null;
    }

    /**
     * Takes worldCount() as the number of the last world and returns false if that world has no
     * levels.
     */
    public static boolean isPassedLastMainLevel() {
        int woldCount = LevelMgr.worldCount();
        Array<Level> levels = LevelMgr.getInstance().levelsOfWorld(woldCount);
        if (levels != null && levels.size > 0) {
            return levels.get(levels.size - 1).isCompleted();
        }
        return false;
    }


    /**
     * clearData sets instance to null, so the next call builds a fresh object that reads the
     * cleared values again.
     */
    public static ChampionLevelMgr i() {
        if (instance == null) {
            instance = new ChampionLevelMgr();
        }
        return instance;
    }

    private Preferences saveFile() {
        if (_saveFile == null)
            _saveFile = CommonPreferences.getPreferences(SK_SAVE_FILE);
        return _saveFile;
    }


    /**
     * The lists are cleared before the null check, so a null config leaves all pools empty and
     * randLevel returns null. Level i of the config gets number i+1 under the config id. A
     * non-empty rail2 puts it in the two-road lists, otherwise in the one-road lists. Every level
     * is unlocked and marked completed.
     */
    private void updateLevels() {
        levels.clear();
        levels1Roads.clear();
        levels1RoadNormal.clear();
        levels2RoadNormal.clear();
        levels2Roads.clear();
        levels1RoadDifficult.clear();
        levels2RoadDifficult.clear();

        if (challData == null) return;

        LLU.v(TAG, challData.getId(), ",", challData.getName());
        for (int i = 0; i < challData.getLevelArrayList().size(); i++) {
            Level l = new Level(challData.getId(), i + 1);
            l.initLevel(challData.getLevelArrayList().get(i));
            l.setLevelGroupType(Level.LevelGroup.ChampionLevel);
            levels.add(l);
            if (l.getRail2() != null && l.getRail2().length > 0) {
                levels2Roads.add(l);
                if (l.isDifficult()){
                    levels2RoadDifficult.add(l);
                }else {
                    levels2RoadNormal.add(l);
                }
            } else {
                levels1Roads.add(l);
                if (l.isDifficult()){
                    levels1RoadDifficult.add(l);
                }else {
                    levels1RoadNormal.add(l);
                }
            }
            l.setLock(false);
            l.setCompleted(true);
        }
    }

    /**
     * Static, so it is already set when the instance field initializers call saveFile().
     */
    static final String SK_SAVE_FILE = "cache_ADocnO";

    public static ChallengeReward getRandomReward() {
        return i()._getRandomReward();
    }

    /**
     * Picks uniformly among the parsed rewards; returns null when there are none.
     */
    private ChallengeReward _getRandomReward() {
        int s = rewards.size;
        if (s < 1) return null;
        int r = RandomUtil.randInt(s);
        return rewards.get(r);
    }

    /**
     * Cases: if current has the config's id, its values are refreshed. If current is null and a
     * match is stored, an ended, played and unclaimed stored match is kept for its reward; a
     * running stored match with the same id is refreshed; any other stored match is cleared.
     * Example: stored 7 ended with two wins and no claim, config 8 arrives, so match 7 stays
     * current. If current exists with a different id, nothing changes.
     */
    private void checkIsNeedUpdateCurrentMatchData(ChallengeData pChallData) {
        if (current != null && current.getMatchID() == pChallData.getId()) {
            current.updateValue(pChallData);
            current.cacheValUpdate();
            LLU.v("冠军赛", "对比配置数据与当前实例,同ID[", current.getMatchID(), "],更新配置数据至当前实例.");
        } else if (current == null) {
            int lastMatchID = sdLastChampionMatchID.get();
            if (lastMatchID>0){
                current = new ChampionMatchData(lastMatchID, saveFile());
                boolean isShowRewardInfo = isLastChampionNeedShowReward(current);
                if (isShowRewardInfo) {
                    LLU.v("冠军赛","上次比赛有参与,并且没有领取奖励,使用上次冠军赛数据");
                    return;
                }else if (lastMatchID == pChallData.getId() && !current.isEnd()) {
                    current.updateValue(pChallData);
                    current.cacheValUpdate();
                    return;
                }else {
                    LLU.v("冠军赛","上次冠军赛已跳过,清空上次冠军赛相关数据.");
                    sdLastChampionMatchID.set(0).flush();
                    ChampionMatchData.clearChampionData(lastMatchID,saveFile());
                    current = null;
                    lastMatchID = 0;
                }
            }

            // lastMatchID is 0 here when nothing was stored or the stored match was just cleared,
            // so a new match is built from the config and its id recorded.
            if (lastMatchID != pChallData.getId()) {
                LLU.v("冠军赛","将配置数据作为实例.");
                current = new ChampionMatchData(pChallData, saveFile());
                LLU.v("冠军赛","记录上次冠军赛ID为本次ID:"+pChallData.getId());
                sdLastChampionMatchID.set(pChallData.getId()).flush();
            }
        }
    }

    /**
     * True only for a match that has ended, was played at least once and has not been rewarded.
     */
    private boolean isLastChampionNeedShowReward(ChampionMatchData current) {
        if (!current.isEnd()){
            LLU.v("冠军赛","上次比赛未结束,数据冲突,跳过");
            return false;
        }else if (current.getChampionCount()<1){
            LLU.v("冠军赛","未参与上次比赛,跳过");
            return false;
        }else if (current.isChampionRewarded()){
            LLU.v("冠军赛","上次比赛奖励已领取,跳过");
            return false;
        }
        return true;
    }

    /**
     * The isRewardMailCreated flag makes this run once per match. The mail carries the match end
     * time. A rank that has a reward gets that reward plus the match id for the rank-reward mail
     * function; otherwise the mail carries a fixed 10 coins.
     */
    public static void createRewardMail(ChampionMatchData match) {
        if (match.isRewardMailCreated()) return;

        MailData mailData = MailM.createLocalMail(match.getEndTime(), R.strings.championMatchEnded);
        ChallengeReward reward = match.getRankReward(match.getRank());
        LLU.v("冠军赛", "发送冠军赛排行奖励邮件,冠军赛名称:", match.getMatchName(), "玩家排行:", match.getRank(), "排行奖励:", reward);
        if (reward != null) {
            mailData.content = StringUtil.format(R.strings.championMatchRewardMail, match.getRank(), match.getMatchName());
            mailData.setRewardsSaveStr(reward.rewards);
            mailData.appendData = MailFuncType.ChampionRankReward.paramsEncode(match.getMatchID());
        } else {
            mailData.content = StringUtil.format(R.strings.championMatchRewardRankFailMail, match.getMatchName());
            mailData.setRewardsSaveStr(RDU.Coin(10));
        }
        MailM.addNewMail(mailData);

        match.setRewardMailCreated(true);
    }

    /**
     * Runs reconciliation on the given data directly, without going through the net utility.
     */
    public static void testNetDataUpdate(ChallengeData pChallenge) {
        i().checkIsNeedUpdateCurrentMatchData(pChallenge);
    }

    public static ChallengeData levelsData() {
        return i().challData;
    }

    public static void updateFromNet() {
        i()._updateFromNet();
    }

    public static Level randLevel(ChampionMatchData pMatchData) {
        return i()._randLevel(pMatchData);
    }

    public static void resetLevelRail(Level pLevel) {
        i()._resetLevelRail(pLevel);
    }

    public static void localDataSet(String pValue, String pValueKey) {
        i()._localDataSet(pValue, pValueKey);
    }

    private void _localDataSet(String pValue, String pValueKey){
        netUtilMatchData.localDataSet(pValue,pValueKey);
    }

    /**
     * Skipped while DEBUG.debugOpenChampion is set.
     */
    private void _updateFromNet(){
        if (!DEBUG.debugOpenChampion)
            netUtilMatchData.updateFromNet();
    }

    /**
     * Restores the stored match, but drops it if it has ended and was either claimed or never
     * played. It then asks the net utility for challenge data, and the callback reconciles that
     * data with the restored match.
     */
    public void updateDateFromLocal() {
        int lastMatchID = sdLastChampionMatchID.get();
        if (lastMatchID>0){
            current = new ChampionMatchData(lastMatchID, saveFile());
            if (current.isEnd()&&(current.isChampionRewarded()||current.getChampionCount()<1)){
                LLU.v("冠军赛",current.getMatchID()+"领取过了.");
                current = null;
            }else {
                LLU.v("冠军赛","初始化冠军赛"+current.getMatchID());
            }
        }
        netUtilMatchData.updateChallengeData(true);
    }


    /**
     * Returns false only when the stored id equals matchID, current exists, its rank has a reward,
     * and that reward is not yet claimed.
     */
    private boolean _isLastChampionClaimed(int matchID) {
        if (sdLastChampionMatchID.get()!=matchID){
            return true;
        }else {
            if (current!=null){
                if (current.getRankReward(current.getRank())==null||current.isChampionRewarded())
                    return true;
            }else {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a challenge level by pairing a challenge-level shell from the pools with the layout
     * of a main-game level. It resumes the saved pair when possible, otherwise searches main-game
     * levels, then picks a shell with the same rail count. Returns null when there is no match or
     * both pools are empty.
     */
    private Level _randLevel(ChampionMatchData match) {
        if (match == null) return null;
        boolean roads1Null = levels1Roads.isEmpty();
        boolean roads2Null = levels2Roads.isEmpty();

        if (roads1Null&&roads2Null) return null;

        Level l = null;
        try {
            // an unfinished last challenge level is restored with its saved data level
            if (sdLastChallLevelID.get(-1) >= 0 && !match.isPassedLastLevel()) {
                for (int i = 0; i < levels.size; i++) {
                    if (levels.get(i).getLevelId() == sdLastChallLevelID.get(-1)) {
                        l = levels.get(i);
                        break;
                    }
                }
                if (l != null) {
                    // If the saved data level cannot be found, l is reset and a new random pick is
                    // made below.
                    int world = sdLastWorldRESID.get(), wordNum = sdLastDataLevelWorld.get(), levelID = sdLastDataLevelID.get();
                    Level lOD = LevelMgr.getInstance().getLevel(wordNum, levelID);
                    if (lOD != null) {
                        l.setRandomLevelCopy(lOD);
                        l.championWorldRESID = world;
                        LLU.v(TAG, "randLevel  world[", wordNum, "] levelId[", levelID, "] levelNum[", lOD.getLevelNum(), "] ChallDataLevel:[", l.getLevelId(),"]");
                        return l;
                    }
                    l = null;
                }
            }
            // Upper bound on main-game level numbers searched, 20 per world excluding the last
            // world; with 12 worlds it is 220, and the search starts from 200.
            int maxLvNum = (LevelMgr.worldCount()-1)*20;

            // Every fifth champion level (5, 10, 15, ...) asks for a difficult shell.
            boolean isDifficult = match.getChampionLevelNum()%5==0;
            boolean d2IsOK = isDifficult&&!levels2RoadDifficult.isEmpty() || !isDifficult&&!levels2RoadNormal.isEmpty();
            boolean d1IsOK = isDifficult&&!levels1RoadDifficult.isEmpty() || !isDifficult&&!levels1RoadNormal.isEmpty();
            // When neither pool has shells of the wanted difficulty, one-road data levels are
            // still accepted, and the shell falls back to the whole one-road list.
            if (!d1IsOK&&!d2IsOK){
                LLU.v(TAG,"randLevel difficult level not valid!");
                d1IsOK = true;
            }
            // Starting point of the search; the loop then walks upward from it.
            int tryLevelNum = RandomUtil.randInt(200,maxLvNum);
            boolean randomFailed = true;
            final int TRY_TIME = 1000;
            int tryTime = 0;
            Level dataLevel = null;
            // Gives up after 1000 candidates, so a pool that can never match cannot loop forever.
            while (dataLevel==null&&tryTime<TRY_TIME){
                tryTime++;
                if (tryLevelNum>=maxLvNum) tryLevelNum = 200;

                dataLevel = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(tryLevelNum);
                if (dataLevel==null){
                    // A missing level number sends the search back to 200.
                    tryLevelNum = 200;
                    continue;
                }
                // The level must be initialized before its target type and rails can be read.
                dataLevel.initLevel();
                if (dataLevel.isTargetTypeBOSS()) {
                    dataLevel = null;
                    tryLevelNum++;
                } else if(dataLevel.getRail2()!=null&&dataLevel.getRail2().length>0 ? !roads2Null&&d2IsOK : !roads1Null&&d1IsOK){
                    randomFailed = false;
                    sdLastDataLevelWorld.set(dataLevel.getWorld());
                    sdLastDataLevelID.set(dataLevel.getLevelId());
                }else {
                    dataLevel = null;
                    tryLevelNum++;
                }
            }
            if (randomFailed){
                LLU.w("冠军赛","rand faild...!");
            }
            // The search was exhausted without an acceptable data level.
            if (dataLevel == null) return null;
            if (dataLevel.getRail2() != null && dataLevel.getRail2().length > 0) {
                if (isDifficult&&!levels2RoadDifficult.isEmpty())
                    l = levels2RoadDifficult.get(RandomUtil.randInt(levels2RoadDifficult.size));
                else if(!isDifficult&&!levels2RoadNormal.isEmpty())
                    l = levels2RoadNormal.get(RandomUtil.randInt(levels2RoadNormal.size));
                // Falls back to any two-road shell when the wanted difficulty list is empty.
                if (l==null)
                    l = levels2Roads.get(RandomUtil.randInt(levels2Roads.size));
            } else {
                if (isDifficult&&!levels1RoadDifficult.isEmpty())
                    l = levels1RoadDifficult.get(RandomUtil.randInt(levels1RoadDifficult.size));
                else if(!isDifficult&&!levels1RoadNormal.isEmpty())
                    l = levels1RoadNormal.get(RandomUtil.randInt(levels1RoadNormal.size));
                // Same fallback for one-road shells.
                if (l==null)
                    l = levels1Roads.get(RandomUtil.randInt(levels1Roads.size));
            }
            if (l == null) return null;
            sdLastChallLevelID.set(l.getLevelId());

            LLU.v(TAG, "randLevel  world[", sdLastDataLevelWorld.get(), "] levelId[", sdLastDataLevelID.get(), "] levelNum[", dataLevel.getLevelNum(), "] ChallDataLevel:[", l.getLevelId(),"]");
            // The world resource is chosen independently of the data level's world, from 1 up to
            // the world count.
            l.championWorldRESID = RandomUtil.randInt(1,LevelMgr.worldCount());
            // Clearing the passed flag means that quitting this level without passing resumes it
            // through the block above.
            match.setPassedLastLevel(false);
            sdLastWorldRESID.set(l.championWorldRESID).flush();
            l.setRandomLevelCopy(dataLevel);
            return l;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Reapplies the saved data level and world resource to l without a new random pick; does
     * nothing if the saved level is not found.
     */
    private void _resetLevelRail(Level l) {
        int world = sdLastWorldRESID.get(), wordNum = sdLastDataLevelWorld.get(), levelID = sdLastDataLevelID.get();
        Level lOD = LevelMgr.getInstance().getLevel(wordNum, levelID);
        if (lOD != null) {
            l.setRandomLevelCopy(lOD);
            l.championWorldRESID = world;
            LLU.v(TAG, "randLevel RESET  world[", wordNum, "] levelId[", levelID, "] levelNum[", lOD.getLevelNum(), "] ChallDataLevel:[", l.getLevelId(),"]");
        }
    }

    public static boolean isLastChampionClaimed(int matchID) {
        return i()._isLastChampionClaimed(matchID);
    }

    public static void matchRewardEnd(ChampionMatchData match) {
        i()._matchRewardEnd(match);
    }

    /**
     * Marks the match rewarded, and drops current only when it is the same instance as the stored
     * match.
     */
    private void _matchRewardEnd(ChampionMatchData match) {
        match.setChampionRewarded(true);
        if (sdLastChampionMatchID.get()==match.getMatchID()&&current==match){
            current = null;
        }
    }

    /**
     * Order: config and running match must exist, then an outdated config opens the update dialog,
     * then a level is picked, then lives are checked. The pick is saved before the life check, so
     * if the life dialog blocks entry, the next entry resumes the same level.
     */
    public static boolean enterChallengeLevel(AbstractStage stage) {
        ChallengeData levelsData = levelsData();
        ChampionMatchData match = championMatch(true);
        if (levelsData==null||match==null){
            LLU.v("冠军赛","challData is null.");
            TipsActor.addTips(R.strings.randomLevelNotReady,stage.getRoot());
            return false;
        }else if (levelsData.isNeedUpdate()){
            FocusDialog updateDlg = new UpdateDialog();
            stage.addActor(updateDlg);
            updateDlg.show();
            return false;
        }
        Level waitCheckLevel = randLevel(match);
        if (waitCheckLevel == null) {
            LLU.v("冠军赛", "start random level no levels!");
            TipsActor.addTips(R.strings.randomLevelNotReady,stage.getRoot());
            return false;
        }
        // Tags the level with the current match level number, which randLevel also used to choose
        // difficulty.
        waitCheckLevel.championLevelNum = getCurrentChampionLevelNum();

        if(LifeDialog.showIfNeedLifeBuy(stage, PayFrom.ChampionDialog(levelsData.getId())))return false;

        GameScreen nextScreen = new GameScreen(waitCheckLevel, levelsData);
        MainGame.instance.setScreen(nextScreen);
        return true;
    }

    /**
     * 0 when no running match.
     */
    public static int getCurrentChampionCount() {
        ChampionMatchData current = championMatch(true);
        if (current!=null){
            return current.getChampionCount();
        }else {
            return 0;
        }
    }


    /**
     * 1 when no running match, so a level number is always available.
     */
    public static int getCurrentChampionLevelNum() {
        ChampionMatchData current = championMatch(true);
        if (current!=null){
            return current.getChampionLevelNum();
        }else {
            return 1;
        }
    }

    /**
     * Wipes every value in the shared preferences file, then drops the instance so cached values
     * are reloaded.
     */
    public static void clearData() {
        i().saveFile().clear();
        i().saveFile().flush();
        instance = null;
    }


    /**
     * The flag is saved first, then the old count is read and its key removed.
     */
    private void checkOpenClearReward() {
        if (sdOpenClearRewardSing.get()){
            LLU.v("冠军赛","检测旧奖杯数据兑换>已处理兑换.");
        }else {
            sdOpenClearRewardSing.set(true).flush();
            int count = sdChampionCount.get();
            saveFile().remove(sdChampionCount.saveKey);
            saveFile().flush();
            LLU.v("冠军赛","检测旧奖杯数据兑换>兑换奖杯个数:",count);
        }
    }


    /**
     * Static entry point to checkOpenClearReward.
     */
    public static void checkReward() {
        i().checkOpenClearReward();
    }
}
