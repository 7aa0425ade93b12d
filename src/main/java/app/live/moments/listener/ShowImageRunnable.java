/*
 * Makes the children of the image viewer's pager visible through CommonUtils when run, so it can
 * be posted to a handler or view.
 */
package app.live.moments.listener;

import android.view.View;

import com.app.moments.activity.ShowImageActivity;

import app.chance.CommonUtils;

public class ShowImageRunnable implements Runnable {
    public final ShowImageActivity activity;

    public ShowImageRunnable(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.setChildrenVisibility(this.activity.viewPager, View.VISIBLE);
    }
}
