/*
 * Parcelable description of what is being reported, passed to ReportAct as an intent extra. It
 * holds display fields for the header plus the target ID and the target-type and report-type
 * codes. The Parcel constructor reads fields in the same order that writeToParcel writes them, so
 * the two must change together. ReportInfoBuilder is a plain holder whose public fields the other
 * constructor copies.
 */
package com.app.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportInfoBean implements Parcelable {
    /**
     * 被举报者简短ID（通常用于展示）
     */
    public String shortId;

    /**
     * 被举报者昵称（通常用于展示）
     */
    public String nickname;

    /**
     * 被举报者头像url（通常用于展示）
     */
    public String avatarUrl;

    /**
     * 被举报目标ID（用户、房间或动态）
     */
    public String targetId;

    /**
     * 被举报目标类型，见 ReportTarget
     */
    public int targetType;

    /**
     * 举报类型，见 ReportType
     */
    public int reportType;

    public ReportInfoBean(Parcel in) {
        shortId = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        targetId = in.readString();
        targetType = in.readInt();
        reportType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortId);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(targetId);
        dest.writeInt(targetType);
        dest.writeInt(reportType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets getParcelableExtra rebuild the bean from a Parcel; newArray only allocates the array.
     */
    public static final Creator<ReportInfoBean> CREATOR = new Creator<ReportInfoBean>() {
        @Override
        public ReportInfoBean createFromParcel(Parcel in) {
            return new ReportInfoBean(in);
        }

        @Override
        public ReportInfoBean[] newArray(int size) {
            return new ReportInfoBean[size];
        }
    };

    /**
     * Copies the builder's fields as they stand. Unset strings stay null and unset codes stay 0,
     * which matches no ReportTarget, so ReportAct titles such a target as a user.
     */
    public ReportInfoBean(ReportInfoBuilder builder) {
        this.shortId = builder.shortId;
        this.nickname = builder.nickname;
        this.avatarUrl = builder.avatarUrl;
        this.targetId = builder.targetId;
        this.targetType = builder.targetType;
        this.reportType = builder.reportType;
    }

    public static final class ReportInfoBuilder {
        public String shortId;
        public String nickname;
        public String avatarUrl;
        public String targetId;
        public int targetType;
        public int reportType;
    }

    /**
     * Values meant for reportType. They are not in numeric order, and ROOM, MOMENT and
     * MOMENT_COMMENT share their numbers with ReportTarget.
     */
    public enum ReportType {
        ROOM(2),

        OTHER_NOT_ROOM(6),

        LETTER(8),

        OTHER_ROOM(1),

        MOMENT(13),

        MOMENT_COMMENT(14);


        ReportType(int value) {
            this.mValue = value;
        }

        private final int mValue;

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Compared with targetType in ReportAct to choose the header title and which ID key is sent
     * with the report.
     */
    public enum ReportTarget {
        USER(1),
        ROOM(2),
        MOMENT(13),
        MOMENT_COMMENT(14);

        ReportTarget(int value) {
            this.mValue = value;
        }

        private final int mValue;

        public int getValue() {
            return mValue;
        }
    }
}
