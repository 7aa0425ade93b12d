package app.main.live.dialog.listener;

import android.view.View;

import com.app.BloodEyeApplication;
import com.app.live.activity.AboutWebViewActivity;
import com.app.live.activity.dialog.UsageAgreeDialog;

/**
 * The underlined link to the privacy policy in the usage agreement text; opens that page.
 */
public class PrivacySpanClick extends TermsSpanClick {

    public PrivacySpanClick(UsageAgreeDialog dialog) {
        super(dialog);
    }

    @Override
    public void onClick(View widget) {
        AboutWebViewActivity.launch(BloodEyeApplication.instance, 3);
    }
}
