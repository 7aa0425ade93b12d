package app.login.widget;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.PhoneAccPwdLayout;

import app.user.login.bindphone.listener.SetPwdAccPwdCallback;
import app.letter.message.AppUtils;

/**
 * OnCheckedListener for CheckBox, used to toggle password visibility.
 */
public class PhoneCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PhoneAccPwdLayout layout;

    public PhoneCheckedListener(@NonNull PhoneAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        layout.setPasswordInputType(isChecked);
        if (layout.togglePwdListener != null) {
            // Source is 3 when the host loginType is 4 and 1 otherwise; the second argument is 11
            // when checked and 10 when unchecked.
            AppUtils.trackRegisteredPasswordMe(((SetPwdAccPwdCallback) layout.togglePwdListener).act.loginType == 4 ? 3 : 1,
                    isChecked ? 11 : 10);
        }
    }
}
