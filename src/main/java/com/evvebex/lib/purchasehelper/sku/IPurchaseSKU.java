/*
 * Contract for supplying purchasable SKU ids: initialise, report whether initialising is under
 * way, return the ids, and register a completion callback.
 */
package com.evvebex.lib.purchasehelper.sku;

import com.evvebex.lib.base.apis.ApiBaseCallBackArg;

public interface IPurchaseSKU {
    public void initPurchaseSKU();

    /**
     * return is the process is running
     */
    public boolean isIniting();

    public String[] getSKUs();

    public void registCallBackOfSkuDone(ApiBaseCallBackArg<Boolean> callBack);
}
