/*
 * On confirm, copies the four spinner selections into the activity's start and end hour and
 * minute. It then writes each one to preferences and refreshes the displayed range on the UI
 * thread. Each spinner's selected position is stored as the value itself, so position 9 in the
 * start-hour spinner becomes start hour 9.
 */
package app.notification.listener;

import android.content.DialogInterface;
import android.widget.TextView;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

import com.app.notification.NotificationManagerAct;
import com.app.notification.NotificationTimeBlockAct;

public class TimeBlockConfirmListener implements DialogInterface.OnClickListener {
    public final NotificationTimeBlockAct activity;

    public TimeBlockConfirmListener(NotificationTimeBlockAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fields are set first because both saveTimeBlockSettings and the UI update below read
        // the values back from the activity.
        activity.startHour = activity.startHourSpinner.getSelectedItemPosition();
        activity.startMinute = activity.startMinuteSpinner.getSelectedItemPosition();
        activity.endHour = activity.endHourSpinner.getSelectedItemPosition();
        activity.endMinute = activity.endMinuteSpinner.getSelectedItemPosition();

        // 保存设置
        saveTimeBlockSettings(activity);

        // 更新UI
        activity.runOnUiThread(new Runnable() {
            // runOnUiThread runs this at once when already on the main thread and otherwise posts
            // it, so the label always changes on the main thread.
            @Override
            public void run() {
                TextView view = activity.timeRangeView;
                // The label is optional; without it the settings are still saved, and only the
                // display step is skipped.
                if (view != null) {
                    String startText = NotificationManagerAct.formatHourMinute(activity.startHour, activity.startMinute);
                    String endText = NotificationManagerAct.formatHourMinute(activity.endHour, activity.endMinute);
                    // The text is the formatted start and end joined by "-"; how each side looks
                    // depends on formatHourMinute.
                    view.setText(startText + "-" + endText);
                }
            }
        });
    }

    /**
     * Writes each of the four values under its own key, passing it as both the stored and the
     * preference value. An instance is fetched from PrefsHelper.getInstance before each write.
     */
    private void saveTimeBlockSettings(NotificationTimeBlockAct activity) {
        PrefsHelper sp =  PrefsHelper.getInstance(activity);

        int startHour = activity.startHour;
        CommonHelper.putIntAndPref(sp.editor, "notifi_start_hour", startHour, startHour, sp, "notifi_start_hour");

        PrefsHelper spStartMin = PrefsHelper.getInstance(activity);
        int startMinute = activity.startMinute;
        CommonHelper.putIntAndPref(spStartMin.editor, "notifi_start_min", startMinute, startMinute, spStartMin, "notifi_start_min");

        PrefsHelper spEndHour = PrefsHelper.getInstance(activity);
        int endHour = activity.endHour;
        CommonHelper.putIntAndPref(spEndHour.editor, "notifi_end_hour", endHour, endHour, spEndHour, "notifi_end_hour");

        PrefsHelper spEndMin = PrefsHelper.getInstance(activity);
        int endMinute = activity.endMinute;
        CommonHelper.putIntAndPref(spEndMin.editor, "notifi_end_min", endMinute, endMinute, spEndMin, "notifi_end_min");
    }
}
