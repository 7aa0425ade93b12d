/*
 * Sends a link-type share as plain text straight to the package com.whatsapp through an
 * ACTION_SEND intent. When that package is installed, it starts from the given activity and
 * reports onShared at once. Otherwise, or if the start throws, it shows the not-installed toast
 * and reports onError(0).
 */
package app.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.ShareType;
import com.app.livesdk.R;

import app.letter.message.AppUtils;
import app.toast.ToastUtils;

/**
 * whatsapp分享
 */
public class WhatsAppChannel implements SharePlatform {

    @Override
    public void share(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        if (data.getShareType() == ShareType.Link) {
            shareToWhatsApp(activity, data, callback);
        }
    }

    public final void shareToWhatsApp(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        // withLink true brings in the link content text along with the URL when the share has any.
        waIntent.putExtra(Intent.EXTRA_TEXT, ShareHelper.getShareText(data, true));
        String pkg = "com.whatsapp";
        waIntent.setPackage(pkg);
        try {
            // The install check sends a missing app to the toast path before any start is tried.
            if (AppUtils.isPackageInstalled(pkg)) {
                activity.startActivity(waIntent);
                if (callback != null) {
                    callback.onShared(data);
                }
            } else {
                ToastUtils.showResToast(activity, R.string.share_error_whatsapp_not_install, Toast.LENGTH_SHORT);
                if (callback != null) {
                    callback.onError(0);
                }
            }
        } catch (Exception exception) {
            // A thrown start, including one from a null activity, gets the same toast and error as
            // a missing app.
            ToastUtils.showResToast(activity, R.string.share_error_whatsapp_not_install, Toast.LENGTH_SHORT);
            if (callback != null) {
                callback.onError(0);
            }
            Log.getStackTraceString(exception);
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
