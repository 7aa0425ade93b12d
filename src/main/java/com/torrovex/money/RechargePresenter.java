/*
 * Connects a recharge page to a pay handler. initPayListener registers payStatusCallback with the
 * handler. Each callback posts a runnable to uiHandler, so follow-up work runs on that handler's
 * thread. After a successful gold update, requestCommodityDetails asks the process manager to
 * refresh the commodity list, unless a detail for the first item is already known.
 * startConsumeOrder then starts a purchase and falls back to restartPayment when Google Play
 * services are unavailable or the start does not return 0. On ON_DESTROY the pay handler is
 * released.
 */
package com.torrovex.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torrovex.money.pay.listener.PayStatusListner;

import app.feedback.ping.FeatureFlags;
import app.callback.PayLifecycleListener;
import base.app.config.BatchConfig;
import app.chance.CommonUtils;
import app.recharge.DelayedRefreshRunnable;
import app.recharge.FragmentStateRunnable;
import app.recharge.ListResult;
import app.recharge.PayOrderState;
import app.recharge.PayProcessTracker;
import app.recharge.RechargeCacheTask;
import app.recharge.RecordQueryRunnable;
import app.recharge.RepairOrderRunnable;
import app.recharge.billing.PayData;
import pay.base.BasePayHandler;
import app.recharge.callback.PayResultCallback;
import app.recharge.ui.RechargeListener;
import pay.core.PayDispatcher;
import pay.core.process.PayProcessManager;
import pay.product.Commodity;
import pay.product.SkuDetail;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class RechargePresenter implements PayLifecycleListener, LifecycleObserver {
    public String productGroupId;
    public ListResult productInfo;
    public Activity activity;
    public Handler uiHandler;

    public BasePayHandler payManager;

    public Commodity currentCommodity;
    public String extraInfo;
    public boolean autoRefresh = false;
    public PayProcessTracker.LaunchInfo rechargeStats;
    public PayProcessTracker rechargeListener = null;
    public RechargeListener pageView;

    public String extraData = "";

    /**
     * Only one caller can switch this from false to true, and that caller starts the refresh in
     * requestCommodityDetails. Any call made while it is true only logs.
     */
    public AtomicBoolean commodityQuerying = new AtomicBoolean(false);

    /**
     * The handler must not be null, because every callback of payStatusCallback and every result
     * method posts to it.
     */
    public RechargePresenter(FragmentActivity activity,
                      BasePayHandler payMgr,
                      @NonNull Handler handler, boolean autoRefresh,
                      int rechargeSource, short status,
                      PayProcessTracker.LaunchInfo stats, PayProcessTracker listener,
                      RechargeListener pageView, String extraData) {
        this.activity = activity;
        this.payManager = payMgr;
        this.uiHandler = handler;
        this.autoRefresh = autoRefresh;
        this.rechargeStats = stats;
        this.rechargeListener = listener;
        this.pageView = pageView;
        this.extraData = extraData;
    }

    /**
     * Never consumes a key.
     */
    @Override
    public boolean onKeyDown(int keycode) {
        return false;
    }


    /**
     * Stamps the server query reason and end time on rechargeStats, then hands the reason, code
     * and list to a RechargeCacheTask posted on uiHandler. rechargeStats must not be null here.
     */
    public final void postPayResult(final int reason, final int code, final ListResult listResult) {
        rechargeStats.serverQueryResult = reason;
        rechargeStats.serverEndTime = System.currentTimeMillis();
        if (listResult != null) {
            // This throws NullPointerException when the singleton is missing, but only when a
            // result list was passed.
            Objects.requireNonNull(BatchConfig.getInstance());
        }

        uiHandler.post(new RechargeCacheTask(this, reason, listResult, code));
    }

    /**
     * Walks payManager, then its dispatcher, then the dispatcher's process manager. It returns
     * null for an empty id or a missing handler or dispatcher. When only the process manager is
     * missing, it reports 2310006 through the dispatcher callback and then returns null.
     */
    public SkuDetail findCommodityDetail(String productId) {
        if (!TextUtils.isEmpty(productId) && payManager != null) {
            PayDispatcher dispatcher = payManager.processManager;
            if (dispatcher != null) {
                PayProcessManager processManager = dispatcher.manager;
                if (processManager != null) {
                    return processManager.findSkuDetail(productId);
                }
                if (dispatcher.callback != null) {
                    dispatcher.callback.onError(130000, 2310006, "findSkuDetail error :basePayProcessMgr is null");
                }
            }
        }

        return null;
    }

    /**
     * Each posted runnable receives this listener, not the presenter, and reaches the presenter
     * through the listener's presenter field. onPayResult does nothing.
     */
    public PayResultCallback payStatusCallback = new PayListener(this) {
        @Override
        public void onPayResult(boolean success, boolean isVipPurchase, String payLoad) {

        }

        @Override
        public void onError(String payLoad, int resultCode) {
            uiHandler.post(new DelayedRefreshRunnable(this));
        }

        @Override
        public void onLoginChange(boolean loginIn, String payLoad) {
            uiHandler.post(new FragmentStateRunnable(this, loginIn));
        }

        @Override
        public void onPaySuccessDetail(boolean goldChanged, PayData payData, int cancelFinish, String payLoad, PayOrderState res) {
            uiHandler.post(new RepairOrderRunnable(this, res, goldChanged, payData));
        }

        @Override
        public void onGoldUpdate(boolean result, int ecode, int emsg, String errMsg) {
            CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: initFinished， result=" + result
                    + ", ecode=" + ecode
                    + ", emsg=" + errMsg, true);
            // The detail request needs all three: result true, a pay handler, and that handler
            // already started.
            if (result && payManager != null && payManager.started) {
                // The size check matters because requestCommodityDetails reads item 0 without one.
                // The page view is closed even when the list is empty.
                if (productInfo != null && productInfo.items != null && productInfo.items.size() > 0) {
                    rechargeStats.sdkBeginTime = System.currentTimeMillis();
                    requestCommodityDetails(true);
                }
                if (pageView != null) {
                    pageView.onClose();
                }
            } else {
                CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: error, init faild", true);
                rechargeStats.endTime = System.currentTimeMillis();
                if (payManager != null) {
                    // Example: result false gives 4001 with message "A". Result true with a
                    // handler that is not started gives 4002 with message "B". With no handler at
                    // all, nothing is reported.
                    if (!result) {
                        payManager.onOrderResult(false, rechargeStats, 4001L, ecode, emsg, 0L, "Initialization of recharge page failed A " + payManager.started, errMsg);
                    } else {
                        payManager.onOrderResult(false, rechargeStats, 4002L, ecode, emsg, 0L, "Initialization of recharge page failed B " + payManager.started, errMsg);
                    }
                }
            }
        }
    };

    /**
     * The delay is in milliseconds and is passed to postDelayed unchanged.
     */
    public void scheduleDelayed(int delay) {
        uiHandler.postDelayed(new RecordQueryRunnable(this), (long) delay);
    }

    public final boolean isActivityAlive() {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Only the first item is looked up, and a known detail for it skips the refresh for the whole
     * list. The items list must not be empty, because get(0) runs before any size check. The track
     * flag goes only to the callback that receives the refreshed list.
     */
    public final void requestCommodityDetails(boolean track) {
        app.recharge.PayResultCallback callback;
        if (payManager != null && productInfo != null && productInfo.items != null) {
            Commodity item = productInfo.items.get(0);
            if (item == null || findCommodityDetail(item.productId) == null) {
                // While another refresh holds the flag, this call falls through to the "querying"
                // log.
                if (this.commodityQuerying.compareAndSet(false, true)) {
                    CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: requestCommodityDetail and start refreshCommoditys by GP", true);
                    BasePayHandler basePayHandler = this.payManager;
                    List<Commodity> list = this.productInfo.items;
                    callback = new app.recharge.PayResultCallback(this, track);
                    PayDispatcher dispatcher = basePayHandler.processManager;
                    if (dispatcher != null) {
                        if (dispatcher.manager != null) {
                            dispatcher.manager.refreshCommoditys(list, callback);
                        } else if (dispatcher.callback != null) {
                            dispatcher.callback.onError(130000, 2310005, "refreshCommoditys error :basePayProcessMgr is null");
                        }
                    }
                    return;
                }
                CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: requestCommodityDetail querying", true);
                return;
            }
            CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: requestCommodityDetail has detail!!", true);
            return;
        }
        CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: error! requestCommodityDetail but return, mPayMgr=" + (this.payManager == null) + ", mProductInfo=" + (this.productInfo == null), true);
    }

    /**
     * Does nothing for a null commodity, a destroyed or finishing activity, or a missing pay
     * handler.
     */
    public void startConsumeOrder(Commodity commodity) {
        if (commodity != null) {
            if (isActivityAlive()) {
                if (payManager != null) {
                    int ret = -1;
                    // The Play services check is made only for channel types that isCommonChannel
                    // accepts.
                    if (BasePayHandler.isCommonChannel(payManager.getChannelType())) {
                        if (isGoogleServiceUnavailable()) {
                            // The code in the message is 100 plus the Play services status, so
                            // status 2 gives ECODE(102). The method returns before any state is
                            // changed.
                            payManager.getOrder().restartPayment(commodity.productId, commodity.money, commodity.gold, commodity.moneyDesc, 4901L, payManager.status, "Google service is unavailable! ECODE(" + getGoogleServiceUnavailableECode() + ") " + getClass().getCanonicalName());
                            CommonUtils.logIfEnabled("RechargePresenter", "startConsume google service not available", true);
                            return;
                        }
                    }
                    currentCommodity = commodity;
                    if (commodity.infos != null) { commodity.infos.optString("groupId"); }
                    // Clears the previous order number and sets extraData as the remark before the
                    // purchase starts, so the new order does not carry the old number.
                    payManager.orderNo = null;
                    payManager.remark = extraData;
                    payManager.showLoading(true, "");
                    // ret stays -1 when the dispatcher or its process manager is missing, so those
                    // cases also take the failure branch below. Only 0 counts as a started
                    // purchase.
                    if (payManager.processManager != null) {
                        if (commodity.infos != null) {
                            payManager.payPath = commodity.infos.optString("groupId");
                            commodity.infos.optString("source_type");
                        }
                        PayDispatcher dispatcher = payManager.processManager;
                        if (dispatcher.manager != null) {
                            ret = dispatcher.manager.startConsume(commodity);
                        } else if (dispatcher.callback != null) {
                            dispatcher.callback.onError(130000, 2310004, "startConsume error :basePayProcessMgr is null");
                        }
                    }
                    if (ret != 0) {
                        if (payStatusCallback != null) {
                            // Posts a FragmentStateRunnable with false through the listener,
                            // before the payment is restarted.
                            payStatusCallback.onLoginChange(false, "");
                        }
                        payManager.getOrder().restartPayment(commodity.productId, commodity.money, commodity.gold, commodity.moneyDesc, 4901L, payManager.status, "Google service is unavailable! ECODE(-1) " + this.getClass().getCanonicalName());
                    }
                    // The tracker is moved to step 2 and completed after both a successful and a
                    // failed start.
                    if (this.rechargeListener != null) {
                        this.rechargeListener.advanceStep(2);
                        this.rechargeListener.complete(false, 0L, 0L, 0L, 0L, null, null);
                    }

                    CommonUtils.logIfEnabled("RechargePresenter", "startConsume method call finished result = " + ret, true);
                }
            }
        }
    }

    /**
     * A status of 0 from Play services means available. Any other status is shown in an error
     * dialog with code status plus 100 and request code 199. Anything thrown while building or
     * showing the dialog is printed, and the method still returns true. It returns false when
     * there is no activity.
     */
    private boolean isGoogleServiceUnavailable() {
        if (activity != null) {
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            if (instance != null) {
                int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
                if (isGooglePlayServicesAvailable == 0) {
                    return false;
                }
                int i = isGooglePlayServicesAvailable + 100;
                try {
                    Dialog errorDialog = instance.getErrorDialog(activity, i, 199);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same offset of 100 as the dialog code above. It gives 0 when Play services are
     * available and -1 when there is no activity.
     */
    private int getGoogleServiceUnavailableECode() {
        if (activity != null) {
            int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
            return isGooglePlayServicesAvailable == 0 ? 0 : 100 + isGooglePlayServicesAvailable;
        }
        return -1;
    }

    /**
     * This runs only if the presenter has been added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (payManager != null) {
            payManager.release();
        }
    }

    /**
     * payManager must not be null here. The result is forwarded to the dispatcher when there is
     * one, and the method always returns false.
     */
    @Override
    public boolean onPayActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        PayDispatcher dispatcher = payManager.processManager;
        if (dispatcher != null) {
            dispatcher.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Wraps payStatusCallback and a PresenterPaymentListener into one PayStatusListner for
     * initPay. When FeatureFlags.verbose is off, the tracker moves to step 1 and onOrderError is
     * called with code 3 and no data.
     */
    public void initPayListener() {
        payManager.initPay(activity, new PayStatusListner(payManager, payStatusCallback, new PresenterPaymentListener(this)));

        if (!FeatureFlags.verbose) {
            PayProcessTracker payProcessTracker = rechargeListener;
            if (payProcessTracker != null) {
                payProcessTracker.advanceStep(1);
            }
            payManager.onOrderError(3, null);
        }
    }

    /**
     * A tap on the empty commodity list: pay is set up again, and its code 101 asks for the list
     * once more, as on the first load.
     */
    public void handleClick() {
        if (isActivityAlive() && payManager != null) {
            initPayListener();
        }
    }

    /**
     * The pay status callback of a presenter; the runnables it posts reach the presenter through
     * it.
     */
    public abstract static class PayListener implements PayResultCallback {
        public final RechargePresenter presenter;

        public PayListener(RechargePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Lets PayStatusListner find the presenter whose product list it requests on code 101.
     */
    public static class PresenterPaymentListener implements PayStatusListner.PaymentListener {
        public final RechargePresenter presenter;

        public PresenterPaymentListener(RechargePresenter presenter) {
            this.presenter = presenter;
        }
    }
}
