/*
 * Recolors the password underline of an EmailAccPwdLayout when focus changes: the common button
 * color while focused, the unselected register-line color otherwise.
 */
package app.login.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.app.user.login.view.ui.EmailAccPwdLayout;

public class EmailPasswordFocusListener implements View.OnFocusChangeListener {

    public final EmailAccPwdLayout layout;

    public EmailPasswordFocusListener(@NonNull EmailAccPwdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        layout.passwordUnderline.setBackgroundColor(layout.getResources()
                .getColor((hasFocus ? R.color.common_color_button : R.color.register_line_unselected)));
    }
}
