/*
 * Drives purchases through a pluggable IPurchasePlatform. The helper is built around a platform,
 * and initPurchase gives the platform this helper and a SKU source. purchase forwards to the
 * platform only when the platform reports ready. The helper also stores hooks supplied by the
 * caller, such as the network check, the confirm-done callback and the order log, along with the
 * dev value, and platform and confirm code read them back through the getters. The factory wires a
 * Google platform to URL confirmation and attaches the confirm object before init runs.
 */
package com.evvebex.lib.purchasehelper;

import android.app.Activity;

import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg2;
import com.evvebex.lib.base.apis.ApiBaseResultGet;
import com.evvebex.lib.base.apis.IDeliveCall;
import com.evvebex.lib.purchasehelper.confirm.IPurchaseURLCustomConfirm;
import com.evvebex.lib.purchasehelper.confirm.TypeGooglePurchaseConfirm;
import com.evvebex.lib.purchasehelper.impl.PurchaseURLServerConfirmImpl;
import com.evvebex.lib.purchasehelper.platform.IPurchasePlatform;
import com.evvebex.lib.purchasehelper.platform.google.PurchasePlatformGoogle;
import com.evvebex.lib.purchasehelper.sku.IPurchaseSKU;
import com.evvebex.lib.purchasehelper.sku.PurchaseSKULocal;

/**
 * 支付流程控制器
 */
public class PurchaseHelper
{

	/** 日志TAG标签 */
	public static final String		TAG			 = "Pay";

	/**
	 * Sent as the dev query parameter when the URL confirm builds its request; change it with
	 * setDev before purchasing.
	 */
	private String					dev					 = "devteam";

	/** 底层支付平台 */
	private final IPurchasePlatform pPlatform;

	/** 获取当前网络状态 */
	private ApiBaseResultGet<Boolean> apiResultGetNetIsOk;

	/** 调用方通知 购买确认完成回调 */
	private ApiBaseCallBackArg2<String, String> purchaseConfirmDoneCall;

	/** 调用方日志打印功能支持 */
	private ApiBaseCallBackArg<String> taOrderLogCall;

	/**
	 * 直接创建对应google play 带有URL确认的支付帮助类
	 * 
	 * @param funcGetUUID 通过此方法去获取当前用户唯一ID
	 * @param SERVER_CONFIRM_SITE_ID 调用方URL对应的站点唯一ID
	 */
	public static PurchaseHelper createBaseGoogleWithURLConfirm(ApiBaseResultGet<String> funcGetUUID,
			String SERVER_CONFIRM_SITE_ID, Activity activity, String... skuList)
	{
		// The platform is created in URL-confirm mode, and the custom confirm object is attached
		// to it on the next lines.
		PurchasePlatformGoogle gPlatform = new PurchasePlatformGoogle(activity, TypeGooglePurchaseConfirm.URLConfirm);
		IPurchaseURLCustomConfirm serverConfirmImpl = new PurchaseURLServerConfirmImpl(funcGetUUID, SERVER_CONFIRM_SITE_ID);
		gPlatform.setCustomConfirm(serverConfirmImpl);
		PurchaseHelper helper = new PurchaseHelper(gPlatform);
		IPurchaseSKU sku = new PurchaseSKULocal(skuList);
		// initPurchase runs last, so the platform already holds its confirm object when init
		// receives the helper and the local SKU list.
		helper.initPurchase(sku);
		return helper;
	}

	public PurchaseHelper(IPurchasePlatform pPlatform)
	{
		this.pPlatform = pPlatform;
	}

	public boolean checkPurchaseReady()
	{
		return pPlatform.checkPurchaseReady();
	}

	public String getDev()
	{
		return dev;
	}

	public IPurchasePlatform getPlatform()
	{
		return pPlatform;
	}

	public ApiBaseCallBackArg2<String, String> getPurchaseConfirmDoneCall()
	{
		return purchaseConfirmDoneCall;
	}

	public String getSkuPrice(String sku, String type)
	{
		return pPlatform.getSkuPrice(sku, type);
	}

	public void initPurchase(IPurchaseSKU sku)
	{
		pPlatform.init(this, sku);
	}

	/**
	 * 查看网络状态是否正常
	 */
	public boolean isNetworkValid()
	{
		// Returns false when no network check has been supplied, instead of assuming the network
		// is up.
		return apiResultGetNetIsOk != null && apiResultGetNetIsOk.call();
	}

	/**
	 * 调用购买流程
	 * 
	 * @return 返回false 代表当前平台不可用
	 */

	public boolean purchase(String sku, IPurchaseResultListener resultListener, String from)
	{
		// If the platform is not ready, no purchase starts; tryShowPurchaseResult(1) is asked to
		// report this, and false tells the caller the platform is unavailable.
		if (checkPurchaseReady())
		{
			pPlatform.purchase(sku, resultListener, from);
			return true;
		}
		else
		{
			pPlatform.tryShowPurchaseResult(1);
			return false;
		}
	}

	public void setApiResultGetNetIsOk(ApiBaseResultGet<Boolean> apiResultGetNetIsOk)
	{
		this.apiResultGetNetIsOk = apiResultGetNetIsOk;
	}

	public void setDeliveCall(IDeliveCall call)
	{
		// The delivery callback is stored on the platform, not on this helper.
		getPlatform().setDeliveCall(call);
	}

	public void setDev(String dev)
	{
		this.dev = dev;
	}

	public void setPurchaseConfirmDoneCall(ApiBaseCallBackArg2<String, String> purchaseConfirmDoneCall)
	{
		this.purchaseConfirmDoneCall = purchaseConfirmDoneCall;
	}

	public void setTaOrderLogCall(ApiBaseCallBackArg<String> taOrderLogCall)
	{
		this.taOrderLogCall = taOrderLogCall;
	}

	public void taOrderLog(String message)
	{
		// Precondition: setTaOrderLogCall must have been called first, because the callback is
		// invoked without a null check; the URL confirm logs here on every outcome.
		taOrderLogCall.call(message);
	}

}
