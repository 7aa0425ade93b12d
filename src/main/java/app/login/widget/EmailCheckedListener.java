/*
 * On a check box change, toggles password visibility in an EmailAccPwdLayout and reports the new
 * state through AppUtils when the layout has a toggle listener.
 */
package app.login.widget;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.EmailAccPwdLayout;

import app.user.login.listener.EmailRegisterAccPwdCallback;
import app.letter.message.AppUtils;

/**
 * OnCheckedListener for CheckBox, used to toggle password visibility.
 */
public class EmailCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final EmailAccPwdLayout layout;

    public EmailCheckedListener(@NonNull @SuppressWarnings("NullableProblems") EmailAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        layout.togglePasswordVisibility(isChecked);
        // Tracking runs only when togglePwdListener is set; the first argument is always 2, and
        // the second is 11 when checked or 10 when unchecked.
        if (layout.togglePwdListener != null) {
            EmailRegisterAccPwdCallback callback = (EmailRegisterAccPwdCallback) layout.togglePwdListener;
            AppUtils.trackRegisteredPasswordMe(2, isChecked ? 11 : 10);
        }
    }
}
