/*
 * Holds one gift's fixed id, store sku, price and reward list, and splits the rewards into a
 * summed coin total and the remaining non-coin entries.
 */
package com.badlogic.gdx.activesapi.api;

import com.badlogic.gdx.data.RewardData;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.data.RewardType;

public class BaseGiftData {
	/** 礼包的唯一id */
	final public int giftId;
	/** 商店sku名 */
	public final String sku;
	/** 价格 */
	public final int price;
	/** 礼包里的道具包括金币 */
	public final ChallengeReward items;

	public BaseGiftData(int giftId, String sku, int price, ChallengeReward items) {
		super();
		this.giftId = giftId;
		this.sku = sku;
		this.price = price;
		this.items = items;
	}

	/**
	 * Sums every Coin entry; for example, Coin 100, Coin 50 and one other item give 150.
	 */
	public int getCoins(){
		int c = 0;
		for (RewardData it : items.rewards) {
			if(it.type == RewardType.Coin) {
				c += it.count;
			}
		}
		return c;
	}

	/**
	 * Returns a new Array of the non-coin entries in their original order, which is empty if all
	 * entries are coins.
	 */
	public Array getItemsExceptCoin(){
		Array list = new Array();
		for (RewardData it : items.rewards) {
			if(it.type != RewardType.Coin) {
				list.add(it);
			}
		}
		return list;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ExchangeGift{")
				.append(" id:").append(giftId)
				.append(" sku:").append(sku)
				.append(" price:").append(price)
				.append(" items:").append(items)
				.append('}');
		return sb.toString();
	}
}
