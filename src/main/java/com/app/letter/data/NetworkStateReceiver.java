/*
 * Turns a result code into a network-state flag for a DataListener: code 1 reports true and any
 * other code reports false, without reading the Bundle. The callback runs on the given Handler's
 * thread.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

public class NetworkStateReceiver extends ResultReceiver {
    /**
     * May be null, in which case every result is ignored.
     */
    public final DataListener listener;

    public NetworkStateReceiver(Handler handler, DataListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            if (listener != null) {
                listener.onNetworkStateChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onNetworkStateChanged(false);
            }
        }
    }
}
