/*
 * Keeps a PhoneAccPwdLayout in step with its phone field: each change records whether the trimmed
 * number is empty, notifies the layout, updates the clear icon and resets errors.
 */
package app.login.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.PhoneAccPwdLayout;

import app.chance.EmptyTextWatcher;

/**
 * {@link android.text.TextWatcher}, for editText: phone
 */
public class PhoneTextWatcher extends EmptyTextWatcher {

    public final PhoneAccPwdLayout layout;

    public PhoneTextWatcher(@NonNull PhoneAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        layout.phoneLayoutEnabled = TextUtils.isEmpty(layout.phoneEdit.getText().toString().trim());
        layout.notifyInputChanged();
        // The clear icon changes only while the phone field is enabled; empty text uses GONE,
        // which frees the icon's space.
        if (layout.phoneEdit.isEnabled()) {
            layout.clearIcon.setVisibility(layout.phoneLayoutEnabled ? View.GONE : View.VISIBLE);
        }
        if (layout.errorFlags != 0) {
            layout.errorFlags = 0;
            layout.showError();
        }
    }
}
