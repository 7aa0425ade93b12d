/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.message.TextMessage.
 * A plain text message with optional sender info and extra string.
 */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends JsonMessageContent {
    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    private String content;

    protected TextMessage() {
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    /** Decodes the bytes encode() makes. */
    public TextMessage(byte[] data) {
        decode(data);
    }

    @Override
    void fromJson(JSONObject json) {
        content = json.optString("content", null);
        setExtra(json.optString("extra", null));
        setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
    }

    public TextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        setExtra(ParcelUtils.readFromParcel(in));
        String userId = ParcelUtils.readFromParcel(in);
        String name = ParcelUtils.readFromParcel(in);
        String portrait = ParcelUtils.readFromParcel(in);
        if (userId != null) {
            setUserInfo(new UserInfo(userId, name, parse(portrait)));
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        json.putOpt("content", content);
        json.putOpt("extra", getExtra());
        json.putOpt("user", getJSONUserInfo());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getExtra());
        UserInfo user = getUserInfo();
        ParcelUtils.writeToParcel(dest, user == null ? null : user.getUserId());
        ParcelUtils.writeToParcel(dest, user == null ? null : user.getName());
        ParcelUtils.writeToParcel(dest, user == null ? null : text(user.getPortraitUri()));
    }
}
