/*
 * A title-bar click handler for the rich-notice settings screen; a click reported with side 2
 * calls onBackPressed, and any other side value is ignored.
 */
package app.notification.listener;

import android.view.View;

import com.app.notification.RichNoticeSettingAct;
import com.app.user.login.view.ui.ActCustomTitleLayout;

public class RichNoticeTitleListener implements ActCustomTitleLayout.OnComponentClickListener {
    public final RichNoticeSettingAct activity;

    public RichNoticeTitleListener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte side) {
        if (side == 2) {
            activity.onBackPressed();
        }
    }
}
