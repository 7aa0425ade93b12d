/*
 * Forwards a boolean under "result_data" to a DataListener as a sync state, whatever the result
 * code is.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

public class SyncStateReceiver extends ResultReceiver {
    public final DataListener listener;

    public SyncStateReceiver(Handler handler, DataListener listener) {
        super(handler);
        this.listener = listener;
    }
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // A null Bundle skips the callback, and a Bundle without the key reports false, because
        // getBoolean defaults to false.
        if (resultData != null) {
            boolean result = resultData.getBoolean("result_data");
            if (listener != null) {
                listener.onSyncStateChanged(result);
            }
        }
    }
}
