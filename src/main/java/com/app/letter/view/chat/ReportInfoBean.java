/*
 * Carries the details of a report (ids, portrait, and target and report type codes) and can travel
 * through an Android Parcel. It is built either by copying each field of a mutable ReportData
 * holder or by reading a Parcel. The two enums supply the numeric codes that targetType and
 * reportType hold.
 */
package com.app.letter.view.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportInfoBean implements Parcelable {
    /**
     * 举报单id
     */
    public String reportId;

    /**
     * 房间id
     */
    public String roomId;

    /**
     * 被举报人/房间头像
     */
    public String portrait;

    /**
     * 被举报人id
     */
    public String targetUserId;

    /**
     * 业务类型
     * 1 用户
     * 2 房间
     * 13 说说
     * 14 评论
     */
    public int targetType;

    /**
     * 举报类型
     * 2 房间内-房间
     * 6 房间外—其他
     * 8 私信
     * 13 说说
     * 14 评论
     */
    public int reportType;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, four strings and then two
     * ints. Changing one side without the other shifts every later field.
     */
    public ReportInfoBean(Parcel in) {
        reportId = in.readString();
        roomId = in.readString();
        portrait = in.readString();
        targetUserId = in.readString();
        targetType = in.readInt();
        reportType = in.readInt();
    }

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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reportId);
        parcel.writeString(roomId);
        parcel.writeString(portrait);
        parcel.writeString(targetUserId);
        parcel.writeInt(targetType);
        parcel.writeInt(reportType);
    }

    /**
     * Copies each field, so later changes to the ReportData do not reach this bean.
     */
    public ReportInfoBean(ReportData data) {
        reportId = data.reportId;
        roomId = data.roomId;
        portrait = data.portrait;
        targetUserId = data.targetUserId;
        targetType = data.targetType;
        reportType = data.reportType;
    }

    public static final class ReportData {
        /**
         * 举报单id
         */
        public String reportId;

        /**
         * 房间id
         */
        public String roomId;

        /**
         * 被举报人/房间头像
         */
        public String portrait;

        /**
         * 被举报人id
         */
        public String targetUserId;

        /**
         * 业务类型
         */
        public int targetType;

        /**
         * 举报类型
         */
        public int reportType;

    }

    /**
     * 业务类型
     */
    public enum ReportTarget {
        /**
         * The code comes from getValue, not ordinal(). For example, MOMENT has ordinal 2 but value
         * 13.
         */
        USER(1),
        ROOM(2),
        MOMENT(13),
        MOMENT_COMMENT(14);

        private final int mValue;

        ReportTarget(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * The codes are not in declaration order: OTHER_ROOM is 1 while ROOM is 2. Only getValue gives
     * the code that is stored in reportType.
     */
    public enum ReportType {
        ROOM(2),
        OTHER_NOT_ROOM(6),
        LETTER(8),
        OTHER_ROOM(1),

        MOMENT(13),
        MOMENT_COMMENT(14);

        private final int mValue;

        ReportType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
