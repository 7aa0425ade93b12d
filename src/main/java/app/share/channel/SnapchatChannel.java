/*
 * Sends a link-type share as plain text through an ACTION_SEND intent pinned to the package named
 * by the share's channel. It checks that the package is installed, starts from the given activity
 * and reports onShared at once. A missing app or any thrown exception shows the not-installed
 * toast and reports onError(0).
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
 * snapchat分享
 */
public class SnapchatChannel implements SharePlatform {

    @Override
    public void share(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        if (data.getShareType() == ShareType.Link) {
            shareToPackage(activity, data, callback);
        }
    }

    public final void shareToPackage(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        // The target package comes from the ShareData's channel, not a constant, so the intent
        // goes to whatever package that channel names.
        String pkg = data.getShareChannel().getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, ShareHelper.getShareText(data, true));
        // Pinning the package skips the system chooser and sends straight to that app.
        shareIntent.setPackage(pkg);
        try {
            if (AppUtils.isPackageInstalled(pkg)) {
                // The start runs in the activity's own task with no NEW_TASK flag, and a null
                // activity throws here and lands in the catch.
                activity.startActivity(shareIntent);
                if (callback != null) {
                    callback.onShared(data);
                }
            } else {
                ToastUtils.showResToast(activity, R.string.share_error_snapchat_not_install, Toast.LENGTH_SHORT);
                if (callback != null) {
                    callback.onError(0);
                }
            }
        } catch (Exception exception) {
            ToastUtils.showResToast(activity, R.string.share_error_snapchat_not_install, Toast.LENGTH_SHORT);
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
