/*
 * Closes the connect activity when the title bar reports component code 2.
 */
package app.core.user.account.social.view.connect;

import android.view.View;

import com.app.user.account.social.view.activity.SnsConnectActivity;
import com.app.user.login.view.ui.ActCustomTitleLayout;

public class SnsTitleClickListener implements ActCustomTitleLayout.OnComponentClickListener {
    public final SnsConnectActivity activity;

    public SnsTitleClickListener(SnsConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte b) {
        // Any other component code returns without effect.
        if (b != 2) {
            return;
        }
        this.activity.finish();
    }
}
