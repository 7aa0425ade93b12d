/*
 * Base for payment channel handlers. The public steps startPayment, checkPayment, submitPurchase
 * and consumeOrder each reject a missing order or missing order data with -1. When a parameter
 * class is set, they re-parse the order data into paramObject, then call the matching do-step that
 * a channel subclass overrides. initPayProcess supplies that parameter class and a template
 * instance, resolves a PayProcessManager, wires it into a PayDispatcher and schedules its
 * initialisation on the main thread. The callback field relays events to listener on the main
 * thread, and release clears the payload strings, pending posts, the callback and the manager.
 */
package pay.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.callback.PayLifecycleListener;
import app.context.AppContext;
import app.recharge.PayOrderState;
import app.recharge.PayProcessTracker;
import app.recharge.billing.PayData;
import app.recharge.callback.PayResultCallback;
import pay.core.InitPayRunnable;
import pay.core.PayConfig;
import pay.core.PayDispatcher;
import pay.core.RetryInitPayRunnable;
import pay.callback.PayEventListener;
import pay.callback.PayHelperMarker;
import pay.callback.PaymentStatusCallback;
import pay.callback.PurchaseCallback;
import pay.model.PayResult;
import pay.core.process.PayOrderInfo;
import pay.core.process.PayProcessManager;
import com.app.LiveMeCommonFlavor;
import com.app.livesdk.R;
import com.torrovex.money.pay.listener.PayStatusListner;
import com.torrovex.push.common.utils.PushReportUtil;

public class BasePayHandler<T> implements PayEventListener, PayLifecycleListener {
    /**
     * Read once when the class loads; isChannelEnabled and PayChannel do not use it.
     */
    public static final int CHANNEL_TYPE = LiveMeCommonFlavor.provider.getPayChannel();

    public String orderNo;
    /**
     * These default to empty strings rather than null, and release resets them to empty.
     * HuaweiPayHandler copies them into its session.
     */
    public String remark = "";
    public String payLoad = "";
    public PayDispatcher processManager;

    public Activity activity;
    /**
     * Read when each relayed post runs, not when the event arrives. An event queued before
     * listener is cleared is dropped, and one queued before it is set reaches the new listener.
     */
    public PayResultCallback listener;
    // Forwards every callback to the listener on the main thread
    public PayResultCallback callback = new PayResultCallback() {
        @Override
        public void onError(String error, int code) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(error, code);
                        }
                    }
                });
            }
        }

        @Override
        public void onPayResult(boolean result, boolean cancel, String orderNum) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPayResult(result, cancel, orderNum);
                        }
                    }
                });
            }
        }

        @Override
        public void onGoldUpdate(boolean sync, int gold, int add, String orderNum) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGoldUpdate(sync, gold, add, orderNum);
                        }
                    }
                });
            }
        }

        @Override
        public void onLoginChange(boolean logined, String session) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoginChange(logined, session);
                        }
                    }
                });
            }
        }

        @Override
        public void onPaySuccessDetail(boolean result, final PayData data,
                                       int price, String sign, PayOrderState state) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPaySuccessDetail(result, data, price, sign, state);
                        }
                    }
                });
            }
        }
    };

    /**
     * paramObject holds the latest parse of an order's data and is overwritten by every step call.
     * param is a template built once by initPayProcess and handed to the parser.
     */
    public T paramObject;
    public boolean started;
    public String payPath;
    public int status = -10;
    public String payMessage;
    public T param;
    public Class<T> paramClass;

    /**
     * Bound to the main looper, so every post runs on the UI thread whichever thread calls in.
     * release empties its queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Channel 1 is always enabled, while 300 and 360 depend on the matching LiveMeCommonFlavor
     * check; any other value gives false. For example, isChannelEnabled(360) is true only when
     * isHuawei() returns true.
     */
    public static boolean isChannelEnabled(int channel) {
        if (BasePayHandler.isCommonChannel(channel)) {
            return true;
        }
        if (channel == 300) {
            return LiveMeCommonFlavor.isSamsung();
        }
        if (BasePayHandler.isHuaweiChannel(channel)) {
            return LiveMeCommonFlavor.isHuawei();
        }
        return false;
    }

    public static boolean isCommonChannel(int channel) {
        return channel == 1;
    }

    public static boolean isHuaweiChannel(int channel) {
        return channel == 360;
    }

    // Channel-specific steps; each channel handler overrides these
    public int getChannelType() {
        throw null;
    }

    public int doStartPayment(boolean start, PayOrderInfo goodsInfo, T param, PurchaseCallback callback) {
        throw null;
    }

    /**
     * Unlike the other do-steps, this default returns 0, so checkPayment gives 0 for a channel
     * that does not override it.
     */
    public int doCheckPayment(boolean start, PayOrderInfo goodsInfo, T param, PurchaseCallback callback) {
        return 0;
    }

    public int doSubmitPurchase(boolean start, PayOrderInfo goodsInfo, T param, PurchaseCallback callback) {
        throw null;
    }

    public int doConsumeOrder(boolean start, PayOrderInfo goodsInfo, T param, PurchaseCallback callback) {
        throw null;
    }

    /**
     * Null order info or null data returns -1 before any parsing. When paramClass is set, the data
     * and param go to PushReportUtil.parseData; otherwise paramObject keeps its previous value.
     * The three methods below follow the same pattern.
     */
    public int startPayment(boolean start, PayOrderInfo goodsInfo, PurchaseCallback callback) {
        if (goodsInfo == null || goodsInfo.getData() == null) {
            return -1;
        }
        if (paramClass != null) {
            paramObject = PushReportUtil.parseData(goodsInfo.getData(), param);
        }
        return doStartPayment(start, goodsInfo, paramObject, callback);
    }

    public int checkPayment(boolean b, PayOrderInfo goodsInfo, PurchaseCallback callback) {
        if (goodsInfo == null || goodsInfo.getData() == null) {
            return -1;
        }
        if (paramClass != null) {
            paramObject = PushReportUtil.parseData(goodsInfo.getData(), param);
        }
        return doCheckPayment(b, goodsInfo, paramObject, callback);
    }

    public int submitPurchase(boolean b, PayOrderInfo goodsInfo, PurchaseCallback callback) {
        if (goodsInfo == null || goodsInfo.getData() == null) {
            return -1;
        }
        if (paramClass != null) {
            paramObject = PushReportUtil.parseData(goodsInfo.getData(), param);
        }
        return doSubmitPurchase(b, goodsInfo, paramObject, callback);
    }

    public int consumeOrder(boolean b, PayOrderInfo goodsInfo, PurchaseCallback callback) {
        if (goodsInfo == null || goodsInfo.getData() == null) {
            return -1;
        }
        if (paramClass != null) {
            paramObject = PushReportUtil.parseData(goodsInfo.getData(), param);
        }
        return doConsumeOrder(b, goodsInfo, paramObject, callback);
    }

    public PayProcessTracker getOrder() {
        throw null;
    }

    public void initPay(Activity activity, PayStatusListner listener) {
        throw null;
    }

    public void onOrderResult(boolean success, PayProcessTracker.LaunchInfo result, long cost, long price, long gold, long vcoin, String order, String sign) {
        throw null;
    }

    public void onOrderError(int step, String desc) {
        throw null;
    }

    /**
     * 初始化充值类
     *
     * @param listener 回调接口
     */
    public void initPayProcess(Activity activity, String orderInfo, PaymentStatusCallback listener, Class<T> clz) {
        // The activity is kept until release clears it.
        this.activity = activity;
        paramClass = clz;
        // param is created only on the first call. An IllegalAccessException or
        // InstantiationException is printed and leaves it null, so later parses receive a null
        // template.
        if (param == null) {
            try {
                param = clz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        PayConfig config = new PayConfig(activity);
        config.orderInfo = orderInfo;
        // Turns a reported error into a PayResult sent to listener with status 130000. The
        // result's resultCode ends up holding info, and its token holds the cause text.
        config.errorCallback = new PayHelperMarker() {
            @Override
            public void onError(int type, int info, String cause) {
                PushReportUtil.logError(cause);
                PayResult result = new PayResult();
                result.resultCode = 130000;
                result.resultCode = info;
                result.token = cause;
                if (listener != null) {
                    listener.onPaymentStatusListner(130000, result);
                }
            }
        };

        config.statusCallback = listener;
        config.serverCallback = this;
        config.debug = false;
        // An empty class name with no manager reports error 100041 but does not stop; the else
        // branch below then installs a plain PayProcessManager.
        if (TextUtils.isEmpty(orderInfo) && config.payManager == null) {
            if (config.errorCallback != null) {
                config.errorCallback.onError(100040, 100041, "path 和 BasePayProcessMgr 不能同时为null");
            } else {
                PushReportUtil.logError("path 和 BasePayProcessMgr 不能同时为null 1000401");
            }
        }
        // A manager already on the config is wired up and started through InitPayRunnable.
        // Otherwise the manager is resolved first and RetryInitPayRunnable is used.
        if (config.payManager != null) {
            config.dispatcher = new PayDispatcher(config.payContext, config.payManager, config.errorCallback);
            config.payManager.setPayContext(config.payContext);
            config.payManager.setPaymentStatusListner(config.statusCallback);
            config.payManager.setResponseCallBack(config.serverCallback);
            // Posted on the main-thread handler, whose pending posts release() removes.
            // Initialization happens 50 ms later.
            handler.postDelayed(new InitPayRunnable(config), 50L);
        } else {
            if (!TextUtils.isEmpty(config.orderInfo)) {
                Object obj = null;
                try {
                    // The named class, such as the one HuaweiPayHandler passes, is instantiated
                    // with its no-arg constructor. If loading fails, 100042 is reported and obj
                    // stays null. The instanceof check then also fails and reports 100043, so a
                    // bad name produces two error reports.
                    Class claz = Class.forName(config.orderInfo);
                    obj = claz.newInstance();
                } catch (Exception e) {
                    if (config.errorCallback != null) {
                        config.errorCallback.onError(100040, 100042, e.getMessage());
                    } else {
                        PushReportUtil.logError("100040" + e.getMessage() + "1000402");
                    }
                    PushReportUtil.logError(e.getMessage());
                    e.printStackTrace();
                    obj = null;
                }
                if (obj instanceof PayProcessManager) {
                    config.payManager = (PayProcessManager) obj;
                } else {
                    if (config.errorCallback != null) {
                        config.errorCallback.onError(100040, 100043, "path 路径 没有继承 BasePayProcessMgr 或者 path路径错误");
                    } else {
                        PushReportUtil.logError("100040path 路径 没有继承 BasePayProcessMgr 或者 path路径错误1000403");
                    }
                    // Whatever went wrong, a default manager is installed, so in this branch the
                    // dispatcher below gets a non-null manager.
                    config.payManager = new PayProcessManager();
                }
            } else {
                config.payManager = new PayProcessManager();
            }
            if (config.payContext != null) {
                // The context is marked uninitialised before the retry runnable runs.
                config.payContext.initialized = false;
            }
            config.dispatcher = new PayDispatcher(config.payContext, config.payManager, config.errorCallback);
            config.payManager.setPayContext(config.payContext);
            config.payManager.setPaymentStatusListner(config.statusCallback);
            config.payManager.setResponseCallBack(config.serverCallback);
            handler.postDelayed(new RetryInitPayRunnable(config), 50L);
        }
        // onPayActivityResult and release reach the manager through this dispatcher.
        processManager = config.dispatcher;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // Key events are not consumed.
        return false;
    }

    @Override
    public boolean onPayActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Activity results go to the dispatcher, and false is returned in every case.
        if (processManager != null) {
            processManager.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }


    public void release() {
        payLoad = "";
        remark = "";
        if (handler != null) {
            // This also cancels a pending InitPayRunnable or RetryInitPayRunnable when release
            // comes within 50 ms of initPayProcess.
            handler.removeCallbacksAndMessages(null);
        }

        if (callback != null) {
            // After this, showLoading does nothing, and a later initPay in HuaweiPayHandler would
            // hand null to its new session.
            callback = null;
        }

        if (activity != null) {
            activity = null;
        }

        if (processManager != null) {
            // The manager is destroyed and detached, but processManager itself is kept, so
            // onPayActivityResult can still reach the dispatcher.
            PayProcessManager manager = processManager.manager;
            if (manager != null) {
                manager.destroy();
                processManager.manager = null;
            }
        }
    }

    public void showLoading(final boolean showLoading, final String tips) {
        // Falls back to the loading string resource when tips is null or empty.
        final String msg = !TextUtils.isEmpty(tips) ? tips
                : AppContext.application.getString(R.string.loading);
        // Off the main thread, the notification is posted and callback is re-read when the post
        // runs, so a release in between drops it. On the main thread it is delivered directly.
        // Either way it goes through callback, which posts again to reach listener.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    callback.onLoginChange(showLoading, msg);
                }
            });
        } else {
            if (callback == null) {
                return;
            }
            callback.onLoginChange(showLoading, msg);
        }
    }
}
