/*
 * Runs a server request keyed by the server order id found in a Huawei payment payload, and
 * delivers the answer to the given ResultCallback. An empty payload instead sets the manager's
 * error code to -11 and reports error 18104.
 */
package app.pay.huawei;

import android.text.TextUtils;

import com.torrovex.money.huawei.HWPayload;

import app.chance.CommonUtils;
import app.recharge.ResultCallback;
import pay.core.process.PayOrderInfo;

/**
 * 按华为支付信息中的服务器订单号发起请求
 */
public class HuaweiPayloadTask implements Runnable {
    public final HuaweiPayManager manager;
    public final String payloadText;
    public final ResultCallback callback;
    public final PayOrderInfo product;

    public HuaweiPayloadTask(HuaweiPayManager manager, String payloadText, ResultCallback callback, PayOrderInfo product) {
        this.manager = manager;
        this.payloadText = payloadText;
        this.callback = callback;
        this.product = product;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(payloadText)) {
            HWPayload hwPayload = new HWPayload(payloadText);
            // The payload text is decoded into an HWPayload, and only its server order id is sent
            // with the request.
            CommonUtils.requestData(hwPayload.mServerOrderID, callback);
        } else {
            // errorCode stays -11 after this and is used as the third code of later reports such
            // as 18102, 18002 and 18003.
            manager.errorCode = -11;
            manager.reportError(
                1,
                18104L,
                18104L,
                -11, 0,
                null,
                product
            );
        }
    }
}
