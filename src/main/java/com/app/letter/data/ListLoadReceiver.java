/*
 * Receives results through the given Handler and fetches the parcelable list stored under
 * "result_data"; the base onReceiveResult is never called.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Only result code 1 reads the list.
 */
public class ListLoadReceiver extends ResultReceiver {
    public ListLoadReceiver(Handler handler) {
        super(handler);
    }
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            resultData.getParcelableArrayList("result_data");
        }
    }
}
