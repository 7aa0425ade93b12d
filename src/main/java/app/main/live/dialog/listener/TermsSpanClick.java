package app.main.live.dialog.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.live.activity.AboutWebViewActivity;
import com.app.live.activity.dialog.UsageAgreeDialog;

/**
 * The underlined link to the terms of service in the usage agreement text; opens that page.
 */
public class TermsSpanClick extends ClickableSpan {

    public final UsageAgreeDialog dialog;

    public TermsSpanClick(UsageAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        AboutWebViewActivity.launch(BloodEyeApplication.instance, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
