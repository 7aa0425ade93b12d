/*
 * Holds a RichNoticeSettingAct reference as the adapter's NoticeSwitchListener; this class
 * declares no methods of its own.
 */
package app.notification.listener;

import com.app.notification.RichNoticeSettingAct;
import com.app.notification.adapter.RichNoticeAdapter;

public class RichNoticeAdapterListener implements RichNoticeAdapter.NoticeSwitchListener {
    public final RichNoticeSettingAct activity;

    public RichNoticeAdapterListener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }
}
