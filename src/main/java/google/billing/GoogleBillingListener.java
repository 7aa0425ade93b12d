package google.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.torrovex.money.google.GoogleParameter;
import com.zentetec.google.GPPayManagerImpl;

import pay.core.process.PayProcessManager;
import pay.model.PurchaseData;

import java.util.List;

/**
 * Hears the purchase updates of the billing client for one GPPayManagerImpl. BillingManager
 * reports an update that carries purchases through onPayError and every other update through
 * onPayResult. A purchase of the sku being paid is handed to the server; anything else stops the
 * payment.
 */
public class GoogleBillingListener implements PayProcessManager.PayResultListener {
    public final GoogleParameter parameter;
    public final GPPayManagerImpl manager;

    public GoogleBillingListener(GoogleParameter parameter, GPPayManagerImpl manager) {
        this.parameter = parameter;
        this.manager = manager;
    }

    /** An update without purchases: the user cancelled or the purchase failed. */
    @Override
    public void onPayResult(String key, int code, PurchaseData purchaseData, Object extra, Object data) {
        manager.stopConsume(parameter.getSkuID(), 1, 14030, code, purchaseData == null ? 0 : purchaseData.status,
                "(INAPP) The purchase was not completed " + code, null);
    }

    /** An update with purchases: the one for the sku being paid is submitted to the server. */
    @Override
    public void onPayError(String key, int code, PurchaseData purchaseData, Context context, Object data) {
        Purchase purchase = null;
        if (purchaseData != null && purchaseData.data instanceof List) {
            for (Object item : (List<?>) purchaseData.data) {
                if (item instanceof Purchase && parameter.getSkuID() != null
                        && parameter.getSkuID().equals(((Purchase) item).getSku())) {
                    purchase = (Purchase) item;
                    break;
                }
            }
        }
        if (purchase == null) {
            manager.abortConsume(1, 14031, code, 0, 0, "(INAPP) The purchase update has no purchase of the sku", null);
            return;
        }
        parameter.setPurchase(purchase);
        parameter.setGpOrderId(purchase.getOrderId());
        parameter.setTransactionID(purchase.getOrderId());
        parameter.setInAppPurchaseData(purchase.getOriginalJson());
        parameter.setInAppPurchaseSignature(purchase.getSignature());
        parameter.setPackName(purchase.getPackageName());
        if (manager.mCallPayFromServer == null) {
            manager.abortConsume(1, 14032, code, 0, 0, " mCallPayFromServer  is null", null);
            return;
        }
        int result = manager.mCallPayFromServer.submitPurchase(false, parameter, manager);
        if (result != 0) {
            manager.abortConsume(1, 14033, result, 0, 0, "(INAPP) Failed to submit the purchase to the server " + result, null);
        }
    }
}
