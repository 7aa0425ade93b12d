/*
 * Routes title-bar component code 2 from the verification-code fragment to
 * EmailBindActivity.onTitleBack. Other codes, or a host that is absent, finishing or not an
 * EmailBindActivity, are ignored.
 */
package app.user.sns.email;

import android.view.View;

import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;
import com.app.user.login.view.ui.ActCustomTitleLayout;

public class VerifiTitleClickListener implements ActCustomTitleLayout.OnComponentClickListener {
    public final EmailBindVerifiCodeFrg frg;

    public VerifiTitleClickListener(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    @Override
    public void onComponentClick(View view, byte b) {
        // The checks run left to right, so the activity is known to be non-null before
        // isFinishing, and its type is known before the cast.
        if (b != 2 || frg.getActivity() == null || frg.getActivity().isFinishing() || !(frg.getActivity() instanceof EmailBindActivity)) {
            return;
        }
        ((EmailBindActivity) frg.getActivity()).onTitleBack();
    }
}
