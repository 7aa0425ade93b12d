/*
 * Holds the common fields of a chat letter (group, sender, receiver, profile, timing, read and
 * cancel state, and free-form extra strings) and moves them across Android Parcels in one fixed
 * field order. onReceive stamps a received IM Message's send time and the local arrival time onto
 * the object, has AppUtils fill media content, then logs it. getKey joins send time and content
 * into an identity string, and toString always prints routing fields but prints the full payload
 * only when FeatureFlags.enabled is set. Subclasses reuse the Parcel constructor and
 * writeToParcel, so any field added here must be written and read at the same position in both.
 */
package com.app.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;

import app.data.job.LogTags;
import app.letter.message.LetterMsgBase;
import app.letter.message.AppUtils;
import app.feedback.ping.FeatureFlags;

import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields are public and mutable; the receivers and observers lists printed by toString are
 * inherited from LetterMsgBase.
 */
public abstract class BaseMsg extends LetterMsgBase implements Parcelable {
    public String content;
    public String extra;

    public String extra1;

    public int role;
    public boolean atAll;
    public List<String> atUserIds;
    public String groupId;
    public String groupName;
    public String senderId;

    public String sex;
    public int version;

    public int verify;
    public int relation;
    public String userName;
    /**
     * Kept as a decimal string: getKey concatenates it, and LetterMsg.notifyStatus parses it with
     * Long.valueOf, so it must stay numeric.
     */
    public String sentTime = "0"; //消息发送时间
    public int miniVersion;

    public int type; //消息类型

    public int readState;
    public String face;
    public int age;
    public String receiverId;

    public String groupIcon;
    /**
     * Device clock in milliseconds at the moment onReceive ran, independent of the server send
     * time.
     */
    public long localTime;
    public String extra2;
    public String extra3;
    public String extra4;
    public boolean isCost;
    public int isHiddenNotify;
    public int ridSendToSid;
    public int offOn;
    public int redDot;

    /**
     * Parceled as 1 or 0, and LetterMsg.clone wraps the value in a new AtomicBoolean, so a clone's
     * cancel flag is independent of the original's.
     */
    public AtomicBoolean isCancelled = new AtomicBoolean(false);
    public int flag;

    /**
     * Defaults to an empty string, but a Parcel restores whatever was written, including null.
     */
    public String tag = "";

    public String extra5;

    // Card fields of system and CMS letters (title, image, subtitle, new-anchor data) and the
    // sender's chat bubble; they travel in the message JSON (see AppUtils.baseMsgToJson/parseBaseMsg).
    public String title;
    public String img;
    public String subtitle;
    public String cmsNewAnchor;
    public String chatBubble;

    public void log(String text) {
        // Null or empty text is dropped rather than logged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LogHelper.d(LogTags.TAG, text);
    }


    /**
     * For example, sentTime "1700" and content "hi" give "1700hi"; null content appends "null",
     * and two letters with equal time and content share a key.
     */
    public String getKey() {
        return sentTime + content;
    }

    public void onReceive(Message message) {
        // A zero send time leaves the previous value in place, which is "0" for a fresh object.
        if (message.getSentTime() != 0) {
            this.sentTime = "" + message.getSentTime();
        }
        this.localTime = System.currentTimeMillis();
        // Media content is filled in before the log line, so the logged description includes it.
        AppUtils.fillMediaContent(this);
        log(LogTags.describeBaseMsg(this) + " : onReceiveMessage");
    }

    @Override
    public String toString() {
        String extraStrInfo = "";
        // Without the flag only routing and type fields appear, keeping user content out of the
        // log.
        if (FeatureFlags.enabled) {
            extraStrInfo = ", content='" + content + '\'' + ", extra='" + extra + '\'' + ", extra1='" + extra1 + '\'' + ", role=" + role + ", atAll=" + atAll + ", atUserIds=" + atUserIds
                    + ", uname='" + userName + '\'' + ", age=" + age + ", sex='" + sex + '\'' + ", face='" + face + '\'' + ", verify=" + verify + ", ridSendToSid=" + ridSendToSid + ", offOn=" + offOn
                    + ", redDot=" + redDot + ", isHiddenNotify=" + isHiddenNotify + ", isCost=" + isCost + ", readState=" + readState + ", isCancelled=" + isCancelled
                    + ", receivers=" + receivers + ", senders=" + observers;
        }

        String m = content;
        // Only the first character is printed: "hello" gives "h", and null or empty content gives
        // "".
        String partContent = (m != null && m.length() >= 1) ? m.substring(0, 1) : "";
        return "BaseMsg{" +
                "gid='" + groupId + '\'' +
                ", gname='" + groupName + '\'' +
                ", gicon='" + groupIcon + '\'' +
                ", sid='" + senderId + '\'' +
                ", rid='" + receiverId + '\'' +
                ", relation=" + relation +
                ", type=" + type +
                ", partContent=" + partContent +
                ", time='" + sentTime + '\'' +
                ", localTime=" + localTime +
                '\'' +
                ", version=" + version +
                ", miniversion=" + miniVersion +
                extraStrInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match BaseMsg(Parcel) exactly. Booleans go out as 1 or 0 ints and
        // atUserIds as a string list.
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupIcon);
        dest.writeInt(this.role);
        dest.writeInt(this.atAll ? 1 : 0);
        dest.writeStringList(this.atUserIds);
        dest.writeString(this.senderId);
        dest.writeString(this.receiverId);
        dest.writeString(this.userName);
        dest.writeInt(this.age);
        dest.writeString(this.sex);
        dest.writeString(this.face);
        dest.writeInt(this.verify);
        dest.writeInt(this.relation);
        dest.writeInt(this.ridSendToSid);
        dest.writeInt(this.offOn);
        dest.writeInt(this.redDot);

        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.isHiddenNotify);
        dest.writeString(this.sentTime);
        dest.writeLong(this.localTime);
        dest.writeInt(this.isCost ? 1 : 0);
        dest.writeString(this.extra);
        dest.writeString(this.extra1);
        dest.writeInt(this.version);
        dest.writeInt(this.miniVersion);
        dest.writeInt(this.readState);
        // Writes a snapshot of the atomic flag's current value.
        dest.writeInt(this.isCancelled.get() ? 1 : 0);

        dest.writeString(this.extra2);
        dest.writeString(this.extra3);
        dest.writeString(this.extra4);
        dest.writeInt(this.flag);
        dest.writeString(this.tag);

        dest.writeString(this.extra5);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.subtitle);
        dest.writeString(this.cmsNewAnchor);
        dest.writeString(this.chatBubble);
    }

    public BaseMsg() {
    }

    /**
     * Reads in the same order writeToParcel wrote; inserting or moving a field on one side only
     * shifts every later read onto the wrong value.
     */
    public BaseMsg(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupIcon = in.readString();
        this.role = in.readInt();
        // Any stored value other than 1 reads back as false.
        this.atAll = in.readInt() == 1;
        // Builds a new ArrayList from the parcel; a list written as null reads back as null.
        this.atUserIds = in.createStringArrayList();

        this.senderId = in.readString();
        this.receiverId = in.readString();
        this.userName = in.readString();
        this.age = in.readInt();
        this.sex = in.readString();
        this.face = in.readString();
        this.verify = in.readInt();
        this.relation = in.readInt();
        this.ridSendToSid = in.readInt();
        this.offOn = in.readInt();
        this.redDot = in.readInt();

        this.type = in.readInt();
        this.content = in.readString();
        this.isHiddenNotify = in.readInt();
        this.sentTime = in.readString();
        this.localTime = in.readLong();
        this.isCost = in.readInt() == 1;
        this.extra = in.readString();
        this.extra1 = in.readString();
        this.version = in.readInt();
        this.miniVersion = in.readInt();
        this.readState = in.readInt();
        // Restores into the AtomicBoolean already created by the field initializer instead of
        // replacing it.
        this.isCancelled.set(in.readInt() == 1);
        this.extra2 = in.readString();
        this.extra3 = in.readString();
        this.extra4 = in.readString();
        this.flag = in.readInt();
        this.tag = in.readString();
        this.extra5 = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.subtitle = in.readString();
        this.cmsNewAnchor = in.readString();
        this.chatBubble = in.readString();
    }
}
