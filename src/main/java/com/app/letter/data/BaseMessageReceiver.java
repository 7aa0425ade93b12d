/*
 * Handles a result with no Handler: code 1 unpacks a BaseMessage stored under "result_data" and
 * then throws, and every other code throws at once.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class BaseMessageReceiver extends ResultReceiver {
    protected BaseMessageReceiver() {
        super(null);
    }
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            BaseMessage result = resultData.getParcelable("result_data");
            throw null;
        } else {
            throw null;
        }
    }
}
