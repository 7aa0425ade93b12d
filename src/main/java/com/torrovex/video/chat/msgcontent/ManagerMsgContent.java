/*
 * Carries host, admin and video identifiers with an integer type and a super flag as message
 * content, and converts them three ways. JSON bytes go through the byte[] constructor and encode,
 * an Android Parcel goes through the Parcel constructor and writeToParcel, and the value
 * constructor builds the content directly. Both serialized forms handle the base class's common
 * data after the class's own fields. Send and show probabilities are fixed at 1 for every channel.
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

@MessageTag(value = "app:managermsgcontent", flag = 3 /* persisted | counted */)
public class ManagerMsgContent extends BaseContent {
    private String hostUid = "";
    private String hostName = "";
    private String adminUid = "";
    private String adminName = "";
    private String videoId = "";
    /**
     * Stored as an int (1 for super) so it maps directly to the JSON and Parcel integer.
     * getIsSuper treats only exactly 1 as true, so a received 2 reads as false.
     */
    private int isSuper;
    private int type;

    public static final Parcelable.Creator<ManagerMsgContent> CREATOR = new Parcelable.Creator<ManagerMsgContent>() {
        @Override
        public ManagerMsgContent createFromParcel(Parcel source) {
            return new ManagerMsgContent(source);
        }

        @Override
        public ManagerMsgContent[] newArray(int size) {
            return new ManagerMsgContent[size];
        }
    };

    /**
     * The JSON keys differ from the field names: tuid fills hostUid, name fills hostName, userid
     * fills adminUid, managername fills adminName and videoid fills videoId. Missing keys give
     * empty strings and 0. A parse failure leaves the empty-string initializers and zeros in
     * place, and common data is not read.
     */
    public ManagerMsgContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            setHostUid(jsonObject.optString("tuid"));
            setHostName(jsonObject.optString("name"));
            setAdminUid(jsonObject.optString("userid"));
            setAdminName(jsonObject.optString("managername"));
            setVideoId(jsonObject.optString("videoid"));
            setType(jsonObject.optInt("type"));
            setIsSuper(jsonObject.optInt("isSuper"));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds content from values, turning the boolean into 1 or 0. This constructor sets no
     * base-class common data.
     */
    public ManagerMsgContent(String hostUid, String hostName
            , String adminUid, String adminName
            , String videoId, boolean isSuper, int type) {
        this.hostUid = hostUid;
        this.hostName = hostName;
        this.adminUid = adminUid;
        this.adminName = adminName;
        this.videoId = videoId;
        this.type = type;
        this.isSuper = isSuper ? 1 : 0;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: five strings, then type, then
     * isSuper, then common data. Reordering either side shifts every later value into the wrong
     * field.
     */
    public ManagerMsgContent(Parcel in) {
        setHostUid(ParcelUtils.readFromParcel(in));
        setHostName(ParcelUtils.readFromParcel(in));
        setAdminUid(ParcelUtils.readFromParcel(in));
        setAdminName(ParcelUtils.readFromParcel(in));
        setVideoId(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
        setIsSuper(ParcelUtils.readIntFromParcel(in));
        readCommonDataFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, hostUid);
        ParcelUtils.writeToParcel(dest, hostName);
        ParcelUtils.writeToParcel(dest, adminUid);
        ParcelUtils.writeToParcel(dest, adminName);
        ParcelUtils.writeToParcel(dest, videoId);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, isSuper);
        writeCommonDataToParcel(dest);
    }


    /**
     * Writes the same keys the byte[] constructor reads, so encoding and decoding round-trip. The
     * result is null only if UTF-8 is reported unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tuid", hostUid);
            jsonObject.put("name", hostName);
            jsonObject.put("userid", adminUid);
            jsonObject.put("managername", adminName);
            jsonObject.put("videoid", videoId);
            jsonObject.put("type", type);
            jsonObject.put("isSuper", isSuper);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminUid() {
        return adminUid;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostUid() {
        return hostUid;
    }

    public boolean getIsSuper() {
        return isSuper == 1;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public void setIsSuper(int isSuper) {
        this.isSuper = isSuper;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Both probabilities ignore channelType and return 1.
     */
    @Override
    public double probabilityOfSend(int channelType) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int channelType) {
        return 1;
    }
}
