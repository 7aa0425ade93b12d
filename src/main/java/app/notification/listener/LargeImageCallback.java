/*
 * Receives the result of loading a notification's large icon and queues the matching view update
 * with ThreadUtils.runOnMainThread. A non-null bitmap goes to LargeImageShow. A failure or a null
 * bitmap goes to a Runnable that puts the launcher icon in its place. The public final fields
 * carry what those Runnables read: the two layouts, the shared ImageLoadState, the payload, the
 * notification and the notify type.
 */
package app.notification.listener;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.app.live.utils.ImageUtils;
import app.thread.ThreadUtils;
import app.feedback.ping.ImageLoadError;

public class LargeImageCallback  implements ImageUtils.ImageLoadCallback {

    public  final RemoteViews views;
    public final  RemoteViews bigViews;
    public final  NotificationCommon.ImageLoadState state;
    public final  NotificationCommon.PushPayload payload;
    public final  Notification notification;
    public final  int notifyType;
    public final  Context context;

    public LargeImageCallback(RemoteViews views, RemoteViews bigViews, NotificationCommon.ImageLoadState state,
                              NotificationCommon.PushPayload payload, Notification notification, int notifyType, Context context) {
        this.views = views;
        this.bigViews = bigViews;
        this.state = state;
        this.payload = payload;
        this.notification = notification;
        this.notifyType = notifyType;
        this.context = context;
    }

    @Override
    public void onFailure(String imageUri, View view, ImageLoadError failureCause) {

        ThreadUtils.runOnMainThread(new LargeImageDefaultOnFail(this));
    }

    /**
     * A load that succeeds without a bitmap is handled like a failure, so the large-icon slot is
     * still settled and readiness is still checked.
     */
    @Override
    public void onSuccess(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            ThreadUtils.runOnMainThread(new LargeImageShow(this, bitmap));
        } else {
            ThreadUtils.runOnMainThread(new LargeImageDefault(this));
        }
    }
}
