/*
 * Builds and launches a feedback email when run. The recipient comes from the flavor provider. The
 * body joins localized tips with device info, and the subject carries the platform and app
 * version. After requesting a log upload, it attaches the zipped log if a path comes back, then
 * hands the intent to the system chooser so the user picks the mail app.
 */
package app.feedback.ping;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.LiveMeCommonFlavor;
import com.nujoom.live.R;

import java.io.File;

import app.util2.AppUtils;

public final class FeedbackEmailSender implements Runnable {
    public final Activity activity;
    public final int appVersion;
    public final String subject;

    public FeedbackEmailSender(Activity activity, int appVersion, String subject) {
        this.activity = activity;
        this.appVersion = appVersion;
        this.subject = subject;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        int appVersion = this.appVersion;
        String subject = this.subject;
        String[] to = {LiveMeCommonFlavor.provider.getFeedbackEmail()};
        String defaultName = activity.getString(R.string.FeedBack_title);
        String content = activity.getString(R.string.FeedBack_tips_content) + "\n\n\n\n\n\n" + NetDiagUtils.buildDeviceInfo() + "\n\n\n";
        // A null or empty subject falls back to the localized feedback title.
        if (TextUtils.isEmpty(subject)) {
            subject = defaultName;
        }
        // For example, appVersion 512 and subject "Crash" give "[Android]:512:Crash", which the
        // SUBJECT extra later prefixes with "#feedback ".
        String subject2 = String.format("[Android]:%d:%s", new Object[]{Integer.valueOf(appVersion), subject});
        // Called before getLogZipPath, so any zip this call leaves is the one read next; an empty
        // path means the mail goes without an attachment.
        AppUtils.uploadLogFiles(true, true);
        String logfile = AppUtils.getLogZipPath();
        File attachment = null;
        if (!TextUtils.isEmpty(logfile)) {
            attachment = new File(logfile);
        }
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("plain/text");
        emailIntent.putExtra("android.intent.extra.EMAIL", to);
        emailIntent.putExtra("android.intent.extra.SUBJECT", "#feedback " + subject2);
        emailIntent.putExtra("android.intent.extra.TEXT", content);
        if (attachment != null) {
            // With an attachment, the earlier text type is replaced by a binary type so the
            // chooser offers apps that accept file streams.
            emailIntent.setType("application/octet-stream");
            emailIntent.putExtra("android.intent.extra.STREAM", app.letter.message.AppUtils.getFileUri(attachment));
        }
        // A null chooser title leaves the platform's default title.
        activity.startActivity(Intent.createChooser(emailIntent, null));
    }
}
