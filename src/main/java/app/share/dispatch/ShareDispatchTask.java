/*
 * Runs one ShareRequest. Unless its channel manager is destroyed, it stamps the resolved URL onto
 * the request's ShareData, forwards the data to the page's completeListener and then asks the
 * manager's current handler to share.
 */
package app.share.dispatch;

import com.app.audio.share.ShareData;

import app.share.channel.SharePlatform;
import app.share.channel.SharePlatform.ShareTarget;
import app.share.page.listener.ShareForwardListener;

/**
 * 分享任务
 */
public class ShareDispatchTask implements Runnable {
    public final ShareRequest request;
    public final String shareUrl;

    public ShareDispatchTask(ShareRequest request, String shareUrl) {
        this.request = request;
        this.shareUrl = shareUrl;
    }

    @Override
    public void run() {
        if (request.channelManager.isDestroyed)
            return;
        // The URL has to be set first because the channels read getShareUrl; CopyLinkChannel, for
        // example, copies exactly this value.
        request.data.setShareUrl(shareUrl);
        ShareTarget target = request.target;
        // A non-null target must be a ShareForwardListener, or the cast throws. Its page's
        // shareTarget may be any ShareTarget.
        if (target != null) {
            ShareData data = request.data;
            // The handler's isExternalApp result is passed as forward's needFansShare flag.
            boolean externalApp = request.channelManager.handler.isExternalApp();
            // 转发给页面当前的分享目标
            ShareTarget forward = ((ShareForwardListener) target).fragment.completeListener;
            if (forward != null)
                forward.forward(data, externalApp);
        }
        SharePlatform handler = request.channelManager.handler;
        if (handler != null)
            handler.share(request.activity, request.data, request.callback);
    }
}
