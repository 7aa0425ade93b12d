package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * The footer row under a comment's replies. status: 0 collapsed (msg holds the reply count),
 * 1 more pages to load, 2 all shown (tap collapses), any other value loading. lastId and hasMore page
 * the replies of commentId; currentPosition is how many replies are shown.
 */
public class JMReplyFooterBean implements Serializable {
    private String commentId;
    private int status;
    private String msg;
    private String lastId;
    private int hasMore;
    private int currentPosition;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
