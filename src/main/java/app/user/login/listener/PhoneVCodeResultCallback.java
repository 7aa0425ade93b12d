/*
 * Turns a cause value into an action on the code screen: 1 calls finishWithTransition, and 1001,
 * 1002 and 1003 start a third-party login.
 */
package app.user.login.listener;

import feed.ResultCallback;
import com.app.user.login.view.activity.PhoneVCodeAct;

public class PhoneVCodeResultCallback implements ResultCallback {

    private final PhoneVCodeAct activity;

    public PhoneVCodeResultCallback(PhoneVCodeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int cause, Object ext) {
        // Cause 1001 starts type 102, 1002 starts 101 and 1003 starts 103, each with false; any
        // other cause is ignored.
        if (cause == 1) {
            activity.finishWithTransition();
        } else if (cause == 1001) {
            activity.startThirdLogin(102, false);
        } else if (cause == 1002) {
            activity.startThirdLogin(101, false);
        } else if (cause == 1003) {
            activity.startThirdLogin(103, false);
        }
    }
}
