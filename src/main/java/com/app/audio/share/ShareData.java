/*
 * Carries one share request to a channel: the channel and content type, title, subtitle, URL,
 * combined link text, originating scene and source, and whether to shorten the link. Callers fill
 * the public fields of a Builder and pass it to the constructor, since the Builder has no build
 * method. Setters allow later changes, and ShareChannelManager reads the channel to pick a
 * handler.
 */
package com.app.audio.share;

import com.app.audio.share.page.ShareScene;

import java.io.Serializable;

public class ShareData implements Serializable {

    //渠道类型，比如SMS，copyLink等等
    private ShareChannel shareChannel;
    //分享的类型，比如link
    private ShareType shareType;
    //分享的主题内容
    private String shareTitle;
    //副标题
    private String shareContent;
    //分享的内容（一般为url）
    private String shareUrl;
    //是否转换为短链接
    private boolean isSupperShortLink = false;
    //组合的link
    private String shareLinkContent;

    private boolean isNeedInstalled;

    //用于分享功能诞生的页面
    private ShareScene sourcePoint;

    private ShareSource shareSource;

    /**
     * Copies each Builder field once, so editing the Builder afterwards does not affect this
     * object. sourcePoint is exposed through getShareScene and setSourcePoint.
     */
    public ShareData(Builder builder) {
        this.shareChannel = builder.shareChannel;

        this.shareSource = builder.shareSource;
        this.shareType = builder.shareType;

        this.shareTitle = builder.shareTitle;
        this.shareContent = builder.shareContent;
        this.shareUrl = builder.shareUrl;
        this.isSupperShortLink = builder.isSupperShortLink;
        this.shareLinkContent = builder.shareLinkContent;

        this.sourcePoint = builder.sourcePoint;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ShareChannel getShareChannel() {
        return shareChannel;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLinkContent() {
        return shareLinkContent;
    }

    public ShareScene getShareScene() {
        return sourcePoint;
    }
    public ShareSource getShareSource(){return shareSource;}

    public String getShareTitle() {
        return shareTitle;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isSupperShortLink() {
        return isSupperShortLink;
    }

    /**
     * Changing the channel after construction changes which handler
     * ShareChannelManager.selectHandler builds for this object.
     */
    public void setShareChannel(ShareChannel shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLinkContent(String shareLinkContent) {
        this.shareLinkContent = shareLinkContent;
    }


    public void setShareSource(ShareSource shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSourcePoint(ShareScene sourcePoint) {
        this.sourcePoint = sourcePoint;
    }

    public void setSupperShortLink(boolean supperShortLink) {
        isSupperShortLink = supperShortLink;
    }

    /**
     * Plain holder of public fields with Java defaults: references start null and
     * isSupperShortLink starts false. Example: Builder b = ShareData.newBuilder(); b.shareChannel
     * = ShareChannel.SHARE_SMS; new ShareData(b) yields an SMS request with every other reference
     * null.
     */
    public static class Builder {
        public ShareChannel shareChannel;
        public ShareScene sourcePoint;
        public ShareType shareType;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public boolean isSupperShortLink;
        public String shareLinkContent;
        public ShareSource shareSource;
        public Builder() {
        }
    }
}
