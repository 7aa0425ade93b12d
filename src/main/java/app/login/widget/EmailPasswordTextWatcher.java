/*
 * Keeps an EmailAccPwdLayout in step with its password field: each change records emptiness, asks
 * the layout to re-check validity, shows or hides the visibility toggle, and clears pending
 * errors.
 */
package app.login.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.EmailAccPwdLayout;

import app.chance.NoOpTextWatcher;

/**
 * {@link android.text.TextWatcher}, for editText: email password
 */
public class EmailPasswordTextWatcher extends NoOpTextWatcher {

    public final EmailAccPwdLayout layout;

    public EmailPasswordTextWatcher(@NonNull @SuppressWarnings("NullableProblems") EmailAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // passwordShown is true when the trimmed text is empty, so a password of only spaces also
        // counts as empty and hides the toggle.
        layout.passwordShown = TextUtils.isEmpty(layout.passwordInput.getText().toString().trim());
        layout.notifyValidity();
        layout.passwordToggle.setVisibility(layout.passwordShown ? View.INVISIBLE : View.VISIBLE);

        // Error flags are cleared on the first edit after an error, then notifyError runs with
        // them at 0.
        if (layout.errorFlags != 0) {
            layout.errorFlags = 0;
            layout.notifyError();
        }
    }
}
