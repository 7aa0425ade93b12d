/*
 * Puts the verification-code screen into its not-ready look: a grey email image, a grey submit
 * button with faded text, and a submit button that stops taking clicks. As a Runnable, it can be
 * posted to a handler.
 */
package app.user.sns.email;

import android.graphics.Color;

import com.app.BloodEyeApplication;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;
import com.nujoom.live.R;

public class VerifiCodeInvalidUpdater implements Runnable {
    public final EmailBindVerifiCodeFrg frg;

    public VerifiCodeInvalidUpdater(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    public void run() {
        frg.emailImage.setImageResource(R.drawable.email_verifi_gray);
        frg.submitButton.setBackground(BloodEyeApplication.instance.getResources().getDrawable(R.drawable.bg_email_bind_gray_bottom_btn));
        frg.submitButton.setTextColor(Color.parseColor("#4D333333"));
        frg.submitButton.setClickable(false);
    }
}
