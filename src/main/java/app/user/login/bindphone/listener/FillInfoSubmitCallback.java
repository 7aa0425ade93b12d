/*
 * Handles the profile-submit result on the main handler. Code 1 marks the account as filled, saves
 * it, logs login success and goes to the home page. Code 2 shows a server-error toast. Any other
 * code only ends loading.
 */
package app.user.login.bindphone.listener;

import android.widget.Toast;

import com.app.invitecode.FillStatus;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import app.startup2.LoginHelper;
import app.toast.ToastUtils;

public class FillInfoSubmitCallback implements ResultCallback {

    private final FillInfoAct activity;

    public FillInfoSubmitCallback(FillInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                activity.hideLoading();
                switch (code) {
                    case 1: {

                        // filled is set before saveAccount, so the saved copy carries the finished
                        // status.
                        activity.accountInfo.filled = FillStatus.FINISHED.getValue();
                        UserAccountManager.instance.saveAccount(activity.accountInfo);
                        // The login-success event is logged before leaving for the home page.
                        AppUtils.trackLoginSuccess(5);

                        // 进入首页
                        LoginHelper.goToHomePage(activity, 8);
                        break;
                    }

                    case 2: {

                        // 提交失败
                        ToastUtils.showResToast(activity, R.string.server_exception, Toast.LENGTH_SHORT);
                        break;
                    }
                }
            }
        });
    }
}
