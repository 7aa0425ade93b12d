/*
 * Restores the email input screen to its normal look. It hides the delete-all button, resets the
 * underline and text colours, and makes the next button red and clickable; the flag picks the
 * icon.
 */
package app.user.sns.email;

import android.graphics.Color;
import android.view.View;

import com.app.user.account.social.view.ui.EmailBindInputemailFrg;
import com.nujoom.live.R;

public class EmailBindStatusUpdater implements Runnable {
    public final EmailBindInputemailFrg frg;
    public final boolean pinkIcon;

    public EmailBindStatusUpdater(EmailBindInputemailFrg frg, boolean pinkIcon) {
        this.frg = frg;
        this.pinkIcon = pinkIcon;
    }

    public void run() {
        frg.deleteAllButton.setVisibility(View.GONE);
        frg.emailLine.setBackgroundColor(Color.parseColor("#FFB3B4B3"));
        frg.emailInput.setTextColor(Color.parseColor("#FF000000"));
        frg.nextButton.setBackgroundResource(R.drawable.bg_email_bind_red_bottom_btn);
        frg.nextButton.setTextColor(Color.parseColor("#FFFFFFFF"));
        frg.nextButton.setClickable(true);
        // EmailInputWatcher passes true when the field has text and false when it is empty, so an
        // empty field gets the grey icon.
        if (pinkIcon) {
            frg.emailIcon.setImageResource(R.drawable.email_bind_pink_email);
        } else {
            frg.emailIcon.setImageResource(R.drawable.email_bind_gray_email);
        }
    }
}
