/*
 * Routes a phone-screen result code either to closing the screen or to one of three third-party
 * login flows.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.PhoneAct;

import feed.ResultCallback;

public class PhoneResultListener implements ResultCallback {
    public final PhoneAct activity;

    public PhoneResultListener(PhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object obj) {
        // 1 finishes the screen. 1001, 1002 and 1003 start third-party login with 102, 101 and 103
        // respectively. Other codes are ignored.
        if (resultCode == 1) {
            activity.finishWithTransition();
        } else if (resultCode == 1001) {
            activity.startThirdLogin(102, false);
        } else if (resultCode == 1002) {
            activity.startThirdLogin(101, false);
        } else if (resultCode == 1003) {
            activity.startThirdLogin(103, false);
        }
    }
}
