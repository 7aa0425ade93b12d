/*
 * Title-bar listener for the phone screen: back acts like the system back key, and the right
 * button does nothing.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.PhoneAct;
import com.app.user.login.view.ui.TitleLayout;

public class PhoneTitleBackListener implements TitleLayout.TitleLayoutListener {
    public final PhoneAct activity;

    public PhoneTitleBackListener(PhoneAct activity) {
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
