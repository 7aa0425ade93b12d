/*
 * Tells a DataListener that a record was saved, echoing the user id, time and message content it
 * was created with rather than reading them from the Bundle. Only result code 1 triggers the
 * callback, and every other code is ignored. The callback runs on the given Handler's thread.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

public class RecordSavedReceiver extends ResultReceiver {
    public final DataListener listener;
    public final String userId;
    public final long resultTime;
    public final String msgContent;

    public RecordSavedReceiver(Handler handler, DataListener listener, String userId, long resultTime, String msgContent) {
        super(handler);
        this.listener = listener;
        this.userId = userId;
        this.resultTime = resultTime;
        this.msgContent = msgContent;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        switch (resultCode) {
            case 1: {
                if (listener != null) {
                    listener.onRecordSaved(userId,resultTime,msgContent);
                }
                break;
            }
        }
    }
}
