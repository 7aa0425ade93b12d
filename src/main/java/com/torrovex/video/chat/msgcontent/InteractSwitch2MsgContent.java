/*
 * Carries one integer switch code in two fields, interact and interact2; solutionId reads the code
 * from interact2 when it is zero or above. The int constructor copies the code into both fields
 * but resets interact to 0 for six listed codes, so those codes travel only in interact2. The
 * byte[] constructor makes both fields agree: it copies interact2 into interact when it is
 * non-negative, and otherwise copies interact into interact2. The Parcel pair stores both ints
 * around the base class's common data.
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

@MessageTag(value = "app:interactswitch2msgcontent", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class InteractSwitch2MsgContent extends BaseContent {
    private int interact = 0;
    private int interact2 = -1;//当interact2>=0 的时候用这个为方案id

    public InteractSwitch2MsgContent(int interact) {
        super();
        this.interact = interact;
        this.interact2 = interact;
        // these types are carried only in interact2
        if (interact == 16 || interact == 64 || interact == 128 || interact == 1024
                || interact == 2048 || interact == 524288) {
            // Example: an argument of 16 leaves interact 0 and interact2 16, so solutionId()
            // returns 16; an argument of 4 puts 4 in both fields.
            this.interact = 0;
        }

    }

    /**
     * @param data 通过构造方法初始化消息内容
     */

    public InteractSwitch2MsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.interact = jsonObject.optInt("interact", 0);
            this.interact2 = jsonObject.optInt("interact2", -1);
            // Example: {"interact":0,"interact2":16} sets both fields to 16, while {"interact":3}
            // leaves interact2 at -1 and then copies 3 into it.
            if (this.interact2 >= 0) {
                this.interact = this.interact2;
            } else {
                this.interact2 = this.interact;
            }

            this.readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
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

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("interact", this.interact);
            jsonObject.put("interact2", this.interact2);

            this.writeCommonDataToJson(jsonObject);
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
     * Returns interact only when interact2 is negative; after either non-Parcel constructor that
     * case arises only when both fields already hold the same value.
     */
    public int solutionId() {
        return this.interact2 < 0 ? this.interact : this.interact2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The common data sits between the two ints, and the Parcel constructor reads in this same
        // order; moving either int would misalign every later read.
        ParcelUtils.writeToParcel(dest, interact);
        this.writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, interact2);

    }

    public InteractSwitch2MsgContent(Parcel in) {
        interact = ParcelUtils.readIntFromParcel(in);
        this.readCommonDataFromParcel(in);
        interact2 = ParcelUtils.readIntFromParcel(in);

    }

    public static final Parcelable.Creator<InteractSwitch2MsgContent> CREATOR = new Parcelable.Creator<InteractSwitch2MsgContent>() {

        @Override
        public InteractSwitch2MsgContent createFromParcel(Parcel source) {
            return new InteractSwitch2MsgContent(source);
        }

        @Override
        public InteractSwitch2MsgContent[] newArray(int size) {
            return new InteractSwitch2MsgContent[size];
        }

    };

}
