/*
 * Passes a loaded list to a DataListener: code 1 hands over the parcelable list from
 * "result_data", and other codes hand over null. With no listener the Bundle is never read, and
 * the base method is not called.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

import java.util.ArrayList;

public class UserIdListReceiver extends ResultReceiver {
    public final DataListener listener;

    public UserIdListReceiver(Handler handler, DataListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            if (resultCode == 1) {
                ArrayList list = resultData.getParcelableArrayList("result_data");
                listener.onListLoaded(list);
            } else {
                listener.onListLoaded(null);
            }
        }
    }
}
