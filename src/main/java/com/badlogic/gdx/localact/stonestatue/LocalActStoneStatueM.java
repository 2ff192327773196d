/*
 * Runs the stone-statue local activity as a lazily created singleton whose progress lives in
 * LocalActM's preferences: cleared level count, per-reward claim flags, a claimed-all flag and a
 * shield count. The constructor seeds the shields and loads the per-level reward table from a
 * config file, which getLevelPassRewards, isRewardLevel and getRevertLevel then search to find
 * reward levels and checkpoints. gamePass advances progress and refills shields at reward levels.
 * gameLose takes a life and then either keeps progress, uses a shield, or rolls progress back to
 * the level after the last reward level. When the activity dialog has been opened through
 * openActDialog, both outcomes refresh its buttons.
 */
package com.badlogic.gdx.localact.stonestatue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.data.configs.LevelType;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.localact.stonestatue.ui.DialogLocalActStoneStatue;
import com.badlogic.gdx.localact.stonestatue.ui.winlose.LocalActStoneStatueReturnDialog;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.ConfigU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

public class LocalActStoneStatueM extends LocalActBaseM {
    public static final String TAG = ":LocalActStoneStatueM";

    private static LocalActStoneStatueM instance;

    public static final int WORLD = 600002;
    public static final String SHIELD_ON = "images/ui/localact/act_stone/zhi2-hudun1.png";
    public static final String SHIELD_OFF = "images/ui/localact/act_stone/zhi2-hudun2.png";

    DialogLocalActStoneStatue actDialog;

    /**
     * The key holds a %d placeholder, giving one claimed flag per reward id.
     */
    SDBool1 sdClaimLv_;
    SDInt sdShieldCount;
    /**
     * Rewards are kept in config-file order, and the early exit in getLevelPassRewards(int) only
     * works if rewardIds ascend.
     */
    Array<ChallengeReward> levelPassRewards = new Array<>();

    public static LocalActStoneStatueM i() {
        if (instance == null) {
            instance = new LocalActStoneStatueM();
        }
        return instance;
    }

    private LocalActStoneStatueM() {
        isActCommingSoon = false;

        maxLevelCount = 40;
        activeLiveTime = TimeUnit.DAYS.toMillis(7);
        unlockLevel = 62;
        reopenCoinCost = 2000;
        Preferences pref = LocalActM.saveFile();
        sdClaimAll = new SDBool("StoneStatue_" + "ClaimAll", pref);
        sdCurrentLv = new SDInt("StoneStatue_" + "CurrLv", pref);
        sdStartTime = new SDLong("StoneStatue_" + "StartT", pref);
        sdIsHintOpened = new SDBool("StoneStatue_" + "HintOpened", pref);

        sdClaimLv_ = new SDBool1("StoneStatue_" + "Claim_%d", pref);
        sdShieldCount = new SDInt("StoneStatue_" + "ShieldC", pref);
        // Reading with a default of -1 tells an unset value apart from a stored 0, so 3 shields
        // are seeded only on first run and a used-up count of 0 is kept.
        if (sdShieldCount.get(-1) < 0) {
            sdShieldCount.set(3).flush();
        }

        loadConfig();
    }

    @Override
    public String actName() {
        return R.strings.localActStoneStatue;
    }

    @Override
    public String cardBg() {
        return "images/ui/localact/zhi-huodong2.png";
    }

    public Level getLocalActLevel(int levelCount) {
        // The requested level is clamped into 1..maxLevelCount, so 0 becomes 1 and 45 becomes 40,
        // before the level JSON is parsed with Gson.
        if (levelCount < 1) {
            levelCount = 1;
        }
        if (levelCount > maxLevelCount) {
            levelCount = maxLevelCount;
        }

        String levelFilePath = LevelType.本地支线.getLevelFilePath(WORLD, levelCount);
        Levelgson levelgson = new Gson().fromJson(TextureMgr.getFileHandle(levelFilePath).readString(), Levelgson.class);
        Level level = new Level(WORLD, levelCount);
        level.initLevel(levelgson);
        level.setLevelGroupType(Level.LevelGroup.LocalActStoneStatue);
        level.localAct = this;
        return level;
    }

    private void loadConfig() {
        ConfigU.ConfigReader cr = new ConfigU.ConfigReader() {  //配置读取
            @Override
            public void readLine(int lineNumber, String line, String[] fields) {
                // A line is skipped if it has fewer than two fields, an id below 1, an empty data
                // string, or a data string that parses to no rewards.
                if (fields.length < 2) {
                    return;
                }

                int id = CU.getInt(fields, 0, 0);
                String dataStr = CU.getStr(fields, 1);
                if (id < 1 || UU.emptyString(dataStr)) {
                    LLU.v(TAG, "读取配置 line[" + lineNumber + "][" + line + "] 无效配置");
                    return;
                }

                ChallengeReward cr = ChallengeReward.parseDataStrNoIdsChallengeReward(dataStr, ";", ",");
                cr.rewardId = id;
                if (cr.rewards.isEmpty()) {
                    LLU.v(TAG, "读取配置 line[" + lineNumber + "][" + line + "] 无有效奖励配置");
                    return;
                }

                levelPassRewards.add(cr);
                LLU.v(TAG, "读取配置:" + cr);
            }
        };

        ConfigU.load("conf/local_act_stonestatue.txt", true, cr);

        int boxIdx = 1;
        // Box pictures are numbered from the end of the list, so with three rewards the first gets
        // boxPic 3 and the last gets 1.
        for (int i = levelPassRewards.size - 1; i >= 0; i--) {
            ChallengeReward challengeReward = levelPassRewards.get(i);
            challengeReward.boxPic = boxIdx;
            boxIdx++;
        }
    }

    @Override
    public void gamePass(Level level) {
        // Only passing the next uncleared level advances progress; replaying an already cleared
        // level changes nothing but the dialog refresh.
        if (level.getLevelId() == currentLevelCount() + 1) {

            if (isRewardLevel(level.getLevelId())) {//过当前 并且是在展示的这里
                sdShieldCount.set(3);
            }

            sdCurrentLv.add(1).flush();
        }

        if (actDialog != null) {
            actDialog.updateBtns();
            actDialog.checkAutoClaim();
        }
    }

    @Override
    public void gameLose(Level level) {
        // A life is always taken, even when no shield is used and no progress is lost.
        LifeGroup.reduceLife(1);//减生命

        int revertLevel = getRevertLevel();

        //下一关即回退点时 不扣护盾
        if (revertLevel == currentLevelCount() + 1) {
            if (actDialog != null) {
                actDialog.updateBtns();
            }
            return;
        }

        if (sdShieldCount.get() > 0) {
            sdShieldCount.sub(1).flush();
            if (actDialog != null) {
                actDialog.updateBtns();
            }
            return;
        }

        // With no shields left, the shields refill to 3 and the cleared count drops to revertLevel
        // - 1, so the next level played is the revert level: 7 cleared with rewards at 5 and 10
        // becomes 5 cleared, and level 6 is played next.
        sdShieldCount.set(3);
        sdCurrentLv.set(revertLevel - 1).flush();

        if (actDialog != null) {
            actDialog.updateBtns();
        }
    }

    public Array<ChallengeReward> getLevelPassRewards() {
        return levelPassRewards;
    }

    //某关 是否有宝箱
    public boolean isRewardLevel(int level) {
        return getLevelPassRewards(level) != null;
    }

    /**
     * The linear scan returns the entry whose rewardId equals level and stops at the first larger
     * id. For example, with ids 5 and 10, level 7 reaches 10 and returns null, and any level above
     * the last id also gives null.
     */
    public ChallengeReward getLevelPassRewards(int level) {
        for (int i = 0; i < levelPassRewards.size; i++) {
            ChallengeReward lpr = levelPassRewards.get(i);
            if (lpr.rewardId >= level) {
                if (lpr.rewardId > level) {
                    return null;
                }
                return lpr;
            }
        }
        return null;
    }

    @Override
    public boolean isNeedShowGameReturnHint() {
        // No warning is shown before any level is cleared or when the last cleared level is a
        // reward level, because in both cases a loss cannot roll progress back.
        if (isRewardLevel(currentLevelCount())) {
            return false;//宝箱关不提示
        }
        return currentLevelCount() != 0;
    }

    /**
     * Returns the level after the latest reward level at or below the cleared count. With rewards
     * at 5 and 10 and 7 cleared, the checks on 7 and 6 fail and 5 matches, giving 6. With 10
     * cleared the result is 11, and with no earlier reward level it falls through to 1, since
     * isRewardLevel(0) never matches an id of 1 or more.
     */
    public int getRevertLevel() {
        int currentLevelCount = currentLevelCount();
        int level = currentLevelCount + 1;
        if (isRewardLevel(currentLevelCount)) {
            return level;//如果关时宝箱关 当前关
        }

        while (level > 0) {
            if (isRewardLevel(level - 1)) {
                return level;
            }
            level--;
        }

        return 1;
    }

    public boolean isClaimed(int rewardId) {
        return sdClaimLv_.get(rewardId);
    }

    public void setClaimed(int rewardId) {
        sdClaimLv_.set(rewardId, true).flush();

        // After each claim all configured rewards are rechecked, and the claimed-all flag is set
        // once none is left unclaimed.
        boolean claimedAll = true;
        for (ChallengeReward claimReward : levelPassRewards) {
            if (!isClaimed(claimReward.rewardId)) {//没领
                claimedAll = false;
                break;
            }
        }

        if (claimedAll) {
            sdClaimAll.set(true).flush();
        }
    }

    public int getShieldCount() {
        return sdShieldCount.get();
    }

    @Override
    public OnceDialog showReturnHint(CallBack cancelCall) {
        return new LocalActStoneStatueReturnDialog(cancelCall);
    }

    @Override
    public void openActDialog(LocalActCardBox box) {
        // The dialog is kept in a field so gamePass and gameLose can refresh its buttons.
        actDialog = new DialogLocalActStoneStatue(this, box);
        StageHelper.stage.addActor(actDialog);
        actDialog.show();
    }

    public void enterLevel() {
        Level restartLevel = getLocalActLevel(currentLevelCount() + 1);
        // If showIfNeedLifeBuy returns true, the level is not entered and the player stays on the
        // current screen.
        if (LifeDialog.showIfNeedLifeBuy(StageHelper.stage, new PayFromData(TAG, restartLevel))) {
            return;
        }
        MainGame.instance.setScreen(new GameScreen(restartLevel, null));
    }

    /**
     * Skips the life check; level is still clamped by getLocalActLevel.
     */
    public void debugEnterLevel(int level) {
        Level restartLevel = getLocalActLevel(level);
        MainGame.instance.setScreen(new GameScreen(restartLevel, null));
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
