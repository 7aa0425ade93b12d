package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the listener weakly so a pending request does not keep it alive. Once the listener is
 * collected, results are dropped.
 */
public class WeakListReceiver extends ResultReceiver {
    public final WeakReference listenerRef;
    public final int database;

    public WeakListReceiver(Handler handler, WeakReference listenerRef, int database) {
        super(handler);
        this.listenerRef = listenerRef;
        this.database = database;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            ArrayList list = resultData.getParcelableArrayList("result_data");
            if (listenerRef != null && listenerRef.get() != null) {
                ((DataListener)listenerRef.get()).onUnreadInfoLoaded(database, list);
            }
        } else {
            if (listenerRef != null && listenerRef.get() != null) {
                ((DataListener)listenerRef.get()).onUnreadInfoLoaded(database, null);
            }
        }
    }
}
