package com.app.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tags found in a post's text: topics (#...) and mentions (@...).
 */
public class TagMatcher {

    /**
     * One tag: its text and where it stands in the post text (start inclusive, end exclusive);
     * id is the topic or user id it links to.
     */
    public static class Tag implements Parcelable {

        public String id;
        public String text;
        public int start;
        public int end;

        public Tag() {
        }

        protected Tag(Parcel in) {
            id = in.readString();
            text = in.readString();
            start = in.readInt();
            end = in.readInt();
        }

        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel in) {
                return new Tag(in);
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(text);
            dest.writeInt(start);
            dest.writeInt(end);
        }
    }
}
