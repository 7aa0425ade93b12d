/*
 * A negative-button handler for the time-block dialog; it changes no fields and saves nothing, so
 * the stored start and end times stay as they were.
 */
package app.notification.listener;

import android.content.DialogInterface;

import com.app.notification.NotificationTimeBlockAct;

public class TimeBlockCancelListener implements DialogInterface.OnClickListener {
    public final NotificationTimeBlockAct activity;

    public TimeBlockCancelListener(NotificationTimeBlockAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消操作，不执行任何操作
    }
}
