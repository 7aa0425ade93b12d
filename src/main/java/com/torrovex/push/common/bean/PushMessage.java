/*
 * Holds one push payload as an ordered key list plus a string map, filled either entry by entry
 * through putEntry or all at once by parseJson. parseJson copies every top-level JSON field as a
 * string, then reads "report_ratio" into reportRatio. The object travels between components as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.torrovex.push.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushMessage implements Parcelable {
    /**
     * keys keeps arrival order and dataMap holds the values; a repeated key adds a second list
     * entry but overwrites the single map value.
     */
    public List<String> keys = new ArrayList<>();
    public Map<String, String> dataMap = new HashMap<>();
    public String jsonContent = null;
    public String extraData = null;
    public int reportRatio = 100;

    public int pushFrom = 1;
    public int pushThrough = 0;
    //push消息到达时间
    public long receiveTimeStamp;

    /**
     * Null values are dropped, so a null result from getValue always means the key is absent.
     */
    public void putEntry(String key, String value) {
        if (value != null && keys != null && dataMap != null) {
            keys.add(key);
            dataMap.put(key, value);
        }
    }

    public String getValue(String key) {
        if (dataMap != null && dataMap.containsKey(key)) {
            return dataMap.get(key);
        }

        return null;
    }

    /**
     * Returns true only when the text is non-empty and parses as a JSON object; jsonContent is
     * stored before parsing, so it stays set even when parsing fails and false is returned.
     */
    public boolean parseJson(String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                this.jsonContent = jsonContent;

                JSONObject jsonObject = new JSONObject(jsonContent);
                Iterator<String> ite = jsonObject.keys();
                while (ite.hasNext()) {
                    String key = ite.next();
                    String value = jsonObject.getString(key);
                    keys.add(key);
                    dataMap.put(key, value);
                }

                // 上报比例
                String reportStr = getValue("report_ratio");
                // An absent or empty ratio keeps the current value; "50" gives 50, while "abc"
                // fails Long.valueOf and leaves the fallback of 100.
                if (!TextUtils.isEmpty(reportStr)) {
                    Long longValue = 100L;
                    if (reportStr != null) {
                        try {
                            longValue = Long.valueOf(reportStr);
                        } catch (Exception e) {

                        }
                    }
                    reportRatio = longValue.intValue();
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "mJsonContent='" + this.jsonContent + '\'' +
                ", msExtraData='" + this.extraData + '\'' +
                ", mKeys=" + this.keys +
                ", mMaps=" + this.dataMap +
                ", mReportRatio=" + this.reportRatio +
                ", mPushFrom=" + this.pushFrom +
                ", mPushThrough=" + this.pushThrough +

                ", mPushReceiveTimeStamp=" + this.receiveTimeStamp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or every later
        // field is read from the wrong slot.
        dest.writeList(this.keys);
        dest.writeMap(this.dataMap);
        dest.writeString(this.jsonContent);
        dest.writeString(this.extraData);
        dest.writeInt(this.reportRatio);
        dest.writeInt(this.pushFrom);
        dest.writeInt(this.pushThrough);

        dest.writeLong(this.receiveTimeStamp);
    }

    public PushMessage() {
    }

    public PushMessage(Parcel in) {
        this.keys = in.readArrayList(ArrayList.class.getClassLoader());
        this.dataMap = in.readHashMap(HashMap.class.getClassLoader());
        this.jsonContent = in.readString();
        this.extraData = in.readString();
        this.reportRatio = in.readInt();
        this.pushFrom = in.readInt();
        this.pushThrough = in.readInt();

        this.receiveTimeStamp = in.readLong();
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
