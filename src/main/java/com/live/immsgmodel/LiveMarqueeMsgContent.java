package com.live.immsgmodel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.AppUtils;
import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * desc   :系统通知通用
 */
@ModuleInfo("chat:marquee")
@SuppressLint("ParcelCreator")
public class LiveMarqueeMsgContent extends AbsBaseMsgContent {

    public static final Parcelable.Creator<LiveMarqueeMsgContent> CREATOR = new Parcelable.Creator<LiveMarqueeMsgContent>() {
        @Override
        public LiveMarqueeMsgContent createFromParcel(Parcel source) {
            return new LiveMarqueeMsgContent(source);
        }

        @Override
        public LiveMarqueeMsgContent[] newArray(int size) {
            return new LiveMarqueeMsgContent[size];
        }
    };

    private int type;

    private long time;
    private String userName;
    private String roomName;
    private String giftImage;
    private String giftName;

    private int source;

    /**
     * Marquee text from ext "text"; a "?" in it marks where the level image goes.
     */
    private String text = "";
    private String userLevelImg = "";
    /**
     * Named values from the ext "formatList" object. The overlay takes "background" out for the
     * bar colour; getText(true) fills the rest into the text.
     */
    public HashMap<String, String> mFormatList = new HashMap<>();


    /**
     * type, time and source come from the top level, and the other fields come from the ext
     * payload. Any JSONException leaves all fields at their defaults. optString also returns a
     * nested object as JSON text, so ext parses whether it is sent as a string or as an object.
     */
    private void assign(String msg) {
        try {
            JSONObject object = new JSONObject(msg);
            type = object.optInt("type");
            time = object.optLong("time");
            source = object.optInt("source");
            parseExt(object.optString("ext"));
        } catch (JSONException e) {
            e.getMessage();
        }

    }

    private void parseExt(String ext) {
        // A missing ext reaches here as the empty string from optString. Returning early leaves
        // userName, giftName, giftImage and roomName null.
        if (AppUtils.isNullOrEmpty(ext)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(ext);
            // Keys differ from field names: senderName fills userName and giftImg fills giftImage.
            userName = object.optString("senderName");
            giftName = object.optString("giftName");
            giftImage = object.optString("giftImg");
            roomName = object.optString("roomName");
            text = object.optString("text");
            userLevelImg = object.optString("userLevelImg");
            JSONObject formats = object.optJSONObject("formatList");
            if (formats != null) {
                Iterator<String> keys = formats.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    mFormatList.put(key, formats.optString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * With format false the text as sent. With format true each "{key}" in it is replaced by that
     * key's value from mFormatList, e.g. "{name} won" with name=Ann gives "Ann won".
     */
    public String getText(boolean format) {
        if (!format) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, String> entry : mFormatList.entrySet()) {
            result = result.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return result;
    }

    public String getUserLevelImg() {
        return userLevelImg;
    }

    /**
     * Layout is an int, a long, four strings, an int, two strings, then the format map. The
     * Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeString(userName);
        dest.writeString(roomName);
        dest.writeString(giftImage);
        dest.writeString(giftName);
        dest.writeInt(source);
        dest.writeString(text);
        dest.writeString(userLevelImg);
        dest.writeMap(mFormatList);
    }

    public LiveMarqueeMsgContent() {

    }

    public LiveMarqueeMsgContent(String jsonStr) {
        assign(jsonStr);
    }

    public LiveMarqueeMsgContent(Parcel source) {
        type = source.readInt();
        time = source.readLong();
        userName = source.readString();
        roomName = source.readString();
        giftImage = source.readString();
        giftName = source.readString();
        // this. is required because the parameter named source hides the field.
        this.source = source.readInt();
        text = source.readString();
        userLevelImg = source.readString();
        source.readMap(mFormatList, String.class.getClassLoader());
    }
}
