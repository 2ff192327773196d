/*
 * Fetches a comma-separated list of SKUs from a server over HTTP GET and reports the outcome
 * through a single registered callback. registCallBackOfSkuDone must be called before
 * initPurchaseSKU, because every outcome path calls skuDoneCall without a null check. isIniting is
 * true while a request is in flight. getSKUs returns null until a successful response with a
 * non-empty body arrives.
 */
package com.evvebex.lib.purchasehelper.sku;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.apis.ApiBaseResultGet;
import com.evvebex.lib.base.log.ApiBaseLog;

/**
 * 请求网络获取 当前的 应搜SKU 序列
 */
public class PurchaseSKUNet implements IPurchaseSKU {

    private String[] skus;
    private Net.HttpRequest request;
    private ApiBaseResultGet<Boolean> netValidChecker;
    private boolean isIniting;
    private ApiBaseCallBackArg<Boolean> skuDoneCall;

    /**
     * When the checker returns false, initPurchaseSKU reports failure right away and sends no
     * request.
     */
    public PurchaseSKUNet(Net.HttpRequest httpRequest, ApiBaseResultGet<Boolean> netValidCheker) {
        this.request = httpRequest;
        this.netValidChecker = netValidCheker;
    }

    /**
     * This constructor sets no checker, so the request is always sent; the timeout is 2 * 60 *
     * 1000 = 120000 ms, that is two minutes.
     */
    public PurchaseSKUNet(String url) {
        this.request = new HttpRequestBuilder().newRequest().url(url).method(Net.HttpMethods.GET).timeout(2 * 60 * 1000).build();
    }

    @Override
    public String[] getSKUs() {
        return skus;
    }

    @Override
    public void initPurchaseSKU() {
        if (netValidChecker != null && !netValidChecker.call()) {
            skuDoneCall.call(false);
            return;
        }
        isIniting = true;
        // 开始请求服务端
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() == 200) {
                    // 请求成功
                    String r = httpResponse.getResultAsString();
                    if (r != null && r.length() > 0) {
                        r = r.trim();
                        // Only the ends of the body are trimmed, so "a, b" gives ["a", " b"] with
                        // the inner space kept.
                        skus = r.split(",");
                    } else {
                        ApiBaseLog.v("Pay", "请求服务端SKU,serverReturn OK,但是没有数据内容");
                    }
                    // Success is reported even for an empty body, in which case skus keeps its
                    // previous value.
                    skuDoneCall.call(true);
                } else {
                    ApiBaseLog.v("Pay", "请求服务端SKU失败! serverReturn[", httpResponse.getStatus().getStatusCode(), "] contents:", httpResponse.getResultAsString());
                    skuDoneCall.call(false);
                }
                // The flag is cleared only after the callback returns, so code inside the callback
                // still sees isIniting as true.
                isIniting = false;
            }

            @Override
            public void failed(Throwable t) {
                ApiBaseLog.v("Pay", "请求服务端SKU失败! error:", t);
                skuDoneCall.call(false);
                isIniting = false;
            }

            @Override
            public void cancelled() {
                ApiBaseLog.v("Pay", "请求服务端SKU失败!请求被取消.");
                skuDoneCall.call(false);
                isIniting = false;
            }
        });
    }

    @Override
    public boolean isIniting() {
        return isIniting;
    }

    @Override
    public void registCallBackOfSkuDone(ApiBaseCallBackArg<Boolean> call) {
        this.skuDoneCall = call;
    }
}
