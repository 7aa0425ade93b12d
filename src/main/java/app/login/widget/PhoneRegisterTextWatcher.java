/*
 * On each password change in a PhoneAccPwdLayout, records whether the trimmed password is empty
 * and notifies the layout. The hosting screen's next button is enabled only for a password
 * UserUtils accepts. The change also updates the visibility box and clears pending errors.
 */
package app.login.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.util.UserUtils;

import app.chance.EmptyTextWatcher;
import app.user.login.bindphone.listener.SetPwdPhoneCallback;

/**
 * {@link android.text.TextWatcher}, for editText: phone register set password
 */
public class PhoneRegisterTextWatcher extends EmptyTextWatcher {

    public final PhoneAccPwdLayout layout;

    public PhoneRegisterTextWatcher(@NonNull PhoneAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // passwordLayoutEnabled is true when the trimmed password is empty, so text of only spaces
        // counts as empty.
        layout.passwordLayoutEnabled = TextUtils.isEmpty(layout.passwordEdit.getText().toString().trim());
        layout.notifyInputChanged();

        // 密码格式判断
        if (layout.nextBtnListener != null) {
            // The next button is reached through nextBtnListener cast to SetPwdPhoneCallback and
            // its act. A null button is skipped, and without a listener the button keeps its
            // state.
            if (UserUtils.isValidPassword(layout.passwordEdit.getText().toString().trim())) {
                RegisterBottomButton nextBtn = ((SetPwdPhoneCallback) layout.nextBtnListener).act.nextButton;
                if (nextBtn != null) {
                    nextBtn.setEnabled(true);
                }
            } else {
                RegisterBottomButton nextBtn = ((SetPwdPhoneCallback) layout.nextBtnListener).act.nextButton;
                if (nextBtn != null) {
                    nextBtn.setEnabled(false);
                }
            }
        }

        // Empty trimmed text hides the visibility box with INVISIBLE, so its space stays reserved.
        layout.passwordVisibilityBox.setVisibility(layout.passwordLayoutEnabled ? View.INVISIBLE : View.VISIBLE);
        // Errors are cleared on the first edit after they were raised, then showError runs with
        // the flags at 0.
        if (layout.errorFlags != 0) {
            layout.errorFlags = 0;
            layout.showError();
        }
    }
}
