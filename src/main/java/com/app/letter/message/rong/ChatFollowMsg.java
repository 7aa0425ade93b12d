/*
 * Follow notification content registered with the IM library under the tag "chat:follow_message"
 * with flag 3, carrying the follower's room, id, time, face, nickname, plate, follow state, level,
 * medal and two chat bubbles. The byte[] constructor decodes UTF-8 JSON into fields through the
 * setters, and encode writes them back under the same JSON keys. A separate Parcel constructor
 * reads fields through ParcelUtils, and CREATOR uses it to rebuild instances. Both send and show
 * probabilities are fixed at zero.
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

@MessageTag(value = "chat:follow_message", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatFollowMsg extends BaseContent {

    /**
     * Set from the JSON key "readstatus", which defaults to 2 when the key is absent; isReadStatue
     * treats only 1 as read.
     */
    private int readState;
    private String roomId;
    private String sUid;
    private long time;
    private String sFace;
    private String sNickname;
    private String currentPlate;
    private int isFollow;
    private int level;
    private String nobleMedal;
    private String nobleChatExtra;
    private String privateChatBubble;


    public ChatFollowMsg(byte[] data) {
        String jsonStr = null;

        try {
            // UTF-8 is a standard charset on Android, so this encoding exception is not expected
            // here.
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Malformed JSON throws before any setter runs, so after the catch every field keeps
            // its default: null strings and zero numbers, including readState 0.
            JSONObject jsonObject = new JSONObject(jsonStr);

            // optString yields "" and optInt or optLong yield 0 for missing keys. The room id is
            // read from the lowercase key "roomid".
            setRoomId(jsonObject.optString("roomid"));
            setsUid(jsonObject.optString("sUid"));
            setTime(jsonObject.optLong("time"));
            setsFace(jsonObject.optString("sFace"));
            setsNickname(jsonObject.optString("sNickname"));
            setCurrentPlate(jsonObject.optString("currentPlate"));
            setIsFollow(jsonObject.optInt("is_follow"));
            setLevel(jsonObject.optInt("level"));
            setNobleMedal(jsonObject.optString("noble_medal"));
            // The JSON key "public_chat_bubble" fills nobleChatExtra; encode writes it back under
            // that same key.
            setNobleChatExtra(jsonObject.optString("public_chat_bubble"));
            setPrivateChatBubble(jsonObject.optString("private_chat_bubble"));
            // Explicit default of 2, so a payload without "readstatus" is not counted as read.
            setReadState(jsonObject.optInt("readstatus", 2));
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public double probabilityOfSend(int self) {
        return 0;
    }

    @Override
    public double probabilityOfShow(int self) {
        return 0;
    }

    @Override
    public String toString() {
        return "ChatFollowMsg{" +
                "roomId='" + roomId + '\'' +
                ", sFace='" + sFace + '\'' +
                ", sNickname='" + sNickname + '\'' +
                ", sUid='" + sUid + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public byte[] encode() {
        // Uses the same keys the byte[] constructor reads, except "readstatus", which is not
        // written; decoding these bytes therefore gives readState 2.
        JSONObject jsonObject = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so null string fields are omitted
            // and decode back as "".
            jsonObject.put("roomid", roomId);
            jsonObject.put("time", time);
            jsonObject.put("sUid", sUid);
            jsonObject.put("sFace", sFace);
            jsonObject.put("sNickname", sNickname);
            jsonObject.put("currentPlate", currentPlate);
            jsonObject.put("is_follow", isFollow);
            jsonObject.put("level", level);
            jsonObject.put("noble_medal", nobleMedal);
            jsonObject.put("public_chat_bubble", nobleChatExtra);
            jsonObject.put("private_chat_bubble", privateChatBubble);
        } catch (JSONException e) {
            // Keys put before a failure stay in the object and encoding continues with them.
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding fails.
        return null;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTime() {
        return time;
    }

    public String getsFace() {
        return sFace;
    }

    public String getsNickname() {
        return sNickname;
    }

    public String getsUid() {
        return sUid;
    }

    public int getReadState() {
        return readState;
    }

    public String getCurrentPlate() {
        return currentPlate;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getLevel() {
        return level;
    }

    public String getNobleMedal() {
        return nobleMedal;
    }

    public String getNobleChatExtra() {
        return nobleChatExtra;
    }

    public String getPrivateChatBubble() {
        return privateChatBubble;
    }

    /**
     * True only for readState 1, so both 0 and the JSON default 2 report unread.
     */
    public boolean isReadStatue() {
        return readState == 1;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setsFace(String sFace) {
        this.sFace = sFace;
    }

    public void setsNickname(String sNickname) {
        this.sNickname = sNickname;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public void setCurrentPlate(String currentPlate) {
        this.currentPlate = currentPlate;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNobleMedal(String nobleMedal) {
        this.nobleMedal = nobleMedal;
    }

    public void setNobleChatExtra(String nobleChatExtra) {
        this.nobleChatExtra = nobleChatExtra;
    }

    public void setPrivateChatBubble(String privateChatBubble) {
        this.privateChatBubble = privateChatBubble;
    }

    /**
     * Reads ten values in a fixed order: room id, sUid, time, face, nickname, plate, follow state,
     * level, medal, then public bubble. readState and privateChatBubble are not read, so they stay
     * 0 and null.
     */
    public ChatFollowMsg(Parcel in) {
        setRoomId(ParcelUtils.readFromParcel(in));
        setsUid(ParcelUtils.readFromParcel(in));
        setTime(ParcelUtils.readLongFromParcel(in));
        setsFace(ParcelUtils.readFromParcel(in));
        setsNickname(ParcelUtils.readFromParcel(in));
        setCurrentPlate(ParcelUtils.readFromParcel(in));
        setIsFollow(ParcelUtils.readIntFromParcel(in));
        setLevel(ParcelUtils.readIntFromParcel(in));
        setNobleMedal(ParcelUtils.readFromParcel(in));
        setNobleChatExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android calls this to rebuild a ChatFollowMsg from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<ChatFollowMsg> CREATOR = new Parcelable.Creator() {
        @Override
        public ChatFollowMsg createFromParcel(Parcel in) {
            return new ChatFollowMsg(in);
        }

        @Override
        public ChatFollowMsg[] newArray(int size) {
            return new ChatFollowMsg[size];
        }
    };

}
