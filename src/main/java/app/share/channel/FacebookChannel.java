/*
 * Shares a link-type share's URL through the Facebook SDK ShareDialog. Each call registers a new
 * FacebookShareCallback on the single CallbackManager made in the constructor. The dialog's
 * outcome reaches that callback only if the host forwards its onActivityResult to this channel,
 * which passes it to the manager.
 */
package app.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.ShareType;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * facebook分享(api)
 */
public class FacebookChannel implements SharePlatform {
    public CallbackManager callbackManager;

    public FacebookChannel() {
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void share(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        if (data.getShareType() == ShareType.Link) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.registerCallback(callbackManager, new FacebookShareCallback(this, callback, data));
            // Only the URL is posted, and the share title and link content text are left out.
            ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(data.getShareUrl())).build();
            // When the SDK says a link dialog cannot be shown, no dialog opens and the callback
            // gets onError(0).
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                dialog.show(linkContent);
            } else {
                if (callback != null) {
                    callback.onError(0);
                }
            }
        }
    }

    @Override
    public boolean isExternalApp() {
        return false;
    }
}
