package com.evvebex.lib.purchasehelper.confirm;

/**
 * google play 默认支付验证
 */
public enum TypeGooglePurchaseConfirm {
    /**
     * 调用方无处理
     */
    NoneConfirm,

    /**
     * google play 执行确认
     */
    GoogleConfirm,

    /**
     * 调服务器自定义逻辑验证
     */
    URLConfirm
}
