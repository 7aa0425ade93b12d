/*
 * Shows a loaded large icon, cropped to a circle, in each non-null layout. It then settles the
 * large-icon slot and posts the notification if that completes the set its type needs.
 */
package app.notification.listener;

import android.graphics.Bitmap;

import com.nujoom.live.R;

public class LargeImageShow implements Runnable {
    private final LargeImageCallback outer;
    private final Bitmap bitmap;

    public LargeImageShow(LargeImageCallback outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        if(outer.views != null) {
            // Each layout gets its own toCircleBitmap result rather than sharing a single cropped
            // bitmap.
            outer.views.setImageViewBitmap(R.id.large_image, NotificationCommon.toCircleBitmap(bitmap));
        }
        if(outer.bigViews != null) {
            outer.bigViews.setImageViewBitmap(R.id.large_image, NotificationCommon.toCircleBitmap(bitmap));
        }
        outer.state.largeIconLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
