/*
 * Pairs one chat or system message (BaseMessage) with a summary of the user the conversation is
 * with (UserInfo), so that both can travel together in an Android Parcel. Each public constructor
 * fills both parts from a different source: a user summary, a send request, a system message
 * content or a LetterMsg. Each one copies the message's type, text and time into the user summary,
 * so the conversation row matches its message. The Parcel constructor and writeToParcel handle the
 * four fields in one shared order.
 */
package com.app.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.util.BugReportUtil;

import app.context.AppContext;
import app.core.common.thread.TaskRunner;
import app.chat.api.SendLetterRequest;
import app.letter.message.AppUtils;
import app.data.job.MsgTables;
import app.logupload.LogUploadFile;
import app.chance.AppServiceImpl;

import java.util.Objects;

public class PureMsg implements Parcelable {
    public int msgType;//1 聊天消息 2 系统消息
    public UserInfo userInfo = new UserInfo();
    public BaseMessage baseMessage = new BaseMessage();
    /**
     * Every constructor except the LetterMsg one leaves this null. A null still parcels, because
     * writeParcelable writes a null marker that readParcelable turns back into null.
     */
    public Parcelable msgContent = null;

    /**
     * Text and both timestamps come from user.lastMsg and user.lastMsgTime, and the direction is
     * fixed at 2. baseMessage.msgStatus is always 1, while the msgStatus argument goes into
     * sendStatus. Only type, version and miniVersion are read from the request.
     */
    public PureMsg(UserInfo user, int msgStatus, SendLetterRequest request) {
        msgType = 1;
        baseMessage.friendId = user.userId;
        baseMessage.sendOrReceive = 2;
        baseMessage.msgStatus = 1;
        baseMessage.type = request.sendType;
        baseMessage.msgText = user.lastMsg;
        baseMessage.msgLocalTime = user.lastMsgTime;
        baseMessage.msgOnlineTime = user.lastMsgTime;
        baseMessage.sendStatus = msgStatus;
        baseMessage.version = request.version;
        baseMessage.miniVersion = request.miniVersion;
        userInfo.followStatus = user.followStatus;
        userInfo.lastMsg = user.lastMsg;
        userInfo.userId = user.userId;
        userInfo.level = user.level;
        userInfo.icon = user.icon;
        userInfo.lastMsgTime = user.lastMsgTime;
        userInfo.lastMsgType = baseMessage.type;
        userInfo.userNickName = user.userNickName;
        userInfo.userSex = user.userSex;
        userInfo.verifyType = user.verifyType;
        userInfo.userType = 1;
        userInfo.wornBadge = user.wornBadge;
        userInfo.inBubble = user.inBubble;
    }

    /**
     * In this sent-letter variant the friend is the request's receiver and the direction is 1.
     * Local time is the sendTime argument and online time comes from the request. The user's
     * lastMsgTime follows that online time rather than the user's own value.
     */
    @Deprecated
    public PureMsg(SendLetterRequest sendContent, UserInfo user, int msgStatus, long sendTime) {
        msgType = 1;
        baseMessage.friendId = sendContent.receiveId;
        baseMessage.sendOrReceive = 1;
        baseMessage.msgStatus = 1;
        baseMessage.type = sendContent.sendType;
        baseMessage.msgText = sendContent.content;
        baseMessage.msgLocalTime = sendTime;
        baseMessage.msgOnlineTime = sendContent.sendTime;
        baseMessage.sendStatus = msgStatus;
        baseMessage.version = sendContent.version;
        baseMessage.miniVersion = sendContent.miniVersion;
        baseMessage.extra1 = sendContent.extra1;
        userInfo.followStatus = user.followStatus;
        userInfo.lastMsg = user.lastMsg;
        userInfo.userId = user.userId;
        userInfo.level = user.level;
        userInfo.icon = user.icon;
        userInfo.lastMsgTime = baseMessage.msgOnlineTime;
        userInfo.lastMsgType = baseMessage.type;
        userInfo.userNickName = user.userNickName;
        userInfo.userSex = user.userSex;
        userInfo.verifyType = user.verifyType;
        userInfo.userType = 1;
        userInfo.wornBadge = user.wornBadge;
        userInfo.inBubble = user.inBubble;
        userInfo.extra = user.extra;
        userInfo.chatListNum = sendContent.num;
        userInfo.extra1 = user.extra1;
        userInfo.extra2 = user.extra2;
    }

    /**
     * In this system-message variant, msgType 2 is copied into userInfo.userType and sid serves as
     * both the friend id and the user id. content.time is parsed outside any try, so a null or
     * non-numeric time throws NumberFormatException out of the constructor.
     */
    public PureMsg(LetterSysMsgContent content, int msgStatus) {
        msgType = 2;
        baseMessage.friendId = content.sid;
        baseMessage.type = content.type;
        baseMessage.extra = content.extra;
        baseMessage.msgStatus = msgStatus;
        baseMessage.sendOrReceive = 2;//默认是接收到的消息
        baseMessage.msgLocalTime = 0L;
        baseMessage.extra1 = content.extra1;
        baseMessage.version = content.version;
        baseMessage.miniVersion = content.miniversion;
        baseMessage.msgOnlineTime = Long.parseLong(content.time);
        baseMessage.msgText = content.content;

        userInfo.userId = content.sid;
        userInfo.lastMsg = baseMessage.msgText;
        userInfo.lastMsgTime = baseMessage.msgOnlineTime;
        userInfo.lastMsgType = baseMessage.type;
        userInfo.userType = msgType;
    }

    /**
     * sendOrReceive 1 makes the receiver the other party; any other value makes it the sender.
     * Example: with senderId A, receiverId B and sendOrReceive 1, friendId and userId are both B,
     * and with 2 both are A. sentTime is parsed twice without a guard, so a non-numeric value
     * throws out of the constructor.
     */
    public PureMsg(LetterMsg letterMsg, int sendOrReceive, int msgStatus, int sendStatus) {
        msgType = 1;
        msgContent = letterMsg;

        baseMessage.msgText = letterMsg.content;
        baseMessage.friendId = sendOrReceive == 1 ?
                letterMsg.receiverId : letterMsg.senderId;
        baseMessage.msgLocalTime = letterMsg.localTime;
        baseMessage.msgOnlineTime = Long.parseLong(letterMsg.sentTime);
        baseMessage.type = letterMsg.type;
        baseMessage.sendOrReceive = sendOrReceive;
        baseMessage.extra = letterMsg.extra;
        baseMessage.msgStatus = msgStatus;
        baseMessage.version = letterMsg.version;
        baseMessage.miniVersion = letterMsg.miniVersion;
        baseMessage.extra1 = letterMsg.extra1;
        baseMessage.sendStatus = sendStatus;

        userInfo.userId = sendOrReceive == 1 ?
                letterMsg.receiverId : letterMsg.senderId;
        userInfo.userNickName = letterMsg.userName;
        // A null or non-numeric sex falls back to MsgTables.TYPE_SYSTEM instead of failing the
        // whole message.
        try {
            userInfo.userSex = Integer.parseInt(letterMsg.sex);
        } catch (NumberFormatException e) {
            userInfo.userSex = MsgTables.TYPE_SYSTEM;
        }
        userInfo.icon = letterMsg.face;
        userInfo.verifyType = letterMsg.verify;
        userInfo.followStatus = letterMsg.relation;
        userInfo.lastMsg = letterMsg.content;
        userInfo.lastMsgTime = Long.parseLong(letterMsg.sentTime);
        userInfo.userType = msgType;
        userInfo.lastMsgType = baseMessage.type;
        // Normalised to 0 or 1: a source value of 1 stays 1, and any other value, such as 2 or -1,
        // becomes 0.
        userInfo.ridSendToSid = letterMsg.ridSendToSid == 1 ? 1 : 0;
        userInfo.age = letterMsg.age;
        userInfo.offOn = letterMsg.offOn;
        userInfo.redDot = letterMsg.redDot;
        userInfo.unreadGiftMsg = letterMsg.flag;
        // A message with msgStatus 1 adds no unread count. Any other status counts as one unread
        // message and one unread gift.
        userInfo.unReadNum = baseMessage.msgStatus == 1 ? 0 : 1;
        userInfo.unreadGiftCount = baseMessage.msgStatus == 1 ? 0 : 1;
        userInfo.extra1 = letterMsg.extra5;

        // Serialised only after every baseMessage field above is set, so the JSON in extra2
        // carries the final values. Moving this line earlier would store a partial message.
        userInfo.extra2 = AppUtils.baseMessageToJson(baseMessage);
        // Only received type-53 letters set lastGiftTime, from the expire value parsed out of
        // extra. Missing gift info or a non-numeric expire leaves it at 0.
        if (letterMsg.type == 53) {
            if (sendOrReceive  == 2) {
                AppUtils.GiftInfo giftInfo = AppUtils.parseGiftInfo(letterMsg.extra);
                if (giftInfo != null) {
                    try {
                        userInfo.lastGiftTime = Long.parseLong(giftInfo.expire);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * If any read throws, the fields already read keep their new values and the rest keep their
     * initial ones. The failure is then reported together with that partial state, and the object
     * is still returned.
     */
    public PureMsg(Parcel in) {
        try {
            msgType = in.readInt();
            userInfo = in.readParcelable(UserInfo.class.getClassLoader());
            baseMessage = in.readParcelable(BaseMessage.class.getClassLoader());
            msgContent = in.readParcelable(BaseMsg.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder builder = new StringBuilder("exception=");
            builder.append(e.getMessage()).append(", userInfo=").append(userInfo != null ? userInfo.toString() : "")
                    .append(", baseMessage=").append(baseMessage != null ? baseMessage.toString() : "");
            BugReportUtil.reportBug(2022, 1, builder.toString());
            // The log upload runs later as a TaskRunner task. It is reached only when
            // AppContext.appGlobals is non-null, since requireNonNull throws first otherwise.
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                    LogUploadFile.INSTANCE.uploadAppLog();
                }
            }, "parcel_exception", 10);
        }
    }

    public static final Creator<PureMsg> CREATOR = new Creator<PureMsg>() {
        @Override
        public PureMsg createFromParcel(Parcel in) {
            return new PureMsg(in);
        }

        @Override
        public PureMsg[] newArray(int size) {
            return new PureMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(baseMessage, flags);
        dest.writeParcelable(msgContent, flags);
    }
}
