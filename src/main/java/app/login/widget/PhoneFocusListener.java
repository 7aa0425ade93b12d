/*
 * Recolors the phone underline of a PhoneAccPwdLayout whenever the phone field gains or loses
 * focus.
 */
package app.login.widget;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

/**
 * {@link android.view.View.OnFocusChangeListener}, for editText: phone
 */
public class PhoneFocusListener implements View.OnFocusChangeListener {

    public final PhoneAccPwdLayout layout;

    public PhoneFocusListener(@NonNull PhoneAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Resources res = layout.getResources();
        // Focused uses the common button color and unfocused uses the unselected register-line
        // color, both resolved through the layout's Resources.
        layout.phoneUnderline.setBackgroundColor(hasFocus ? res.getColor(R.color.common_color_button)
                : res.getColor(R.color.register_line_unselected));
    }
}
