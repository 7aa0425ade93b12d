/*
 * Records a window type id for a context: AppUtils.getActivityStatus for an Activity, or -1000 for
 * any other context. BaseDialog uses the id to find the host and the show filter.
 */
package app.dialog.core;

import android.app.Activity;
import android.content.Context;

import app.dialog.activity.ActivityRecord;
import app.dialog.activity.ActivityWatcher;
import app.util2.AppUtils;

public class WindowContext {

    public int windowTypeId;

    public WindowContext(Context context) {
        if (context instanceof Activity) {
            this.windowTypeId = AppUtils.getActivityStatus((Activity) context);
        } else {
            this.windowTypeId = -1000;
        }
    }

    public boolean isContextValid() {
        int windowTypeId = this.windowTypeId;
        if (windowTypeId == -1000) {
            return true;
        }
        ActivityRecord activityRecord = ActivityWatcher.findRecord(windowTypeId);
        // True also when the activity has no record or is destroyed. Only a recorded, live
        // activity gives false, which is the case BaseDialog.showInternal lets through.
        return activityRecord == null || activityRecord.isDestroyed();
    }
}
