/*
 * Runnable whose only work, when run, is to hide the bind-phone activity's loading indicator.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.BindPhoneAct;

public class BindPhoneLoadingRunner implements Runnable {

    private final BindPhoneAct activity;

    public BindPhoneLoadingRunner(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
