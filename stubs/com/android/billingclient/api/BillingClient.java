// Stand-in for Play Billing 3.0.x (no registry serves 3.0.x): the client of a store where nothing is paid. It
// connects, knows the details of the products in the product catalogue of the server stand-in (server/catalog.json,
// "products": kind coins = in-app, subscription = subs), holds no purchases, and answers every purchase flow as not
// paid (BILLING_UNAVAILABLE). It keeps nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        if (stateListener != null) {
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (responseListener == null) {
            return;
        }
        if (!ready) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        String kind = SkuType.SUBS.equals(params.getSkuType()) ? "subscription" : "coins";
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream("server/catalog.json")) {
            JSONArray products = in == null ? new JSONArray()
                    : new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (kind.equals(product.optString("kind")) && params.getSkusList().contains(product.optString("product_id"))) {
                    details.add(new SkuDetails(new JSONObject().put("productId", product.optString("product_id"))
                            .put("type", params.getSkuType()).put("price", product.optString("moneydesc"))
                            .put("price_amount_micros", new BigDecimal(product.optString("money")).movePointRight(6).longValue())
                            .put("price_currency_code", "USD").put("title", product.optString("product_id")).toString()));
                }
            }
        } catch (Exception e) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), null);
            return;
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<Purchase>());
    }

    /** No purchase can be paid here: the flow is refused. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "billing is not available");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        if (responseListener != null) {
            responseListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "item not owned"),
                    params == null ? null : params.getPurchaseToken());
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
