/*
 * Models the message registered with MessageTag chat:match_success, which carries the matchid,
 * roomid, tuid and ouid strings. An instance is built from a UTF-8 JSON byte array, or with the
 * empty constructor plus setters. It is moved across Parcels by writeToParcel and the Parcel
 * constructor, and both finish with the base class common data. probabilityOfShow and
 * probabilityOfSend return 0 for every room type.
 */
package com.app.audio.match.msg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralviria.recordlib.service.util.LogHelper;
import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "chat:match_success", flag = 3)
@SuppressLint("ParcelCreator")
public class MatchSuccessMsg extends BaseContent {

    private static final String TAG = "MatchSuccessMsg";

    public static final Parcelable.Creator<MatchSuccessMsg> CREATOR = new Parcelable.Creator<MatchSuccessMsg>() {

        @Override
        public MatchSuccessMsg createFromParcel(Parcel source) {
            return new MatchSuccessMsg(source);
        }

        @Override
        public MatchSuccessMsg[] newArray(int size) {
            return new MatchSuccessMsg[size];
        }
    };

    /**
     * 消息携带数据
     */
    private String matchid;
    private String roomid;
    private String tuid;
    private String ouid;

    public String getMatchid() {
        return matchid;
    }

    public String getOuid() {
        return ouid;
    }

    public String getRoomid() { return roomid; }

    public String getTuid() {
        return tuid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    @Override
    public double probabilityOfShow(int chatRoomType) {
        return 0;
    }

    @Override
    public double probabilityOfSend(int chatRoomType) {
        return 0;
    }

    /**
     * Leaves all four strings null until the setters fill them.
     */
    public MatchSuccessMsg() {
    }

    /**
     * The decoded text is logged before parsing, so even malformed JSON reaches the log. optString
     * gives an empty string for each missing key, and a parse failure leaves all four fields null.
     */
    public MatchSuccessMsg(byte[] data) {

        try {

            String jsonStr = new String(data, "UTF-8");
            LogHelper.d(TAG, "MatchSuccessMsg chat:match_success " + jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);

            setMatchid(jsonObj.optString("matchid"));
            setRoomid(jsonObj.optString("roomid"));
            setTuid(jsonObj.optString("tuid"));
            setOuid(jsonObj.optString("ouid"));

        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes matchid, roomid, tuid, ouid, then common data. The Parcel constructor reads in this same
        // order, and a change on one side must be made on the other.
        ParcelUtils.writeToParcel(dest, matchid);
        ParcelUtils.writeToParcel(dest, roomid);
        ParcelUtils.writeToParcel(dest, tuid);
        ParcelUtils.writeToParcel(dest, ouid);
        writeCommonDataToParcel(dest);
    }

    /**
     * CREATOR builds instances through this constructor, so the common data is read last, after
     * the four strings.
     */
    public MatchSuccessMsg(Parcel in) {
        setMatchid(ParcelUtils.readFromParcel(in));
        setRoomid(ParcelUtils.readFromParcel(in));
        setTuid(ParcelUtils.readFromParcel(in));
        setOuid(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }
}
