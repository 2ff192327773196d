/*
 * Builds and runs the in-level revive dialog. The constructor lays out a panel with ad, coin,
 * diamond, VIP and close buttons, then initGiftBoxes adds an optional carousel of offer pages
 * below it. Each show calls refreshButtons, which picks the visible buttons and calls
 * updateReviveInfo to redraw the info area; for caps of 2000 or more that also stores the bonus
 * picture's stage-root position in iconOffset. reviveWithCoins later reads iconOffset as the
 * flying icon's start, so it relies on the dialog having been shown first. reviveLevel, the coin
 * cap from calcReviveCap, drives prices, the bonus item choice and the button layout.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.vipreviveoff.ActiveMVIPReviveOff;
import com.badlogic.gdx.activesapi.vipreviveoff.ui.BtnVipRevive;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.Locale;

public class ReviveDialog2 extends BaseDialogPanel
{
	public static final int MAX_LEVEL = 0;

	public ExtraPanel extraPanel;

	public PagedCarouselActor progressBar;
	public ActorGroup progressHolder;
	/**
	 * Created only when the carousel has two or more pages; otherwise it stays null.
	 */
	public ReviveIconGroup[] rewardIcons;
	/**
	 * Set true only in initGiftBoxes when the beginner gift page is added; show reads it to decide
	 * whether to pop the separate beginner gift dialog.
	 */
	public boolean giftReady;
	public int giftCount;
	/**
	 * Never assigned in this class but dereferenced in reviveWithCoins and, when giftReady is
	 * true, in show, so it must be set from outside before those run.
	 */
	public LevelData reviveSource;
	/**
	 * When true, refreshButtons never shows the ad button.
	 */
	public boolean adLoaded;
	/**
	 * When true, only the coin button is offered, the info area shows the 15m extra, and a coin
	 * revive passes 15 to VipHelper.consume and ActorUtils.onRevive.
	 */
	public boolean vipMode;

	/**
	 * Filled by updateReviveInfo in stage-root coordinates and used by reviveWithCoins as the
	 * flying icon's start point; it keeps its old value when the item branch does not run.
	 */
	public final Point2 iconOffset = new Point2();

	public final DismissAndReturnCallback onReviveClick;
	public final LevelStage owner;

	/**
	 * Coin cap from calcReviveCap, fixed for the dialog's life.
	 */
	public final int reviveLevel;

	public final Container panel;
	public final ActorGroup infoGroup;
	public final ActorGroup infoGroupAlt;

	public final RoundButton adButton;
	public final RevivePriceButton coinButton;

	public final Label levelLabel;

	public final ButtonBase diamondButton;

	public final ButtonBase closeButton;

	public final Badge titleBanner;
	public final ReviveGiftItem freeButton;
	public final BtnVipRevive vipButton;

	/**
	 * Order matters: reviveLevel is computed before the coin button, which receives it.
	 * initGiftBoxes runs last because it recenters the panel and may shift it up by half the
	 * carousel height.
	 */
	public ReviveDialog2(LevelStage levelStage, int levelId)
	{
		ActionClickListener2 clickListener = new ActionClickListener2(this, 10);
		this.adLoaded = false;
		this.vipMode = false;
		this.onReviveClick = new DismissAndReturnCallback(this, 0);
		owner = levelStage;
		isBlockBackKey = true;
		setName("ReviveDialog");
		// For example levelId 0 gives 1000, and levelId 1 gives 2000, the first cap that earns a
		// bonus item.
		reviveLevel = calcReviveCap(levelId);
		panel = new Container(StringUtil.concat(new StringBuilder(), R.strings.continue1, "?"), 520, 315);
		addActor(panel);
		ActorUtils.centerIn(panel, this);
		Actor actor = UiUtils.createCommonBox(464, 254);
		panel.addActor(actor);
		actor.setPosition(panel.getWidth() / 2, panel.getHeight() - 30, 2);
		infoGroup = ActorUtils.newGroup();
		panel.addActor(infoGroup);
		infoGroup.setSize(actor.getWidth(), actor.getHeight());
		ActorUtils.centerOn(infoGroup, actor);
		// Same size and place as infoGroup but hidden; nothing in this class makes it visible.
		this.infoGroupAlt = ActorUtils.newGroup();
		panel.addActor(this.infoGroupAlt);
		this.infoGroupAlt.setSize(actor.getWidth(), actor.getHeight());
		ActorUtils.centerOn(this.infoGroupAlt, actor);
		this.infoGroupAlt.setVisible(false);
		this.adButton = new RoundButton();
		// The ad and coin buttons start 12 either side of the centre; refreshButtons repositions
		// them on every show.
		this.adButton.setPosition(panel.getWidth() / 2 + 12, 20, 10);
		panel.addActor(this.adButton);
		this.adButton.setClick(new ReviveCallback(this, 1));
		this.coinButton = new RevivePriceButton(this.reviveLevel, 0);
		panel.addActor(this.coinButton);
		this.coinButton.setPosition(panel.getWidth() / 2 - 12, 20, 18);
		this.coinButton.setClick(new ReviveCallback(this, 2));
		this.levelLabel = this.coinButton.label;
		// For this level type the coin button gets a counter built from levelId + 1, so levelId 1
		// shows "(2/3)".
		if (levelStage.levelConfig.levelType == 11)
		{
			actor = UiHelper.createTextLabel(24, "(" + (levelId + 1) + "/3)");
			this.coinButton.addActor(actor);
			actor.setPosition(this.coinButton.getWidth() / 2, -2, 2);
		}
		ImageActor temp = UiHelper.createDefaultBox();
		temp.setWidth(200);
		this.diamondButton = new ButtonBase(temp);
		panel.addActor(this.diamondButton);
		this.diamondButton.setPosition(panel.getWidth() / 2, 15, 2);
		this.diamondButton.setClick(new ReviveCallback(this, 3));
		actor = ImageFactory.create("images/ui/game/reviverate/fuhuo-icon.png");
		actor.setSize(actor.getWidth() * 0.7F, actor.getHeight() * 0.7F);
		actor.setTouchable(Touchable.disabled);
		actor.setPosition(this.diamondButton.getWidth() / 2, this.diamondButton.getHeight() / 2, 1);
		this.diamondButton.addActor(actor);
		this.closeButton = UiHelper.createCloseButton();
		this.closeButton.setClick(new ReviveCallback(this, 4));
		this.closeButton.setPosition(panel.getWidth() + 10, panel.getHeight() + 10, 1);
		panel.addActor(this.closeButton);
		// The ratio of full height to height scales the 30-unit gap below the top cut edge; for
		// example 1440 / 1280 gives 1.125, so the banner sits 33.75 lower.
		float virtualBottom = levelStage.getFullHeight() / levelStage.getHeight();
		this.titleBanner = new Badge(true, "ReviveDialog", new ReviveSourceInfo("Revive"));
		this.titleBanner.setPosition(50 - levelStage.getCutWidth(), levelStage.getCutAndHeight() - virtualBottom * 30, 10);
		addActor(this.titleBanner);
		// The gift item is assembled by hand; the count label sits 15 right of the backing box's
		// centre, and the item is 10 wider than the box.
		ReviveGiftItem giftItem = new ReviveGiftItem();
		giftItem.index = 0;
		Actor box = ImageFactory.create("images/ui/c/anniu-jinbidi.png");
		giftItem.addActor(box);
		giftItem.setSize(box.getWidth() + 10, box.getHeight());
		giftItem.setOrigin(1);
		giftItem.icon = ImageFactory.create("images/ui/game/reviverate/fuhuo-icon.png");
		Badge.attachBadge(giftItem.icon, giftItem);
		giftItem.countLabel = UiHelper.createSubLabel("9999");
		giftItem.countLabel.setPosition(box.getWidth() / 2 + 15, box.getHeight() / 2, 1);
		giftItem.addActor(giftItem.countLabel);
		this.freeButton = giftItem;
		this.freeButton.setPosition(this.titleBanner.getRight() + 50, this.titleBanner.getY(1), 8);
		addActor(this.freeButton);
		this.vipButton = new BtnVipRevive();
		// The VIP button reuses the ActionClickListener2 created at the top of the constructor,
		// bound to this dialog with code 10.
		this.vipButton.setOnClickListener(clickListener);
		panel.addActor(this.vipButton);
		initGiftBoxes();
	}

	/**
	 * When the balance is below coin, it only opens the shop with a revive source built from
	 * reviveSource, and the dialog stays open. Otherwise it spends the coins, dismisses the
	 * dialog, revives the game stage, animates any bonus item, then records the revive.
	 */
	public final void reviveWithCoins(int coin)
	{
		Actor actor = null;
		if (Reward.getCoins() < coin)
		{
			ReviveSourceInfo source = new ReviveSourceInfo("Revive", this.reviveSource);
			ShopDialog.showDialog(this.owner, source, true);
		}
		else
		{
			Reward.spendCoins(coin);
			this.dismiss();
			GameScreen.instance.gameStage.revive();
			int reviveLevel = this.reviveLevel;
			com.badlogic.gdx.data.b ai = null;
			// The bonus follows the cap tiers; for example a cap of 3000 gives Lightning. Below
			// 2000 ai stays null, so no icon flies and null is passed to onRevive.
			if (reviveLevel >= 4000)
			{
				ai = com.badlogic.gdx.data.b.Meteorite;
			}
			else if (reviveLevel >= 3000) {
				ai = com.badlogic.gdx.data.b.Lightning;
			}
			else if (reviveLevel >= 2000) {
				ai = com.badlogic.gdx.data.b.Bomb;
			}
            if (ai != null)
            {
				// The icon goes on the game stage, not on this dialog, because the dialog has just
				// been dismissed; it starts at iconOffset.
				ActionTarget levelStage = GameScreen.instance.gameStage;
				Actor icon = ImageFactory.create(ai.a);
				levelStage.addActor(icon);
				icon.setPosition(this.iconOffset.x, this.iconOffset.y, 1);
				// A SequenceAction runs its steps one after another: wait 0.2s, grow to 1.1 over
				// 0.2s, the optional flight, shrink to 0 over 0.1s, FadeCardAction, then removal.
				ParallelAction orderedTasks = new SequenceAction();
				orderedTasks.addAction(Actions.delay(0.2F));

				// the bonus item icon flies to the matching item slot of the game screen
				switch (ai.ordinal()) {
					case 1:
						actor = GameScreen.instance.bombItem;
						break;
					case 2:
						actor = GameScreen.instance.lightningItem;
						break;
					case 3:
						actor = GameScreen.instance.meteorItem;
						break;
					case 4:
						actor = GameScreen.instance.rainbowItem;
						break;
				}
				orderedTasks.addAction(Actions.scaleTo(1.1F, 1.1F, 0.2F));
				// If no slot matched the ordinal, the flight is skipped and the icon grows,
				// shrinks and is removed where it started.
				if (actor != null) {
					// pos starts as the slot's local centre and is converted into the stage root's
					// coordinates, the space the icon is positioned in. The two fallbacks, for a
					// slot outside the root or a missing root, each log a debug tag.
					Point2 pos = new Point2(actor.getWidth() / 2.0F, actor.getHeight() / 2.0F);
					if (levelStage.getRoot() != null) {
						if (actor.isDescendantOf(levelStage.getRoot()))
                            actor.localToAscendantCoordinates(levelStage.getRoot(), pos);
                        else {
							actor.localToActorCoordinates(levelStage.getRoot(), pos);
							Analytics.getInstance().getClass();
							Analytics.logDebug("isDescendantFalse");
						}
					} else {
						if (actor.getStage() != null && actor.getStage().getRoot() != null) {
							actor.localToActorCoordinates(actor.getStage().getRoot(), pos);
							Analytics.getInstance().getClass();
							Analytics.logDebug("RootNULL");
						} else {
							actor.localToStageCoordinates(pos);
							Analytics.getInstance().getClass();
							Analytics.logDebug("RootNULL|TaStageNULL|ROOT2NULL");
						}
					}
					// The icon ends as wide as the slot; for example a 60-wide slot and a 120-wide
					// icon give 0.5.
					float scale = actor.getWidth() / icon.getWidth();
					orderedTasks.addAction(Actions.parallel(
							Actions.moveToAligned(pos.x, pos.y, 1, 0.5F, Interpolation2.smooth),
							Actions.scaleTo(scale, scale, 0.5F, Interpolation2.smooth)));
				}
				orderedTasks.addAction(Actions.scaleTo(0.0F, 0.0F, 0.1F));
				orderedTasks.addAction(new FadeCardAction(ai, actor, false, 3));
				orderedTasks.addAction(Actions.removeActor());
				icon.addAction(orderedTasks);
			}
			// Runs on every successful coin revive, whether vipMode is set or not.
			ActiveMVIPReviveOff.useVipReviveOff();
            if (this.vipMode)
            {
                VipHelper.consume(15);
                this.reviveSource.getClass();
                ActorUtils.onRevive(ai, 15);
            } else {
				this.reviveSource.getClass();
				ActorUtils.onRevive(ai, 0);
			}
			Analytics analytics = Analytics.getInstance();
			// For example 2000 coins in chapter 3, level 12 gives the level type name followed by
			// "Revive|coins2000|3|12".
			String eventKey = this.reviveSource.getLevelTypeName() + "Revive|coins" + coin + "|" + this.reviveSource.chapter + "|" + this.reviveSource.levelInChapter;
			analytics.getClass();
			Analytics.logEvent(eventKey);
		}
	}

    /**
     * Centres the panel in the dialog, then adds up to two offer pages to a carousel under it.
     */
    public final void initGiftBoxes()
    {
        float width = ReviveDialog2.this.getWidth();
        float height = ReviveDialog2.this.getHeight();
        float f1 = (float)(width / 2.0D);
        float f2 = (float)(height / 2.0D);
        ReviveDialog2.this.panel.setPosition(f1, f2, 1);
        // The carousel is 485 by 210, wraps around, and hangs below the panel at y -60.
        ReviveDialog2.this.progressBar = new PagedCarouselActor();
        ReviveDialog2.this.progressBar.setSize(485, 210);
        ReviveDialog2.this.progressBar.wrapAround = true;
        ReviveDialog2.this.panel.addActor(ReviveDialog2.this.progressBar);
        ReviveDialog2.this.progressBar.setPosition((float)(ReviveDialog2.this.panel.getWidth() / 2.0D), -60.0F, 2);
        ReviveDialog2.this.progressHolder = ActorUtils.newGroup();
        // A 2 by 2 holder placed 5 below the carousel; it is resized only when page indicators are
        // added.
        ReviveDialog2.this.progressHolder.setSize(2, 2);
        ReviveDialog2.this.panel.addActor(ReviveDialog2.this.progressHolder);
        ReviveDialog2.this.progressHolder.setPosition((float)(ReviveDialog2.this.panel.getWidth() / 2.0D), ReviveDialog2.this.progressBar.getY() - 5.0F, 2);
        BeginnerGiftPage beginnerGiftPage;
        if (BeginnerGiftManager.shouldShow())
        {
            beginnerGiftPage = new BeginnerGiftPage();
            beginnerGiftPage.setTransform(false);
            beginnerGiftPage.owner = ReviveDialog2.this;
            ShopProduct specialShopProduct = BeginnerGiftManager.getProduct();
            beginnerGiftPage.product = specialShopProduct;
            // The iOS layout gets the one-chance text and other platforms get the remove-ads text,
            // because each page JSON names a different label.
            if (Gdx.app.getType() == ApplicationPlatform.iOS)
            {
                EUIHelper.buildPageTo("pages/pageBoxReviveBeginnerGift2ios.json", beginnerGiftPage, true, null);
                Label lbInfoTxtLabel = (Label)beginnerGiftPage.findActor("lbInfoTxt");
                lbInfoTxtLabel.setText(R.strings.onlyOneChance);
            }
            else
            {
                EUIHelper.buildPageTo("pages/pageBoxReviveBeginnerGift2.json", beginnerGiftPage, true, null);
                Label lbRemoveAdsLabel = (Label)beginnerGiftPage.findActor("lbRemoveAds");
                lbRemoveAdsLabel.setText(R.strings.removeAds);
            }
            Label lbGiftNameLabel = (Label)beginnerGiftPage.findActor("lbGiftName");
            lbGiftNameLabel.setText(R.strings.beginerspack);
            lbGiftNameLabel.layout();
            ActorGroup offGActor = (ActorGroup)beginnerGiftPage.findActor("offG");
            // Transform is turned on for offG so its 10 degree rotation around its origin is
            // applied.
            offGActor.setTransform(true);
            offGActor.setOrigin(1);
            offGActor.setRotation(10);
            Label lbOnlyLabel = (Label)offGActor.findActor("lbOnly");
            Label lbOnceLabel = (Label)offGActor.findActor("lbOnce");
            lbOnlyLabel.setText(R.strings.only);
            lbOnceLabel.setText(R.strings.once);
            ActorGroup actorGroup = (ActorGroup)beginnerGiftPage.findActor("LightHere");
            SpineActor sweepActor = EffectFactory.create("images/ui/sell/beginner/pe/bag_sweep.json");
            // The sweep effect is inserted before LightHere in the same parent and made
            // untouchable, so it does not take clicks meant for the page's controls.
            actorGroup.getParent().addActorBefore(actorGroup, sweepActor);
            ActorUtils.centerIn(sweepActor, beginnerGiftPage);
            sweepActor.playAnimationAt(0, true);
            sweepActor.setTouchable(Touchable.disabled);
            ActorGroup btnBuy = (ActorGroup)beginnerGiftPage.findActor("btnBuy");
            beginnerGiftPage.buyButton = btnBuy;
            Label lbBtn = (Label)btnBuy.findActor("lbBtn");
            // The second argument is the product's price in dollars: priceCents 499 formats as
            // "$4.99". Locale.ENGLISH keeps the decimal separator a period in every device locale.
            lbBtn.setText(App.instance.platform.getSkuPrice(specialShopProduct.skuId, String.format(Locale.ENGLISH, "$%.2f", Float.valueOf(specialShopProduct.priceCents / 100.0F))));
            lbBtn.layout();
            UiUtils.bindClick(btnBuy, new PageClickListener(beginnerGiftPage, 1));
            ReviveDialog2.this.progressBar.pages.add(beginnerGiftPage);
            ReviveDialog2.this.giftReady = true;
        }
        if (ActiveMVIPReviveOff.isNeedShowVipReviveOffGiftBox())
        {
            VipReviveOffPage vipReviveOffPage = new VipReviveOffPage();
            vipReviveOffPage.setTransform(false);
            vipReviveOffPage.owner = ReviveDialog2.this;
            EUIHelper.buildPageTo("pages/pageBoxReviveVipOff.json", vipReviveOffPage, true, null);
            Label lbVipPrivilegeLabel = (Label)vipReviveOffPage.findActor("lbVipPrivilege");
            Label lbOnlyLabel = (Label)vipReviveOffPage.findActor("lbOnly");
            Label lbCoinSrcLabel = (Label)vipReviveOffPage.findActor("lbCoinSrc");
            Label lbCoinDstLabel = (Label)vipReviveOffPage.findActor("lbCoinDst");
            ActorGroup actorGroup = (ActorGroup)vipReviveOffPage.findActor("LightHere");
            ActorGroup btnBuy = (ActorGroup)vipReviveOffPage.findActor("btnBuy");
            Label lbBtn = (Label)btnBuy.findActor("lbBtn");
            // This page formats a fixed 7.99 as "$7.99" instead of reading a product's cents.
            lbBtn.setText(App.instance.platform.getSkuPrice(VipDialog.productId, String.format(Locale.ENGLISH, "$%.2f", Float.valueOf(7.99F))));
            lbVipPrivilegeLabel.setText(R.strings.vipPrivilege);
            lbVipPrivilegeLabel.layout();
            lbOnlyLabel.setText(R.strings.vipReviveCostOff30);
            lbOnlyLabel.layout();
            // The source label shows the full cap and the destination label the VIP cost that
            // ActiveMVIPReviveOff.getVIPReviveCost derives from it.
            lbCoinSrcLabel.setNumber(ReviveDialog2.this.reviveLevel);
            lbCoinSrcLabel.layout();
            lbCoinDstLabel.setNumber(ActiveMVIPReviveOff.getVIPReviveCost(ReviveDialog2.this.reviveLevel));
            lbCoinDstLabel.layout();
            SpineActor sweepActor = EffectFactory.create("images/ui/sell/beginner/pe/bag_sweep.json");
            actorGroup.getParent().addActorBefore(actorGroup, sweepActor);
            ActorUtils.centerIn(sweepActor, vipReviveOffPage);
            sweepActor.playAnimationAt(0, true);
            sweepActor.setTouchable(Touchable.disabled);
            UiUtils.bindClick(btnBuy, new PageClickListener(vipReviveOffPage, 14));
            ReviveDialog2.this.progressBar.pages.add(vipReviveOffPage);
        }
        // Pages are spaced one carousel width apart and the panel moves up by half the carousel
        // height, 105 for the 210 set above.
        if (ReviveDialog2.this.progressBar.pages.size > 0)
        {
            ReviveDialog2.this.progressBar.pageSpacing = ReviveDialog2.this.progressBar.getWidth();
            ReviveDialog2.this.progressBar.layoutPages();
            ReviveDialog2.this.progressBar.scrollToPage(0, true);
            ReviveDialog2.this.panel.moveBy(0.0F, (float)(ReviveDialog2.this.progressBar.getHeight() / 2.0F));
            // Indicators appear only with two or more pages, and only the first starts active. The
            // holder is resized to 50 per page on both sides, so two pages give 100 by 100.
            if (ReviveDialog2.this.progressBar.pages.size > 1)
            {
                ReviveDialog2.this.rewardIcons = new ReviveIconGroup[ReviveDialog2.this.progressBar.pages.size];
                int count = ReviveDialog2.this.progressBar.pages.size;
                for (int i = 0; i < count; i++)
                {
                    ReviveIconGroup taskGroup = new ReviveIconGroup();
                    taskGroup.setTransform(false);
                    ImageActor icon1Actor = ImageFactory.create("images/ui/game/reviverate/lunhuna-icon1.png");
                    taskGroup.activeIcon = icon1Actor;
                    ImageActor icon1Actor2 = ImageFactory.create("images/ui/game/reviverate/lunhuna-icon2.png");
                    taskGroup.inactiveIcon = icon1Actor2;
                    UiUtils.addAndFit(taskGroup, icon1Actor2);
                    taskGroup.addActor(icon1Actor);
                    ReviveDialog2.this.progressHolder.addActor(taskGroup);
                    boolean active = (i == 0);
                    icon1Actor2.setVisible(!active);
                    icon1Actor.setVisible(active);
                    ReviveDialog2.this.rewardIcons[i] = taskGroup;
                }
                ActorGroup actorGroup = ReviveDialog2.this.progressHolder;
                float a = 50 * count;
                CharUtils.resizeTo(actorGroup, a, a);
                ReviveDialog2.this.progressBar.clipping = true;
                ReviveDialog2.this.progressBar.pageListener = new ReviveCallback(ReviveDialog2.this, 5);
                ReviveDialog2.this.progressBar.addAction(new LoopActionTask(ReviveDialog2.this));
            }
        }
        else
        {
            // With no pages the carousel and holder are detached from the panel, but the fields
            // still reference them and the panel stays centred.
            ReviveDialog2.this.progressBar.remove();
            ReviveDialog2.this.progressHolder.remove();
        }
    }

	/**
	 * A level below 1 gives 1000; otherwise level * 1000 + 1000 is capped at 4000, so 1 → 2000, 2
	 * → 3000, 3 → 4000 and 5 → 4000.
	 */
	public int calcReviveCap(int level) {
		if (level < 1)
			return 1000;
		return Math.min(level * 1000 + 1000, 4000);
	}

	@Override
	public void show()
	{
		super.show();
		// refreshButtons runs here, and it reaches updateReviveInfo, which uses getStage; so
		// super.show must run first, while the dialog is on a stage.
		this.levelLabel.setNumber(this.reviveLevel);
		ActorUtils.pulse(this.diamondButton);
		this.freeButton.setVisible(true);
		refreshButtons();
		clearActions();
		// The beginner gift dialog opens at most once while BeginnerGiftManager.shown stays false,
		// and only from global level 6 on when the gift page exists.
		if (giftReady && reviveSource.getGlobalLevelId() >= 6 && !BeginnerGiftManager.shown)
		{
			BeginnerGiftDialog dialog = new BeginnerGiftDialog(owner, "Revive");
			owner.addActor(dialog);
			dialog.show();
			BeginnerGiftManager.shown = true;
		}
	}
	/**
	 * All five buttons are hidden first, so each call starts from a clean state and shows exactly
	 * the set for one of three cases: vipMode, a positive com.badlogic.gdx.data.b.Revive.d(), or
	 * the coin case.
	 */
	public void refreshButtons() {
		float centerX = this.panel.getWidth() / 2.0F;
		Actor adButton = this.adButton;
		float y = adButton.getY();
		BtnVipRevive vipButton = this.vipButton;
		vipButton.setVisible(false);
		RevivePriceButton coinButton = this.coinButton;
		coinButton.setVisible(false);
		adButton.setVisible(false);
		ButtonBase diamondButton = this.diamondButton;
		diamondButton.setVisible(false);
		ReviveGiftItem freeButton = this.freeButton;
		freeButton.setVisible(false);
		if (this.vipMode) {
			coinButton.setVisible(true);
			coinButton.setPosition(centerX, y, 4);
			updateReviveInfo(this.reviveLevel, true);
		} else if (com.badlogic.gdx.data.b.Revive.d() > 0) {
			diamondButton.setVisible(true);
			freeButton.setVisible(true);
			// The ad is offered only when adLoaded is false, skipping is off, a video ad is loaded
			// and the game stage is not locked; otherwise the diamond button alone sits centred.
			if (this.adLoaded || AdConfig.shouldSkipReviveAd() || !App.instance.platform.isVideoAdLoaded() || GameScreen.instance.gameStage.locked) {
				diamondButton.setPosition(centerX, y, 4);
			} else {
				adButton.setVisible(true);
				adButton.setPosition(centerX - 12.0F, y, 20);
				diamondButton.setPosition(centerX + 12.0F, y, 12);
			}
			updateReviveInfo(0, false);
		} else {
			coinButton.setVisible(true);
			// In the coin case a cap of 2000 or more also suppresses the ad, so the coin button
			// and the bonus item info are always shown for those caps.
			if (this.adLoaded || AdConfig.shouldSkipReviveAd() || !App.instance.platform.isVideoAdLoaded() || GameScreen.instance.gameStage.locked || this.reviveLevel >= 2000) {
				coinButton.setPosition(centerX, y, 4);
				updateReviveInfo(this.reviveLevel, true);
			} else {
				adButton.setVisible(true);
				adButton.setPosition(centerX - 12.0F, y, 20);
				coinButton.setPosition(centerX + 12.0F, y, 12);
				updateReviveInfo(0, false);
			}
		}
		// When the VIP revive-off active is valid, the diamond button is hidden and VIP is active,
		// the VIP button takes the coin button's place and the coin button is hidden.
		if (ActiveMVIPReviveOff.isValid() && !diamondButton.isVisible() && GameDataHub.isVipActive()) {
			vipButton.setVisible(true);
			coinButton.setVisible(false);
			vipButton.showType1(this.reviveLevel);
			ActorUtils.centerOn(vipButton, coinButton);
		}
	}
	/**
	 * Clears infoGroup on each call so repeated refreshes do not stack actors, then lays out the
	 * base animation and text. vipMode and a bonus item cap each shrink the animation to 0.6 and
	 * move it left to make room on the right.
	 */
	public void updateReviveInfo(int level, boolean showItem)
	{
		SpineActor wj;
		Label yw;

        ActorGroup infoGroup = this.infoGroup;
        infoGroup.clear();
        wj = EffectFactory.create("images/ui/game/reviverate/revive_spine/old_life.json");
        infoGroup.addActor(wj);
        ActorUtils.centerIn(wj, infoGroup);
        wj.moveBy(0.0F, 20.0F);
        wj.playAnimationAt(0, true);
        yw = FontLabels.createColoredLabelWithStroke(R.strings.reviveInfos, 1, 0.5F, UiUtils.newColor(251.0F, 242.0F, 203.0F), -2);
        yw.setWidth(460.0F);
        yw.setWrap(true);
        infoGroup.addActor(yw);
        yw.setPosition(infoGroup.getWidth() / 2.0F, 35.0F, 1);

        // This branch adds "+", the infinite life picture fitted to 110 by 110 and a "15m"
        // caption, then returns, so the item branch never runs in vipMode.
        if (this.vipMode) {
			Label fh, sm;
			Actor gb;
			wj.syncTransform = true;
			wj.setScale(0.6F, 0.6F);
			ActorUtils.centerIn(wj, infoGroup);
			wj.moveBy(-100, 20);
			yw.setWidth(270);
			yw.setPosition(wj.getX(1), 35, 1);
			fh = FontLabels.createWinFontLabel("+", 1, 2);
			infoGroup.addActor(fh);
			CommonUtil.placeBeside(infoGroup, 2.0F, fh, (float) (infoGroup.getWidth() / 2.0F + 50), 1);
			gb = ImageFactory.create("images/ui/c/life-wuxian.png");
			UiUtils.fitIn(gb,110,110);
			infoGroup.addActor(gb);
			gb.setPosition(fh.getRight() + 5, fh.getY(1), 8);
			sm = FontLabels.createWinFontLabel("15m", 1, 0.5F);
			ActorUtils.fit(sm);
			infoGroup.addActor(sm);
			sm.setPosition(gb.getX(1), gb.getY(), 2);
			return;
		}
        // Runs only for showItem with a cap of 2000 or more, so tool is always set below; for
        // example 4000 picks Meteorite, the same tiers reviveWithCoins uses.
        if (showItem && level >= 2000) {
			Label fh, sm;
			Actor gb;
			wj.syncTransform = true;
			wj.setScale(0.6F, 0.6F);
			ActorUtils.centerIn(wj, infoGroup);
			wj.moveBy(-85, 20);
			yw.setWidth(270);
			yw.setPosition(wj.getX(1), 35, 1);
			fh = FontLabels.createWinFontLabel("+", 1, 1.5F);
			infoGroup.addActor(fh);
			CommonUtil.placeBeside(infoGroup, 2.0F, fh, (float) (infoGroup.getWidth() / 2.0F + 65), 1);
			com.badlogic.gdx.data.b tool = null;
			if (level >= 4000)
				tool = com.badlogic.gdx.data.b.Meteorite;
			else if (level >= 3000)
				tool = com.badlogic.gdx.data.b.Lightning;
			else if (level >= 2000)
				tool = com.badlogic.gdx.data.b.Bomb;
			gb = ImageFactory.create(tool.a);

			UiUtils.fitHeight(gb,95,false);
			infoGroup.addActor(gb);

			gb.setPosition(fh.getRight() + 15, fh.getY(1), 8);
			sm = FontLabels.createWinFontLabel("x1", 1, 0.6F);
			ActorUtils.fit(sm);
			infoGroup.addActor(sm);
			sm.setPosition(gb.getRight() + 15, gb.getY(), 20);
			// iconOffset is set to the picture's local centre and converted to stage-root
			// coordinates; this needs the dialog on a stage, or getStage returns null.
			this.iconOffset.x = gb.getWidth() / 2;
			this.iconOffset.y = gb.getHeight() / 2;
			gb.localToAscendantCoordinates(getStage().getRoot(), iconOffset);
		}
	}
}
