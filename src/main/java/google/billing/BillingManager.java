/*
 * Wraps the Play Billing client for one caller. initClient must build the client before
 * startConnection can connect it, and querySkuDetails and queryPurchases only reach the client
 * once checkReady reports it connected. Purchase updates from the client go to every entry in the
 * listeners map, all sharing one PurchaseData object. Failures come back as integer codes in
 * separate ranges: 30000s for detail queries, 50000s for purchase queries and 141000s for setup
 * checks. Client access and the connecting flag are guarded by a lock on the class object, so
 * every instance shares the same lock.
 */
package google.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torrovex.push.common.utils.PushReportUtil;

import pay.core.process.PayProcessManager;
import pay.model.PurchaseData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <b>BillingManager类<b/>
 *
 * <pre>
 * 封装{@link com.android.billingclient.api.BillingClient}:
 * 连接计费服务, 查询商品详情, 查询购买记录, 以及购买结果的分发.
 * </pre>
 */
public class BillingManager {

    /**
     * Required by initClient, which returns 141005 without it, and by checkReady, which returns
     * 141006; it is also handed unchanged to every purchase listener.
     */
    public Context context;

    /**
     * Passed unchanged as the last argument of every PayResultListener call made from the
     * purchase-update callback.
     */
    public Object callerData;

    /**
     * 计费客户端
     */
    public BillingClient billingClient;

    /**
     * Kept so that endConnection can detach the purchase listener from the builder before dropping
     * the client.
     */
    public BillingClient.Builder clientBuilder;

    /**
     * Created lazily by the first purchase update and then reused, so each update overwrites the
     * status and data that listeners saw before.
     */
    public PurchaseData purchaseData;

    /**
     * The key of each entry is passed back as the first argument of that listener's call. With no
     * entries, purchase updates are only reported and never delivered.
     */
    public HashMap<String, PayProcessManager.PayResultListener> listeners = new HashMap<>();

    /**
     * 连接状态: 正在连接时为true, 防止重复连接
     */
    public boolean connecting = false;

    /**
     * Builds no client; initClient must be called before any connection or query.
     */
    public BillingManager(Context context, Object callerData) {
        this.context = context;
        this.callerData = callerData;
    }

    /**
     * 连接Google计费服务, 失败时按剩余次数重试
     *
     * @param callback 连接结果回调
     * @param tryTimes 剩余重试次数
     * @return 0: 已开始连接; 1000/1002: 客户端为空; 1001: 正在连接
     */
    public int startConnection(final PayProcessManager.PayServiceCallback callback, final int tryTimes) {
        // isClientNull takes the same class lock, and Java monitors are reentrant, so calling it
        // while holding the lock does not block.
        synchronized (BillingManager.class) {
            if (isClientNull()) {
                return 1000;
            }
            if (connecting) {
                return 1001;
            }
            if (billingClient == null) {
                return 1002;
            }

            // Set before the asynchronous start, so a second call made before setup finishes or
            // the service disconnects returns 1001.
            connecting = true;
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    final int resultCode = billingResult == null ? -1 :
                            billingResult.getResponseCode();
                    PushReportUtil.reportInfo("GPB_SERVICE_CONNECT_RESULT(" + resultCode + ").");
                    // Cleared before any retry, so the recursive startConnection below is not
                    // rejected with 1001.
                    connecting = false;
                    switch (resultCode) {
                        case BillingClient.BillingResponseCode.OK:
                            if (callback != null) {
                                callback.onClientSucceeded(resultCode, billingResult);
                            }
                            break;
                        default:
                            // A tryTimes of 2 allows up to three attempts in total. onClientFailed
                            // is called only after the attempt made with tryTimes 0 fails.
                            if (tryTimes > 0) {
                                startConnection(callback, tryTimes - 1);
                            } else if (callback != null) {
                                callback.onClientFailed(resultCode, billingResult);
                            }
                            break;
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    connecting = false;
                    PushReportUtil.reportError("GPB_SERVICE_DISCONNECTED!");
                    if (callback != null) {
                        callback.onServiceDisconnected();
                    }
                }
            });
            // 0 only means the attempt started; the outcome arrives through the callback.
            return 0;
        }
    }

    /**
     * 断开连接并释放{@link BillingManager#billingClient}
     */
    public void endConnection() {
        if (billingClient != null) {
            // endConnection on the client is called only when the client reports ready, but the
            // references are dropped either way.
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
            if (clientBuilder != null) {
                clientBuilder.setListener(null);
                clientBuilder = null;
            }
            // Once this is null, startConnection returns 1000, the query methods fail checkReady,
            // and the next initClient builds a new client.
            billingClient = null;
        }
    }

    /**
     * 检测基础条件
     */
    public int checkReady() {
        // Checks run in a fixed order and return the first failure: no context gives 141006, no
        // client gives 141007, and a client that is not connected gives 141008.
        if (context == null) {
            return 141006;
        }
        if (billingClient == null) {
            return 141007;
        }
        if (!billingClient.isReady()) {
            return 141008;
        }
        return 0;
    }

    /**
     * {@link BillingClient}是否为空
     */
    public boolean isClientNull() {
        synchronized (BillingManager.class) {
            return billingClient == null;
        }
    }

    /**
     * 查询商品详情
     * @param query 商品集合
     * @param id 透传给回调的数据
     * @param callback 商品详情结果回调
     * @return 0为成功, 否则为错误码(30000 + 内部错误码)
     */
    public int querySkuDetails(List<String> query, Object id, SkuDetailsCallback callback) {
        int returnCode = 0;
        // query must not be null; an empty list gives -1002, which is returned as 31002.
        if (query.isEmpty()) {
            returnCode = -1002;
        } else if (callback == null) {
            returnCode = -1003;
        } else {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            if (params == null) {
                returnCode = -1011;
            } else {
                params.setSkusList(query);
                params.setType(BillingClient.SkuType.INAPP);
                // Any nonzero checkReady result becomes -1010, which is returned as 31010. The
                // specific 14100x code is not passed on.
                synchronized (BillingManager.class) {
                    if (checkReady() != 0) {
                        returnCode = -1010;
                    } else {
                        // Only in-app products are queried, so the listener's timeout is 30000 and
                        // its failure codes are 32000 or 32001.
                        SkuDetailsListener listener = new SkuDetailsListener(BillingClient.SkuType.INAPP, id, callback);
                        billingClient.querySkuDetailsAsync(params.build(), listener);
                    }
                }
            }
        }
        // Negative internal codes are mapped into the 30000 range, so -1003 becomes 31003. A
        // return of 0 only means the request was sent; the details arrive through the callback.
        return returnCode != 0 ? Math.abs(returnCode) + 30000 : returnCode;
    }

    /**
     * 取得商品购买记录
     * @param purchases 商品购买记录集
     * @return 0为成功, 否则为错误码(50000 + 错误码)
     */
    public int queryPurchases(List<Purchase> purchases) {
        int code;
        synchronized (BillingManager.class) {
            if (checkReady() != 0) {
                code = -1001;
            } else {
                // A synchronous query of in-app purchases through the client, made while the class
                // lock is held.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchasesResult == null) {
                    code = -1002;
                } else {
                    code = purchasesResult.getResponseCode();
                    switch (code) {
                        case BillingClient.BillingResponseCode.OK:
                            List<Purchase> purchaseList = purchasesResult.getPurchasesList();
                            if (purchaseList != null && !purchaseList.isEmpty()) {
                                // Appends to the caller's list without clearing it, so earlier
                                // elements stay. The list must not be null when the query returns
                                // purchases.
                                purchases.addAll(purchaseList);
                            }
                            code = 0;
                            break;
                        default:
                            // A negative response code such as -1 becomes 1 and is returned as
                            // 50001. A positive code such as 7 becomes 2007 and is returned as
                            // 52007.
                            if (code < 0) {
                                code = Math.abs(code);
                            } else {
                                code += 2000;
                            }
                            break;
                    }
                }
            }
        }
        // A readiness failure (-1001) is returned as 51001, and a null result (-1002) as 51002.
        return code != 0 ? Math.abs(code) + 50000 : code;
    }

    /**
     * 创建BillingClient, 并设置购买结果监听
     *
     * @return 0为成功, context为空时返回141005
     */
    public int initClient() {
        int returnCode = 0;
        if (context == null) {
            return 141005;
        }
        synchronized (BillingManager.class) {
            // Builds the client only once. Later calls return 0 and keep the existing client and
            // its purchase listener until endConnection clears it.
            if (billingClient == null) {
                clientBuilder = BillingClient.newBuilder(context);
                billingClient = clientBuilder.setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        int code = billingResult == null ? -1
                                : billingResult.getResponseCode();
                        billingResult.getDebugMessage();
                        if (purchaseData == null) {
                            purchaseData = new PurchaseData();
                        }
                        // Returning here leaves purchaseData created but unsent; the update is
                        // only reported.
                        if (listeners == null || listeners.size() <= 0) {
                            PushReportUtil.reportError("GPB_GOOGLE_PURCHASES_UPDATED("
                                    + code + ") BUT LISTENER IS NULL!!!");
                            return;
                        }
                        // Created once, before the switch; each branch below uses it to walk every
                        // registered listener exactly once.
                        Iterator<Map.Entry<String, PayProcessManager.PayResultListener>> iterator =
                                listeners.entrySet().iterator();
                        switch (code) {
                            case BillingClient.BillingResponseCode.OK:
                                if (purchases == null || purchases.isEmpty()) {
                                    PushReportUtil.reportError("GPB_GOOGLE_PURCHASES_UPDATED(" + code
                                            + ") BUT PURCHASE LIST IS NULL OR EMPTY!!!");
                                    // The map was checked to be non-empty above, so status is
                                    // always 82000 here.
                                    purchaseData.status = (listeners == null ? 0 : 80000) + 2000;
                                    purchaseData.data = purchases;
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, PayProcessManager.PayResultListener> entry = iterator.next();
                                        entry.getValue().onPayResult(entry.getKey(), code,
                                                purchaseData, context, callerData);
                                    }
                                } else {
                                    // A non-empty purchase list gives status 0, and the list
                                    // itself is carried in data.
                                    purchaseData.status = 0;
                                    purchaseData.data = purchases;
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, PayProcessManager.PayResultListener> entry = iterator.next();
                                        entry.getValue().onPayError(entry.getKey(), code,
                                                purchaseData, context, callerData);
                                    }
                                }
                                break;
                            default:
                                PushReportUtil.reportError("GPB_GOOGLE_PURCHASES_UPDATED(" + code + ") FAILED!!!");
                                // As above, status is 82000 for every response code other than OK;
                                // the raw response code is passed alongside it.
                                purchaseData.status = (listeners == null ? 0 : 80000) + 2000;
                                purchaseData.data = purchases;
                                while (iterator.hasNext()) {
                                    Map.Entry<String, PayProcessManager.PayResultListener> entry = iterator.next();
                                    entry.getValue().onPayResult(entry.getKey(), code,
                                            purchaseData, context, callerData);
                                }
                                break;
                        }
                    }
                }).enablePendingPurchases().build(); // enablePendingPurchases 处理待处理的购买项
            }
        }
        return returnCode;
    }

    public interface BillingCallback {
        /** The result of a consume that did not go through: codes, message and the purchase ids. */
        void onConsumeResult(int code, int responseCode, String message, String productId, String purchaseToken,
                             String orderId, Object extra);
    }

    /**
     * 查询商品回调接口
     */
    public interface SkuDetailsCallback {

        /** Google商品详情回调 */
        void onSkuDetails(int code, String type, List<SkuDetails> list, Object id);

        /** 其他异常返回 */
        void onSkuDetailsFailed(int code, int responseCode, String message, String type, Object id);
    }

    /**
     * An inner class, so it can only be created through a BillingManager instance. It turns the
     * client's detail response into SkuDetailsCallback calls, with error codes offset by the
     * product type.
     */
    public class SkuDetailsListener implements SkuDetailsResponseListener {

        public String type;
        public Object id;
        public SkuDetailsCallback callback;
        public int timeout = 0;

        public SkuDetailsListener(String type, Object id, SkuDetailsCallback callback) {
            this.type = type;
            this.id = id;
            this.callback = callback;
            // In-app gives timeout 30000, so errors are 32000 for an empty list and 32001 for any
            // other response. Subscriptions give 42000 and 42001. Any other type leaves 0, giving
            // 2000 and 2001.
            if (BillingClient.SkuType.INAPP.contentEquals(type)) {
                this.timeout = 30000;
            } else if (BillingClient.SkuType.SUBS.contentEquals(type)) {
                this.timeout = 40000;
            }
        }

        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> detailsList) {
            // With no callback, the response is dropped silently.
            if (callback == null) {
                return;
            }
            int resultCode = billingResult == null ? -1 :
                    billingResult.getResponseCode();
            switch (resultCode) {
                case BillingClient.BillingResponseCode.OK:
                    if (detailsList == null || detailsList.isEmpty()) {
                        callback.onSkuDetailsFailed(timeout + 2000, resultCode,
                                "RESPONSE QUERY DETAILS LIST IS EMPTY OR NULL", type, id);
                    } else {
                        callback.onSkuDetails(0, type, detailsList, id);
                    }
                    break;
                default:
                    // The message is null on this path; the raw response code is passed as
                    // responseCode, and -1 stands for a null result.
                    callback.onSkuDetailsFailed(timeout + 2001, resultCode, null, type, id);
                    break;
            }
        }
    }

    /**
     * 消耗结果监听
     */
    public abstract class ConsumeTask implements ConsumeResponseListener {

        /**
         * Copied from the purchase being consumed and passed back to BillingCallback by
         * subclasses; orderId is also the value a subclass compares the returned token against.
         */
        public String orderId, purchaseToken, productId;
        public Object extra;
        public BillingCallback callback;

        /**
         * An inner class of BillingManager, so a subclass constructor must supply an outer
         * instance, as in manager.super(...).
         */
        public ConsumeTask(String productId, String purchaseToken, String orderId, Object extra,
                           BillingCallback callback) {
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.orderId = orderId;
            this.extra = extra;
            this.callback = callback;
        }

    }
}
