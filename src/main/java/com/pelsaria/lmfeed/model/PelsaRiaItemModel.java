package com.pelsaria.lmfeed.model;

import app.model.holder.Marker;
import java.io.Serializable;
import java.util.List;

/**
 * One moment (feed item) as the feed server sends it. comment_count and like_count arrive as
 * strings, share_count as a number; is_liked is 1 when the current user liked it. c and d are extra
 * values a caller passes along with the item; delete is 1 once the item was deleted, and localAdd
 * marks an item just published on this device.
 */
public class PelsaRiaItemModel implements Serializable {
    private String feedId;
    private int type;
    private String area;
    private String countryCode;
    private String userId;
    private String commentCount;
    private String likeCount;
    private int shareCount;
    private int isLiked;
    private long createTime;
    private PelsaRiaUserModel user;
    private PelsaRiaShareModel share;
    private PelsaRiaContentModel content;
    private transient List<Marker> tags;
    private String c;
    private String d;
    private int delete;
    private boolean localAdd;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public PelsaRiaUserModel getUser() {
        return user;
    }

    public void setUser(PelsaRiaUserModel user) {
        this.user = user;
    }

    public PelsaRiaShareModel getShare() {
        return share;
    }

    public void setShare(PelsaRiaShareModel share) {
        this.share = share;
    }

    public PelsaRiaContentModel getContent() {
        return content;
    }

    public void setContent(PelsaRiaContentModel content) {
        this.content = content;
    }

    public List<Marker> getTags() {
        return tags;
    }

    public void setTags(List<Marker> tags) {
        this.tags = tags;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int isDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public boolean isLocalAdd() {
        return localAdd;
    }

    public void setLocalAdd(boolean localAdd) {
        this.localAdd = localAdd;
    }
}
