/*
 * Bundles a user lookup map and a message list into one Parcelable so both can travel together,
 * for example inside a result Bundle. writeToParcel writes the map and then the list, and the
 * Parcel constructor reads them back in that same order, so the two must stay in step. Each read
 * uses the class loader of UserInfo or BaseMessage so that their values can be rebuilt.
 */
package com.app.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageRecord implements Parcelable {

    public HashMap<String, UserInfo> userMaps;
    public ArrayList<BaseMessage> msgList;

    /**
     * Starts both collections empty, each with room for 100 entries.
     */
    public MessageRecord() {
        this.userMaps = new HashMap<String, UserInfo>(100);
        this.msgList = new ArrayList<BaseMessage>(100);
    }

    @Override
    public String toString() {
        // A null collection prints as empty text rather than "null".
        StringBuilder sb = CommonHelper.builderOfString("MessageRecord{userMaps=")
                .append(userMaps != null ? userMaps.toString() : "")
                .append(", msgList=");
        return CommonHelper.appendStrCharBuild(sb, msgList != null ? msgList.toString() : "", '}');
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(userMaps);
        dest.writeList(msgList);
    }

    public static final Creator<MessageRecord> CREATOR = new Creator<MessageRecord>() {
        @Override
        public MessageRecord createFromParcel(Parcel source) {
            return new MessageRecord(source);
        }

        @Override
        public MessageRecord[] newArray(int size) {
            return new MessageRecord[size];
        }
    };

    public MessageRecord(Parcel in) {
        this.userMaps = in.readHashMap(UserInfo.class.getClassLoader());
        this.msgList = in.readArrayList(BaseMessage.class.getClassLoader());
    }
}
