package com.badlogic.gdx.activesapi.stepgift.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

/** 礼包数据 */
public class StepGiftGiftData {
	/** 礼包购买价格 */
	public final int price;
	/** 礼包领取所需广告回数 */
	public final int adCount;
	/** 礼包sku */
	public final String sku;
	/** 礼包奖励内容 */
	public final ChallengeReward giftItems;
	/** 礼包id */
	public final int giftID;
	/** 礼包类型 */
	public final StepGiftType giftType;
	/** @param giftID 礼包id
	 * @param giftType 礼包类型
	 * @param typeParam 礼包类型参数 购买价格或所需广告次数
	 * @param sku 礼包sku
	 * @param cfg 礼包奖励配置
	 * */
	public StepGiftGiftData(int giftID,StepGiftType giftType,int typeParam,String sku,ChallengeReward cfg) {
		// A 1-based position among the parsed gifts.
		this.giftID = giftID;
		this.giftType = giftType;
		this.sku = sku;
		// typeParam is the price for Buy and the ad count for WatchAD. Any other type sets both to
		// 0.
		if(giftType == StepGiftType.Buy) {
			this.price = typeParam;
			this.adCount = 0;
		}
		else if(giftType == StepGiftType.WatchAD) {
			this.price = 0;
			this.adCount = typeParam;
		}
		else {
			this.price = 0;
			this.adCount = 0;
		}
		this.giftItems = cfg;
	}
	@Override
	public String toString() {
		return "{礼包:id["+giftID+"] type["+giftType+"] price["+price+"] "+"adCount["+adCount+"] sku["+sku+"] items["+giftItems+"]}";
	}
}
