/*
 * Title-bar listener for the phone login screen: back acts like the system back key, and the right
 * button does nothing.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.PhoneLoginAct;
import com.app.user.login.view.ui.TitleLayout;

public class PhoneLoginTitleBackListener implements TitleLayout.TitleLayoutListener {
    public final PhoneLoginAct activity;

    public PhoneLoginTitleBackListener(PhoneLoginAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
    }
}
