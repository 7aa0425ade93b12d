/*
 * Models the message registered under partychat:match_end, which carries an end int and the
 * matchid, roomid and reason strings. It can be built from a UTF-8 JSON byte array, from a JSON
 * string, or from a Parcel. writeToParcel writes the four fields and then the base class common
 * data, and the Parcel constructor reads them in that same order. probabilityOfShow and
 * probabilityOfSend return 0 for every room type.
 */
package com.app.audio.match.msg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralviria.recordlib.service.util.LogHelper;
import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import io.rong.common.ParcelUtils;

import org.json.JSONObject;

@ModuleInfo("partychat:match_end")
@SuppressLint("ParcelCreator")
public class MatchCallEndMsg extends AbsBaseMsgContent {

    private static final String TAG = "MatchCallEndMsg";

    public static final Parcelable.Creator<MatchCallEndMsg> CREATOR = new Parcelable.Creator<MatchCallEndMsg>() {

        @Override
        public MatchCallEndMsg createFromParcel(Parcel source) {
            return new MatchCallEndMsg(source);
        }

        @Override
        public MatchCallEndMsg[] newArray(int size) {
            return new MatchCallEndMsg[size];
        }
    };

    /**
     * 消息携带数据
     */
    private int end;
    private String matchid;
    private String roomid;
    private String reason;

    public int getEnd() {
        return end;
    }

    public String getMatchid() {
        return matchid;
    }

    public String getReason() {
        return reason;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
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
     * end is read with getInt, so a payload without an integer end throws before the strings are
     * set, and the catch leaves every field at its default: end 0 and the three strings null. When
     * end is present, optString yields an empty string for a missing key. Malformed bytes or JSON
     * lead to the same defaults with no error reported.
     */
    public MatchCallEndMsg(byte[] data) {

        try {

            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            setEnd(jsonObj.getInt("end"));
            setMatchid(jsonObj.optString("matchid"));
            setRoomid(jsonObj.optString("roomid"));
            setReason(jsonObj.optString("reason"));

        } catch (Exception e) {
        }
    }

    public MatchCallEndMsg(String content) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            // The log call comes after JSON parsing succeeds, so content that is not valid JSON is
            // never logged.
            LogHelper.d(TAG, "MatchCallEndMsg match_end " + content);

            setEnd(jsonObj.getInt("end"));
            setMatchid(jsonObj.optString("matchid"));
            setRoomid(jsonObj.optString("roomid"));
            setReason(jsonObj.optString("reason"));

        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, end);
        ParcelUtils.writeToParcel(dest, matchid);
        ParcelUtils.writeToParcel(dest, roomid);
        ParcelUtils.writeToParcel(dest, reason);

        writeCommonDataToParcel(dest);
    }

    /**
     * Order must match writeToParcel: end, matchid, roomid, reason, then the base class common
     * data.
     */
    public MatchCallEndMsg(Parcel in) {
        setEnd(ParcelUtils.readIntFromParcel(in));
        setMatchid(ParcelUtils.readFromParcel(in));
        setRoomid(ParcelUtils.readFromParcel(in));
        setReason(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }
}
