/*
 * Describes a user in compact form, filled from a server JSON object, a builder or a clone, and
 * convertible into a JoinChatRoomMsgContent. The JSON parsers map server keys onto fields, and the
 * array parser skips entries that are not objects. The list helpers extract users or compare them
 * by uid. The class is Serializable, so RoomUserInfo can write lists of it into a parcel.
 */
package com.app.audio.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleUserInfo implements Serializable, Cloneable {
    public static final String TAG = "SimpleUserInfo";

    public String uid;
    public String shortId;                  // 用户的短id
    public String userName;                  // 用户昵称
    public String headImgUrl;              // 用户头像
    public String countryCode;
    public int sex;
    public int age;             // 年龄
    public int role;
    public int score;                   // 用户积分
    public long gold;                    // 用户金币数量
    public int isFollow;                // 是否关注
    public String badgeUrl;                // 勋章链接
    public String headFrameUrl;                // 头像挂件链接
    public String nobleBadgeUrl;                // Noble挂件链接
    public int nobleLevel;               // Noble等级
    public int userLevel;               // 用户等级
    public String levelPic;                    // 等级级图标
    public String mResellerMark;              // 用户经销商

    public SimpleUserInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies only the builder's uid, name, avatar, sex, role, gold, badge and head frame. The
     * builder's tags are not carried over, and every other field keeps its default.
     */
    public SimpleUserInfo(Builder builder) {
        uid = builder.uid;
        userName = builder.userName;
        headImgUrl = builder.headImgUrl;
        sex = builder.sex;
        role = builder.role;
        gold = builder.gold;
        badgeUrl = builder.badgeUrl;
        headFrameUrl = builder.headFrameUrl;
    }

    @NonNull
    @Override
    public SimpleUserInfo clone() {
        SimpleUserInfo info = new SimpleUserInfo();
        info.uid = uid;
        info.userName = getUserName();
        info.headImgUrl = headImgUrl;
        info.headFrameUrl = headFrameUrl;
        info.nobleLevel = nobleLevel;
        info.nobleBadgeUrl = nobleBadgeUrl;
        return info;
    }

    /**
     * Each with-method sets one field and returns the same builder for chaining. headFrameUrl and
     * tags have no with-method and can be set only through their public fields.
     */
    public static class Builder {
        public String uid;
        public String userName;
        public String headImgUrl;
        public long gold;         // 用户金币数量
        public String badgeUrl;         //勋章链接
        public int sex;
        public int role;
        public List<TagInfo> tags;
        public String headFrameUrl;         // 头像挂件链接

        public Builder() {
        }

        public Builder withUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder withHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder withSex(int sex) {
            this.sex = sex;
            return this;
        }

        public Builder withRole(int role) {
            this.role = role;
            return this;
        }

        public Builder withGold(long gold) {
            this.gold = gold;
            return this;
        }

        public Builder withBadgeUrl(String badgeUrl) {
            this.badgeUrl = badgeUrl;
            return this;
        }

        public SimpleUserInfo build() {
            return new SimpleUserInfo(this);
        }
    }

    /**
     * Returns null only for null input. A missing key becomes optString's empty string or optInt's
     * 0, never null, so an absent uid reads as "". Server keys differ from field names: nickname
     * fills userName, face fills the avatar, avatar_border_url the head frame, noble_medal the
     * noble badge, level the user level, current_plate the level picture and seller_icon the
     * reseller mark.
     */
    public static SimpleUserInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SimpleUserInfo info = new SimpleUserInfo();
        info.setUid(jsonObject.optString("uid"));
        info.setShortId(jsonObject.optString("short_id"));
        info.setUserName(jsonObject.optString("nickname"));
        info.setCountryCode(jsonObject.optString("countryCode"));
        info.setHeadImgUrl(jsonObject.optString("face"));
        info.setSex(jsonObject.optInt("sex"));
        info.setAge(jsonObject.optInt("age"));
        info.setRole(jsonObject.optInt("role"));
        info.setScore(jsonObject.optInt("score"));
        // Read with optLong because the field is a long.
        info.setGold(jsonObject.optLong("gold"));
        info.setIsFollow(jsonObject.optInt("is_follow"));
        info.setBadgeUrl(jsonObject.optString("badge_url"));
        info.setHeadFrameUrl(jsonObject.optString("avatar_border_url"));
        info.setNobleBadgeUrl(jsonObject.optString("noble_medal"));
        info.setNobleLevel(jsonObject.optInt("noble_level"));
        info.setUserLevel(jsonObject.optInt("level"));
        info.setLevelPic(jsonObject.optString("current_plate"));
        info.setResellerMark(jsonObject.optString("seller_icon"));
        return info;
    }

    /**
     * Copies each field through its getter into a new chat room join message; uid goes through
     * getUid, so a null uid becomes an empty string. info must not be null.
     */
    public static JoinChatRoomMsgContent parse(@NonNull SimpleUserInfo info) {
        JoinChatRoomMsgContent userInfo = new JoinChatRoomMsgContent();
        userInfo.setUid(info.getUid());
        userInfo.setShortId(info.getShortId());
        userInfo.setNickName(info.getUserName());
        userInfo.setCountryCode(info.getCountryCode());
        userInfo.setHeadImgUrl(info.getHeadImgUrl());
        userInfo.setSex(info.getSex());
        userInfo.setAge(info.getAge());
        userInfo.setRole(info.getRole());
        userInfo.setScore(info.getScore());
        userInfo.setIsFollow(info.getIsFollow());
        userInfo.setBadgeUrl(info.getBadgeUrl());
        userInfo.setHeadFrameUrl(info.getHeadFrameUrl());
        userInfo.setNoblesBadgeUrl(info.getNobleBadgeUrl());
        userInfo.setNobleLevel(info.getNobleLevel());
        userInfo.setUserLevel(info.getUserLevel());
        userInfo.setLevelPic(info.getLevelPic());
        userInfo.setResellerMark(info.getResellerMark());
        return userInfo;
    }

    /**
     * Returns null for a null array, and otherwise a list that may be shorter than the array: an
     * element that is not a JSON object makes getJSONObject throw and is skipped. E.g.
     * [{"uid":"1"}, 5, {"uid":"2"}] yields two users.
     */
    public static ArrayList<SimpleUserInfo> parse(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        ArrayList<SimpleUserInfo> list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            try {
                SimpleUserInfo info = parse(jsonArray.getJSONObject(i));
                if (info != null) {
                    list.add(info);
                }
            } catch (JSONException ignored) {
            }
        }
        return list;
    }

    /**
     * Never returns null: a null uid reads as the empty string.
     */
    public String getUid() {
        return uid != null ? uid : "";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String userShortId) {
        this.shortId = userShortId;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getNobleBadgeUrl() {
        return nobleBadgeUrl;
    }

    public void setNobleBadgeUrl(String nobleBadgeUrl) {
        this.nobleBadgeUrl = nobleBadgeUrl;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int level) {
        this.userLevel = level;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public String getResellerMark() {
        return mResellerMark;
    }

    public void setResellerMark(String resellerMark) {
        mResellerMark = resellerMark;
    }

    /**
     * Returns null for null, empty or malformed text, and an empty list for "[]". An array with
     * non-object elements still parses, with those entries dropped.
     */
    public static List<SimpleUserInfo> parseToList(String string) {
        if (string == null || TextUtils.isEmpty(string)) {
            return null;
        }
        List<SimpleUserInfo> infoList = null;
        try {
            infoList = SimpleUserInfo.parse(new JSONArray(string));
        } catch (JSONException e) {
            return null;
        }

        return infoList;
    }

    /**
     * Reads the uid field directly rather than through getUid, so a user with no uid adds null to
     * the result. The result has one entry per user, in order. A null list gives null, and the
     * list must hold no null users.
     */
    public static List<String> getUserIdList(List<? extends SimpleUserInfo> list) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        ArrayList<String> ids = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            SimpleUserInfo info = list.get(i);
            ids.add(info.uid);
        }
        return ids;
    }

    /**
     * Compares through getUid, so a null uid and an empty uid count as equal. The scan stops at
     * the first match, and both list and info must be non-null.
     */
    public static boolean isExist(List<? extends SimpleUserInfo> list, SimpleUserInfo info) {
        int size = list.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(list.get(i).getUid(), info.getUid())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

}
