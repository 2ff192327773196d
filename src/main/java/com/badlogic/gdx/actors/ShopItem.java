/*
 * Holds one shop entry. Its three constructors build a coin pack (the only one that sets isCoin),
 * an item bought with an ItemData, or a gift bundle with reward lists. A sku with the mb_supersale
 * prefix marks a special sale, which hides the entry from isShow. superSaleTimeStr formats the
 * time left in that sale from server time.
 */
package com.badlogic.gdx.actors;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;

//商店项目信息
public class ShopItem {

	public boolean isNeedUpdateShowBox = false;
	public String name;
	private boolean isShow;

	public ItemData itemData;
	public int price;
	public int sourcePrice;
	public String sku;
	public boolean isCoin;

	public String discount;//折扣
	public boolean hot;

	public String picRes;

	public String libao;

	private Array<RewardData> items = new Array<RewardData>();

	private boolean isSuperSale = false;//是否特价优惠

	public ShopItem(String name, String sku, int price, String picRes,
			String discount, boolean hot, boolean isShow) {
		this.name = name;
		this.sku = sku;
		this.price = price;
		this.picRes = picRes;
		this.discount = discount;
		this.hot = hot;
		this.isShow = isShow;
		// Only this constructor marks the entry as a coin pack; the others leave isCoin false.
		this.isCoin=true;
	}

	public Array<RewardData> getGiftItems() {
		return items;
	}

	/**
	 * 单独复制出来是为了不影响原始数据
	 * @return
	 */
	public Array<RewardData> getGiftItemsCopy() {
		// Builds new RewardData objects so callers can change counts without touching items.
		Array<RewardData> a = new Array<RewardData>();
		for (int i = 0; i < items.size; i++) {
			RewardData rd = items.get(i);
			a.add(new RewardData(rd.type,rd.count,rd.param));
		}
		return a;
	}
	
	public String getName() {
		// name is a string key, resolved to display text through MainGame.instance.
		return MainGame.instance.getString(name);
	}

	public boolean isShow() {
		// Special-sale entries are always hidden here, whatever the stored flag says.
		if(this.isSuperSale())
			return false;
		else
			return isShow;
	}

	public boolean isSuperSale() {
		return isSuperSale;
	}

	public ShopItem(String name, ItemData itemInfo, int price, String picRes,
			boolean hot,boolean isShow) {
		this.name = name;
		this.itemData = itemInfo;
		this.price = price;
		this.picRes = picRes;
		this.hot = hot;
		this.isShow = isShow;
		this.isCoin=false;
	}

	public ShopItem(String name, String sku, int price, String discount,
			boolean hot, boolean isShow, String libao, RewardData... rewards) {
		this.name = name;
		this.sku = sku;
		this.price = price;
		this.discount = discount;
		this.hot = hot;
		this.isShow = isShow;
		this.libao=libao;
		this.isCoin=false;
		// This prefix marks a special-sale entry, which makes isShow return false.
		if(sku.startsWith("mb_supersale"))//判断特价商品
			isSuperSale = true;

		resetGiftItems(rewards);
	}

	public void resetGiftItems(RewardData[] rewards) {
		// Replaces the list; null or empty input leaves it empty, and the passed objects are
		// stored, not copied.
		items.clear();
		if (rewards != null && rewards.length > 0) {
			for (int i = 0; i < rewards.length; i++) {
				items.add(rewards[i]);
			}
		}
	}

	public void resetGiftItems(Array<RewardData> rewards) {
		// Same replace rule as the array overload, for an Array input.
		items.clear();
		if (rewards != null && rewards.size > 0) {
			for (int i = 0; i < rewards.size; i++) {
				items.add(rewards.get(i));
			}
		}
	}
	
	public String superSaleTimeStr(){
		// Milliseconds left, turned into whole seconds; an end already passed gives zero or less.
		int leftTime = (int) ((SuperSellUtils.getSuperSellEndTime() - ServerTimeMgr.getServerTime()) / 1000);//由毫秒转换为秒
		// Returns the end text once the sale has run out.
		if(leftTime <= 0)
			return R.strings.end;
		
		// Example: 90061 seconds gives hour 25, min 1, sec 1, then day 1 and hour 1.
		int hour = leftTime/3600;
		int min = (leftTime%3600)/60;
		int sec = leftTime % 60;
		int day = hour / 24;
		hour %= 24;

		String str = "";
		// Joins the two largest units with no separator, e.g. 1 day 1 hour gives "11", and under
		// an hour minutes and seconds.
		if(day > 0){
			str = day+""+ hour +"";
		}else if(hour>0){
			str = hour+""+min+"";
		}else {
			str = min+""+sec+"";
		}
		return str;
	}

}
