/*
 * Title-bar listener for the email screen: back acts like the system back key, and the right
 * button does nothing.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailAct;
import com.app.user.login.view.ui.TitleLayout;

public class EmailTitleBackListener implements TitleLayout.TitleLayoutListener {
    public final EmailAct activity;

    public EmailTitleBackListener(EmailAct activity) {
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
