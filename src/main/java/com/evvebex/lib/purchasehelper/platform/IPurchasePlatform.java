/*
 * Contract for a store backend used by the purchase helper. init() hands it the helper and the SKU
 * set, and the set...Call methods register the blocking-dialog, result and delivery hooks.
 * checkPurchaseReady() reports readiness, and getSkuPrice() takes a default price string along
 * with the SKU.
 */
package com.evvebex.lib.purchasehelper.platform;

import com.evvebex.lib.base.apis.ApiBaseCallBack;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.apis.IDeliveCall;
import com.evvebex.lib.purchasehelper.IPurchaseResultListener;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.sku.IPurchaseSKU;

public interface IPurchasePlatform {
	
	public String getSkuPrice(String sku,String defPrice);
	public void purchase(String sku, IPurchaseResultListener purchaseResultListener, String share);
	
	public void init(PurchaseHelper pHelper, IPurchaseSKU skuSet);
	
	public void tryShowPurchaseResult(int iap_id);
	
	public void queryRestore(ApiBaseCallBackArg<Integer> queryRestoreCall);
	
	public void userCancelWait();
	
	public void setShowBlockDialogCall(ApiBaseCallBack call);
	public void setHideBlockDialogCall(ApiBaseCallBack call);
	public void setShowPurchaseResultCall(ApiBaseCallBackArg<Integer> call);
	public void setDeliveCall(IDeliveCall call);
	
	public boolean checkPurchaseReady();
	
}
