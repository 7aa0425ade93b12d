package app.data.job;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.BaseMsg;
import com.ralviria.recordlib.service.util.LogHelper;

/**
 * Log tag and line formats of the letter store and letter messages.
 */
public class LogTags {

    public static final String TAG = "LetterMsg";

    public static final String TAG_USER = "LetterMsg:User";

    /**
     * e.g. "[msg type=1 sender=12 receiver=34 group=]"; "[msg null]" for null.
     */
    public static String describeBaseMsg(BaseMsg msg) {
        if (msg == null) {
            return "[msg null]";
        }
        return "[msg type=" + msg.type + " sender=" + msg.senderId + " receiver=" + msg.receiverId
                + " group=" + msg.groupId + "]";
    }

    /**
     * The user, then the message when one is given.
     */
    public static String describeUserMessage(UserInfo userInfo, BaseMessage message) {
        StringBuilder builder = new StringBuilder();
        if (userInfo == null) {
            builder.append("[user null]");
        } else {
            builder.append("[user uid=").append(userInfo.userId).append(" type=").append(userInfo.userType).append("]");
        }
        if (message != null) {
            builder.append("[message friend=").append(message.friendId).append(" group=").append(message.groupId)
                    .append(" type=").append(message.type).append(" status=").append(message.msgStatus).append("]");
        }
        return builder.toString();
    }

    public static void log(String text, Object value) {
        LogHelper.d(TAG, value == null ? text : text + " : " + value);
    }

    public static void printLog(String text, Object value) {
        log(text, value);
    }

    public static void logUser(String text, Object value) {
        LogHelper.d(TAG_USER, value == null ? text : text + " : " + value);
    }
}
