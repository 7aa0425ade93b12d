/*
 * Puts the email input screen into its error look. It shows the delete-all button, swaps in the
 * wrong-email icon, colours the underline and text, and greys out the next button.
 */
package app.user.sns.email;

import android.graphics.Color;
import android.view.View;

import com.app.user.account.social.view.ui.EmailBindInputemailFrg;
import com.nujoom.live.R;

public class EmailBindErrorUpdater implements Runnable {
    public final EmailBindInputemailFrg frg;

    public EmailBindErrorUpdater(EmailBindInputemailFrg frg) {
        this.frg = frg;
    }

    public void run() {
        this.frg.deleteAllButton.setVisibility(View.VISIBLE);
        this.frg.emailIcon.setImageResource(R.drawable.email_bind_email_wrong_ico);
        this.frg.emailLine.setBackgroundColor(Color.parseColor("#FFFF1C65"));
        this.frg.emailInput.setTextColor(Color.parseColor("#FFFF1C65"));
        this.frg.nextButton.setBackground(this.frg.getResources().getDrawable(R.drawable.bg_email_bind_gray_bottom_btn));
        this.frg.nextButton.setTextColor(Color.parseColor("#4D333333"));
        // The button stays unclickable until EmailBindStatusUpdater makes it clickable again.
        this.frg.nextButton.setClickable(false);
    }
}
