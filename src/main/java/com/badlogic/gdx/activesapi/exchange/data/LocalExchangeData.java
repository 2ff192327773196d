/*
 * Static tables that define the exchange event. There are two paid gift bundles, shown by
 * ActiveExchangeGiftBox, and six exchange entries, shown by ActiveExchangeSetBox. Each reward
 * bundle is built with ChallengeReward.of, using the entry's own id as its first argument.
 */
package com.badlogic.gdx.activesapi.exchange.data;

import unnamed.ArrayUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class LocalExchangeData {

    /**
     * Gift 1 costs 999 with a cap of 5 purchases and grants six reward lines. Gift 2 costs 1999
     * with a cap of 1 and grants larger amounts of the same kinds. Gift 2 also gets the super-gift
     * title in the gift box, because that box checks giftId == 2.
     */
    public static final ExchangeGiftSetData[] EXCHANGE_GIFTs = {
            new ExchangeGiftSetData(
                    1
                    , "mb_excgift_999"
                    ,   999,5
                    , ChallengeReward.of(1
                    , ArrayUtil.coin(8000)
                    , ArrayUtil.item(15,30)
                    ,ArrayUtil.item(2,2)
                    ,ArrayUtil.item(1,2)
                    ,ArrayUtil.item(3,2)
                    ,ArrayUtil.item(0,2)
            )
            ), new ExchangeGiftSetData(
            2
            , "mb_excgift_1999"
            ,  1999,1
            , ChallengeReward.of(2
            , ArrayUtil.coin(15000)
            , ArrayUtil.item(15,80)
            ,ArrayUtil.item(2,5)
            ,ArrayUtil.item(1,5)
            ,ArrayUtil.item(3,5)
            ,ArrayUtil.item(0,5)
    ))
    };
    /**
     * Entries 1 to 3 allow 2 exchanges each and entries 4 to 6 allow 5. Entry 1 has costCoin 0, so
     * its button shows only the item cost. The other entries pay both costs and get the
     * icon-plus-icon button. The trailing comma after the last element is legal in a Java array
     * initializer.
     */
    public static final ExchangeSetData[] EXCHANGE_DATAs = {
            new ExchangeSetData(
                    1
                    , 2
                    , 10,0
                    ,ArrayUtil.item(1,1))
            ,new ExchangeSetData(
                2
                , 2
                , 20,120
                ,ArrayUtil.item(1,1))
            ,new ExchangeSetData(
                3
                , 2
                , 20,120
                ,ArrayUtil.item(2,1))
            ,new ExchangeSetData(
                4
                , 5
                , 40,400
                ,ArrayUtil.item(1,1)
                ,ArrayUtil.item(2,1))
            ,new ExchangeSetData(
                5
                , 5
                , 50,600
                ,ArrayUtil.item(2,1)
                ,ArrayUtil.item(1,1)
                ,ArrayUtil.item(3,1))
            ,new ExchangeSetData(
                6
                , 5
                , 60,1000
                ,ArrayUtil.item(2,1)
                ,ArrayUtil.item(1,1)
                ,ArrayUtil.item(3,1)
                ,ArrayUtil.item(0,1))
            ,

    };
}
