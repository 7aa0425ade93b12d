/*
 * Models one seat on a group audio mic. It records who occupies the seat (uid, nickname, face),
 * the seat's position and role, flags for muted, talking, video call, locked, host and host seat,
 * plus avatar frame and wave colour. clearData turns the seat back into an empty one, and isClear
 * reports whether it is occupied or locked. isSameMuteStatus and isInSameState compare only chosen
 * fields, so callers can detect the changes they care about. equals and hashCode cover all
 * thirteen fields.
 */
package com.app.audio.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * audio group user
 */
public class GroupAudioUser implements Serializable {
    private String uid; // Empty string indicates that there is no user
    private String nickname;
    private String face;
    /**
     * Whether the microphone is muted
     */
    private boolean isMute = false;
    private int role;
    private int position;
    private boolean isTalk; // Whether the user is talking
    private boolean isVcallIng = false; // Whether a video call is in progress on the mic
    private boolean isLocked = false; // Whether the microphone is locked
    private boolean isHost; // Is it a host
    private boolean isHostSeat; // Whether to sit in host's position
    private String headFrameUrl;// Avatar frame
    private String waveColor; //Audio wave color

    /**
     * Empties the seat: uid becomes "", which marks no user, and role is set to 2. Face, nickname,
     * talk, mute, video call and lock are reset. Position, host, host-seat, avatar frame and wave
     * colour keep their values, so the seat keeps its place.
     */
    public void clearData() {
        setUid("");
        setRole(2);
        setFace("");
        setNickname("");
        setTalk(false);
        setMute(false);
        setVcallIng(false);
        setLocked(false);
    }

    /**
     * True when the seat holds a user (non-empty uid) or is locked. TextUtils.isEmpty treats a
     * null uid as empty. Right after clearData this returns false, because uid is "" and isLocked
     * is false.
     */
    public boolean isClear() {
        return !TextUtils.isEmpty(getUid()) || isLocked;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * Compares only the uid and the mute status
     */
    public boolean isSameMuteStatus(GroupAudioUser audioUser) {
        // A null argument gives false. TextUtils.equals treats two null uids as equal, but a null
        // uid and "" as different.
        if (audioUser == null) {
            return false;
        }
        if (!TextUtils.equals(audioUser.getUid(), getUid())) {
            return false;
        }
        if (audioUser.isMute() != isMute()) {
            return false;
        }
        return true;
    }

    /**
     * Compares uid, role, face, avatar frame, wave color, mute and lock state
     */
    public boolean isInSameState(GroupAudioUser audioUser) {
        // Nickname, position, talk, video call, host and host-seat are not compared, so two seats
        // can match here while equals still returns false.
        if (audioUser == null) {
            return false;
        }
        if (!TextUtils.equals(audioUser.getUid(), getUid())) {
            return false;
        }
        if (audioUser.getRole() != getRole()) {
            return false;
        }
        // Face, avatar frame and wave colour are compared with TextUtils.equals, so null matches
        // only null, not "".
        if (!TextUtils.equals(audioUser.face, getFace())) {
            return false;
        }
        if (!TextUtils.equals(audioUser.headFrameUrl, getHeadFrameUrl())) {
            return false;
        }
        if (!TextUtils.equals(audioUser.waveColor, getWaveColor())) {
            return false;
        }
        if (audioUser.isMute() != isMute()) {
            return false;
        }
        if (audioUser.isLocked() != isLocked()) {
            return false;
        }
        return true;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isTalk() {
        return isTalk;
    }

    public void setTalk(boolean talk) {
        isTalk = talk;
    }

    public boolean isVcallIng() {
        return isVcallIng;
    }

    public void setVcallIng(boolean vcallIng) {
        isVcallIng = vcallIng;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isHostSeat() {
        return isHostSeat;
    }

    public void setHostSeat(boolean hostSeat) {
        isHostSeat = hostSeat;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getWaveColor() {
        return waveColor;
    }

    public void setWaveColor(String waveColor) {
        this.waveColor = waveColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupAudioUser user = (GroupAudioUser) o;
        // equals and hashCode use the same thirteen fields, which keeps equal objects at equal
        // hash codes. A new field has to be added to both.
        return isMute == user.isMute && role == user.role && position == user.position && isTalk == user.isTalk && isVcallIng == user.isVcallIng && isLocked == user.isLocked && isHost == user.isHost && isHostSeat == user.isHostSeat && Objects.equals(uid, user.uid) && Objects.equals(nickname, user.nickname) && Objects.equals(face, user.face) && Objects.equals(headFrameUrl, user.headFrameUrl) && Objects.equals(waveColor, user.waveColor);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the booleans and ints, so each call allocates a small array.
        return Objects.hash(uid, nickname, face, isMute, role, position, isTalk, isVcallIng, isLocked, isHost, isHostSeat, headFrameUrl, waveColor);
    }

    @Override
    public String toString() {
        return "GroupAudioUser{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", face='" + face + '\'' +
                ", isMute=" + isMute +
                ", role=" + role +
                ", position=" + position +
                ", isTalk=" + isTalk +
                ", isVcallIng=" + isVcallIng +
                ", isLocked=" + isLocked +
                ", isHost=" + isHost +
                ", isHostSeat=" + isHostSeat +
                ", headFrameUrl='" + headFrameUrl + '\'' +
                ", waveColor='" + waveColor + '\'' +
                '}';
    }
}
