/*
 * Adapts a feed.ResultCallback to an app.recharge.ResultCallback: onResult passes status and
 * response unchanged to onEvent, and drops them when no target callback was given.
 */
package app.pay.huawei;

import feed.ResultCallback;

/**
 * 调用华为被调起回调的类
 */

public class HuaweiCallbackWrapper implements ResultCallback {
    public final app.recharge.ResultCallback callback;

    public HuaweiCallbackWrapper(app.recharge.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int status, Object response) {
        if (callback != null) {
            callback.onEvent(status, response);
        }
    }
}
