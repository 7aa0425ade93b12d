/*
 * Keeps an EmailAccPwdLayout in step with its email field: each change records whether the trimmed
 * email is empty, re-checks validity, updates the clear button and resets errors.
 */
package app.login.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.EmailAccPwdLayout;

import app.chance.NoOpTextWatcher;

/**
 * {@link android.text.TextWatcher}, for editText: email
 */
public class EmailTextWatcher extends NoOpTextWatcher {

    public final EmailAccPwdLayout layout;

    public EmailTextWatcher(@NonNull EmailAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        layout.emailShown = TextUtils.isEmpty(layout.emailInput.getText().toString().trim());
        layout.notifyValidity();
        // The clear button changes only while the email field is enabled; a disabled field keeps
        // its current button state, and empty text uses GONE.
        if (layout.emailInput.isEnabled()) {
            layout.clearButton.setVisibility(layout.emailShown ? View.GONE : View.VISIBLE);
        }
        if (layout.errorFlags != 0) {
            layout.errorFlags = 0;
            layout.notifyError();
        }
    }
}
