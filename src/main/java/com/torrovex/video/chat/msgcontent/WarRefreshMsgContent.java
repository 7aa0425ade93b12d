/*
 * Carries an anchor's rank refresh (anchor id, rank, total and a hasCrash int) as message content.
 * encode and the byte[] constructor exchange it as UTF-8 JSON. writeToParcel and the Parcel
 * constructor carry the same four fields in a fixed order, followed by the base class's common
 * data. Because writeCommonDataToJson is overridden with an empty body, the JSON from encode holds
 * only the four fields, while the parcel still includes common data.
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

@MessageTag(
        value = "app:warrefreshmsgcontent",
        flag = 3
)
public class WarRefreshMsgContent extends BaseContent {
    /**
     * Leaves anchorId null and the ints 0.
     */
    public WarRefreshMsgContent() {
    }

    private String anchorId;//主播id
    private int anchorRank;
    private int anchorTotal;
    private int hasCrash;

    public WarRefreshMsgContent(String anchorId, int anchorRank, int anchorTotal, int hasCrash, String anchorLogo, String anchorName, String anchorLife) {
        this.anchorId = anchorId;
        this.anchorRank = anchorRank;
        this.anchorTotal = anchorTotal;
        this.hasCrash = hasCrash;
    }

    /**
     * Missing keys give "" for anchorId and 0 for the ints. If the text is not JSON, the object is
     * left at null and 0. readCommonDataFromJson still runs, so any common keys present in
     * incoming JSON are read.
     */
    public WarRefreshMsgContent(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject json = new JSONObject(jsonStr);

            this.anchorId = json.optString("anchorId");
            this.anchorRank = json.optInt("anchorRank");
            this.anchorTotal = json.optInt("anchorTotal");
            this.hasCrash = json.optInt("hasCrash");
            this.readCommonDataFromJson(json);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public static final Parcelable.Creator<WarRefreshMsgContent> CREATOR = new Parcelable.Creator() {
        public WarRefreshMsgContent createFromParcel(Parcel source) {
            return new WarRefreshMsgContent(source);
        }

        public WarRefreshMsgContent[] newArray(int size) {
            return new WarRefreshMsgContent[size];
        }
    };

    /**
     * Reads anchorId, anchorRank, anchorTotal, hasCrash and then common data, the same order
     * writeToParcel writes them. Both methods must change together.
     */
    public WarRefreshMsgContent(Parcel in) {

        this.anchorId = ParcelUtils.readFromParcel(in);
        this.anchorRank = ParcelUtils.readIntFromParcel(in);
        this.anchorTotal = ParcelUtils.readIntFromParcel(in);
        this.hasCrash = ParcelUtils.readIntFromParcel(in);

        this.readCommonDataFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, this.anchorId);
        ParcelUtils.writeToParcel(dest, this.anchorRank);
        ParcelUtils.writeToParcel(dest, this.anchorTotal);
        ParcelUtils.writeToParcel(dest, this.hasCrash);
        this.writeCommonDataToParcel(dest);
    }



    /**
     * The empty body means encode's call to this method adds nothing to the JSON.
     */
    @Override
    public void writeCommonDataToJson(JSONObject json) {
    }

    /**
     * A null anchorId is dropped by put, so decoding turns it into "". The result is null only if
     * UTF-8 is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {

            json.put("anchorId", this.anchorId);
            json.put("anchorRank", this.anchorRank);
            json.put("anchorTotal", this.anchorTotal);
            json.put("hasCrash", this.hasCrash);

            this.writeCommonDataToJson(json);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both probability hooks return 1.0 for any i.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int i) {
        return  1.0;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public int getHasCrash() {
        return hasCrash;
    }
}
