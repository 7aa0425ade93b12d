/*
 * On each edit, compares the new length of the email text with the length from the previous call,
 * kept in frg.formState. Depending on the result, it posts a status updater or reports an input
 * change.
 */
package app.user.sns.email;

import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.account.social.view.ui.EmailBindInputemailFrg;

import app.chance.NoOpTextWatcher;

public class EmailInputWatcher extends NoOpTextWatcher {
    public final EmailBindInputemailFrg frg;

    public EmailInputWatcher(EmailBindInputemailFrg frg) {
        this.frg = frg;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        frg.errorCount = charSequence.length();
        // Typing into an empty field (previous length 0, now 1) posts the normal look with the
        // pink icon.
        if (frg.errorCount == 1 && frg.formState == 0) {
            frg.handler.post(new EmailBindStatusUpdater(frg, true));
        } else if (frg.errorCount == 0) {
            frg.handler.post(new EmailBindStatusUpdater(frg, false));
        } else if (frg.errorCount < frg.formState) {
            if (frg.formatErrorShown) {
                if (frg.bindListener != null) {
                    frg.bindListener.onStatusChanged(EmailBindActivity.BindStatus.E_INPUT_CHANGE);
                    EmailBindInputemailFrg.setDeleteAllVisible(frg, true);
                    frg.formatErrorShown = false;
                }
            }
        } else {
            frg.handler.post(new EmailBindStatusUpdater(frg, true));
        }
        // Stored last, so the next call compares against this length.
        frg.formState = charSequence.length();
    }
}
