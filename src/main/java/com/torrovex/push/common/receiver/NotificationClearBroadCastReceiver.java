/*
 * Handles a notification being dismissed. For key type 1, which is also the default when the extra
 * is missing, it reports action 3 with the push id, source and any attached PushMessage. For every
 * type it then releases the notification id, if one was supplied.
 */
package com.torrovex.push.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.torrovex.push.common.bean.PushMessage;

import app.notification.listener.NotificationIdManager;
import app.notification.listener.NotificationCommon;

public class NotificationClearBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String log = "NotificationClearBroadCastReceiver :: onReceive() params: context = [" + context + "], intent = [" + intent + "]";
        if (intent != null) {
            int notificationId = intent.getIntExtra("notification_id", -1);
            int key_type = intent.getIntExtra("noti_key_type", 1);

            if (key_type == 1) {
                String push_id = intent.getStringExtra("gcm_key_push_id");
                int pushFrom = intent.getIntExtra("key_push_from", 1);
                PushMessage pushMessage = null;
                Parcelable parcelable = intent.getParcelableExtra("key_push_message");
                // Any other Parcelable type leaves pushMessage null, and the report is still sent.
                if (parcelable != null && parcelable instanceof PushMessage) {
                    pushMessage = (PushMessage) parcelable;
                }
                NotificationCommon.reportMsgAction2(push_id, 3, pushFrom, pushMessage, 0, "");
            }

            // -1 is the default when "notification_id" is absent, so nothing is removed in that
            // case.
            if (notificationId != -1) {
                NotificationIdManager.getInstance().removeNotiId(key_type, notificationId);
            }
        }
    }
}
