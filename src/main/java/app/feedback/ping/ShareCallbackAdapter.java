/*
 * Turns the outcome of a short-link request into a share dispatch. On success it posts a
 * ShareDispatchTask carrying the short link through ThreadUtils, and on any other outcome it posts
 * one with an empty link.
 */
package app.feedback.ping;

import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.share.dispatch.ShareDispatchTask;
import app.share.dispatch.ShareRequest;

public class ShareCallbackAdapter implements ResultCallback {
    public final SharerRegistry.ShareListener listener;
    public final String url;

    public ShareCallbackAdapter(SharerRegistry.ShareListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onResult(int code, Object data) {
        // Success needs both code 1 and a ShortLinkResult payload; any other code or payload type
        // falls to the empty-link branch. The listener must be a ShareRequest, since it is cast to
        // one before dispatch.
        if (code == 1 && (data instanceof ShareShortLinkRequest.ShortLinkResult)) {
            SharerRegistry.ShareListener shareListener = this.listener;
            if (shareListener != null) {
                String shortLink = ((ShareShortLinkRequest.ShortLinkResult) data).shortLink;
                ShareRequest shareRequest = (ShareRequest) shareListener;
                ThreadUtils.post(new ShareDispatchTask(shareRequest, shortLink));
                return;
            }
            return;
        }
        SharerRegistry.ShareListener shareListener = this.listener;
        if (shareListener != null) {
            ShareRequest shareRequest = (ShareRequest) shareListener;
            ThreadUtils.post(new ShareDispatchTask(shareRequest, ""));
        }
    }
}
