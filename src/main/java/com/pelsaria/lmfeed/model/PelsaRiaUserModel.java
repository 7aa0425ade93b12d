package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * A user as the feed server sends it (keys uid, face, sex, nickname, is_follow, live_status, short_id).
 * is_follow and live_status are flags; 1 means following / live.
 */
public class PelsaRiaUserModel implements Serializable {
    private String uid;
    private String face;
    private int sex;
    private String nickname;
    private int isFollow;
    private int liveStatus;
    private String shortId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }
}
