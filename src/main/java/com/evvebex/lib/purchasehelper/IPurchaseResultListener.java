/*
 * Receives a purchase outcome: the order ID and purchase data on success, or an error code and the
 * SKU on failure.
 */
package com.evvebex.lib.purchasehelper;

/**
 * 购买结果通知接口
 */
public interface IPurchaseResultListener
{
	public void onSuccess(String orderId,String purchaseData);
	public void onFailed(int code, String sku);
}
