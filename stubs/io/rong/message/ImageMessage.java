/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.message.ImageMessage.
 * An image message: thumbnail, local and (once uploaded) remote URIs, with an extra string.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends JsonMessageContent {
    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    public ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    /** Decodes the bytes encode() makes. */
    public ImageMessage(byte[] data) {
        decode(data);
    }

    @Override
    void fromJson(JSONObject json) {
        thumUri = parse(json.optString("thumUri", null));
        localUri = parse(json.optString("localUri", null));
        remoteUri = parse(json.optString("imageUri", null));
        setExtra(json.optString("extra", null));
    }

    public ImageMessage(Parcel in) {
        thumUri = parse(ParcelUtils.readFromParcel(in));
        localUri = parse(ParcelUtils.readFromParcel(in));
        remoteUri = parse(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        json.putOpt("thumUri", text(thumUri));
        json.putOpt("localUri", text(localUri));
        json.putOpt("imageUri", text(remoteUri));
        json.putOpt("extra", getExtra());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, text(thumUri));
        ParcelUtils.writeToParcel(dest, text(localUri));
        ParcelUtils.writeToParcel(dest, text(remoteUri));
        ParcelUtils.writeToParcel(dest, getExtra());
    }
}
