package com.torrovex.video.chat.recycler;

import android.text.TextUtils;

import com.app.audio.bean.TagInfo;

import java.util.List;

/**
 * A user as shown by a head icon (the room's audience row, the user card): identity, name,
 * picture and frame, level and room role, badges and name decorations. Built from a Builder,
 * whose callers fill it from a join message or from an account; equal icons have the same uid.
 */
public class HeadIcon {

    public String uid;
    public String shortId;
    public String nickname;
    /** Head picture. */
    public String avatarUrl;
    /** Frame drawn around the head picture. */
    public String frameUrl;
    public String badgeUrl;
    public String leftBadgeUrl;
    public String rightBadgeUrl;
    public String nobleBadgeUrl;
    public String levelIconUrl;
    public String nameplateUrl;
    public String decorationUrl;
    public int decorationType;
    public String extraInfo;
    public int level;
    /** Room role of the user (RoomUserRole values). */
    public int role;
    public int privilege;
    public int nobleLevel;
    /** Fan level towards the room's host; fans are listed first. */
    public int fansLevel;
    public List<TagInfo> tagList;
    public String country;
    public String roomId;
    public int gender = -1;
    public String age;
    public int charmLevel;
    public int richLevel;
    public int score;
    public boolean friend;
    public boolean noble;
    public boolean online;
    public boolean vip;

    /**
     * What the callers know of a user. Join messages fill uid, nickName, headImgUrl and
     * headFrameUrl; account data fills id, name, avatar (the head picture) and avatarUrl (the head
     * frame). Where both names of a value are set, the first named here wins.
     */
    public static class Builder {
        public String uid;
        public String id;
        public String shortId;
        public String nickName;
        public String name;
        public String headImgUrl;
        public String avatar;
        public String headFrameUrl;
        public String avatarUrl;
        public String badgeUrl;
        public String nobleBadgeUrl;
        public int nobleLevel;
        public int role;
        public int roleInRoom;
        public String country;
        public String countryCode;
        public int sex = -1;
        public int gender = -1;
        public String age;
        public int score;
        public int charmLevel;
        public int richLevel;
        public int userLevel;
        public boolean vipLevel;
        public String decorate;
        public String namePlate;
        public boolean friend;
        public boolean noble;
        public boolean online;
        public String roomId;
    }

    public HeadIcon() {
    }

    public HeadIcon(Builder builder) {
        uid = firstSet(builder.uid, builder.id);
        shortId = builder.shortId;
        nickname = firstSet(builder.nickName, builder.name);
        avatarUrl = firstSet(builder.headImgUrl, builder.avatar);
        frameUrl = firstSet(builder.headFrameUrl, builder.avatarUrl);
        badgeUrl = builder.badgeUrl;
        nobleBadgeUrl = builder.nobleBadgeUrl;
        nobleLevel = builder.nobleLevel;
        role = builder.role != 0 ? builder.role : builder.roleInRoom;
        country = firstSet(builder.country, builder.countryCode);
        gender = builder.sex != -1 ? builder.sex : builder.gender;
        age = builder.age;
        score = builder.score;
        charmLevel = builder.charmLevel;
        richLevel = builder.richLevel;
        level = builder.userLevel;
        vip = builder.vipLevel;
        decorationUrl = builder.decorate;
        nameplateUrl = builder.namePlate;
        friend = builder.friend;
        noble = builder.noble;
        online = builder.online;
        roomId = builder.roomId;
    }

    private static String firstSet(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeadIcon)) {
            return false;
        }
        return TextUtils.equals(uid, ((HeadIcon) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
