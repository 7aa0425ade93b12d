/*
 * Receives the result of loading a push's large icon image and finishes the notification builder
 * captured when the load started. onSuccess sets the bitmap, an optional media style and a group
 * flag, builds the notification and posts it under the captured id for the payload type checked
 * below. onFailure reports the failed image URL against the push message.
 */
package app.notification.listener;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.app.live.utils.ImageUtils;
import com.torrovex.push.common.bean.PushMessage;
import com.torrovex.push.common.receiver.NotificationClearBroadCastReceiver;

import java.io.File;

import app.common.helper.CommonHelper;
import app.feedback.ping.ImageLoadError;

public class NotificationImageLoader implements ImageUtils.FileLoadCallback {
    public final NotificationCompat.Builder builder;
    public final Context context;
    public final NotificationCommon.PushPayload info;
    public final int notifyId;

    public NotificationImageLoader(NotificationCompat.Builder builder, Context context, NotificationCommon.PushPayload notificationInfo, int notifyId) {
        this.builder = builder;
        this.context = context;
        this.info = notificationInfo;
        this.notifyId = notifyId;
    }

    @Override
    public void onFailure(String str, ImageLoadError imageLoadError) {
        PushMessage data = this.info.pushMessage;

        // Reports only when the payload carries a push message; the message text ends with the
        // large icon URL that failed.
        if (data != null) {
            String pushId = data.getValue("pushid");
            NotificationCommon.reportMsgAction2(pushId, 6, data.pushFrom, data, 27, CommonHelper.builderOfString("下载imageUrl失败；ImgUrl =").append(this.info.largeIconUrl).toString());

        }
    }

    @Override
    public void onSuccess(String str, final Bitmap bm, File file) {
        MediaSessionCompat mMediaSessionCompat = null;
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = null;
        int sdkInt = Build.VERSION.SDK_INT;

        // From API 23 the builder gets visibility 1, which is
        // NotificationCompat.VISIBILITY_PUBLIC, and a media style backed by a MediaSessionCompat
        // whose media button receiver is NotificationClearBroadCastReceiver.
        if (sdkInt >= 23) {
            androidx.media.app.NotificationCompat.MediaStyle effectStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            this.builder.setVisibility(1);
            ComponentName componentName = new ComponentName(this.context.getApplicationContext().getPackageName(), NotificationClearBroadCastReceiver.class.getName());
            try {
                mediaStyle = effectStyle;
                mMediaSessionCompat = new MediaSessionCompat(this.context, "live", componentName, null);
                effectStyle.setMediaSession(mMediaSessionCompat.getSessionToken());
            } catch (Exception ex) {
                CommonHelper.printAndLog(ex, "MediaSessionCompat Exception = ", ex, "NotificationCommon");
                if (mMediaSessionCompat != null) {
                    mMediaSessionCompat.release();
                }
                return;
            }
        }

        // A null bitmap posts nothing, though the session is still released below.
        if (bm != null) {
            if (sdkInt >= 24) {
                // From API 24 the notification is marked as not being a group summary.
                this.builder.setGroupSummary(false);

            }


            bm.getByteCount();
            this.builder.setLargeIcon(bm);
            if (mediaStyle != null) {
                this.builder.setStyle(mediaStyle);
            }
            Notification notification = this.builder.build();
            int msgType = NotificationCommon.getNotificationType(this.info);

            // Only type 4 is posted from here
            boolean needNotify = msgType == 4;
            if (needNotify) {
                NotificationCommon.postNotification(notification, this.info, this.notifyId);
            }
        }
        // The session is released once the notification has been built and posted.
        if (mMediaSessionCompat != null) {
            mMediaSessionCompat.release();
        }
    }
}
