/*
 * Holds a live-room notice (room id, user id, time, face URL, nickname, room title, title and
 * content) as a Rong IM message tagged chat:anchor_online, with each field behind a getter and
 * setter. It converts to and from a UTF-8 JSON body and an Android Parcel. Several JSON keys
 * differ from the field names: roomid for roomId, face for headurl, nickname for name and
 * roomTitle for topic. encode and the byte[] constructor use the same keys, so encode's output
 * decodes back to the same values. There is no no-argument constructor; instances come only from a
 * byte array or a Parcel.
 */
package com.app.letter.message.rong;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@MessageTag(value = "chat:anchor_online", flag = 3)
public class RoomHostInviteFansMsg extends BaseContent {

    private String title; // 标题
    private String content; // 内容
    private String roomId; // 房间号
    private String uid; // uid
    private long time; // 时间
    private String headurl; // 头像
    private String name; // 名称
    private String topic; // 直播间主题

    /**
     * Reads each field with optString or optLong, so missing keys give empty strings and a time of
     * 0. If the text is not a JSON object, the exception is printed and the string fields stay
     * null, with time at 0.
     */
    public RoomHostInviteFansMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            roomId = jsonObject.optString("roomid");
            uid = jsonObject.optString("uid");
            time = jsonObject.optLong("time");
            headurl = jsonObject.optString("face");
            name = jsonObject.optString("nickname");
            topic = jsonObject.optString("roomTitle");
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Writes the same eight keys the byte[] constructor reads. JSONObject.put removes a key whose
     * value is null, and the byte[] constructor then reads that key back as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomid", roomId);
            jsonObject.put("time", time);
            jsonObject.put("uid", uid);
            jsonObject.put("face", headurl);
            jsonObject.put("nickname", name);
            jsonObject.put("roomTitle", topic);
            jsonObject.put("title", title);
            jsonObject.put("content", content);

        } catch (JSONException je) {
            je.getMessage();
        }
        byte[] data = null;
        try {
            data = jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads through the setters in the order writeToParcel writes: roomId, uid, time, headurl,
     * name, topic, title, content.
     */
    public RoomHostInviteFansMsg(Parcel p) {
        setRoomId(ParcelUtils.readFromParcel(p));
        setUid(ParcelUtils.readFromParcel(p));
        setTime(ParcelUtils.readLongFromParcel(p));
        setHeadurl(ParcelUtils.readFromParcel(p));
        setName(ParcelUtils.readFromParcel(p));
        setTopic(ParcelUtils.readFromParcel(p));
        setTitle(ParcelUtils.readFromParcel(p));
        setContent(ParcelUtils.readFromParcel(p));
    }

    /**
     * Must match the Parcel constructor slot for slot; time goes out as a long and comes back
     * through readLongFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getRoomId());
        ParcelUtils.writeToParcel(dest, getUid());
        ParcelUtils.writeToParcel(dest, getTime());
        ParcelUtils.writeToParcel(dest, getHeadurl());
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getTopic());
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * Android calls this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<RoomHostInviteFansMsg> CREATOR = new Parcelable.Creator() {

        public RoomHostInviteFansMsg createFromParcel(Parcel source) {
            return new RoomHostInviteFansMsg(source);
        }

        public RoomHostInviteFansMsg[] newArray(int size) {
            return new RoomHostInviteFansMsg[size];
        }
    };

    /**
     * Both probability hooks return 1 whatever the flags.
     */
    @Override
    public double probabilityOfShow(int flags) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int flags) {
        return 1;
    }

    public String getContent() {
        return content;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }


    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Holds the long read from the JSON key time, with no unit conversion here.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists seven of the eight fields and leaves out content; null fields print as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RoomHostInviteFansMsg{");
        sb.append("roomId='").append(roomId).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", time=").append(time);
        sb.append(", headurl='").append(headurl).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", topic='").append(topic).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
