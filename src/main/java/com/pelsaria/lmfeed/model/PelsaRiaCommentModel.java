package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * A comment on a moment. like_count and reply_count arrive as strings; is_like is 1 when the
 * current user liked the comment. reply_list holds the first page of its replies.
 */
public class PelsaRiaCommentModel implements Serializable {
    private String commentId;
    private int type;
    private String likeCount;
    private String replyCount;
    private int isLike;
    private long createTime;
    private PelsaRiaUserModel user;
    private PelsaRiaCommentContentModel content;
    private PelsaRiaReplyListModel replyList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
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

    public PelsaRiaCommentContentModel getContent() {
        return content;
    }

    public void setContent(PelsaRiaCommentContentModel content) {
        this.content = content;
    }

    public PelsaRiaReplyListModel getReplyList() {
        return replyList;
    }

    public void setReplyList(PelsaRiaReplyListModel replyList) {
        this.replyList = replyList;
    }
}
