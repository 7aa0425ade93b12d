/*
 * Result callback that wraps each code and payload in a DailyCheckInTask and posts it to the
 * activity's main handler, so check-in handling runs there.
 */
package app.live.splash;

import feed.ResultCallback;

import com.app.live.activity.VideoListActivity;

public final class VideoListEventCallback implements ResultCallback {
    public final VideoListActivity activity;

    public VideoListEventCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i, Object obj) {
        VideoListActivity videoListActivity = this.activity;
        videoListActivity.mainHandler.post(new DailyCheckInTask(videoListActivity, i, obj));
    }
}
