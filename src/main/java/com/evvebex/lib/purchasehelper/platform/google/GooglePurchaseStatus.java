/*
 * Tracks the Google Play BillingClient connection and how ready the app is to buy in-app products.
 * init() must run before any other method, because it sets the helper, the SKU set and the client.
 * After a successful connection, linkListener runs skuInit(); its SKU-done callback runs
 * skuQuery(), which hands the product details to PurchasePlatformGoogle. The boolean flags record
 * each stage, and checkPurchaseReady() reads them to restart the first stage that is missing.
 * Purchase updates, whether from the client listener or from lastPurchaseQuery(), go to the
 * platform on the UI thread.
 */
package com.evvebex.lib.purchasehelper.platform.google;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.sku.IPurchaseSKU;

import java.util.ArrayList;
import java.util.List;

public class GooglePurchaseStatus {
	
	private BillingClient billingClient;
	
	/**
	 * Cleared only by endPurchaseStatus(); after that, a disconnect no longer starts a reconnect.
	 */
	private boolean isNeedRelinkToGoogle = true;
	private boolean isLinkedGoogle;
	private boolean isNetInvalid;
	private boolean isLinkingGoogle;
	private boolean isSKUSetting;
	private boolean isSKUSetted;
	private boolean isSKUSyncing;
	private boolean isSKUSynced;
	
	private IPurchaseSKU skuSet;
	
	public final Activity activity;
	public final PurchasePlatformGoogle pPlatform;
	public PurchaseHelper pHelper;
	
	
	public GooglePurchaseStatus(Activity activity, PurchasePlatformGoogle pPlatform) {
		this.activity = activity;
		this.pPlatform = pPlatform;
	}	
	
	/**
	 * Re-queries owned in-app purchases and routes the result through purchasesUpdatedListener, so
	 * restocking takes the same path as a live purchase update.
	 */
	public void lastPurchaseQuery() {
		pHelper.taOrderLog("补货查询订单");
		billingClient.queryPurchasesAsync(
				QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
				new PurchasesResponseListener() {
			
			@Override
			public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,@NonNull List<Purchase> purchases) {
				purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases);
			}
			
		});
	}
    
    /**
     * On success, marks the link and starts SKU initialisation if the SKUs are not yet set. On
     * failure it only logs, which leaves the retry to checkPurchaseReady().
     */
    private BillingClientStateListener linkListener = new BillingClientStateListener() {
		
		@Override
		public void onBillingSetupFinished(BillingResult billingResult) {
			// Cleared in both outcomes, before the result is checked.
			isLinkingGoogle = false;
			if(isResultOK(billingResult)) {
				ApiBaseLog.v("Pay","与Google的连接建立完成");
				isLinkedGoogle = true;
				// After a reconnect with SKUs already set, nothing is rerun here; if the product
				// list is still unsynced, checkPurchaseReady() restarts skuQuery().
				if(!isSKUSetted)
					skuInit();
				else
					return;
			}
			else {
				ApiBaseLog.w("Pay","与Google的连接建立失败!",GPLog.errLog(billingResult));
			}
		}
		
		@Override
		public void onBillingServiceDisconnected() {
			// Reconnects on every disconnect until endPurchaseStatus() clears the flag.
			if(isNeedRelinkToGoogle) {
				ApiBaseLog.w("Pay","与Google的连接中断,尝试重新建立连接...");
				startLinkToGoogle();
			}
		}
	};
    
    
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

		@Override
		public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
			if(isResultOK(billingResult)) {
				if(purchases == null || purchases.isEmpty()) {
					ApiBaseLog.v("Pay","订单更新回调，返回purchases为空！");
					// Every branch posts to the activity's UI thread to call the platform's
					// onUiThread_ handlers.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pPlatform.onUiThread_PurchaseUpdateEmpty();
						}
					});
				}
				else {
					// Copied so that the posted Runnable works on its own snapshot and not on the
					// list the caller passed in.
					final List<Purchase> fCopyPurchases = new ArrayList<>(purchases);
					ApiBaseLog.v("Pay","订单更新 x",purchases.size());
					pHelper.taOrderLog("订单更新 x"+purchases.size());
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pPlatform.onUiThread_buyOrderConfirm(fCopyPurchases);
						}
					});
				}
			}
			else {
				pHelper.taOrderLog("订单更新,返回失败! "+GPLog.errLog(billingResult));
				ApiBaseLog.v("Pay","订单更新 返回失败！",GPLog.errLog(billingResult));
				// Every non-OK result, including a user cancel, reaches onUiThread_buyOrderFaild
				// with the full BillingResult.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pPlatform.onUiThread_buyOrderFaild(billingResult);
					}
				});
			}
		}
	};
	
	/**
	 * Returns true only when the client is linked, the SKUs are set and the product details are
	 * synced. Otherwise it returns false at once after starting at most one recovery step, for the
	 * earliest missing stage. Example: linked, SKUs set, not synced and no query pending starts
	 * skuQuery() and returns false.
	 */
	public boolean checkPurchaseReady() {
		boolean ret = true;
		ret = isLinkedGoogle && isSKUSetted && isSKUSynced;
		// Reset on every call; set again only when the link is missing and the network check
		// fails.
		isNetInvalid = false;
		if(!ret) {
			//与Google建立链接
			if(!isLinkedGoogle) {
				if(!pHelper.isNetworkValid()) {
					isNetInvalid = true;
					ApiBaseLog.v("Pay","支付未就绪,网络检测失败,无网络!");
				}
				else {
					// Avoids starting a second connection while one is still connecting.
					if(billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTING) {					
						ApiBaseLog.v("Pay","支付未就绪,未与Google连接,重新建立与Google的连接...");
						startLinkToGoogle();
					}
					else {
						ApiBaseLog.v("Pay","支付未就绪,正在与Google进行连接...");
					}
				}
			}
			else {
				if(!isSKUSetted) {
					// Unlike skuInit(), this path registers no new SKU-done callback before
					// re-initialising.
					if(!skuSet.isIniting()) {
						ApiBaseLog.v("Pay","支付未就绪,SKU未初始化,重新初始化");
						skuSet.initPurchaseSKU();
					}
					else
						ApiBaseLog.v("Pay","支付未就绪,SKU正在初始化");
				}
				else if(!isSKUSyncing){
					ApiBaseLog.v("Pay","支付未就绪,SKU商品列表未同步,重新进行同步");
					skuQuery();
				}
				else
					ApiBaseLog.v("Pay","支付未就绪,SKU商品列表正在同步中");
			}
		}
		return ret;
	}
	
	/**
	 * Launches the purchase screen for one product and returns only the launch result; the
	 * purchase outcome arrives later in purchasesUpdatedListener. The product must have one-time
	 * purchase offer details, because their offer token is read directly.
	 */
	public BillingResult startBilling(ProductDetails productDetail) {
		BillingFlowParams billingFlowParams = null;
		ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =new ArrayList<>();
		productDetailsParamsList.add(
			BillingFlowParams.ProductDetailsParams.newBuilder()
			// retrieved from a previous query to the Google Play Billing system.
			.setProductDetails(productDetail)
			.setOfferToken(productDetail
					.getOneTimePurchaseOfferDetails()
					.getOfferToken())
			.build()
		);
		billingFlowParams = BillingFlowParams.newBuilder()
			.setProductDetailsParamsList(productDetailsParamsList)
			.build();
		BillingResult iBillingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
		return iBillingResult;
	}
	
	/**
	 * The completion callback is registered before initialisation starts, so it is in place even
	 * if initialisation finishes at once. Success marks the SKUs as set and chains into
	 * skuQuery(); failure only logs.
	 */
	public void skuInit() {
		skuSet.registCallBackOfSkuDone(new ApiBaseCallBackArg<Boolean>() {
			@Override
			public void call(Boolean isDone) {
				isSKUSetting = false;	
				if(isDone) {
					ApiBaseLog.v("Pay","SKU初始化完成");
					isSKUSetted = true;
					skuQuery();
				}
				else
					ApiBaseLog.w("Pay","SKU初始化失败");
			}
		});
		isSKUSetting = true;
		skuSet.initPurchaseSKU();
		ApiBaseLog.v("Pay","初始化SKU数据...");
	}
	
	public boolean isResultOK(BillingResult billingResult) {
		return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
	}
	
	/**
	 * Builds the client without connecting; the connection is started only by startLinkToGoogle().
	 * Pending purchases are enabled for one-time products and prepaid plans, so purchases may
	 * arrive in a pending state.
	 */
	public void init(PurchaseHelper pHelper,IPurchaseSKU skuSet) {
		this.skuSet 	= skuSet;
		this.pHelper 	= pHelper;
		this.billingClient = BillingClient.newBuilder(activity)
				.setListener(purchasesUpdatedListener)
				.enablePendingPurchases(
					PendingPurchasesParams.newBuilder()
					.enablePrepaidPlans()
					.enableOneTimeProducts()
					.build()
				)
				.build();
	}
	
	/**
	 * Auto-reconnect is switched off before the connection ends.
	 */
	public void endPurchaseStatus() {
		isNeedRelinkToGoogle = false;
		billingClient.endConnection();
	}
	
	/**
	 * Builds one INAPP product entry per SKU id; for example, SKUs {a, b} give a two-product
	 * query. isSKUSynced is set only on an OK response, while isSKUSyncing is cleared on either
	 * result so that a later check can retry.
	 */
	public void skuQuery() {
		ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
		String[] skus = skuSet.getSKUs();
		for(int i = 0; i < skus.length;i++) {
			productList.add(
				QueryProductDetailsParams.Product.newBuilder()
					.setProductId(skus[i])
					.setProductType(BillingClient.ProductType.INAPP)
					.build()
			);
		}
		QueryProductDetailsParams.Builder anBuilder = QueryProductDetailsParams.newBuilder();
		anBuilder.setProductList(productList);
		isSKUSyncing = true;
		billingClient.queryProductDetailsAsync(
				anBuilder.build(),
			new ProductDetailsResponseListener() {
				@Override
				public void onProductDetailsResponse(@NonNull BillingResult billingResult,@NonNull QueryProductDetailsResult productDetailsResult) {
					if(isResultOK(billingResult)) {
						isSKUSynced = true;
						pPlatform.initItemData(productDetailsResult.getProductDetailsList());
					}
					else {
						ApiBaseLog.w(this,"同步商品信息失败!",GPLog.errLog(billingResult));
					}
					isSKUSyncing = false;
				}
			}
		);
	}
	
	/**
	 * Clears the linked flag first, so checkPurchaseReady() reports not ready until setup
	 * succeeds. The connect call runs on a new thread, and any exception it throws is only
	 * printed.
	 */
	private void startLinkToGoogle() {
		isLinkedGoogle = false;
		isLinkingGoogle = true;
		new Thread() {
			@Override
			public void run() {
				try {
					billingClient.startConnection(linkListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Lets callers consume a purchase through the same client that made it.
	 */
	public void consumeAsync(ConsumeParams anParams,ConsumeResponseListener anListener) {
		this.billingClient.consumeAsync(anParams, anListener);
	}
	
	
}
