/*
 * Base activity that runs third-party login through a LoginBase runner and turns the runner's
 * callbacks into UI work on the main thread. startThirdLogin reuses or replaces the runner by
 * type, shows the loader and calls login. The runner reports to WeakActivityCallback, which sends
 * message 1 on success or 2 on failure to resultHandler. resultHandler then either completes the
 * session or shows an error toast, and tapping that toast sends feedback. loginReady blocks a
 * second start until a result arrives or the activity resumes, and activity results are forwarded
 * to the current runner.
 */
package com.app.user.login.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.ToastManager;
import com.app.user.account.AccountInfo;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.letter.message.AppUtils;
import app.flavor.live.login.LoginBase;
import app.login.instagram.InstagramAuth.ProfileCallback;
import app.net.request.UserAccountManager;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;

import java.lang.ref.WeakReference;

/**
 * 登录父Activity
 */
public abstract class AbstractThirdLoginAct extends LoginBaseAct {

    /**
     * Re-entry guard for startThirdLogin. It is cleared when a login starts, and set again by the
     * callback on success or failure and by onResume; codes 3 and 4 leave it unchanged.
     */
    public boolean loginReady = true;

    /**
     * 当前登录实现
     */
    public LoginBase thirdLoginHandler;

    /**
     * 账号登录回调
     */
    public ResultCallback loginCallback = new WeakActivityCallback(this);

    /**
     * 主线程处理登录结果
     */
    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive once the activity is finishing or destroyed, so no session
            // or UI work runs for a closed screen.
            if (msg == null || AbstractThirdLoginAct.this.isFinishing() || AbstractThirdLoginAct.this.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // msg.obj is cast to AccountInfo, so a success result must carry an AccountInfo
                // payload.
                case 1: {
                    hideLoading();
                    SessionManager.onLoginComplete((AccountInfo) msg.obj);
                    LoginHelper.handleLoginSuccess(AbstractThirdLoginAct.this, loginFrom);
                }
                break;
                case 2: {
                    AbstractThirdLoginAct.this.hideLoading();
                    AbstractThirdLoginAct.this.onLoginFailure(msg.obj);
                    AbstractThirdLoginAct.this.handleLoginFailure();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 【失败回调】处理登录失败
     */
    void onLoginFailure(Object obj){
        // Derives an error code and a detail text from the failure payload. An Exception gives
        // code "exception" and its toString as the detail. An Integer or a String gives its text
        // for both. A GraphRawObject gives "00002 " plus getRet(), so ret 12004 gives "00002
        // 12004". Null or any other type leaves the code empty, which becomes "00000".
        String errCode = "";
        String errMsg = "";
        if (obj != null && obj instanceof Exception) {
            errMsg = obj.toString();
            errCode = "exception";
        }
        if (obj != null && obj instanceof Integer) {
            errCode = obj.toString();
            errMsg = errCode;
        }
        if (obj != null && obj instanceof String) {
            errCode = obj.toString();
            errMsg = errCode;
        }
        if (obj != null && obj instanceof GraphRawObject) {
            try {
                errCode = "00002 " + ((GraphRawObject) obj).getRet();
                errMsg = errCode;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(errCode)) {
            errCode = "00000";
        }
        // The toast shows "Err: <code>" and the generic failure text for 5000 ms. errMsg is not
        // shown; it goes only to the click listener, which sends it as feedback.
        String failedText = getString(R.string.log_failed);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("Err: ");
        builder.append(errCode);
        builder.append("\n");
        builder.append("msg: ");
        builder.append(failedText);
        ToastManager.getInstance().show(this, builder, 5000L, new LoginFailedClickListener(this, errMsg));
    }

    /**
     * 启动第三方登录
     */
    public void startThirdLogin(int loginType,boolean voiceLogin){

        // Returns at once while an earlier attempt is still pending.
        if (!loginReady) {
            return;
        }
        loginReady = false;

        // A runner of another type is released before a new one is created, while a runner of the
        // same type is kept and used again.
        if (thirdLoginHandler != null && thirdLoginHandler.loginType.code != loginType) {
            thirdLoginHandler.release(this);
            thirdLoginHandler = null;
        }
        if (thirdLoginHandler == null) {
            String tag = LoginBase.TAG;
            thirdLoginHandler = AppUtils.createLoginRunner(loginType);
        }
        showLoadingDefault();

        thirdLoginHandler.login(this, UserAccountManager.instance.getCurrentAccount().clone(), loginCallback, voiceLogin);
        // Only for type 105, an empty ProfileCallback is set after login has already been called.
        if (loginType == 105) {
            thirdLoginHandler.setCallback(new ProfileCallback() {
                public void onProfileLoaded(boolean success) {
                }
            });
        }
    }


    /**
     * 结果静态内部类
     */
    public static class WeakActivityCallback implements ResultCallback {
        /**
         * A weak reference, so a pending login result does not keep a closed activity reachable.
         */
        public WeakReference<AbstractThirdLoginAct> activityRef;

        public WeakActivityCallback(AbstractThirdLoginAct act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onResult(int code, final Object payload) {
            // Returns when the reference is missing, when the activity has been collected, or when
            // the activity is closing.
            if (activityRef == null) {
                return;
            }
            final AbstractThirdLoginAct activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Handler handler = activity.resultHandler;
            // Code 3 only shows the loader again. Code 1 is success and re-enables login. Code 4
            // is ignored and leaves loginReady false. Any other code counts as failure, with the
            // payload used as the error.
            if (code == 3) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.showLoadingDefault();
                    }
                });
            } else if (code == 1) {
                activity.loginReady = true;
                Message msg = handler.obtainMessage(1);
                msg.obj = payload;
                handler.sendMessage(msg);
            } else if (code != 4) {
                activity.loginReady = true;
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = payload;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转发给当前登录实现
        if (thirdLoginHandler != null) {
            thirdLoginHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Re-enables login on every resume, so an attempt that ended without a success or failure
     * callback (such as code 4) does not keep startThirdLogin blocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginReady = true;
    }
}
