/*
 * Recolors the email underline of an EmailAccPwdLayout whenever the email field gains or loses
 * focus.
 */
package app.login.widget;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.app.user.login.view.ui.EmailAccPwdLayout;

/**
 * {@link android.view.View.OnFocusChangeListener}, for editText: email
 */
public class EmailFocusListener implements View.OnFocusChangeListener {

    public final EmailAccPwdLayout layout;

    public EmailFocusListener(@NonNull EmailAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Resources res = layout.getResources();
        // Focused uses the common button color and unfocused uses the unselected register-line
        // color, both looked up through the layout's own Resources.
        layout.emailUnderline.setBackgroundColor(hasFocus ? res.getColor(R.color.common_color_button)
              : res.getColor(R.color.register_line_unselected));
    }
}
