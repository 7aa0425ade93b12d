/*
 * Carries what a ShareDispatchTask needs for one share: the channel manager, whose handler does
 * the work and whose destroyed flag can stop it, plus the data to send, the page target, the
 * launching activity and the result callback.
 */
package app.share.dispatch;

import android.app.Activity;

import com.app.audio.share.ShareChannelManager;
import com.app.audio.share.ShareData;

import app.feedback.ping.SharerRegistry;
import app.share.channel.SharePlatform.ShareCallback;
import app.share.channel.SharePlatform.ShareTarget;

/**
 * 分享服务请求
 */
public class ShareRequest implements SharerRegistry.ShareListener {
    public final ShareChannelManager channelManager;
    public final ShareData data;
    public final ShareTarget target;
    public final Activity activity;
    public final ShareCallback callback;

    public ShareRequest(ShareChannelManager channelManager, ShareData data, ShareTarget target, Activity activity, ShareCallback callback) {
        this.channelManager = channelManager;
        this.data = data;
        this.target = target;
        this.activity = activity;
        this.callback = callback;
    }

}
