/*
 * Puts the verification-code screen into its ready look, the counterpart of
 * VerifiCodeInvalidUpdater: a red email image and a red submit button with white text that accepts
 * clicks again. VerifiTextWatcher posts it once the code reaches six characters.
 */
package app.user.sns.email;

import android.graphics.Color;

import com.app.BloodEyeApplication;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;
import com.nujoom.live.R;

public class VerifiCodeValidUpdater implements Runnable {
    public final EmailBindVerifiCodeFrg frg;

    public VerifiCodeValidUpdater(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    public void run() {
        frg.emailImage.setImageResource(R.drawable.email_verifi_red);
        frg.submitButton.setBackground(BloodEyeApplication.instance.getResources().getDrawable(R.drawable.bg_email_bind_red_bottom_btn));
        frg.submitButton.setTextColor(Color.parseColor("#FFFFFFFF"));
        frg.submitButton.setClickable(true);
    }
}
