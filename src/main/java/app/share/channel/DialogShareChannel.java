/*
 * Opens the app's ShareComposer dialog for a link-type share, with the share title as text and the
 * bare share URL; other types are ignored. Success is reported once show returns, not when the
 * user finishes sharing.
 */
package app.share.channel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.ShareType;

import java.net.MalformedURLException;
import java.net.URL;

import app.composer.ShareComposer;

/**
 * composer 分享
 */
public class DialogShareChannel implements SharePlatform {

    @Override
    public void share(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        if (data.getShareType() == ShareType.Link) {
            showShareDialog(activity, data, callback);
        }
    }

    public void showShareDialog(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        // A null activity ends the call quietly, and the callback receives nothing.
        if (activity == null) {
            return;
        }
        try {
            ShareComposer.Builder builder = new ShareComposer.Builder(activity);
            builder.setText(data.getShareTitle());
            // withLink false makes getShareText return only the share URL, without the link
            // content text.
            String url = ShareHelper.getShareText(data, false);
            // An empty URL leaves the builder without one, while a non-empty string that
            // java.net.URL rejects jumps to the MalformedURLException handler before show.
            if (!TextUtils.isEmpty(url))
                builder.setUrl(new URL(url));
            builder.show();

            if (callback != null) {
                callback.onShared(data);
            }
        } catch (MalformedURLException exception) {
            // On either caught exception the trace is printed and the callback gets neither
            // onShared nor onError.
            exception.printStackTrace();
            Log.getStackTraceString(exception);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            Log.getStackTraceString(exception);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean isExternalApp() {
        return false;
    }
}
