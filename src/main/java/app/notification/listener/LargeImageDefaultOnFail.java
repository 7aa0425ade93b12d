/*
 * Runs when a large-icon load fails. It shows the launcher icon as a circle in each non-null
 * layout and settles the slot.
 */
package app.notification.listener;

import com.nujoom.live.R;

public class LargeImageDefaultOnFail implements Runnable {
    private final LargeImageCallback outer;


    public LargeImageDefaultOnFail(LargeImageCallback outer) {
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
        // The failed slot still counts as settled, so the notification is posted with the default
        // icon once the other required slots are settled.
        outer.state.largeIconLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
