/*
 * Builds a 340x478 card for one purchasable CBT gift: a picture chosen by gift id, an optional
 * coin line, a two-column grid of the other rewards, and a price button. The constructor lays
 * these out top-down, moving y down as parts are added. A buy click starts the store purchase. On
 * success it shows and records the rewards, disables the button, reports the recharge and bumps
 * the event's bought count for this gift. The constructor reads that count to show the button as
 * already purchased.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.api.BaseGiftData;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.screens.WorldScreen;

public class CBTGiftBox extends Group {
	public final BaseGiftData giftData;
	public final ActiveCBTData active;
	final int coinCount;
	ActorPanel btnBuy;
	public CBTGiftBox(BaseGiftData giftData, ActiveCBTData active) {
		setTransform(false);
		setSize(340, 478);
		this.giftData = giftData;
		this.active = active;
		// Gift id 1 gets one picture; every other id shares the second.
		Actor src = UIUtils.getImage(giftData.giftId == 1 ? "images/ui/sell/shop/shop-libao3.png" : "images/ui/sell/shop/shop-libao4.png");
		addActor(src);
		src.setPosition(getWidth() / 2, getHeight() - 160, Align.bottom);
		float y = getHeight() - 210;

		coinCount = giftData.getCoins();

		if (coinCount > 0) {
			Actor coin = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
			UiUtils.fitHeight(coin, 56, false);
			addActor(coin);
			VLabel coinCountLb = UiHelper.createHeadingLabel(40, "x" + coinCount);
			addActor(coinCountLb);
			float coinWidth = coin.getWidth();
			float width = coinWidth + coinCountLb.getPrefWidth() + 10;
			LayoutU.splitHorizonMaxPadding(width, width, getWidth() / 2, y, coin, coinCountLb);
			// The coin row takes 40 px, so the item grid starts lower when coins are present.
			y -= 40;
		}

		Group itemsBox = ActorUtils.newGroup();
		itemsBox.setSize(240, 134);
		addActor(itemsBox);
		itemsBox.setPosition(getWidth() / 2, y, Align.top);

		Array items = giftData.getItemsExceptCoin();
		Group[] cells = new Group[items.size];

		// two items per row
		float itemHeight = itemsBox.getHeight() / Math.round(items.size / 2f);
		float x1 = itemsBox.getWidth() / 2;
		float y1 = itemsBox.getHeight() - 0.5f * itemHeight;
		for (int i = 0; i < items.size; i++) {
			RewardData reward = (RewardData) items.get(i);
			Group cell = creatItemBox(reward);
			itemsBox.addActor(cell);
			cells[i] = cell;
			// Even indices sit right-aligned just left of centre and odd ones left-aligned just
			// right of it, 4 px apart; y1 drops a row only after the odd cell fills it.
			if (i % 2 == 0) {
				cell.setPosition(x1 - 2, y1, Align.right);
			} else {
				cell.setPosition(x1 + 2, y1, Align.left);
				y1 -= itemHeight;
			}
		}

		{ //buy
			String sku = giftData.sku;
			String price = UiUtils.getSkuPriceText(giftData.price, sku);
			btnBuy = UiHelper.createSizedButton(price, 250, 66);
			addActor(btnBuy);
			btnBuy.setPosition(getWidth() / 2, 15, Align.bottom);
			{
				// A gift bought at least once shows as purchased and ignores taps, so this card
				// cannot start another purchase of it.
				int bc = active.getGiftBuyedCount(giftData.giftId);
				if (bc > 0) {
					btnBuy.actor.setText(R.strings.Purchased);
					ActorUtils.disableTouch(btnBuy);
				} else {
					btnBuy.setClick(new CallBackObj<Actor>() {
						@Override
						public void call(Actor src) {
							buyGiftClicked();
						}
					});
				}
			}
		}
	}

	private Group creatItemBox(RewardData reward) {
		Group gruop = ActorUtils.newGroup();
		gruop.setSize(110, 54);
		Actor icon = UIUtils.getImage(reward.getPicRes());
		UiUtils.fitHeight(icon, gruop.getHeight(), false);
		gruop.addActor(icon);
		{
			VLabel lb = UiHelper.createTextLabel(26, reward.getCountStr());
			lb.fillSize(gruop.getWidth() - icon.getWidth(), 26);
			gruop.addActor(lb);
			float iconX = (gruop.getWidth() - icon.getWidth()) / 2;
			CommonUtil.place(gruop, 2f, lb, icon.getWidth() + iconX + 2, Align.center);
		}
		return gruop;
	}

	public void buyGiftClicked() {
		MainGame.instance.buy(this.giftData.sku, new CallBackObj2<String, String>() {
			@Override
			public void call(String orderId, String errMsg) {
				// Any non-empty error message ends the callback, so nothing is shown, recorded or
				// counted for a failed purchase.
				if (errMsg != null && !errMsg.isEmpty()) return;
				int giftId = giftData.giftId;
				PayM.showPayClaim(getStage(), WorldScreen.rewardsOf(CBTGiftBox.this.giftData.items.rewards));
				int logActiveId = active.getActiveId();

				ActorUtils.recordRewards(giftData.items.rewards);
				btnBuy.actor.setText(R.strings.Purchased);
				ActorUtils.disableTouch(btnBuy);
				UiUtils.onRechargeSuccess(giftData.price, orderId, giftData.sku, "CBTGift_" + giftData.giftId, "CBT");
				logUploadExchange();
				// Counting the purchase makes any card built later for this gift start in the
				// purchased state.
				active.giftBuyedCountAddOne(CBTGiftBox.this.giftData.giftId);
			}

		}, "CBT");
	}

	public void logUploadExchange() {
		HashMap extra = new HashMap();
		int logActiveId = active.getActiveId();
		CommonUtils.putTwoEntries(giftData.giftId, extra, "giftId", logActiveId, "activeId");
	}
}
