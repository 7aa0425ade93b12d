/*
 * Picks and shows the recharge page. The constructor copies a Params object into fields, fills a
 * PayProcessTracker.LaunchInfo and builds the tracker from it. chooseRechargeFragment then picks a
 * pay handler by build flavour, builds the fragment type the listener asks for, configures it and
 * hands it to the listener between setLoading(true) and setLoading(false). The pay handler and the
 * fragment share the same tracker and launch info.
 */
package app.recharge;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.chance.CommonUtils;
import app.google.pay.GooglePayChannel;
import app.pay.huawei.HuaweiPayHandler;
import com.app.LiveMeCommonFlavor;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.money.view.BaseRechargeFragment;
import com.torrovex.money.view.RechargeEmptyFragment;
import com.torrovex.money.view.RechargeFragment;
import com.torrovex.money.view.RechargeHalfScreenFragment;
import com.torrovex.money.view.RechargePageType;
import pay.base.BasePayHandler;

/**
 * 根据页面类型和支付渠道选择并展示充值页面
 */
public class RechargeChannelManager {

    public FragmentActivity activity;
    public RechargeListener listener;
    /**
     * Holds Params.directPurchase and is later copied into the fragment's isFullScreen flag.
     */
    public boolean needsConfirm;
    public int pageMode;
    public short channelId;
    public String productCode;
    public String source;
    public PayProcessTracker orderRequest;
    public PayProcessTracker.LaunchInfo orderInfo  = new PayProcessTracker.LaunchInfo();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long startTime;

    /**
     * Input bundle for the constructor. Fields are set directly; setModeAndChannel sets pageMode
     * and channelId and returns this for chaining.
     */
    public static class Params {

        public FragmentActivity activity;
        public RechargeListener listener;
        public boolean directPurchase;
        public int pageMode;
        public short channelId;
        public String productCode;
        public boolean halfScreenPreferred;
        public String source;
        public String extraInfo;
        public long startTime;
        public int orderType;
        public String orderCodeValue;

        public Params setModeAndChannel(int pageMode, short channelId) {
            this.pageMode = pageMode;
            this.channelId = channelId;
            this.productCode = productCode;
            this.source = source;
            return this;
        }
    }

    public RechargeChannelManager(Params params) {
        this.activity = params.activity;
        this.listener = params.listener;
        this.needsConfirm = params.directPurchase;
        this.pageMode = params.pageMode;
        this.channelId = params.channelId;
        this.productCode = params.productCode;
        this.source = params.source;
        orderInfo.srcType = params.orderType;
        orderInfo.srcName = params.orderCodeValue;
        orderInfo.beginTime = params.startTime;
        // A zero or negative orderType is stored as 0 before the tracker is built, so -3 becomes
        // 0.
        if (orderInfo.srcType <= 0) {
            orderInfo.srcType = 0;
        }
        orderRequest = new PayProcessTracker(orderInfo.srcType, orderInfo.srcName, orderInfo.beginTime, true, false);
    }

    public void chooseRechargeFragment() {
        // Without a listener there is nowhere to show the page, so the method logs and returns
        // before the loading state changes.
        if (listener == null) {
            LogHelper.fd("RechargeChannelManager", "chooseRechargeFragment mRechargeListener  is null");
            return;
        }
        // 360 selects the HuaweiPayHandler branch below and 1 selects GooglePayChannel.
        int channelType = LiveMeCommonFlavor.isHuawei() ? 360 : 1;

        final RechargeListener listener = this.listener;
        listener.setLoading(true);
        if (orderRequest != null) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = 0;
        }
        final RechargePageType type = listener.getPageType();
        BasePayHandler payHandler = channelType == 360
                ? new HuaweiPayHandler(orderRequest, true, false)
                : new GooglePayChannel(orderRequest, true, false);
        final int pageModeValue = pageMode;
        final short channelIdValue = channelId;
        final String productCodeValue = productCode;
        final String sourceValue = source;
        final PayProcessTracker orderTracker = orderRequest;
        final PayProcessTracker.LaunchInfo launchInfo = orderInfo;
        final boolean needsConfirmValue = needsConfirm;
        final FragmentActivity activityValue = activity;
        int defaultValue = BaseRechargeFragment.DEFAULT_VALUE;
        BaseRechargeFragment fragmentValue;
        // PAGE_EMPTY and PAGE_HALFSCREEN get their own fragment classes. Any other page type,
        // including null, falls back to RechargeFragment.
        if (type== RechargePageType.PAGE_EMPTY) {
            fragmentValue = new RechargeEmptyFragment(activityValue, payHandler, launchInfo, orderTracker);
        } else if (type == RechargePageType.PAGE_HALFSCREEN) {
            fragmentValue = new RechargeHalfScreenFragment(activityValue, payHandler, launchInfo, orderTracker);
        } else {
            fragmentValue = new RechargeFragment(activityValue, payHandler, launchInfo, orderTracker);
        }
        fragmentValue.source = pageModeValue;
        fragmentValue.sensorSource = channelIdValue;
        fragmentValue.isFullScreen = needsConfirmValue;

        // The fragment's source field takes pageMode, while the manager's source string goes to
        // the presenter's extraInfo. Both presenter fields are set only when presenter is
        // non-null.
        if (fragmentValue.presenter != null) {
            fragmentValue.presenter.productGroupId = productCodeValue;
        }

        if (fragmentValue.presenter != null) {

            fragmentValue.presenter.extraInfo = sourceValue;
        }

        // The time taken above moves into the shared launch info's beginTime, overriding the
        // Params start time, and startTime is reset to 0. A non-positive value falls back to the
        // current time.
        if (orderRequest != null) {
            long launchTime = this.startTime;
            if (launchTime <= 0) {
                launchTime = System.currentTimeMillis();
            }
            this.startTime = 0;
            this.orderInfo.beginTime = launchTime;
        }

        // add fragment
        CommonUtils.logIfEnabled("RechargeChannelManager", "[Recharge] manager: jumpFragNativeRecharge, rechargeFragment had not initial, add fragment UI", true);
        listener.showFragment(fragmentValue);
        listener.setLoading(false);
    }

    /**
     * Callbacks from the caller: supply the page type, show or hide the loading state, and receive
     * the built fragment.
     */
    public interface RechargeListener {
        RechargePageType getPageType();
        void setLoading(boolean loading);
        void showFragment(BaseRechargeFragment fragment);
    }
}
