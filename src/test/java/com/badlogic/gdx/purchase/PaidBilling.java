package com.badlogic.gdx.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.badlogic.gdx.MainGame;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.platform.google.GooglePurchaseStatus;
import com.evvebex.lib.purchasehelper.platform.google.PurchasePlatformGoogle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tests' own store, the one place billing answers paid: it connects, lists every product at
 * $1.99, and answers the next billing flow with the purchase the test names (pay); purchases not
 * yet consumed come back from a restore query.
 */
final class PaidBilling extends BillingClient {
    /**
     * The game's own listener, taken from GooglePurchaseStatus, so paid results reach the game's
     * normal purchase handling.
     */
    private final PurchasesUpdatedListener updates;
    private boolean connected;
    /**
     * Set by pay and taken and cleared by launchBillingFlow, so each pay serves exactly one
     * billing flow.
     */
    private Purchase next;
    /**
     * Purchases the store reports as held. Tests add to and clear this list directly, and
     * consumeAsync removes entries from it.
     */
    final List<Purchase> owned = new ArrayList<>();
    /**
     * Purchase tokens in the order they were consumed; tests poll this list to see delivery.
     */
    final List<String> consumed = new ArrayList<>();

    /**
     * Private, so instances come only from install, which supplies the listener.
     */
    private PaidBilling(PurchasesUpdatedListener updates) {
        this.updates = updates;
    }

    /** Puts this store in place of the launcher's billing client. */
    static PaidBilling install() throws Exception {
        // The field is declared on the superclass of the action's class, and getDeclaredField does
        // not search superclasses, so getSuperclass is needed; MainGame.instance must already
        // exist.
        Field f = MainGame.instance.getAction().getClass().getSuperclass().getDeclaredField("purchaseHelper");
        f.setAccessible(true);
        PurchaseHelper helper = (PurchaseHelper) f.get(MainGame.instance.getAction());
        GooglePurchaseStatus status = ((PurchasePlatformGoogle) helper.getPlatform()).purchaseStatus;
        Field l = GooglePurchaseStatus.class.getDeclaredField("purchasesUpdatedListener");
        l.setAccessible(true);
        PaidBilling billing = new PaidBilling((PurchasesUpdatedListener) l.get(status));
        Field c = GooglePurchaseStatus.class.getDeclaredField("billingClient");
        c.setAccessible(true);
        // From here on, every billing call the purchase status makes comes to this object.
        c.set(status, billing);
        return billing;
    }

    /** The next billing flow ends paid with this order. */
    Purchase pay(String sku, String orderId, String token) throws Exception {
        // purchaseState 0 and acknowledged false describe a fresh purchase. The empty signature is
        // passed as given, and the token is what consumeAsync and restores match on.
        next = new Purchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"com.bellelio.marble.blast\","
                + "\"productId\":\"" + sku + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token
                + "\",\"quantity\":1,\"acknowledged\":false}", "");
        return next;
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    private static ProductDetails product(String sku) {
        try {
            // ProductDetails has no public constructor, hence reflection. priceAmountMicros 1 990
            // 000 / 1 000 000 = 1.99, matching the formatted "$1.99".
            Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"title\":\"" + sku + "\",\"name\":\""
                    + sku + "\",\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,"
                    + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.99\",\"offerIdToken\":\"offer-" + sku + "\"}}");
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked because the calling listener method
            // declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // connected is set before the callback, so isReady is already true inside
        // onBillingSetupFinished.
        connected = true;
        listener.onBillingSetupFinished(ok());
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // The query params are ignored and every EnumSKU product is returned; a product not among
        // them has no details to buy.
        List<ProductDetails> all = new ArrayList<>();
        for (com.badlogic.gdx.data.EnumSKU sku : com.badlogic.gdx.data.EnumSKU.values()) {
            all.add(product(sku.sku));
        }
        listener.onProductDetailsResponse(ok(), QueryProductDetailsResult.create(all, Collections.emptyList()));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase paid = next;
        next = null;
        // Added to owned before the update is posted, so a restore that runs before consumption
        // still reports it.
        owned.add(paid);
        // the store's answer comes after the flow has started
        new Handler(Looper.getMainLooper()).post(() -> updates.onPurchasesUpdated(ok(), Collections.singletonList(paid)));
        return ok();
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        consumed.add(params.getPurchaseToken());
        // removeIf drops every owned entry with this token, so repeated pays that reuse a token
        // are all cleared; the callback then runs synchronously.
        owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        listener.onConsumeResponse(ok(), params.getPurchaseToken());
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // A copy, so later changes to owned do not alter the list handed to the listener.
        listener.onQueryPurchasesResponse(ok(), new ArrayList<>(owned));
    }

    @Override
    public void endConnection() {
        // Only the flag changes, and isReady and getConnectionState report disconnected
        // afterwards.
        connected = false;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported as supported.
        return ok();
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) {
        // Operations the tests do not use throw, so any call to them shows up as a test error.
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        throw new UnsupportedOperationException();
    }
}
