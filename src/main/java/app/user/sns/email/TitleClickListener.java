/*
 * Forwards title-bar component code 2 from the email input fragment to
 * EmailBindActivity.onTitleBack. Other codes are ignored, as is a host that is missing, finishing
 * or of another type.
 */
package app.user.sns.email;

import android.view.View;

import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.account.social.view.ui.EmailBindInputemailFrg;
import com.app.user.login.view.ui.ActCustomTitleLayout;

public class TitleClickListener implements ActCustomTitleLayout.OnComponentClickListener {
    public final EmailBindInputemailFrg frg;

    public TitleClickListener(EmailBindInputemailFrg frg) {
        this.frg = frg;
    }

    @Override
    public void onComponentClick(View view, byte b) {
        // The instanceof test guards the cast on the next line.
        if (b != 2 || frg.getActivity() == null || frg.getActivity().isFinishing() || !(frg.getActivity() instanceof EmailBindActivity)) {
            return;
        }
        ((EmailBindActivity) frg.getActivity()).onTitleBack();
    }
}
