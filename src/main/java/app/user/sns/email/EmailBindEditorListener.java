/*
 * Lets the keyboard's Next action on the email field act like tapping the fragment's next button,
 * then closes the soft keyboard.
 */
package app.user.sns.email;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.user.account.social.view.ui.EmailBindInputemailFrg;

public class EmailBindEditorListener implements TextView.OnEditorActionListener {
    public final EmailBindInputemailFrg frg;

    public EmailBindEditorListener(EmailBindInputemailFrg frg) {
        this.frg = frg;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The Next action presses Next, then hides the keyboard.
        // Exceptions are only logged, and returning false keeps the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            try {
                // The click runs before the hide, and both share one try block, so an exception
                // from the click also skips hiding the keyboard.
                frg.nextButton.performClick();
                ((InputMethodManager) BloodEyeApplication.instance.getSystemService("input_method")).hideSoftInputFromWindow(frg.emailInput.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
