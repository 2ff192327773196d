/*
 * Builds a level dialog with a content area showing either the level goals or a tappable treasure
 * box, three booster slots, optional side entries, an optional ChargeLazerItem, and play and close
 * buttons wired to GiftClickListener instances. The constructor reads TaskWorker.loaded to switch
 * to a failure layout with a retry button, and there it decides whether show() plays an ad before
 * displaying. rollGift and grantBoosterGift pick a reward, record it in the caller's map under
 * "gift" or "giftGSP", and animate its icon onto the matching booster. grantBoosterGift and
 * fadeCardCallback use treasureBox, which only the chest layout creates. Daily gift counts persist
 * through the preference-backed fields.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.ActivityItem;
import com.badlogic.gdx.data.BuffType;
import com.badlogic.gdx.data.ResourceType;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public final class GiftDialog extends BaseDialogPanel {
    /**
     * Kept parallel to giftImagePaths: rollGift uses one index into both arrays, so they must keep
     * the same order and length. Index 0 is the entry rollGift holds back during the first two
     * rolls of a day.
     */
    public static final String[] giftTypes = new String[]{"meteorite", "bomb", "lightning", "rainbowball"};
    public static final String[] giftImagePaths = new String[]{"images/ui/c/JNmeteorite.png", "images/ui/c/JNbomb.png", "images/ui/c/JNlightning.png", "images/ui/c/JNrainbowball.png"};

    public final Container dialogPanel;
    public final ActorGroup contentGroup;
    public final LevelStage gameContext;
    public final LevelData level;
    public final ActorGroup bottomGroup;
    public SpineActor treasureBox;
    /**
     * Slots 0, 1 and 2 hold StartBomb, Frozen and TNT, as filled in the constructor;
     * grantBoosterGift picks its animation target by these indices.
     */
    public final PropItem[] boosterItems = new PropItem[3];
    public final ActorPanel playButton;
    public final ButtonBase closeButton;
    public final GameScreen gameScreen;
    /**
     * rollGift resets this to 1 on every call. It stays 1 for guide starts, for a random value
     * outside 0–99, and when index 0 is held back.
     */
    public int giftIndex = 1;

    /**
     * Used together with lastShowGiftCount to count gift rolls per day. rollGift reads both,
     * resets the count when the stored time falls on another day, and writes both back.
     */
    public final BattlePassVipStore lastShowGiftTime;
    public final IntPref lastShowGiftCount;
    public final IntPref randTurns;

    /**
     * isFailed and showAd are set only at the end of the constructor from TaskWorker.loaded;
     * show() reads showAd to choose between an ad and a direct display.
     */
    public boolean isFailed;
    public boolean showAd;
    public final boolean skipAd;

    public GiftDialog(GameStage stage, String content, GameScreen gameScreen) {
        SaveFile prefs = App.prefs.getSaveFile();
        this.lastShowGiftTime = new BattlePassVipStore(prefs, "GDLastShowGiftTime");
        this.lastShowGiftCount = new IntPref(prefs, "GDLastShowGiftCount");
        this.randTurns = new IntPref(prefs, "GDRandTurns");

        // Blocks the back key while the dialog is up; clearBlockBackKey and
        // clearBlockBackKeyDelayed are what set it back to false.
        isBlockBackKey = true;
        this.gameScreen = gameScreen;
        this.gameContext = stage;
        this.level = stage.level;
        setName("GiftDialog");

        // 计算是否跳过游戏开始时礼包广告
        AdConfig config = AdConfig.getInstance();
        // The roll is compared with the configured threshold: with p = 30, a roll of 12 sets
        // skipAd, while a roll of 30 or more leaves it false, and a threshold of 0 never skips.
        int luck = RandomUtil.randomIndexBelow(100);
        int p = config.startGiftNoAdP.get(config.startGiftNoAdP.defaultValue);
        if (luck < p) {
            this.skipAd = true;
            Logger2.log(":AdM", new Object[]{"是否跳过游戏开始礼包广告[", luck, "<阈值", p, "] 跳过"}, 0);
        } else {
            this.skipAd = false;
            Logger2.log(":AdM", new Object[]{"是否跳过游戏开始礼包广告[", luck, ">阈值", p, "] 不跳过"}, 0);
        }

        // The badge is built and positioned against dialogBg but kept hidden.
        Actor lvLabel = new Badge(true, "GameStartDialog", new DialogContent("GameStartDialog", level));
        addActor(lvLabel);
        lvLabel.setPosition(dialogBg.getX() + 50.0f, dialogBg.getTop() - 30.0f, 10);
        lvLabel.setVisible(false);

        // Every other element is positioned relative to this panel's 480 by 475 size.
        dialogPanel = new Container(content, 480, 475);
        dialogPanel.setPosition(NumberParser.worldWidth / 2, NumberParser.worldHeight / 2, 1);
        addActor(dialogPanel);

        // bg is never shown; it serves as the layout reference. contentGroup takes its width minus
        // 10 and its height minus 20, and aligns to it. The failure layout later shrinks bg and
        // realigns contentGroup.
        ImageActor bg = UiUtils.createBg(420, 185);
        dialogPanel.addActor(bg);
        Utils.placeTop(dialogPanel, 40, bg, dialogPanel.getWidth() / 2, 2);
        bg.setVisible(false);

        contentGroup = new ActorGroup();
        contentGroup.setSize(410, bg.getHeight() - 20);
        contentGroup.setOrigin(1);
        dialogPanel.addActor(contentGroup);
        ActorUtils.alignTo(contentGroup, bg);

        // levelType 10 always shows the goals. Otherwise the treasure box appears once the saved
        // level reaches 30; level 29 still shows goals. Passing TaskWorker.loaded keeps the goal
        // layout consistent with the failure layout chosen at the end.
        if (level.levelType == 10) {
            buildTargetInfo(TaskWorker.loaded);
        } else if (LevelManager.getInstance().getData().getLevel() >= 30) {
            ImageActor chestBg = ImageFactory.create("images/ui/levelmain/lvstartbox/ks-puzzle-wanchengdi.png");
            contentGroup.addActor(chestBg);
            ActorUtils.centerIn(chestBg, contentGroup);

            // treasureBox stays null unless this branch runs, and fadeCardCallback and
            // grantBoosterGift depend on it being set.
            treasureBox = EffectFactory.loadSpine("images/ui/game/gamestart/box/baoxiang01.json");
            treasureBox.syncTransform = true;
            treasureBox.setScale(0.72527474f, 0.72527474f);
            contentGroup.addActor(treasureBox);
            ActorUtils.centerIn(treasureBox, contentGroup);
            treasureBox.playAnimationAt(1, true);
            UiUtils.applyStyle(contentGroup);

            // An empty actor covering contentGroup receives taps anywhere in the area. The icon
            // and label added after it are drawn above it, so they are made untouchable to let
            // taps pass through to it.
            Actor touchArea = new Actor();
            touchArea.setSize(contentGroup.getWidth(), contentGroup.getHeight());
            contentGroup.addActor(touchArea);
            ActorUtils.centerIn(touchArea, contentGroup);
            touchArea.addListener(new MultiActionListener(6, this));

            Actor shipImg = ImageFactory.create("images/ui/game/reviverate/baoxiang-shiping.png");
            UiUtils.scaleToHeight(shipImg, 26, false);
            contentGroup.addActor(shipImg);
            shipImg.setTouchable(Touchable.disabled);

            Actor freeLabel = UiHelper.createLabel(20, R.strings.free);
            contentGroup.addActor(freeLabel);
            freeLabel.setTouchable(Touchable.disabled);

            float tWidth = shipImg.getWidth() + freeLabel.getWidth() + 5;
            UiUtils.layoutRow(tWidth, contentGroup.getWidth() / 2, 11, shipImg, freeLabel);
        } else {
            buildTargetInfo(TaskWorker.loaded);
        }

        // levelType 10 is passed as a flag to every PropItem.
        boolean endlessMode = (level.levelType == 10);
        ActorGroup boosterGroup = ActorUtils.newGroup();
        boosterGroup.setSize(bg.getWidth(), 120);
        dialogPanel.addActor(boosterGroup);
        boosterGroup.setPosition(dialogPanel.getWidth() / 2, 60, 4);

        boosterItems[0] = new PropItem(stage, ActivityItem.GSP_StartBomb, endlessMode);
        boosterItems[1] = new PropItem(stage, ActivityItem.GSP_Frozen, endlessMode);
        boosterItems[2] = new PropItem(stage, ActivityItem.GSP_TNT, endlessMode);
        for (int i = 0; i < boosterItems.length; i++) {
            boosterGroup.addActor(boosterItems[i]);
        }
        UiUtils.layoutRow(boosterGroup.getWidth() + 60, boosterGroup.getWidth() / 2, boosterGroup.getHeight() / 2, boosterItems);

        Actor selectLabel = UiHelper.createFitLabel(R.strings.selectBoosters, 400, 28);
        boosterGroup.addActor(selectLabel);
        selectLabel.setPosition(boosterGroup.getWidth() / 2, boosterGroup.getHeight() + 30, 1);

        bottomGroup = ActorUtils.newGroup();
        dialogPanel.addActor(bottomGroup);
        bottomGroup.setPosition(15, dialogPanel.getHeight() + 20, 2);

        // The map entry is added only while at least one CBTMap resource is held.
        if (((BallPool) TaskWorker.obtainConfigured().pool).getCount(ResourceType.CBTMap) > 0) {
            bottomGroup.addActor(new CbtMapEntry());
        }

        // Only the first true check among the two double-reward tests and OfferEntry.isAvailable
        // adds an entry, so bottomGroup holds at most two children.
        long now = TimeUtil.now();
        if (ActiveType.AllType.isActive(now)) {
            bottomGroup.addActor(new DoubleRewardEntry());
        } else if (BuffType.AllDoubleGet.isActive(now)) {
            bottomGroup.addActor(new DoubleRewardEntry());
        } else if (OfferEntry.isAvailable()) {
            bottomGroup.addActor(new OfferEntry());
        }

        // Children are walked from the last added to the first. Each is placed at x 0 and the
        // running y, and y then becomes that child's getY() plus 40, so the last-added child takes
        // y 0.
        ActorList children = bottomGroup.getChildren();
        float y = 0;
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = (Actor) children.get(i);
            child.setPosition(0, y, 2);
            y = child.getY() + 40;
        }

        BuffType buff = BuffType.NewChargeLazer;
        // The item shows if the buff is active or at least one is owned. The countdown box stays
        // only while the buff is active, so an owned item without the buff has no timer.
        if (buff.isActive(UiUtils.getServerTime()) || ActivityItem.GSP_NChargeLazer.getOwnedCount() > 0) {
            ChargeLazerItem lazerBox = new ChargeLazerItem();
            lazerBox.setTransform(false);
            EUIHelper.buildPageTo("pages/item/pageBoxNChargeLazerGameStart.json", lazerBox, true, null);

            ImageActor ptdzImage = lazerBox.findActor("ptdz");
            ImageActor propIccon = lazerBox.findActor("propIccon");
            ImageActor useSign = lazerBox.findActor("useSign");
            lazerBox.timeBox = lazerBox.findActor("timeBox");
            ImageActor timeBoxBg = lazerBox.timeBox.findActor("timeBoxBg");
            lazerBox.timeLabel = lazerBox.timeBox.findActor("lbTime");

            if (buff.isActive(UiUtils.getServerTime())) {
                lazerBox.timeLabel.addAction(new LoopActionTask(lazerBox, 5));
            } else {
                lazerBox.timeBox.remove();
            }

            dialogPanel.addActor(lazerBox);
            lazerBox.setPosition(dialogPanel.getWidth(), 75);
        }

        playButton = UiHelper.createButton(250, R.strings.play);
        StyledLabel playLabel = playButton.actor;
        playLabel.setFontScale(playLabel.fontScale * 1.3f);
        ActorUtils.prepareLabel(playLabel);
        playLabel.setWidth(playButton.getWidth() - 20);
        ActorUtils.centerIn(playLabel, playButton);
        dialogPanel.addActor(playButton);
        playButton.setPosition(dialogPanel.getWidth() / 2, 22, 2);
        // startClickListener and closeClickListener are field initializers, so Java has already
        // assigned them before this constructor body runs, even though they are declared below it.
        playButton.setClick(startClickListener);

        closeButton = UiHelper.createCloseButton();
        dialogPanel.addActor(closeButton);
        closeButton.setPosition(dialogPanel.getWidth() + 10, dialogPanel.getHeight() + 10, 1);
        closeButton.setClick(closeClickListener);

        // The failure layout shortens bg to 168 and moves it, nudges the boosters and their label
        // down, switches the play text to retry, and adds a failure banner.
        if (TaskWorker.loaded) {
            isFailed = true;

            boosterGroup.moveBy(0, -10);
            selectLabel.moveBy(0, -8);

            bg.setHeight(168);
            bg.setY(dialogPanel.getHeight() - 90, 2);
            ActorUtils.alignTo(contentGroup, bg);
            contentGroup.moveBy(0, 5);

            playButton.setText(R.strings.retry);

            ActorGroup failGroup = ActorUtils.newGroup();
            failGroup.setSize(275, 45);

            ImageActor xinSui = ImageFactory.create("images/ui/c/xin-sui.png");
            UiUtils.scaleToHeight(xinSui, failGroup.getHeight(), false);
            failGroup.addActor(xinSui);
            xinSui.setPosition(15, failGroup.getHeight() / 2, 8);
            xinSui.setOrigin(1);
            xinSui.setRotation(30);

            StyledLabel failLabel = LabelFactory.createOutlined(R.strings.levelFailed, 32, UiUtils.rgb(255.0f, 245.0f, 162.0f), UiUtils.rgb(79.0f, 37.0f, 13.0f), 2);
            UiHelper.fitLabel(failLabel, 200, 32, 0.3846154f);
            failGroup.addActor(failLabel);
            LevelTypeIndex.placeInside(failGroup, 2, failLabel, failGroup.getRight(), 16);

            dialogPanel.addActor(failGroup);
            failGroup.setTouchable(Touchable.disabled);
            failGroup.setPosition(dialogPanel.getWidth() / 2, dialogPanel.getHeight() - 52, 1);

            // Both buttons are made untouchable here and nothing in the constructor re-enables
            // them; a GiftCallback of kind 1 is scheduled 0.1 s later.
            playButton.setTouchable(Touchable.disabled);
            closeButton.setTouchable(Touchable.disabled);

            addAction(Actions.delay(0.1f, new GiftCallback(this, 1)));

            // 计算是否展示失败奖励广告
            showAd = true;
            // Main levels with an id of 6 or lower never get the ad. Otherwise the shared
            // AdCounter.count rises on each failure, and only multiples of maxAdRetries show the
            // ad: with 3, counts 3, 6 and 9 show it and the others log SkipOverAd.
            if (level.isMainLevel() && level.getLevelId() <= 6) {
                showAd = false;
            } else {
                AdCounter.count++;
                if (AdCounter.count % AppUtils.maxAdRetries != 0) {
                    showAd = false;
                    Logger2.log(":GiftDialog", new Object[]{"SkipOverAd"}, 0);
                }
            }
        } else {
            // A normal start never plays an ad in show().
            isFailed = false;
            showAd = false;
        }
    }

    /**
     * Plays animation 0 of the box once. After 1.5 s it runs a FadeCardAction carrying the given
     * action string, and after the current animation duration it runs a GiftCallback of kind 3.
     * The duration is read after playAnimationAt has switched the animation. This needs
     * treasureBox, so it applies only to the chest layout.
     */
    public final void fadeCardCallback(String action) {
        treasureBox.playAnimationAt(0, false);
        treasureBox.addAction(Actions.delay(1.5f, new FadeCardAction(4, this, action)));
        treasureBox.addAction(Actions.delay(treasureBox.getCurrentDuration(), new GiftCallback(this, 3)));
    }

    /**
     * Kind 0 is wired to the play button and kind 1 to the close button.
     */
    public final GiftClickListener startClickListener = new GiftClickListener(this, 0);
    public final GiftClickListener closeClickListener = new GiftClickListener(this, 1);

    /**
     * Picks one of the four gift types, limits the day's first two rolls, saves the roll count,
     * writes the type to map under "gift", and flies the gift's icon from the stage centre to the
     * in-game booster of that type.
     */
    public final void rollGift(HashMap map) {
        giftIndex = 1;

        boolean guideStart = "guide".equals(map.get("from"));
        if (guideStart) {
            giftIndex = 1;
        } else {
            // Values 0–15 give index 0 (16 of the 100 values), 16–40 give 1 (25), 41–70 give 2
            // (30) and 71–99 give 3 (29).
            int r = MathUtil.randomRange(0, 99);
            if (r >= 0 && r <= 15) {
                giftIndex = 0;  // 陨石
            } else if (r >= 16 && r <= 40) {
                giftIndex = 1;  // 炸弹
            } else if (r >= 41 && r <= 70) {
                giftIndex = 2;  // 闪电
            } else if (r >= 71 && r <= 99) {
                giftIndex = 3;  // 彩球
            }
        }

        // The first two rolls of a day can't give index 0. A third roll on the same day reads a
        // count of 2, so it may keep index 0. A stored time from another day resets the count to 0
        // before the check.
        long lastTime = lastShowGiftTime.get();
        int dayCount = lastShowGiftCount.get(lastShowGiftCount.defaultValue);
        if (!UiUtils.isSameDay(TimeUtil.now(), lastTime)) {
            dayCount = 0;
        }

        if (dayCount < 2 && giftIndex == 0) {
            giftIndex = 1;
        }
        dayCount++;
        lastShowGiftTime.put(TimeUtil.now());
        lastShowGiftCount.put(dayCount).flush();
        // The count is saved and the map is filled before the booster lookup, so a roll counts
        // toward the day and is reported even when the animation below is skipped.
        map.put("gift", giftTypes[giftIndex]);

        String giftType = giftTypes[giftIndex];
        String icon = giftImagePaths[giftIndex];
        GameScreen screen = gameScreen;
        // The booster is looked up by the name ItemActor_ plus the type; for index 1 that is
        // ItemActor_bomb.
        ItemActor boosterActor = (ItemActor) screen.gameStage.getRoot().findActor("ItemActor_" + giftType);
        if (boosterActor == null) {
            return;
        }

        Actor flyIcon = ImageFactory.create(icon);
        flyIcon.setPosition(screen.gameStage.getWidth() / 2, screen.gameStage.getHeight() / 2, 1);
        screen.gameStage.addActor(flyIcon);

        // Converts the booster's centre into the stage root's coordinates to use as the flight
        // target.
        Point2 p = boosterActor.localToAscendantCoordinates(screen.gameStage.getRoot(), new Point2(boosterActor.getWidth() / 2, boosterActor.getHeight() / 2));
        flyIcon.addAction(Actions.sequence(Actions.delay(0.8f), Actions.parallel(Actions.moveToAligned(p.x, p.y, 1, 0.5f, Interpolation2.EASE_OUT), Actions.scaleTo(0.7f, 0.7f, 0.5f)), Actions.removeActor()));
        // The 1.3 s delay equals the 0.8 s wait plus the 0.5 s flight, so SwitchRunnable kind 5
        // runs on the booster as the icon arrives and is removed.
        screen.gameStage.addAction(Actions.sequence(Actions.delay(1.3f), Actions.run(new SwitchRunnable(boosterActor, 5))));
    }

    /**
     * Grants one random starting booster that isn't already covered by a timed buff, sets the
     * matching flag on the game stage, animates its icon from the treasure box to its slot, and
     * writes the item key to map under "giftGSP".
     */
    public final void grantBoosterGift(HashMap map) {
        ActorList itemList = new ActorList();
        long now = TimeUtil.now();
        // TNT is a candidate only while neither super-bomb buff is active. StartBomb and Frozen
        // each drop out while their timed buff is active. With every buff active nothing is
        // granted and the map is left unchanged.
        if (!BuffType.GSPSuperBomb2.isActive(now) && !BuffType.GSPSuperBomb.isActive(now)) {
            itemList.add(ActivityItem.GSP_TNT);
        }
        if (!BuffType.TimeStartBomb.isActive(now)) {
            itemList.add(ActivityItem.GSP_StartBomb);
        }
        if (!BuffType.TimeStartFrozen.isActive(now)) {
            itemList.add(ActivityItem.GSP_Frozen);
        }

        if (itemList.isEmpty()) {
            return;
        }

        // The candidate is picked at random from what remains. With only StartBomb and Frozen
        // left, the index is 0 or 1.
        int index = RandomUtil.randomIndexBelow(itemList.size);
        ActivityItem item = (ActivityItem) itemList.get(index);

        Actor itemIcon = ImageFactory.create(item.iconPath);
        Actor boosterSlot = null;

        // These three ordinal cases must cover every candidate item, because boosterSlot is used
        // below to compute the target position.
        switch (item.ordinal()) {
            case 8:
                gameScreen.gameStage.bombForced = true;
                boosterSlot = boosterItems[0];
                break;
            case 9:
                gameScreen.gameStage.freezeForced = true;
                boosterSlot = boosterItems[1];
                break;
            case 10:
                gameScreen.gameStage.dragging = true;
                boosterSlot = boosterItems[2];
                break;
        }

        itemIcon.setScale(0);
        ActorGroup parent = dialogPanel;
        parent.addActor(itemIcon);

        // The shared UiUtils.tmpPoint is reused for both points. This works because setPosition
        // uses the start point before it is overwritten, and the target is read again before the
        // action sequence is built.
        Point2 p = UiUtils.tmpPoint;
        float startX = treasureBox.getWidth() / 2;
        float startY = treasureBox.getHeight() / 2;
        p.x = startX;
        p.y = startY;
        treasureBox.localToAscendantCoordinates(parent, p);
        itemIcon.setPosition(p.x, p.y, 1);

        p.x = boosterSlot.getWidth() / 2;
        p.y = boosterSlot.getHeight() / 2;
        boosterSlot.localToAscendantCoordinates(parent, p);

        // The icon pops to full size in 0.2 s, moves to the slot centre in 0.2 s and shrinks away
        // in 0.2 s. SwitchAction kind 25 then runs on the slot before the icon is removed, 0.6 s
        // in total.
        itemIcon.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.2f),
                Actions.moveToAligned(p.x, p.y, 1, 0.2f),
                Actions.scaleTo(0, 0, 0.2f),
                new SwitchAction(boosterSlot, 25),
                Actions.removeActor()
        ));

        map.put("giftGSP", item.key);
    }

    /**
     * Fills contentGroup with the level goal for levelType2: an icon and caption for 0, 2 and 3,
     * or a row of target slots for 1, 4 and 5. Any other value leaves only the background and,
     * when not failed, the heading. A failed layout uses a shorter background (146 instead of
     * 210).
     */
    public final void buildTargetInfo(boolean isFailed) {
        ImageActor infoBg = UiUtils.createBg(416, isFailed ? 146 : 210);
        contentGroup.addActor(infoBg);
        ActorUtils.centerIn(infoBg, contentGroup);

        // Without the heading, slots are centred at half the group height and icons move up 15.
        // With the heading, the slot centre drops by half the heading height less 5, and icons
        // move up only 5.
        float yOffset = contentGroup.getHeight() / 2;
        float iconOffset;
        if (!isFailed) {
            Actor targetLabel = UiHelper.createLabel(24, R.strings.levelTarget);
            contentGroup.addActor(targetLabel);
            targetLabel.setPosition(contentGroup.getWidth() / 2, contentGroup.getHeight() + 10, 2);
            yOffset = contentGroup.getHeight() / 2 - targetLabel.getHeight() / 2 + 5;
            iconOffset = 5;
        } else {
            iconOffset = 15;
        }

        switch (level.levelType2) {
            case 0: {
                Actor icon = ImageFactory.create("images/ui/game/gamestart/ks-target-time.png");
                contentGroup.addActor(icon);
                ActorUtils.centerIn(icon, contentGroup);
                icon.moveBy(0, iconOffset);
                // The caption joins the surviveInTime string, a colon and level.time with an s
                // suffix, so a time of 90 ends in ":90s".
                Actor targetDesc = UiHelper.createTargetLabel(R.strings.surviveInTime + ":" + level.time + "s");
                contentGroup.addActor(targetDesc);
                targetDesc.setPosition(contentGroup.getWidth() / 2, icon.getY() - 10, 2);
                break;
            }
            case 1:
            case 4:
            case 5:
                ActorList targetList = new ActorList();
                float centerX = contentGroup.getWidth() / 2;

                // Targets from localActProgress take priority, and counts is read at the same
                // index as targets, so it must be at least as long. Otherwise every TargetType
                // whose isTarget accepts the level is listed. Either way, amounts below 1 are
                // skipped.
                if (level.localActProgress != null && level.localActProgress.targets != null) {
                    for (int i = 0; i < level.localActProgress.targets.length; i++) {
                        TargetType prop = level.localActProgress.targets[i];
                        int amount = level.localActProgress.counts[i];
                        if (amount >= 1) {
                            RewardSlotActor slot = new RewardSlotActor(prop, amount, 60, 60);
                            StyledLabel countLabel = slot.countLabel;
                            countLabel.style.fontColor = UiHelper.countColor;
                            countLabel.setOutline(UiHelper.outlineColor, 1.0f);
                            contentGroup.addActor(slot);
                            targetList.add(slot);
                        }
                    }
                } else {
                    TargetType[] validProps = TargetType.values();
                    for (TargetType prop : validProps) {
                        if (prop.isTarget(level)) {
                            int amount = prop.getCount(level);
                            if (amount >= 1) {
                                RewardSlotActor slot = new RewardSlotActor(prop, amount, 60, 60);
                                StyledLabel countLabel = slot.countLabel;
                                countLabel.style.fontColor = UiHelper.countColor;
                                countLabel.setOutline(UiHelper.outlineColor, 1.0f);
                                contentGroup.addActor(slot);
                                targetList.add(slot);
                            }
                        }
                    }
                }

                // Only lists of one to three slots are positioned. One slot is centred. Two are
                // anchored at centerX minus 10 and plus 10. For three, the middle one is centred
                // and the outer ones are anchored 10 from its left and right edges. Other counts
                // stay where they were added.
                if (targetList.size == 1) {
                    ((RewardSlotActor) targetList.get(0)).setPosition(centerX, yOffset, 1);
                }
                if (targetList.size == 2) {
                    ((RewardSlotActor) targetList.get(0)).setPosition(centerX - 10, yOffset, 16);
                    ((RewardSlotActor) targetList.get(1)).setPosition(centerX + 10, yOffset, 8);
                }
                if (targetList.size == 3) {
                    ((RewardSlotActor) targetList.get(1)).setPosition(centerX, yOffset, 1);
                    ((RewardSlotActor) targetList.get(0)).setPosition(((RewardSlotActor) targetList.get(1)).getX() - 10, yOffset, 16);
                    ((RewardSlotActor) targetList.get(2)).setPosition(((RewardSlotActor) targetList.get(1)).getRight() + 10, yOffset, 8);
                }
                break;

            case 3: {
                Actor icon = ImageFactory.create("images/ui/game/gamestart/ks-target-boss.png");
                contentGroup.addActor(icon);
                ActorUtils.centerIn(icon, contentGroup);
                icon.moveBy(0, iconOffset);
                Actor targetDesc = UiHelper.createTargetLabel(R.strings.defeatBoss);
                contentGroup.addActor(targetDesc);
                targetDesc.setPosition(contentGroup.getWidth() / 2, icon.getY() - 5, 2);
                break;
            }
            case 2: {
                Actor icon = ImageFactory.create("images/ui/game/gamestart/ks-target-all.png");
                contentGroup.addActor(icon);
                ActorUtils.centerIn(icon, contentGroup);
                icon.moveBy(0, iconOffset);
                Actor targetDesc = UiHelper.createTargetLabel(R.strings.clearallball);
                contentGroup.addActor(targetDesc);
                targetDesc.setPosition(contentGroup.getWidth() / 2, icon.getY() - 10, 2);
                break;
            }
        }
    }

    /**
     * Reaches the base show directly; calling show() here would run the ad branch again.
     */
    public final void showParent() {
        super.show();
    }

    @Override
    public final void show() {
        // Without an ad the action runs immediately. Otherwise it is passed to
        // GameScreen.instance.showAd with the LoseDialog tag and the level.
        BattlePassAdAction action = new BattlePassAdAction(this, 0);

        if (!showAd) {
            action.call();
        } else {
            GameScreen.instance.showAd(action, "LoseDialog", level);
        }
    }

    public static void clearBlockBackKey(GiftDialog dialog) {
        // Lets the back key act on the dialog again after the constructor blocked it.
        dialog.isBlockBackKey = false;
    }

    public static void clearBlockBackKeyDelayed(GiftDialog dialog) {
        // Same body as clearBlockBackKey.
        dialog.isBlockBackKey = false;
    }

}
