/*
 * Routes the email login title bar's back tap to the activity's normal back handling; the
 * right-side tap is ignored.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailLoginAct;
import com.app.user.login.view.ui.TitleLayout;

/**
 * ClassName: EmailLoginBackListener
 * <p>Description:回退监听器</p>
 */
public class EmailLoginBackListener implements TitleLayout.TitleLayoutListener {

    private final EmailLoginAct activity;

    public EmailLoginBackListener(EmailLoginAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // Going through onBackPressed keeps the title-bar back identical to the system back key.
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {

    }
}
