/*
 * Carries a name, logo, message and integer stop type, built from direct values, from UTF-8 JSON
 * bytes or from a Parcel. The JSON keys name, logo and message map through the setters to sMyName,
 * sLogo and sMessage. encode writes the same four keys. The Parcel pair uses the order logo, name,
 * message, stopType, followed by the base class's common data.
 */
package com.torrovex.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:livevideostopmsgcontent", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LiveVideoStopMsgContent extends BaseContent {
    private String sMyName = "";
    private String sLogo = "";
    private String sMessage = "";
    private int stopType = 0;


    /**
     * The argument order is name, logo, message, unlike the JSON and Parcel order; values are
     * stored as given, null included.
     */
    public LiveVideoStopMsgContent(String name, String logo, String message, int stopType) {

        this.sMyName = name;
        this.sLogo = logo;
        this.sMessage = message;
        this.stopType = stopType;
    }

    /**
     * @param data 通过构造方法初始化消息内容
     */

    public LiveVideoStopMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString without a fallback returns an empty string for a missing key, so decoded
            // strings are never null; a missing stopType becomes 0.
            setLogo(jsonObject.optString("logo"));
            setName(jsonObject.optString("name"));
            setMessage(jsonObject.optString("message"));
            stopType = jsonObject.optInt("stopType");
            this.readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            // Only a parse or common-data failure reaches here; fields not yet set keep their
            // initializer values.
            e.getMessage();
        }
    }

    @Override
    public double probabilityOfSend(int type) {
        return 1f;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 1f;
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
            // A JSON round trip restores all four fields, except that a null string is dropped by
            // put and comes back as an empty string.
            jsonObject.put("logo", sLogo);
            jsonObject.put("name", sMyName);
            jsonObject.put("message", sMessage);
            jsonObject.put("stopType", stopType);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getStopType() {
        return stopType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }


    public String getName() {
        return sMyName;
    }

    public void setName(String sMyName) {
        this.sMyName = sMyName;
    }

    public String getLogo() {
        return sLogo;
    }

    public void setLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Logo is written before name, and the Parcel constructor reads in this exact order;
        // swapping one side would exchange the two strings.
        ParcelUtils.writeToParcel(dest, sLogo);
        ParcelUtils.writeToParcel(dest, sMyName);
        ParcelUtils.writeToParcel(dest, sMessage);
        ParcelUtils.writeToParcel(dest, stopType);
        this.writeCommonDataToParcel(dest);
    }

    /**
     * The setters only assign, and common data is read last to match writeToParcel.
     */
    public LiveVideoStopMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setMessage(ParcelUtils.readFromParcel(in));
        stopType = ParcelUtils.readIntFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<LiveVideoStopMsgContent> CREATOR = new Parcelable.Creator<LiveVideoStopMsgContent>() {

        @Override
        public LiveVideoStopMsgContent createFromParcel(Parcel source) {
            return new LiveVideoStopMsgContent(source);
        }

        @Override
        public LiveVideoStopMsgContent[] newArray(int size) {
            return new LiveVideoStopMsgContent[size];
        }

    };

}
