/*
 * Recolors the password underline of a PhoneAccPwdLayout on focus change and, when the layout has
 * a widget state listener, reports each focus gain through AppUtils.trackSigninMe.
 */
package app.login.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.app.user.login.view.activity.PhoneLoginAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

import app.user.login.listener.DefaultPwdListener;
import app.letter.message.AppUtils;

public class PhonePasswordFocusListener implements View.OnFocusChangeListener {

    public final PhoneAccPwdLayout layout;

    public PhonePasswordFocusListener(@NonNull PhoneAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses the common button color while focused and the unselected register-line color
        // otherwise.
        layout.passwordUnderline.setBackgroundColor(layout.getResources()
                .getColor((hasFocus ? R.color.common_color_button : R.color.register_line_unselected)));

        // Only focus gains are tracked, and only when widgetStateListener is set; losing focus
        // just changes the color.
        if (layout.widgetStateListener != null && hasFocus) {
            DefaultPwdListener listener = (DefaultPwdListener) layout.widgetStateListener;
            AppUtils.trackSigninMe(1, 5);
        }
    }
}
