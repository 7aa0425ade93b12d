/*
 * Handles the reply to checking an email verification code, on the fragment's handler. A result of
 * 1 starts the actual bind. It builds an Email account record from the fragment's email and code
 * and the current account's uid, then hands the record to an EmailBindHandler whose outcome goes
 * to a BindResultCallback. Any other result hides loading, shows the code error and reports
 * E_VERIFICODE_ERROR.
 */
package app.user.sns.email;

import com.app.live.activity.BaseActivity;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;
import com.app.user.fra.BaseFra;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.user.login.social.LoginHandler;
import app.user.login.social.email.EmailBindHandler;

public class VerifyCodeCallback implements ResultCallback {
    public final BaseActivity activity;
    public final EmailBindVerifiCodeFrg frg;

    public VerifyCodeCallback(EmailBindVerifiCodeFrg frg, BaseActivity activity) {
        this.frg = frg;
        this.activity = activity;
    }

    @Override
    public void onResult(final int z, Object obj) {
        BaseFra baseFra = frg;
        int i = EmailBindVerifiCodeFrg.DEFAULT_FLAG;
        baseFra.handler.post(new Runnable() {
            public void run() {
                if (z == 1) {
                    EmailBindVerifiCodeFrg emailBindVerifiCodeFrg = frg;
                    int i = EmailBindVerifiCodeFrg.DEFAULT_FLAG;
                    // The bind starts only with a live host and a listener. Otherwise the success
                    // is dropped and the loading view stays up.
                    if (emailBindVerifiCodeFrg.getActivity() != null && !emailBindVerifiCodeFrg.getActivity().isFinishing() && emailBindVerifiCodeFrg.bindListener != null) {
                        BaseActivity baseAct = (BaseActivity) emailBindVerifiCodeFrg.getActivity();
                        // The fragment's current host activity, not the constructor's activity, is
                        // the one handed to BindResultCallback.
                        LoginHandler handler = new EmailBindHandler(new BindResultCallback(emailBindVerifiCodeFrg, baseAct));
                        String email = emailBindVerifiCodeFrg.email;
                        String code = emailBindVerifiCodeFrg.code;
                        AccountInfo info = UserAccountManager.instance.getCurrentAccount();
                        SnsAccountBO bo = new SnsAccountBO();
                        // The email address serves as both the account id and the display name.
                        // The code is stored on the record and also passed to bind.
                        bo.snsName = "Email";
                        bo.verifyCode = code;
                        bo.snsUid = email;
                        bo.userName = email;
                        bo.uid = info.uid;
                        handler.bind(bo, null, null, code);
                    }
                    return;
                }
                // This failure path relies on activity and frg.bindListener being non-null, since
                // neither is checked here.
                activity.hideLoading();
                EmailBindVerifiCodeFrg.showVerifyCodeError(frg);
                frg.bindListener.onStatusChanged(EmailBindActivity.BindStatus.E_VERIFICODE_ERROR);
            }
        });
    }
}
