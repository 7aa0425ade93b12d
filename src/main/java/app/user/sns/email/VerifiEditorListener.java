/*
 * Makes the keyboard action on the verification-code field press the submit button and then hide
 * the soft keyboard. It returns false so the editor's own handling still runs.
 */
package app.user.sns.email;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;

public class VerifiEditorListener implements TextView.OnEditorActionListener {
    public final EmailBindVerifiCodeFrg frg;

    public VerifiEditorListener(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action id 5 is EditorInfo.IME_ACTION_NEXT, the same action EmailBindEditorListener
        // names.
        if (i == 5) {
            try {
                frg.submitButton.performClick();
                ((InputMethodManager) BloodEyeApplication.instance.getSystemService("input_method")).hideSoftInputFromWindow(frg.codeInput.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
