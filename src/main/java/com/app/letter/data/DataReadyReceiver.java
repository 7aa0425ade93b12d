/*
 * Turns a result code into a data-ready flag for a DataListener: code 1 reports true and every
 * other code reports false, without reading the Bundle. The callback runs on the given Handler's
 * thread.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

public class DataReadyReceiver extends ResultReceiver {
    /**
     * Null is allowed, and then each result is discarded.
     */
    public final DataListener listener;

    public DataReadyReceiver(Handler handler, DataListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            if (listener != null) {
                listener.onDataReady(true);
            }
        } else {
            if (listener != null) {
                listener.onDataReady(false);
            }
        }
    }
}
