/*
 * Handles clicks on the unbind screen's custom title bar; only component type 2 acts, by running
 * the activity's back-press handling, and every other type is ignored.
 */
package app.user.login.bindphone.listener;

import android.view.View;

import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;
import com.app.user.login.view.ui.ActCustomTitleLayout;

public class UnbindPhoneBackListener implements ActCustomTitleLayout.OnComponentClickListener {

    private final UnbindPhoneAct activity;

    public UnbindPhoneBackListener(UnbindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View v, byte type) {

        /**
         * 点击返回。
         */
        if (type == 2) {
            activity.onBackPressed();
        }

    }
}
