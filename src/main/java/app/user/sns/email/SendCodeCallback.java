/*
 * Handles the reply to sending an email code, on the fragment's handler. Result 1 hides loading,
 * stores the code string on the EmailBindActivity and asks the listener to open the verification
 * page. Any other result hides loading, posts the error look and reports E_NOT_SEND. Both branches
 * run only while frg.isActivityReady() is true.
 */
package app.user.sns.email;

import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.account.social.view.ui.EmailBindInputemailFrg;
import com.app.user.fra.BaseFra;

import feed.ResultCallback;

public class SendCodeCallback implements ResultCallback {
    public final String code;
    public final EmailBindInputemailFrg frg;

    public SendCodeCallback(EmailBindInputemailFrg frg, String str) {
        this.frg = frg;
        this.code = str;
    }

    @Override
    public void onResult(final int x, Object obj) {
        BaseFra baseFra = frg;
        int i = EmailBindInputemailFrg.DEFAULT_FLAG;
        baseFra.handler.post(new Runnable() {
            public void run() {
                if (x == 1) {
                    if (frg.isActivityReady()) {
                        ((EmailBindActivity) frg.getActivity()).hideLoading();
                        ((EmailBindActivity) frg.getActivity()).code = SendCodeCallback.this.code;
                        frg.bindListener.onStatusChanged(EmailBindActivity.BindStatus.E_OPENVERIFI_PAGE);
                    }
                } else if (frg.isActivityReady()) {
                    ((EmailBindActivity) frg.getActivity()).hideLoading();
                    frg.handler.post(new EmailBindErrorUpdater(frg));
                    frg.bindListener.onStatusChanged(EmailBindActivity.BindStatus.E_NOT_SEND);
                }
            }
        });
    }
}
