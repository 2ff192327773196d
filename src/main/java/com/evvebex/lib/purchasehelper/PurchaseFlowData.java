/*
 * Holds one purchase flow: a fixed SKU, result listener and source tag, plus a status that moves
 * through the five STATUS codes, from 0 to 4.
 */
package com.evvebex.lib.purchasehelper;

/**
 * 支付流程数据
 */
public class PurchaseFlowData
{
	final public IPurchaseResultListener RESULT_CALL;
	final public String SKU;
	public final String FROM;
	
	//当前流程状态
	public static final int	STATUS_StartBilling	     = 0; //已经开始支付流程
	public static final int	STATUS_CreatingOrderId = 1; //正在创建订单号
	public static final int	STATUS_WaitingOrderConfirm = 2; //正在等待订单确定
	public static final int	STATUS_NeedSendItem = 3; //开通购买的物品--待处理
	public static final int	STATUS_Done	      = 4; //完成购买进度
	/**
	 * Starts at 0, STATUS_StartBilling, because an int field defaults to zero; setFlowStatus
	 * stores any value without a range check.
	 */
	private int flowStatus;

	public PurchaseFlowData(String sku,IPurchaseResultListener resultCall, String from)
	{
		this.SKU = sku;
		this.RESULT_CALL = resultCall;
		this.FROM = from;
	}

	public int getFlowStatus()
	{
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus)
	{
		this.flowStatus = flowStatus;
	}

}
