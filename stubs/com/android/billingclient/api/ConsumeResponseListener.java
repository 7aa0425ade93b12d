// Stand-in for Play Billing 3.0.x (no registry serves 3.0.x).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
