/*
 * Carries a guard message as a tagged IM message content, holding five user strings and four
 * numbers. It is built directly through the nine-argument constructor and travels in two forms.
 * encode turns it into UTF-8 JSON that the byte[] constructor reads back. writeToParcel flattens
 * it into a Parcel that CREATOR rebuilds through the Parcel constructor. Both decoding
 * constructors read the guard fields first and the inherited BaseContent common data last, so each
 * encoder and its decoder must keep the same order.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 守护消息
 */
@MessageTag(value = "app:newguardmsgcontent",flag = 3)
public class GuardinMsgContent extends BaseContent {
    /**
     * Fills all nine fields through their setters after the implicit BaseContent constructor has
     * run; no common data is set here.
     */
    public GuardinMsgContent(String hostid, String name, String uid, String avatar, String sex, int guardMinPrice, long guardDuration, int anchorDiamond, int lastContribute) {
        setHostid(hostid);
        setName(name);
        setUid(uid);
        setAvatar(avatar);
        setSex(sex);
        setGuardMinPrice(guardMinPrice);
        setGuardDuration(guardDuration);
        setAnchorDiamond(anchorDiamond);
        setLastContribute(lastContribute);
    }

    /**
     * Decodes the UTF-8 JSON that encode writes. A missing string key reads as null. getInt and
     * getLong throw on a missing or mistyped key, so one bad numeric key stops the chain. Setters
     * before it keep their values, later
     * ones and readCommonDataFromJson are skipped, and the exception never reaches the caller.
     */
    public GuardinMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this conversion does not
            // fail in practice and jsonStr holds the decoded text.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            setHostid(jsonObject.optString("hostid", null));
            setName(jsonObject.optString("name", null));
            setUid(jsonObject.optString("uid", null));
            setAvatar(jsonObject.optString("avatar", null));
            setSex(jsonObject.optString("sex", null));
            setGuardMinPrice(jsonObject.getInt("guardMinPrice"));
            setGuardDuration(jsonObject.getLong("guardDuration"));
            setAnchorDiamond(jsonObject.getInt("anchorDiamond"));
            setLastContribute(jsonObject.getInt("lastContribute"));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds instances by delegating to the Parcel constructor; newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Parcelable.Creator<GuardinMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public GuardinMsgContent createFromParcel(Parcel source) {
            return new GuardinMsgContent(source);
        }

        @Override
        public GuardinMsgContent[] newArray(int size) {
            return new GuardinMsgContent[size];
        }
    };

    /**
     * Returns 1.0 for every type, as probabilityOfSend below also does; the argument is ignored.
     */
    @Override
    public double probabilityOfShow(int type) {
        return 1.0;
    }

    @Override
    public double probabilityOfSend(int type) {
        return 1.0;
    }

    /**
     * Writes the nine guard fields under the keys the byte[] constructor reads. A null String
     * field makes put drop that key, and the byte[] constructor then reads it back as null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hostid", hostid);
            jsonObject.put("name", name);
            jsonObject.put("uid", uid);
            jsonObject.put("avatar", avatar);
            jsonObject.put("sex", sex);
            // These four values are primitives, so put always adds their keys, even for 0. The
            // byte[] constructor depends on that, since it reads them with getInt and getLong,
            // which throw on an absent key.
            jsonObject.put("guardMinPrice", guardMinPrice);
            jsonObject.put("guardDuration", guardDuration);
            jsonObject.put("anchorDiamond", anchorDiamond);
            jsonObject.put("lastContribute", lastContribute);
        } catch (JSONException e) {
            // No put here uses a null key or a double, so this catch is not expected to run. If it
            // did, the message is fetched and dropped, and the keys added so far are still encoded
            // below.
            e.getMessage();
        }
        try {
            // toString gives compact JSON such as {"hostid":"7","guardMinPrice":100,...}, and the
            // UTF-8 bytes keep non-ASCII names intact.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 were unsupported, which the Java platform rules out.
        return null;
    }

    //主播id
    private String hostid;
    //主播名
    private String name;
    //用户uid
    private String uid;
    //头像
    private String avatar;
    //性别
    private String sex;
    //获取该主播守护的最小金额
    private int guardMinPrice;
    private long guardDuration;
    private int anchorDiamond;
    private int lastContribute;

    public String getHostid() {
        return hostid;
    }

    public void setHostid(String hostid) {
        this.hostid = hostid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getGuardMinPrice() {
        return guardMinPrice;
    }

    public void setGuardMinPrice(int guardMinPrice) {
        this.guardMinPrice = guardMinPrice;
    }

    public long getGuardDuration() {
        return guardDuration;
    }

    public void setGuardDuration(long guardDuration) {
        this.guardDuration = guardDuration;
    }

    public int getAnchorDiamond() {
        return anchorDiamond;
    }

    public void setAnchorDiamond(int anchorDiamond) {
        this.anchorDiamond = anchorDiamond;
    }

    public int getLastContribute() {
        return lastContribute;
    }

    public void setLastContribute(int lastContribute) {
        this.lastContribute = lastContribute;
    }

    /**
     * Writes five strings, then an int, a long and two ints, and then the common data. The Parcel
     * constructor reads back in exactly this order and with the same types, so any change here
     * must be mirrored there, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, hostid);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, sex);
        ParcelUtils.writeToParcel(dest, guardMinPrice);
        ParcelUtils.writeToParcel(dest, guardDuration);
        ParcelUtils.writeToParcel(dest, anchorDiamond);
        ParcelUtils.writeToParcel(dest, lastContribute);
        writeCommonDataToParcel(dest);
    }

    /**
     * Reads in writeToParcel's order. readLongFromParcel for guardDuration must stay paired with
     * the long written there, because reading it as an int would shift anchorDiamond,
     * lastContribute and the common data.
     */
    public GuardinMsgContent(Parcel source) {
        setHostid(ParcelUtils.readFromParcel(source));
        setName(ParcelUtils.readFromParcel(source));
        setUid(ParcelUtils.readFromParcel(source));
        setAvatar(ParcelUtils.readFromParcel(source));
        setSex(ParcelUtils.readFromParcel(source));
        setGuardMinPrice(ParcelUtils.readIntFromParcel(source));
        setGuardDuration(ParcelUtils.readLongFromParcel(source));
        setAnchorDiamond(ParcelUtils.readIntFromParcel(source));
        setLastContribute(ParcelUtils.readIntFromParcel(source));
        readCommonDataFromParcel(source);

    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
