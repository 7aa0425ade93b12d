/*
 * Carries a message text, a logo, a name and a share count; no constructor takes these values
 * directly, so an instance comes only from a Parcel or from UTF-8 JSON bytes. The JSON keys match
 * the field names. encode writes the four values, and the byte[] constructor reads them back along
 * with the base class's common data. The Parcel pair writes and reads the four fields followed by
 * that common data.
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

@MessageTag(value = "app:livesharedonwuvmsgcontent", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LiveShareDoneUVMsgContent extends BaseContent {
    /**
     * These initializers run before either constructor body, so a failed JSON parse still leaves
     * empty strings and 0.
     */
    private String message = "";
    private String logo = "";
    private String name = "";
    private int shareNum = 0;


    /**
     * Reads three strings, one int, then common data, matching writeToParcel's order exactly.
     */
    public LiveShareDoneUVMsgContent(Parcel in) {
        message = ParcelUtils.readFromParcel(in);
        logo = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        shareNum = ParcelUtils.readIntFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    @Override
    public double probabilityOfSend(int type) {
        return 1f;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 1f;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("message", this.message);
            jsonObject.put("logo", this.logo);
            jsonObject.put("name", this.name);
            jsonObject.put("shareNum", this.shareNum);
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

    /**
     * shareNum is the only field with a getter; the strings leave the object only through encode
     * or the Parcel.
     */
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, logo);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, shareNum);
        this.writeCommonDataToParcel(dest);

    }

    public LiveShareDoneUVMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.message = jsonObject.optString("message", "");
            this.logo = jsonObject.optString("logo", "");
            this.name = jsonObject.optString("name", "");
            // Missing keys fall back to the same defaults as the field initializers; for example
            // {"shareNum":"3"} yields 3 because optInt converts numeric strings.
            this.shareNum = jsonObject.optInt("shareNum", 0);
            this.readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            // Fields assigned before the exception keep their new values and the rest keep their
            // initializers.
            e.printStackTrace();
        }
    }


    public static final Parcelable.Creator<LiveShareDoneUVMsgContent> CREATOR = new Parcelable.Creator<LiveShareDoneUVMsgContent>() {

        @Override
        public LiveShareDoneUVMsgContent createFromParcel(Parcel source) {
            return new LiveShareDoneUVMsgContent(source);
        }

        @Override
        public LiveShareDoneUVMsgContent[] newArray(int size) {
            return new LiveShareDoneUVMsgContent[size];
        }

    };
}
