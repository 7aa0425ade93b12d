/*
 * Returns the request details it was built with (database, user id, param, via) to a DataListener
 * together with the outcome. Code 1 unpacks a MessageRecord under "result_data" and passes it on.
 * Any other code passes null in its place, so the listener can detect failure while still knowing
 * which request the reply belongs to.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.data.job.DataListener;

public class MessageRecordReceiver extends ResultReceiver {

    public final DataListener listener;
    public final int database;
    public final String request_userid;
    public final int request_param;
    public final int request_via;
    public MessageRecordReceiver(Handler handler, DataListener listener,int database,String request_userid,int request_param,int request_via) {
        super(handler);
        this.listener = listener;
        this.database = database;
        this.request_userid = request_userid;
        this.request_param = request_param;
        this.request_via = request_via;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            if (listener != null) {
                // The Bundle is read only when a listener exists, so a code-1 result with no
                // listener is ignored entirely.
                MessageRecord record = resultData.getParcelable("result_data");
                listener.onMessageRecordAdded(database,request_userid,request_param,request_via,record);
            }
        } else {
            if (listener != null) {
                listener.onMessageRecordAdded(database,request_userid,request_param,request_via,null);
            }
        }
    }
}
