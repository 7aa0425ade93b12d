/*
 * Reports a loaded user list to a DataListener, tagged with the request_follow value given at
 * construction so the listener can match the reply to its request. Code 1 passes the parcelable
 * list under "result_data", and any other code passes null.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

import java.util.ArrayList;

public class UserIdsCallbackReceiver extends ResultReceiver {
    public final DataListener listener;
    public final int request_follow;

    public UserIdsCallbackReceiver(Handler handler, DataListener listener,int request_follow) {
        super(handler);
        this.listener = listener;
        this.request_follow = request_follow;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            // The list is unpacked before the listener check, so it is read even when no listener
            // is set.
            ArrayList result = resultData.getParcelableArrayList("result_data");
            if (listener != null) {
                listener.onUserListLoaded(request_follow, result);
            }
        } else {
            if (listener != null) {
                listener.onUserListLoaded(request_follow, null);
            }
        }
    }
}
