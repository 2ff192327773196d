package com.evvebex.lib.base.apis;

/**
 * 支付成功发送代币接口
 */
public interface IDeliveCall
{
	/**
	 * 对token对应的货物进行发货
	 */
	boolean delivePurchase(String token, String orderId);
}
