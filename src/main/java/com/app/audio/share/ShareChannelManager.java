/*
 * Chooses the sharing implementation for a share request from its ShareChannel. Each call builds a
 * new one, keeps it in the public handler field and also returns it. Lifecycle state comes from
 * the base class.
 */
package com.app.audio.share;

import androidx.annotation.NonNull;

import app.share.channel.CopyLinkChannel;
import app.share.channel.DialogShareChannel;
import app.share.channel.EmailChannel;
import app.share.channel.FacebookChannel;
import app.share.channel.SharePlatform;
import app.share.channel.SmsChannel;
import app.share.channel.SnapchatChannel;
import app.share.channel.WhatsAppChannel;

public class ShareChannelManager extends BaseShareChannelManager {

    public SharePlatform handler;

    //选择分享执行者

    public final SharePlatform selectHandler(@NonNull ShareData shareData) {
        ShareChannel selectShareChannel = shareData.getShareChannel();
        // Every ShareChannel constant has a case, so handler is always replaced; twitter goes
        // through DialogShareChannel. A null channel makes the switch throw NullPointerException.
        switch (selectShareChannel) {
            case SHARE_SNAPCHAT:
                handler = new SnapchatChannel();
                break;
            case SHARE_COPY_LINE:
                handler = new CopyLinkChannel();
                break;
            case SHARE_EMAIL:
                handler = new EmailChannel();
                break;
            case SHARE_FB:
                handler = new FacebookChannel();
                break;
            case SHARE_SMS:
                handler = new SmsChannel();
                break;
            case SHARE_TWITTER:
                handler = new DialogShareChannel();
                break;
            case SHARE_WHATSAPP:
                handler = new WhatsAppChannel();
                break;
        }

        return handler;
    }
}
