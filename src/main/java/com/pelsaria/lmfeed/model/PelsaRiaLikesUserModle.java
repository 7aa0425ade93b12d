package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * One user of a moment's likes list (keys face, uid, nickname).
 */
public class PelsaRiaLikesUserModle implements Serializable {
    private String uid;
    private String face;
    private String nickname;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
