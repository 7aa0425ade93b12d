/*
 * Applies one posted badge-list result to BadgeWallActivity: hides the loading indicator when
 * needed, then shows the profile or a failure toast.
 */
package com.app.user.badge.activity;

import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.nujoom.live.R;

import app.toast.ToastUtils;
import app.user.badge.model.BadgeProfile;

public class LoadResultRunnable implements Runnable {

    public final BadgeLoadCallback callback;
    public final int code;
    public final Object data;

    public LoadResultRunnable(BadgeLoadCallback callback, int code, Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // refresh is loadBadges' showLoading, so silent reloads from expired countdowns never hide
        // a loader they didn't show.
        if (this.callback.refresh) {
            callback.activity.hideLoading();
        }
        // Only code 1 with non-null data is success; data must be a BadgeProfile. Storing wallData
        // lets onConfigurationChanged redraw it.
        if (code == 1 && data != null) {
            // loading成功
            this.callback.activity.wallData = (BadgeProfile) this.data;
            this.callback.activity.showBadgeData(this.callback.activity.wallData);
        } else {
            // loading失败
            ToastUtils.showResToast(BloodEyeApplication.instance.getApplicationContext(), R.string.failed_to_load, Toast.LENGTH_SHORT);
        }
    }
}
