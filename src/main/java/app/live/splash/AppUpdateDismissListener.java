/*
 * Clears the activity's appUpdateDialog reference when the dialog is dismissed, so the update
 * callback never dismisses a dialog that is already closed.
 */
package app.live.splash;

import android.content.DialogInterface;

import com.app.live.activity.VideoListActivity;

public class AppUpdateDismissListener implements DialogInterface.OnDismissListener {
    public final VideoListActivity activity;

    public AppUpdateDismissListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.appUpdateDialog = null;
    }
}
