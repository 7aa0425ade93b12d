/*
 * Receives the badge-list result and posts it, wrapped in LoadResultRunnable, to the activity's
 * mainHandler; refresh records whether that load showed a loading indicator.
 */
package com.app.user.badge.activity;

import feed.ResultCallback;

public class BadgeLoadCallback implements ResultCallback {

    public final BadgeWallActivity activity;
    public final boolean refresh;

    public BadgeLoadCallback(BadgeWallActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int code, Object data) {
        this.activity.mainHandler.post(new LoadResultRunnable(this, code, data));
    }
}
