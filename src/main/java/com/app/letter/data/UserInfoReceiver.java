/*
 * Sends a user info update to a DataListener together with the requestParam and remark fixed at
 * construction. Code 1 passes the UserInfo parceled under "result_data", and any other code passes
 * null instead, so callers can detect failure while keeping the same request context.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

public class UserInfoReceiver extends ResultReceiver {
    public final DataListener listener;
    public final int requestParam;
    public final String remark;

    public UserInfoReceiver(Handler handler, DataListener listener, int requestParam, String remark) {
        super(handler);
        this.listener = listener;
        this.requestParam = requestParam;
        this.remark = remark;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            // Unpacked before the listener check, so the read happens even when there is no
            // listener.
            UserInfo info = resultData.getParcelable("result_data");
            if (listener != null) {
                listener.onUserInfoUpdated(requestParam, info,remark);
            }
        } else {
            if (listener != null) {
                listener.onUserInfoUpdated(requestParam, null,remark);
            }
        }
    }
}
