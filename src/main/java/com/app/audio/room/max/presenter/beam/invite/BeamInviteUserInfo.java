/*
 * Builds user records for the invite-to-mic list by adding a local invited flag to SimpleUserInfo.
 * Records come from JSON through parseBeamInviteInfo, which takes one object, an array or a JSON
 * string. They also come from a Builder, whose overridden setters fill its own fields for the
 * Builder constructor to copy. The invited flag starts false on every path, and the invite button
 * sets it once a request succeeds.
 */
package com.app.audio.room.max.presenter.beam.invite;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.audio.bean.SimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeamInviteUserInfo extends SimpleUserInfo {
    public static final String TAG = "BeamInviteUserInfo";

    /**
     * Copies the seven values stored by the Builder overrides, plus headFrameUrl from the base
     * builder. shortId and countryCode become null, score and isFollow 0, and isInvited false.
     */
    public BeamInviteUserInfo(Builder builder) {
        this.uid = builder.uid2;
        this.shortId = null;
        this.userName = builder.userName2;
        this.headImgUrl = builder.headImgUrl2;
        this.countryCode = null;
        this.sex = builder.sex2;
        this.role = builder.role2;
        this.score = 0;
        this.gold = builder.gold2;
        this.isFollow = 0;
        this.badgeUrl = builder.badgeUrl2;
        this.isInvited = false;
        this.headFrameUrl = builder.headFrameUrl;
    }

    /**
     * Not read from JSON, so freshly parsed users always start uninvited.
     */
    private boolean isInvited;

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    @NonNull
    @Override
    public BeamInviteUserInfo clone() {
        // The copy keeps only uid, name, avatar URL and frame URL; every other field, including
        // isInvited (false), is left as a new instance has it.
        BeamInviteUserInfo info = new BeamInviteUserInfo();
        info.uid = this.uid;
        info.userName = this.getUserName();
        info.headImgUrl = this.headImgUrl;
        info.headFrameUrl = this.headFrameUrl;
        return info;
    }

    public BeamInviteUserInfo() {}

    /**
     * Returns null for a null object. Missing keys give optString's empty string and optInt's 0,
     * except level, which falls back to -1.
     */
    public static BeamInviteUserInfo parseBeamInviteInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        BeamInviteUserInfo socialFriendListInfo = new BeamInviteUserInfo();
        socialFriendListInfo.setUid(jsonObject.optString("uid"));
        socialFriendListInfo.setShortId(jsonObject.optString("short_id"));
        socialFriendListInfo.setUserName(jsonObject.optString("nickname"));
        socialFriendListInfo.setCountryCode(jsonObject.optString("countryCode"));
        socialFriendListInfo.setHeadImgUrl(jsonObject.optString("face"));
        socialFriendListInfo.setSex(jsonObject.optInt("sex"));
        socialFriendListInfo.setRole(jsonObject.optInt("role"));
        socialFriendListInfo.setScore(jsonObject.optInt("score"));
        socialFriendListInfo.setGold(jsonObject.optInt("gold"));
        socialFriendListInfo.setIsFollow(jsonObject.optInt("is_follow"));
        socialFriendListInfo.setBadgeUrl(jsonObject.optString("badge_url"));
        socialFriendListInfo.setHeadFrameUrl(jsonObject.optString("avatar_border_url"));
        socialFriendListInfo.setUserLevel(jsonObject.optInt("level", -1));
        socialFriendListInfo.setLevelPic(jsonObject.optString("current_plate"));
        return socialFriendListInfo;
    }

    public static Builder newBuilderForInviteInfo(){
        return new Builder();
    }

    /**
     * The setters overridden here write to the "2" fields that the BeamInviteUserInfo constructor
     * reads, and build returns a BeamInviteUserInfo typed as SimpleUserInfo.
     */
    public static class Builder extends SimpleUserInfo.Builder {
        public String uid2;
        public String userName2;
        public String headImgUrl2;
        public long gold2;
        public String badgeUrl2;
        public int sex2;
        public int role2;

        @Override
        public SimpleUserInfo build() {
            return new BeamInviteUserInfo(this);
        }

        @Override
        public SimpleUserInfo.Builder withUid(String uid){
            this.uid2 = uid;
            return this;
        }
        @Override
        public SimpleUserInfo.Builder withUserName(String userName){
            this.userName2 = userName;
            return this;
        }
        @Override
        public SimpleUserInfo.Builder withHeadImgUrl(String headImgUrl){
            this.headImgUrl2 = headImgUrl;
            return this;
        }
        @Override
        public SimpleUserInfo.Builder withSex(int sex){
            this.sex2 = sex;
            return this;
        }
        @Override
        public SimpleUserInfo.Builder withRole(int role){
            this.role2 = role;
            return this;
        }
        @Override
        public SimpleUserInfo.Builder withBadgeUrl(String badgeUrl){
            this.badgeUrl2 = badgeUrl;
            return this;
        }
        @Override
        public SimpleUserInfo.Builder withGold(long gold){
            this.gold2 = gold;
            return this;
        }


    }

    /**
     * Returns null for a null array, and skips any element that is not a JSON object, so the list
     * can be shorter than the array: [{...}, 5, {...}] yields two records.
     */
    public static ArrayList<BeamInviteUserInfo> parseBeamInviteInfo(JSONArray jsonArray) {
        if (jsonArray == null)
            return null;
        int size = jsonArray.length();
        // Capacity is the array length, the most entries the list can receive.
        ArrayList<BeamInviteUserInfo> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            try {
                BeamInviteUserInfo socialFriendListInfo = parseBeamInviteInfo(jsonArray.getJSONObject(i));
                if (socialFriendListInfo != null) {
                    list.add(socialFriendListInfo);
                }
            } catch (JSONException ignored) {
            }
        }
        return list;
    }

    /**
     * Returns null for null, empty or malformed JSON text; otherwise returns the parsed list,
     * which is empty for "[]".
     */
    public static List<BeamInviteUserInfo> parseToBeamInviteInfoList(String jsonString) {
        if (jsonString == null || TextUtils.isEmpty(jsonString))
            return null;
        try {
            JSONArray json = new JSONArray(jsonString);
            return parseBeamInviteInfo(json);
        } catch (JSONException e) {
            return null;
        }
    }

}
