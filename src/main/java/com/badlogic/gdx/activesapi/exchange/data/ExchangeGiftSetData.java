/*
 * Immutable description of one paid gift bundle in the exchange event. It holds the id, the store
 * SKU, the price, a purchase cap and the reward bundle. ActiveExchangeGiftBox reads every field,
 * and toString prints all five for logs.
 */
package com.badlogic.gdx.activesapi.exchange.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class ExchangeGiftSetData {

    public ExchangeGiftSetData(int giftid,String sku,int price,int limitCount,ChallengeReward items){
        this.giftId = giftid;
        this.sku = sku;
        this.price = price;
        this.limitCount = limitCount;
        this.items = items;
    }

    /**
     * giftId keys the per-gift purchase count in ActiveExchangeM; limitCount of zero or less means
     * the gift box shows no cap.
     */
    public final int giftId,price;
    public final int limitCount;
    public final String sku;

    public final ChallengeReward items;

    @Override
    public String toString() {
        return "ExchangeGift{ "+
                "id:"+giftId+
                " sku:"+sku+
                " price:"+price +
                " limit:"+limitCount +
                " items:"+items+"}";
    }
}
