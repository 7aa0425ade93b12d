/*
 * Shows a loaded small image, cropped to a circle, in each non-null layout. It then settles
 * smallImageLoaded and posts the notification if every slot its type needs is now settled.
 */
package app.notification.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nujoom.live.R;

public  class SmallImageShow   implements Runnable  {

    private final  SmallImageCallback outer;
    private final  Bitmap bitmap;

    public SmallImageShow(SmallImageCallback outer,Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(outer.views != null) {
            // The view is made visible before its bitmap is set; each layout gets its own
            // toCircleBitmap copy.
            outer.views.setViewVisibility(R.id.small_image, View.VISIBLE);
            outer.views.setImageViewBitmap(R.id.small_image, NotificationCommon.toCircleBitmap(bitmap));
        }
        if(outer.bigViews != null) {
            outer.bigViews.setViewVisibility(R.id.small_image, View.VISIBLE);
            outer.bigViews.setImageViewBitmap(R.id.small_image, NotificationCommon.toCircleBitmap(bitmap));
        }
        outer.state.smallImageLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
