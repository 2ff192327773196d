/*
 * Runs a level-climbing event whose progress lives in saved preferences. A lazily built singleton
 * holds the current level, a shield count and a list of reward levels loaded from a config file.
 * Clearing the next level through onReward advances the level and refills shields at a reward
 * level. onClaim either keeps progress, spends a shield, or drops the level back to just after the
 * nearest reward level, and createDialog shows which of these will happen. The reward searches
 * stop at the first rewardId not below the target, so they rely on rewards being ordered by
 * ascending rewardId.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Levelgson;
import com.google.gson.Gson;

public final class LocalActStoneStatue extends LocalActivity {
    /**
     * Set by getInstance on the first call and returned on every later call.
     */
    public static LocalActStoneStatue instance;

    public IndexedBoolPreference claimPrefs;
    /**
     * Seeded with 3 when unset. The shown code only sets it to 3 or lowers it by 1 while it is
     * positive, so it stays within 0 to 3.
     */
    public IntPref shieldCounter;
    /**
     * Reward checkpoints; each rewardId is compared against level numbers, and the list order also
     * decides boxPic.
     */
    public ActorList rewards;
    /**
     * Null until show runs; onReward and onClaim refresh it only when it is set.
     */
    public StoneStatueDialog panel;

    public static LocalActStoneStatue getInstance() {
        if (instance == null) {
            LocalActStoneStatue activity = new LocalActStoneStatue();
            activity.rewards = new ActorList();
            activity.isPeriodic = false;
            activity.maxLevel = 40;
            // 604800000 ms is seven days.
            activity.durationMs = 604800000L;
            activity.levelCount = 62;
            activity.totalRounds = 2000;
            SaveFile saveFile = ConfigStore.open("LocalActSave");
            activity.claimed = new BoolPref(saveFile, "StoneStatue_ClaimAll");
            activity.currentLevel = new IntPref(saveFile, "StoneStatue_CurrLv");
            activity.startTime = new BattlePassVipStore(saveFile, "StoneStatue_StartT");
            activity.promptSeen = new BoolPref(saveFile, "StoneStatue_HintOpened");
            activity.claimPrefs = new IndexedBoolPreference(saveFile, "StoneStatue_Claim_%d");
            activity.shieldCounter = new IntPref(saveFile, "StoneStatue_ShieldC");
            // Read with -1 as the fallback, so a missing or negative count is seeded with 3
            // shields and saved.
            if (activity.shieldCounter.get(-1) < 0)
                activity.shieldCounter.set(3).apply();
            DataLoader.loadConfig("conf/local_act_stonestatue.txt", true, new ClickAction(activity, 25));
            // Counter handed out in the loop below; with three rewards, indices 2, 1 and 0 get
            // boxPic 1, 2 and 3.
            int boxPic = 1;

            // box pictures are numbered from the last reward backwards
            for (int index = activity.rewards.size - 1; index >= 0; --index)
                ((RewardConfig) activity.rewards.get(index)).boxPic = boxPic++;

            instance = activity;
        }

        return instance;
    }

    @Override
    public final BaseDialogPanel createDialog(VoidCallback callback) {
        ReturnDialog dialog;
        (dialog = new ReturnDialog()).setName("LocalActStoneStatueReturnDialog");
        LocalActStoneStatue activity = getInstance();
        Actor background = new Container(StringUtil.concatWith(new StringBuilder(), R.strings.return1, "?"), 580.0F, 345.0F);
        background.setPosition((float) dialog.getWidth() / 2.0F, (float) dialog.getHeight() / 2.0F, 1);
        dialog.addActor(background);
        Actor frame = com.badlogic.gdx.data.c.a(505.0F, 215.0F);
        dialog.addActor(frame);
        frame.setPosition((float) dialog.getWidth() / 2.0F, background.getTop() - 35.0F, 2);
        PauseButton closeButton;
        (closeButton = new PauseButton(TextureManager.getInstance().getTexture("images/ui/c/guanbi-anniu.png"),
                "close", R.sound.button)).setOnClickListener(new ActionClickListener2(dialog, 6));
        closeButton.setPosition(background.getRight() + 10.0F, background.getTop() + 10.0F, 1);
        dialog.addActor(closeButton);
        IntPref shields = activity.shieldCounter;
        // With no shields left, the dialog warns that levels will revert and shows both the next
        // level and the level play resumes at. Otherwise it only warns that a shield is used up.
        if (shields.get(shields.defaultValue) <= 0) {
            Label hint = HighlightLabelFactory.createHighlightLabelWithBorder(R.strings.localActLevelWillRevert, 1, 0.8F);
            Color textColor = UiHelper.lightTextColor;
            UiHelper.fitLabel(hint, 360.0F, hint.getHeight(), 0.3846154F);
            dialog.addActor(hint);
            ActorUtils.center(hint);
            ActorUtils.alignWith(hint, frame);
            hint.moveBy(0.0F, -75.0F);
            // Three shield icons, placed 60 units apart around the frame's centre, just below its
            // top edge.
            ImageActor[] shieldImages = new ImageActor[3];

            for (int index = 0; index < 3; ++index) {
                ImageActor shieldImage = ImageFactory.createImage("images/ui/localact/act_stone/zhi2-hudun2.png");
                UiUtils.fitHeight(shieldImage, 50.0F, false);
                dialog.addActor(shieldImage);
                shieldImages[index] = shieldImage;
            }

            shieldImages[0].setPosition(frame.getX(1) - 60.0F, frame.getTop() - 15.0F, 2);
            shieldImages[1].setPosition(frame.getX(1), frame.getTop() - 15.0F, 2);
            shieldImages[2].setPosition(frame.getX(1) + 60.0F, frame.getTop() - 15.0F, 2);
            // The next level to play, shown as the "from" number beside the left icon.
            int nextLevel = activity.getCurrentLevel() + 1;
            Actor fromIcon = ImageFactory.createImage("images/ui/localact/act_stone/zhi2-fuhuolevel1.png");
            dialog.addActor(fromIcon);
            ActorUtils.alignWith(fromIcon, frame);
            fromIcon.moveBy(-110.0F, 0.0F);
            Label fromLabel = UiHelper.createTextLabel(36.0F, "" + nextLevel);
            dialog.addActor(fromLabel);
            fromLabel.setPosition(fromIcon.getX(1), fromIcon.getTop() - 6.0F, 1);
            ActorList rewards = activity.rewards;
            int currentLevel = activity.getCurrentLevel();

            // the level after the nearest reward level at or below the current one, or 1 if there is none
            int revertLevel = currentLevel + 1;
            int index = 0;
            RewardConfig checkpoint;
            // Looks for a reward whose rewardId equals currentLevel; the scan skips smaller ids
            // and gives up at the first larger one.
            while (true) {
                if (index < rewards.size) {
                    checkpoint = (RewardConfig) rewards.get(index);
                    if (checkpoint.rewardId < currentLevel) {
                        index++;
                        continue;
                    }
                    if (checkpoint.rewardId <= currentLevel) {
                        break;
                    }
                }
                checkpoint = null;
                break;
            }

            // Walks down from currentLevel looking for a reward level. When one is found at
            // previous, revertLevel stays at previous + 1, because the labelled break skips the
            // loop update. Example: with rewards at 5 and 10 and currentLevel 8, there is no
            // reward at 8. Checks at 8, 7 and 6 fail, and 5 matches, so revertLevel is 6 and the
            // dialog shows 9 to 6.
            searchDown:
            {
                if (checkpoint == null) {
                    int previous;
                    for (; revertLevel > 0; revertLevel = previous) {
                        previous = revertLevel - 1;
                        int downIndex = 0;
                        RewardConfig found;
                        while (true) {
                            if (downIndex < rewards.size) {
                                found = (RewardConfig) rewards.get(downIndex);
                                if (found.rewardId < previous) {
                                    downIndex++;
                                    continue;
                                }
                                if (found.rewardId <= previous) {
                                    break;
                                }
                            }
                            found = null;
                            break;
                        }
                        if (found != null) {
                            break searchDown;
                        }
                    }
                    // Reached when no reward exists at or below currentLevel, so play restarts
                    // from level 1.
                    revertLevel = 1;
                }
            }

            Actor toIcon = ImageFactory.createImage("images/ui/localact/act_stone/zhi2-fuhuolevel2.png");
            dialog.addActor(toIcon);
            ActorUtils.alignWith(toIcon, frame);
            toIcon.moveBy(110.0F, 0.0F);
            Label toLabel = UiHelper.createTextLabel(36.0F, "" + revertLevel);
            dialog.addActor(toLabel);
            toLabel.setPosition(toIcon.getX(1), toIcon.getTop() - 6.0F, 1);
            Actor arrow = ImageFactory.createImage("images/ui/actives/scarab/ls-duiyingjiantou.png");
            dialog.addActor(arrow);
            ActorUtils.alignWith(arrow, frame);
            arrow.setRotation(-90.0F);
        } else {
            Label hint = HighlightLabelFactory.createHighlightLabelWithBorder(R.strings.localActLevelLostShield, 1, 0.8F);
            Color textColor = UiHelper.lightTextColor;
            UiHelper.fitLabel(hint, 360.0F, hint.getHeight(), 0.3846154F);
            dialog.addActor(hint);
            ActorUtils.center(hint);
            ActorUtils.alignWith(hint, frame);
            hint.moveBy(0.0F, -75.0F);
            Actor shieldImage = ImageFactory.createImage("images/ui/localact/act_stone/zhi2-hudun2.png");
            dialog.addActor(shieldImage);
            ActorUtils.alignWith(shieldImage, frame);
            shieldImage.moveBy(0.0F, 15.0F);
        }

        ActorPanel noButton = UiHelper.createButton(200.0F, R.strings.no);
        dialog.addActor(noButton);
        noButton.setPosition((float) dialog.getWidth() / 2.0F - 20.0F, background.getY() + 8.0F, 20);
        noButton.setClick(new ClickAction(dialog, 26));
        ActorPanel yesButton = UiHelper.createButton(200.0F, R.strings.yes);
        dialog.addActor(yesButton);
        yesButton.setPosition((float) dialog.getWidth() / 2.0F + 20.0F, noButton.getY(), 12);
        // Only the Yes button receives the caller's callback; No gets a ClickAction on the dialog.
        yesButton.setClick(new TaskWorker(dialog, callback, 22));
        return dialog;
    }

    /**
     * Clamps the request into 1..maxLevel (with maxLevel 40, 0 becomes 1 and 45 becomes 40). It
     * then parses that level's JSON with Gson and tags the result with level type 9 and this
     * activity.
     */
    public final LevelData createLevelConfig(int level) {
        if (level < 1) {
            level = 1;
        }

        int maxLevel = this.maxLevel;
        if (level > maxLevel) {
            level = maxLevel;
        }

        String path = CommonUtils.buildLevelPath(8, 600002, level);
        Levelgson levelgson = new Gson().fromJson(TextureManager.resolveFile(path).readString((String) null), Levelgson.class);
        LevelData levelData;
        (levelData = new LevelData(600002, level)).applyLevelConfig(levelgson);
        levelData.setLevelType(9);
        levelData.activityState = this;
        return levelData;
    }

    @Override
    public final void onReward(LevelData level) {
        // Only clearing exactly the next level counts; replaying an earlier level changes nothing,
        // though the panel is still refreshed. Example: with current level 9 and a reward at 10,
        // clearing 10 refills shields to 3 and moves the current level to 10.
        if (level.levelInChapter == this.getCurrentLevel() + 1) {
            int target = level.levelInChapter;

            RewardConfig reward = null;
            for (int index = 0; index < this.rewards.size; ++index) {
                RewardConfig candidate = (RewardConfig) this.rewards.get(index);
                if (candidate.rewardId >= target) {
                    if (candidate.rewardId <= target) {
                        reward = candidate;
                    }
                    break;
                }
            }

            // clearing a level that has a reward resets the shields
            if (reward != null) {
                this.shieldCounter.set(3);
            }

            this.currentLevel.increase(1).apply();
        }

        StoneStatueDialog panel = this.panel;
        if (panel != null) {
            panel.updateBtns();
            // Button states update at once, and the panel's follow-up action runs 0.2 seconds
            // later on its stage.
            UiUtils.runAfter(panel.getStage(), 0.2F, new SwitchAction(panel, 17));
        }
    }

    /**
     * True exactly when onClaim would cost something: the current level is not 0 and is not itself
     * a reward level. Example: with rewards at 5 and 10, level 10 gives false and level 8 gives
     * true.
     */
    @Override
    public final boolean hasPendingReward() {
        int level = this.getCurrentLevel();

        RewardConfig reward = null;
        for (int index = 0; index < this.rewards.size; ++index) {
            RewardConfig candidate = (RewardConfig) this.rewards.get(index);
            if (candidate.rewardId >= level) {
                if (candidate.rewardId <= level) {
                    reward = candidate;
                }
                break;
            }
        }

        return reward == null && this.getCurrentLevel() != 0;
    }

    @Override
    public final void onClaim() {
        IntPref shields = this.shieldCounter;
        ActivityReset.reset();
        ActorList rewards = this.rewards;
        int level = this.getCurrentLevel();

        // the level after the nearest reward level at or below the current one, or 1 if there is none
        int revertLevel = level + 1;
        int index = 0;
        RewardConfig checkpoint;
        while (true) {
            if (index < rewards.size) {
                checkpoint = (RewardConfig) rewards.get(index);
                if (checkpoint.rewardId < level) {
                    index++;
                    continue;
                }
                if (checkpoint.rewardId <= level) {
                    break;
                }
            }
            checkpoint = null;
            break;
        }

        // Same downward search as in createDialog, so the numbers the dialog shows match what this
        // method applies.
        searchDown:
        {
            if (checkpoint == null) {
                int previous;
                for (; revertLevel > 0; revertLevel = previous) {
                    previous = revertLevel - 1;
                    int downIndex = 0;
                    RewardConfig found;
                    while (true) {
                        if (downIndex < rewards.size) {
                            found = (RewardConfig) rewards.get(downIndex);
                            if (found.rewardId < previous) {
                                downIndex++;
                                continue;
                            }
                            if (found.rewardId <= previous) {
                                break;
                            }
                        }
                        found = null;
                        break;
                    }
                    if (found != null) {
                        break searchDown;
                    }
                }
                revertLevel = 1;
            }
        }

        // revertLevel equals the current level + 1 only when the current level is a reward level
        // or 0, and then progress is kept. Otherwise a shield is spent while any remain. With none
        // left, shields refill to 3 and the level drops to revertLevel - 1. Example: with rewards
        // at 5 and 10, level 8 and no shields, the level becomes 5 and shields become 3.
        if (revertLevel == this.getCurrentLevel() + 1) {
            if (this.panel != null) {
                this.panel.updateBtns();
            }
        } else if (shields.get(shields.defaultValue) > 0) {
            shields.add(-1).apply();
            if (this.panel != null) {
                this.panel.updateBtns();
            }
        } else {
            shields.set(3);
            // revertLevel - 1 is stored because the playable level is always the current level +
            // 1, as in createDialog and onReward.
            this.currentLevel.set(revertLevel - 1).apply();
            if (this.panel != null) {
                this.panel.updateBtns();
            }
        }
    }

    @Override
    public final String getKey() {
        return ":LocalActStoneStatueM";
    }

    @Override
    public final String getIconPath() {
        return "images/ui/localact/zhi-huodong2.png";
    }

    @Override
    public final String getTitle() {
        return R.strings.localActStoneStatue;
    }

    @Override
    public final void show(DialogHost host) {
        // Stored in panel before show so that onReward and onClaim can refresh it; each call
        // replaces any earlier panel reference.
        GameContext.stage.addActor(this.panel = new StoneStatueDialog(this, host));
        this.panel.show();
    }
}
