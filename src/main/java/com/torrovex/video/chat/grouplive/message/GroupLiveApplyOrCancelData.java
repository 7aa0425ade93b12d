/*
 * Holds one group-live apply-or-cancel event with the applicant's profile and an optional list of
 * top users. The data can be turned into a JSON string with toJson, passed through a Parcel via
 * the Parcelable methods, or shallow-copied with clone. The nested ApplyUserInfo does the same for
 * each top user and can also be built from a JSON string with fromJson. The writeToParcel methods
 * and their Parcel constructors must keep the same field order, because a Parcel carries no field
 * names.
 */
package com.torrovex.video.chat.grouplive.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupLiveApplyOrCancelData implements Parcelable {
    public static final Creator<GroupLiveApplyOrCancelData> CREATOR = new Creator<GroupLiveApplyOrCancelData>() {
        public GroupLiveApplyOrCancelData createFromParcel(Parcel source) {
            return new GroupLiveApplyOrCancelData(source);
        }

        public GroupLiveApplyOrCancelData[] newArray(int size) {
            return new GroupLiveApplyOrCancelData[size];
        }
    };
    public int type;
    public int amount;
    public String uid;
    public String uname;
    public int isVerify;
    public String logo;
    public int level;
    public int joinType;
    public int index;
    /**
     * Starts at -1, so a value that was never set stays distinct from 0 in both JSON and parcels.
     */
    public int cameraOpen = -1;
    /**
     * May be null. toJson then leaves out the toptwo key, and writeTypedList writes a null marker
     * that createTypedArrayList reads back as null.
     */
    public ArrayList<ApplyUserInfo> topUsers;

    public GroupLiveApplyOrCancelData() {
    }

    /**
     * Uses the wire key names, such as is_verify for isVerify and jointype for joinType. A
     * JSONException returns an empty string rather than partial JSON.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
            jsonObject.put("amount", amount);
            jsonObject.put("uid", uid);
            jsonObject.put("uname", uname);
            jsonObject.put("is_verify", isVerify);
            jsonObject.put("logo", logo);
            jsonObject.put("level", level);
            jsonObject.put("jointype", joinType);
            jsonObject.put("index", index);
            jsonObject.put("cameraOpen", cameraOpen);
            if (topUsers != null) {
                JSONArray array = new JSONArray();
                for (ApplyUserInfo item : topUsers) {
                    // Each top user goes in as its JSON string, not as a nested object, so toptwo
                    // holds strings that need a second parse of the kind ApplyUserInfo.fromJson
                    // does.
                    array.put(item.toJson());
                }
                jsonObject.put("toptwo", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return jsonObject.toString();
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        GroupLiveApplyOrCancelData resultData = new GroupLiveApplyOrCancelData();
        resultData.type = type;
        resultData.amount = amount;
        resultData.uid = uid;
        resultData.uname = uname;
        resultData.isVerify = isVerify;
        resultData.logo = logo;
        resultData.level = level;
        resultData.topUsers = topUsers;
        resultData.joinType = joinType;
        resultData.index = index;
        resultData.cameraOpen = cameraOpen;
        return resultData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field by field: type, amount, uid,
        // uname, isVerify, logo, level, topUsers, joinType, index, cameraOpen. Moving one write
        // without its read shifts every later value.
        dest.writeInt(this.type);
        dest.writeInt(this.amount);
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeInt(this.isVerify);
        dest.writeString(this.logo);
        dest.writeInt(this.level);
        dest.writeTypedList(this.topUsers);
        dest.writeInt(this.joinType);
        dest.writeInt(this.index);
        dest.writeInt(this.cameraOpen);
    }

    /**
     * Reached through CREATOR.createFromParcel; reads fields in exactly the order writeToParcel
     * writes them.
     */
    public GroupLiveApplyOrCancelData(Parcel in) {
        this.type = in.readInt();
        this.amount = in.readInt();
        this.uid = in.readString();
        this.uname = in.readString();
        this.isVerify = in.readInt();
        this.logo = in.readString();
        this.level = in.readInt();
        this.topUsers = in.createTypedArrayList(ApplyUserInfo.CREATOR);
        this.joinType = in.readInt();
        index = in.readInt();
        this.cameraOpen = in.readInt();
    }


    public static final class ApplyUserInfo implements Parcelable {
        public static final Creator<ApplyUserInfo> CREATOR = new Creator<ApplyUserInfo>() {
            public ApplyUserInfo createFromParcel(Parcel source) {
                return new ApplyUserInfo(source);
            }

            public ApplyUserInfo[] newArray(int size) {
                return new ApplyUserInfo[size];
            }
        };
        /**
         * These start as empty strings, but the Parcel constructor can set them to null through
         * readString; fromJson uses optString, which gives "" for a missing key.
         */
        public String uid = "";
        public String uname = "";
        public int isVerify;

        public String logo = "";

        public int role;

        public ApplyUserInfo() {
        }

        /**
         * Returns an object for any string that reaches the parser. Invalid JSON is caught, and
         * the fields not yet filled keep their defaults.
         */
        public static ApplyUserInfo fromJson(String json) {
            ApplyUserInfo userInfo = new ApplyUserInfo();
            try {
                JSONObject object = new JSONObject(json);
                userInfo.uid = object.optString("uid");
                userInfo.uname = object.optString("uname");
                userInfo.isVerify = object.optInt("is_verify");
                userInfo.logo = object.optString("logo");
                object.optLong("time");
                object.optInt("anchorlevel");
                object.optInt("level");
                userInfo.role = object.optInt("role");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userInfo;
        }

        public String toJson() {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("uid", uid);
                jsonObject.put("uname", uname);
                jsonObject.put("is_verify", isVerify);
                jsonObject.put("logo", logo);
                jsonObject.put("role", role);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }

            return jsonObject.toString();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            ApplyUserInfo userInfo = new ApplyUserInfo();
            userInfo.uid = uid;
            userInfo.uname = uname;
            userInfo.isVerify = isVerify;
            userInfo.logo = logo;
            userInfo.role = role;
            return userInfo;
        }

        /**
         * Two ApplyUserInfo objects are equal when their uids match, including when both are null,
         * whatever their names or roles. Any other type falls back to identity comparison.
         */
        public boolean equals(Object obj) {
            if (obj instanceof ApplyUserInfo) {
                ApplyUserInfo otherInfo = (ApplyUserInfo) obj;
                return TextUtils.equals(uid, otherInfo.uid);
            } else {
                return super.equals(obj);
            }
        }

        /**
         * Prints under the label TopUserInfo and quotes isVerify under the key is_verify.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("TopUserInfo{");
            builder.append("uid='").append(uid).append('\'');
            builder.append(", uname='").append(uname).append('\'');
            builder.append(", is_verify='").append(isVerify).append('\'');
            builder.append(", logo=").append(logo);
            builder.append(", role=").append(role);
            builder.append('}');
            return builder.toString();
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes uid, uname, isVerify, logo and role, which is the order the Parcel constructor
         * below reads them back.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.uname);
            dest.writeInt(this.isVerify);
            dest.writeString(this.logo);
            dest.writeInt(this.role);
        }

        public ApplyUserInfo(Parcel in) {
            this.uid = in.readString();
            this.uname = in.readString();
            this.isVerify = in.readInt();
            this.logo = in.readString();
            this.role = in.readInt();
        }
    }


}
