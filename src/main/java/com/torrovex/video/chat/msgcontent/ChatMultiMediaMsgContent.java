/*
 * Message content for a shared multimedia item: sender name, avatar and uid, plus a file name, an
 * integer type and a vid. encode and the byte[] constructor exchange it as a JSON object with keys
 * logo, name, uid, type, mmfile and vid. writeToParcel and the Parcel constructor, reached through
 * CREATOR, use a positional parcel. Both parcel sides handle the base class's common data last,
 * and the Parcel constructor must consume fields in exactly the order writeToParcel produces them.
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

@MessageTag(flag = 3, value = "app:chatmultimediamsgcontent")
public class ChatMultiMediaMsgContent extends BaseContent {

    public static final Parcelable.Creator<ChatMultiMediaMsgContent> CREATOR = new Parcelable.Creator<ChatMultiMediaMsgContent>() {

        /*
         (non-Javadoc)
         * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
         */

        public ChatMultiMediaMsgContent createFromParcel(Parcel source) {

            return new ChatMultiMediaMsgContent(source);
        }

        /*
         (non-Javadoc)
         * @see android.os.Parcelable.Creator#newArray(int)
         */
        public ChatMultiMediaMsgContent[] newArray(int size) {

            return new ChatMultiMediaMsgContent[size];
        }
    };
    private String multiMediaFileName;
    private int type;
    private String vid;
    private String sUid = "";
    private String sLogo = "";
    private String sMyName = "";
    /**
     * Kept in memory only; neither encode nor writeToParcel carries it, so a decoded copy starts
     * at 0.
     */
    public int mCurrentCount = 0;

    /**
     * Reads in the order writeToParcel writes: logo, name, uid, type, file name, vid, then common
     * data. Changing one side alone shifts every later field.
     */
    public ChatMultiMediaMsgContent(Parcel source) {
        setLogo(ParcelUtils.readFromParcel(source));
        setName(ParcelUtils.readFromParcel(source));
        setUid(ParcelUtils.readFromParcel(source));
        setType(ParcelUtils.readIntFromParcel(source));
        setMultiMediaFileName(ParcelUtils.readFromParcel(source));
        setVid(ParcelUtils.readFromParcel(source));
        readCommonDataFromParcel(source);
    }

    public ChatMultiMediaMsgContent(String name, String logo, String uid, String fileName, int type, String vid) {
        this.sMyName = name;
        this.sLogo = logo;
        this.sUid = uid;
        this.type = type;
        this.multiMediaFileName = fileName;
        this.vid = vid;
    }

    /**
     * Missing keys become "" or type 0. If parsing fails, the fields keep their defaults ("" for
     * the sender fields, 0 for type, null for file name and vid), and the common data is not read.
     */
    public ChatMultiMediaMsgContent(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setLogo(jsonObj.optString("logo"));
            setName(jsonObj.optString("name"));
            setUid(jsonObj.optString("uid"));
            setType(jsonObj.optInt("type"));
            setMultiMediaFileName(jsonObj.optString("mmfile"));
            setVid(jsonObj.optString("vid"));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public byte[] encode() {

        // A null file name or vid removes its key, which the byte[] constructor then reads back as
        // "".
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("logo", sLogo);
            jsonObj.put("name", sMyName);
            jsonObj.put("uid", sUid);
            jsonObj.put("type", type);
            jsonObj.put("mmfile", multiMediaFileName);
            jsonObj.put("vid", vid);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    public String getLogo() {
        return sLogo;
    }

    public String getMultiMediaFileName() {
        return multiMediaFileName;
    }

    public String getName() {
        return sMyName;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return sUid;
    }

    public String getVid() {
        return vid;
    }

    public void setLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public void setMultiMediaFileName(String fileName) {
        this.multiMediaFileName = fileName;
    }

    public void setName(String name) {
        this.sMyName = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.sUid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Sent and shown with probability 1.0 at every level.
     */
    @Override
    public double probabilityOfSend(int nlevel) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int nlevel) {
        return 1.0;
    }

    /**
     * The write order here defines the parcel layout the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.sLogo);
        ParcelUtils.writeToParcel(dest, this.sMyName);
        ParcelUtils.writeToParcel(dest, this.sUid);
        ParcelUtils.writeToParcel(dest, this.type);
        ParcelUtils.writeToParcel(dest, this.multiMediaFileName);
        ParcelUtils.writeToParcel(dest, this.vid);
        writeCommonDataToParcel(dest);
    }
}
