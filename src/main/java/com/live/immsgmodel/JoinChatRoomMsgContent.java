/*
 * Carries a user-joined-room event as a tagged message content, with the joining user's profile,
 * noble data and entry effect. The byte[] constructor decodes UTF-8 JSON by handing the object to
 * the static parse(content, JSONObject), which fills fields through the setters. encode writes a
 * subset of those fields back under keys that parse reads. A separate Parcel path writes and reads
 * seventeen fields in one fixed order, and CREATOR rebuilds through it. The second static parse
 * maps a decoded instance to a SimpleUserInfo, and both probability methods return 0.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.audio.bean.SimpleUserInfo;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入房间消息体
 */
@MessageTag(value = "app:joinchatroommsgcontent",flag = 3)
public class JoinChatRoomMsgContent extends BaseContent implements Parcelable {

    private static final String TAG = "JoinChatRoomMsgContent";

    /**
     * Rebuilds instances through the Parcel constructor; newArray gives an array of nulls of the
     * requested size.
     */
    public static final Creator<JoinChatRoomMsgContent> CREATOR = new Creator() {
        @Override
        public JoinChatRoomMsgContent createFromParcel(Parcel source) {
            return new JoinChatRoomMsgContent(source);
        }

        @Override
        public JoinChatRoomMsgContent[] newArray(int size) {
            return new JoinChatRoomMsgContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings, six ints, four strings and two ints. Only these seventeen fields go
     * into the Parcel, so userLevel, resellerMark, levelPic and the three effect fields come back
     * at their defaults after a Parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(shortId);
        dest.writeString(nickName);
        dest.writeString(countryCode);
        dest.writeString(headImgUrl);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeInt(role);
        dest.writeInt(score);
        dest.writeInt(watchNum);
        dest.writeInt(isFollow);
        dest.writeString(badgeUrl);
        dest.writeString(headFrameUrl);
        dest.writeString(noblesBadgeUrl);
        dest.writeString(nobleChatBubbleExtra);
        dest.writeInt(nobleLevel);
        dest.writeInt(is_7day_user);
    }


    /**
     * Must read the same order and types as writeToParcel. For example, swapping the sex and age
     * reads here would silently exchange the two values.
     */
    public JoinChatRoomMsgContent(Parcel in) {
        uid = in.readString();
        shortId = in.readString();
        nickName = in.readString();
        countryCode = in.readString();
        headImgUrl = in.readString();
        sex = in.readInt();
        age = in.readInt();
        role = in.readInt();
        score = in.readInt();
        watchNum = in.readInt();
        isFollow = in.readInt();
        badgeUrl = in.readString();
        headFrameUrl = in.readString();
        noblesBadgeUrl = in.readString();
        nobleChatBubbleExtra = in.readString();
        nobleLevel = in.readInt();
        is_7day_user = in.readInt();
    }

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public JoinChatRoomMsgContent() {
    }

    public JoinChatRoomMsgContent(byte[] data) {
        String json = "";

        try {
            json = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        // parse uses only opt methods, so a JSONException can come only from building the
        // JSONObject, for text that is not a JSON object. The exception is swallowed and every
        // field stays at its default, never half filled.
        try {
            JSONObject jsonObj = new JSONObject(json);
            JoinChatRoomMsgContent.parse(this, jsonObj);

        } catch (JSONException e) {

        }
    }

    /**
     * Returns 0 for any currentNum, as probabilityOfShow below also does.
     */
    @Override
    public double probabilityOfSend(int currentNum) {
        return 0;
    }

    @Override
    public double probabilityOfShow(int currentNum) {
        return 0;
    }

    /**
     * Writes sixteen keys, each one that parse reads back. A null string field makes put drop its
     * key, and it then decodes as an empty string. age and userLevel are not written and decode to
     * 0, levelPic decodes to an empty string, and the effect fields stay null.
     */
    @Override
    public byte[] encode() {

        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("short_id", shortId);
            json.put("nickname", nickName);
            json.put("countryCode", countryCode);
            json.put("face", headImgUrl);

            json.put("sex", sex);
            json.put("role", role);
            json.put("score", score);
            json.put("watch_num", watchNum);
            json.put("is_follow", isFollow);
            json.put("badge_url", badgeUrl);
            json.put("avatar_border_url", headFrameUrl);

            json.put("noble_medal", noblesBadgeUrl);
            json.put("public_chat_bubble", nobleChatBubbleExtra);
            json.put("noble_level", nobleLevel);
            json.put("is_7day_user", is_7day_user);
        } catch (JSONException e) {
            // getMessage only reads the text, so a put failure is dropped and the keys added
            // before it are still encoded.
            e.getMessage();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Null only if UTF-8 were unsupported, which Java rules out.
            return null;
        }
    }

    private String uid;           // 身份id
    private String shortId;       // 用户id
    private String nickName;      // 用户昵称
    private String countryCode;   // 国家代码
    private String headImgUrl;    // 头像
    private String badgeUrl;      // 勋章
    private String headFrameUrl;  // 头像框
    private int sex;
    private int age;
    private int role;
    private int score;
    private int watchNum;
    private int isFollow;
    private int userLevel;

    /**
     * The three effect fields are filled only when the JSON carries an admission_effect object.
     */
    private String effectType;
    private String effectUrl;
    private String effectImg;
    private String levelPic;
    private String resellerMark;
    private String noblesBadgeUrl; // 小加入间贵族勋章图标
    private String nobleChatBubbleExtra; // 聊天气泡背景图
    public int nobleLevel;//贵族等级
    private int is_7day_user;

    /**
     * Fills the given instance and returns that same instance. When srcData is null it returns
     * null without touching it; json must not be null. A missing string key becomes an empty
     * string, and a missing or non-numeric int key becomes 0, so no read here throws.
     */
    public static JoinChatRoomMsgContent parse(JoinChatRoomMsgContent json, JSONObject srcData) {
        if (srcData == null) {
            return null;
        }

        // 用户信息
        json.setUid(srcData.optString("uid"));                // 身份id
        json.setShortId(srcData.optString("short_id"));       // 用户id
        json.setNickName(srcData.optString("nickname"));      // 用户昵称
        json.setCountryCode(srcData.optString("countryCode"));// 国家代码
        json.setHeadImgUrl(srcData.optString("face"));        // 头像
        json.setSex(srcData.optInt("sex"));
        json.setAge(srcData.optInt("age"));
        json.setRole(srcData.optInt("role"));
        json.setScore(srcData.optInt("score"));
        json.setWatchNum(srcData.optInt("watch_num"));
        json.setIsFollow(srcData.optInt("is_follow"));
        json.setBadgeUrl(srcData.optString("badge_url"));
        json.setHeadFrameUrl(srcData.optString("avatar_border_url"));

        // 入场特效信息
        JSONObject admission_effectObj = srcData.optJSONObject("admission_effect");
        // Without an admission_effect object the three effect fields keep their previous values,
        // which are null for a freshly built instance.
        if (admission_effectObj != null) {
            json.setEffectType(admission_effectObj.optString("type"));
            json.setEffectUrl(admission_effectObj.optString("url"));
            json.setEffectImg(admission_effectObj.optString("img"));
        }
        //levelPic
        json.setLevelPic(srcData.optString("current_plate"));
        json.setUserLevel(srcData.optInt("level"));

        json.setNoblesBadgeUrl(srcData.optString("noble_medal"));
        json.setNobleLevel(srcData.optInt("noble_level"));
        json.setNobleChatBubbleExtra(srcData.optString("public_chat_bubble"));
        json.setIs_7day_user(srcData.optInt("is_7day_user"));
        return json;
    }

    /**
     * Maps uid, nickname (as user name), head image, badge, sex and role into the builder, then
     * assigns headFrameUrl on the builder's field directly before build. Returns null for a null
     * argument. Noble, level and effect data are not carried into the result.
     */
    public static SimpleUserInfo parse(JoinChatRoomMsgContent jsonObj) {
        if(jsonObj == null){
            return null;
        }

        SimpleUserInfo.Builder builder = SimpleUserInfo.newBuilder().
                withUid(jsonObj.getUid()).
                withUserName(jsonObj.getNickName()).
                withHeadImgUrl(jsonObj.getHeadImgUrl()).
                withBadgeUrl(jsonObj.getBadgeUrl()).
                withSex(jsonObj.sex).
                withRole(jsonObj.getRole());
        builder.headFrameUrl = jsonObj.headFrameUrl;

        return builder.build();
    }

    public int getIs_7day_user() {
        return 1;
    }

    public void setIs_7day_user(int is_7day_user) {
        this.is_7day_user = is_7day_user;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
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

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getEffectType() {
        return effectType;
    }

    public void setEffectType(String effectType) {
        this.effectType = effectType;
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public String getEffectImg() {
        return effectImg;
    }

    public void setEffectImg(String effectImg) {
        this.effectImg = effectImg;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public String getResellerMark() {
        return resellerMark;
    }

    public void setResellerMark(String resellerMark) {
        this.resellerMark = resellerMark;
    }

    public String getNoblesBadgeUrl() {
        return noblesBadgeUrl;
    }

    public void setNoblesBadgeUrl(String noblesBadgeUrl) {
        this.noblesBadgeUrl = noblesBadgeUrl;
    }

    public String getNobleChatBubbleExtra() {
        return nobleChatBubbleExtra;
    }

    public void setNobleChatBubbleExtra(String nobleChatBubbleExtra) {
        this.nobleChatBubbleExtra = nobleChatBubbleExtra;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * True for any level of 1 or more, so the 0 that a missing noble_level key yields counts as
     * not noble.
     */
    public boolean isNoble(){
            return nobleLevel >= 1;
    }
}
