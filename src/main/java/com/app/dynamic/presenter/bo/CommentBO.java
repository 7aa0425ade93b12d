/*
 * Holds one comment's data as public fields and moves it across Android Parcels. writeToParcel and
 * the Parcel constructor handle every field in one fixed order, and CREATOR is how the platform
 * rebuilds instances. Any field that is added, removed or reordered must change both methods in
 * the same way.
 */
package com.app.dynamic.presenter.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论业务
 */
public class CommentBO implements Parcelable {

    /**
     * 评论性质
     */
    public enum CommentType {//评论性质
        /**
         * The constants travel as their ordinal, so reordering or inserting constants changes how
         * existing parcels are read back; for example, AT_CONTENT is written as 2.
         */
        ERROR,//错误状态
        AT_SOMEONE,//评论@某人
        AT_CONTENT//评论内容
    }

    public CommentType commentType;//评论性质
    public String userId;//发表人
    public String userName;//名字
    public long createTime;//创建时间
    public long updateTime;//更新时间
    public String content = "";//评论内容
    public String avatarUrl = "";//头像路径
    public String extra = "";//拓展字段
    public int likeCount;//点赞数量
    public int replyCount;//回复数量
    public String sourceText = "";
    public String sourceId = "";
    public int level;
    public String nickName = "";//昵称
    public String headUrl = "";//头像路径
    public boolean visible = true;//是否可用
    public boolean liked;//是否已经点赞
    public boolean pinned;//是否置顶
    public boolean reported;//是否已经被举报
    public boolean deleted;//是否已被删除
    public boolean hot;//是否热评
    public boolean top;//是否首评
    //是否匿名
    public boolean anonymous;

    public long sortKey;

    @Override
    public int describeContents() {
        return 0;
    }

    public CommentBO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // commentType must be set before writing, since ordinal() is called on it, and a new
        // instance leaves it null.
        dest.writeInt(this.commentType.ordinal());
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.content);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.extra);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.replyCount);
        dest.writeString(this.sourceText);
        dest.writeString(this.sourceId);
        dest.writeInt(this.level);
        dest.writeString(this.nickName);
        dest.writeString(this.headUrl);
        // Each boolean is written as one byte, 1 or 0. On reading, any non-zero byte counts as
        // true.
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeLong(this.sortKey);
    }

    public CommentBO(Parcel in) {
        // Indexes values() with the stored ordinal, so a number outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException instead of giving a default type.
        this.commentType = CommentType.values()[in.readInt()];
        this.userId = in.readString();
        this.userName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        // Reads restore whatever was written, including null, so the empty-string defaults of the
        // text fields hold only for instances built with the no-argument constructor.
        this.content = in.readString();
        this.avatarUrl = in.readString();
        this.extra = in.readString();
        this.likeCount = in.readInt();
        this.replyCount = in.readInt();
        this.sourceText = in.readString();
        this.sourceId = in.readString();
        this.level = in.readInt();
        this.nickName = in.readString();
        this.headUrl = in.readString();
        this.visible = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.pinned = in.readByte() != 0;
        this.reported = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.hot = in.readByte() != 0;
        this.top = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
        this.sortKey = in.readLong();
    }

    /**
     * Parcel uses this to rebuild comments, for example in createTypedArrayList when FeedBO reads
     * its comments list.
     */
    public static final Creator<CommentBO> CREATOR = new Creator<CommentBO>() {
        @Override
        public CommentBO createFromParcel(Parcel source) {
            return new CommentBO(source);
        }

        @Override
        public CommentBO[] newArray(int size) {
            return new CommentBO[size];
        }
    };
}
