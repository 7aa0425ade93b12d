/*
 * Forwards the title bar's back button on ForgetPhonePwdAct to onBackPressed, giving it the same
 * handling as the system back key; the right button is ignored.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.ForgetPhonePwdAct;
import com.app.user.login.view.ui.TitleLayout;

/**
 * 只需要返回事件，忘记密码找回界面
 */
public class PhoneTitleListener implements TitleLayout.TitleLayoutListener {

    public final ForgetPhonePwdAct activity;

    public PhoneTitleListener(ForgetPhonePwdAct activity) {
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
