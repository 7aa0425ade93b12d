package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * A reply to a comment: its comment and reply ids, author (user), the user replied to (to_user),
 * create_time and content.
 */
public class PelsaRiaReplyModel implements Serializable {
    private String commentId;
    private int type;
    private String replyId;
    private PelsaRiaUserModel user;
    private PelsaRiaUserModel toUser;
    private long createTime;
    private PelsaRiaReplyContentModel content;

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

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public PelsaRiaUserModel getUser() {
        return user;
    }

    public void setUser(PelsaRiaUserModel user) {
        this.user = user;
    }

    public PelsaRiaUserModel getToUser() {
        return toUser;
    }

    public void setToUser(PelsaRiaUserModel toUser) {
        this.toUser = toUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public PelsaRiaReplyContentModel getContent() {
        return content;
    }

    public void setContent(PelsaRiaReplyContentModel content) {
        this.content = content;
    }
}
