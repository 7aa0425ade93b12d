/*
 * Background job that posts one local notification. It picks a random title and text from a
 * configured list and builds a notification whose tap sends a broadcast to the push click
 * receiver. The notification is laid out with two custom views. The job runs only for the
 * local-pic-push service action, which the matching receiver enqueues.
 */
package com.app.notification;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;
import androidx.core.app.NotificationCompat;

import com.app.BloodEyeApplication;
import com.app.notification.bean.LocalPushBean;
import com.torrovex.push.common.receiver.NotificationClickBroadcastReceiver;
import com.nujoom.live.R;

import app.base.AppInfo;
import app.toast.PendingIntentUtils;
import app.notification.listener.LocalPicPushCanceler;
import app.notification.listener.NotificationCommon;
import app.common.helper.AppUtils;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public class LocalPicPushJobService extends FixedJobIntentService {
    /**
     * The receiver adds this to its job id base, so the work is enqueued under id 10112.
     */
    public static final int DEFAULT_ID = 0;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String message = "LocalPicPushService :: onHandleIntent() params: intent = [" + intent + "]";
        if (intent != null && TextUtils.equals("com.app.live.local_pic_push_service", intent.getAction())) {
            LocalPicPushCanceler canceler = LocalPicPushCanceler.getInstance();
            // Fails fast, before any config is read, if the canceler singleton is unavailable.
            Objects.requireNonNull(canceler);
            String content = "";
            NotificationCommon.PushPayload pushData = new NotificationCommon.PushPayload();
            try {
                // pick a random entry from the configured local notification texts
                List<LocalPushBean> list = LocalPushBean.parseList(AppUtils.getString("pc_local_notification", "content_list", ""));
                // A missing or empty list cancels local pushes and nothing is posted.
                if (list != null && list.size() != 0) {
                    // nextInt(size) gives an index from 0 to size-1, so every entry has an equal
                    // chance of being chosen.
                    LocalPushBean bean = list.get(new Random().nextInt(list.size()));
                    pushData.title = bean.title;
                    pushData.content = bean.des;
                    pushData.type = 3;
                    // This id is also put in the value intent and used as the click
                    // PendingIntent's request code below.
                    pushData.notifyId = 7000;
                    pushData.pushFrom = 5;
                } else {
                    canceler.cancelAlarm();
                    return;
                }
            } catch (Exception e) {
                // unreadable config: nothing is posted
                return;
            }
            BloodEyeApplication app = BloodEyeApplication.instance;
            int notificationId = pushData.notifyId;
            Intent valueIntent = new Intent();
            valueIntent.putExtra("notification_id", notificationId);
            // The same 10001 is passed to postNotification at the end.
            valueIntent.putExtra("noti_key_type", 10001);
            NotificationCompat.Builder builder;
            // From Android O a channel id is required; this uses the "broadcast" channel, which
            // must exist for the notification to be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(app, "broadcast");
            } else {
                builder = new NotificationCompat.Builder(app);
            }
            Intent clickIntent = new Intent(BloodEyeApplication.instance, NotificationClickBroadcastReceiver.class);
            clickIntent.setAction("com.app.notification.NotificationClickBroadcastReceiverAction");
            // The value intent travels nested inside the click intent, carrying the notification
            // id and type.
            clickIntent.putExtra("value_intent", valueIntent);
            builder.setContentIntent(PendingIntentUtils.createBroadcast(app, notificationId, clickIntent));
            builder.setDefaults(1);
            builder.setSmallIcon(R.drawable.notification_logo);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            String title;
            // A missing title becomes an empty string, so the layouts never receive null.
            if (!TextUtils.isEmpty(pushData.title)) {
                title = pushData.title;
            } else {
                title = "";
            }
            if (!TextUtils.isEmpty(pushData.content)) {
                content = pushData.content;
            }
            String time = NotificationCommon.formatTime(app);
            // The notification is built first, and its collapsed and expanded views are then
            // replaced by custom layouts, so the builder itself never sets a title or text.
            Notification notification = builder.build();
            RemoteViews contentView = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_default);
            notification.contentView = contentView;
            // Both layouts must contain views with these time, title and content ids, or the text
            // update fails when the views are applied.
            contentView.setTextViewText(com.facebook.R.id.time, time);
            contentView.setTextViewText(com.facebook.R.id.title, title);
            contentView.setTextViewText(com.facebook.R.id.content, content);
            RemoteViews bigContentView = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_fold_line);
            notification.bigContentView = bigContentView;
            bigContentView.setTextViewText(com.facebook.R.id.time, time);
            bigContentView.setTextViewText(com.facebook.R.id.title, title);
            bigContentView.setTextViewText(com.facebook.R.id.content, content);
            NotificationCommon.postNotification(notification, pushData, 10001);
        }
    }
}
