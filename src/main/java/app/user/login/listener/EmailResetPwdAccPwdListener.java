/*
 * For the reset-password form, enables the bottom button from input validity and shows errors in
 * the TextView passed in, not in an activity tip view.
 */
package app.user.login.listener;

import android.view.View;
import android.widget.TextView;

import com.app.user.login.view.activity.EmailResetPwdAct;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

public class EmailResetPwdAccPwdListener implements EmailAccPwdLayout.OnEmailListener {
    private final EmailResetPwdAct activity;
    private final RegisterBottomButton button;
    private final TextView textView;

    public EmailResetPwdAccPwdListener(EmailResetPwdAct activity, RegisterBottomButton button, TextView textView) {
        this.activity = activity;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        button.setEnabled(isValid);
    }

    @Override
    public void onError(int errTipsID) {
        if (errTipsID == 0) {
            // GONE rather than INVISIBLE, so the error line gives up its layout space when there
            // is no error.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // setText(int) treats the id as a string resource, so a non-zero id must name a real
            // resource or the lookup throws.
            textView.setText(errTipsID);
        }
    }
}
