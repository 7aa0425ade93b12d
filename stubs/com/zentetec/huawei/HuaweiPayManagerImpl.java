// Stand-in for the Huawei in-app purchase module that HuaweiPayHandler loads by name (the HMS IAP service cannot be
// had): a store where nothing is paid. It connects at once, knows no product details, asks the app's server for each
// order as the real module does (the handler's consumeOrder), and answers every purchase of a created order as
// cancelled by the user; it holds no purchases, so a repair finds nothing. It keeps nothing.
package com.zentetec.huawei;

import android.content.Context;

import com.torrovex.money.huawei.HuaweiParameter;
import com.torrovex.money.pay.base.ReportParameter;

import app.recharge.PayResultCallback;
import pay.callback.PayExtraMarker;
import pay.core.process.PayOrderInfo;
import pay.core.process.PayProcessManager;
import pay.product.Commodity;

public class HuaweiPayManagerImpl extends PayProcessManager {
    /** The store's "cancelled by the user" status. */
    public static final int ORDER_STATE_CANCEL = 60000;

    @Override
    public int initPay(Context context, boolean isDebug) {
        super.initPay(context, isDebug);
        payContext.initialized = true;
        // connected: the recharge page asks for its product list
        errorCallBack(101, 0, "", null, null);
        return 0;
    }

    @Override
    public void refreshCommoditys(Object commodities, PayExtraMarker listener) {
        ((PayResultCallback) listener).onQueryFinished(102, "");
    }

    @Override
    public int startConsume(Commodity commodity) {
        if (commodity == null) {
            return 101;
        }
        PayOrderInfo order = new PayOrderInfo();
        order.setProductId(commodity.productId);
        order.setSkuID(commodity.productId);
        order.setCurrency("USD");
        order.setData(new HuaweiParameter());
        return mCallPayFromServer.consumeOrder(false, order, this);
    }

    /** The created order's purchase: the user never pays. */
    @Override
    public int purchase(boolean query, PayOrderInfo order) {
        ReportParameter report = new ReportParameter();
        report.setType(0);
        report.setEtype(1);
        report.setEcode1(ORDER_STATE_CANCEL);
        report.setEmsg("(HUAWEI) purchase cancelled, order " + order.getServerOrderID());
        errorCallBack(666666666, 0, report.getEmsg(), order.getSkuID(), report);
        return ORDER_STATE_CANCEL;
    }

    @Override
    public int consumesOrder() {
        return ORDER_STATE_CANCEL;
    }
}
