/*
 * Relays a share platform's outcome to the fragment's resultListener, when one is set. A success
 * is also recorded with the share scene, the Success action and the channel, whether or not a
 * listener exists.
 */
package app.share.page.listener;

import com.app.audio.share.ShareChannel;
import com.app.audio.share.ShareData;
import com.app.audio.share.page.BaseShareUIFragment;
import com.app.audio.share.page.ShareAction;

import app.common.helper.AppUtils;
import app.share.channel.SharePlatform;

public class ShareForwardCallback implements SharePlatform.ShareCallback {
    public final ShareChannel channel;
    public final BaseShareUIFragment fragment;
    public ShareForwardCallback(BaseShareUIFragment fragment, ShareChannel channel){
        this.channel = channel;
        this.fragment = fragment;
    }
    @Override
    public void onShared(ShareData shareData) {
        if (fragment.resultListener != null) {
            fragment.resultListener.onShared(shareData);
        }
        // Only the success path reports tracking; cancel and error only notify the listener. The
        // final argument is passed as 0.
        AppUtils.trackShare(shareData.getShareScene(), ShareAction.Success, channel.getChannel(), 0);
    }

    @Override
    public void onCancel() {
        if (fragment.resultListener != null) {
            fragment.resultListener.onCancel();
        }
    }

    @Override
    public void onError(int errorCode) {
        // The error code is passed on unchanged.
        if (fragment.resultListener != null) {
            fragment.resultListener.onError(errorCode);
        }
    }

}
