package app.main.live.dialog.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.live.activity.dialog.UsageAgreeDialog;
import com.nujoom.live.R;

/**
 * The underlined contact address in the usage agreement text; opens a mail to it. Without a
 * mail app nothing happens.
 */
public class EmailSpanClick extends ClickableSpan {

    public final UsageAgreeDialog dialog;

    public EmailSpanClick(UsageAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        String address = BloodEyeApplication.instance.getString(R.string.voice_dialog_usage_email_key);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            dialog.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
