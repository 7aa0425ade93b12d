/*
 * Holds a title and description pair, builds lists of them from a JSON array string, and carries
 * them between components as a Parcelable.
 */
package com.app.notification.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalPushBean implements Parcelable {
    public String title;
    public String des;

    public LocalPushBean(){

    }

    /**
     * Reads in the same order writeToParcel writes, title then des; changing either order without
     * the other swaps the two fields.
     */
    public LocalPushBean(Parcel in) {
        title = in.readString();
        des = in.readString();
    }

    public static final Creator<LocalPushBean> CREATOR = new Creator<LocalPushBean>() {
        @Override
        public LocalPushBean createFromParcel(Parcel in) {
            return new LocalPushBean(in);
        }

        @Override
        public LocalPushBean[] newArray(int size) {
            return new LocalPushBean[size];
        }
    };

    /**
     * Returns null for null or empty content. Text that is not a JSON array gives an empty list,
     * and a failure partway keeps the items parsed before it. A missing key becomes an empty
     * string through optString.
     */
    public static List<LocalPushBean> parseList(String content){
        if (TextUtils.isEmpty(content)){
            return null;
        }

        List<LocalPushBean>list = new ArrayList<>();
        try
        {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                LocalPushBean detail = new LocalPushBean();
                detail.title = obj.optString("title");
                detail.des = obj.optString("des");
                list.add(detail);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(des);
    }
}
