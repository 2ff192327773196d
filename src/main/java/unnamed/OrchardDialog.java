/*
 * Builds and drives the orchard screen: a layered sky, ground and mountain background with
 * randomly placed clouds and looping spine animations, a central fruit-tree area, a level panel,
 * and update and harvest buttons. The constructor lays everything out relative to dialogBg, then
 * calls refreshFruitGroup, which rebuilds the tree actor and schedules a deferred OrchardAction.
 * refreshLevelInfo and refreshUpgradeButton read treeData.treeLevel and the TreeConfigStore level
 * entries to fill the level group. onHarvest plants level 1 when the tree is unplanted, persists
 * the store and plays a planting effect. treeData is shared state that is re-read from
 * TreeConfigStore and changed in place.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Locale;

public final class OrchardDialog extends BaseDialogPanel {

    /**
     * Created on the first refreshFruitGroup call, which the constructor makes, and reused by
     * every later refresh.
     */
    public TreeNodeActor fruitTree;

    /**
     * Created lazily by refreshLevelInfo; refreshUpgradeButton and screenShowUp skip it while it
     * is null.
     */
    public UpgradeButtonHolder upgradePanel;

    /**
     * Level entry for the tree's level, set by refreshLevelInfo and onHarvest; it is null when the
     * store has no such level.
     */
    public TreeLevel currentLevel;

    public ActorGroup extraGroup;

    public PanelWidget extraPanel;

    public ImageActor extraImage;

    public StyledLabel extraLabel;

    /**
     * Single click callback with code 2, handed to the tree actor as its dataSource.
     */
    public final ClickCallback treeClickListener;

    public final LevelPanel levelPanel;

    /**
     * Taken from TreeConfigStore at construction and re-read by onHarvest; plant and
     * refreshRipeTime modify it in place.
     */
    public TreeData treeData;

    public final ActorGroup backgroundGroup;

    public final ActorGroup fruitGroup;

    public final ActorGroup levelGroup;

    public final UpdateButton updateButton;

    public final HarvestButton harvestButton;

    public final Badge orchardBadge;

    public final ImageActor backButton;


    public OrchardDialog() {
        // Holds the clouds as one layer; after the sky image is scaled, it is sized and placed to
        // match that image.
        ActorGroup skybox = ActorUtils.newGroup();
        treeClickListener = new ClickCallback(this, 2);
        LevelPanel panel = new LevelPanel();
        panel.setTransform(false);
        panel.setSize(180.0F, 70.0F);
        panel.addActor(panel.levelLabel = LabelFactory.createLabel(30.0F, 1, UiUtils.newColor(102.0F, 43.0F, 15.0F), "Lv."));
        ActorUtils.prepareLabel(panel.levelLabel);
        ActorUtils.refreshLabel(panel.levelLabel);
        // The label is centred 15 left of the panel's middle, leaving room for the help icon,
        // which is left-aligned 30 to the label's right.
        panel.levelLabel.setPosition(panel.getWidth() / 2.0F - 15.0F, panel.getHeight() / 2.0F, 1);
        panel.addActor(panel.helpIcon = ImageFactory.newImage("images/ui/fruit/gy-help-icon.png"));
        panel.helpIcon.setPosition(panel.levelLabel.getRight() + 30.0F, panel.levelLabel.getY(1), 8);
        panel.helpIcon.addListener(new ListenerAdapter(new ActionDispatcher(panel, 5)));
        levelPanel = panel;
        setName("OrchardDialog");
        treeData = TreeConfigStore.getInstance().treeConfig;
        backgroundGroup = ActorUtils.newGroup();
        backgroundGroup.setSize(getWidth(), getHeight());
        backgroundGroup.setOrigin(1);
        addActor(backgroundGroup);
        ImageActor skyImage = ImageFactory.newImage("images/ui/fruit/bg/guoyuan_tiankong.jpg");
        backgroundGroup.addActor(skyImage);
        // Each background image is scaled by dialogBg width divided by its own width; for example,
        // a 1280-wide image on a 1600-wide dialog gets a factor of 1.25.
        UiUtils.scaleSize(skyImage, dialogBg.getWidth() / skyImage.getWidth());
        // Align 10 (top and left) pins the sky's top-left corner to the dialog background's
        // top-left corner.
        skyImage.setPosition(dialogBg.getX(), dialogBg.getTop(), 10);
        skybox.setSize(skyImage.getWidth(), skyImage.getHeight());
        backgroundGroup.addActor(skybox);
        skybox.setPosition(skyImage.getX(), skyImage.getY());
        ImageActor dimianImg = ImageFactory.newImage("images/ui/fruit/bg/guoyuan_dimian.jpg");
        backgroundGroup.addActor(dimianImg);
        UiUtils.scaleSize(dimianImg, dialogBg.getWidth() / dimianImg.getWidth());
        dimianImg.setPosition(dialogBg.getX(), dialogBg.getY());
        ImageActor shanImage = ImageFactory.newImage("images/ui/fruit/bg/guoyuan_shan.png");
        backgroundGroup.addActor(shanImage);
        UiUtils.scaleSize(shanImage, dialogBg.getWidth() / shanImage.getWidth());
        // The mountains sit directly on top of the ground image.
        shanImage.setPosition(dialogBg.getX(), dimianImg.getTop());
        // Base heights of the five clouds, indexed by cloud number minus one; each is raised by a
        // further 100 when placed.
        float[] offsetY = {97.0F, 233.0F, 101.0F, 239.0F, 186.0F};
        // The dialog width is split into five equal slots, one per cloud.
        float frame = dialogBg.getWidth() / 5.0F;
        int i;
        for (i = 1; i <= 5; i++) {
            ImageActor yunImg = ImageFactory.newImage(String.format(Locale.ENGLISH, "images/ui/fruit/bg/guoyuan_yun%d.png", i));
            skybox.addActor(yunImg);
            // Cloud i starts at slot i-1 plus a random shift of up to half a slot either way; with
            // a 1500-wide dialog, frame is 300, so cloud 3 lands between x 450 and 750 at y
            // 101+100=201.
            yunImg.setPosition(frame * (float) (i - 1) + RandomUtil.randomFloat(-frame * 0.5F, frame * 0.5F), offsetY[i - 1] + 100.0F);
            yunImg.addAction(new ActorTimerAction(this, yunImg));
        }
        // A quarter of how much wider than 1280 the dialog is; with a width of 1600, diff is 80,
        // moving hudieAnim 80 right and luAnim 80 left.
        float diff = (dialogBg.getWidth() - 1280.0F) / 4.0F;
        SpineActor hudieAnim = EffectFactory.createSpineActor("images/ui/fruit/partanimator/hudie.json");
        hudieAnim.playAnimationAt(0, true);
        backgroundGroup.addActor(hudieAnim);
        // The centre x simplifies to width - 95 + diff.
        hudieAnim.setPosition(getWidth() - 154.0F - 86.0F + diff + 145.0F, 83.0F, 1);
        SpineActor luAnim = EffectFactory.createSpineActor("images/ui/fruit/partanimator/lu.json");
        luAnim.playAnimationAt(0, true);
        backgroundGroup.addActor(luAnim);
        luAnim.setPosition(400.0F - diff, 360.0F, 4);
        fruitGroup = ActorUtils.newGroup();
        fruitGroup.setSize(520.0F, 130.0F);
        backgroundGroup.addActor(fruitGroup);
        fruitGroup.setPosition(getWidth() / 2.0F, 175.0F, 1);
        levelGroup = ActorUtils.newGroup();
        levelGroup.setSize(225.0F, 66.0F);
        backgroundGroup.addActor(levelGroup);
        // Align 2 puts levelGroup's top edge 30 above fruitGroup's bottom, centred horizontally.
        levelGroup.setPosition(getWidth() / 2.0F, fruitGroup.getY() + 30.0F, 2);
        updateButton = new UpdateButton(this);
        backgroundGroup.addActor(updateButton);
        // Align 4 puts the update button's bottom-centre 85 right of fruitGroup and 50 above its
        // bottom; the harvest button goes 20 further right at the same y.
        updateButton.setPosition(fruitGroup.getRight() + 85.0F, fruitGroup.getY() + 50.0F, 4);
        harvestButton = new HarvestButton(this);
        backgroundGroup.addActor(harvestButton);
        harvestButton.setPosition(updateButton.getRight() + 20.0F, updateButton.getY());
        // Must come after both buttons exist, because refreshFruitGroup toggles their visibility.
        refreshFruitGroup();
        // Debug-only labels; each is made touchable so that its listener receives input.
        if (GameConfig.debug) {
            GameActor debugReset = LabelFactory.createOutlinedLabel("RESET", 46.0F, Color.RED, Color.BLACK, 1);
            addActor(debugReset);
            debugReset.setPosition(20.0F, getHeight() / 2.0F + 25.0F, 8);
            debugReset.setTouchable(TouchMode.enabled);
            debugReset.addListener(new DebugActionListener(10));
            GameActor debugLv = LabelFactory.createOutlinedLabel("TreeLvUp", 46.0F, Color.RED, Color.BLACK, 1);
            addActor(debugLv);
            debugLv.setPosition(20.0F, getHeight() / 2.0F - 25.0F, 8);
            debugLv.setTouchable(TouchMode.enabled);
            debugLv.addListener(new MultiActionListener(9, this));
        }
        ActionHost gameContext = GameContext.current;
        // Ratio of full height to logical height, used to scale the badge's 30-unit top inset.
        float pixelDensity = gameContext.getFullHeight() / gameContext.getHeight();
        orchardBadge = new Badge(true, "Orchard", BadgeStyle.TITLE);
        addActor(orchardBadge);
        // Align 10 places the badge's top-left corner 50 minus the cut width from the left and
        // pixelDensity*30 below getCutAndHeight.
        orchardBadge.setPosition(50.0F - gameContext.getCutWidth(), gameContext.getCutAndHeight() - pixelDensity * 30.0F, 10);
        backButton = ImageFactory.newImage("images/ui/levelmain/levelselect/backbtn.png");
        addActor(backButton);
        backButton.setPosition(dialogBg.getX() + 30.0F, dialogBg.getY() + 20.0F, 12);
        // Back button clicks go to ClickCallback with code 0.
        backButton.addListener(new ListenerAdapter(new ClickCallback(this, 0)));
    }

    public static ImageActor getDialogBg(OrchardDialog orchardDialog) {
        return orchardDialog.dialogBg;
    }

    public final void onHarvest() {
        // runAfterDelay below needs the stage, so off-stage the method schedules OrchardAction
        // code 7 after 0.2 s and returns.
        if (getStage() == null) {
            addAction(Actions.delay(0.2F, new OrchardAction(this, 7)));
            return;
        }
        // The config and level 1 are re-read on every call, so the code works on the stored values
        // as they are now.
        treeData = TreeConfigStore.getInstance().treeConfig;
        TreeLevel treeLevel = TreeConfigStore.getLevel(1);
        currentLevel = treeLevel;
        // Only a tree below level 1 is planted; otherwise the method only refreshes treeData and
        // currentLevel.
        if (treeData.treeLevel < 1) {
            treeData.plant(treeLevel);
            // The ripeness clock starts at planting time, and the store is persisted before any
            // effect starts.
            treeData.fruitRipeCheckTime = TimeUtil.now();
            TreeConfigStore.persistInstance();
            int preTreeLv = treeData.treeLevel;
            int preUnlockLv = currentLevel.requiredLevel;
            SpineActor oceActor = EffectFactory.createSpineActor("images/ui/fruit/partanimator/sto.json");
            fruitGroup.addActor(oceActor);
            oceActor.setPosition(fruitGroup.getWidth() / 2.0F, fruitGroup.getHeight(), 1);
            oceActor.playAnimationAt(0, false);
            float duration = oceActor.getDuration(0);
            // The planting spine removes itself after its own duration.
            oceActor.addAction(Actions.sequence(Actions.delay(duration), Actions.removeActor()));
            addAction(Actions.delay(0.7F, new HarvestFinishAction()));
            levelGroup.clear();
            // OrchardAction code 0 runs on the stage after that same duration; HarvestFinishAction
            // fires separately after 0.7 s.
            UiUtils.runAfterDelay(getStage(), duration, new OrchardAction(this, 0));
        }
    }

    /**
     * Rebuilds levelGroup from scratch; it stays empty when getLevel returns null for the current
     * level.
     */
    public final void refreshLevelInfo() {
        if (upgradePanel == null) {
            upgradePanel = new UpgradeButtonHolder(this);
        }
        levelGroup.clear();
        currentLevel = TreeConfigStore.getLevel(treeData.treeLevel);
        if (currentLevel != null) {
            levelGroup.addActor(levelPanel);
            int treeLv = treeData.treeLevel;
            levelPanel.levelLabel.setText("Lv." + treeLv);
            ActorUtils.fitInGroup(levelPanel, levelGroup);
            // After being fitted into the group, the level panel is raised 90 and the upgrade
            // holder lowered 30.
            levelPanel.moveBy(0.0F, 90.0F);
            levelGroup.addActor(upgradePanel);
            ActorUtils.fitInGroup(upgradePanel, levelGroup);
            upgradePanel.moveBy(0.0F, -30.0F);
            refreshUpgradeButton();
        }
    }

    /**
     * Particle burst 80 above the fruit area, with ActionDispatcher code 3 attached as its finish
     * callback, followed by a popping "Level N" label.
     */
    public final void playLevelUpEffect() {
        ParticleActor particle = GameRoot.createParticleEffect("particles/shengji-lizishanguang");
        fruitGroup.addActor(particle);
        particle.setPosition(fruitGroup.getWidth() / 2.0F, fruitGroup.getHeight() + 80.0F);
        particle.reset();
        particle.onFinish = new ActionDispatcher(particle, 3);
        StyledLabel levelUpLb = LabelFactory.createOutlinedLabel("Level " + treeData.treeLevel, 52.0F, UiUtils.newColor(255.0F, 244.0F, 74.0F), UiUtils.newColor(252.0F, 143.0F, 19.0F), 2);
        ActorGroup lvPanel = new ActorGroup();
        UiUtils.addAndFit(lvPanel, levelUpLb);
        lvPanel.setOrigin(1);
        lvPanel.setScale(0.0F);
        lvPanel.setPosition(getWidth() / 2.0F, 200.0F, 1);
        addActor(lvPanel);
        float targetY = getHeight() - 100.0F;
        // The label grows from scale 0 to 2 while moving to mid-height in 0.4 s and holds for 0.4
        // s. It then rises by targetY-250, shrinks to 0.4 and fades over 0.5 s before removing
        // itself; with a height of 720, the rise is 370.
        lvPanel.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2.0F, 2.0F, 0.4F, Interpolation2.POP), Actions.moveBy(0.0F, (getHeight() / 2.0F) - lvPanel.getY(), 0.4F)), Actions.delay(0.4F), Actions.parallel(Actions.moveBy(0.0F, targetY - 250.0F, 0.5F, Interpolation2.EASE_OUT), Actions.scaleTo(0.4F, 0.4F, 0.5F, Interpolation2.EASE_OUT), Actions.alpha(0.0F, 0.5F, Interpolation2.EASE_OUT)), Actions.removeActor()));
    }

    public final void refreshFruitGroup() {
        // Clearing detaches the cached tree actor, which is re-added below; the ripe time is
        // refreshed against now before the tree is rebuilt.
        fruitGroup.clear();
        treeData.refreshRipeTime(TimeUtil.now());
        TreeNodeActor treeActor = fruitTree;
        if (treeActor == null) {
            TreeNodeActor treeNodeActor = new TreeNodeActor(this);
            treeActor = treeNodeActor;
            fruitTree = treeNodeActor;
            treeNodeActor.dataSource = treeClickListener;
        }
        fruitGroup.addActor(treeActor);
        fruitTree.setPosition(fruitGroup.getWidth() / 2.0F, 0.0F, 4);
        int treeLvl = treeData.treeLevel;
        GameActor button1 = updateButton;
        GameActor button2 = harvestButton;
        // The update and harvest buttons stay hidden until the tree is planted at level 1 or
        // above.
        if (treeLvl < 1) {
            button1.setVisible(false);
            button2.setVisible(false);
        } else {
            button1.setVisible(true);
            button2.setVisible(true);
        }
        fruitTree.rebuild();
        levelGroup.clear();
        // The level group is left empty here; OrchardAction code 5 runs 0.3 s later.
        addAction(Actions.delay(0.3F, new OrchardAction(this, 5)));
    }

    /**
     * Fills the upgrade label pair from the next level's entry, or hides it when there is no next
     * level.
     */
    public final void refreshUpgradeButton() {
        if (upgradePanel != null) {
            TreeData treeData = this.treeData;
            TreeLevel nextLv = null;
            if (treeData != null) {
                nextLv = TreeConfigStore.getLevel(treeData.treeLevel + 1);
            }
            LabelPairHolder updateBtn = upgradePanel.labelPair;
            // Also hidden when the next level's index exceeds the number of entries in the level
            // map.
            if (nextLv == null || nextLv.levelIndex > TreeConfigStore.getInstance().levelMap.size()) {
                Logger2.log("果园", new Object[]{"updateBtn[最大等级]"}, 0);
                updateBtn.setVisible(false);
                return;
            }
            int requiredLevel = nextLv.requiredLevel;
            updateBtn.count = nextLv.fruitCount;
            if (!updateBtn.isVisible()) {
                updateBtn.setVisible(true);
            }
            StyledLabel uBtnTitleLb = updateBtn.titleLabel;
            // The title comes from the treeUpdateAtLevel format filled with the required player
            // level.
            String format = String.format(Locale.ENGLISH, R.strings.treeUpdateAtLevel, requiredLevel);
            uBtnTitleLb.setText(format);
            uBtnTitleLb.layout();
            updateBtn.valueLabel.setText("x" + updateBtn.count);
            // Touch is enabled only once the player reaches requiredLevel; for example, a
            // requirement of 10 with a player at level 9 leaves it disabled.
            if (LevelManager.getInstance().getPlayer().getLevel() >= requiredLevel) {
                updateBtn.setTouchable(TouchMode.enabled);
            } else {
                updateBtn.setTouchable(TouchMode.disabled);
            }
            Logger2.log("果园", new Object[]{"updateBtn 当前[" + LevelManager.getInstance().getPlayer().getLevel() + "]解锁[" + requiredLevel + "]"}, 0);
        }
    }

    @Override
    public final boolean backCall() {
        // Both branches return true, so the back key is always consumed; while isBlockBackKey is
        // set, nothing else happens.
        if (isBlockBackKey) {
            return true;
        }
        ScreenNavigator.backToWorldScreen();
        return true;
    }

    @Override
    public final void screenShowUp() {
        // The null checks let this run before the lazily created upgrade panel or tree exists.
        if (upgradePanel != null) {
            refreshUpgradeButton();
        }
        if (fruitTree != null) {
            fruitTree.updateApples();
        }
    }

    @Override
    public final void show() {
        super.show();
        // Acting with a one-second delta right after showing lets scene2d delays shorter than
        // that, such as the 0.3 s one from refreshFruitGroup, complete at once.
        act(1f);
        // For an unplanted tree, OrchardAction code 1 is scheduled 0.6 s after showing.
        if (treeData.treeLevel < 1) {
            addAction(Actions.delay(0.6f, new OrchardAction(this, 1)));
        }
        updateButton.refresh();
    }
}
