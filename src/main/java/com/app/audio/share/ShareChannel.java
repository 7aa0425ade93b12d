/*
 * Lists the share channels. Each one bundles an icon drawable, a label string, a channel key, the
 * package of the app that handles it and whether that app must be installed. Copy link, SMS and
 * email carry an empty package name and do not require an installed app. ShareChannelManager maps
 * each constant to its sharing implementation.
 */
package com.app.audio.share;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.app.livesdk.R;

public enum ShareChannel {
    SHARE_SNAPCHAT(R.drawable.share_snapchat, R.string.snapchat, "snapchat", "com.snapchat.android", true),
    SHARE_WHATSAPP(R.drawable.share_whatsapp, R.string.whatsapp, "whatsapp", "com.whatsapp", true),
    SHARE_COPY_LINE(R.drawable.share_icon_link, R.string.share_dialog_copy_link, "copylink", "", false),
    SHARE_TWITTER(R.drawable.share_twitters, R.string.twitter, "twitter", "com.twitter.android", true),
    SHARE_FB(R.drawable.share_facebook, R.string.facebook, "facebook", "com.facebook.katana", true),
    SHARE_SMS(R.drawable.share_icon_message, R.string.permgrouplab_sms, "sms", "", false),
    SHARE_EMAIL(R.drawable.login_icon_big_email, R.string.email_login_title, "email", "", false);

    private final String channel;
    /**
     * True for the channels tied to a third-party app package, and false for those whose
     * packageName is empty.
     */
    private final boolean isShouldInstall;

    private int imageRes;
    private String packageName;
    private int strId;

    /**
     * The channelName label resource is stored as strId and read back through getStrId.
     */
    private ShareChannel(@DrawableRes int imageRes, @StringRes int channelName, String channel, String packageName, boolean isShouldInstall) {
        this.imageRes = imageRes;
        this.strId = channelName;
        this.channel = channel;
        this.packageName = packageName;
        this.isShouldInstall = isShouldInstall;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getImageRes() {
        return this.imageRes;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getStrId() {
        return this.strId;
    }

    public boolean isShouldInstall() {
        return isShouldInstall;
    }
}
