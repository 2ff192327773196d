/*
 * Runs the "save the bird" local activity as a lazily created singleton: 15 levels from one world
 * file set, each level's progress and each reward claim stored in preferences. loadConfig reads
 * the level rewards into levelPassRewards. enterLevel starts the level after the player's current
 * progress, once a life is available. The game then reports back through gamePass, which advances
 * progress by one, or gameLose, which takes a life and sends progress back to just after the
 * nearest reward level. Both results refresh the activity dialog if one was opened.
 */
package com.badlogic.gdx.localact.savebird;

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
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.localact.savebird.ui.DialogLocalActSaveBird;
import com.badlogic.gdx.localact.savebird.ui.winlose.LocalActSaveBirdReturnDialog;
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

// 本地化活动 拯救小鸟
public class LocalActSaveBirdM extends LocalActBaseM {
    public static final String TAG = "LocalActSaveBirdM";
    public static final int WORLD = 600001;
    private static LocalActSaveBirdM instance;

    /**
     * Sets the activity limits (15 levels, live for 7 days, unlocked at level 32, 2000 coins to
     * reopen) before loadConfig runs. loadConfig can rely on levelPassRewards because field
     * initializers run before this constructor body.
     */
    private LocalActSaveBirdM() {
        isActCommingSoon = false;
        maxLevelCount = 15;
        activeLiveTime = TimeUnit.DAYS.toMillis(7);
        unlockLevel = 32;

        reopenCoinCost = 2000;

        // Every save key is prefixed with "SaveBird_" so that its entries in the preferences from
        // LocalActM.saveFile() are set apart by this name.
        Preferences saveFile = LocalActM.saveFile();

        sdClaimAll = new SDBool("SaveBird_" + SaveKey.ClaimAll, saveFile);
        sdCurrentLv = new SDInt("SaveBird_" + SaveKey.CurrLv, saveFile);
        sdStartTime = new SDLong("SaveBird_" + SaveKey.StartT, saveFile);
        sdIsHintOpened = new SDBool("SaveBird_" + SaveKey.HintOpened, saveFile);
        sdClaimLv_ = new SDBool1("SaveBird_" + SaveKey.Claim, saveFile);

        loadConfig();
    }

    /**
     * The instance is built on first use, so the config file is parsed once and all callers share
     * the same progress and claim state.
     */
    public static LocalActSaveBirdM i() {
        if (instance == null) {
            instance = new LocalActSaveBirdM();
        }
        return instance;
    }

    /**
     * Filled only by loadConfig. getLevelPassRewards(int) stops scanning at the first larger
     * rewardId, so it finds entries reliably only when the file lists them in ascending level
     * order.
     */
    Array<ChallengeReward> levelPassRewards = new Array<ChallengeReward>();

    private void loadConfig() {
        ConfigU.ConfigReader reader = new ConfigU.ConfigReader() {
            @Override
            public void readLine(int index, String line, String[] columns) {
                // A line is kept only if it has at least two columns, a reward id of 1 or more, a
                // non-empty reward string, and at least one reward that parses. Any other line is
                // logged and skipped.
                if (columns.length < 2) return;
                int rewardId = CU.getInt(columns, 0, 0);
                String rewards = CU.getStr(columns, 1);

                if (rewardId < 1 || UU.emptyString(rewards)) {
                    LLU.v(TAG, "读取配置 line[" + index + "][" + line + "] 无效配置");
                    return;
                }

                ChallengeReward challengeReward = ChallengeReward.parseDataStrNoIdsChallengeReward(rewards, ";", ",");
                challengeReward.rewardId = rewardId;

                if (challengeReward.rewards.isEmpty()) {
                    LLU.v(TAG, "读取配置 line[" + index + "][" + line + "] 无有效奖励配置");
                    return;
                }

                levelPassRewards.add(challengeReward);
                LLU.v(TAG, "读取配置:" + challengeReward);
            }
        };
        ConfigU.load("conf/local_act_savebird.txt", true, reader);


        // Numbers the box pictures from the last entry backwards. With three rewards, entries 2, 1
        // and 0 get boxPic 1, 2 and 3.
        int imageIndex = 1;
        for (int i = levelPassRewards.size - 1; i >= 0; i--) {
            ChallengeReward challengeReward = levelPassRewards.get(i);
            challengeReward.boxPic = imageIndex++;
        }
    }

    @Override
    public String actName() {
        return R.strings.localActSaveBird;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String cardBg() {
        return "images/ui/localact/zhi-huodong1.png";
    }

    /**
     * Kept so that gameLose and gamePass can refresh its buttons. It is set only when
     * openActDialog runs.
     */
    DialogLocalActSaveBird actDialog;

    @Override
    public void openActDialog(LocalActCardBox box) {
        actDialog = new DialogLocalActSaveBird(this, box);

        StageHelper.stage.addActor(actDialog);
        actDialog.show();
    }

    /**
     * Out-of-range numbers are clamped into 1..maxLevelCount, so 0 loads level 1 and 16 loads
     * level 15. The level JSON is read on every call.
     */
    public Level getLocalActLevel(int level) {
        if (level < 1) {
            level = 1;
        }

        if (level > maxLevelCount) {
            level = maxLevelCount;
        }

        String path = LevelType.本地支线.getLevelFilePath(WORLD, level);

        FileHandle file = TextureMgr.getFileHandle(path);
        String json = file.readString();

        Gson gson = new Gson();
        Levelgson levelgson = gson.fromJson(json, Levelgson.class);

        Level localActLevel = new Level(WORLD, level);
        localActLevel.initLevel(levelgson);
        localActLevel.setLevelGroupType(Level.LevelGroup.LocalActSaveBird);
        localActLevel.localAct = this;
        return localActLevel;
    }

    /**
     * Always plays the level after the stored progress. If the player has no lives, LifeDialog
     * handles the purchase and the game screen is not opened.
     */
    public void enterLevel() {
        Level localActLevel = getLocalActLevel(currentLevelCount() + 1);

        // 判断体力是否足够
        boolean needBuyLife = LifeDialog.showIfNeedLifeBuy(StageHelper.stage, new PayFromData(TAG, localActLevel));
        if (needBuyLife) {
            return;
        }

        MainGame.instance.setScreen(new GameScreen(localActLevel, null));
    }

    /**
     * Opens any level directly and skips the life check that enterLevel performs.
     */
    public void debugEnterLevel(int level) {
        Level localActLevel = getLocalActLevel(level);
        MainGame.instance.setScreen(new GameScreen(localActLevel, null));
    }

    @Override
    public void gameLose(Level level) {
        LifeGroup.reduceLife(1);
        // getRevertLevel gives the level to play next. Progress is only rewritten when that
        // differs from the usual next level, so losing right after a reward level keeps the
        // progress.
        int revertLevel = getRevertLevel();
        // 回退到最近的奖励关之后
        if (revertLevel != currentLevelCount() + 1) {
            sdCurrentLv.set(revertLevel - 1).flush();
        }
        if (actDialog != null) {
            actDialog.updateBtns();
        }
    }

    @Override
    public void gamePass(Level level) {
        // Only passing the next expected level advances progress. Replaying an earlier level, or a
        // level opened with debugEnterLevel, leaves it unchanged.
        if (level.getLevelId() == currentLevelCount() + 1) {
            sdCurrentLv.add(1).flush();
        }
        DialogLocalActSaveBird actDialog = this.actDialog;
        if (actDialog != null) {
            actDialog.updateBtns();
            actDialog.checkAutoClaim();
        }
    }

    /**
     * Warns before leaving only when there is progress that a loss would undo. That rules out zero
     * progress, and progress that sits exactly on a reward level, because getRevertLevel would
     * keep it.
     */
    @Override
    public boolean isNeedShowGameReturnHint() {
        if (isRewardLevel(currentLevelCount())) {
            return false;
        }

        return currentLevelCount() != 0;
    }

    @Override
    public OnceDialog showReturnHint(CallBack back) {
        return new LocalActSaveBirdReturnDialog(back);
    }

    /**
     * Returns null for any level that has no reward entry, including 0, because the config rejects
     * ids below 1.
     */
    public ChallengeReward getLevelPassRewards(int levelId) {
        for (int i = 0; i < levelPassRewards.size; i++) {
            ChallengeReward challengeReward = levelPassRewards.get(i);

            if (challengeReward.rewardId < levelId) {
                continue;
            }
            if (challengeReward.rewardId > levelId) {
                return null;
            }
            return challengeReward;
        }
        return null;
    }

    public boolean isRewardLevel(int levelId) {
        return getLevelPassRewards(levelId) != null;
    }

    /**
     * Searches down for the closest reward level at or below the current progress and returns the
     * level after it. With rewards at 5 and 10 and progress 7, levels 7 and 6 are not reward
     * levels and 5 is, so this returns 6. With no reward below the progress, it returns 1, which
     * resets progress to 0.
     */
    public int getRevertLevel() {
        int currentLevelCount = currentLevelCount();
        int rewardLevel = currentLevelCount + 1;
        if (isRewardLevel(currentLevelCount)) {
            return rewardLevel;
        }
        for (int i = rewardLevel; i > 0; i--) {
            if (isRewardLevel(i - 1)) {
                return i;
            }
        }
        return 1;
    }

    public Array<ChallengeReward> getLevelPassRewards() {
        return levelPassRewards;
    }

    SDBool1 sdClaimLv_;

    public boolean isClaimed(int moneyLine) {
        return sdClaimLv_.get(moneyLine);
    }

    /**
     * After each claim, checks every configured reward. The ClaimAll flag is set only once none is
     * left unclaimed.
     */
    public void setClaimed(int moneyLine) {
        sdClaimLv_.set(moneyLine, true).flush();

        for (ChallengeReward rankReward : levelPassRewards) {
            if (!isClaimed(rankReward.rewardId)) {
                return;
            }
        }
        sdClaimAll.set(true).flush();
    }

    /**
     * Key suffixes under the "SaveBird_" prefix. Claim holds a %d placeholder, and SDBool1 is
     * given the reward id on each call.
     */
    private static class SaveKey {
        public static final String StartT = "StartT";
        public static final String CurrLv = "CurrLv";
        public static final String ClaimAll = "ClaimAll";
        public static final String Claim = "Claim_%d";
        public static final String HintOpened = "HintOpened";
    }
}
