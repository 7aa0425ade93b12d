/*
 * Adapts Facebook SDK share outcomes to the app's ShareCallback: cancel goes to onCancel, any
 * error to onError(0), and success to onShared with the ShareData given at construction. With a
 * null callback every event is dropped.
 */
package app.share.channel;

import com.app.audio.share.ShareData;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class FacebookShareCallback implements FacebookCallback {
    public final SharePlatform.ShareCallback callback;
    public final ShareData data;

    public FacebookShareCallback(FacebookChannel channel, SharePlatform.ShareCallback callback, ShareData data) {

        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onError(FacebookException error) {
        String errStr = "onError" + error;
        if (callback != null) {
            callback.onError(0);
        }

    }

    @Override
    public void onSuccess(Object result) {
        // The raw FacebookCallback type hands over an Object, so anything other than a
        // Sharer.Result throws ClassCastException here before the callback runs.
        Sharer.Result tResult = (Sharer.Result) result;
        if (callback != null) {
            callback.onShared(data);
        }
    }

}
