/*
 * Final holder that only keeps a reference to a VideoListActivity.
 */
package app.live.splash;

import com.app.live.activity.VideoListActivity;

public final class VideoListHolder {
    public final VideoListActivity activity;

    public VideoListHolder(VideoListActivity activity) {
        this.activity = activity;
    }
}
