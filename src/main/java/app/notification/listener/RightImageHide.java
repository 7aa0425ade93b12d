/*
 * Runs when a right-image load returns no bitmap. It hides right_img in each non-null layout,
 * settles rightImageLoaded and posts if that completes the slots the type needs.
 */
package app.notification.listener;

import android.view.View;

import com.nujoom.live.R;

public class RightImageHide implements Runnable {
    private final RightImageCallback outer;

    public RightImageHide(RightImageCallback outer) {
        this.outer = outer;
    }


    @Override
    public void run() {
        if(outer.views != null) {
            outer.views.setViewVisibility(R.id.right_img, View.GONE);
        }
        if(outer.bigViews != null) {
            outer.bigViews.setViewVisibility(R.id.right_img, View.GONE);
        }
        outer.state.rightImageLoaded = true;
        if (outer.state.isReadyToNotify(outer.payload)) {
            NotificationCommon.postNotification(outer.notification,outer.payload,outer.notifyType);
        }
    }
}
