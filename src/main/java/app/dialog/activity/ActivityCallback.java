/*
 * Declares the lifecycle events forwarded for tracked activities, each tagged with the activity's
 * record id, plus whether creation reused an old record and whether destruction removed it.
 */
package app.dialog.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * lifecycle callback of activity.
 */
public interface ActivityCallback {

    void onCreated(Activity activity, int recordId, Bundle bundle, boolean isRecovered);

    void onStarted(Activity activity, int recordId);

    void onResumed(Activity activity, int recordId);

    void onPaused(Activity activity, int recordId);

    void onStopped(Activity activity, int recordId);

    void onSaveInstanceState(Activity activity, int recordId, Bundle outState);

    void onDestroyed(Activity activity, int recordId, boolean isFinishing);
}
