package com.evvebex.lib.purchasehelper.confirm;

import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.platform.IPurchasePlatform;

/**
 * 用户调用PurchaseHelper时,将URL自定义逻辑实现的接口
 */
public interface IPurchaseURLCustomConfirm
{
	/**
	 * 提供对URL的自定义逻辑功能
	 * 
	 * @param pHelper 当前支付
	 * @param pPlatform 当前平台
	 * @param token 单个购买对应的唯一标识
	 * @param orderId 购买订单编号
	 * @param sku 购买物品ID
	 * @param resultCall 处理完成回调
	 */
	public void serverConfirmPay(PurchaseHelper pHelper, IPurchasePlatform pPlatform, String token, String orderId,
			String sku, ApiBaseCallBackArg<Boolean> resultCall, String from);
}
