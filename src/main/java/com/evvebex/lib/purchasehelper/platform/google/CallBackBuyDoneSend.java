/*
 * Callback bound to one Google purchase (token, order id, SKU and sign flag) that reports the
 * buy-done step back to PurchasePlatformGoogle. On true it passes this whole object to
 * stepBuyDoneCallSuccess; on false it passes the SKU, faildCode and faildMsg to
 * stepBuyDoneCallFailed.
 */
package com.evvebex.lib.purchasehelper.platform.google;

import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;

public class CallBackBuyDoneSend implements ApiBaseCallBackArg<Boolean>{

	public final PurchasePlatformGoogle pPlatform;
	public final String token;
	public final String orderId;
	public final String sku;
	public final boolean isSignPurchase;
	
	public CallBackBuyDoneSend(PurchasePlatformGoogle pPlatform,String token,String orderId,String sku,boolean isSignPurchase) {
		this.pPlatform 			= pPlatform;
		this.token 				= token;
		this.orderId 			= orderId;
		this.sku 				= sku;
		this.isSignPurchase 	= isSignPurchase;
	}
	
	/**
	 * Public and mutable; unless they are set before call(false), the failure is reported as 0 and
	 * "Unset".
	 */
	public int faildCode = 0;
	public String faildMsg = "Unset";
	
	@Override
	public void call(Boolean isDone) {
		// isDone is unboxed here, so a null argument throws NullPointerException.
		if(isDone)
			this.pPlatform.stepBuyDoneCallSuccess(this);
		else {			
			ApiBaseLog.v("Pay","购买流程失败");
			this.pPlatform.stepBuyDoneCallFailed(sku,faildCode,faildMsg);
		}
	}
	
}
