/*
 * Holds a VideoListActivity as a NavigationClickListener implementation; the class declares no
 * methods of its own, only the stored activity.
 */
package app.live.splash;

import com.app.live.activity.VideoListActivity;

import app.ui.navigation.NavigationClickListener;

/**
 * 持有 VideoListActivity 的 NavigationClickListener 实现。
 */
public class VideoListNavigationListener implements NavigationClickListener {
    public final VideoListActivity activity;

    public VideoListNavigationListener(VideoListActivity activity) {
        this.activity = activity;
    }
}
