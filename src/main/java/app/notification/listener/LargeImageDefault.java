/*
 * Runs when a large-icon load returns no bitmap. It puts the launcher icon, cut to a circle, into
 * each non-null layout and then settles the large-icon slot.
 */
package app.notification.listener;

import com.nujoom.live.R;

public class LargeImageDefault implements Runnable {
    private final LargeImageCallback outer;


    public LargeImageDefault(LargeImageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if(outer.views != null) {
            outer.views.setImageViewBitmap(R.id.large_image,NotificationCommon.decodeCircleBitmap(outer.context, R.mipmap.ic_launcher));
        }
        if(outer.bigViews != null) {
            outer.bigViews.setImageViewBitmap(R.id.large_image,NotificationCommon.decodeCircleBitmap(outer.context, R.mipmap.ic_launcher));
        }
        // Setting the flag without a downloaded image still lets isReadyToNotify pass once the
        // other required slots are settled.
        outer.state.largeIconLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
