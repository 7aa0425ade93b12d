/*
 * Gives image actions from the publish image adapter a reference to the post activity; no callback
 * methods are declared in this class body.
 */
package app.live.moments.listener;

import com.app.moments.activity.MomentsPostActivity;
import com.app.moments.adapter.DynamicPublishImageAdapter;

public class PublishImageListener implements DynamicPublishImageAdapter.ImageActionListener {
    public final MomentsPostActivity activity;

    public PublishImageListener(MomentsPostActivity activity) {
        this.activity = activity;
    }
}
