/*
 * Shows a single sale offer taken from the first entry of the shop's gift list. The constructor
 * splits that offer's rewards into a coin total and a list of item rewards. It then lays out
 * particles, a base image, a title, an optional discount tag, a coin row, evenly spaced item
 * icons, a price button, a ticking countdown and a close button. The buy callback refuses the
 * purchase when SuperSellUtils reports an earlier one; otherwise it starts a store purchase. On
 * success it locks touch, records the purchase and spend, opens the claim flow with coins first,
 * and re-enables stage touch two seconds later.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.ShopGiftGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class SuperSellDialog extends OnceDialog {

	Group dialogBox;
	ShopItem sellData;
	Array<RewardData> giftItems = new Array<>();
	int coins = 0;
	int lifeUnlimitMins = 0;
	BtnLabel btnBuy;
	VLabel lbTime;
	Image btnClose;
	AbstractStage stage;
	String payFrom;

	public SuperSellDialog(AbstractStage gs, String payFrom) {
		stage = gs;
		this.payFrom = payFrom;
		setName("SuperSellDialog");
		// The gift list must be non-empty and its first entry must be a ShopItem; otherwise get(0)
		// or the cast throws.
		sellData = (ShopItem) ShopDialog.getGiftsItems().get(0);
		Array<RewardData> items = sellData.getGiftItems();
		for (int i = 0; i < items.size; i++) {
			RewardData s = items.get(i);
			// A coin entry sets coins, and a later coin entry replaces an earlier count rather
			// than adding to it. The isNeedAddToGiftItems check below is independent of this, so
			// one entry can both set a count and be copied.
			if (s.type == RewardType.Coin) {
				coins = s.count;
			} else if (RDU.isLifeUnlimitMins(s)) {
				lifeUnlimitMins = s.count;
			}
			if (s.type.isNeedAddToGiftItems) {
				// Copies go into giftItems, so changing them leaves the shop's own RewardData
				// objects as they are.
				giftItems.add(new RewardData(s.type, s.count, s.param));
			}
		}

		dialogBox = U.groupUntransform();
		dialogBox.setSize(720, 415);
		addActor(dialogBox);
		U.centerBy(dialogBox, this);
		dialogBox.moveBy(0, -15);
		// Children draw in the order they are added, so this effect sits behind the base image
		// while the gift particles added after it draw on top.
		appendParticleBg();

		Actor diBao = UIUtils.getImage("images/ui/sell/supersell/sell-dalibaodi.png");
		dialogBox.addActor(diBao);
		U.centerBy(diBao, dialogBox);
		diBao.moveBy(0, 35);

		appendParticleGift();

		Actor title = LBUtils.getBoldVLabel(R.strings.super_sale, Align.center, 0.8f, UU.color(255, 250, 213));
		dialogBox.addActor(title);
		title.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() + 60, Align.center);

		// The corner tag and its text appear only when the offer carries a non-empty discount
		// string.
		if (!UU.emptyString(sellData.discount)) {
			Actor tagTop = UIUtils.getImage("images/ui/sell/supersell/gift-jiaobiao-di.png");
			dialogBox.addActor(tagTop);
			tagTop.setPosition(150, dialogBox.getHeight() - 54, Align.center);
			VLabel lbTFD = LBUtils.getBoldWinGradientVLabel(sellData.discount, Align.center, 0.7f);
			dialogBox.addActor(lbTFD);
			U.resizeLabel(lbTFD);
			U.centerTo(lbTFD, tagTop);
		}

		if (coins > 0) {
			addCoinGroup(coins);
		}

		Array<Group> juls = new Array<>();
		for (int i = 0; i < giftItems.size; i++) {
			RewardData item = giftItems.get(i);
			juls.add(createItemGroup(item));
		}
		{
			// spread the item groups evenly over a 640 wide strip centered in the box
			float ww = dialogBox.getWidth();
			float posX = ww / 2 - 320;
			// The box is 720 wide, so posX is 40. With 4 items span is 160 and the centers fall at
			// 120, 280, 440 and 600. With no items span is infinite, but the loop never runs.
			float span = 640f / juls.size;
			for (int i = 0; i < juls.size; i++) {
				Group juli = juls.get(i);
				dialogBox.addActor(juli);
				juli.setPosition(posX + span * (0.5f + i), 75, Align.center);
			}
		}

		btnBuy = UIC.btnLabel(360,
				MainGame.instance.getSkuPrice(sellData.sku, StringUtil.format("$%.2f", sellData.price / 100f)));
		dialogBox.addActor(btnBuy);
		// The button hangs below the box with its top edge at y 0.
		btnBuy.setPosition(dialogBox.getWidth() / 2, 0, Align.top);
		btnBuy.setClick(buyClick);

		Image img = UIUtils.getImage("images/ui/c/time-icon.png");
		UU.resizeByHeight(img, 46);
		dialogBox.addActor(img);
		// The icon's right edge sits 32 left of center, and the time label starts at that
		// edge.
		img.setPosition(dialogBox.getWidth() / 2 - 32, -105, Align.right);

		// The literal text only sizes the label for layout until the loop action writes the real
		// countdown.
		lbTime = LBUtils.getBoldVLabel("2D:12:00:00", Align.center, 0.7f, UU.color(255, 244, 181));
		U.resizeLabel(lbTime);
		dialogBox.addActor(lbTime);
		lbTime.setPosition(img.getRight(), img.getY(Align.center), Align.left);

		lbTime.addAction(new TimeLoopAction(1) {
			// The end time is read once when the action is created, so each tick only subtracts
			// the server time; 90,000 ms left gives 90 seconds. This loop never stops itself, so a
			// past end time yields a negative count.
			long endTime = SuperSellUtils.getSuperSellEndTime();

			@Override
			public void loopCall() {
				int sec = (int) ((endTime - ServerTimeMgr.getServerTime()) / 1000);
				lbTime.setText(StringUtil.toDateString(sec));
			}
		});
		btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth() + 43, dialogBox.getHeight() + 40, Align.center);
		btnClose.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
			@Override
			public void call(Actor obj) {
				backCall();
			}
		}));
	}

	/**
	 * The coin icon's right edge sits 40 left of center at height 180, and the "x" count label
	 * starts at that edge, so the pair straddles the box's center line.
	 */
	private void addCoinGroup(int coins) {
		Actor img = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UU.resizeByHeight(img, 70);
		img.setPosition(dialogBox.getWidth() / 2 - 40, 180, Align.right);
		dialogBox.addActor(img);
		img.setName("coins");
		VLabel lb = LBUtils.getBoldVLabel("x" + coins, Align.center, 1.2f, UU.color(255, 255, 80));
		U.resizeLabel(lb);
		dialogBox.addActor(lb);
		lb.setPosition(img.getRight(), img.getY(Align.center), Align.left);
	}

	private void appendParticleBg() {
		ParticleEffectActor p = ParticleU.createParticleActor("particles/sell-di-idle");
		dialogBox.addActor(p);
		U.centerBy(p, dialogBox);
		// After centering inside the box, the effect is offset again by the box's own position
		// within the dialog.
		p.moveBy(dialogBox.getX(), dialogBox.getY());
		p.start();
	}

	private void appendParticleGift() {
		ParticleEffectActor p = ParticleU.createParticleActor("particles/sell-coin-lizi");
		dialogBox.addActor(p);
		p.setPosition(dialogBox.getWidth() / 2, 300);
		p.moveBy(dialogBox.getX(), dialogBox.getY());
		p.start();
	}

	private Group createItemGroup(RewardData rewardData) {
		// A null or zero-count reward still returns a group, an empty one, so it keeps its slot in
		// the even spacing.
		if (rewardData == null || rewardData.count < 1) {
			return U.groupUntransform();
		}

		Group g = U.groupUntransform();
		g.setSize(100, 100);

		// Timed buffs use the picture from getPicCount, which already carries the duration. Other
		// rewards get an icon plus a count label whose bottom-right corner sits 2 past the group's
		// right edge.
		if (rewardData.isBuffTimeNeedAddTimeSign()) {
			Actor img = rewardData.getPicCount(80, 80);
			g.addActor(img);
			U.centerBy(img, g);
		} else {
			Actor img = UIUtils.getImage(rewardData.getPicRes());
			UU.resizeByWidthOrHeight(img, 80, 80);
			// The name is the key getImgPosVector uses to find this icon again.
			img.setName(ShopGiftGroup.getRewardDataPicName(rewardData));
			g.addActor(img);
			U.centerBy(img, g);
			VLabel lb = LBUtils.getBoldVLabel(rewardData.getCountStr(), Align.center, 0.6f, UU.color(245, 231, 187));
			lb.setSize(55, 26);
			U.resizeLabel(lb);
			g.addActor(lb);
			lb.setPosition(g.getWidth() + 2, 5, Align.bottom | Align.right);
		}
		return g;
	}

	CallBackObj<Actor> buyClick = new CallBackObj<Actor>() {
		@Override
		public void call(Actor a) {
			LLU.v("超级礼包", ">>> super buy count:", SuperSellUtils.getSuperSellBuyCount());
			// A repeat purchase is stopped here, before any store call is made.
			if (SuperSellUtils.isHasBuyed()) {
				TipsActor.addTips(R.strings.alreadypurchased, SuperSellDialog.this);
				return;
			}

			MainGame.instance.buy(sellData.sku, new CallBackObj2<String, String>() {
				@Override
				public void call(String orderId, final String payId) {
					// Both the stage root and the button are disabled while the reward flow plays.
					// Only the root is re-enabled after the two-second delay, so btnBuy stays
					// untouchable afterwards.
					U.disTouch(stage.getRoot());
					U.disTouch(btnBuy);
					// The purchase count is incremented and written out with flush at once.
					SuperSellUtils.superSellBuyCount().add(1).flush();
					MainGame.instance.getUser().addCost(sellData.price);

					Array<RewardData> rds = new Array<>();
					if (giftItems.size > 0) {
						rds.addAll(giftItems);
					}
					// Coins go to the front of the claim list: 500 coins and two items give
					// [coins, item1, item2].
					if (coins > 0)
						rds.insert(0, RDU.Coin(coins));
					PayM.showPayClaim(getStage(), rds);

					TipsActor.addTips(String.format(R.strings.buygifttips, sellData.name), SuperSellDialog.this);
					MainGame.instance.getUser().setBuyer(true);
					SoundMgr.getInstance().playSound(R.sound.rewardcoin);
					NetsUtil.deliveOrders(orderId);
					addAction(Actions.delay(2, Actions.run(new Runnable() {
						@Override
						public void run() {
							stage.getRoot().setTouchable(Touchable.enabled);
							NetsLog.I().optCoinsTools(payId + "|" + orderId);
						}
					})));
					TaskM.taskComplete(TaskType.Recharge, sellData.price);
					// The full reward list of the offer is reported here, not the filtered
					// giftItems.
					ClaimFrom.superSell(payId, sellData.getGiftItems());
					ThinkingdataHelper.pay(orderId, sellData.price, payId, "SuperSell", payFrom);
				}
			}, "superSell");
		}
	};

	/**
	 * Converts the center of the named icon into the coordinates of others. Names come from
	 * createItemGroup or "coins" from addCoinGroup. An unknown name makes findActor return null,
	 * and the next line then throws.
	 */
	public Vector2 getImgPosVector(String imgName, Actor others) {
		Actor img = dialogBox.findActor(imgName);
		return img.localToAscendantCoordinates(others, new Vector2(img.getWidth() / 2, img.getHeight() / 2));
	}

	@Override
	public void show() {
		super.show();
		// Each time the dialog is shown, checkPurchaseInited runs after the base show.
		MainGame.instance.checkPurchaseInited();
	}

}
