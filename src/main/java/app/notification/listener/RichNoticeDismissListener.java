/*
 * Clears the rich-notice screen's tipDialog field whenever that dialog is dismissed, so the
 * activity stops referring to the closed dialog.
 */
package app.notification.listener;

import android.content.DialogInterface;

import com.app.notification.RichNoticeSettingAct;

public class RichNoticeDismissListener implements DialogInterface.OnDismissListener {
    public final RichNoticeSettingAct activity;

    public RichNoticeDismissListener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 对话框关闭时的处理
        activity.tipDialog = null;
    }
}
