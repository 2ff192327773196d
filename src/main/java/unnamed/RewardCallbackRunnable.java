/*
 * Wraps one deferred reward callback: the same listener, ad and reward map go to
 * com.applovin.impl.x2.k when opcode is 0, to h when it is 1, and to g for any other value.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class RewardCallbackRunnable implements Runnable {

	public final int opcode;
	public final Map rewardMap;
	public final AppLovinAd ad;
	public final AppLovinAdRewardListener listener;

	/**
	 * The int comes last among the parameters and becomes the opcode.
	 */
	public RewardCallbackRunnable(AppLovinAdRewardListener listener, AppLovinAd ad, Map map, int i) {
	    this.opcode = i;
	    this.listener = listener;
	    this.ad = ad;
	    this.rewardMap = map;
	}

	@Override
	public final void run() {
	    switch (this.opcode) {
	        case 0:
	        	com.applovin.impl.x2.k(listener, ad, rewardMap);
	            break;
	        case 1:
	        	com.applovin.impl.x2.h(listener, ad, rewardMap);
	            break;
	        default:
	        	com.applovin.impl.x2.g(listener, ad, rewardMap);
	            break;
	    }
	}

}
