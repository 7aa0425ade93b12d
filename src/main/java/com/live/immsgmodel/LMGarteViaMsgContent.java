/*
 * Holds a record with a vid string, the user's uid, name, face, level and level picture, and noble
 * level, badge and bubble. The String and byte[] constructors parse the same nine keys with opt
 * methods, reading vid from the key tividme. writeToParcel lets AbsBaseMsgContent write first and
 * then appends the nine fields in a fixed order. readFromParcel and the Parcel constructor read
 * those nine fields back in that same order.
 */
package com.live.immsgmodel;

import android.annotation.SuppressLint;
import android.os.Parcel;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class declares no CREATOR field, and SuppressLint turns off lint's ParcelCreator check for
 * it.
 */
@ModuleInfo("live:nujoom_first_charge")
@SuppressLint("ParcelCreator")
public class LMGarteViaMsgContent extends AbsBaseMsgContent {
    public String getNobleBadgeUrl() {
        return nobleBadgeUrl;
    }

    public String getNobleBubbleExtra() {
        return nobleBubbleExtra;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserLevelPic() {
        return userLevelPic;
    }

    public String getUserface() {
        return userface;
    }

    public String getUsername() {
        return username;
    }

    public String getVid() {
        return vid;
    }

    private String vid;
    private String uid;
    private String username;
    private String userface;
    private int userLevel;
    private String userLevelPic;

    private int nobleLevel;
    private String nobleBadgeUrl;
    private String nobleBubbleExtra;

    /**
     * Reads the nine fields in writeToParcel's order, overwriting whatever this instance held.
     */
    public void readFromParcel(Parcel dest) {
        vid = dest.readString();
        uid = dest.readString();
        username = dest.readString();
        userface = dest.readString();
        userLevel = dest.readInt();
        userLevelPic = dest.readString();
        nobleLevel = dest.readInt();
        nobleBadgeUrl = dest.readString();
        nobleBubbleExtra = dest.readString();
    }

    public void setNobleBadgeUrl(String nobleBadgeUrl) {
        this.nobleBadgeUrl = nobleBadgeUrl;
    }

    public void setNobleBubbleExtra(String nobleBubbleExtra) {
        this.nobleBubbleExtra = nobleBubbleExtra;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelPic(String userLevelPic) {
        this.userLevelPic = userLevelPic;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * super.writeToParcel goes first, so anything the base class writes sits in the Parcel ahead
     * of vid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(vid);
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(userface);
        dest.writeInt(userLevel);
        dest.writeString(userLevelPic);
        dest.writeInt(nobleLevel);
        dest.writeString(nobleBadgeUrl);
        dest.writeString(nobleBubbleExtra);
    }

    /**
     * A missing string key becomes an empty string and a missing int becomes 0, so after a
     * successful parse no string field is null. Malformed JSON throws a JSONException, which is
     * caught and leaves every field at null or 0.
     */
    public LMGarteViaMsgContent(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            vid = jsonObject.optString("tividme");
            uid = jsonObject.optString("uid");
            username = jsonObject.optString("username");
            userface = jsonObject.optString("userface");
            userLevel = jsonObject.optInt("userLevel");
            userLevelPic = jsonObject.optString("userLevelPic");
            nobleLevel = jsonObject.optInt("nobleLevel");
            nobleBadgeUrl = jsonObject.optString("nobleBadgeUrl");
            nobleBubbleExtra = jsonObject.optString("nobleBubbleExtra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LMGarteViaMsgContent() {

    }

    /**
     * Reads the same nine fields with the same types and in the same order as readFromParcel.
     */
    public LMGarteViaMsgContent(Parcel source) {
        super();
        vid = source.readString();
        uid = source.readString();
        username = source.readString();
        userface = source.readString();
        userLevel = source.readInt();
        userLevelPic = source.readString();
        nobleLevel = source.readInt();
        nobleBadgeUrl = source.readString();
        nobleBubbleExtra = source.readString();
    }

    /**
     * Parses like the String constructor but catches every Exception, so a null array as well as
     * bad JSON leaves all fields at null or 0.
     */
    public LMGarteViaMsgContent(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            vid = jsonObject.optString("tividme");
            uid = jsonObject.optString("uid");
            username = jsonObject.optString("username");
            userface = jsonObject.optString("userface");
            userLevel = jsonObject.optInt("userLevel");
            userLevelPic = jsonObject.optString("userLevelPic");
            nobleLevel = jsonObject.optInt("nobleLevel");
            nobleBadgeUrl = jsonObject.optString("nobleBadgeUrl");
            nobleBubbleExtra = jsonObject.optString("nobleBubbleExtra");
        } catch (Exception e) {
        }
    }
}
