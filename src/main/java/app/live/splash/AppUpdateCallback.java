/*
 * Receives an update-check result, moves to the activity's main handler and decides whether to
 * show an AppUpdateDialog. The decision uses values kept through PrefsHelper: the last task id
 * seen, how many times a cancelable dialog has been shown for it, the time of the last showing,
 * and the last task id the user clicked. A new task id resets the count to zero and shows the
 * dialog at once. A repeated cancelable task is throttled by the hour list in showInterval. Each
 * showing of a cancelable dialog raises the count and stamps the time, and these values feed the
 * next decision.
 */
package app.live.splash;

import android.text.TextUtils;

import feed.ResultCallback;
import app.context.AppContext;
import app.crash.PrefsHelper;
import d.a.e0.update.UpdateInfo;

import com.app.live.activity.VideoListActivity;
import com.app.live.activity.dialog.AppUpdateDialog;
import com.ralviria.recordlib.service.util.LogHelper;

public class AppUpdateCallback implements ResultCallback {
    public final VideoListActivity activity;

    public AppUpdateCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Dialog work is posted to the activity's main handler instead of running in the caller's
        // thread.
        this.activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a success code of 1 that carries UpdateInfo is handled, and only while the
                // activity is neither finishing nor destroyed, so no dialog is attached to a
                // closing window.
                if (!AppUpdateCallback.this.activity.isFinishing() && !AppUpdateCallback.this.activity.isDestroyed() && code == 1 && (data instanceof UpdateInfo)) {
                    UpdateInfo updateInfo = (UpdateInfo) data;
                    // A local helper lets the three branches below that show the dialog share the
                    // same show-and-count steps.
                    class UpdateDialogShower {
                        public void showUpdateDialog(UpdateInfo updateInfo) {
                            VideoListActivity act = AppUpdateCallback.this.activity;
                            // The activity keeps at most one update dialog, so any older one is
                            // dismissed and cleared before the replacement is created.
                            if (act.appUpdateDialog != null) {
                                act.appUpdateDialog.dismiss();
                                act.appUpdateDialog = null;
                            }
                            act.appUpdateDialog = new AppUpdateDialog(act, updateInfo);
                            // The dismiss listener nulls this field when the dialog closes, so the
                            // next call does not dismiss a dialog that is already gone.
                            act.appUpdateDialog.setOnDismissListener(new AppUpdateDismissListener(act));
                            act.appUpdateDialog.show();
                            // Only cancelable dialogs are counted and timestamped. A
                            // non-cancelable dialog leaves the count and time unchanged, and the
                            // throttling branch below requires cancelable anyway.
                            if (updateInfo.cancelable) {
                                int showCount = PrefsHelper.getInstance(AppContext.application).getInt("update_dialog_show_count", 0);
                                PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                                int newCount = showCount + 1;
                                // Every preference write in this file puts the value into the
                                // editor and also caches it in the helper.
                                prefsHelper.editor.putInt("update_dialog_show_count", newCount);
                                prefsHelper.cacheValue("update_dialog_show_count", newCount);
                                PrefsHelper prefsHelper2 = PrefsHelper.getInstance(AppContext.application);
                                long currentTimeMillis = System.currentTimeMillis();
                                prefsHelper2.editor.putLong("last_dialog_show_time", currentTimeMillis);
                                prefsHelper2.cacheValue("last_dialog_show_time", currentTimeMillis);
                            }
                        }
                    }
                    UpdateDialogShower shower = new UpdateDialogShower();
                    LogHelper.d("AppUpdateUtil", "checkUpdateResult: updateInfo = " + updateInfo);
                    // Needs a task id and at least one of the link or image URLs. Otherwise
                    // nothing is shown.
                    if (updateInfo != null && !(TextUtils.isEmpty(updateInfo.taskId)
                            || TextUtils.isEmpty(updateInfo.linkUrl) && TextUtils.isEmpty(updateInfo.imageUrl))) {
                        PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                        String taskId = updateInfo.taskId;
                        String lastTaskId = prefsHelper.getString("last_update_task_id", "");
                        // Throttling applies only when the dialog is cancelable and the task id
                        // matches the stored one. A new task id or a non-cancelable dialog falls
                        // to the reset branch.
                        if (updateInfo.cancelable && TextUtils.equals(taskId, lastTaskId)) {
                            int showCount = prefsHelper.getInt("update_dialog_show_count", 0);
                            // A count of zero means the task was reset but no cancelable showing
                            // has been counted yet, so the dialog is shown right away.
                            if (showCount == 0) {
                                shower.showUpdateDialog(updateInfo);
                            } else if (!TextUtils.equals(prefsHelper.getString("last_click_update_task_id", ""), taskId)) {
                                // Comma-separated hours to wait before each repeated showing
                                String intervals = updateInfo.showInterval;
                                // This point is reached only when last_click_update_task_id
                                // differs from this task, because a click on this task's dialog
                                // stops any further showings.
                                if (!TextUtils.isEmpty(intervals)) {
                                    String[] hourParts = intervals.split(",");
                                    // Here showCount is at least 1, so index showCount - 1 picks
                                    // the wait before the next showing. With showInterval "24,48",
                                    // count 1 waits 24 hours and count 2 waits 48. Count 3 exceeds
                                    // the list, so the dialog is no longer shown.
                                    if (showCount <= hourParts.length) {
                                        String hourPart = hourParts[showCount - 1];
                                        try {
                                            int hours = Integer.parseInt(hourPart);
                                            long lastShowTime = prefsHelper.getLong("last_dialog_show_time", 0L);
                                            // The hours are widened to long before multiplying, so
                                            // 24 gives 24 * 3,600,000 = 86,400,000 ms. If no show
                                            // time was stored, the default of 0 makes the elapsed
                                            // time huge and the dialog shows.
                                            if (System.currentTimeMillis() - lastShowTime > hours * 60L * 60 * 1000) {
                                                shower.showUpdateDialog(updateInfo);
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            // The new id is stored and the count is reset to zero before showing.
                            // For a cancelable dialog, showUpdateDialog then raises the count to
                            // 1.
                            prefsHelper.editor.putString("last_update_task_id", taskId);
                            prefsHelper.cacheValue("last_update_task_id", taskId);
                            prefsHelper.editor.putInt("update_dialog_show_count", 0);
                            prefsHelper.cacheValue("update_dialog_show_count", 0);
                            shower.showUpdateDialog(updateInfo);
                        }
                    }
                }
            }
        });
    }
}
