/*
 * Carries a chat-room user's ids, nickname, country code, avatar URL, sex, role, score and watch
 * count. The static parse fills an existing instance from a JSON object, and the byte[]
 * constructor uses it. encode writes the same keys parse reads, so encoding and then decoding
 * round-trips the values. Parcel transfer uses plain Parcel string and int calls in one fixed
 * order shared by writeToParcel and the Parcel constructor.
 */
package com.torrovex.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:leavechatroommsgcontent", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LeaveChatRoomMsgContent extends BaseContent {

    private final static String TAG = "LeaveChatRoomMsgContent";

    private String uid;
    private String shortId;
    private String nickName;
    private String countryCode;
    private String headImgUrl;
    private int sex;
    private int role;
    private int score;
    private int watchNum;// 观众数

    /**
     * Leaves every string null and every int 0.
     */
    public LeaveChatRoomMsgContent() {

    }

    /**
     * Fills and returns the given instance; if jsonObject is null it returns null without touching
     * message, and message must be non-null otherwise.
     */
    public static LeaveChatRoomMsgContent parse(LeaveChatRoomMsgContent message, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // The JSON keys short_id, nickname, face and watch_num differ from the field names;
        // missing keys give empty strings and 0 rather than null.
        message.setUid(jsonObject.optString("uid"));
        message.setShortId(jsonObject.optString("short_id"));
        message.setNickName(jsonObject.optString("nickname"));
        message.setCountryCode(jsonObject.optString("countryCode"));
        message.setHeadImgUrl(jsonObject.optString("face"));
        message.setSex(jsonObject.optInt("sex"));
        message.setRole(jsonObject.optInt("role"));
        message.setScore(jsonObject.optInt("score"));
        message.setWatchNum(jsonObject.optInt("watch_num"));
        return message;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public String getShortId() {
        return shortId;
    }

    public String getUid() {
        return uid;
    }

    public int getWatchNum() {
        return watchNum;
    }

    /**
     * Returns 0 for every type, where the other message contents in this package return 1.0.
     */
    @Override
    public double probabilityOfSend(int type) {
        return 0;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 0;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * @param data 通过构造方法初始化消息内容
     */

    public LeaveChatRoomMsgContent(byte[] data) {
        String jsonStr = "";
        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
        }

        // If the text is not valid JSON the exception is swallowed and all fields keep their
        // defaults: null strings and zero ints.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            parse(this, jsonObject);

        } catch (JSONException e) {
        }
    }

    /**
     * Sets only uid; the other strings remain null and the ints 0.
     */
    public LeaveChatRoomMsgContent(String uid) {
        this.uid = uid;
    }

    /**
     * 将本类的数据序列化成json数据
     *
     * @return json 格式的 UTF-8 字节，编码失败时为 null
     */

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null string field makes put drop its key, and parse then reads the missing key
            // back as an empty string, so null becomes "" after a JSON round trip.
            jsonObject.put("uid", uid);
            jsonObject.put("short_id", shortId);
            jsonObject.put("nickname", nickName);
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("face", headImgUrl);
            jsonObject.put("sex", sex);
            jsonObject.put("role", role);
            jsonObject.put("score", score);
            jsonObject.put("watch_num", watchNum);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        return null;
    }

    /**
     * Reads five strings then four ints in the order writeToParcel writes them; both sides must
     * change together.
     */
    public LeaveChatRoomMsgContent(Parcel in) {
        uid = in.readString();
        shortId = in.readString();
        nickName = in.readString();
        countryCode = in.readString();
        headImgUrl = in.readString();
        sex = in.readInt();
        role = in.readInt();
        score = in.readInt();
        watchNum = in.readInt();
    }

    public static final Parcelable.Creator<LeaveChatRoomMsgContent> CREATOR = new Parcelable.Creator<LeaveChatRoomMsgContent>() {

        @Override
        public LeaveChatRoomMsgContent createFromParcel(Parcel source) {
            return new LeaveChatRoomMsgContent(source);
        }

        @Override
        public LeaveChatRoomMsgContent[] newArray(int size) {
            return new LeaveChatRoomMsgContent[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel.writeString accepts null, so unset strings come back as null after a Parcel round
        // trip, unlike the JSON path.
        dest.writeString(uid);
        dest.writeString(shortId);
        dest.writeString(nickName);
        dest.writeString(countryCode);
        dest.writeString(headImgUrl);
        dest.writeInt(sex);
        dest.writeInt(role);
        dest.writeInt(score);
        dest.writeInt(watchNum);
    }
}
