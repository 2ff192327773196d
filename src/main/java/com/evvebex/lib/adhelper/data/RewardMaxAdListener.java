package com.evvebex.lib.adhelper.data;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.evvebex.lib.adhelper.funcs.ADFuncVideo;
import com.evvebex.lib.base.log.ApiBaseLog;

/**
 * MAX events of a rewarded video: as a full screen ad, and a reward earned during the show marks it
 * valid for the slot's end call.
 */
public class RewardMaxAdListener extends BaseMaxAdListener implements MaxRewardedAdListener {

    public RewardMaxAdListener(ADFuncVideo adFunc) {
        super(adFunc);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        ApiBaseLog.v(TAG, "[", adFunc, "]获得奖励");
        adFunc.setRewardValid(true);
    }
}
