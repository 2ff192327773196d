/*
 * Builds and runs the world screen, a stage that shows one button per chapter in a horizontally
 * paged carousel, a top bar of coins and lives, and dozens of event buttons that layoutButtons
 * re-arranges into rows on every frame. The constructor creates every actor, fills layoutActors in
 * a fixed order that layoutButtons depends on, then disposes any earlier WorldScreen and publishes
 * itself through the static instance. buildPopupQueue fills popupLayer with the steps that run in
 * order after the screen appears, and onClick sends chapter taps through an optional full-screen
 * ad to openLevel. The static deliverPurchase matches a completed store purchase against each
 * product catalogue in a fixed priority order, grants the matching rewards and logs the sale
 * through reportPurchase. It also reaches the live screen's popupLayer through instance.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankEnd;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankStart;
import com.badlogic.gdx.activesapi.arrowrank.pop.PopStepActiveArrowRankUpdate;
import com.badlogic.gdx.activesapi.arrowrank.ui.BtnActiveArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvNewUnlock;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvStart;
import com.badlogic.gdx.activesapi.bpasslv.ui.BtnActiveBPassLv;
import com.badlogic.gdx.activesapi.cbt.pop.PopStepActiveCBTStart;
import com.badlogic.gdx.activesapi.cbt.ui.BtnActiveCBT;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondEnd;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondRank;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondStart;
import com.badlogic.gdx.activesapi.diamond.ui.BtnActiveDiamond;
import com.badlogic.gdx.activesapi.doublecoin.pop.PopStepDoubleCoinStart;
import com.badlogic.gdx.activesapi.doublecoin.ui.BtnDoubleCoin;
import com.badlogic.gdx.activesapi.eggs.ui.BtnActiveEgg;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeGiftSetData;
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
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalEnd;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalRank;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalStart;
import com.badlogic.gdx.activesapi.medal.ui.BtnActiveMedal;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggClaim;
import com.badlogic.gdx.activesapi.oneegg.ui.BtnActiveOneEgg;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlEnd;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlRank;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlStart;
import com.badlogic.gdx.activesapi.pearl.ui.BtnActivePearl;
import com.badlogic.gdx.activesapi.redball.pop.PopStepActiveRedBallStart;
import com.badlogic.gdx.activesapi.redball.ui.BtnActiveRedBall;
import com.badlogic.gdx.activesapi.savebird.pop.PopStepActiveSaveBirdStart;
import com.badlogic.gdx.activesapi.savebird.ui.BtnActiveSaveBird;
import com.badlogic.gdx.activesapi.savedragonfly.pop.PopStepActiveSaveDragonflyEnd;
import com.badlogic.gdx.activesapi.savedragonfly.pop.PopStepActiveSaveDragonflyStart;
import com.badlogic.gdx.activesapi.savedragonfly.ui.btn.ActiveBtnSaveDragonfly;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchRank;
import com.badlogic.gdx.activesapi.shipmatch.pop.PopStepActiveShipMatchStart;
import com.badlogic.gdx.activesapi.shipmatch.ui.BtnActiveShipMatch;
import com.badlogic.gdx.activesapi.starturn.ui.BtnActiveStarTurn;
import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.activesapi.stepgift.pop.PopStepActiveStepGiftStart;
import com.badlogic.gdx.activesapi.stepgift.ui.BtnActiveStepGift;
import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.ui.BtnActiveStep2Gift;
import com.badlogic.gdx.activesapi.threebox.pop.PopStepActiveThreeBoxStart;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveBtnThreeBox;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankEnd;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankStart;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankUpdate;
import com.badlogic.gdx.activesapi.timerank.ui.BtnActiveTimeRank;
import com.badlogic.gdx.activesapi.treasuregiftlevel.pop.PopStepActiveTreasureGiftLevelEnd;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelBtn;
import com.badlogic.gdx.activesapi.treasuregiftstar.pop.PopStepActiveTreasureGiftStarEnd;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarBtn;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakClaimValid;
import com.badlogic.gdx.activesapi.winstreak.ui.BtnActiveWinStreak;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.guide.IGuideScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click handler: each chapter button's GrayOnPressListener is given this screen,
 * so taps arrive in onClick.
 */
public final class WorldScreen extends BaseScreen implements ClickHandler2, IGuideScreen {

    /**
     * The screen most recently built; the constructor disposes the previous one before replacing
     * it, and deliverPurchase reads it to queue order steps, skipping them when it is null.
     */
    public static WorldScreen instance;
    public WorldButton worldButtonAction;
    /**
     * The last WinDataPopStep that queuePopup added during the current buildPopupQueue pass, or
     * null if none qualified; only that step gets the longer 1.7 second delay.
     */
    public WinDataPopStep currentPopup;
    /**
     * One button per chapter config, so index i holds the button for chapter i + 1; its length
     * also bounds the page index in advanceGuide.
     */
    public final WorldButton[] worldButtons;
    /**
     * Order matters: layoutButtons switches row and direction when it reaches unreadBadge,
     * tournamentButton and championButton, so moving an entry across those markers moves the actor
     * to another row.
     */
    public final ActorList layoutActors;
    /**
     * Extra trailing carousel page with id -1, placed 150 px after the last chapter button; show
     * always makes it untouchable.
     */
    public final WorldButton worldButton;
    public final BorderLabel bannerImage;
    public final ScreenStage stage;
    public final LifeGroup lifeGroup;
    public final Badge coinsGroup;
    public final NzButtonGroup bottomPanel;
    public final TurnButton turnButton;
    public final RightButton rightButton;
    public final TaskButton taskButton;
    public final SideMenu sideMenu;
    public final LeftPanel leftPanel;
    public final FooterPanel footerPanel;
    public final InfoPanel infoPanel;
    public final ChampionButton championButton;
    public final TournamentButton tournamentButton;
    public final ClaimPanel claimPanel;
    public final TrayPanel trayPanel;
    public final BattlePassButton shopPanel;
    public final BtnActiveBPassLv battlePassButton;
    public final ShadeLayer shadeLayer;
    /**
     * Queue of popup steps; it is added to the stage before everything else, so actors added later
     * draw over it.
     */
    public final FlowDebugActor popupLayer = new FlowDebugActor();
    public final OrchardButton dialogStack;
    public final MoreGameButton unreadBadge;
    public final BtnActiveMedal medalButton;
    public final BtnActiveDiamond diamondButton;
    public final BtnActivePearl pearlButton;
    public final BtnActiveTimeRank timeRankButton;
    public final BtnActiveShipMatch shipMatchButton;
    public final BtnActiveArrowRank arrowRankButton;
    public final BtnActiveLava lavaButton;

    public final BtnActiveEgg eggButton;
    public final BtnActiveRedBall redBallButton;
    public final BtnActiveOneEgg oneEggButton;
    public final TreasureGiftStarBtn treasureStarButton;
    public final TreasureGiftLevelBtn treasureLevelButton;
    public final BtnActiveSaveBird saveBirdButton;
    public final BtnActiveCBT cbtButton;
    public final BtnActiveHiddenTemple hiddenTempleButton;
    public final BtnActiveWinStreak winStreakButton;
    public final BtnActiveLuckyTable luckyTableButton;
    public final BtnActiveStepGift stepGiftButton;
    public final BtnActiveStep2Gift step2GiftButton;
    public final ActiveBtnThreeBox threeBoxButton;
    public final ActiveBtnSaveDragonfly dragonflyButton;

    public final BtnDoubleCoin doubleCoinButton;
    public final BtnActiveExchange exchangeButton;
    public final BtnActiveStarTurn starTurnButton;
    public final CornerButton cornerButton;

    /**
     * Set to true by advanceGuide once it finishes without a deferred scroll.
     */
    public boolean guideChecked;
    /**
     * When true, advanceGuide scrolls one page forward if the next page qualifies, then clears the
     * flag so it does this only once.
     */
    public boolean pendingAdvance;
    /**
     * Reset to 0 at the start of advanceGuide and set to 1 second only when it scrolls because of
     * pendingAdvance.
     */
    public float advanceDelay;
    public final TipPanel tipPanel;

    /**
     * Written through setBackKeyCatchEnable.
     */
    public boolean backKeyEnabled = true;

    /**
     * Action attached to the trailing worldButton.
     */
    public final TaggedAction extraButtonAction = new TaggedAction(this, 1);
    /**
     * endPopSteps and startPopSteps only hold steps while buildPopupQueue runs; they are cleared
     * at the start and again at the end of that method.
     */
    public final ActorList endPopSteps = new ActorList();
    public final ActorList startPopSteps = new ActorList();
    /**
     * Step that buildPopupQueue hands to popupLayer after the guide steps and before the layout
     * step.
     */
    public final WorldFinishPopStep popupPostAction = new WorldFinishPopStep(this);
    public final PagedCarouselActor mapView;
    /**
     * Built once in the constructor with championButton as its target and reused as an end step on
     * every buildPopupQueue call.
     */
    public final ButtonPopStep wealthEndStep;
    public final PopupDialog rankPopStep;
    public final MailPopStep mailPopStep;
    public final PopStepActiveMedalEnd medalEndStep;
    public final PopStepActiveDiamondEnd diamondEndStep;
    public final PopStepActivePearlEnd pearlEndStep;
    public final PopStepActiveArrowRankEnd arrowRankEndStep;
    public final PopupDialog startStepA;
    public final PopupDialog endStepB;
    public final ButtonPopStep endStepC;
    /**
     * Debug scroll bar, shown only when AppContext.debugEnabled is true.
     */
    public final ScrollBarGroup scrollBar;

    /**
     * lv is a 1-based chapter number: it appears in the banner as lv/total and selects carousel
     * page lv - 1.
     */
    public WorldScreen(final int lv) {
        super();
        // The chapter config count sets how many chapter buttons are built; the banner total uses
        // the separate chapters list size.
        final int n = LevelManager.getChapterConfigs().length;
        this.worldButtons = new WorldButton[n];
        this.layoutActors = new ActorList();
        final long topStart = System.currentTimeMillis();
        // The stage is published through GameContext.currentStage right away, and render sets it
        // again on every frame.
        this.stage = new ScreenStage(this, 3);
        GameContext.currentStage = this.stage;
        this.stage.addActor(this.popupLayer);
        // Ratio of the full height to the base height, used to scale the coin bar's top margin;
        // for example a full height of 1920 over 1600 gives 1.2, so the 30 px margin becomes 36
        // px.
        final float r0 = this.stage.getFullHeight() / this.stage.getHeight();
        // The background covers the full area, cut margins included, and is centred on the stage
        // (align 1 is centre).
        final Actor whiteImage2 = new BackgroundImage(this.stage.getFullWidth(), this.stage.getFullHeight(), true);
        this.stage.addActor(whiteImage2);
        whiteImage2.setPosition(this.stage.getWidth() / 2.0f, this.stage.getHeight() / 2.0f, 1);
        // Each init phase logs its elapsed milliseconds under the ":WorldScreen" tag.
        Logger2.log(":WorldScreen", new Object[]{"init Top:", System.currentTimeMillis() - topStart}, 0);
        final long worldButtonStart = System.currentTimeMillis();
        this.mapView = new PagedCarouselActor();
        // The carousel is shifted by the cut margins so that it spans the whole physical screen,
        // not only the base viewport.
        this.mapView.setPosition(-this.stage.getCutWidth(), -this.stage.getCutHeight());
        this.mapView.setSize(this.stage.getFullWidth(), this.stage.getFullHeight());
        this.stage.addActor(this.mapView);
        // Half the full width; the first chapter button is centred on this x, and it is passed to
        // every button's scale action as the centre line.
        final float width = this.stage.getFullWidth() / 2.0f;
        float prevRight = 0.0f;
        float spacing = 0.0f;
        // The first button is centred, and each later one is left-aligned (8) 120 px after the
        // previous right edge. For example, with 400 px buttons on a 1200 px full width, the first
        // spans 400 to 800, the second starts at 920, and pageSpacing is 520.
        for (int i = 0; i < n; ++i) {
            (this.worldButtons[i] = new WorldButton(i + 1, this.popupLayer, this.stage)).clearListeners();
            this.worldButtons[i].addListener(new GrayOnPressListener(this.worldButtons[i], this, R.sound.button));
            if (i == 0) {
                spacing = 120.0f;
                // pageSpacing is set only from the first button's width, so the carousel's paging
                // assumes that every chapter button has that width.
                this.mapView.pageSpacing = this.worldButtons[i].getWidth() + spacing;
                this.worldButtons[i].setPosition(width, this.stage.getFullHeight() / 2.0f, 1);
            }
            else {
                this.worldButtons[i].setPosition(prevRight + spacing, this.stage.getFullHeight() / 2.0f, 8);
            }
            // Each button gets its own scale action, built from the centre x and its index.
            this.worldButtons[i].addAction(new WorldButtonScaleAction(this, this.worldButtons[i], width, i));
            prevRight = this.worldButtons[i].getRight();
            this.mapView.pages.add(this.worldButtons[i]);
        }
        this.worldButton = new WorldButton(-1, this.popupLayer, this.stage);
        this.worldButton.setPosition(prevRight + 150.0f, this.stage.getFullHeight() / 2.0f, 8);
        this.worldButton.addAction(this.extraButtonAction);
        this.mapView.pages.add(this.worldButton);
        // Called only after every page, the trailing one included, has been added.
        this.mapView.layoutPages();
        Logger2.log(":WorldScreen", new Object[]{"init WorldButton:", System.currentTimeMillis() - worldButtonStart}, 0);
        final long fenyeStart = System.currentTimeMillis();
        // Leaf decoration at the bottom-left cut corner, with a mirrored copy aligned bottom-right
        // (20) at the right cut edge.
        final Actor l = ImageFactory.create("images/ui/title/yezi.png");
        l.setPosition(-this.stage.getCutWidth(), -this.stage.getCutHeight());
        this.stage.addActor(l);
        final Actor image2 = ImageFactory.createFlipped("images/ui/title/yezi.png");
        image2.setPosition(this.stage.getCutAndWidth(), -this.stage.getCutHeight(), 20);
        this.stage.addActor(image2);
        // Page indicator backing, widened by 1.2 and bottom-centred (4) 150 px above the base
        // origin.
        final Actor image3 = ImageFactory.create("images/ui/levelmain/levelselect/fenye-di.png");
        image3.setWidth(image3.getWidth() * 1.2f);
        image3.setPosition(this.stage.getWidth() / 2.0f, 150.0f, 4);
        this.stage.addActor(image3);
        // Shows the chapter position, such as "3/12" for lv 3 out of 12 chapters, centred on the
        // backing.
        this.bannerImage = FontLabels.createHighlightLabelWithBorder(lv + "/" + LevelManager.getInstance().chapters.size, 1, 0.5f);
        this.bannerImage.setPosition(image3.getX(1), image3.getY(1), 1);
        this.stage.addActor(this.bannerImage);
        // The backing and its label ignore touches, so drags and taps over them reach the carousel
        // underneath.
        image3.setTouchable(Touchable.disabled);
        this.bannerImage.setTouchable(Touchable.disabled);
        TimeUtil.sync();
        Logger2.log(":WorldScreen", new Object[]{"init Fenye:", System.currentTimeMillis() - fenyeStart}, 0);
        final long shopDialogStart = System.currentTimeMillis();
        Logger2.log(":WorldScreen", new Object[]{"init ShopDialog:", System.currentTimeMillis() - shopDialogStart}, 0);
        final long lifeDialogStart = System.currentTimeMillis();
        Logger2.log(":WorldScreen", new Object[]{"init LifeDialog:", System.currentTimeMillis() - lifeDialogStart}, 0);
        final long helpDialogStart = System.currentTimeMillis();
        Logger2.log(":WorldScreen", new Object[]{"init HelpDialog:", System.currentTimeMillis() - helpDialogStart}, 0);
        final long dialog2Start = System.currentTimeMillis();
        Logger2.log(":WorldScreen", new Object[]{"init Dialog2:", System.currentTimeMillis() - dialog2Start}, 0);
        final long dialogStart = System.currentTimeMillis();
        final ButtonStyle style;
        // The button style picked here is reused for lifeGroup, so both top-bar widgets share it.
        this.coinsGroup = new Badge(true, StringUtil.join(lv, "WorldScreen|"), style = Styles.defaultStyle);
        this.coinsGroup.setName("coinsGroup");
        // Top-left aligned (10), 50 px in from the left cut edge and r0 * 30 px below the top cut
        // edge.
        this.coinsGroup.setPosition(-this.stage.getCutWidth() + 50.0f, this.stage.getCutAndHeight() - r0 * 30.0f, 10);
        this.stage.addActor(this.coinsGroup);
        this.lifeGroup = new LifeGroup(true, style);
        this.lifeGroup.setName("lifeGroup");
        // lifeGroup sits 50 px to the right of the coins, and bottomPanel is left-aligned (8) 35
        // px after the lives, centred on the coins' vertical middle.
        this.lifeGroup.setPosition(this.coinsGroup.getRight() + 50.0f, this.coinsGroup.getY());
        this.stage.addActor(this.lifeGroup);
        this.bottomPanel = new NzButtonGroup();
        this.stage.addActor(this.bottomPanel);
        this.bottomPanel.setPosition(this.lifeGroup.getRight() + 50.0f - 15.0f, this.coinsGroup.getY(1), 8);
        final BottomButtonGroup bottomButtonGroup1 = new BottomButtonGroup();
        // The start positions of actors that are later added to layoutActors are overwritten by
        // layoutButtons on every frame while they are visible, so only the initial frame or hidden
        // actors use these values.
        bottomButtonGroup1.setPosition(-30.0f, 0.0f, 16);
        this.stage.addActor(bottomButtonGroup1);
        (this.turnButton = new TurnButton()).setPosition(bottomButtonGroup1.getRight() - 120.0f, 0.0f, 16);
        this.stage.addActor(this.turnButton);
        (this.rightButton = new RightButton()).setPosition(this.turnButton.getRight() - 120.0f, 0.0f, 16);
        this.stage.addActor(this.rightButton);
        (this.taskButton = new TaskButton()).setPosition(this.rightButton.getRight() - 120.0f, 0.0f, 16);
        this.stage.addActor(this.taskButton);
        this.sideMenu = new SideMenu();
        this.stage.addActor(this.sideMenu);
        this.leftPanel = new LeftPanel();
        this.leftPanel.setPosition(this.coinsGroup.getX(), this.coinsGroup.getY() - 21.0f, 10);
        this.stage.addActor(this.leftPanel);
        this.footerPanel = new FooterPanel();
        this.stage.addActor(this.footerPanel);
        this.infoPanel = new InfoPanel();
        this.stage.addActor(this.infoPanel);
        final Actor worldTop = new WorldTopButton();
        this.stage.addActor(worldTop);
        worldTop.setPosition(bottomButtonGroup1.getX(), bottomButtonGroup1.getY() - 8.0f, 10);
        (this.championButton = new ChampionButton()).pager = this.mapView;
        this.championButton.setName("ChampionButton");
        this.stage.addActor(this.championButton);
        this.championButton.setPosition(worldTop.getX() - 20.0f, worldTop.getTop(), 18);
        this.championButton.clickCallback = new WorldScreenCallback(this, 0);
        this.tournamentButton = new TournamentButton();
        this.stage.addActor(this.tournamentButton);
        this.tournamentButton.setPosition(this.championButton.getX() - 20.0f, worldTop.getTop(), 18);
        this.claimPanel = new ClaimPanel("World");
        this.stage.addActor(this.claimPanel);
        this.claimPanel.setPosition(this.tournamentButton.getX() - 20.0f, this.tournamentButton.getY(), 20);
        (this.shopPanel = new BattlePassButton(this.popupLayer, this.stage)).setPosition(this.leftPanel.getX() + 120.0f, this.leftPanel.getY(1), 8);
        this.stage.addActor(this.shopPanel);
        this.battlePassButton = new BtnActiveBPassLv(this.popupLayer, this.stage);
        this.stage.addActor(this.battlePassButton);
        this.shadeLayer = new ShadeLayer();
        this.stage.addActor(this.shadeLayer);
        (this.unreadBadge = new MoreGameButton()).visible = !MoreGamesConfig.getInstance().games.isEmpty();
        this.stage.addActor(this.unreadBadge);
        (this.dialogStack = new OrchardButton()).refreshVisible();
        this.stage.addActor(this.dialogStack);
        this.trayPanel = new TrayPanel();
        this.stage.addActor(this.trayPanel);
        final EarnButton earnActor = new EarnButton();
        this.stage.addActor(earnActor);
        this.medalButton = new BtnActiveMedal(this.popupLayer, this.stage);
        this.stage.addActor(this.medalButton);
        this.diamondButton = new BtnActiveDiamond(this.popupLayer, this.stage);
        this.stage.addActor(this.diamondButton);
        this.pearlButton = new BtnActivePearl(this.popupLayer, this.stage);
        this.stage.addActor(this.pearlButton);
        this.timeRankButton = new BtnActiveTimeRank(this.popupLayer, this.stage);
        this.stage.addActor(this.timeRankButton);
        this.shipMatchButton = new BtnActiveShipMatch(this.popupLayer, this.stage);
        this.stage.addActor(this.shipMatchButton);
        this.lavaButton = new BtnActiveLava(this.popupLayer, this.stage);
        this.stage.addActor(this.lavaButton);
        this.arrowRankButton = new BtnActiveArrowRank(this.popupLayer, this.stage);
        this.stage.addActor(this.arrowRankButton);
        this.treasureStarButton = new TreasureGiftStarBtn();
        this.stage.addActor(this.treasureStarButton);
        this.treasureLevelButton = new TreasureGiftLevelBtn();
        this.stage.addActor(this.treasureLevelButton);
        this.saveBirdButton = new BtnActiveSaveBird(this.popupLayer, this.stage);
        this.stage.addActor(this.saveBirdButton);
        this.cbtButton = new BtnActiveCBT(this.popupLayer, this.stage);
        this.stage.addActor(this.cbtButton);
        this.oneEggButton = new BtnActiveOneEgg(this.popupLayer, this.stage);
        this.stage.addActor(this.oneEggButton);
        this.eggButton = new BtnActiveEgg(this.popupLayer, this.stage);
        this.stage.addActor(this.eggButton);
        this.redBallButton = new BtnActiveRedBall(this.popupLayer, this.stage);
        this.stage.addActor(this.redBallButton);
        this.hiddenTempleButton = new BtnActiveHiddenTemple(this.popupLayer, this.stage);
        this.stage.addActor(this.hiddenTempleButton);
        this.winStreakButton = new BtnActiveWinStreak(this.popupLayer, this.stage);
        this.stage.addActor(this.winStreakButton);
        this.luckyTableButton = new BtnActiveLuckyTable(this.popupLayer, this.stage);
        this.stage.addActor(this.luckyTableButton);
        this.stepGiftButton = new BtnActiveStepGift(this.popupLayer, this.stage);
        this.stage.addActor(this.stepGiftButton);
        this.step2GiftButton = new BtnActiveStep2Gift(this.popupLayer, this.stage);
        this.stage.addActor(this.step2GiftButton);
        this.threeBoxButton = new ActiveBtnThreeBox(this.popupLayer, this.stage);
        this.stage.addActor(this.threeBoxButton);
        this.dragonflyButton = new ActiveBtnSaveDragonfly(this.popupLayer, this.stage);
        this.stage.addActor(this.dragonflyButton);
        this.doubleCoinButton = new BtnDoubleCoin();
        this.stage.addActor(this.doubleCoinButton);
        this.exchangeButton = new BtnActiveExchange();
        this.stage.addActor(this.exchangeButton);
        this.starTurnButton = new BtnActiveStarTurn(this.popupLayer, this.stage);
        this.stage.addActor(this.starTurnButton);

        this.cornerButton = new CornerButton(this.popupLayer, this.stage);
        this.stage.addActor(this.cornerButton);

        // buttons arranged every frame by layoutButtons(), in this order
        this.layoutActors.add(bottomButtonGroup1);
        this.layoutActors.add(this.turnButton);
        this.layoutActors.add(this.rightButton);
        this.layoutActors.add(this.taskButton);
        this.layoutActors.add(this.dialogStack);
        this.layoutActors.add(this.trayPanel);
        this.layoutActors.add(this.shadeLayer);
        this.layoutActors.add(this.unreadBadge);
        // From tournamentButton up to the entry before championButton, actors form a bottom-right
        // row filled right to left.
        this.layoutActors.add(this.tournamentButton);
        this.layoutActors.add(worldTop);
        this.layoutActors.add(this.claimPanel);
        this.layoutActors.add(this.footerPanel);
        this.layoutActors.add(this.leftPanel);
        this.layoutActors.add(this.doubleCoinButton);
        this.layoutActors.add(this.stepGiftButton);
        this.layoutActors.add(this.step2GiftButton);
        this.layoutActors.add(this.infoPanel);
        this.layoutActors.add(this.sideMenu);
        // From championButton to the end of the list, actors form a bottom-left row filled left to
        // right.
        this.layoutActors.add(this.championButton);
        this.layoutActors.add(this.shopPanel);
        this.layoutActors.add(this.battlePassButton);
        this.layoutActors.add(this.diamondButton);
        this.layoutActors.add(this.pearlButton);
        this.layoutActors.add(this.timeRankButton);
        this.layoutActors.add(this.shipMatchButton);
        this.layoutActors.add(this.lavaButton);
        this.layoutActors.add(this.threeBoxButton);
        this.layoutActors.add(this.treasureStarButton);
        this.layoutActors.add(this.treasureLevelButton);
        this.layoutActors.add(this.medalButton);
        this.layoutActors.add(this.arrowRankButton);
        this.layoutActors.add(this.saveBirdButton);
        this.layoutActors.add(this.dragonflyButton);
        this.layoutActors.add(earnActor);
        this.layoutActors.add(this.cbtButton);
        this.layoutActors.add(this.eggButton);
        this.layoutActors.add(this.oneEggButton);
        this.layoutActors.add(this.hiddenTempleButton);
        this.layoutActors.add(this.winStreakButton);
        this.layoutActors.add(this.exchangeButton);
        this.layoutActors.add(this.starTurnButton);
        this.layoutActors.add(this.cornerButton);
        this.layoutActors.add(this.redBallButton);
        this.layoutActors.add(this.luckyTableButton);

        // Not part of layoutActors, so it keeps this fixed spot under the coin bar; show hides it.
        this.tipPanel = new TipPanel();
        this.stage.addActor(this.tipPanel);
        this.tipPanel.setPosition(this.coinsGroup.getX() + 30.0f, this.coinsGroup.getY() - 20.0f, 10);
        // Converts the 1-based lv into a 0-based page index.
        this.mapView.scrollToPage(lv - 1, true);
        Logger2.log(":WorldScreen", new Object[]{"init Dialog:", System.currentTimeMillis() - dialogStart}, 0);
        // One act pass runs before any earlier screen is torn down.
        this.stage.act();
        final WorldScreen previous = WorldScreen.instance;
        // Exceptions from disposing the previous screen are printed and not rethrown, so
        // construction always reaches the point where instance is replaced.
        if (previous != null && previous != this) {
            try {
                previous.dispose();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        WorldScreen.instance = this;
        // Popup steps created once per screen and reused by buildPopupQueue; the integer selects
        // the kind of dialog or button step.
        final ButtonPopStep championStep = new ButtonPopStep(this.stage, 2);
        championStep.target = this.championButton;
        this.wealthEndStep = championStep;
        this.rankPopStep = new PopupDialog(this.stage, 1);
        this.mailPopStep = new MailPopStep(this.stage);
        this.medalEndStep = new PopStepActiveMedalEnd(this.stage);
        this.diamondEndStep = new PopStepActiveDiamondEnd(this.stage);
        this.pearlEndStep = new PopStepActivePearlEnd(this.stage);
        this.arrowRankEndStep = new PopStepActiveArrowRankEnd(this.stage);
        this.startStepA = new PopupDialog(this.stage, 2);
        this.endStepB = new PopupDialog(this.stage, 0);
        this.endStepC = new ButtonPopStep(this.stage, 0);
        // When this flag is true, the snow-gift particle effect is added and advanced ten
        // one-second steps, so it appears already in progress on the first frame.
        if (com.badlogic.gdx.net.a.c) {
            final PlaybackActor christmasEffect = EffectCreator.create("particles/snow-gift");
            this.stage.addActor(christmasEffect);
            christmasEffect.addAction(new DetonatorAction(5, christmasEffect, this));
            for (int f = 0; f < 10; ++f) {
                christmasEffect.act(1.0f);
            }
        }
        // Track of 20 by 300 px; the thumb is 20 px tall, so halfThumb is 10 and maxOffset is 300
        // - 10 = 290.
        final ScrollBarGroup bar = new ScrollBarGroup();
        bar.setSize(20.0f, 300.0f);
        // Transform is disabled on the bar group.
        bar.setTransform(false);
        final Actor scrollBarBack = UiUtils.newBox(20.0f, 300.0f, Color.WHITE);
        bar.addActor(scrollBarBack);
        final FrameBufferActor scrollBarImage = UiUtils.newBox(20.0f, Math.max(15.0f, 20.0f), Color.LIGHT_GRAY);
        bar.thumb = scrollBarImage;
        bar.addActor(scrollBarImage);
        final float halfThumb = bar.halfThumb = scrollBarImage.getHeight() / 2.0f;
        bar.maxOffset = scrollBarBack.getHeight() - halfThumb;
        // Dragging the bar moves the thumb; the screen callback of kind 1 receives scroll changes.
        bar.addListener(new DragInputListener(bar));
        this.scrollBar = bar;
        this.stage.addActor(this.scrollBar);
        this.scrollBar.setPosition(this.stage.getWidth() - 20.0f, this.stage.getHeight() / 2.0f, 16);
        this.scrollBar.onScroll = new WorldScreenCallback(this, 1);
        this.scrollBar.setVisible(AppContext.debugEnabled);
        this.scrollBar.addAction(new LoopActionTask(this, 12));
    }

    /**
     * Returns true when the purchase was recognised or has already been delivered, and false when
     * no catalogue matches purchaseTag. Checks run in a fixed order (delivered-order set, sku
     * prefixes, fixed tags, VIP, pig bank, step gifts, exchange, battle passes, super-sell lists,
     * shop coins, shop gifts), and the first match wins, so a tag listed in two catalogues is
     * delivered only by the earlier one.
     */
    public static boolean deliverPurchase(final ActionHost st, final String sku, final String purchaseTag) {
        // The preference store is opened once and cached in the static holder, so later calls
        // reuse the same store.
        LazyHolder holder = LazyHolder.instance;
        if (holder == null) {
            holder = new LazyHolder(18);
            LazyHolder.instance = holder;
        }
        PrefStore doneOrders = (PrefStore) holder.value;
        if (doneOrders == null) {
            doneOrders = Prefs.open("_fuVwOyb");
            holder.value = doneOrders;
        }
        // order was already delivered locally
        if (((PrefSet) doneOrders).values.contains(sku) && sku.length() != 0) {
            com.badlogic.gdx.net.a.b(sku);
            Analytics.getInstance().goalComplete("LocalOrderDone.Order:".concat(sku));
            return true;
        }
        // From here on every path, including the final failure, leaves st's root untouchable and
        // queues a DelayedTask built from st, purchaseTag and sku to run after 2 seconds.
        st.getRoot().setTouchable(Touchable.disabled);
        st.addAction(Actions.delay(2.0f, Actions.run(new DelayedTask(st, purchaseTag, sku, 7))));
        // An sku starting with "MBA" or "AAA" is handed to the popup queue as an OrderPopStep
        // (kind 0 or 1) without granting rewards here; with no live screen these prefixes fall
        // through to the tag checks.
        if (sku.startsWith("MBA") && WorldScreen.instance != null) {
            final FlowDebugActor popupLayer = WorldScreen.instance.popupLayer;
            final OrderPopStep step = new OrderPopStep(st, 0);
            step.orderId = sku;
            step.sku = purchaseTag;
            popupLayer.removeStep(step);
            return true;
        }
        if (sku.startsWith("AAA") && WorldScreen.instance != null) {
            final FlowDebugActor popupLayer = WorldScreen.instance.popupLayer;
            final OrderPopStep step = new OrderPopStep(st, 1);
            step.orderId = sku;
            step.sku = purchaseTag;
            popupLayer.removeStep(step);
            return true;
        }
        // Fixed bundle: 20000 coins plus three prop rewards, logged with amount 499.
        if ("mb_christitem_499".equals(purchaseTag)) {
            final RewardData[] rArray = {ArrayUtil.coins(20000), ArrayUtil.prop(2, 10), ArrayUtil.prop(0, 5), ArrayUtil.prop(3, 10)};
            Toast2.show(st.getRoot(), "Buy christmas gift success!");
            reportPurchase("ChristmasGift", sku, purchaseTag, 499);
            showRewards(st, rArray);
            return true;
        }
        // Both super-sale tags share one reward set and the same purchase counter, which is
        // incremented and flushed first; only the logged amount differs, 99 or 299.
        if ("mb_supersale099".equals(purchaseTag) || "mb_supersale299".equals(purchaseTag)) {
            ((IntPref) GameDataHub.getInstance().superSaleCount).add(1).flush();
            final RewardData[] rewards = {ArrayUtil.coins(4000), ArrayUtil.prop(0, 2), ArrayUtil.prop(3, 2), ArrayUtil.infiniteLife(48)};
            if ("mb_supersale099".equals(purchaseTag)) {
                reportPurchase("SuperSell", sku, purchaseTag, 99);
            }
            else {
                reportPurchase("SuperSell", sku, purchaseTag, 299);
            }
            showRewards(st, rewards);
            return true;
        }
        // The VIP term is extended first, then each configured reward is copied into a new
        // RewardData, so the dialog and the grant work on copies, not on the config entries.
        // Logged with amount 799.
        if (VipDialog.productId.equals(purchaseTag)) {
            GameDataHub.extendVip();
            final int size = VipDialog.vipReward.rewards.size;
            final RewardData[] rewards = new RewardData[size];
            for (int i = 0; i < size; ++i) {
                final RewardData config = (RewardData) VipDialog.vipReward.rewards.get(i);
                rewards[i] = new RewardData(config.type, config.count, config.param);
            }
            reportPurchase("Vip", sku, purchaseTag, 799);
            showRewards(st, rewards);
            return true;
        }
        // The pig bank's sku is chosen by its current level; when the sku array is null or the
        // level is at or past its end, no level sku is used.
        final PigBankManager pigBank = PigBankManager.getInstance();
        final IntPref pigLevel = pigBank.levelPref;
        final int level = pigLevel.get(pigLevel.defaultValue);
        final String[] pigSkus = pigBank.skus;
        final String pigSku;
        if (pigSkus == null || level >= pigSkus.length) {
            pigSku = "";
        }
        else {
            pigSku = pigSkus[level];
        }
        // Coins and price are read before the level is increased and the coins reset, so they
        // reflect the bank just bought. For example, at level 2 with prices {99, 199, 299} the
        // price logged is 299, and the level becomes 3.
        if (pigSku != null && pigSku.equals(purchaseTag)) {
            final int coins = PigBankManager.getCoins();
            final PigBankManager pigBankForPrice = PigBankManager.getInstance();
            final IntPref priceLevelPref = pigBankForPrice.levelPref;
            final int priceLevel = priceLevelPref.get(priceLevelPref.defaultValue);
            final int[] prices = pigBankForPrice.prices;
            // Price falls back to 0 when no price array exists or the level is outside it.
            final int price = prices == null || priceLevel >= prices.length ? 0 : prices[priceLevel];
            final RewardData[] rewards = {ArrayUtil.coins(coins)};
            final PigBankManager pigBankToReset = PigBankManager.getInstance();
            pigBankToReset.levelPref.add(1);
            pigBankToReset.coinsPref.set(0).flush();
            reportPurchase("PigBank", sku, purchaseTag, price);
            showRewards(st, rewards);
            return true;
        }
        // Marks the beginner gift as bought by setting its count to 1 and shows a toast with the
        // product title.
        if ("mb_giftitem199".equals(purchaseTag)) {
            final Object[] args = new Object[1];
            final ShopProduct product = BeginnerGiftManager.getProduct();
            final RewardData[] rewards2 = getRewardList(product.rewards);
            BeginnerGiftManager.getInstance().buyCount.set(1).flush();
            final String buygifttips = R.strings.buygifttips;
            args[0] = product.title;
            final String message = String.format(buygifttips, args);
            Toast2.show(st.getRoot(), message);
            reportPurchase("BeginnerGift", sku, purchaseTag, product.price);
            showRewards(st, rewards2);
            return true;
        }
        // First step-gift entry whose sku equals purchaseTag and that has items; null entries and
        // entries without an sku or items are skipped, and currGiftGet records the purchase before
        // rewards are shown.
        final StepGiftActiveData stepGiftData = StepGiftM.getActiveData();
        if (stepGiftData != null) {
            final ActorIterator it = stepGiftData.getGiftDatas().iterator();
            while (it.hasNext()) {
                final StepGiftGiftData data = (StepGiftGiftData) it.next();
                if (data != null && data.sku != null && data.sku.equals(purchaseTag) && data.giftItems != null) {
                    final RewardData[] rewards = getRewardList(data.giftItems.rewards);
                    stepGiftData.currGiftGet();
                    reportPurchase("StepGift1", sku, purchaseTag, data.price);
                    showRewards(st, rewards);
                    return true;
                }
            }
        }
        // Same matching as the first step gift, against the second step-gift event's entries.
        final StepGift2ActiveData stepGift2Data = StepGift2M.getActiveData();
        if (stepGift2Data != null) {
            final ActorIterator it2 = stepGift2Data.getGiftDatas().iterator();
            while (it2.hasNext()) {
                final StepGiftGiftData data2 = (StepGiftGiftData) it2.next();
                if (data2 != null && data2.sku != null && data2.sku.equals(purchaseTag) && data2.giftItems != null) {
                    final RewardData[] rewards = getRewardList(data2.giftItems.rewards);
                    stepGift2Data.currGiftGet();
                    reportPurchase("StepGift2", sku, purchaseTag, data2.price);
                    showRewards(st, rewards);
                    return true;
                }
            }
        }
        // Matching exchange gift set; its buy count is increased by giftId.
        final ExchangeGiftSetData[] exchangeGiftSetDataArray = ActiveExchangeM.getExchangeGiftSetData();
        if (exchangeGiftSetDataArray != null) {
            for (final ExchangeGiftSetData exchangeGiftSetData : exchangeGiftSetDataArray) {
                if (exchangeGiftSetData != null && exchangeGiftSetData.sku != null && exchangeGiftSetData.sku.equals(purchaseTag) && exchangeGiftSetData.items != null) {
                    final RewardData[] rewards = getRewardList(exchangeGiftSetData.items.rewards);
                    ActiveExchangeM.giftBuyCountAdd(exchangeGiftSetData.giftId);
                    reportPurchase("ExchangeGift", sku, purchaseTag, exchangeGiftSetData.price);
                    showRewards(st, rewards);
                    return true;
                }
            }
        }
        // The battle pass grants no dialog here: it sets the VIP flag and unlocks levels up to the
        // pass's current reward level, flushing both.
        final BattlePassActive battlePassActive = BallStats.getActive();
        if (battlePassActive != null) {
            battlePassActive.getSku();
            if (battlePassActive.getSku().equals(purchaseTag)) {
                battlePassActive.vipPref.set(true).flush();
                ((LevelPref) BattlePassStore.getInstance().unlockedLevels).set(battlePassActive.rewardLevel.get()).flush();
                reportPurchase("BattlePass", sku, purchaseTag, battlePassActive.getPrice());
                return true;
            }
        }
        // The level-pass purchase only marks the VIP pass as bought and logs the sale; no rewards
        // are shown.
        final ActiveBPassLvData bPassLvActiveData = ActiveBPassLvM.getActiveData(false, true);
        if (bPassLvActiveData != null && bPassLvActiveData.sku.equals(purchaseTag)) {
            bPassLvActiveData.setBattleVipBuyed();
            reportPurchase("ActBPassLv", sku, purchaseTag, bPassLvActiveData.price);
            return true;
        }
        // Super-sell packages: the buy count is increased by 1 for the package id, and a toast is
        // shown.
        if (!SuperSellListUtils.getInstance().packages.isEmpty()) {
            final ActorIterator it3 = SuperSellListUtils.getInstance().packages.iterator();
            while (it3.hasNext()) {
                final SuperSellPackage superSellItem = (SuperSellPackage) it3.next();
                if (superSellItem.getSku().equals(purchaseTag)) {
                    final RewardData[] rewards = getRewardList(superSellItem.getRewards());
                    final String message = String.format(R.strings.buygifttips, R.strings.super_sale);
                    Toast2.show(st.getRoot(), message);
                    final int len = superSellItem.getId();
                    SuperSellListUtils.getInstance().buyCount.increase(1, len).flush();
                    reportPurchase("SuperSellList", sku, purchaseTag, superSellItem.getPrice());
                    showRewards(st, rewards);
                    return true;
                }
            }
        }
        // Second super-sell catalogue; same handling, keyed by the item id.
        final CmaxSellItem[] superSellConfigItemDataArray = CmaxSellManager.items;
        if (superSellConfigItemDataArray != null) {
            for (int k = 0, len2 = superSellConfigItemDataArray.length; k < len2; ++k) {
                final CmaxSellItem superSellItemData = superSellConfigItemDataArray[k];
                if (superSellItemData.sku.equals(purchaseTag)) {
                    final RewardData[] rewards = getRewardList(superSellItemData.rewards);
                    final String message = String.format(R.strings.buygifttips, R.strings.super_sale);
                    Toast2.show(st.getRoot(), message);
                    final int len = superSellItemData.id;
                    CmaxSellManager.getInstance().buyCount.increase(1, len).flush();
                    reportPurchase("CmaxSellList", sku, purchaseTag, superSellItemData.price);
                    showRewards(st, rewards);
                    return true;
                }
            }
        }
        // Coin packs read their coin amount from the product title, so a title of "5000" grants
        // 5000 coins; a non-numeric title throws NumberFormatException.
        final ActorList chargeItems = ShopDialog.getCoinProducts();
        for (int k = 0; k < chargeItems.size; ++k) {
            final ShopProduct product2 = (ShopProduct) chargeItems.get(k);
            if (purchaseTag.equals(product2.sku)) {
                final Object[] args = new Object[1];
                final RewardData[] rewards3 = new RewardData[1];
                final int coins = Integer.parseInt(product2.title);
                rewards3[0] = ArrayUtil.coins(coins);
                final String buycoinstips = R.strings.buycoinstips;
                args[0] = coins;
                final String message2 = String.format(buycoinstips, args);
                Toast2.show(st.getRoot(), message2);
                reportPurchase("ShopCoin", sku, purchaseTag, product2.price);
                showRewards(st, rewards3);
                return true;
            }
        }
        // Gift packs grant the product's reward list and show a toast formatted with the title.
        final ActorList giftItems = ShopDialog.getGiftProducts();
        for (int k = 0; k < giftItems.size; ++k) {
            final ShopProduct product2 = (ShopProduct) giftItems.get(k);
            if (purchaseTag.equals(product2.sku)) {
                final RewardData[] rewards3 = getRewardList(product2.rewards);
                final String message2 = String.format(R.strings.buygifttips, product2.title);
                Toast2.show(st.getRoot(), message2);
                reportPurchase("ShopGift", sku, purchaseTag, product2.price);
                showRewards(st, rewards3);
                return true;
            }
        }
        // No catalogue matched: the failure is logged with amount 0, and false is returned while
        // the input lock and delayed task set above stay in place.
        Analytics.getInstance().goalComplete("DoDeliveFailed! invalid SKU[" + sku + "] resetDone.");
        PurchaseLog.record(0, sku, purchaseTag, "Uncache", "DoDelive");
        return false;
    }

    /**
     * The dialog is shown before the grant, and both receive the same array.
     */
    public static void showRewards(final ActionTarget target, final RewardData[] rewards) {
        RewardDialog.show(target, rewards);
        RewardGranter.grant(rewards);
    }

    /**
     * Copies the list into an array in order; an empty list gives an empty array, and any element
     * that isn't a RewardData throws ClassCastException.
     */
    public static RewardData[] getRewardList(final ActorList dataArray) {
        final RewardData[] rewards = new RewardData[dataArray.size];
        for (int i = 0; i < dataArray.size; ++i) {
            rewards[i] = (RewardData) dataArray.get(i);
        }
        return rewards;
    }

    /**
     * idx is a 1-based chapter number. A chapter that is not fully cleared and not beyond the
     * current chapter opens at the current level index; all other cases open at level 1. For
     * example, with the current chapter 3 at level index 7, tapping an uncleared chapter 3 gives
     * (3, 7), a fully cleared chapter 2 gives (2, 1), and chapter 5 gives (5, 1).
     */
    public static void openLevel(final int idx) {
        final LevelData csvBundle = LevelManager.getInstance().getCurrentLevel();
        final ActorList levels = LevelManager.getInstance().chapters;
        // true when every level of the chapter is cleared
        boolean passed = false;
        // passed stays false when idx is past the chapter list, so the chapter check below alone
        // decides.
        if (idx <= levels.size) {
            passed = true;
            final ActorList chapterLevels = (ActorList) levels.get(idx - 1);
            for (int i = 0; i < chapterLevels.size; ++i) {
                if (!((LevelData) chapterLevels.get(i)).cleared) {
                    passed = false;
                    break;
                }
            }
        }
        if (!passed && idx <= csvBundle.chapter) {
            App.instance.setScreen(new LevelSelectScreen(idx, csvBundle.levelIndex));
        }
        else {
            App.instance.setScreen(new LevelSelectScreen(idx, 1));
        }
    }

    /**
     * Callers pass a category label such as "PigBank" as the first argument; it is written into
     * the purchase log after packLabel, and amount feeds the recharge stats and the tracker event.
     */
    public static void reportPurchase(final String purchaseTag, final String sku, final String packLabel, final int amount) {
        RechargeStats.record(amount, sku);
        Tracker.logEvent(EventType.Recharge, amount);
        PurchaseLog.record(amount, sku, packLabel, purchaseTag, "DoDelive");
    }

    /**
     * Queues a step only when winDataAdds holds a positive count for the popup's type; a missing,
     * zero or negative count adds nothing and leaves currentPopup unchanged.
     */
    public final void queuePopup(final WinDataTarget popup, final ActiveUpdatePopStep customStep) {
        final com.badlogic.gdx.data.e type = popup.showWinDataAddType();
        final Integer diff = (Integer) GameProgress.getInstance().winDataAdds.get(type);
        if (diff != null && diff > 0) {
            final WinDataPopStep item = new WinDataPopStep(popup, this.stage.getRoot(), GameProgress.getInstance().winDataAdds, customStep);
            this.popupLayer.addStep(item);
            this.currentPopup = item;
        }
    }

    /**
     * currentPopup and the static step counter are reset first, so each call starts a fresh count.
     */
    public final void buildPopupQueue() {
        this.currentPopup = null;
        WinDataPopStep.count = 0;
        final ChapterLockPopStep chapterLockStep = new ChapterLockPopStep(this.stage);
        // Win-data steps are queued in this fixed order; a null custom step means the popup has no
        // extra step of its own.
        this.queuePopup(this.shopPanel, chapterLockStep);
        final PopStepBPassLvNewUnlock bPassUnlockStep = new PopStepBPassLvNewUnlock(this.stage);
        this.queuePopup(this.battlePassButton, bPassUnlockStep);
        final PopStepActiveDiamondRank diamondRankStep = new PopStepActiveDiamondRank(this.stage);
        this.queuePopup(this.diamondButton, diamondRankStep);
        final PopStepActivePearlRank pearlRankStep = new PopStepActivePearlRank(this.stage);
        this.queuePopup(this.pearlButton, pearlRankStep);
        final PopStepActiveMedalRank medalRankStep = new PopStepActiveMedalRank(this.stage);
        this.queuePopup(this.medalButton, medalRankStep);
        final PopStepActiveArrowRankUpdate arrowRankUpdateStep = new PopStepActiveArrowRankUpdate(this.stage);
        this.queuePopup(this.arrowRankButton, arrowRankUpdateStep);
        final PopStepActiveWinStreakClaimValid winStreakClaimStep = new PopStepActiveWinStreakClaimValid(this.stage);
        // The win-streak claim step is always added, whatever the win-data counts.
        this.popupLayer.addStep(winStreakClaimStep);
        this.queuePopup(this.cbtButton, null);
        this.queuePopup(this.eggButton, null);
        this.queuePopup(this.oneEggButton, null);
        this.queuePopup(this.exchangeButton, null);
        this.queuePopup(this.starTurnButton, null);
        this.queuePopup(this.cornerButton, null);
        this.queuePopup(this.coinsGroup, null);
        this.queuePopup(this.dialogStack, null);
        this.queuePopup(this.trayPanel, null);
        // Only the last win-data step queued in this pass gets a 1.7 second delay before the next
        // step.
        final BasePopStep lastPopup = this.currentPopup;
        if (lastPopup != null) {
            lastPopup.setNextStepDelay(1.7f);
        }
        this.endPopSteps.clear();
        this.startPopSteps.clear();
        this.popupLayer.removeStep(this.startStepA);
        // Start and end steps are collected in the order that popupLayer receives them below: all
        // end steps first, then all start steps.
        this.startPopSteps.add(new PopStepActiveSaveBirdStart(this.stage));
        this.startPopSteps.add(new PopStepActiveSaveDragonflyStart(this.stage));
        this.endPopSteps.add(new PopStepActiveSaveDragonflyEnd(this.stage));
        this.startPopSteps.add(new PopStepActiveCBTStart(this.stage));
        this.startPopSteps.add(new PopStepActiveThreeBoxStart(this.stage));
        this.startPopSteps.add(new PopStepActiveStepGiftStart(this.stage));
        this.endPopSteps.add(new PopStepActiveTreasureGiftLevelEnd(this.stage));
        this.endPopSteps.add(new PopStepActiveTreasureGiftStarEnd(this.stage));
        this.startPopSteps.add(new PopStepActiveExchangeStart(this.stage));
        this.startPopSteps.add(new PopStepDoubleCoinStart(this.stage));
        this.startPopSteps.add(new ButtonPopStep(this.stage, 1));
        this.endPopSteps.add(this.wealthEndStep);
        // Each ranked event's active data is read before its steps are created and is then passed
        // to its manager's rank-mail check.
        final ActiveMedalData medalData = this.medalButton.getActiveData();
        this.startPopSteps.add(new PopStepActiveMedalStart(this.stage));
        this.startPopSteps.add(new PopStepActiveMedalRank(this.stage));
        this.endPopSteps.add(this.medalEndStep);
        ActiveMedalM.checkActiveRankMailCreated(medalData);
        final ActiveDataArrowRank arrowData = this.arrowRankButton.getActiveData();
        this.startPopSteps.add(new PopStepActiveArrowRankStart(this.stage));
        this.startPopSteps.add(new PopStepActiveArrowRankUpdate(this.stage));
        this.endPopSteps.add(this.arrowRankEndStep);
        ActiveMArrowRank.checkActiveRankMailCreated(arrowData);
        final ActiveDiamondData diamondData = this.diamondButton.getActiveData();
        this.startPopSteps.add(new PopStepActiveDiamondStart(this.stage));
        this.startPopSteps.add(new PopStepActiveDiamondRank(this.stage));
        this.endPopSteps.add(this.diamondEndStep);
        ActiveDiamondM.checkActiveRankMailCreated(diamondData);
        final ActivePearlData pearlData = this.pearlButton.getActiveData();
        this.startPopSteps.add(new PopStepActivePearlStart(this.stage));
        this.startPopSteps.add(new PopStepActivePearlRank(this.stage));
        this.endPopSteps.add(this.pearlEndStep);
        ActivePearlM.checkActiveRankMailCreated(pearlData);
        final ActiveTimeRankData timeRankData = this.timeRankButton.getActiveData();
        this.startPopSteps.add(new PopStepActiveTimeRankStart(this.stage));
        this.startPopSteps.add(new PopStepActiveTimeRankUpdate(this.stage));
        this.endPopSteps.add(new PopStepActiveTimeRankEnd(this.stage));
        ActiveTimeRankM.checkActiveRankMailCreated(timeRankData);
        this.startPopSteps.add(new PopStepActiveShipMatchStart(this.stage));
        this.startPopSteps.add(new PopStepActiveShipMatchRank(this.stage));
        this.startPopSteps.add(new PopStepActiveLavaStart(this.stage));
        this.startPopSteps.add(new PopStepActiveLavaStepMove(this.stage));
        this.startPopSteps.add(new PopStepActiveHiddenTempleStart(this.stage));
        this.endPopSteps.add(new PopStepActiveHiddenTempleEnd(this.stage));
        this.startPopSteps.add(new PopStepActiveLuckyTableStart(this.stage));
        this.startPopSteps.add(new IndexedPopStep(this.stage, 0));
        this.startPopSteps.add(new ChapterLockPopStep(this.stage));
        this.startPopSteps.add(new PopStepBPassLvStart(this.stage));
        this.startPopSteps.add(new PopStepBPassLvNewUnlock(this.stage));
        this.startPopSteps.add(new PopStepActiveRedBallStart(this.stage));
        this.startPopSteps.add(new OrderPopStep(this.stage, 2));
        this.startPopSteps.add(this.rankPopStep);
        this.startPopSteps.add(this.endStepB);
        this.startPopSteps.add(this.mailPopStep);
        this.startPopSteps.add(this.endStepC);
        // End steps go to popupLayer before start steps; the guide steps, the post action and the
        // layout step follow, so relayout comes last.
        for (int i = 0; i < this.endPopSteps.size; ++i) {
            this.popupLayer.removeStep((StepProcessor) this.endPopSteps.get(i));
        }
        for (int i = 0; i < this.startPopSteps.size; ++i) {
            this.popupLayer.removeStep((StepProcessor) this.startPopSteps.get(i));
        }
        GuideSteps.enqueue(this.popupLayer, this.stage);
        // The lists are emptied again, so no step object stays referenced after this call.
        this.endPopSteps.clear();
        this.startPopSteps.clear();
        this.popupLayer.removeStep(this.popupPostAction);
        // Layout step over the same layoutActors list that layoutButtons uses.
        this.popupLayer.addStep(new LayoutPopStep(this.layoutActors));
        this.popupLayer.removeStep(new PopStepActiveOneEggClaim(this.stage));
    }

    /**
     * Animates layer from the screen centre onto target. Buttons are laid out first so that
     * target's position is current, and point becomes target's local origin in stage root
     * coordinates.
     */
    public final void flyToActor(final Actor target, final LayerActor layer, final PendingReward reward, final boolean animate) {
        this.layoutButtons();
        final Point2 point = new Point2(0.0f, 0.0f);
        final ScreenStage stage = this.stage;
        target.localToAscendantCoordinates(stage.getRoot(), point);
        // Black shade at 90 percent opacity over the full area; after 1 second it fades out over
        // 0.2 seconds and removes itself.
        final Actor shade = UiUtils.newBox(stage.getFullWidth(), stage.getFullHeight(), Color.BLACK);
        shade.getColor().a = 0.9f;
        stage.addActor(shade);
        shade.setPosition(stage.getWidth() / 2.0f, stage.getHeight() / 2.0f, 1);
        shade.addAction(Actions.sequence(Actions.delay(1.0f), Actions.fadeOut(0.2f), Actions.removeActor()));
        stage.addActor(layer);
        layer.setPosition(stage.getWidth() / 2.0f, stage.getHeight() / 2.0f, 1);
        // After the same 1 second pause, the layer's bottom-left corner moves to target's origin
        // over 0.2 seconds, then the layer is hidden and removed.
        layer.addAction(Actions.sequence(Actions.delay(1.0f), Actions.moveTo(point.x, point.y, 0.2f), Actions.visible(false),
                Actions.removeActor()));
        UiUtils.popScale(layer, 200.0f, 200.0f, 0.1f, 0.9f, 0.2f);
        // After 1.2 seconds, FlyFinishRunnable receives the animate flag, the reward, the target
        // point and the layer.
        UiUtils.meterEffectFromReward(stage, 1.2f, new FlyFinishRunnable(this, animate, reward, point, layer));
    }

    /**
     * Decides whether the guide should move the carousel on. nextPage is the 0-based index of the
     * following button, so on page 0 the checks read getLevel(1, 20) and getLevel(2, 1).
     */
    public final void advanceGuide() {
        this.advanceDelay = 0.0f;
        final PagedCarouselActor pager = this.mapView;
        final int nextPage = pager.pageIndex + 1;
        final boolean nextPageFree;
        // Past the last chapter button nextPageFree is false, so neither scroll below can happen.
        if (nextPage < this.worldButtons.length) {
            nextPageFree = LevelManager.getInstance().getLevel(nextPage, 20).maxScore > 0;
            final boolean nextChapterUnplayed = LevelManager.getInstance().getLevel(nextPage + 1, 1).maxScore < 1;
            // If level 20 of the chapter argument nextPage has a score, the next chapter's first
            // level has none, and the next button's tip is unseen, the carousel scrolls, a screen
            // task of kind 0 runs after 0.4 seconds, and guideChecked is left unchanged.
            if (nextPageFree && nextChapterUnplayed && !this.worldButtons[nextPage].isTipSeen()) {
                pager.scrollToPage(nextPage, false);
                pager.addAction(Actions.sequence(Actions.delay(0.4f, new WorldScreenTask(this, 0))));
                return;
            }
        }
        else {
            nextPageFree = false;
        }
        // A pending advance scrolls only when the next page qualifies, and then the flag is
        // cleared and advanceDelay becomes 1 second.
        if (this.pendingAdvance && nextPageFree) {
            this.pendingAdvance = false;
            pager.scrollToPage(pager.pageIndex + 1, false);
            this.advanceDelay = 1.0f;
        }
        this.guideChecked = true;
    }

    /**
     * Runs on every frame and positions each visible layoutActors entry at 0.85 scale. The first
     * pass precomputes lastRight for the bottom-left row, and the second pass places all rows.
     * Hidden actors keep their old place and don't advance x. Every entry must be an ActorGroup,
     * or the cast throws.
     */
    public final void layoutButtons() {
        final float xRight = this.stage.getCutAndWidth() - 20.0f;
        final float coinY = this.coinsGroup.getY(1);
        // The left edge is cut to a whole number of pixels.
        final float xLeft = (float) (int) this.coinsGroup.getX();
        // Both bottom rows start 30 px above the bottom cut edge.
        final float yTop = -this.stage.getCutHeight() + 30.0f;
        final float yMid = -this.stage.getCutHeight() + 30.0f;
        float lastRight = 0.0f;
        // Row 2 comes after row 3 in the list, so its right edge is measured before placing.
        boolean inRowTwo = false;
        float rowTwoX = xLeft;
        for (int i = 0; i < this.layoutActors.size; ++i) {
            final ActorGroup pre = (ActorGroup) this.layoutActors.get(i);
            if (pre == this.championButton) {
                inRowTwo = true;
            }
            else if (pre == this.tournamentButton || pre == this.unreadBadge) {
                inRowTwo = false;
            }
            // For example, two visible 100 px buttons starting at xLeft 50 give rowTwoX = 50 + 91
            // + 91 = 232.
            if (inRowTwo && pre.isVisible()) {
                rowTwoX += pre.getWidth() * 0.85f + 6.0f;
                lastRight = rowTwoX;
            }
        }
        float x = xRight;
        float y = coinY;
        // Directions: 0 is the top row going left, 1 is the second top row going left, 2 is
        // bottom-left going right, and 3 is bottom-right going left.
        int direction = 0;
        for (int i = 0; i < this.layoutActors.size; ++i) {
            final ActorGroup s1 = (ActorGroup) this.layoutActors.get(i);
            if (s1 == this.championButton) {
                x = xLeft;
                y = yTop;
                direction = 2;
            }
            if (s1 == this.tournamentButton) {
                y = yMid;
                x = xRight;
                direction = 3;
            }
            if (s1 == this.unreadBadge) {
                // The second top row sits just under the top row: 0.85 of the badge height plus 5
                // px below the coins' centre line.
                y = coinY - s1.getHeight() * 0.85f - 5.0f;
                x = xRight;
                direction = 1;
            }
            if (s1.isVisible()) {
                if (direction == 0) {
                    s1.setTransform(true);
                    s1.setOrigin(16);
                    s1.setScale(0.85f);
                    s1.setPosition(x, y, 16);
                    // Scaled around its right edge, the actor's visible left edge is getX + 0.15 *
                    // width, and the next actor's right edge goes 6 px left of it. For example, a
                    // 100 px actor at x 1000 has getX 900 and a visible left edge of 915, so the
                    // next x is 909.
                    x = s1.getWidth() * 0.14999998f + s1.getX() - 6.0f;
                }
                else if (direction == 1) {
                    s1.setTransform(true);
                    s1.setOrigin(16);
                    s1.setScale(0.85f);
                    s1.setPosition(x, y, 16);
                    x = s1.getWidth() * 0.14999998f + s1.getX() - 6.0f;
                }
                else if (direction == 2) {
                    s1.setTransform(true);
                    s1.setOrigin(12);
                    s1.setScale(0.85f);
                    s1.setPosition(x, y, 12);
                    // The next left edge is 6 px past this actor's scaled right edge, and
                    // lastRight tracks the farthest one.
                    x = s1.getWidth() * 0.85f + s1.getX() + 6.0f;
                    if (lastRight < x) {
                        lastRight = x;
                    }
                }
                else if (direction == 3) {
                    s1.setTransform(true);
                    s1.setOrigin(20);
                    s1.setScale(0.85f);
                    // right column would collide with the left one: move up a row
                    if (x <= lastRight) {
                        // The wrap row is 120 px above the bottom row; x restarts at the right
                        // edge, and later actors stay on this row unless they collide again.
                        y = yMid + 120.0f;
                        x = xRight;
                    }
                    s1.setPosition(x, y, 20);
                    x = s1.getWidth() * 0.14999998f + s1.getX() - 6.0f;
                }
            }
        }
    }

    @Override
    public final void dispose() {
        try {
            this.stage.dispose();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onClick(final jh0 btn) {
        final String id = btn.getId();
        if ("worldbtn".equals(id)) {
            final Actor actor = (Actor) btn;
            final int wd = NumberParser.parseOrDefault(1, actor.getName());
            ScreenHelper.reset();
            final AdConfig config = AdConfig.getInstance();
            // An ad is shown only when the account isn't ad-free, world ads are on, the current
            // level number is at least worldAdLevel, the delay has passed since the last showing,
            // and the platform has a full-screen ad.
            if (!App.instance.getAccount().isAdFree() && config.worldAdOpen.get(false)) {
                final int currentLevel = LevelManager.getInstance().getCurrentLevel().getLevelNumber();
                final IntPref adLevel = config.worldAdLevel;
                if (currentLevel >= adLevel.get(adLevel.defaultValue)) {
                    final long lastShown = config.worldAdShowTime.get();
                    final IntPref adDelay = config.worldAdDelay;
                    final long delayMinutes = adDelay.get(adDelay.defaultValue);
                    // For example, with a 3 minute delay the ad becomes eligible 180000 ms after
                    // worldAdShowTime.
                    final long holdTime = TimeUnit.MINUTES.toMillis(delayMinutes) + lastShown;
                    if (TimeUtil.now() >= holdTime && App.instance.platform.isHasFullScreenAD()) {
                        // When the ad path is taken, opening the level is left to
                        // LevelOpenCallback and the method returns without calling openLevel.
                        App.instance.platform.showFullScreenAD("World", new CallbackHolder(1, new LevelOpenCallback(this, wd)));
                        return;
                    }
                }
            }
            openLevel(wd);
        }
    }

    @Override
    public final void render(final float delta) {
        final int frameCount = FrameStats.frameCount;
        super.render(delta);
        GameContext.currentStage = this.stage;
        this.stage.act();
        this.layoutButtons();
        this.stage.draw();
        // The stage batch's render call count is added to the app's draw-call total.
        App.instance.addDrawCallsCount(((ImageBatch) this.stage.getBatch()).renderCalls);
    }

    @Override
    public final void resize(final int width, final int height) {
        // Only the viewport is updated; actor positions follow on the next render through
        // layoutButtons.
        this.stage.getViewport().update(width, height);
    }

    @Override
    public final void resume() {
        StageHelper.refresh(this.stage);
    }

    @Override
    public final void setBackKeyCatchEnable(final boolean isEnable) {
        this.backKeyEnabled = isEnable;
    }

    @Override
    public final void show() {
        ScreenHelper.reset();
        ScreenHelper.prepare();
        if (com.badlogic.gdx.net.a.c) {
            com.badlogic.gdx.manager.b.c().d(R.sound.merrychristmas);
        }
        else {
            com.badlogic.gdx.manager.b.c().d(R.sound.bg);
        }
        final InputMux inputMux = new InputMux();
        inputMux.addProcessor(this.stage);
        ((AppInput) AppContext.input).setInputProcessor(inputMux);
        ((AppInput) AppContext.input).setCatchKey(4);
        // Chapter 1 is always touchable; every later chapter is touchable only when unlocked, and
        // each unlocked one is also marked with state 0.
        this.worldButtons[0].setTouchable(Touchable.enabled);
        for (int i = 1; i < this.worldButtons.length; ++i) {
            if (LevelManager.getInstance().isChapterUnlocked(i + 1)) {
                LevelManager.getInstance().markChapter(i + 1, 0);
                this.worldButtons[i].setTouchable(Touchable.enabled);
            }
            else {
                this.worldButtons[i].setTouchable(Touchable.disabled);
            }
        }
        this.worldButton.setTouchable(Touchable.disabled);
        App.instance.platform.loadAd();
        this.tipPanel.setVisible(false);
        // The guide-done preference is written once, the first time guide step 25 is finished.
        if (!Tracker.getInstance().guidePref.get(false) && GuideUtils.isFinished(25)) {
            Tracker.getInstance().guidePref.set(true).flush();
        }
        Tracker.upload();
        this.popupLayer.removeStep(new PopupDialog(this.stage, 3));
        com.badlogic.gdx.net.a.c(4, 1, new CipherHolder(10));
        com.badlogic.gdx.net.a.k();
        com.badlogic.gdx.mgr.a.c();
        ActivesAPIM.activeUpdateNetDatas();
        StageHelper.refresh(this.stage);
        // Only the layoutActors entries that are LayerActor instances are told the layer was
        // shown.
        final ActorIterator it = this.layoutActors.iterator();
        while (it.hasNext()) {
            final Actor actor = (Actor) it.next();
            if (actor instanceof LayerActor) {
                ((LayerActor) actor).layerShowed();
            }
        }
        this.dialogStack.refreshVisible();
        this.saveBirdButton.updateDialog();
        ChampionLevelManager.getInstance().restoreSavedChallenge();
        this.exchangeButton.updateShowHide();
        Dialog2.eventScreenShowUp();
        // After 0.5 seconds, the screen task of kind 1 runs.
        UiUtils.meterEffectFromReward(this.stage, 0.5f, new WorldScreenTask(this, 1));
    }

    @Override
    public final void showTaskDialog() {
        this.taskButton.showDialog(null);
    }

    @Override
    public final void showTurnDialog() {
        this.turnButton.btnClicked();
    }
}
