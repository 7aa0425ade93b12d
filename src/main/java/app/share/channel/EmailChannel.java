/*
 * Hands a link-type share to a mail app as an ACTION_SENDTO intent started from the application
 * context, with a body built by ShareHelper.getShareText with withLink true. Other share types are
 * ignored. The callback gets onShared once the activity starts, or onError(0) if starting it
 * throws, and never onCancel.
 */
package app.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.ShareType;
import com.app.search.db.RecordManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.CommonHelper;
import app.context.AppContext;

/**
 * 邮件分享
 */
public class EmailChannel implements SharePlatform {

    @Override
    public void share(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        if (data.getShareType() == ShareType.Link) {
            String shareText = ShareHelper.getShareText(data, true);
            LogHelper.d("SnsUtils", CommonHelper.concat5b("SnsUtils :: openEmail() params: emailTo = [", "", "], body = [", shareText, "]"));

            String emailTo = RecordManager.emptyIfNull("");
            String body = RecordManager.emptyIfNull(shareText);

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            String[] emailList = new String[]{emailTo};
            // The mailto: data on an ACTION_SENDTO intent limits resolution to apps that handle
            // mail URIs.
            Uri uri = Uri.parse(String.format("mailto:%s", emailTo));
            emailIntent.setData(uri);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailList);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            // Starting an activity from a context that is not an Activity needs this flag, so the
            // start through AppContext.application does not rely on the caller's activity.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppContext.application.startActivity(emailIntent);
            } catch (Exception exception) {
                // A failed start, such as no mail app, is logged and reported as an error.
                LogHelper.d("SnsUtils", CommonHelper.printAndBuilder(exception, "openEmail failed exception = ").append(exception.toString()).toString());
                if (callback != null)
                    callback.onError(0);
                // Returning here keeps onShared from following onError.
                return;
            }
            // Success means only that the mail app opened, and whether the mail is sent is not
            // observed.
            if (callback != null)
                callback.onShared(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean isExternalApp() {
        return true;
    }
}
