/*
 * Handles the email login result for EmailVerifyAct. Code 2 is tracked as a failure and then, on
 * the main handler, hides loading, shows a toast chosen by the server ret and opens the
 * failed-login dialog. Code 1 is tracked as a success and, for an AccountInfo result, saves the
 * email, completes the session and calls handleLoginSuccess directly, without posting. Other codes
 * are ignored.
 */
package app.user.login.listener;

import app.crash.PrefsHelper;
import app.feedback.ping.FeatureFlags;
import app.letter.message.AppUtils;
import app.login.session.LoginToastUtil;
import feed.ResultCallback;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;
import com.app.live.activity.SplashActivity;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.EmailVerifyAct;
import com.nujoom.live.R;

/**
 * 邮箱登录结果回调
 */
public class EmailVerifyCallback implements ResultCallback {

    public final EmailVerifyAct activity;

    public EmailVerifyCallback(EmailVerifyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        if (code == 2) {
            //邮箱登录失败
            AppUtils.trackRegisteredVerEmail(0, 2);
            // Only the UI work is posted; the tracking call above runs at once on the thread that
            // delivered the result.
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    if (obj != null && obj instanceof GraphRawObject) {
                        GraphRawObject response = (GraphRawObject) obj;
                        int ret = response.getRet();
                        // In both branches of this switch ErrData carries the actual ret, with a
                        // fixed number that differs for the unverified-email case.
                        switch (ret) {
                            case 4051:
                                //邮箱没有激活
                                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.email_not_verified, new LoginToastUtil.ErrData(code, ret, 10043));
                                break;
                            default:
                                //登录失败
                                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error, new LoginToastUtil.ErrData(code, ret, 10014));
                                break;
                        }

                        app.util2.AppUtils.mapLogLevel(108);
                        long now = System.currentTimeMillis();
                        long lastLoginTime = activity.lastTime;

                    } else {

                        app.util2.AppUtils.mapLogLevel(108);
                        long now = System.currentTimeMillis();
                        long lastLoginTime = activity.lastTime;

                        // Without a GraphRawObject the ret is unknown, so -1 is reported under
                        // another fixed number than the default branch above.
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error, new LoginToastUtil.ErrData(code, -1, 10015));
                    }
                    // Reached after every code-2 path, once the toast has been requested.
                    activity.showLoginFailedDialog(301, 6);

                }
            });
        } else if (code == 1) {
            //邮箱登录成功
            AppUtils.trackRegisteredVerEmail(0, 1);
            // This branch is not posted, so the session and navigation calls run on whichever
            // thread invoked onResult.
            if ((obj != null) && (obj instanceof AccountInfo)) {
                if (SplashActivity.startTimeMillis != 0.0) {
                    long now = System.currentTimeMillis();
                    long startTime = SplashActivity.startTimeMillis;
                }
                // The email comes from the activity field rather than the result object and is
                // saved before the session completes.
                PrefsHelper.getInstance(activity).setLastEmail(activity.email);
                SessionManager.onLoginComplete((AccountInfo) obj);
                app.util2.AppUtils.mapLogLevel(108);
                long now = System.currentTimeMillis();
                long lastLoginTime = activity.lastTime;
                LoginHelper.handleLoginSuccess(activity, activity.loginFrom);
            } else {
                // A success without an AccountInfo throws only when FeatureFlags.enabled is set;
                // otherwise it is silently ignored.
                if (FeatureFlags.enabled) {
                    throw new IllegalArgumentException(" objParam is not AccountInfo");
                }
            }
        }

    }
}
