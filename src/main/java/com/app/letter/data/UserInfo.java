/*
 * Holds the summary of one conversation partner or group for the chat list: identity, profile
 * details, last message, and unread and pinning state. Instances come from fromAccountInfo, from
 * PureMsg's constructors or from a Parcel, and clone produces a field-by-field copy. Equality and
 * hashing depend only on userId, so two records for the same user match in sets and maps even when
 * their other fields differ. writeToParcel and the Parcel constructor share one fixed field order,
 * and fields outside that list come back at their defaults after a round trip.
 */
package com.app.letter.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.user.account.AccountInfo;
import com.app.user.account.BubbleInfo;

public class UserInfo implements Parcelable {

    public String userInGroup = "";//用户在群中的用户名
    public String userId = "";
    public String userNickName = "";
    public String icon = "";
    public int userSex;
    public int verifyType;
    public int level;
    public int followStatus;//关注状态
    public long lastMsgTime;
    public String lastMsg = "";
    public int role = 100;
    public int memberCount;
    public String ownerId = "";
    public String ownerIcon = "";
    public int userType;
    public String extra = "";
    public long followTime;
    /**
     * PureMsg's LetterMsg constructor stores only 0 or 1 here.
     */
    public int ridSendToSid = 0;
    public int sidSendToSid = 0;
    public boolean isFirstChat;
    public int lastMsgType = 0;
    /**
     * PureMsg sets this only for received type-53 letters, from the gift's expire value; otherwise
     * it stays 0.
     */
    public long lastGiftTime;
    public int age;
    public int offOn;
    public int redDot;
    public int receivedGreetMsg;
    public boolean sendStrangerGt20;
    public boolean followOff;
    public boolean shouldInMajorPage;
    public String wornBadge = "";
    public int inBubble;
    public String primeGname = "";
    public String primeGavatar = "";
    public String primeFamilyId = "";

    /**
     * PureMsg puts the letter's flag into unreadGiftMsg. unreadGiftCount, like unReadNum, is 0 for
     * a read message and 1 otherwise.
     */
    public int unreadGiftMsg = 0;
    public int unreadGiftCount = 0;
    public int userStatus = 2;
    public String vid;
    public int unReadNum;
    public long changeTopTime;
    public int pinTop;
    /**
     * Stays -1 until a caller sets it; PureMsg's deprecated constructor copies the send request's
     * num here.
     */
    public int chatListNum = -1;
    public boolean isSer;
    /**
     * fromAccountInfo stores the account's bubble info here as a JSON string, while PureMsg's
     * LetterMsg constructor stores the letter's extra5.
     */
    public String extra1;
    /**
     * PureMsg's LetterMsg constructor stores the whole BaseMessage here as JSON.
     */
    public String extra2;
    public String groupId = "";
    /**
     * This field and the ones after it up to privilege, except bubble, are neither parcelled nor
     * copied by clone. Both a copy and a parcel round trip give them their defaults.
     */
    public int groupRole;
    public int redDotFlag;
    /**
     * clone copies this field, but it is not parcelled.
     */
    public String bubble;
    public String accExtraStr1;
    public int accExtraInt1;
    public int accExtraInt2;
    public int extraInt2;
    public int extraInt3;
    public String extraStr1;
    public boolean sendLimited;
    public int acceptMsg;
    public int acceptReply;
    public int chatLevel;
    public int firstTypeLimit;
    public int privilege;
    /** The user's profile signature, as the chat page loads it from the account. */
    public String signature = "";
    /** The user's VIP level, copied with the other account details into the conversation list. */
    public int vipLevel;
    /** Where the chat with this user was opened from (2: the message centre). */
    public int fromType;

    /**
     * Returns null for null input. A null or non-numeric sex leaves userSex 0.
     */
    public static UserInfo fromAccountInfo(AccountInfo userInfo) {
        if (userInfo != null) {
            UserInfo info = new UserInfo();
            info.userId = userInfo.uid;
            // A service account (isSer) gets followStatus 50008 in place of its relation value.
            info.followStatus = userInfo.isSer() ? 50008 : userInfo.userRelation;
            info.icon = userInfo.face;
            info.level = userInfo.level;
            info.userNickName = userInfo.nickname;
            info.verifyType = userInfo.isVerified;
            try {
                info.userSex = Integer.parseInt(userInfo.sex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            info.isSer = userInfo.isSer();
            info.userType = userInfo.userType;
            // The emptiness check skips parsing for a null or empty age, and a non-numeric age is
            // caught. In both cases age stays 0.
            if (!TextUtils.isEmpty(userInfo.age)) {
                try {
                    info.age = Integer.parseInt(userInfo.age);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            info.extra1 = BubbleInfo.getJSONStr(userInfo.getBubbleInfo());
            return info;
        }
        return null;
    }

    /**
     * Builds a new instance and copies the fields assigned below, sharing string references. A
     * field not assigned here keeps its default in the copy, so a new field needs its own line
     * here to be carried over.
     */
    @Override
    public UserInfo clone() {
        UserInfo info = new UserInfo();
        info.userInGroup = this.userInGroup;
        info.icon = this.icon;
        info.userNickName = this.userNickName;
        info.userSex = this.userSex;
        info.userId = this.userId;
        info.lastMsg = this.lastMsg;
        info.followStatus = this.followStatus;
        info.lastMsgTime = this.lastMsgTime;
        info.level = this.level;
        info.verifyType = this.verifyType;
        info.role = this.role;
        info.memberCount = this.memberCount;
        info.userType = this.userType;
        info.extra = this.extra;
        info.ownerId = this.ownerId;
        info.ownerIcon = this.ownerIcon;
        info.followTime = this.followTime;
        info.ridSendToSid = this.ridSendToSid;
        info.sidSendToSid = this.sidSendToSid;
        info.isFirstChat = this.isFirstChat;
        info.lastMsgType = this.lastMsgType;
        info.lastGiftTime = this.lastGiftTime;
        info.age = this.age;
        info.offOn = this.offOn;
        info.redDot = this.redDot;
        info.receivedGreetMsg = this.receivedGreetMsg;
        info.sendStrangerGt20 = this.sendStrangerGt20;
        info.followOff = this.followOff;
        info.shouldInMajorPage = this.shouldInMajorPage;
        info.wornBadge = this.wornBadge;
        info.inBubble = this.inBubble;
        info.primeGavatar = this.primeGavatar;
        info.primeGname = this.primeGname;
        info.primeFamilyId = this.primeFamilyId;
        info.isSer = this.isSer;
        info.unreadGiftMsg = this.unreadGiftMsg;
        info.unreadGiftCount = this.unreadGiftCount;
        info.userStatus = this.userStatus;
        info.vid = this.vid;
        info.unReadNum = this.unReadNum;
        info.changeTopTime = this.changeTopTime;
        info.pinTop = this.pinTop;
        info.chatListNum = this.chatListNum;
        info.extra1 = this.extra1;
        info.extra2 = this.extra2;
        info.signature = this.signature;
        info.vipLevel = this.vipLevel;
        info.fromType = this.fromType;
        info.groupId = this.groupId;
        info.bubble = this.bubble;
        return info;
    }

    /**
     * Two records are equal when their userIds are equal, so two UserInfo with userId "42" but
     * different lastMsg compare equal. With a null userId only the same instance is equal, and
     * hashCode follows the same split.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UserInfo)) {
            return false;
        }
        if (userId != null) {
            return userId.equals(((UserInfo) o).userId);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        return userId == null ? super.hashCode() : userId.hashCode();
    }

    /**
     * PureMsg includes this text in its parcel failure report. It leaves out extra1 and the fields
     * after extra2, such as signature and groupId.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userInGroup='" + userInGroup + '\'' +
                ", userId='" + userId + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", icon='" + icon + '\'' +
                ", userSex=" + userSex +
                ", verifyType=" + verifyType +
                ", level=" + level +
                ", followStatus=" + followStatus +
                ", lastMsgTime=" + lastMsgTime +
                ", lastMsg='" + lastMsg + '\'' +
                ", role=" + role +
                ", memberCount=" + memberCount +
                ", ownerId='" + ownerId + '\'' +
                ", ownerIcon='" + ownerIcon + '\'' +
                ", userType=" + userType +
                ", extra='" + extra + '\'' +
                ", followTime=" + followTime +
                ", ridSendToSid=" + ridSendToSid +
                ", sidSendToSid=" + sidSendToSid +
                ", isFirseChat=" + isFirstChat +
                ", lastMsgType=" + lastMsgType +
                ", sendStrangerGT20=" + sendStrangerGt20+
                ", lastGiftTime=" + lastGiftTime +
                ", age=" + age +
                ", offOn=" + offOn +
                ", redDot=" + redDot +
                ", receivedGreetMsg=" + receivedGreetMsg +
                ", followOff=" + followOff +
                ", shouldInMajorPage=" + shouldInMajorPage +
                ", worn_badge='" + wornBadge + '\'' +
                ", inbubble=" + inBubble +
                ", prime_gname='" + primeGname + '\'' +
                ", prime_gavatar='" + primeGavatar + '\'' +
                ", prime_family_id='" + primeFamilyId + '\'' +
                ", unread_gift_msg=" + unreadGiftMsg +
                ", unread_gift_count=" + unreadGiftCount +
                ", isSer=" + isSer +
                ", userStatus=" + userStatus +
                ", vid='" + vid + '\'' +
                ", unReadNum=" + unReadNum +
                ", changeTopTime=" + changeTopTime +
                ", pinTop=" + pinTop +
                ", chatLietNum=" + chatListNum +
                ", extra2=" + extra2 +
                '}';
    }

    /**
     * The Parcel constructor mirrors this order exactly. Reordering, inserting or removing one
     * write without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userInGroup);
        dest.writeString(userId);
        dest.writeString(userNickName);
        dest.writeString(icon);
        dest.writeInt(userSex);
        dest.writeInt(verifyType);
        dest.writeInt(level);
        dest.writeInt(followStatus);
        dest.writeLong(lastMsgTime);
        dest.writeString(lastMsg);
        dest.writeInt(role);
        dest.writeInt(memberCount);
        dest.writeInt(userType);
        dest.writeString(extra);
        dest.writeString(ownerId);
        dest.writeString(ownerIcon);
        dest.writeLong(followTime);
        dest.writeInt(ridSendToSid);
        dest.writeInt(sidSendToSid);
        // Unlike the other booleans, isFirstChat is written as an int (1 or 0) and read back with
        // readInt, so both sides must keep that width.
        dest.writeInt((byte) (isFirstChat ? 1 : 0));
        dest.writeInt(lastMsgType);
        dest.writeLong(lastGiftTime);
        dest.writeInt(age);
        dest.writeInt(offOn);
        dest.writeInt(redDot);
        dest.writeInt(receivedGreetMsg);
        dest.writeByte((byte) (sendStrangerGt20 ? 1 : 0));
        dest.writeByte((byte) (followOff ? 1 : 0));
        dest.writeByte((byte) (shouldInMajorPage ? 1 : 0));
        dest.writeString(wornBadge);
        dest.writeInt(inBubble);
        dest.writeString(primeGname);
        dest.writeString(primeGavatar);
        dest.writeString(primeFamilyId);
        dest.writeByte((byte) (isSer ? 1 : 0));
        dest.writeInt(unreadGiftMsg);
        dest.writeInt(unreadGiftCount);
        dest.writeInt(userStatus);
        dest.writeString(vid);
        dest.writeInt(unReadNum);
        dest.writeLong(changeTopTime);
        dest.writeInt(pinTop);
        dest.writeInt(chatListNum);
        dest.writeString(extra1);
        dest.writeString(extra2);
        // signature, vipLevel, fromType and groupId are the last values written, so they must stay
        // the last ones read.
        dest.writeString(signature);
        dest.writeInt(vipLevel);
        dest.writeInt(fromType);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfo() {
    }

    /**
     * Reads each value back in writeToParcel's order. A string written as null comes back as null,
     * replacing the empty-string default.
     */
    public UserInfo(Parcel in) {
        this.userInGroup = in.readString();
        this.userId = in.readString();
        this.userNickName = in.readString();
        this.icon = in.readString();
        this.userSex = in.readInt();
        this.verifyType = in.readInt();
        this.level = in.readInt();
        this.followStatus = in.readInt();
        this.lastMsgTime = in.readLong();
        this.lastMsg = in.readString();
        this.role = in.readInt();
        this.memberCount = in.readInt();
        this.userType = in.readInt();
        this.extra = in.readString();
        this.ownerId = in.readString();
        this.ownerIcon = in.readString();
        this.followTime = in.readLong();
        this.ridSendToSid = in.readInt();
        this.sidSendToSid = in.readInt();
        this.isFirstChat = in.readInt() != 0;
        this.lastMsgType = in.readInt();
        this.lastGiftTime = in.readLong();
        this.age = in.readInt();
        this.offOn = in.readInt();
        this.redDot = in.readInt();
        this.receivedGreetMsg = in.readInt();
        this.sendStrangerGt20 = in.readByte() != 0;
        this.followOff = in.readByte() != 0;
        this.shouldInMajorPage = in.readByte() != 0;
        this.wornBadge = in.readString();
        this.inBubble = in.readInt();
        this.primeGname = in.readString();
        this.primeGavatar = in.readString();
        this.primeFamilyId = in.readString();
        this.isSer = in.readByte() != 0;
        this.unreadGiftMsg = in.readInt();
        this.unreadGiftCount = in.readInt();
        this.userStatus = in.readInt();
        this.vid =in.readString();
        this.unReadNum = in.readInt();
        this.changeTopTime = in.readLong();
        this.pinTop = in.readInt();
        this.chatListNum = in.readInt();
        extra1 = in.readString();
        extra2 = in.readString();
        signature = in.readString();
        vipLevel = in.readInt();
        fromType = in.readInt();
        groupId = in.readString();
    }

    /**
     * Lets Parcel.readParcelable rebuild UserInfo, as PureMsg's Parcel constructor does.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

}
