/*
 * Layout-change listener that stores the content height and width from the first layout callback
 * in static DensityUtil fields, then unregisters itself from the activity's rootLayout so that
 * later layouts leave the values unchanged.
 */
package app.live.splash;

import android.view.View;

import com.app.live.activity.VideoListActivity;

import app.core.base.util.DensityUtil;

/**
 * 布局变化监听器：布局完成后把测得的高度和宽度赋给 DensityUtil 的静态字段，
 * 然后从 rootLayout 上移除自身，只测量一次。
 */
public class VideoLayoutListener implements View.OnLayoutChangeListener {
    public final VideoListActivity activity;

    public VideoLayoutListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 计算布局的高度和宽度，并赋给 DensityUtil 的静态字段
        DensityUtil.contentHeight = Math.abs(bottom - top);
        // Width is right minus left; for example, left 0 and right 1080 give 1080, and Math.abs
        // keeps both values non-negative.
        DensityUtil.contentWidth = Math.abs(right - left);
        // 移除自身，避免重复测量
        activity.rootLayout.removeOnLayoutChangeListener(this);
    }
}
