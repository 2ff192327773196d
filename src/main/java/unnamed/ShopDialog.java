/*
 * Builds and shows the shop as one horizontally scrolling strip: gift packs in a single row, then
 * coin pack cards in two rows. The close button, title, diamond and VIP badges, help button and a
 * wiggling remove-ads notice are placed around it. getCoinPacks and getGiftPacks fill static lists
 * shared across dialogs. showDialog calls them, then lays cards out left to right by carrying the
 * next x position forward. Gift views share leftButtonListener and coin buy buttons share
 * rightButtonListener, both bound to the dialog. Dismissing also notifies RankNetClient.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.net.RankNetClient;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

public final class ShopDialog extends BaseDialogPanel {

	public static String text = "";

	/**
	 * These static lists are rebuilt by their getters whenever their count is not 7.
	 */
	public static ActorList coinPacks = new ActorList();
	public static ActorList giftPacks = new ActorList();

	/**
	 * Set to true in the static block; every gift view's badge visibility is set from it.
	 */
	public static final boolean badgeVisible;

	static {
		badgeVisible = true;
	}

	public BaseDialog2 data;
	public ActorGroup contentGroup;
	public ActionHost screen;
	
	public ScrollPane contentLayout;
	/**
	 * One slot per gift pack, indexed like giftPacks; a hidden pack leaves its slot null.
	 */
	public ShopItemView[] productButtons;

	public ShopListener callback;

	public Label removeAdsLabel;
	
	public ShopClickListener leftButtonListener;
	public ShopClickListener rightButtonListener;

	/**
	 * Returns the cached list only when its count is 7. Any other count clears the list, or
	 * replaces it if clearing throws, and then appends the six coin packs below.
	 */
	public static ActorList getCoinPacks() {
		ActorList packs = coinPacks;
		if (packs == null) {
			packs = new ActorList();
			coinPacks = packs;
		}
		if (packs.count == 7) {
			return packs;
		}

		try {
			packs.count = 0;
			packs.clear();
		} catch (Exception ex) {
			coinPacks = new ActorList();
		}

		// Only this first pack picks its SKU string by platform.
		coinPacks.addItem(new ShopProduct("1000", (DelayActionCache.isIos() ? "mb_buyitemios199" : "mb_buyitem199"), 199, "images/ui/sell/shop/coin-icon1.png", null, false));
		coinPacks.addItem(new ShopProduct("5500", "mb_buyitem799", 799, "images/ui/sell/shop/coin-icon3.png", "", false));
		coinPacks.addItem(new ShopProduct("12000", "mb_buyitem1499", 1499, "images/ui/sell/shop/coin-icon4.png", "", true));
		coinPacks.addItem(new ShopProduct("25000", "mb_buyitem2499", 2499, "images/ui/sell/shop/coin-icon5.png", "", true));
		coinPacks.addItem(new ShopProduct("55000", "mb_buyitem3999", 3999, "images/ui/sell/shop/coin-icon6.png", "", false));
		coinPacks.addItem(new ShopProduct("120000", "mb_buyitem7999", 7999, "images/ui/sell/shop/coin-icon6.png", "", false));

		return coinPacks;
	}

	/**
	 * Same count-of-7 rule as getCoinPacks; a rebuild appends seven gift packs, the super sale
	 * pack first, each with a coin reward plus item rewards.
	 */
	public static ActorList getGiftPacks() {
		ActorList packs = giftPacks;
		if (packs == null) {
			packs = new ActorList();
			giftPacks = packs;
		}
		if (packs.count == 7) {
			return packs;
		}

		try {
			packs.clear();
			giftPacks.count = 0;
		} catch (Exception ex) {
			giftPacks = new ActorList();
		}

		ShopProduct supersalepack = new ShopProduct(R.strings.supersalepack, (DelayActionCache.isIos() ? "mb_supersale_999" : "mb_supersale999"), 999, "5x", "images/ui/sell/shop/shop-libao6.png", ArrayUtil.coinReward(10000),
				ArrayUtil.timedReward(60), ArrayUtil.itemReward(0, 4), ArrayUtil.itemReward(1, 4), ArrayUtil.itemReward(2, 4), ArrayUtil.itemReward(3, 4));
		giftPacks.addItem(supersalepack);

		ShopProduct beginerspack = new ShopProduct(R.strings.beginerspack, "mb_giftitem399", 399, "Sale", "images/ui/sell/shop/shop-libao1.png", ArrayUtil.coinReward(1500), ArrayUtil.itemReward(1, 1), ArrayUtil.itemReward(2, 1),
				ArrayUtil.itemReward(3, 1));
		giftPacks.addItem(beginerspack);

		giftPacks.addItem(new ShopProduct(R.strings.marblepack, "mb_giftitem999", 999, "", "images/ui/sell/shop/shop-libao1.png", ArrayUtil.coinReward(5500), ArrayUtil.itemReward(1, 2), ArrayUtil.itemReward(2, 2), ArrayUtil.itemReward(3, 2)));
		giftPacks.addItem(new ShopProduct(R.strings.advancedpack, "mb_giftitem1999", 1999, "Most\nPopular", "images/ui/sell/shop/shop-libao2.png", ArrayUtil.coinReward(12000), ArrayUtil.itemReward(0, 3), ArrayUtil.itemReward(1, 3), ArrayUtil.itemReward(2, 3),
				ArrayUtil.itemReward(3, 3)));
		giftPacks.addItem(new ShopProduct(R.strings.skilledpack, "mb_giftitem2999", 2999, "", "images/ui/sell/shop/shop-libao2.png", ArrayUtil.coinReward(25000), ArrayUtil.itemReward(0, 6), ArrayUtil.itemReward(1, 6), ArrayUtil.itemReward(2, 6),
				ArrayUtil.itemReward(3, 6)));
		giftPacks.addItem(new ShopProduct(R.strings.masterspack, "mb_giftitem4999", 4999, "", "images/ui/sell/shop/shop-libao4.png", ArrayUtil.coinReward(55000), ArrayUtil.itemReward(0, 7), ArrayUtil.itemReward(1, 7), ArrayUtil.itemReward(2, 7),
				ArrayUtil.itemReward(3, 7)));
		giftPacks.addItem(new ShopProduct(R.strings.championspack, "mb_giftitem9999", 9999, "Best\nValue", "images/ui/sell/shop/shop-libao5.png", ArrayUtil.coinReward(120000), ArrayUtil.itemReward(0, 14), ArrayUtil.itemReward(1, 14),
				ArrayUtil.itemReward(2, 14), ArrayUtil.itemReward(3, 14)));

		return giftPacks;
	}

	/**
	 * A null screenContainer falls back to GameContext.mainScreen. callback goes to the dialog and
	 * both badges, and flag3 shows a need-more-coins toast once the dialog is open.
	 */
	public static void showDialog(ActionHost screenContainer, ShopListener callback, boolean flag3) {
		ActionHost host;
		if (screenContainer == null) {
			host = GameContext.mainScreen;
		} else {
			host = screenContainer;
		}

		ShopDialog dialog = new ShopDialog();

		dialog.data = App.instance.getData();

		dialog.leftButtonListener = new ShopClickListener(dialog, 0);
		dialog.rightButtonListener = new ShopClickListener(dialog, 1);

		dialog.screen = host;
		dialog.callback = callback;

		dialog.setSize(NumberParser.width, NumberParser.height);
		dialog.setOrigin(1);
		dialog.setName("ShopDialog");

		// Fills both static lists before the layout code reads their counts.
		getCoinPacks();
		getGiftPacks();

		ActorGroup contentGroup = new ActorGroup();
		dialog.contentGroup = contentGroup;
		contentGroup.setTransform(false);

		ScrollPane contentPane = new ScrollPane(contentGroup);
		dialog.contentLayout = contentPane;

		float screenWidth = host.getFullWidth();
		float screenHeight = host.getFullHeight();
		contentPane.setSize(screenWidth, screenHeight);
		// The content height is taken from the pane; only the width is set later, from the
		// laid-out cards.
		contentGroup.setHeight(contentPane.getHeight());
		ActorUtils.centerIn(contentPane, dialog);
		dialog.addActor(contentPane);
		contentGroup.clear();

		float contentHeight = contentGroup.getHeight();
		// Shared vertical anchor 30 units above center. Gift views center on it vertically, and
		// the two coin rows sit 10 units above and below it.
		float firstRowY = contentHeight / 2.0f - 30.0f;

		// Sized from the gift count so rowIndex can index it directly.
		dialog.productButtons = new ShopItemView[getGiftPacks().count];
		float coinPackStartX;
		int rowIndex = 0;
		float nextX = 40.0f;
		// Gift views start at x = 40, each placed 5 units after the previous one's right edge;
		// hidden packs take no space.
		while (true) {
			int size = getGiftPacks().count;
			boolean boolVal = ShopDialog.badgeVisible;
			if (rowIndex >= size) {
				break;
			}

			ShopProduct product = (ShopProduct) getGiftPacks().get(rowIndex);
			boolean hidden = product.hidden;
			if (!hidden) {
				ShopClickListener listener = dialog.leftButtonListener;
				ShopItemView shopBtn = new ShopItemView(product, listener);
				shopBtn.setPosition(nextX, firstRowY, 8);

				float btnX = shopBtn.getX();
				float btnW = shopBtn.getWidth();
				nextX = btnX + btnW + 5.0f;

				contentGroup.addActor(shopBtn);
				dialog.productButtons[rowIndex] = shopBtn;

				shopBtn.badge.setVisible(boolVal);
			}

			++rowIndex;
		}

		// The extra 5 units give a 10-unit gap before the coin cards. nextX keeps this start so
		// the second coin row can return to it.
		nextX += 5.0f;
		coinPackStartX = nextX;

		// Coin packs are laid out in two rows of three.
		int coinIndex = 0;
		int columnCount = 0;
		while (true) {
			int size = getCoinPacks().count;
			Touchable touchable = Touchable.disabled;
			if (coinIndex >= size) {
				break;
			}

			ShopProduct coinProduct = (ShopProduct) getCoinPacks().get(coinIndex);
			boolean hidden = coinProduct.hidden;
			if (!hidden) {
				ShopClickListener listener = dialog.rightButtonListener;
				CoinPackView coinCard = new CoinPackView();
				ActorGroup iconGroup = ActorUtils.newGroup();

				coinCard.product = coinProduct;

				UiUtils.addImageFrom(coinCard, "images/ui/sell/shop/daoju-di-xin.png");
				coinCard.setOrigin(1);

				Actor coinIcon = ImageFactory.createImage(coinProduct.icon);
				float coinCardW = coinCard.getWidth();
				// Coin icon is centered horizontally, 90 units below the card's top.
				coinIcon.setPosition(coinCardW / 2.0f, coinCard.getHeight() - 90.0f, 1);
				coinCard.addActor(coinIcon);

				Actor goldCoinIcon = ImageFactory.createImage("images/ui/c/tongyong-jinbi.png");
				UiUtils.fitHeight(goldCoinIcon, 40.0f, false);
				coinCard.addActor(goldCoinIcon);
				goldCoinIcon.setPosition(45.0f, 95.0f);

				App app = App.instance;
				String id = coinProduct.id;
				// The formatted id becomes the "x" amount label, limited to 115 units wide and
				// placed 5 units right of the gold coin.
				String coinAmount = app.formatter.format(id);
				String labelText = "x" + coinAmount;
				Label heading = UiHelper.createHeadingLabel(26, labelText);
				coinCard.addActor(heading);
				heading.limitWidth(115.0f);

				ActorUtils.prepareLabel(heading);
				float goldX = goldCoinIcon.getRight();
				heading.setPosition(5.0f + goldX, goldCoinIcon.getY(1), 8);

				App appRef = App.instance;
				String skuId = coinProduct.sku;
				// Fallback price text in dollars (799 cents gives "$7.99") is passed with the SKU
				// to billing.getSkuPrice, whose result labels the buy button.
				String cents = coinProduct.priceCents / 100.0f + "";
				String priceLabel = "$" + cents;
				String price = appRef.billing.getSkuPrice(skuId, priceLabel);

				ActorPanel buyBtn = UiHelper.createButton(200.0f, price);
				buyBtn.setClick(listener);

				float cardW = coinCard.getWidth();
				buyBtn.setPosition(cardW / 2.0f, 10.0f, 4);
				// Each buy button stores its card as user object, and all of them share
				// rightButtonListener.
				buyBtn.setUserObject(coinCard);
				coinCard.addActor(buyBtn);

				coinCard.addActor(iconGroup);
				float larger = coinCard.getWidth() - 30.0f;
				float smaller = coinCard.getHeight() - 17.0f;
				// Corner group centered 30 units in from the card's right edge and 17 below its
				// top; it holds the tag badge, hot icon and double-coin icon.
				iconGroup.setPosition(larger, smaller, 1);
				iconGroup.setTouchable(touchable);

				String tag = coinProduct.tag;
				// A non-empty tag adds a red corner badge at 0.8 scale, with the tag text rotated
				// 53 degrees.
				if (tag != null && tag.length() > 0) {
					String posTag = coinProduct.tag;
					ActorGroup2 badgeGroup = new ActorGroup2();
					Actor badgeBg = ImageFactory.createImage("images/ui/sell/shop/hongse-jiaobiao.png");
					badgeGroup.addActor(badgeBg);

					float badgeW = badgeBg.getWidth();
					float badgeH = badgeBg.getHeight();
					badgeGroup.setSize(badgeW, badgeH);
					badgeGroup.setOrigin(1);

					ActorGroup textGroup = new ActorGroup();
					Actor textLabel = FontLabels.createHighlightLabel(posTag, 1, 0.6f);
					textGroup.addActor(textLabel);

					float textW = textLabel.getWidth();
					float textH = textLabel.getHeight();
					textGroup.setSize(textW, textH);
					textGroup.setPosition(25.0f, 59.0f, 1);
					textGroup.setOrigin(1);
					textGroup.setRotation(53.0f);
					badgeGroup.addActor(textGroup);

					badgeGroup.setScale(0.8f);
					badgeGroup.setOrigin(10);
					iconGroup.addActor(badgeGroup);
					ActorUtils.centerIn(badgeGroup, iconGroup);
				}
				// Hot products add a flame icon at 70% size in the same corner group.
				if (coinProduct.hot) {
					Actor fireIcon = ImageFactory.createImage("images/ui/sell/shop/Zk-hot.png");

					float fireW = fireIcon.getWidth();
					float fireH = fireIcon.getHeight();
					fireIcon.setSize(fireW * 0.7f, fireH * 0.7f);

					iconGroup.addActor(fireIcon);
					ActorUtils.centerIn(fireIcon, iconGroup);
				}

				ActorGroup dynamicContainer = ActorUtils.newGroup();

				coinCard.doubleCoinGroup = dynamicContainer;

				UiUtils.addAndFit(dynamicContainer, ActiveDoubleCoinM.getIcon());

				// The card keeps the double-coin icon group and the current VIP multiplier;
				// CoinPackUpdateAction, attached to the corner group, receives the card and
				// product.
				coinCard.vipMult = ActiveDoubleCoinM.getVipMult();

				iconGroup.addActor(dynamicContainer);
				ActorUtils.centerIn(dynamicContainer, iconGroup);

				iconGroup.addAction(new CoinPackUpdateAction(coinCard, coinProduct));

				float rowY;
				// The first three visible cards place their bottom-left corner 10 above firstRowY;
				// later ones place their top-left corner 10 below it, leaving 20 units between
				// rows.
				if (columnCount < 3) {
					rowY = firstRowY + 10.0f;
					int bottomLeft = 12;
					coinCard.setPosition(coinPackStartX, rowY, bottomLeft);
				} else {
					rowY = firstRowY - 10.0f;
					int topLeft = 10;
					coinCard.setPosition(coinPackStartX, rowY, topLeft);
				}

				float pX = coinCard.getX();
				float pW = coinCard.getWidth();
				// Cards step 20 units apart. After the third card, x returns to the coin start so
				// the second row lines up under the first.
				coinPackStartX = pX + pW + 20.0f;

				contentGroup.addActor(coinCard);

				if (columnCount == 2) {
					coinPackStartX = nextX;
				}

				++columnCount;
			}

			++coinIndex;
		}

		float sx = coinPackStartX;
		// With six visible coin packs, sx is the last card's right edge plus 20, so the strip ends
		// 50 units past that edge.
		float totalWidth = sx + 40.0f - 10.0f;
		contentGroup.setWidth(totalWidth);

		((ScrollPane) contentGroup.getParent()).layout();

		contentPane = dialog.contentLayout;
		contentPane.layout();

		Actor closeBtn = UiHelper.createCloseButton(dialog);
		dialog.addActor(closeBtn);

		float scrW = host.getCutAndWidth();
		float scrH = host.getCutAndHeight();
		// The close button's top-right corner sits 20 units in from the host's cut width and
		// height.
		closeBtn.setPosition(scrW - 20.0f, scrH - 20.0f, 18);

		float hRatio = host.getFullHeight();
		float hBase = host.getHeight();
		// Ratio of full height to base height; it scales the diamond badge's 30-unit drop from the
		// top.
		float yOff = hRatio / hBase;

		Label titleLabel = LabelFactory.create(R.strings.shop, 40.0f, UiUtils.newColor(255.0f, 252.0f, 212.0f));
		ActorUtils.prepareLabel(titleLabel);
		dialog.addActor(titleLabel);

		float shopX = closeBtn.getX();
		shopX -= 20.0f;
		float shopY = closeBtn.getY(1);
		// The title's right edge is 20 units left of the close button, vertically centered with
		// it.
		titleLabel.setPosition(shopX, shopY, 16);

		Badge diamondBadge = new Badge(false, "ShopDialog", callback);
		float dbX = -(host.getCutWidth()) + 50.0f;
		float dbY = host.getCutAndHeight() - 30.0f * yOff;
		diamondBadge.setPosition(dbX, dbY, 10);
		dialog.addActor(diamondBadge);

		Actor vipBadge = new VipBadge(false, callback);
		// The VIP badge follows the diamond badge by 50 units and the help button follows the VIP
		// badge by 20, each centered on the previous one vertically.
		float vx = diamondBadge.getRight() + 50.0f;
		float vy = diamondBadge.getY(1);
		vipBadge.setPosition(vx, vy, 8);
		dialog.addActor(vipBadge);

		Object tmpArr = ButtonBase.TMP_ARR;
		ImageActor helpIcon = ImageFactory.createImage("images/ui/c/ry-help.png");
		ButtonBase helpBtn = new ButtonBase(helpIcon);
		dialog.addActor(helpBtn);

		float hX = vipBadge.getRight() + 20.0f;
		float hY = vipBadge.getY(1);
		helpBtn.setPosition(hX, hY, 8);

		ActionDispatcher helpAction = new ActionDispatcher(host, 16);
		helpBtn.setClick(helpAction);

		ActorGroup removeAdsGroup = new ActorGroup();

		Label removeAdsLabel = FontLabels.createHighlightLabelWithBorder(R.strings.buyanyremoveads, 1, 0.8f);
		dialog.removeAdsLabel = removeAdsLabel;

		removeAdsLabel.setTextAlign(1, 1);
		String nameStr = "tishiBm";
		removeAdsLabel.setName(nameStr);

		float lW = removeAdsLabel.getPrefWidth();
		float lH = removeAdsLabel.getPrefHeight();
		removeAdsLabel.setSize(lW, lH);

		float adsLabelWidth = removeAdsLabel.getWidth();
		float adsLabelHeight = removeAdsLabel.getHeight();
		removeAdsGroup.setSize(adsLabelWidth, adsLabelHeight);

		float shopWidth = dialog.getWidth();
		float posX = shopWidth / 2.0f;
		float bgY = dialog.dialogBg.getY();
		float posY = bgY + 20.0f;
		// The notice's bottom center sits 20 units above the dialog background's y.
		removeAdsGroup.setPosition(posX, posY, 4);

		removeAdsGroup.addActor(removeAdsLabel);
		removeAdsGroup.setOrigin(1);

		// Short wiggle every four seconds.
		float negFive = -5.0f;
		// Three swings between -5 and 5 degrees, each half taking 0.025 s, then the group is set
		// upright before the delay.
		RepeatAction shakeRight = Actions.repeat(3, Actions.sequence(Actions.rotateTo(negFive, 0.025f), Actions.rotateTo(5.0f, 0.025f)));
		RotateToAction straightenAction = Actions.rotateTo(0.0f);
		float waitTime = 4.0f;
		DelayAction delayAction = Actions.delay(waitTime);
		RepeatAction foreverLoop = Actions.forever(Actions.sequence(shakeRight, straightenAction, delayAction));
		removeAdsGroup.addAction(foreverLoop);

		boolean ios = DelayActionCache.isIos();
		// On iOS the notice is built and animated but never added to the dialog.
		if (!ios) {
			dialog.addActor(removeAdsGroup);
		}

		Touchable adTouch = Touchable.disabled;
		removeAdsGroup.setTouchable(adTouch);

		host.addActor(dialog);
		dialog.show();

		boolean isPurchased = App.instance.purchases.hasPurchased();
		boolean notIos = Gdx.app.getType() != ApplicationPlatform.iOS;
		removeAdsLabel.setVisible(!isPurchased && notIos);

		// This if-else sets visibility again from purchase state alone, replacing the value set
		// just above.
		if (!App.instance.purchases.hasPurchased()) {
			removeAdsLabel.setVisible(true);
		} else {
			removeAdsLabel.setVisible(false);
		}
		if (dialog.productButtons != null) {
			for (ShopItemView btn : dialog.productButtons) {
				if (btn != null) {
					btn.badge.setVisible(badgeVisible);
				}
			}

			// When the first gift pack is flagged needsRebuild, a fresh view replaces the old one
			// at the same position and z-index, and the flag is cleared.
			ShopItemView firstBtn = dialog.productButtons[0];
			if (firstBtn != null) {
				ShopProduct firstProduct = firstBtn.config;
				boolean flag2 = firstProduct.needsRebuild;
				if (flag2) {
					ShopClickListener listener = dialog.leftButtonListener;
					ShopItemView newBtn = new ShopItemView(firstProduct, listener);
					ActorUtils.matchPosition(newBtn, firstBtn);
					dialog.contentGroup.addActor(newBtn);

					int zIndex = firstBtn.getZIndex();
					newBtn.setZIndex(zIndex);
					dialog.productButtons[0] = newBtn;
					newBtn.badge.setVisible(badgeVisible);

					firstBtn.remove();

					firstProduct.needsRebuild = false;
				}
			}
		}

		App.instance.refresh();

		if (flag3) {
			Toast2.show(dialog, R.strings.needmorecoins);
		}
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		RankNetClient.onShopDismissed();
	}
}
