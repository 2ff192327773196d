/*
 * Builds the shared card for a paid bundle offer. The constructor splits the offer's rewards into
 * a coin amount, a life-minutes amount and a list of displayable items, and subclasses lay these
 * out and wire a buy button to clickListener. Static helpers build the discount badge, the coin
 * row and the item tiles, naming their icons so getImgPosVector can find them later. A successful
 * purchase records the buy, grants and shows the rewards and reports the order, then calls
 * checkBuyed so subclasses can show the bought state.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public abstract class SuperSellBox extends Group {

	/**
	 * Transform is enabled on the group because an untransformed group would not draw its
	 * 15-degree rotation; the label is fixed at 70 px and wrapped, so long text breaks into lines
	 * inside the badge image.
	 */
	public static Group createSellOffGroup(String txt, float fontSize) {
		Group g = U.groupUntransform();
		g.setTransform(true);
		UU.groupAddSize(g, "images/ui/sell/shop/shop-jiaobiao.png");
		VLabel label = LBU.lbBold(txt, fontSize, UU.color(0xFF, 0xEB, 0x9F), UU.color(0xEA, 0x34, 0x34), 2);
		label.setWidth(70);
		label.setWrap(true);
		g.addActor(label);
		U.resizeLabel(label);
		U.centerBy(label, g);
		g.setRotation(15);
		return g;
	}

	/**
	 * Lays out a 175 by 56 row with the coin icon scaled to the row height and an "x<count>" label
	 * capped at 115 px.
	 */
	public static Group getCoinGroup(int count) {
		Group g = U.groupUntransform();
		g.setSize(175, 56);
		Actor img = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UU.resizeByHeight(img, g.getHeight());
		g.addActor(img);
		// The icon's left edge sits at x 0, vertically centred.
		img.setPosition(0, g.getHeight() / 2, Align.left);
		img.setName("coins");
		VLabel lb = UIC.lbCoin("x" + count, 36);
		lb.fillSizeX(115);
		U.resizeLabel(lb);
		g.addActor(lb);
		// The label's right edge sits on the group's right edge.
		lb.setPosition(g.getWidth(), g.getHeight() / 2, Align.right);
		return g;
	}

	public static Group getItemGroup(RewardData rwd) {
		// A null reward or a count below 1 yields an empty group, so callers can add the result
		// without checking it.
		if (rwd == null || rwd.count < 1) {
			return U.groupUntransform();
		}
		Group g = U.groupUntransform();
		g.setSize(90, 50);
		Actor img = UIUtils.getImage(rwd.getPicRes());
		UU.resizeByHeight(img, g.getHeight());
		// Naming the icon with getRewardDataPicName lets getImgPosVector find this tile's icon
		// later.
		img.setName(getRewardDataPicName(rwd));
		img.setPosition(25, g.getHeight() / 2, Align.center);
		g.addActor(img);
		if (rwd.isBuffTimeNeedAddTimeSign()) {
			RewardData.addBuffTimeBoxNoTime(g, img);
		}
		VLabel lb = LBU.lbBold(rwd.getCountStr(), 26, Color.WHITE, UU.color(0x4c, 0x19, 0x0c), 2);
		lb.setWidth(50);
		lb.setAlignment(Align.right);
		lb.fillSizeX(70);
		g.addActor(lb);
		lb.setPosition(g.getWidth(), g.getHeight() / 2, Align.right);
		return g;
	}

	public static String getRewardDataPicName(RewardData rwd) {
		return rwd.type + "_" + rwd.param + "_" + rwd.count;
	}


	/**
	 * Does nothing without sellData; otherwise it starts the store purchase for the offer's SKU
	 * and handles success in the callback.
	 */
	protected CallBackObj<Actor> clickListener = new CallBackObj<Actor>() {

		@Override
		public void call(Actor object) {
			if (sellData != null) {
				MainGame.instance.buy(sellData.getSku(), new CallBackObj2<String, String>() {

					@Override
					public void call(String orderID, final String transactionId) {
						buyDoneCountAdd();
						final AbstractStage stage = (AbstractStage) getStage();
						MainGame.instance.getUser().addCost(sellData.getPrice());
						Array<RewardData> rwdArray = new Array<RewardData>();
						rwdArray.addAll(items);
						// Coins go first in the granted list; for example, 500 coins plus two
						// items shows the coin reward and then the two items.
						if (coins > 0) {
							rwdArray.insert(0, RDU.Coin(coins));
						}
						PayM.showPayClaim(getStage(), rwdArray);
						TipsActor.addTips(String.format(R.strings.buygifttips, R.strings.super_sale),
								stage.getRoot());
						MainGame.instance.getMyPreferences().putBoolean("isBuyer", true).flush();
						SoundMgr.getInstance().playSound(R.sound.rewardcoin);
						NetsUtil.deliveOrders(orderID);
						// After 2 seconds, touch on the stage root is set to enabled, and the
						// transaction and order ids are logged joined by "|".
						stage.addAction(Actions.delay(2, Actions.run(new Runnable() {

							@Override
							public void run() {
								stage.getRoot().setTouchable(Touchable.enabled);
								NetsLog.I().optCoinsTools(transactionId + "|" + orderID);
							}
						})));

						TaskM.taskComplete(TaskType.Recharge, sellData.getPrice());

						ThinkingdataHelper.pay(orderID, sellData.getPrice(), transactionId, "SuperSellList",
								payFrom);
						ClaimFrom.superSell(transactionId, sellData.getItems());
						UU.fixDelayCall(stage, 1.5f, new CallAction() {

							@Override
							public void call() {
							}
						});
						// Runs last, so the button switches to its bought state once the count
						// recorded above reaches limitBuyCount, which defaults to 1.
						checkBuyed();
					}
				}, "SuperSellList");
			}
		}
	};

	protected int coins, lifeUnlimitMins, limitBuyCount = 1;
	protected final SuperSellData sellData;
	protected final String payFrom;
	protected Array<RewardData> items = new Array<RewardData>();

	public SuperSellBox(SuperSellData sellData, String payFrom) {
		setTransform(false);
		this.sellData = sellData;
		this.payFrom = payFrom;
		// Runs before the subclass's own fields are set, so it may rely only on sellData and on
		// fields initialised in this class.
		initSellDataItems();
	}

	protected void buyDoneCountAdd() {
		SuperSellListUtils.setSellBuyCount(sellData.getId(), 1).flush();
	}

	protected abstract void btnBuyUpdateBuyed();

	public void checkBuyed() {
		if (SuperSellListUtils.getSellBuyCount(sellData.getId()) >= limitBuyCount) {
			btnBuyUpdateBuyed();
		}
	}

	public Vector2 getImgPosVector(String img, Actor dist) {
		Actor imgActor = this.findActor(img);
		return imgActor.localToAscendantCoordinates(dist,
				new Vector2(imgActor.getWidth() / 2, imgActor.getHeight() / 2));
	}

	protected String getLbBuyTxt() {
		// When the store has no price for the SKU, the fallback text divides the stored price by
		// 100; for example, 499 gives "$4.99".
		return MainGame.instance.getSkuPrice(sellData.getSku(), "$" + sellData.getPrice() / 100f);
	}

	public SuperSellData getSellData() {
		return sellData;
	}

	protected void initSellDataItems() {
		// Both totals are reset so the loop alone sets them; if several coin entries exist, the
		// last one wins.
		coins = lifeUnlimitMins = 0;
		Array<RewardData> array = sellData.getItems();
		for (int i = 0; i < array.size; i++) {
			RewardData rwd = array.get(i);
			if (rwd.type == RewardType.Coin) {
				coins = rwd.count;
			} else if (RDU.isLifeUnlimitMins(rwd)) {
				lifeUnlimitMins = rwd.count;
			}
			// Separately from the coin and life checks, only types flagged isNeedAddToGiftItems
			// are copied into items, each as a new RewardData.
			if (rwd.type.isNeedAddToGiftItems) {
				items.add(new RewardData(rwd.type, rwd.count, rwd.param));
			}
		}
	}

}
