/*
 * Chooses the step after a successful bind. When the account's login type requires verification,
 * it opens the set-password screen and closes this one. Otherwise it returns RESULT_OK to the
 * caller and closes. BindPhoneVerifyCallback posts it 500 ms after success.
 */
package app.user.login.bindphone.listener;

import android.app.Activity;
import android.content.Intent;

import com.app.live.activity.BaseActivity;
import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.app.user.login.view.activity.bindphone.SetPwdAct;

public class BindPhoneNextRunner implements Runnable {

    private final BindPhoneAct activity;

    public BindPhoneNextRunner(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.accountInfo.loginType.verifyRequired) { // 前往设置密码页面
            // Any loginType other than 1 maps to 2; for example, 0 and 3 both become 2.
            int loginType = activity.loginType == 1 ? 1 : 2;

            Intent intent = BaseActivity.createIntent(activity, SetPwdAct.class);
            if (loginType == 2) {
                // With type 2, FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                // SetPwdAct, so a result set there reaches the original caller even though this
                // activity finishes right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            intent.putExtra("LOGIN_PARAM_TYPE", loginType);
            activity.startActivity(intent);
            activity.finish();

        } else { // 返回成功结果
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
