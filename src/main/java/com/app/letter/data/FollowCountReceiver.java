/*
 * For result code 1, reads three int values from the Bundle, under "result_data", "request_param"
 * and "request_follow"; other codes do nothing beyond the base call.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class FollowCountReceiver extends ResultReceiver {
    protected FollowCountReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            // getInt yields 0 when a key is absent, so a missing value reads as 0.
            resultData.getInt("result_data");
            resultData.getInt("request_param");
            resultData.getInt("request_follow");
        }
    }
}
