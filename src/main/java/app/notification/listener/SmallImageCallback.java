/*
 * Receives the result of loading the small image and queues the view update with
 * ThreadUtils.runOnMainThread. A non-null bitmap is shown as a circle through SmallImageShow. A
 * failure or a null bitmap hides the slot through SmallImageHideOnFail or SmallImageHide. The
 * public final fields carry the layouts, shared ImageLoadState, payload, notification and notify
 * type those Runnables read to settle the slot.
 */
package app.notification.listener;

import android.app.Notification;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.app.live.utils.ImageUtils;
import app.thread.ThreadUtils;
import app.feedback.ping.ImageLoadError;

public class SmallImageCallback implements ImageUtils.ImageLoadCallback {

    public  final  RemoteViews views;
    public final   RemoteViews bigViews;
    public final   NotificationCommon.ImageLoadState state;
    public final   NotificationCommon.PushPayload payload;
    public final   Notification notification;
    public final   int notifyType;

    public SmallImageCallback(RemoteViews views, RemoteViews bigViews, NotificationCommon.ImageLoadState state,
                              NotificationCommon.PushPayload payload, Notification notification, int notifyType) {
        this.views = views;
        this.bigViews = bigViews;
        this.state = state;
        this.payload = payload;
        this.notification = notification;
        this.notifyType = notifyType;
    }

    @Override
    public void onFailure(String imageUri, View view, ImageLoadError failureCause) {
        ThreadUtils.runOnMainThread(new SmallImageHideOnFail(this));
    }

    @Override
    public void onSuccess(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            ThreadUtils.runOnMainThread(new SmallImageShow(this, bitmap));
        } else {
            ThreadUtils.runOnMainThread(new SmallImageHide(this));
        }
    }


}
