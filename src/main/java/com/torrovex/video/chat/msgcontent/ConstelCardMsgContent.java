/*
 * Message content for a card shown in a dialog: a title, a diamond total, a background image URL,
 * and two captioned lists of items, each holding an image, a text and a count kept as a string.
 * encode and the byte[] constructor exchange it as JSON under keys matching the field names, with
 * each list as an array of img, text and count objects. writeToParcel and the Parcel constructor,
 * reached through CREATOR, use a positional layout. Both parcel sides handle the base class's
 * common data last. Send and show probabilities are 0.0 at every level.
 */
package com.torrovex.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "app:constelcardmsgcontent")
public class ConstelCardMsgContent extends BaseContent {
    public static final Parcelable.Creator<ConstelCardMsgContent> CREATOR = new Parcelable.Creator<ConstelCardMsgContent>() {

        /*
         (non-Javadoc)
         * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
         */
        public ConstelCardMsgContent createFromParcel(Parcel source) {

            return new ConstelCardMsgContent(source);
        }

        /*
         (non-Javadoc)
         * @see android.os.Parcelable.Creator#newArray(int)
         */
        public ConstelCardMsgContent[] newArray(int size) {

            return new ConstelCardMsgContent[size];
        }
    };
    public String title_text;
    public int diamondTotalValue;
    public String dialog_bg_url;
    public String common_text;
    /**
     * Null after the no-argument constructor. encode writes a null list as an empty array, and the
     * byte[] constructor sets a list whenever parsing gets that far.
     */
    public List<ConstelItem> common_list;
    public String extra_text;
    public List<ConstelItem> extra_list;

    public ConstelCardMsgContent() {
    }

    @Override
    public double probabilityOfSend(int nlevel) {
        return 0.0;
    }

    @Override
    public double probabilityOfShow(int nlevel) {
        return 0.0;
    }

    @Override
    public byte[] encode() {
        // Null string fields drop their keys; an unset title_text is absent from the JSON and
        // decodes as "".
        JSONObject json = new JSONObject();
        try {
            json.put("title_text", title_text);
            json.put("diamondTotalValue", diamondTotalValue);
            json.put("dialog_bg_url", dialog_bg_url);
            json.put("common_text", common_text);
            JSONArray jSONArray = new JSONArray();
            if (common_list != null) {
                for (ConstelItem item : common_list) {
                    // Each item becomes an {img, text, count} object; a null member drops its key
                    // and decodes as "".
                    jSONArray.put(new JSONObject().put("img", item.img)
                            .put("text", item.text)
                            .put("count", item.count));
                }
            }
            json.put("common_list", jSONArray);
            json.put("extra_text", extra_text);
            jSONArray = new JSONArray();
            if (extra_list != null) {
                for (ConstelItem item : extra_list) {
                    jSONArray.put(new JSONObject().put("img", item.img)
                            .put("text", item.text)
                            .put("count", item.count));
                }
            }
            json.put("extra_list", jSONArray);
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        ParcelUtils.writeToParcel(dest, this.title_text);
        ParcelUtils.writeToParcel(dest, this.diamondTotalValue);
        ParcelUtils.writeToParcel(dest, this.dialog_bg_url);
        ParcelUtils.writeToParcel(dest, this.common_text);
        // Lists go through ParcelUtils and are read back with readListFromParcel for ConstelItem.
        // The seven fields and the common data must stay in this order on both sides.
        ParcelUtils.writeToParcel(dest, this.common_list);
        ParcelUtils.writeToParcel(dest, this.extra_text);
        ParcelUtils.writeToParcel(dest, this.extra_list);
        writeCommonDataToParcel(dest);
    }

    public ConstelCardMsgContent(Parcel source) {
        title_text = ParcelUtils.readFromParcel(source);
        diamondTotalValue = ParcelUtils.readIntFromParcel(source);
        dialog_bg_url = ParcelUtils.readFromParcel(source);
        common_text = ParcelUtils.readFromParcel(source);
        common_list = ParcelUtils.readListFromParcel(source, ConstelItem.class);
        extra_text = ParcelUtils.readFromParcel(source);
        extra_list = ParcelUtils.readListFromParcel(source, ConstelItem.class);
        readCommonDataFromParcel(source);
    }

    /**
     * A missing or non-array list decodes to an empty list. An array element that is not an object
     * makes getJSONObject throw, which stops parsing there: later fields stay unset and the common
     * data is not read.
     */
    public ConstelCardMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            title_text = jsonObj.optString("title_text");
            diamondTotalValue = jsonObj.optInt("diamondTotalValue");
            dialog_bg_url = jsonObj.optString("dialog_bg_url");
            common_text = jsonObj.optString("common_text");
            JSONArray commonListJson = jsonObj.optJSONArray("common_list");
            List<ConstelItem> commonList = new ArrayList<ConstelItem>();
            if (commonListJson != null) {
                for (int i = 0; i < commonListJson.length(); i++) {
                    JSONObject item = commonListJson.getJSONObject(i);
                    ConstelItem constelItem = new ConstelItem();
                    constelItem.img = item.optString("img");
                    constelItem.text = item.optString("text");
                    constelItem.count = item.optString("count");
                    commonList.add(constelItem);
                }
            }
            // Assigned only after the whole array is read, so a failure midway leaves common_list
            // null.
            common_list = commonList;
            extra_text = jsonObj.optString("extra_text");
            List<ConstelItem> extraList = new ArrayList<ConstelItem>();
            JSONArray extraListJson = jsonObj.optJSONArray("extra_list");
            if (extraListJson != null) {
                for (int j = 0; j < extraListJson.length(); j++) {
                    JSONObject item = extraListJson.getJSONObject(j);
                    ConstelItem constelItem = new ConstelItem();
                    constelItem.img = item.optString("img");
                    constelItem.text = item.optString("text");
                    constelItem.count = item.optString("count");
                    extraList.add(constelItem);
                }
            }
            extra_list = extraList;
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * One row of a card list; count is kept as text on every path and is never parsed as a number
     * here.
     */
    public static class ConstelItem implements Serializable {
        public String img;
        public String text;
        public String count;
    }
}
