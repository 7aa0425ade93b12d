/*
 * Checks the verification code's length on every edit. Under six characters shows the code error,
 * and exactly six posts the ready look.
 */
package app.user.sns.email;

import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;

import app.chance.NoOpTextWatcher;

public class VerifiTextWatcher extends NoOpTextWatcher {
    public final EmailBindVerifiCodeFrg frg;

    public VerifiTextWatcher(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int length = charSequence.length();
        if (length < 6) {
            EmailBindVerifiCodeFrg.showVerifyCodeError(frg);
        } else if (length == 6) {
            int flag = EmailBindVerifiCodeFrg.DEFAULT_FLAG;
            frg.handler.post(new VerifiCodeValidUpdater(frg));
        }
    }
}
