package app.live.moments.listener;

import com.app.moments.activity.ShowImageActivity;

import app.live.service.ViewUtils;

public class ShowImageRunnable implements Runnable {
    public final ShowImageActivity activity;

    public ShowImageRunnable(ShowImageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        ViewUtils.setChildrenVisibility(this.activity.viewPager, 0);
    }
}
