/*
 * Receives payment status events, moves them onto the main thread, and turns them into UI
 * callbacks and payment-tracker records. onPaymentStatusListner posts each event to handleStatus.
 * Event 666666666 carries report data, which reporteData parses into a ReportParameter and
 * dispatches by its type to the tracker, to stopConsume, to endStep or to abortConsume. The repair
 * and silent-repair flags and the pending order id are reloaded from each parsed report; they
 * decide whether the UI gets a detailed result and whether the tracker records completion.
 * setGPBillingReporter must run before reports arrive, because mReporter is dereferenced without a
 * null check on most paths.
 */
package com.torrovex.money.pay.listener;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.common.http.HttpManager;
import com.torrovex.money.RechargePresenter;
import com.torrovex.money.pay.base.ReportParameter;
import com.torrovex.push.common.utils.PushReportUtil;

import app.feedback.ping.FeatureFlags;
import app.toast.ToastUtils;
import app.context.AppContext;
import app.recharge.CommodityQueryCallback;
import app.recharge.GiftListRequest;
import app.recharge.GiftListV2Request;
import app.recharge.PayOrderState;
import app.recharge.PayProcessTracker;
import app.recharge.cache.ProductCache;
import app.recharge.order.OrderInfo;
import app.recharge.callback.PayResultCallback;
import pay.base.BasePayHandler;
import pay.callback.PaymentStatusCallback;
import pay.model.PayResult;
import app.recharge.billing.PayData;

import java.util.UUID;

/**
 * 支付状态监听器。
 */
public class PayStatusListner implements PaymentStatusCallback {

    public static final int PAY_STOP_CODE_NO_REPAIR = 40001;
    /**
     * Its listener field is pointed at the UI callback on event 101 and cleared in onDestroy.
     */
    private final BasePayHandler payMager;

    /**
     * Main-looper handler used for every UI callback. onDestroy nulls it, and each post site
     * checks for null first, so events that arrive after destroy are dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private PayProcessTracker mReporter;
    private ReportParameter reportParameter;

    /**
     * The three mode fields are overwritten from every parsed report in reporteData. Repair mode
     * gives the UI status 1 in stopConsume. Silent repair suppresses onPaySuccessDetail, and it
     * makes endStep complete the tracker only when the count is above zero.
     */
    private boolean mIsSilenceRepairConsumeMode;
    private int mSilenceRepairConsumeCount;
    private boolean mIsRepairConsumeMode;

    private final PaymentListener listner;
    private String pendingorder_id;

    // 這里的 innerPayUICallback 是經過封裝的，其接口方法在 UI 線程調用
    private PayResultCallback innerPayUICallback;
    /**
     * 辅助上传的数据。
     */
    public String skuId;

    /**
     * 构造器。
     *
     * @param payManager 支付管理器
     * @param callback   支付结果回调
     * @param listener   支付状态大类通知器
     */
    public PayStatusListner(@NonNull BasePayHandler payManager, @NonNull PayResultCallback callback,
            PaymentListener listener) {
        // reportParameter starts as a fresh object, because the first parseReportParameter call
        // receives it as its second argument.
        payMager = payManager;
        innerPayUICallback = callback;
        listner = listener;
        reportParameter = new ReportParameter();
    }

    /**
     * Failure path. A message toast appears only when FeatureFlags.enabled is set and emsg is
     * non-empty; when the flag is off, emsg and rmsg are logged instead. When the flag is on but
     * emsg is empty, neither happens. If the handler is already null, the method returns before
     * endStep, so the tracker gets no completion record.
     */
    private void abortConsume(final int etype, long ecode1, long ecode2, long ecode3, long ecode4, final String emsg,
            final String rmsg) {

        if (FeatureFlags.enabled && emsg != null && emsg.length() > 0) {
            if (handler == null)
                return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showTextToast(AppContext.getContext(), emsg, Toast.LENGTH_SHORT);
                }
            });
        } else if (!FeatureFlags.enabled) {
            PushReportUtil.logPayError(emsg + "\n" + rmsg);
        }

        // The result is built with code -10000 and tagged with tracker details. skuId is copied
        // now, so the posted runnable delivers this call's value even if a later report replaces
        // skuId first.
        final PayData payData = addIabResultInfo(pendingorder_id, new PayData(-10000, "iabResult = null"));
        final String orderSkuId = skuId;

        if (handler == null)
            return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (innerPayUICallback != null) {
                    innerPayUICallback.onLoginChange(false, "");
                }
            }
        });

        // In repair mode, only the flag is cleared, in both the field and reportParameter, and no
        // detail callback is sent. The UI gets a failed onPaySuccessDetail with status 0 only when
        // neither repair mode is on.
        if (mIsRepairConsumeMode) {
            mIsRepairConsumeMode = false;
            reportParameter.setIsRepairConsumeMode(false);
        } else if (!mIsSilenceRepairConsumeMode) {
            final PayOrderState orderState = new PayOrderState();
            orderState.status = 0;

            if (handler == null)
                return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (innerPayUICallback != null) {
                        innerPayUICallback.onPaySuccessDetail(false, payData, etype, orderSkuId, orderState);
                    }

                }
            });

            mIsSilenceRepairConsumeMode = false;
            reportParameter.setIsSilenceRepairConsumeMode(false);
        }
        endStep(false, ecode1, ecode2, ecode3, ecode4, emsg, rmsg != null ? rmsg : "");
    }

    /**
     * Writes the tracker's sessionId, cpayId, step and actIdx into payData.extraInfo and returns
     * the same object, for example "--mSessionID: s1 mCPayID: c1 mStepIndex: 2 mActionIndex: 0". A
     * null payData or a missing tracker leaves it untouched.
     */
    private PayData addIabResultInfo(String orderId, PayData payData) {
        if (payData != null && mReporter != null && mReporter != null) {
            payData.extraInfo = "--mSessionID: " + mReporter.sessionId + " mCPayID: " + mReporter.cpayId
                    + " mStepIndex: " + mReporter.step + " mActionIndex: " + mReporter.actIdx;
        }

        return payData;
    }

    /**
     * Ends a consume with the given outcome. reporteData calls it with a null payData, so the tag
     * step does nothing on that path.
     */
    private void stopConsume(final boolean success, final PayData payData, Object paymentResult, final int etype, long ecode1,
            long ecode2, long ecode3, long ecode4, final String emsg, final String rmsg) {

        final String orderSkuId = skuId;
        addIabResultInfo(pendingorder_id, payData);

        if (handler == null)
            return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (innerPayUICallback != null) {
                    innerPayUICallback.onLoginChange(false, "");
                }
            }
        });

        if (!mIsSilenceRepairConsumeMode) {
            final PayOrderState orderState = new PayOrderState();

            // For example, a report with repair mode on gives status 1, and any other report gives
            // status 0. Silent-repair reports skip this callback entirely.
            if (mIsRepairConsumeMode) {
                orderState.status = 1;
            } else {
                orderState.status = 0;
            }

            if (paymentResult != null && paymentResult instanceof OrderInfo) {
                OrderInfo orderInfoState = (OrderInfo) paymentResult;
            }

            if (handler == null)
                return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (innerPayUICallback != null) {
                        innerPayUICallback.onPaySuccessDetail(success, payData, etype, orderSkuId, orderState);
                    }

                }
            });
        }
        // The repair flag is cleared on every path here, including silent repair, before the
        // tracker is completed.
        mIsRepairConsumeMode = false;
        endStep(success, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);

    }

    /**
     * 结束一次支付。
     *
     * @param success 支付结果
     * @param ecode1  错误码1
     * @param ecode2  错误码2
     * @param ecode3  错误码3
     * @param ecode4  错误码4
     * @param emsg    错误信息
     * @param rmsg    rmsg信息
     */
    public void endStep(boolean success, long ecode1, long ecode2, long ecode3, long ecode4, String emsg, String rmsg) {
        // In silent-repair mode, a count of 0 records nothing and a count of 1 or more records the
        // outcome. In all other cases, each call records it.
        if (mIsSilenceRepairConsumeMode) {
            if (mSilenceRepairConsumeCount > 0) {
                mReporter.complete(success, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
            }
        } else {
            mReporter.complete(success, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing all pending posts keeps already queued callbacks from running against a
            // torn-down UI.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (innerPayUICallback != null) {
            innerPayUICallback = null;
        }

        payMager.listener = null;
    }

    /**
     * 支付状态大类通知器。
     */
    public interface PaymentListener {
    }

    /**
     * Runs on the main thread through onPaymentStatusListner. Report events pass message.orderId
     * as the skuId argument. Every other event first sends onLoginChange(false, ""), then branches
     * on the code: 101 wires up the UI callback and starts the product list request, 544000 aborts
     * with type 1, and any other code reports a failure with the message's resultCode and token.
     */
    public void handleStatus(int eventCode, PayResult message) {
        if (eventCode == 666666666) {
            reporteData(message.orderId, message.data);
        } else {
            if (innerPayUICallback != null) {
                innerPayUICallback.onLoginChange(false, "");
            }

            if (eventCode == 101) {
                payMager.listener = innerPayUICallback;
                if (listner != null) {
                    // 第一次进来必须请求一次商品列表
                    RechargePresenter.PresenterPaymentListener paymentListener =
                            (RechargePresenter.PresenterPaymentListener) listner;

                    RechargePresenter presenter = paymentListener.presenter;

                    // Without a pay manager, the request is skipped, but onGoldUpdate(true, ...)
                    // below is still sent.
                    if (presenter.payManager != null) {
                        presenter.payManager.started = true;
                        presenter.rechargeStats.serverBeginTime = System.currentTimeMillis();
                        int channelType = presenter.payManager.getChannelType();
                        /* 走商品缓存机制逻辑 */
                        ProductCache.CacheHolder.INSTANCE.getProducts(channelType);

                        CommodityQueryCallback callback = new CommodityQueryCallback(presenter, channelType);
                        /* 渠道 300 和其他渠道访问的接口不同 */
                        boolean isBatchChannel = false;
                        // Channel 300 uses GiftListRequest with the presenter's autoRefresh; every
                        // other channel uses GiftListV2Request. Both go through the same
                        // HttpManager send.
                        if (channelType == 300) {
                            isBatchChannel = true;
                        }
                        GiftListRequest request = isBatchChannel ? new GiftListRequest(channelType, callback,
                                presenter.autoRefresh) : new GiftListV2Request(channelType, callback);
                        HttpManager.getInstance().sendMessage(request);

                        final RechargePresenter presenter1 = paymentListener.presenter;
                        // payPath and payMessage are copied from the presenter only when the
                        // verbose flag is off.
                        if (!FeatureFlags.verbose) {
                            presenter1.payManager.payPath = presenter1.productGroupId;
                            presenter1.payManager.payMessage = presenter1.extraInfo;
                        }
                    }
                }
                if (innerPayUICallback != null) {
                    innerPayUICallback.onGoldUpdate(true, 0, 0, null);
                }
            } else if (eventCode == 544000) {
                abortConsume(1, 544000L, 0L, 0L, 0L, "", "");
            } else {
                if (innerPayUICallback != null) {
                    innerPayUICallback.onGoldUpdate(false, message.resultCode, 130000, message.token);
                }
            }

        }
    }

    @Override
    public void onPaymentStatusListner(final int eventCode, final PayResult message) {
        if (handler == null)
            return;
        // handleStatus runs later on the main looper, so all field changes happen on one thread.
        handler.post(() -> handleStatus(eventCode, message));

    }

    /**
     * 上报数据。
     *
     * @param skuIdPara 商品ID
     * @param argument  消息体
     */
    public void reporteData(final String skuIdPara, final Object argument) {
        // A null argument sends a failed onGoldUpdate with code -1 and changes no state.
        if (argument == null) {
            if (handler == null)
                return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (innerPayUICallback != null) {
                        innerPayUICallback.onGoldUpdate(false, -1, 130000, "上报埋点没有数据");
                    }
                }
            });
        } else {
            skuId = skuIdPara;
            reportParameter = PushReportUtil.parseReportParameter(argument, reportParameter);
            int type = reportParameter.getType();
            int etype = reportParameter.getEtype();
            long ecode1 = reportParameter.getEcode1();
            long ecode2 = reportParameter.getEcode2();
            long ecode3 = reportParameter.getEcode3();
            long ecode4 = reportParameter.getEcode4();
            int reprotState = reportParameter.getReprotState();
            String rmsg = reportParameter.getRmsg();
            String emsg = reportParameter.getEmsg();

            // These values come from the report just parsed, so each report resets the modes that
            // the stop, abort and end paths read.
            mIsRepairConsumeMode = reportParameter.getIsRepairConsumeMode();
            mIsSilenceRepairConsumeMode = reportParameter.getIsSilenceRepairConsumeMode();
            mSilenceRepairConsumeCount = reportParameter.getSilenceRepairConsumeCount();
            pendingorder_id = reportParameter.getPendingorderId();
            Object paymentResult = reportParameter.getPaymentResult();

            // Type 2 starts a tracked payment for skuId, 3 advances the tracker to reprotState, 1
            // stops a consume, -1 only completes the tracker, and 4 gives the tracker a new random
            // cpayId. Any other type, 0 included, goes to abortConsume.
            switch (type) {
            case 2:
                mReporter.startPayment(skuId, null, null, null);
                break;
            case 3:
                mReporter.advanceStep(reprotState);
                break;
            case 1:
                stopConsume(reportParameter.getSucc(), null, paymentResult, etype, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
                break;
            case -1:
                endStep(reportParameter.getSucc(), ecode1, ecode2, ecode3, ecode4, emsg, rmsg != null ? rmsg : "");
                break;
            case 4:
                mReporter.cpayId = UUID.randomUUID().toString();
                PushReportUtil.logPayInfo("刷新本地订单ID:" + mReporter.cpayId);
                break;
            default:
                abortConsume(etype, ecode1, ecode2, ecode3, ecode4, emsg, rmsg != null ? rmsg : "");
                break;
            }
        }
    }

    /**
     * Must be called before the first report of type 1 to 4 or any completion; otherwise mReporter
     * is null when it is dereferenced.
     */
    public void setGPBillingReporter(PayProcessTracker reporter) {
        mReporter = reporter;
    }

}
