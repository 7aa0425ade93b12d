/*
 * Turns a bind result into a status change for the verification-code fragment's bind listener.
 * Action 1 reports full success, action 2 reports a bind error, and any other action does nothing.
 * Both reported cases first hide the activity's loading view. Each is skipped when the activity is
 * null or finishing, or when the fragment has no listener.
 */
package app.user.sns.email;

import com.app.live.activity.BaseActivity;
import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;
import com.app.user.fra.BaseFra;

import feed.ResultCallback;

public class BindResultCallback implements ResultCallback {
    public final BaseActivity activity;
    public final EmailBindVerifiCodeFrg frg;

    public BindResultCallback(EmailBindVerifiCodeFrg frg, BaseActivity activity) {
        this.frg = frg;
        this.activity = activity;
    }

    @Override
    public void onResult(final int action, Object obj) {
        BaseFra baseFra = frg;
        int i = EmailBindVerifiCodeFrg.DEFAULT_FLAG;
        // Posting to the fragment's handler means the UI changes and listener call run on that
        // handler's thread rather than the caller's.
        baseFra.handler.post(new Runnable() {
            public void run() {
                if (action == 1) {
                    BaseActivity activity = BindResultCallback.this.activity;
                    if (activity != null && !activity.isFinishing() && frg.bindListener != null) {
                        activity.hideLoading();
                        frg.bindListener.onStatusChanged(EmailBindActivity.BindStatus.E_ALL_SUCCESS);
                    }
                } else if (action == 2) {
                    BaseActivity activity2 = activity;
                    if (activity2 != null && !activity2.isFinishing() && frg.bindListener != null) {
                        activity.hideLoading();
                        frg.bindListener.onStatusChanged(EmailBindActivity.BindStatus.E_BIND_ERROR);
                    }
                }
            }
        });
    }
}
