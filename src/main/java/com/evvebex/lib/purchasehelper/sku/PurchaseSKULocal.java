/*
 * Fixed SKU list supplied at construction; initialisation completes at once by calling the
 * registered callback with true, so isIniting is always false.
 */
package com.evvebex.lib.purchasehelper.sku;

import com.evvebex.lib.base.apis.ApiBaseCallBackArg;

public class PurchaseSKULocal implements IPurchaseSKU {
    private final String[] skus;
    private ApiBaseCallBackArg<Boolean> callBack;
    public PurchaseSKULocal(String[] SKUs) {
        skus = SKUs;
    }

    @Override
    public void initPurchaseSKU() {
        callBack.call(true);
    }

    @Override
    public boolean isIniting() {
        return false;
    }

    @Override
    public String[] getSKUs() {
        return skus;
    }

    @Override
    public void registCallBackOfSkuDone(ApiBaseCallBackArg<Boolean> callBack) {
        this.callBack = callBack;
    }
}
