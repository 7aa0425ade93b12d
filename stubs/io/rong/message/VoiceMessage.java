/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.message.VoiceMessage.
 * A voice message: the audio file URI and its duration in seconds, with an extra string.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends JsonMessageContent {
    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };

    private Uri uri;
    private int duration;

    protected VoiceMessage() {
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    /** Decodes the bytes encode() makes. */
    public VoiceMessage(byte[] data) {
        decode(data);
    }

    @Override
    void fromJson(JSONObject json) {
        uri = parse(json.optString("uri", null));
        duration = json.optInt("duration");
        setExtra(json.optString("extra", null));
    }

    public VoiceMessage(Parcel in) {
        uri = parse(ParcelUtils.readFromParcel(in));
        duration = ParcelUtils.readIntFromParcel(in);
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        json.putOpt("uri", text(uri));
        json.put("duration", duration);
        json.putOpt("extra", getExtra());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, text(uri));
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, getExtra());
    }
}
