/*
 * Describes how the share page is set up: the content to share, the share and fan-list sources,
 * the page layout type, whether a target app must be installed, the scene that opened it and an
 * arbitrary extra object. Like ShareData, it is filled through a Builder with public fields that
 * is passed to the constructor. Background and buddy visibility are not in the Builder and must be
 * set through their setters after construction.
 */
package com.app.audio.share;

import com.app.audio.share.page.ShareFansSource;
import com.app.audio.share.page.ShareScene;

import java.io.Serializable;

public class SharePageData implements Serializable {

    /**
     * Returns an empty Builder; fill its fields, then call new SharePageData(builder).
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private ShareSource shareSource;

    //宝粉列表渠道来源
    private ShareFansSource fansSource;

    private ShareType shareType;

    private SharePageType sharePageType;
    //分享的主题内容
    private String shareTitle;
    //副标题
    private String shareContent;
    //分享的内容（一般为url）
    private String shareUrl;
    private boolean isSupperShortLink;
    //组合的link
    private String shareLinkContent;
    private boolean isNeedInstalled;//默认是false
    //用于分享功能诞生的页面
    private ShareScene shareScene;

    private ShareBackGround shareBackGround;
    /**
     * This is a boxed Boolean, so setShowBuddy accepts null, and unboxing a null from getShowBuddy
     * into a boolean throws NullPointerException.
     */
    private Boolean isShowBuddy;
    //额外参数
    private Object extra;

    /**
     * Copies the Builder fields one by one; isNeedInstalled stays false when the Builder leaves it
     * unset.
     */
    public SharePageData(SharePageData.Builder builder) {

        this.shareSource = builder.shareSource;
        this.fansSource = builder.fansSource;
        this.shareType = builder.shareType;
        this.sharePageType = builder.sharePageType;
        this.shareTitle = builder.shareTitle;
        this.shareContent = builder.shareContent;
        this.shareUrl = builder.shareUrl;
        this.isSupperShortLink = builder.isSupperShortLink;
        this.shareLinkContent = builder.shareLinkContent;
        this.isNeedInstalled = builder.isNeedInstalled;
        this.shareScene = builder.shareScene;
        // These starting values do not depend on the Builder: there is no background style and the
        // buddy is hidden.
        this.shareBackGround = null;
        this.isShowBuddy = false;
        // Serializing this object requires extra to be null or itself Serializable, otherwise
        // writeObject throws NotSerializableException.
        this.extra = builder.extra;
    }

    /**
     * The Builder has no build method and does no validation: any field left unset stays null, or
     * false for the two flags.
     */
    public static class Builder {
        public ShareSource shareSource;
        public ShareFansSource fansSource;
        public ShareType shareType;
        public SharePageType sharePageType;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public boolean isSupperShortLink;
        public String shareLinkContent;
        public boolean isNeedInstalled;
        public ShareScene shareScene;
        public Object extra;


        public Builder() {
        }

    }

    public Object getExtra() {
        return extra;
    }

    public ShareFansSource getFansSource() {
        return fansSource;
    }

    public ShareBackGround getShareBackGround() {
        return shareBackGround;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLinkContent() {
        return shareLinkContent;
    }

    public SharePageType getSharePageType() {
        return sharePageType;
    }

    public ShareScene getShareScene() {
        return shareScene;
    }

    public ShareSource getShareSource() {
        return shareSource;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Boolean getShowBuddy() {
        return isShowBuddy;
    }

    public boolean isNeedInstalled() {
        return isNeedInstalled;
    }

    public boolean isSupperShortLink() {
        return isSupperShortLink;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setFansSource(ShareFansSource fansSource) {
        this.fansSource = fansSource;
    }

    public void setNeedInstalled(boolean needInstalled) {
        isNeedInstalled = needInstalled;
    }

    /**
     * The only way to give the page a background, since the constructor always starts it at null.
     */
    public void setShareBackGround(ShareBackGround shareBackGround) {
        this.shareBackGround = shareBackGround;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLinkContent(String shareLinkContent) {
        this.shareLinkContent = shareLinkContent;
    }

    public void setSharePageType(SharePageType sharePageType) {
        this.sharePageType = sharePageType;
    }

    public void setShareScene(ShareScene shareScene) {
        this.shareScene = shareScene;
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

    public void setShowBuddy(Boolean showBuddy) {
        isShowBuddy = showBuddy;
    }

    public void setSupperShortLink(boolean supperShortLink) {
        isSupperShortLink = supperShortLink;
    }
}
