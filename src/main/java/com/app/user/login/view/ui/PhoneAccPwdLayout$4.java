package com.app.user.login.view.ui;

import android.view.View;

/**
 * Clears the phone and password inputs when the clear icon is clicked.
 */
public class PhoneAccPwdLayout$4 implements View.OnClickListener {

    public final PhoneAccPwdLayout layout;

    public PhoneAccPwdLayout$4(PhoneAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE, so clicks while the icon is hidden do nothing.
        if (layout.clearIcon.getVisibility() == 0) {
            layout.phoneEdit.setText("");
            layout.passwordEdit.setText("");
            layout.phoneEdit.requestFocus();
            // The layout flags are reset to match current visibility, undoing what the visibility
            // setters cleared. Errors are zeroed before refreshState so none stays shown.
            boolean flag = layout.phoneLayout.getVisibility() == 0;
            layout.phoneLayoutEnabled = flag;
            flag = layout.passwordLayout.getVisibility() == 0;
            layout.passwordLayoutEnabled = flag;
            layout.errorFlags = 0;
            layout.refreshState();
        }
    }
}
