/*
 * Immutable description of one exchange entry: an id, a per-player exchange cap, an item cost, a
 * coin cost and the rewards granted. ActiveExchangeSetBox uses cost and costCoin to choose its
 * button layout and its affordability check, and uses limitExchangeCount to disable itself once
 * the cap is reached.
 */
package com.badlogic.gdx.activesapi.exchange.data;

import com.badlogic.gdx.data.RewardData;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class ExchangeSetData {


    /**
     * Varargs form: wraps the given rewards into a ChallengeReward keyed by this entry's id, so
     * callers can list items inline.
     */
    public ExchangeSetData(int id, int limitExchangeCount, int cost, int costCoin,  RewardData... datas){
        this.id = id;
        this.limitExchangeCount = limitExchangeCount;
        this.cost = cost;
        this.costCoin = costCoin;
        rewardData = ChallengeReward.of(id, datas);
    }
    public ExchangeSetData(int id, int limitExchangeCount
            , int cost, int costCoin
            , ChallengeReward rewardData){
        this.id = id;
        this.limitExchangeCount = limitExchangeCount;
        this.cost = cost;
        this.costCoin = costCoin;
        this.rewardData = rewardData;
    }

    public final int id;
    public final int limitExchangeCount;

    /**
     * cost is spent from the item returned by ActiveExchangeM.itemCollect(), costCoin from the
     * player's coins; either may be zero.
     */
    public final int cost;
    public final int costCoin;
    public final ChallengeReward rewardData;

    @Override
    public String toString() {
        return "Exchange{ "+
                "id:"+id+
                " limit:"+limitExchangeCount +
                " cost:"+ cost+
                " costCoin:"+ costCoin+
                " item:"+ rewardData+"}";
    }
}
