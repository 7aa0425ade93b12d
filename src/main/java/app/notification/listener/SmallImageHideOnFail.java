/*
 * Runs when a small-image load fails. It hides small_image in each non-null layout and settles the
 * slot, so the notification can still post without it.
 */
package app.notification.listener;

import android.view.View;

import com.nujoom.live.R;

public  class SmallImageHideOnFail implements Runnable  {
    private final SmallImageCallback outer;

    public SmallImageHideOnFail( SmallImageCallback outer) {
        this.outer = outer;

    }


    @Override
    public void run() {
        if(outer.views != null) {
            outer.views.setViewVisibility(R.id.small_image, View.GONE);
        }
        if(outer.bigViews != null) {
            outer.bigViews.setViewVisibility(R.id.small_image, View.GONE);
        }
        outer.state.smallImageLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
