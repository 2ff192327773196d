/*
 * Builds and runs a scrolling chapter map of 20 level cells joined by 19 connector lines, plus
 * currency badges and many activity buttons. The constructor creates every actor once and scrolls
 * to the requested level. show() then refreshes per-visit state: lit connectors, hint, diamond and
 * pearl markers, reward badges and map icons. It ends by scheduling one of two delayed actions.
 * render() re-lays out the side buttons every frame from the touchItems order, and queuePopups()
 * fills the shared flow actor with popup steps. Clicking back returns to the world screen; any
 * other button opens a GameScreen for the level parsed from its id.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.AppCheckerAction;
import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankUpdate;
import com.badlogic.gdx.activesapi.arrowrank.ui.BtnActiveArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvNewUnlock;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvStart;
import com.badlogic.gdx.activesapi.bpasslv.ui.BtnActiveBPassLv;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.pop.PopStepActiveCBTStart;
import com.badlogic.gdx.activesapi.cbt.ui.BtnActiveCBT;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondRank;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondStart;
import com.badlogic.gdx.activesapi.diamond.ui.BtnActiveDiamond;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.eggs.ui.BtnActiveEgg;
import com.badlogic.gdx.activesapi.exchange.pop.PopStepActiveExchangeStart;
import com.badlogic.gdx.activesapi.exchange.ui.BtnActiveExchange;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleEnd;
import com.badlogic.gdx.activesapi.hiddentemple.pop.PopStepActiveHiddenTempleStart;
import com.badlogic.gdx.activesapi.hiddentemple.ui.BtnActiveHiddenTemple;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStart;
import com.badlogic.gdx.activesapi.lava.pop.PopStepActiveLavaStepMove;
import com.badlogic.gdx.activesapi.lava.ui.BtnActiveLava;
import com.badlogic.gdx.activesapi.luckytable.pop.PopStepActiveLuckyTableStart;
import com.badlogic.gdx.activesapi.luckytable.ui.BtnActiveLuckyTable;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalRank;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalStart;
import com.badlogic.gdx.activesapi.medal.ui.BtnActiveMedal;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggClaim;
import com.badlogic.gdx.activesapi.oneegg.ui.BtnActiveOneEgg;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlRank;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlStart;
import com.badlogic.gdx.activesapi.pearl.ui.BtnActivePearl;
import com.badlogic.gdx.activesapi.redball.pop.PopStepActiveRedBallStart;
import com.badlogic.gdx.activesapi.redball.ui.BtnActiveRedBall;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchRank;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchStart;
import com.badlogic.gdx.activesapi.shipmatch.ui.BtnActiveShipMatch;
import com.badlogic.gdx.activesapi.starturn.ui.BtnActiveStarTurn;
import com.badlogic.gdx.activesapi.stepgift.pop.PopStepActiveStepGiftStart;
import com.badlogic.gdx.activesapi.stepgift.ui.BtnActiveStepGift;
import com.badlogic.gdx.activesapi.stepgift2.ui.BtnActiveStep2Gift;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.pop.PopStepActiveThreeBoxStart;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveBtnThreeBox;
import com.badlogic.gdx.activesapi.treasuregiftlevel.pop.PopStepActiveTreasureGiftLevelEnd;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelBtn;
import com.badlogic.gdx.activesapi.treasuregiftstar.pop.PopStepActiveTreasureGiftStarEnd;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarBtn;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakClaimValid;
import com.badlogic.gdx.activesapi.winstreak.ui.BtnActiveWinStreak;
import com.badlogic.gdx.data.guide.IGuideScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Serves as click handler for the back button and every level cell. Most widgets are public final
 * fields, so other code can reach them through the static instance.
 */
public final class LevelSelectScreen extends BaseScreen implements ClickHandler2, IGuideScreen {
    public final PauseButton btnPause;
    public final Badge coinsGroup;
    public final LifeGroup lifeGroup;
    public final NzButtonGroup rewardButton;
    public final SetupButton setupButton;
    public final TopRightButton turnBtn;
    public final RightPanel rightPanel;
    public final BottomPanel bottomPanel;
    public final TaskButton taskBtn;
    public final ShopButton shopBtn;
    public final RankButton rankBtn;
    public final RedDotButton redDotButton;
    public final ActivityButton activityButton;
    public final ChristmasSellButton signInPopupButton;
    public final BattlePassButton battlePassBtn;
    public final BtnActiveBPassLv activeBPassLvBtnTemp;
    public final BtnActiveMedal activeMedalBtnTemp;
    public final BtnActiveDiamond activeDiamondBtnTemp;

    public final BtnActivePearl activePearlBtnTemp;

    public final BtnActiveShipMatch activeShipMatchBtnTemp;

    public final BtnActiveLava activeLavaBtnTemp;

    public final BtnActiveArrowRank activeArrowRankBtnTemp;

    public final TreasureGiftStarBtn activeTreasureGiftStarBtnTemp;

    public final TreasureGiftLevelBtn activeTreasureGiftLevelBtnTemp;

    public final BtnActiveCBT activeCBTbtnTemp;
    public final BtnActiveEgg activeEggbtnTemp;
    public final BtnActiveOneEgg activeOneEggbtnTemp;

    public final BtnActiveStarTurn activeStarTurnretemp;

    public final BtnActiveRedBall activeRedBalletemp;

    public final BtnActiveHiddenTemple activeHiddenTempleretemp;

    public final BtnActiveWinStreak activeWinRBtnRetemp;

    public final BtnActiveLuckyTable activeLuckyTableBtnRetemp;

    public final BtnActiveStepGift activeStepGiftBtnRetemp;

    public final BtnActiveStep2Gift activeStep2GiftBtnRetemp;

    public final ActiveBtnThreeBox activeThreeBoxBtnRetemp;

    public final BtnActiveExchange activeExchangeBtnRetemp;

    public final DailyButton dailyActBtnTemp;
    public final FlowDebugActor flow;
    public final ScrollPanel scrollPane;
    /**
     * One connector per adjacent pair of level cells: connector m starts at cell m and leads
     * toward cell m+1. show() swaps its image between connectLine and disabledLine.
     */
    public final ImageActor[] connectors;
    /**
     * 1-based chapter number given to the constructor. It selects the level data, the title and
     * the chapter passed to GameScreen or a new WorldScreen.
     */
    public int level;
    /**
     * The 20 ActiveItemView cells in map order; index i holds level i+1 of the chapter, which the
     * scroll positioning and every scan in show() rely on.
     */
    public final ActorList levelItems;
    public final ActorGroup gridGroup;
    public final OrchardButton guideLayer;
    /**
     * Cells currently carrying a three-box reward badge; refreshRewardLevels clears their badge
     * before rebuilding the list, so old badges do not survive a refresh.
     */
    public final ActorList rewardLevels;
    /**
     * Last ShowWinPopStep queued by addPopStepIfActiveVisibleAndHasItem. queuePopups resets it to
     * null first and, if it is still set afterwards, gives that step a longer delay.
     */
    public ShowWinPopStep currentPop;
    /**
     * Side buttons in layout order. render() walks this list every frame, and battlePassBtn and
     * redDotButton act as markers that start the second and third rows. A new button must be
     * inserted in the right segment.
     */
    public final ActorList touchItems;
    public final TextureManager resources;
    public final ScreenStage stage;
    /**
     * Written only through setBackKeyCatchEnable; starts as true in the constructor.
     */
    public boolean backKeyCatchEnable;
    /**
     * First locked, non-bonus cell marked for auto diamond in show(). It is null when the activity
     * is not valid or no such cell exists; autoPearlLevel follows the same rule for pearls.
     */
    public ActiveItemView autoDiamondLevel;
    public ActiveItemView autoPearlLevel;
    /**
     * Texture regions shared by all connectors: connectLine for a link leaving an enabled level,
     * disabledLine otherwise.
     */
    public final Renderable connectLine;
    public final Renderable disabledLine;
    /**
     * Vertical offset of the map's centre line; the constructor sets it to -16 before computing
     * the two row heights.
     */
    public float dy;
    /**
     * Assigned near the end of the constructor, so it refers to the most recently built screen.
     */
    public static LevelSelectScreen instance;

    /**
     * Queues a win popup for one widget when GameProgress.itemCounts holds a positive count under
     * the key from showWinDataAddType(). A missing entry, or a count of zero or less, queues
     * nothing, and that count is the only condition checked. updateStep may be null and is passed
     * on, together with the stage root and the whole itemCounts map. Each queued step replaces
     * currentPop, so after a batch it names the last one.
     */
    public void addPopStepIfActiveVisibleAndHasItem(final ActiveWidget activeorder, final ActiveUpdatePopStep updateStep) {
        final com.badlogic.gdx.data.e activeData = activeorder.showWinDataAddType();
        final Integer addCount = (Integer) GameProgress.getInstance().itemCounts.get(activeData);
        if (addCount != null && addCount > 0) {
            final ShowWinPopStep popStep = new ShowWinPopStep(activeorder, this.stage.getRoot(), GameProgress.getInstance().itemCounts, updateStep);
            this.flow.addStep(popStep);
            this.currentPop = popStep;
        }
    }

    /**
     * Syncs three optional overlay icons on each cell with per-level activity rules. Each icon
     * follows three cases: create it lazily and attach it, re-add an existing instance that has no
     * parent, or detach and drop it when the rule no longer holds. An icon that is already
     * attached is left alone, so repeated calls never add it twice.
     */
    public void refreshMapIcons() {
        for (int i = 0; i < this.levelItems.size; ++i) {
            final ActiveItemView activitem = (ActiveItemView) this.levelItems.get(i);
            final LevelData stage = activitem.levelData;
            final LevelItemView litem = activitem.levelItem;
            if (ActiveCBTM.isLevelNeedShowMapPart(stage)) {
                if (litem.activeIcon == null) {
                    litem.activeIcon = ActiveCBTM.createGetPic();
                    litem.addChildIcon(litem.activeIcon);
                } else if (litem.activeIcon.getParent() == null) {
                    litem.addChildIcon(litem.activeIcon);
                }
            } else if (litem.activeIcon != null) {
                // Clearing the field makes a later refresh build a fresh icon; refreshLayout is
                // only called on this removal path.
                litem.activeIcon.remove();
                litem.activeIcon = null;
                litem.refreshLayout();
            }
            // Same three-case pattern for the egg hammer icon, driven by ActiveEggM's per-level
            // rule.
            if (ActiveEggM.isLevelNeedShowGetActiveItem(stage)) {
                if (litem.eggIcon == null) {
                    litem.eggIcon = ImageFactory.create(com.badlogic.gdx.data.b.ACT_EggHammer.a);
                    litem.addChildIcon(litem.eggIcon);
                } else if (litem.eggIcon.getParent() == null) {
                    litem.addChildIcon(litem.eggIcon);
                }
            } else if (litem.eggIcon != null) {
                litem.eggIcon.remove();
                litem.eggIcon = null;
                litem.refreshLayout();
            }
            // Same pattern again for the tree image, driven by
            // ChristmasActiveManager.isBonusAvailable.
            if (ChristmasActiveManager.isBonusAvailable(stage)) {
                if (litem.treeIcon == null) {
                    litem.treeIcon = ImageFactory.create("images/ui/crismas2022/acttree/sd2-shoutao.png");
                    litem.addChildIcon(litem.treeIcon);
                } else if (litem.treeIcon.getParent() == null) {
                    litem.addChildIcon(litem.treeIcon);
                }
            } else if (litem.treeIcon != null) {
                litem.treeIcon.remove();
                litem.treeIcon = null;
                litem.refreshLayout();
            }
        }
    }

    /**
     * Recomputes which cells show a three-box reward badge, clearing all old badges first. Badges
     * are only set when the activity is valid at ActivityBase.now() and either its start was
     * hinted or it is not local. Then each cell whose global id lies between the start level and
     * start plus the peeked reward's rewardId is matched against the reward list.
     */
    public void refreshRewardLevels() {
        final ActorListIterator it = this.rewardLevels.iterator();
        while (it.hasNext()) {
            ((ActiveItemView) it.next()).setRewardInfo(0, null);
        }
        this.rewardLevels.clear();
        ActiveDataThreeBox data = ActiveMThreeBox.getActiveData();
        if (ActiveMThreeBox.isActiveValid(data, ActivityBase.now()) && (data.isStartHinted() || !ActiveMThreeBox.isLocalActive())) {
            final int startLevelId = data.getActiveStartLevelNum();
            // Worked example: start level 41 and a peeked rewardId of 10 give the window 41..51. A
            // reward with rewardId 5 then matches only the cell whose global id is 46.
            final int endLevelId = startLevelId + ((RewardConfig) data.getRewards().peek()).rewardId;
            int targetRewardLv;
            for (int i = 0; i < this.levelItems.size; ++i) {
                final ActiveItemView activitem2 = (ActiveItemView) this.levelItems.get(i);
                final int globalLevelId = activitem2.levelData.getGlobalLevelId();
                if (globalLevelId >= startLevelId && globalLevelId <= endLevelId) {
                    for (int j = 0; j < data.getRewards().size; ++j) {
                        final RewardConfig reward2 = (RewardConfig) data.getRewards().get(j);
                        targetRewardLv = startLevelId + reward2.rewardId;
                        // The first unclaimed reward whose offset lands on this level wins, and
                        // the badge index is j+1, so the first listed reward shows as 1. Claimed
                        // rewards leave the level unmarked.
                        if (globalLevelId == targetRewardLv && !data.isClaimed(reward2.rewardId)) {
                            this.rewardLevels.add(activitem2);
                            activitem2.setRewardInfo(j + 1, reward2);
                            break;
                        }
                    }
                    // Checked only after a cell inside the window, so the scan stops as soon as
                    // three cells are marked.
                    if (this.rewardLevels.size > 2) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * lv is the 1-based chapter and levelid the 1-based position (1..20) of the cell to scroll to.
     * Order matters: the stage and flow must exist before the buttons that take them, levelItems
     * must be filled before scrolling, and touchItems must be complete before render() runs.
     */
    public LevelSelectScreen(final int lv, final int levelid) {
        this.level = 1;
        this.touchItems = new ActorList();
        this.levelItems = new ActorList();
        this.flow = new FlowDebugActor();
        this.backKeyCatchEnable = true;
        // Both connector textures are loaded once here and shared by all 19 connectors; only the
        // regions of these image actors are kept.
        this.connectLine = ImageFactory.create("images/ui/levelmain/levelselect/gk-huisexian-liang.png").region;
        this.disabledLine = ImageFactory.create("images/ui/levelmain/levelselect/gk-huisexian.png").region;
        this.dy = 0.0F;
        this.rewardLevels = new ActorList();
        this.level = lv;
        this.resources = TextureManager.getInstance();
        this.stage = new ScreenStage(this, 1);
        // The stage is published through GameContext.currentStage here and again in every
        // render(), so code reading that global sees this screen's stage.
        GameContext.currentStage = this.stage;
        this.stage.addActor(this.flow);
        // Ratio of full to logical stage height; it only scales the 30-unit drop of the coin badge
        // from the top edge.
        final float scale = this.stage.getFullHeight() / this.stage.getHeight();
        final float twidth = this.stage.getFullWidth();
        final float theight = this.stage.getFullHeight();
        SceneActor act = new ShadeActor(twidth, theight, false);
        this.stage.addActor(act);
        act.setPosition(this.stage.getWidth() / 2.0F, this.stage.getHeight() / 2.0F, 1);
        this.gridGroup = ActorUtils.createGroup();
        this.scrollPane = new ScrollPanel(this.gridGroup);
        this.stage.addActor(this.scrollPane);
        // Two copies of the same corner image: the first placed at the lower-left of the cut area,
        // the second at cutAndWidth with its own alignment flag.
        act = ImageFactory.create("images/ui/title/yezi.png");
        act.setPosition(-this.stage.getCutWidth(), -this.stage.getCutHeight());
        this.stage.addActor(act);
        act = ImageFactory.createAnchored("images/ui/title/yezi.png");
        act.setPosition(this.stage.getCutAndWidth(), -this.stage.getCutHeight(), 16+4);
        this.stage.addActor(act);
        LevelManager.getInstance();
        act = ImageFactory.create("images/ui/levelmain/levelselect/skinc1/gk-biaotidi.png");
        act.setPosition(this.stage.getWidth() / 2.0F, this.stage.getCutAndHeight() - 120.0F, 1);
        this.stage.addActor(act);
        // The title takes two 1-based lookups. Chapter lv picks an entry of getChapterLevelIds(),
        // and that entry picks a name in levelNames, which goes through the localizer. For lv = 1
        // the code reads getChapterLevelIds()[0] and then levelNames at that value minus 1.
        final String[] levelNames = LevelManager.levelNames;
        final int name1 = LevelManager.getChapterLevelIds()[lv - 1];
        final String name2 = levelNames[name1 - 1];
        final SceneActor nameLabel = UiHelper.createTitleLabel(App.instance.localizer.get(name2));
        this.stage.addActor(nameLabel);
        ActorUtils.alignTo(nameLabel, act);
        // Moves the title up 2 units after aligning it to the banner image.
        nameLabel.moveBy(0.0F, 2.0F);
        // The same flag also picks the background music in show(). The decoration is sized to the
        // title banner, and both snow pieces are lowered by the banner height minus 6.
        if (com.badlogic.gdx.net.a.c) {
            final ChristmasDecor craftMapv = new ChristmasDecor();
            this.stage.addActor(craftMapv);
            craftMapv.setWidth(act.getWidth());
            craftMapv.setPosition(act.getX(1), act.getTop(), 2);
            craftMapv.leftSnow.moveBy(0.0F, -act.getHeight() + 6.0F);
            craftMapv.rightSnow.moveBy(0.0F, -act.getHeight() + 6.0F);
            final PlaybackActor er = GameRoot.createEffect("particles/snow-gift");
            this.stage.addActor(er);
            er.addAction(new DetonatorAction(2, er, this));
            // Advancing the particle effect ten times by one second before it is first drawn makes
            // it appear already populated instead of starting empty.
            for (int k = 0; k < 10; ++k) {
                er.act(1.0F);
            }
        }
        this.dy = -16.0F;
        // The grid is at least 1980 by 380 and grows to the stage size when the stage is larger.
        // At the minimums, width below is 1980/2 - 810 = 180 and height is 380/2 - 16 = 174.
        float gridWidth = 1980.0F;
        if (1980.0F < this.stage.getWidth()) {
            gridWidth = this.stage.getWidth();
        }
        float gridHeight = 380.0F;
        if (380.0F < this.stage.getHeight()) {
            gridHeight = this.stage.getHeight();
        }
        this.gridGroup.setSize(gridWidth, gridHeight);
        // 19 connectors for 20 cells, one per adjacent pair.
        this.connectors = new ImageActor[19];
        final float width = gridWidth / 2.0F - 810.0F;
        final float height = gridHeight / 2.0F + this.dy;
        for (int l = 0; l < this.connectors.length; ++l) {
            final ImageActor con = new ImageActor(this.disabledLine, 0);
            con.setOrigin(8);
            this.gridGroup.addActor(con);
            this.connectors[l] = con;
        }
        // Builds the 20 cells. Each gets its LevelData for (level, m+1), a button image chosen by
        // boss or difficult status, a lock image, a pulsing overlay, a number label, three stars
        // and a badge group. It is then placed on the zigzag path.
        for (int m = 0; m < 20; ++m) {
            final int nt = m + 1;
            final ActiveItemView activitem3 = new ActiveItemView();
            activitem3.setTransform(false);
            activitem3.setSize(120.0F, 120.0F);
            activitem3.levelIndex = nt;
            final LevelData stage2 = LevelManager.getInstance().getLevelData(this.level, nt);
            activitem3.levelData = stage2;
            // The level config must be loaded before the boss and difficulty fields are read on
            // the next lines.
            stage2.loadLevelConfig();
            // Any of the three boss indicators makes a boss level. Boss is tested before
            // difficult, so a level that is both uses the boss images.
            final boolean isBoss = stage2.isBossStage() || stage2.bossId > 0 || !UiUtils.isEmpty(stage2.bossSet);
            final boolean isDiff = stage2.isDifficult;
            final LevelItemView levelItem = new LevelItemView();
            levelItem.setTransform(false);
            levelItem.active = true;
            levelItem.setTransform(false);
            levelItem.setSize(90.0F, 80.0F);
            activitem3.levelItem = levelItem;
            activitem3.addActor(levelItem);
            final int levelid2 = stage2.getGlobalLevelId();
            float labelY;
            FadingActor fade;
            // labelY lifts the background and overlay images by 18, 14 or 7 units depending on the
            // button type.
            if (isBoss) {
                labelY = 18.0F;
                levelItem.bgImage = ImageFactory.create("images/ui/levelmain/levelselect/skinc1/gk-anniu3-1.png");
                levelItem.fadeOverlay = fade = new FadingActor("images/ui/levelmain/levelselect/skinc1/gk-anniu3-2.png");
            } else if (isDiff) {
                labelY = 14.0F;
                levelItem.bgImage = ImageFactory.create("images/ui/levelmain/levelselect/skinc1/gk-anniu2-1.png");
                levelItem.fadeOverlay = fade = new FadingActor("images/ui/levelmain/levelselect/skinc1/gk-anniu2-2.png");
            } else {
                labelY = 7.0F;
                levelItem.bgImage = ImageFactory.create("images/ui/levelmain/levelselect/skinc1/gk-anniu1-1.png");
                levelItem.fadeOverlay = fade = new FadingActor("images/ui/levelmain/levelselect/skinc1/gk-anniu1-2.png");
            }
            // The overlay fades out over 2 s and back in over 2 s forever. It is set invisible
            // further down, so the loop only shows once something makes it visible.
            fade.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(2.0F), Actions.fadeIn(2.0F))));
            levelItem.addActor(levelItem.bgImage);
            ActorUtils.centerIn(levelItem.bgImage, levelItem);
            levelItem.bgImage.moveBy(0.0F, labelY);
            ActorUtils.centerIn(levelItem.fadeOverlay, levelItem);
            levelItem.fadeOverlay.moveBy(0.0F, labelY);
            levelItem.addActor(levelItem.lockImage = ImageFactory.create("images/ui/levelmain/levelselect/skinc1/gk-suoding.png"));
            ActorUtils.centerIn(levelItem.lockImage, levelItem);
            levelItem.addActor(levelItem.fadeOverlay);
            levelItem.fadeOverlay.setVisible(false);
            // The label shows the global level id, not the 1..20 position within the chapter.
            levelItem.levelLabel = LabelFactory.create(levelid2 + "", 36.0F, LevelItemView.labelStyle);
            levelItem.levelLabel.setShadowColor(Color.BLACK, 1.0F);
            levelItem.levelLabel.setSizeFixed(80.0F, 36.0F);
            levelItem.addActor(levelItem.levelLabel);
            ActorUtils.centerIn(levelItem.levelLabel, levelItem);
            // The three stars start stacked at the same spot. The middle one is then enlarged to
            // 50 units, raised 5 and re-centred, and the outer two move 40 units left and right.
            levelItem.stars = new StarActor[3];
            for (int starIdx = 0; starIdx < levelItem.stars.length; ++starIdx) {
                final ImageRegion starRegion = EffectFactory.loadRegion("images/ui/c/star11.png");
                final StarActor star = new StarActor(starRegion);
                UiUtils.fitHeight(star, 40.0F, false);
                levelItem.addActor(star);
                star.setPosition(levelItem.getWidth() / 2.0F, levelItem.getHeight(), 4);
                levelItem.stars[starIdx] = star;
            }
            UiUtils.fitHeight(levelItem.stars[1], 50.0F, false);
            levelItem.stars[1].moveBy(0.0F, 5.0F);
            levelItem.stars[1].setX(levelItem.getWidth() / 2.0F, 1);
            levelItem.stars[0].moveBy(-40.0F, 0.0F);
            levelItem.stars[2].moveBy(40.0F, 0.0F);
            // disableChildren runs on the inner button before the badge group exists and again
            // after the group is moved to the outer cell.
            UiUtils.disableChildren(levelItem);
            levelItem.badgeGroup = ActorUtils.createGroup();
            levelItem.badgeGroup.setSize(126.0F, 40.0F);
            levelItem.addActor(levelItem.badgeGroup);
            levelItem.badgeGroup.setPosition(levelItem.getWidth() / 2.0F, -5.0F, 2);
            levelItem.badgeGroup.setTouchable(TouchMode.childrenOnly);
            ActorUtils.centerIn(activitem3.levelItem, activitem3);
            // The badge group is added to the outer 120x120 cell and positioned at half its width,
            // 12 units up, instead of staying on the inner button.
            activitem3.addActor(activitem3.levelItem.badgeGroup);
            activitem3.levelItem.badgeGroup.setPosition(activitem3.getWidth() / 2.0F, 12.0F, 2);
            UiUtils.disableChildren(activitem3.levelItem);
            final SceneActor actor = activitem3.levelItem;
            // Clearing first leaves the GrayOnPressListener, which is handed this screen as its
            // handler, as the cell's only listener.
            actor.clearListeners();
            actor.addListener(new GrayOnPressListener(activitem3, this, R.sound.button));
            this.levelItems.add(activitem3);
            this.gridGroup.addActor(activitem3);
            float py = height;
            // nt % 4 / 2 is 1 for nt = 2, 3, 6, 7, ... (95 below the centre line) and 0 for nt =
            // 1, 4, 5, 8, ... (95 above). Columns pair cells by m / 2, so with width 180, cells
            // 1-2 share x = 180, cells 3-4 share 360, and cells 19-20 share 1800. The path
            // therefore goes down, across, up, across, repeating.
            final boolean rowNum = nt % 4 / 2 == 1;
            if (rowNum) {
                py -= 95.0F;
            } else {
                py += 95.0F;
            }
            final float posX = width + m / 2 * 180.0f;
            activitem3.setPosition(posX, py, 1);
            // For m % 4 == 0 the next cell is directly below and the connector turns -90; for m %
            // 4 == 2 it is directly above and turns 90. Odd m link two cells on the same row and
            // keep the default angle. The last cell, m = 19, gets no connector.
            if (m < this.connectors.length) {
                final SceneActor con2 = this.connectors[m];
                con2.setPosition(activitem3.getX(1), activitem3.getY(1), 8);
                final int index = m % 4;
                if (index == 0) {
                    con2.setRotation(-90.0F);
                } else if (index == 2) {
                    con2.setRotation(90.0F);
                }
            }
        }
        this.stage.addAction(new AppCheckerAction());
        // Horizontal scrolling only, with no overscroll. The pane spans the full stage including
        // the cut margins, so it is offset by the cut width and height.
        this.scrollPane.setOverscroll(false, false);
        this.scrollPane.setSize(this.stage.getFullWidth(), this.stage.getFullHeight());
        this.scrollPane.setScrollbarsOnTop(true);
        this.scrollPane.setPosition(-this.stage.getCutWidth(), -this.stage.getCutHeight());
        this.scrollPane.setScrollingDisabled(false, true);
        this.scrollPane.layout();
        final ImageRegion region = this.resources.getTexture("images/ui/levelmain/levelselect/backbtn.png");
        // The id "backBtn" is what onClick compares against to leave the screen.
        this.btnPause = new PauseButton(region, "backBtn", R.sound.button);
        this.btnPause.setPosition(-this.stage.getCutWidth() + 15.0F, -this.stage.getCutHeight() + 20.0F);
        this.btnPause.setOnClickListener(this);
        this.stage.addActor(this.btnPause);
        // The coin badge is keyed by StringUtil.buildKey(lv, "LevelScreen|"), placed 50 units in
        // from the left cut edge and 30*scale below the top. lifeGroup and rewardButton are
        // chained to its right with gaps of 50 and 35, on its vertical centre.
        this.coinsGroup = new Badge(true, StringUtil.buildKey(lv, "LevelScreen|"), ParallelismChecks.defaultStyle);
        this.coinsGroup.setName("coinsGroup");
        this.coinsGroup.setPosition(-this.stage.getCutWidth() + 50.0F, this.stage.getCutAndHeight() - 30.0F * scale, 10);
        this.stage.addActor(this.coinsGroup);
        this.lifeGroup = new LifeGroup(true, ParallelismChecks.defaultStyle);
        this.lifeGroup.setName("lifeGroup");
        this.lifeGroup.setPosition(this.coinsGroup.getRight() + 50.0F, this.coinsGroup.getY(1), 8);
        this.stage.addActor(this.lifeGroup);
        this.rewardButton = new NzButtonGroup();
        this.stage.addActor(this.rewardButton);
        this.rewardButton.setPosition(this.lifeGroup.getRight() + 50.0F - 15.0F, this.coinsGroup.getY(1), 8);
        this.setupButton = new SetupButton();
        // These four positions are only initial: setupButton, turnBtn, rightPanel and bottomPanel
        // are in touchItems, so render() repositions them every frame.
        this.setupButton.setPosition(this.stage.getCutAndWidth() - 20.0F, this.coinsGroup.getY(1), 16);
        this.stage.addActor(this.setupButton);
        this.turnBtn = new TopRightButton();
        this.turnBtn.setPosition(this.setupButton.getRight() - 120.0F, this.coinsGroup.getY(1), 16);
        this.stage.addActor(this.turnBtn);
        this.rightPanel = new RightPanel();
        this.rightPanel.setPosition(this.turnBtn.getRight() - 120.0F, 0.0F, 16);
        this.stage.addActor(this.rightPanel);
        this.bottomPanel = new BottomPanel();
        this.bottomPanel.setPosition(this.rightPanel.getRight() - 120.0F, this.coinsGroup.getY(1), 16);
        this.stage.addActor(this.bottomPanel);
        (this.guideLayer = new OrchardButton()).levelScreen = this;
        this.guideLayer.refreshVisible();
        this.stage.addActor(this.guideLayer);
        this.redDotButton = new RedDotButton();
        this.stage.addActor(this.redDotButton);
        this.activityButton = new ActivityButton();
        this.stage.addActor(this.activityButton);
        this.shopBtn = new ShopButton();
        this.stage.addActor(this.shopBtn);
        this.taskBtn = new TaskButton();
        this.stage.addActor(this.taskBtn);
        this.rankBtn = new RankButton();
        this.stage.addActor(this.rankBtn);
        this.signInPopupButton = new ChristmasSellButton();
        this.stage.addActor(this.signInPopupButton);
        // Most activity buttons receive the shared flow and this stage. The treasure gift buttons,
        // the exchange button and the six buttons above are built without arguments.
        this.battlePassBtn = new BattlePassButton(this.flow, this.stage);
        this.stage.addActor(this.battlePassBtn);
        this.activeBPassLvBtnTemp = new BtnActiveBPassLv(this.flow, this.stage);
        this.stage.addActor(this.activeBPassLvBtnTemp);
        this.activeMedalBtnTemp = new BtnActiveMedal(this.flow, this.stage);
        this.stage.addActor(this.activeMedalBtnTemp);
        this.activeDiamondBtnTemp = new BtnActiveDiamond(this.flow, this.stage);
        this.stage.addActor(this.activeDiamondBtnTemp);
        this.activePearlBtnTemp = new BtnActivePearl(this.flow, this.stage);
        this.stage.addActor(this.activePearlBtnTemp);
        this.activeShipMatchBtnTemp = new BtnActiveShipMatch(this.flow, this.stage);
        this.stage.addActor(this.activeShipMatchBtnTemp);
        this.activeLavaBtnTemp = new BtnActiveLava(this.flow, this.stage);
        this.stage.addActor(this.activeLavaBtnTemp);
        this.activeArrowRankBtnTemp = new BtnActiveArrowRank(this.flow, this.stage);
        this.stage.addActor(this.activeArrowRankBtnTemp);
        this.activeTreasureGiftStarBtnTemp = new TreasureGiftStarBtn();
        this.stage.addActor(this.activeTreasureGiftStarBtnTemp);
        this.activeTreasureGiftLevelBtnTemp = new TreasureGiftLevelBtn();
        this.stage.addActor(this.activeTreasureGiftLevelBtnTemp);
        this.activeCBTbtnTemp = new BtnActiveCBT(this.flow, this.stage);
        this.stage.addActor(this.activeCBTbtnTemp);
        this.activeEggbtnTemp = new BtnActiveEgg(this.flow, this.stage);
        this.stage.addActor(this.activeEggbtnTemp);
        this.activeOneEggbtnTemp = new BtnActiveOneEgg(this.flow, this.stage);
        this.stage.addActor(this.activeOneEggbtnTemp);
        this.activeStarTurnretemp = new BtnActiveStarTurn(this.flow, this.stage);
        this.stage.addActor(this.activeStarTurnretemp);
        this.activeRedBalletemp = new BtnActiveRedBall(this.flow, this.stage);
        this.stage.addActor(this.activeRedBalletemp);
        this.activeHiddenTempleretemp = new BtnActiveHiddenTemple(this.flow, this.stage);
        this.stage.addActor(this.activeHiddenTempleretemp);
        this.activeWinRBtnRetemp = new BtnActiveWinStreak(this.flow, this.stage);
        this.stage.addActor(this.activeWinRBtnRetemp);
        this.activeLuckyTableBtnRetemp = new BtnActiveLuckyTable(this.flow, this.stage);
        this.stage.addActor(this.activeLuckyTableBtnRetemp);
        this.activeStepGiftBtnRetemp = new BtnActiveStepGift(this.flow, this.stage);
        this.stage.addActor(this.activeStepGiftBtnRetemp);
        this.activeStep2GiftBtnRetemp = new BtnActiveStep2Gift(this.flow, this.stage);
        this.stage.addActor(this.activeStep2GiftBtnRetemp);
        this.activeThreeBoxBtnRetemp = new ActiveBtnThreeBox(this.flow, this.stage);
        this.stage.addActor(this.activeThreeBoxBtnRetemp);
        this.activeExchangeBtnRetemp = new BtnActiveExchange();
        this.stage.addActor(this.activeExchangeBtnRetemp);
        this.dailyActBtnTemp = new DailyButton(this.flow, this.stage);
        this.stage.addActor(this.dailyActBtnTemp);
        // This order defines the rows in render(): setupButton through guideLayer form the first
        // row, battlePassBtn through activeLuckyTableBtnRetemp the second, and redDotButton
        // through shopBtn the third. btnPause, coinsGroup, lifeGroup and rewardButton are not
        // listed and keep their constructor positions.
        this.touchItems.add(this.setupButton);
        this.touchItems.add(this.turnBtn);
        this.touchItems.add(this.rightPanel);
        this.touchItems.add(this.bottomPanel);
        this.touchItems.add(this.guideLayer);
        this.touchItems.add(this.battlePassBtn);
        this.touchItems.add(this.activeBPassLvBtnTemp);
        this.touchItems.add(this.activeDiamondBtnTemp);
        this.touchItems.add(this.activeShipMatchBtnTemp);
        this.touchItems.add(this.activeLavaBtnTemp);
        this.touchItems.add(this.activePearlBtnTemp);
        this.touchItems.add(this.activeThreeBoxBtnRetemp);
        this.touchItems.add(this.activeTreasureGiftStarBtnTemp);
        this.touchItems.add(this.activeTreasureGiftLevelBtnTemp);
        this.touchItems.add(this.activeMedalBtnTemp);
        this.touchItems.add(this.activeArrowRankBtnTemp);
        this.touchItems.add(this.activeCBTbtnTemp);
        this.touchItems.add(this.activeEggbtnTemp);
        this.touchItems.add(this.activeOneEggbtnTemp);
        this.touchItems.add(this.activeHiddenTempleretemp);
        this.touchItems.add(this.activeWinRBtnRetemp);
        this.touchItems.add(this.activeExchangeBtnRetemp);
        this.touchItems.add(this.activeStarTurnretemp);
        this.touchItems.add(this.dailyActBtnTemp);
        this.touchItems.add(this.activeRedBalletemp);
        this.touchItems.add(this.activeLuckyTableBtnRetemp);
        this.touchItems.add(this.redDotButton);
        this.touchItems.add(this.activityButton);
        this.touchItems.add(this.rankBtn);
        this.touchItems.add(this.taskBtn);
        this.touchItems.add(this.activeStepGiftBtnRetemp);
        this.touchItems.add(this.activeStep2GiftBtnRetemp);
        this.touchItems.add(this.signInPopupButton);
        this.touchItems.add(this.shopBtn);
        LevelSelectScreen.instance = this;
        // Scrolls so cell levelid sits in the middle of the view: the cell's aligned x minus half
        // the pane width. levelid indexes levelItems directly, so it must be 1..20.
        this.scrollPane.setScrollX(((ActiveItemView) this.levelItems.get(levelid - 1)).getX(1) - this.scrollPane.getWidth() / 2.0f);
        this.scrollPane.updateVisualScroll();
        this.stage.addAction(new LoopActionTask(this, 6));
    }

    /**
     * The back button reuses the existing WorldScreen if one exists, otherwise it builds one for
     * this chapter. Any other button id is parsed as the level number, so a non-numeric id throws
     * NumberFormatException.
     */
    @Override
    public void onClick(final Button button) {
        if ("backBtn".equals(button.getId())) {
            if (WorldScreen.instance == null) {
                App.instance.setScreen(new WorldScreen(this.level));
            } else {
                App.instance.setScreen(WorldScreen.instance);
            }
            return;
        }
        final int levelid = Integer.parseInt(button.getId());
        // DebugUtil.reset runs before the click guard, so it happens even when the click is then
        // dropped.
        DebugUtil.reset();
        // While ClickGuard reports the stage as blocked, the click is ignored and no screen change
        // happens.
        if (ClickGuard.isBlocked(this.stage, ParallelismChecks.defaultStyle)) {
            return;
        }
        App.instance.setScreen(new GameScreen(this.level, levelid));
    }

    @Override
    public void render(final float delta) {
        super.render(delta);
        final ScreenStage stage = this.stage;
        GameContext.currentStage = stage;
        stage.act();
        // Side buttons are laid out in rows: leftwards from the top right corner, then rightwards
        // along the bottom left from the battle pass button, then leftwards along the bottom right
        // from the red dot button.
        final float px = stage.getCutAndWidth() - 20.0F;
        // Row anchors: the first row starts 20 in from the right cut edge, on the coin badge's
        // line. The second starts at x (coin badge left plus 93, truncated to a whole number), 30
        // above the bottom cut edge. The third starts again at the right anchor, at that same
        // bottom height.
        float y = this.coinsGroup.getY(1);
        final float x = (int) (this.coinsGroup.getX() + 108.0f - 15.0f);
        final float y1 = -stage.getCutHeight() + 30.0f;
        final float y2 = -stage.getCutHeight() + 30.0f;
        float nextX = px;
        int state = 0;
        // The marker check comes before the visibility check, so a hidden battlePassBtn or
        // redDotButton still starts its row while being skipped itself.
        for (int i = 0; i < this.touchItems.size; ++i) {
            final ActorGroup item = (ActorGroup) this.touchItems.get(i);
            if (item == this.battlePassBtn) {
                nextX = x;
                y = y1;
                state = 2;
            }
            if (item == this.redDotButton) {
                nextX = px;
                y = y2;
                state = 3;
            }
            if (!item.isVisible()) {
                continue;
            }
            // Items are scaled to 0.85 and stepped leftwards. For an item with getX() 900 and
            // width 100, the next anchor is 900 + 100*0.15 - 6 = 909.
            if (state == 0) {
                item.setTransform(true);
                item.setOrigin(16);
                item.setScale(0.85f);
                item.setPosition(nextX, y, 16);
                nextX = item.getX() + item.getWidth() * (1.0f - 0.85f) - 6.0f;
            } else if (state == 1) {
                item.setTransform(true);
                item.setOrigin(16);
                item.setScale(0.85f);
                item.setPosition(nextX, y, 16);
                nextX = item.getX() + item.getWidth() * (1.0f - 0.85f) - 6.0f;
            } else if (state == 2) {
                item.setTransform(true);
                item.setOrigin(12);
                item.setScale(0.85f);
                item.setPosition(nextX, y, 12);
                nextX = item.getX() + item.getWidth() * 0.85f + 6.0f;
            } else if (state == 3) {
                item.setTransform(true);
                item.setOrigin(20);
                item.setScale(0.85f);
                item.setPosition(nextX, y, 20);
                nextX = item.getX() + item.getWidth() * (1.0f - 0.85f) - 6.0f;
            }
        }
        stage.draw();
        final App instance = App.instance;
        final int renderCount = ((ImageBatch) stage.getBatch()).renderCount;
        instance.getClass();
    }

    @Override
    public void resize(final int width, final int height) {
        // Only the viewport is updated; the map, badges and buttons are not rebuilt on resize.
        this.stage.getViewport().update(width, height);
    }

    @Override
    public void resume() {
        // Drops delayed actions cached for this stage, the same clearing show() performs.
        DelayActionCache.clearAll(this.stage);
    }

    @Override
    public void setBackKeyCatchEnable(final boolean catchEnable) {
        this.backKeyCatchEnable = catchEnable;
    }

    /**
     * Per-visit refresh, separate from the one-time build in the constructor: music, ads,
     * connector images, level markers, reward badges, map icons, then one delayed follow-up
     * action.
     */
    @Override
    public void show() {
        DebugUtil.reset();
        DebugUtil.refresh();
        if (com.badlogic.gdx.net.a.c) {
            com.badlogic.gdx.manager.b.c().d(R.sound.merrychristmas);
        } else {
            com.badlogic.gdx.manager.b.c().d(R.sound.bg);
        }
        // The shared flow controller is reset field by field, dropping any pending steps before
        // new ones can be queued.
        final FlowController flowController = this.flow.flowController;
        flowController.currentStep = null;
        flowController.running = false;
        flowController.delay = 0.0F;
        flowController.steps.clear();
        // A banner ad view bound to this stage is added through the Android host and given
        // position code 4, then an ad load is requested.
        final AdBannerAction banner = new AdBannerAction();
        final ScreenStage stage = this.stage;
        banner.setStage(stage);
        ((AndroidHost) AppEnv.host).addAdView(banner);
        ((AndroidHost) AppEnv.host).setAdPosition(4);
        App.instance.adManager.loadAd();
        DelayActionCache.clearAll(stage);
        // Connector i is lit when cell i's level is enabled. The size - 1 bound matches the 19
        // connectors.
        for (int i = 0; i < this.levelItems.size - 1; ++i) {
            final ActiveItemView litem = (ActiveItemView) this.levelItems.get(i);
            if (litem.levelData.isEnabled) {
                this.connectors[i].setImage(this.connectLine);
            } else {
                this.connectors[i].setImage(this.disabledLine);
            }
        }
        // Cells before the first locked non-bonus level get 0 hints, that level gets min(3,
        // GameManager.getHintCount()), and later cells are not touched. With a hint count of 5 and
        // levels 1-7 enabled, cells 1-7 show 0 and cell 8 shows 3.
        if (GuideUtils.isUnlocked(21)) {
            for (int j = 0; j < this.levelItems.size; ++j) {
                final ActiveItemView item = (ActiveItemView) this.levelItems.get(j);
                final LevelData stageData = item.levelData;
                if (!stageData.isEnabled && !stageData.isBonusLevel) {
                    item.setHintCount(Math.min(3, GameManager.getHintCount()));
                    break;
                }
                item.setHintCount(0);
            }
        }
        // Same scan for the auto-diamond marker, remembering the chosen cell. When the activity is
        // not valid every cell is cleared and autoDiamondLevel stays null.
        this.autoDiamondLevel = null;
        if (ActiveDiamondM.isActiveValid()) {
            for (int k = 0; k < this.levelItems.size; ++k) {
                final ActiveItemView item2 = (ActiveItemView) this.levelItems.get(k);
                final LevelData stageData2 = item2.levelData;
                if (!stageData2.isEnabled && !stageData2.isBonusLevel) {
                    item2.setAutoDiamond(true);
                    this.autoDiamondLevel = item2;
                    break;
                }
                item2.setAutoDiamond(false);
            }
        } else {
            for (int k = 0; k < this.levelItems.size; ++k) {
                ((ActiveItemView) this.levelItems.get(k)).setAutoDiamond(false);
            }
        }
        // Same logic for pearls, recorded in autoPearlLevel.
        this.autoPearlLevel = null;
        if (ActivePearlM.isActiveValid()) {
            for (int j2 = 0; j2 < this.levelItems.size; ++j2) {
                final ActiveItemView item3 = (ActiveItemView) this.levelItems.get(j2);
                final LevelData stage3 = item3.levelData;
                if (!stage3.isEnabled && !stage3.isBonusLevel) {
                    item3.setAutoPearl(true);
                    this.autoPearlLevel = item3;
                    break;
                }
                item3.setAutoPearl(false);
            }
        } else {
            for (int j2 = 0; j2 < this.levelItems.size; ++j2) {
                ((ActiveItemView) this.levelItems.get(j2)).setAutoPearl(false);
            }
        }
        this.refreshRewardLevels();
        this.refreshMapIcons();
        this.guideLayer.refreshVisible();
        // Only touchItems that are LayerActor instances get layerShowed().
        final ActorListIterator it = this.touchItems.iterator();
        while (it.hasNext()) {
            final SceneActor btn = (SceneActor) it.next();
            if (btn instanceof LayerActor) {
                ((LayerActor) btn).layerShowed();
            }
        }
        // Each rank activity checks whether to create its rank mail, using the data its button
        // holds.
        ActiveMedalM.checkActiveRankMailCreated(this.activeMedalBtnTemp.getActiveData());
        ActiveMArrowRank.checkActiveRankMailCreated(this.activeArrowRankBtnTemp.getActiveData());
        ActiveDiamondM.checkActiveRankMailCreated(this.activeDiamondBtnTemp.getActiveData());
        ActivePearlM.checkActiveRankMailCreated(this.activePearlBtnTemp.getActiveData());
        // With a pending event from ActionDispatcher, it is logged and handed to a FadeCardAction
        // after 0.4 s, and the return skips the default action. Otherwise SwitchAction runs after
        // the same delay, so exactly one is scheduled.
        final UnlockReturnData unlockData = ActionDispatcher.findActiveEvent();
        if (unlockData != null) {
            Logger2.log(":UnlockReturnData",
                    new Object[]{"触发UnlockReturnPop:", unlockData}, 0);
            UiUtils.runAfterDelay(stage, 0.4f, new FadeCardAction(5, this, unlockData));
            return;
        }
        UiUtils.runAfterDelay(stage, 0.4f, new SwitchAction(this, 28));
    }

    @Override
    public void showTaskDialog() {
        this.bottomPanel.show(null);
    }

    @Override
    public void showTurnDialog() {
        this.turnBtn.btnClicked();
    }

    /**
     * Fills the shared flow in a fixed order. It first resets currentPop and the static
     * ShowWinPopStep.count so the batch starts from zero, then queues win popups for widgets with
     * a positive item count. The last of those gets a 1.7 s next-step delay. Listed step types are
     * removed, activity steps registered, and a ShowStep over touchItems added.
     */
    public void queuePopups() {
        this.currentPop = null;
        ShowWinPopStep.count = 0;
        // Rank-style widgets pass a matching update step; the widgets from activeCBTbtnTemp on
        // pass null.
        this.addPopStepIfActiveVisibleAndHasItem(this.battlePassBtn, new RewardPopUpStep(this.stage));

        this.addPopStepIfActiveVisibleAndHasItem(this.activeBPassLvBtnTemp, new PopStepBPassLvNewUnlock(this.stage));
        this.addPopStepIfActiveVisibleAndHasItem(this.activeDiamondBtnTemp, new PopStepActiveDiamondRank(this.stage));
        this.addPopStepIfActiveVisibleAndHasItem(this.activePearlBtnTemp, new PopStepActivePearlRank(this.stage));
        this.addPopStepIfActiveVisibleAndHasItem(this.activeMedalBtnTemp, new PopStepActiveMedalRank(this.stage));
        this.addPopStepIfActiveVisibleAndHasItem(this.activeArrowRankBtnTemp, new PopStepActiveArrowRankUpdate(this.stage));
        // Queued regardless of any item count, between the rank popups and the remaining win
        // popups.
        this.flow.addStep(new PopStepActiveWinStreakClaimValid(this.stage));
        this.addPopStepIfActiveVisibleAndHasItem(this.activeCBTbtnTemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeEggbtnTemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeOneEggbtnTemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeHiddenTempleretemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeWinRBtnRetemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeExchangeBtnRetemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeStarTurnretemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.dailyActBtnTemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.activeLuckyTableBtnRetemp, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.coinsGroup, null);
        this.addPopStepIfActiveVisibleAndHasItem(this.guideLayer, null);
        // Only the last queued win popup gets the longer delay; with none queued this is skipped.
        if (this.currentPop != null) {
            this.currentPop.setNextStepDelay(1.7F);
        }
        // removeStep is handed a newly built step each time, so which queued steps it drops is
        // decided by its own comparison.
        this.flow.removeStep(new PopupDialog(this.stage, 2));
        this.flow.removeStep(new PopStepActiveMedalStart(this.stage));
        this.flow.removeStep(new PopStepActiveMedalRank(this.stage));
        this.flow.removeStep(new PopStepActiveDiamondStart(this.stage));
        this.flow.removeStep(new PopStepActiveDiamondRank(this.stage));
        this.flow.removeStep(new PopStepActivePearlStart(this.stage));
        this.flow.removeStep(new PopStepActivePearlRank(this.stage));
        this.flow.removeStep(new PopStepActiveShipMatchStart(this.stage));
        this.flow.removeStep(new PopStepActiveShipMatchRank(this.stage));
        this.flow.removeStep(new PopStepActiveLavaStart(this.stage));
        this.flow.removeStep(new PopStepActiveLavaStepMove(this.stage));
        this.flow.removeStep(new PopStepActiveThreeBoxStart(this.stage));
        this.flow.removeStep(new PopStepActiveTreasureGiftLevelEnd(this.stage));
        this.flow.removeStep(new PopStepActiveTreasureGiftStarEnd(this.stage));
        this.flow.removeStep(new PopStepActiveCBTStart(this.stage));
        this.flow.removeStep(new PopStepActiveStepGiftStart(this.stage));
        this.flow.removeStep(new SimplePopStep(this.stage, 0));
        this.flow.removeStep(new RewardPopUpStep(this.stage));
        this.flow.removeStep(new PopStepBPassLvStart(this.stage));
        this.flow.removeStep(new PopStepBPassLvNewUnlock(this.stage));
        this.flow.removeStep(new PopStepActiveExchangeStart(this.stage));
        this.flow.removeStep(new PopStepActiveRedBallStart(this.stage));
        this.flow.removeStep(new PopStepActiveHiddenTempleEnd(this.stage));
        this.flow.removeStep(new PopStepActiveHiddenTempleStart(this.stage));
        this.flow.removeStep(new PopStepActiveLuckyTableStart(this.stage));
        this.flow.removeStep(new ExtraPopStep(this.stage, 2));
        // Activity steps are registered after all removals above, and the ShowStep over touchItems
        // follows them.
        ActiveType.registerSteps(this.flow, this.stage);
        this.flow.addStep(new ShowStep(this.touchItems));
        // This removal runs after registerSteps and after the ShowStep is added.
        this.flow.removeStep(new PopStepActiveOneEggClaim(this.stage));
    }
}
