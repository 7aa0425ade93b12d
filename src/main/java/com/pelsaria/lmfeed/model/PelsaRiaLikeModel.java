package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * The answer to a like or unlike: is_like and the new like_count.
 */
public class PelsaRiaLikeModel implements Serializable {
    private int isLiked;
    private int likeCount;

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
