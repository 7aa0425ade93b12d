/*
 * Message content for the wheel award, registered under the module key in its annotation. It
 * carries four strings: rName, rGiftName, rGiftIcon and rPlateId. It can be built from a JSON
 * string, from UTF-8 bytes that are decoded and then parsed the same way, or from a Parcel that is
 * read field by field. writeToParcel writes the superclass data and then the four strings.
 */
package com.app.game.wellania.net;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleInfo("live:turnplateawardmsg")
public class WellaNiaWardMsgContent extends AbsBaseMsgContent {

    private String rName;
    private String rGiftName;
    private String rGiftIcon;
    private String rPlateId;

    public WellaNiaWardMsgContent() {
    }

    /**
     * Null or empty content leaves all four fields null. Keys missing from the JSON become empty
     * strings through optString. Malformed JSON throws in the JSONObject constructor before any
     * setter runs, so all four fields stay null.
     */
    private void assign(String content) {

        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(content);
            this.setrName(object.optString("rName"));
            this.setrGiftName(object.optString("rGiftName"));
            this.setrGiftIcon(object.optString("rGiftIcon"));
            this.setrPlateId(object.optString("rPlateId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getrGiftIcon() {
        return rGiftIcon;
    }

    public void setrGiftIcon(String rGiftIcon) {
        this.rGiftIcon = rGiftIcon;
    }

    public String getrGiftName() {
        return rGiftName;
    }

    public void setrGiftName(String rGiftName) {
        this.rGiftName = rGiftName;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getrPlateId() {
        return rPlateId;
    }

    public void setrPlateId(String rPlateId) {
        this.rPlateId = rPlateId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written in this order: name, gift name, gift icon, plate id.
        super.writeToParcel(dest, flags);
        dest.writeString(this.rName);
        dest.writeString(this.rGiftName);
        dest.writeString(this.rGiftIcon);
        dest.writeString(this.rPlateId);
    }

    /**
     * Reads the four strings in the same field order that writeToParcel writes them.
     */
    public WellaNiaWardMsgContent(Parcel in) {
        this.rName = in.readString();
        this.rGiftName = in.readString();
        this.rGiftIcon = in.readString();
        this.rPlateId = in.readString();
    }

    public WellaNiaWardMsgContent(String content) {
        assign(content);
    }

    /**
     * If decoding failed, str would stay null and assign would return early, leaving every field
     * null.
     */
    public WellaNiaWardMsgContent(byte[] data) {
        String str = null;
        try {
            str = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        assign(str);
    }
}
