/*
 * Runs one-time in-app purchases through Google Play Billing. At most one purchase started by
 * purchase() is tracked at a time, in currBuyData. Play reports purchases back through the
 * onUiThread_ methods. Each paid order is then verified according to confirmType and delivered,
 * either to the waiting purchase's listener or to the delivery callback for orders found outside a
 * purchase flow. Delivered purchase tokens are stored in the "IPYSEND" preferences, so an order
 * reported again is only consumed and never granted twice. init must run before any path that logs
 * through pHelper, and initItemData must fill shopItems before purchase or getSkuPrice can find a
 * product.
 */
package com.evvebex.lib.purchasehelper.platform.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evvebex.lib.base.apis.ApiBaseCallBack;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg2;
import com.evvebex.lib.base.apis.IDeliveCall;
import com.evvebex.lib.base.log.ApiBaseLog;
import com.evvebex.lib.purchasehelper.IPurchaseResultListener;
import com.evvebex.lib.purchasehelper.PurchaseFlowData;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.confirm.IPurchaseURLCustomConfirm;
import com.evvebex.lib.purchasehelper.confirm.TypeGooglePurchaseConfirm;
import com.evvebex.lib.purchasehelper.platform.IPurchasePlatform;
import com.evvebex.lib.purchasehelper.sku.IPurchaseSKU;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;

public class PurchasePlatformGoogle implements IPurchasePlatform {

    /**
     * Wraps the billing connection and the activity; starting billing, querying and consuming all
     * go through it, and its callbacks drive the onUiThread_ methods.
     */
    public final GooglePurchaseStatus purchaseStatus;

    /**
     * Consulted only when confirmType is URLConfirm; if it is still null in that mode,
     * confirmServer treats the order as having no valid confirmation.
     */
    private IPurchaseURLCustomConfirm customConfirm;
    IDeliveCall deliveCall;
    ApiBaseCallBack hideBlockDialogCall;

    ApiBaseCallBack showBlockDialogCall;


    private PurchaseHelper pHelper;
    /**
     * The single active purchase flow, or null. It is set when billing starts and cleared on
     * success, on failure or by userCancelWait. While it is non-null, every new purchase call is
     * rejected.
     */
    PurchaseFlowData currBuyData;
    /**
     * One-shot listener for a restore query: it is called once with a count, or -1 on failure, and
     * then set to null.
     */
    ApiBaseCallBackArg<Integer> queryRestoreEndCall;
    ApiBaseCallBackArg<Integer> showPurchaseResultCall;
    public final TypeGooglePurchaseConfirm confirmType;

    /**
     * Product details keyed by product id, filled by initItemData; purchase and getSkuPrice only
     * know products present here.
     */
    Map<String, ProductDetails> shopItems = new HashMap<>();
    /**
     * Despite its name, its keys are purchase tokens mapped to true once the item for that token
     * has been delivered.
     */
    Preferences sfSendedOrderIds;

    public PurchasePlatformGoogle(Activity activity, TypeGooglePurchaseConfirm _confirmType) {
        this.purchaseStatus = new GooglePurchaseStatus(activity, this);
        this.confirmType = _confirmType;
        // Mode 0 is the private SharedPreferences mode, so the delivered-token set persists across
        // app restarts.
        sfSendedOrderIds = new AndroidPreferences(activity.getSharedPreferences("IPYSEND", 0));
    }

    /**
     * Picks the verification path for a paid order. NoneConfirm delivers at once. GoogleConfirm
     * consumes first and hands the consume result to CallBackBuyDoneSend. URLConfirm passes the
     * order and the same kind of callback to the custom confirmer. The "from" tag comes from the
     * active flow, or is "delive" when no flow is waiting.
     */
    private void confirmServer(String token, String orderId, String sku) {

        pHelper.taOrderLog("orderId[" + orderId + "] 验证订单有效性..");
        ApiBaseLog.v("Pay", "获取订单sku[",sku,"]更新:token[", token, "], orderId[", orderId, "] 验证订单有效性..");
        if (confirmType == TypeGooglePurchaseConfirm.NoneConfirm) {
            // 没有配置验证情况
            ApiBaseLog.v("Pay", "没有配置验证类型,默认有效..");
            onUiThread_stepBuyDoneCallBack(orderId, sku,token);
            googleConsume(token, null);

        } else if (confirmType == TypeGooglePurchaseConfirm.GoogleConfirm){
            // 以向Google消费确认的结果作为验证
            ApiBaseLog.v("Pay", "向Google确认完成来进行验证..");

            googleConsume(token, new CallBackBuyDoneSend(this, token, orderId, sku, false));


        }
        else if (confirmType == TypeGooglePurchaseConfirm.URLConfirm && customConfirm != null) {
            // 结合自定义服务器确认
            String from = currBuyData != null ? currBuyData.FROM : "delive";
            ApiBaseLog.v("Pay","自定义服务端验证处理..from[",from,"]");
            customConfirm.serverConfirmPay(pHelper, this, token, orderId, sku,
                    new CallBackBuyDoneSend(this, token, orderId, sku, false), from);

        } else {
            ApiBaseLog.e("Pay","没有正确配置验证方式 type[", confirmType, "]");
            // Only the waiting purchase is failed here; an order from a restore query just stays
            // unconsumed.
            if (isCurrentBuyFlow(sku)) {
                currentBuyFlowFailed(-1, "No valid confirm!", "Error!No valid confirm!");
            }
        }
    }

    /**
     * Grants an order that has no waiting listener, on the libGDX thread. If deliveCall returns
     * false, the token is neither recorded nor consumed, so a later purchase query can report it
     * again. If no callback is set, nothing is granted or consumed.
     */
    private void delivePurchase(String orderId, String sku, String token) {
        if (deliveCall != null) {

           ApiBaseLog.v("Pay","补货回调 已配置,进行调用..");
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The token check is repeated on the game thread, because another delivery for
                    // the same token may have finished after the caller's check.
                    if (sfSendedOrderIds.contains(token)) {
                       ApiBaseLog.v("Pay","补货回调 已配置,进行调用..>已经处理过的订单,直接进行确认消费.");
                        googleConsume(token, null);

                    } else {
                        boolean done = deliveCall.delivePurchase(orderId, sku);
                        if (done) {
                            AndroidPreferences editor = (AndroidPreferences) sfSendedOrderIds;
                            editor.putBoolean(token, true);
                            editor.flush();
                            googleConsume(token, null);
                        }
                        pHelper.taOrderLog("补货回调 回调结果[" + done + "]");
                        ApiBaseLog.v("Pay","补货回调 回调结果[" + done + "]");
                    }

                }
            });

        } else {
           ApiBaseLog.v("Pay","补货回调 没有配置!!跳过处理");
        }

    }

    /**
     * Maps a billing response code to the result code shown to the player: 0 success, 1 service
     * problem, 3 user cancelled, 2 anything else. For example, ITEM_ALREADY_OWNED falls to the
     * default and gives 2.
     */
    private int getPurchaseResultOfBillingResponse(int responseCode) {
        int fail_type = 2;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                fail_type = 1;
                break;
            case BillingClient.BillingResponseCode.OK:
                fail_type = 0;
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                fail_type = 3;
                break;
            default:
                break;
        }
        return fail_type;
    }

    /**
     * Uses only the first product id of the purchase, and returns "" for a null purchase, an empty
     * product list or a null id, so callers can test with isEmpty.
     */
    private String getPurchaseSKU(Purchase p) {
        String sku = "";

        if (p == null || p.getProducts().isEmpty()) {

        } else {
            sku = p.getProducts().get(0);
            if(sku == null){
                sku = "";
            }
        }

        return sku;
    }

    /**
     * Consumes a purchase token so it is no longer owned. consumeDoneCall, when given, gets true
     * on success and false on any failure. The three failure categories below differ only in what
     * they log.
     */
    private void googleConsume(String token, ApiBaseCallBackArg<Boolean> consumeDoneCall) {

        pHelper.taOrderLog("向 Google 进行消费确认 token[" + token + "]>>");
        ApiBaseLog.v("Pay","向 Google 进行消费确认 token[", token, "]>>");

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(token)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                if (purchaseStatus.isResultOK(billingResult)) {
                    pHelper.taOrderLog("向Google确认交易完成！");
                   ApiBaseLog.v("Pay","向Google确认交易完成！");
                    if (consumeDoneCall != null) {
                        consumeDoneCall.call(true);
                    }
                } else {
                    pHelper.taOrderLog("向Google确认交易完成出错!" + GPLog.errLog(billingResult));
                    ApiBaseLog.v("Pay","向Google确认交易完成出错!", GPLog.errLog(billingResult));

                    int status = billingResult.getResponseCode();
                    if (status == BillingClient.BillingResponseCode.SERVICE_TIMEOUT
                            || status == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                            || status == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                    ) {
                        ApiBaseLog.v("Pay","Google连接失败,保留确认交易.");
                    } else if (
                            status == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                                    || status == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
                    ) {
                        ApiBaseLog.v("Pay","订单或者物品不存在,移出等待确认列表");

                    } else {
                        ApiBaseLog.v("Pay","移出交易确认");
                        // 其它未知错误，移出即可.
                    }
                    if (consumeDoneCall != null) {
                        consumeDoneCall.call(false);
                    }
                }

            }
        };

        purchaseStatus.consumeAsync(consumeParams, listener);

    }

    /**
     * True only when a flow is active and its SKU equals this order's SKU, which is how an
     * incoming order is tied to the waiting listener.
     */
    private boolean isCurrentBuyFlow(String sku) {
        return currBuyData != null && currBuyData.SKU.equals(sku);
    }

    /**
     * A failed billing update ends the active purchase if there is one; otherwise it is taken as
     * the end of a restore query, which is reported as -1.
     */
    public void onUiThread_buyOrderFaild(BillingResult billingResult) {

        if (currBuyData != null) {
            currentBuyFlowFailed(
                    billingResult.getResponseCode(),
                    billingResult.getDebugMessage(),
                    "Failed! " + GPLog.msgOfCodeToUser(billingResult.getResponseCode())
            );

        } else {
            queryRestoreEndCallFaild();
        }
    }

    /**
     * Grants an order that has passed verification. A token not yet seen first notifies the
     * helper's confirm-done callback. If it matches the active flow, the listener's onSuccess is
     * posted to the libGDX thread, the flow is cleared, and the token is recorded before being
     * consumed. Other orders go to delivePurchase. A token already recorded is only consumed, and
     * if it matches the active flow, that flow fails with ITEM_ALREADY_OWNED, which shows as
     * result 2.
     */
    public void onUiThread_stepBuyDoneCallBack(final String orderId, final String sku, final String token) {
        pHelper.taOrderLog("订单发货，是否已经发过货[" + sfSendedOrderIds.contains(token) + "]");
        if (!sfSendedOrderIds.contains(token)) {
           ApiBaseCallBackArg2<String, String> ohterCall= purchaseStatus.pHelper.getPurchaseConfirmDoneCall();
           if (ohterCall!= null){
               ohterCall.call(orderId,sku);
           }
            // 物品发放回调
            if (isCurrentBuyFlow(sku)) {
                // Flow status 4 marks a delivered purchase; purchase() sets 1 and
                // onUiThread_buyOrderConfirm sets 2.
                currBuyData.setFlowStatus(4);
                // The listener is copied to a local because currBuyData is set to null before the
                // posted runnable runs.
                final IPurchaseResultListener RESULT_CALL = currBuyData.RESULT_CALL;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        RESULT_CALL.onSuccess(orderId, sku);
                    }
                });
                pHelper.taOrderLog("订单发货回调完成");
                ApiBaseLog.v("Pay","订单完成,触发购买回调.");
                currBuyData = null;
                if (hideBlockDialogCall != null) hideBlockDialogCall.call();

                AndroidPreferences editor = (AndroidPreferences) sfSendedOrderIds;
                editor.putBoolean(token,true);
                editor.flush();

                googleConsume(token, null);

            } else {
               ApiBaseLog.v("Pay","订单完成,并非当前购买流程,购买回调不存在,尝试调用补货逻辑");
                delivePurchase(orderId, sku, token);
            }

        } else {
           ApiBaseLog.v("Pay","订单完成!已处理过的订单,跳过发放.");

            if (isCurrentBuyFlow(sku)) {
                currentBuyFlowFailed(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "USED_ORDERID", "Repeat Order!");
            }

            googleConsume(token, null);
        }


    }

    /**
     * Called off the UI thread with a verification failure. Only the matching active flow is
     * failed; an order from a restore query is left unconsumed.
     */
    public void stepBuyDoneCallFailed(final String sku, final int failedCode, final String failedMsg) {

        purchaseStatus.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCurrentBuyFlow(sku)) {
                    currentBuyFlowFailed(failedCode, failedMsg, "Failed! Confirm invalid!");
                }
            }
        });
    }

    /**
     * Routes a successful verification back onto the UI thread, where the current-flow checks and
     * currBuyData updates run.
     */
    public void stepBuyDoneCallSuccess(final CallBackBuyDoneSend send) {
        final String token = send.token;
        final String orderId = send.orderId;
        final String sku = send.sku;
        purchaseStatus.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUiThread_stepBuyDoneCallBack(orderId, sku,token);
            }
        });

    }

    private void queryRestoreEndCallFaild() {
        if (queryRestoreEndCall != null) {
            queryRestoreEndCall.call(-1);
            queryRestoreEndCall = null;
        }
    }

    private void queryRestoreEndCallOk(int count) {
        if (queryRestoreEndCall != null) {
            queryRestoreEndCall.call(count);
            queryRestoreEndCall = null;
        }
    }

    /**
     * Requires currBuyData to be non-null, so every caller first checks it or checks
     * isCurrentBuyFlow. It hides the blocking dialog, notifies the listener, clears the flow and
     * then shows the mapped result code.
     */
    private void currentBuyFlowFailed(int code, String betaMsg, String errorMsg) {
        if (hideBlockDialogCall != null) hideBlockDialogCall.call();
        final IPurchaseResultListener purchaseResultListener = currBuyData.RESULT_CALL;
        purchaseResultListener.onFailed(code, betaMsg);
        currBuyData = null;
        tryShowPurchaseResult(getPurchaseResultOfBillingResponse(code));
    }

    @Override
    public boolean checkPurchaseReady() {
        return purchaseStatus.checkPurchaseReady();
    }

    /**
     * Returns the localized price of the one-time offer. It falls back to the given default when
     * the SKU is not in shopItems or the product has no one-time offer.
     */
    @Override
    public String getSkuPrice(String sku, String defalutPrice) {
        ProductDetails productDetails = shopItems.get(sku);
        if (productDetails != null) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                return oneTimePurchaseOfferDetails.getFormattedPrice();
            }
        }
        return defalutPrice;
    }

    @Override
    public void init(PurchaseHelper pHelper, IPurchaseSKU skuList) {
        this.pHelper = pHelper;
        purchaseStatus.init(pHelper, skuList);
    }

    /**
     * Entries with the same product id replace earlier ones, so calling this again refreshes the
     * prices.
     */
    public void initItemData(List<ProductDetails> list) {
        for (ProductDetails p : list) {

            shopItems.put(p.getProductId(), p);

            ApiBaseLog.v(this,p.getProductId()+" "+p.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }
        ApiBaseLog.v(this,"同步商品信息完成.数量:",shopItems.size());
    }


    /**
     * An empty update fails any waiting purchase and ends a restore query with a count of 0.
     */
    public void onUiThread_PurchaseUpdateEmpty() {

        if (currBuyData != null) {
            currentBuyFlowFailed(-1, "EmptyPurchaseUpdate", "PurchasesUpdate Faild! Purchases list isNull or Empty!");
        }

        queryRestoreEndCallOk(0);

    }

    /**
     * Handles every purchase Play reports, whether from a new purchase or a restore query. Paid
     * orders with a SKU go to verification, pending ones are left for a later update, and any
     * other state fails the matching active flow.
     */
    public void onUiThread_buyOrderConfirm(List<Purchase> purchases) {
        ApiBaseLog.v("Pay","订单确认 数量[", purchases.size(),"]");
        for (Purchase p : purchases) {
            String order_id = p.getOrderId();
            String sku = getPurchaseSKU(p);
            pHelper.taOrderLog("订单确认> sku["+p.getProducts()+"] state["+p.getPurchaseState()+"]");
            ApiBaseLog.v("Pay","订单确认> sku[", p.getProducts(), "] state[", p.getPurchaseState(), "]");
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {//已支付
                if (sku.isEmpty()) {
                   ApiBaseLog.v("Pay","订单[", order_id, "] 没有商品SKU!忽略处理.");
                } else {
                    //发放物品
                    if (isCurrentBuyFlow(sku)) {
                        currBuyData.setFlowStatus(2);
                        // the player waits while the order is confirmed
                        if (showBlockDialogCall != null) showBlockDialogCall.call();
                    }
                    confirmServer(p.getPurchaseToken(), order_id, sku);
                }

            } else if (p.getPurchaseState() == Purchase.PurchaseState.PENDING) {
               ApiBaseLog.v("Pay","订单[", p.getOrderId(), "]SKU[", p.getSkus(), "] 非支付完成状态! status[",p.getPurchaseState(),"] 等待完成..");
            } else {
               ApiBaseLog.v("Pay","订单[", p.getOrderId(), "]SKU[", p.getSkus(), "] 未标识状态! status[",p.getPurchaseState(),"] 默认认为失败.");
                if (isCurrentBuyFlow(sku)) {
                    currentBuyFlowFailed(-1, "UNSPECIFIED_STATE", "Failed! Unspecified state");
                }else{
                   ApiBaseLog.v("Pay","并非当前购买流程,不进行其它处理.");
                }
            }
        }

        // The restore count is the size of the whole list, including pending and skipped orders.
        // For example, two paid orders and one pending order report 3.
        queryRestoreEndCallOk(purchases.size());

    }

    /**
     * Runs on the UI thread, because launching billing needs the activity. An unknown SKU or a
     * purchase already in progress fails at once with result 2.
     */
    @Override
    public void purchase(final String sku, final IPurchaseResultListener resultCall, final String from) {
        // 在UI线程中发起购买
        purchaseStatus.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProductDetails item = shopItems.get(sku);
                if (item == null) {
                    //没有该商品,结束回调,错误提示
                    ApiBaseLog.e("Pay","没有 sku[", sku, "] 商品!");
                    resultCall.onFailed(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "ITEM_NOT_OWNED");
                    tryShowPurchaseResult(2);
                } else if (currBuyData != null) {
                    //存在有购买流程,不允许再次购买,错误提示
                   ApiBaseLog.e("Pay","存在购买中的流程处理!不应当再次触发购买流程!");
                    resultCall.onFailed(3, "LAST_PURCHASE_NOT_END");
                    tryShowPurchaseResult(2);
                } else {

                    BillingResult result = purchaseStatus.startBilling(item);
                    if (purchaseStatus.isResultOK(result)) {
                       ApiBaseLog.v("Pay","购买流程已触发,等待订单回调");
                        currBuyData = new PurchaseFlowData(sku, resultCall, from);
                        // The flow is created only after billing has launched, so a failed launch
                        // leaves no flow that would block the next purchase.
                        currBuyData.setFlowStatus(1);
                    } else {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            // 已拥有,进入恢复流程
                           ApiBaseLog.v("Pay","购买流程已触发,已拥有的订单,进入Repair流程");
                            currBuyData = new PurchaseFlowData(sku, resultCall, from);
                            currBuyData.setFlowStatus(1);

                            queryRestore(null);

                        } else {
                            // 不是拥有的情况下出错,只进行异常处理
                            pHelper.taOrderLog("购买流程出错!返回:" + GPLog.errLog(result));
                           ApiBaseLog.e("Pay","购买流程出错!返回:", GPLog.errLog(result));

                            resultCall.onFailed(result.getResponseCode(), result.getDebugMessage());

                            tryShowPurchaseResult(getPurchaseResultOfBillingResponse(result.getResponseCode()));
                        }
                    }
                }
            }
        });


    }

    /**
     * The callback given here replaces any stored one. If billing is not ready, the caller gets -1
     * at once and no query is sent.
     */
    @Override
    public void queryRestore(ApiBaseCallBackArg<Integer> callBack) {
        if (checkPurchaseReady()) {
            queryRestoreEndCall = callBack;
            purchaseStatus.lastPurchaseQuery();
        } else {
            if (callBack != null) {
                callBack.call(-1);
            }
        }

    }

    public void setCustomConfirm(IPurchaseURLCustomConfirm customConfirm) {
        this.customConfirm = customConfirm;
    }

    @Override
    public void setDeliveCall(IDeliveCall deliveCall) {
        this.deliveCall = deliveCall;
    }


    @Override
    public void setHideBlockDialogCall(ApiBaseCallBack hideBlockDialogCall) {
        this.hideBlockDialogCall = hideBlockDialogCall;
    }

    @Override
    public void setShowBlockDialogCall(ApiBaseCallBack showBlockDialogCall) {
        this.showBlockDialogCall = showBlockDialogCall;
    }

    @Override
    public void setShowPurchaseResultCall(ApiBaseCallBackArg<Integer> showPurchaseResultCall) {
        this.showPurchaseResultCall = showPurchaseResultCall;
    }

    /**
     * Forwards a result code from getPurchaseResultOfBillingResponse, or a literal 2, to the
     * display callback when one is set.
     */
    @Override
    public void tryShowPurchaseResult(int result) {
        if (showPurchaseResultCall != null) {
            showPurchaseResultCall.call(result);
        }

    }

    @Override
    public void userCancelWait() {
        currBuyData = null;
        ApiBaseLog.v("Pay","User cancel wait.");
    }
}
