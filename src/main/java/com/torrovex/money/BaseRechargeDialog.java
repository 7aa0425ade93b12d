/*
 * Holds the state a recharge dialog shares with its subclasses: the page type, the product and
 * order being paid for, a result callback, and source and timing data. Subclasses also receive pay
 * lifecycle events.
 */
package com.torrovex.money;

import android.content.DialogInterface;

import com.app.dialog.LMDialogFragmentProxy;
import com.torrovex.money.view.RechargePageType;

import app.callback.PayLifecycleListener;

public abstract class BaseRechargeDialog extends LMDialogFragmentProxy implements PayLifecycleListener {
    public DialogInterface.OnDismissListener dismissListener;
    public RechargePageType pageType = RechargePageType.PAGE_HALFSCREEN;

    public String productId;
    public String orderId;

    public BaseRechargeDialog.RechargeCallback callback;
    public int rechargeSource;
    public String sourceTag;
    public long startTime;
    public short pageState;

    /**
     * Any page type other than half screen counts as full page. A null page type counts as not
     * full.
     */
    public boolean isFullPage() {
        return pageType != null && pageType != RechargePageType.PAGE_HALFSCREEN;
    }

    public interface RechargeCallback {
        void onRechargeSuccess(String orderId, String productId);

        void onRechargeFailed(int errorCode, long elapsed);
    }
}
