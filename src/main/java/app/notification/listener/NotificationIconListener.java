/*
 * Turns the result of an asynchronous image load into the large icon of a pending notification,
 * then builds and posts that notification. Each path hands off to ThreadUtils.runInBackground.
 * There it sets the icon on the shared builder and passes builder, entry and intent to
 * NotificationCommon.buildDismissableNotification. NotificationCommon.showNotification then posts
 * the result under notificationId with the user's nickname. A failed load or a null bitmap falls
 * back to the bundled default_icon_rect drawable, so the notification is posted on every path.
 */
package app.notification.listener;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.core.app.NotificationCompat;

import app.thread.ThreadUtils;
import app.feedback.ping.ImageLoadError;

import com.app.letter.data.UserInfo;
import com.app.live.utils.ImageUtils;
import com.nujoom.live.R;

public class NotificationIconListener implements ImageUtils.ImageLoadCallback {
    public final NotificationCompat.Builder builder;
    public final NotificationIdManager.NotificationEntry entry;
    public final Intent intent;
    public final Context context;
    public final int notificationId;
    public final UserInfo userInfo;

    /**
     * All six values are captured here so the callback can finish the notification later; userInfo
     * must not be null, because every path reads its userNickName.
     */
    public NotificationIconListener(NotificationCompat.Builder builder,
                                    NotificationIdManager.NotificationEntry entry,
                                    Intent intent,
                                    Context context,
                                    int notificationId,
                                    UserInfo userInfo) {
        this.builder = builder;
        this.entry = entry;
        this.intent = intent;
        this.context = context;
        this.notificationId = notificationId;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailure(String imageUri, View view, ImageLoadError error) {
        // Decoding the fallback resource and building the notification both run off the thread
        // that delivered the failure.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // 使用默认图标
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon_rect));
                Notification notification = NotificationCommon.buildDismissableNotification(builder, entry, intent);
                NotificationCommon.showNotification(context, notification, entry, notificationId, userInfo.userNickName);
            }
        });
    }

    @Override
    public void onSuccess(String imageUri, View view, Bitmap bitmap) {
        final Bitmap img = bitmap;
        // A successful load can still deliver a null bitmap; that case takes the same default-icon
        // path as onFailure instead of leaving the icon unset.
        if (img != null) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The builder is shared with whoever created this listener, so the icon set
                    // here stays on it after the notification is posted.
                    builder.setLargeIcon(img);
                    Notification notification = NotificationCommon.buildDismissableNotification(builder, entry, intent);
                    NotificationCommon.showNotification(context, notification, entry, notificationId, userInfo.userNickName);
                }
            });
        } else {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // 使用默认图标
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon_rect));
                    Notification notification = NotificationCommon.buildDismissableNotification(builder, entry, intent);
                    NotificationCommon.showNotification(context, notification, entry, notificationId, userInfo.userNickName);
                }
            });
        }
    }
}
