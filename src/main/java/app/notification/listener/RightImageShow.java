/*
 * Shows a loaded right image with 12-pixel rounded corners in each non-null layout. It then
 * settles rightImageLoaded and posts the notification if every slot its type needs is now settled.
 */
package app.notification.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nujoom.live.R;

public class RightImageShow implements Runnable {
    private final RightImageCallback outer;
    private final Bitmap bitmap;

    public RightImageShow(RightImageCallback outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }


    @Override
    public void run() {
        if(outer.views != null) {
            // The view is made visible before its bitmap is set; each layout gets its own
            // toRoundedBitmap copy.
            outer.views.setViewVisibility(R.id.right_img, View.VISIBLE);
            outer.views.setImageViewBitmap(R.id.right_img, NotificationCommon.toRoundedBitmap(bitmap));
        }
        if(outer.bigViews != null) {
            outer.bigViews.setViewVisibility(R.id.right_img, View.VISIBLE);
            outer.bigViews.setImageViewBitmap(R.id.right_img, NotificationCommon.toRoundedBitmap(bitmap));
        }
        outer.state.rightImageLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
