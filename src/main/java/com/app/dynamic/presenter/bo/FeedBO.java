/*
 * Carries one feed post with its author, counters, media, place, music, tags, likes and comments,
 * and moves it across Android Parcels. Identity rests on feedId alone: equals and hashCode ignore
 * every other field, so two copies of the same post with different counts are treated as the same
 * element in sets and list lookups. writeToParcel and the Parcel constructor must list fields in
 * one order. The nested LikeBO, CommentBO, FollowNameTag and TagMatcher.Tag lists are written and
 * read through their own CREATORs, so each of those types must keep its parcel layout in step too.
 */
package com.app.dynamic.presenter.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.util.TagMatcher;

import java.util.List;

/**
 * 动态实体类
 */
public class FeedBO implements Parcelable {

    /**
     * 类型
     */
    public enum FeedType {
        /**
         * Only the constant name crosses a Parcel, not val. Renaming a constant therefore breaks
         * reading parcels written with the old name, while changing val does not.
         */
        INS_IMAGE("IMG"),//快照
        INS_VIDEO("VIDEO"),//快照
        REPLAY("REPLAY"),//重播
        SHORT_VIDEO("SHORT_VIDEO"),//短视频类型
        COMMENT("COMMENT");//评论
        public String val;

        FeedType(String val) {
            this.val = val;
        }

        public String getValue() {
            return this.val;
        }
    }

    public FeedType type;//类型
    /**
     * With this empty default, posts whose id is never set all compare equal to each other,
     * because equals compares only this field.
     */
    public String feedId = "";//id
    public String userId = "";//用户id
    public String userName = "";//用户昵称
    public String avatarUrl = "";//头像URL
    public int flag;//标注(Flag)
    /**
     * Unlike most text fields, content has no default, so it stays null until it is set.
     */
    public String content;//内容
    public String location = "";//地理位置
    public int likeCount;//点赞数
    public int commentCount;//评论数
    public long createTime;//创建时间
    public long updateTime;//更新时间
    public long viewCount;//展示数
    public long shareCount;//分享数
    public long heatScore;//热度
    public boolean liked;//是否已点赞
    public boolean followed;//是否已关注
    public List<LikeBO> likes;//点赞用户
    public List<CommentBO> comments;//评论
    public String imageUrl = "";//图片URL
    public String videoUrl = "";//视频URL
    public String coverUrl = "";//视频封面url
    public String topic = "";//话题
    public String topicId = "";//话题id
    public boolean deleted;//是否被删除
    public long expireTime;//过期时间
    public long publishTime;//发布时间
    public String extraInfo = "";//附加信息
    public int width;//图片宽
    public int height;//图片高
    public String city = "";//城市
    public String province = "";//省份
    public String country = "";//国家
    public String address = "";//地址
    public String poiName = "";//POI
    public String poiId = "";//POI id
    public int status;//状态
    public int visibility;//谁可以看
    public String audioUrl = "";//配乐
    public String audioName = "";//音乐名称
    public int duration;//时长
    public String musicName = "";//音乐名称
    public String musicId = "";//音乐id
    public List<FollowNameTag> followNameTags;//关注用户
    public List<TagMatcher.Tag> hashTags;//话题标签
    public List<TagMatcher.Tag> mentionTags;//提及
    public boolean hasVideo;//包含视频
    public int rank;
    public String title = "";//动态标题
    public String subtitle = "";//副标题
    public String hint = "";//提示
    public String tagline = "";//标签
    /**
     * mode starts at 1 and index at -1 on instances built with the no-argument constructor; the
     * Parcel constructor overwrites both with the written values.
     */
    public int mode = 1;
    public int index = -1;//位置

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof FeedBO)) {
            return false;
        }

        FeedBO p = (FeedBO) obj;

        return TextUtils.equals(this.feedId, p.feedId);
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash to 0. This stays consistent with equals, since equal ids
        // always give equal hashes.
        return TextUtils.isEmpty(this.feedId) ? 0 : this.feedId.hashCode();
    }

    /**
     * Pairs a followed user's name with an id and parcels both strings in that order.
     */
    public static class FollowNameTag implements Parcelable {
        public String name;
        public String id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FollowNameTag)) return false;

            FollowNameTag that = (FollowNameTag) o;

            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination; for name null and id "a" the hash is 31 *
            // 0 + 97 = 97.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            return result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.id);
        }

        public FollowNameTag() {
        }

        public FollowNameTag(Parcel in) {
            this.name = in.readString();
            this.id = in.readString();
        }

        public static final Creator<FollowNameTag> CREATOR = new Creator<FollowNameTag>() {
            @Override
            public FollowNameTag createFromParcel(Parcel source) {
                return new FollowNameTag(source);
            }

            @Override
            public FollowNameTag[] newArray(int size) {
                return new FollowNameTag[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here because name() is called on it. The constructor rebuilds it
        // with valueOf, which throws IllegalArgumentException for a name that no longer exists.
        dest.writeString(this.type.name());
        dest.writeString(this.feedId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.flag);
        dest.writeString(this.content);
        dest.writeString(this.location);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.viewCount);
        dest.writeLong(this.shareCount);
        dest.writeLong(this.heatScore);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a missing likes or comments list stays null rather than becoming empty.
        dest.writeTypedList(likes);
        dest.writeTypedList(comments);
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.topic);
        dest.writeString(this.topicId);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.publishTime);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.country);
        dest.writeString(this.address);
        dest.writeString(this.poiName);
        dest.writeString(this.poiId);
        dest.writeInt(this.status);
        dest.writeInt(this.visibility);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioName);
        dest.writeInt(this.duration);
        dest.writeString(this.musicName);
        dest.writeString(this.musicId);
        // On reading, followNameTags uses FollowNameTag.CREATOR, while hashTags and mentionTags
        // both use TagMatcher.Tag.CREATOR.
        dest.writeTypedList(this.followNameTags);
        dest.writeTypedList(this.hashTags);
        dest.writeTypedList(this.mentionTags);
        dest.writeByte(this.hasVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.hint);
        dest.writeString(this.tagline);
        dest.writeInt(this.mode);
        dest.writeInt(this.index);
    }

    public FeedBO() {
    }

    public FeedBO(Parcel in) {
        // Reads must follow writeToParcel step for step. One skipped or extra read shifts every
        // later field and misreads the rest of the parcel.
        this.type = FeedType.valueOf(in.readString());
        this.feedId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.avatarUrl = in.readString();
        this.flag = in.readInt();
        this.content = in.readString();
        this.location = in.readString();
        this.likeCount = in.readInt();
        this.commentCount = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.viewCount = in.readLong();
        this.shareCount = in.readLong();
        this.heatScore = in.readLong();
        this.liked = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        // createTypedArrayList builds a new ArrayList, so the rebuilt post never shares its lists
        // with the post that was written.
        this.likes = in.createTypedArrayList(LikeBO.CREATOR);
        this.comments = in.createTypedArrayList(CommentBO.CREATOR);
        this.imageUrl = in.readString();
        this.videoUrl = in.readString();
        this.coverUrl = in.readString();
        this.topic = in.readString();
        this.topicId = in.readString();
        this.deleted = in.readByte() != 0;
        this.expireTime = in.readLong();
        this.publishTime = in.readLong();
        this.extraInfo = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.city = in.readString();
        this.province = in.readString();
        this.country = in.readString();
        this.address = in.readString();
        this.poiName = in.readString();
        this.poiId = in.readString();
        this.status = in.readInt();
        this.visibility = in.readInt();
        this.audioUrl = in.readString();
        this.audioName = in.readString();
        this.duration = in.readInt();
        this.musicName = in.readString();
        this.musicId = in.readString();
        this.followNameTags = in.createTypedArrayList(FollowNameTag.CREATOR);
        this.hashTags = in.createTypedArrayList(TagMatcher.Tag.CREATOR);
        this.mentionTags = in.createTypedArrayList(TagMatcher.Tag.CREATOR);
        this.hasVideo = in.readByte() != 0;
        this.rank = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.hint = in.readString();
        this.tagline = in.readString();
        this.mode = in.readInt();
        this.index = in.readInt();
    }

    /**
     * Rebuilds posts through the Parcel constructor; newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<FeedBO> CREATOR = new Creator<FeedBO>() {
        @Override
        public FeedBO createFromParcel(Parcel source) {
            return new FeedBO(source);
        }

        @Override
        public FeedBO[] newArray(int size) {
            return new FeedBO[size];
        }
    };
}
