/*
 * A dialog button handler for the rich-notice settings screen that only clears the activity's
 * tipDialog field, whichever button index is reported.
 */
package app.notification.listener;

import android.content.DialogInterface;

import com.app.notification.RichNoticeSettingAct;

public class RichNoticeClearSelectionListener implements DialogInterface.OnClickListener {
    public final RichNoticeSettingAct activity;

    public RichNoticeClearSelectionListener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 重置提示对话框
        activity.tipDialog = null;
    }
}
