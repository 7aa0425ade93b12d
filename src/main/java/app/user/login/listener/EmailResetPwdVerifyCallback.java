/*
 * Maps the reset-password verify result either to a handler message for the activity or, for risk
 * codes in a failure reply, to a toast.
 */
package app.user.login.listener;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.login.view.activity.EmailResetPwdAct;
import com.nujoom.live.R;

import java.util.Map;

import feed.ResultCallback;

public class EmailResetPwdVerifyCallback implements ResultCallback {
    private final EmailResetPwdAct activity;

    public EmailResetPwdVerifyCallback(EmailResetPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int success, Object ext) {
        Object ret = null;
        // Status 1 sends what 102, status 2 goes to the reply parsing below, and 12009 sends what
        // 103; other statuses send nothing.
        if (success == 1) {
            activity.mainHandler.sendEmptyMessage(102);
        } else if (success == 2) {
            if (ext != null && ext instanceof GraphRawObject) {
                GraphRawObject result = (GraphRawObject) ext;
                Map<String, Object> jsonData = result.asMap();
                // The reply's "ret" may arrive as a String or an Integer; both become retCode,
                // while any other type or a missing key leaves -1.
                ret = jsonData.get("ret");

                int retCode = -1;

                if (ret instanceof String) {
                    // A string ret must hold a decimal integer, since parseInt throws
                    // NumberFormatException otherwise.
                    retCode = Integer.parseInt((String) ret);
                } else if (ret instanceof Integer) {
                    retCode = (Integer) ret;
                }

                // Example: ret "50802" parses to 50802 and shows the high-frequency toast with no
                // handler message; ret -1 reaches default and sends what 101.
                switch (retCode) {
                    case 50800:
                        activity.showToastAsync(R.string.risk_freeze);
                        break;
                    case 50801:
                        activity.showToastAsync(R.string.risk_other);
                        break;
                    case 50802:
                        activity.showToastAsync(R.string.risk_highfrequency);
                        break;
                    default:
                        activity.mainHandler.sendEmptyMessage(101);
                        break;
                }
            } else {
                activity.mainHandler.sendEmptyMessage(101);
            }
        } else if (success == 12009) {
            activity.mainHandler.sendEmptyMessage(103);
        }
    }
}
