/*
 * One sale offer: ID, SKU, price, purchase limit, discount text and reward list. These are stored
 * in SuperSellData's fields, and the getters return them as stored.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.sell.SuperSellData;
import com.badlogic.gdx.utils.Array;

public class ChristmasSellData extends SuperSellData {
    /**
     * Maximum purchases per sale period, compared against the stored purchase count by
     * ChristmasSellListUtils.
     */
    protected int buyLimitCount;
    public static final String TAG = ":ChristmasSellData";

    /**
     * picId reuses the ID, and srcPrice is always 0. The rewards are added to a new Array in
     * argument order.
     */
    public ChristmasSellData(int id, String sku, int price, int buyLimitCount, String multOffTxt,
                             RewardData... datas) {
        this.id = id;
        this.sku = sku;
        this.picId = id;
        this.price = price;
        this.srcPrice = 0;
        this.buyLimitCount = buyLimitCount;
        this.multOffTxt = multOffTxt;
        this.items = new Array<>();
        for (int i = 0; i < datas.length; i++) {
            items.add(datas[i]);
        }
    }

    public int getBuyLimitCount() {
        return buyLimitCount;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Array<RewardData> getItems() {
        return items;
    }

    @Override
    public String getMultOffTxt() {
        return multOffTxt;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getSku() {
        return sku;
    }
}
