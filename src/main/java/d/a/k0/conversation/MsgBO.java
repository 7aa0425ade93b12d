/*
 * A conversation entry wrapping a UserInfo and a set of users, whose natural order puts anchored
 * entries first. An entry is anchored when it is type 4 and the message bus reports state flag 1
 * for its userId, or when it is type 1 or 2 with pinTop 1. Anchored entries come before plain
 * ones. Between two plain entries, the newer last message sorts first. Priority is stored in
 * convInfo.unReadNum.
 */
package d.a.k0.conversation;

import app.letter.chat.AppMessageHub;
import com.app.letter.data.UserInfo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class MsgBO implements Comparable<MsgBO> {

    public UserInfo convInfo;
    public Set<UserInfo> users;

    {
        // The initializer runs before each constructor body, so a passed convInfo replaces this
        // default UserInfo, and users always starts as an empty set.
        users = new HashSet<>();
        convInfo = new UserInfo();
    }

    public MsgBO() {
    }


    public MsgBO(UserInfo convInfo, int priority) {
        this.convInfo = convInfo;
        this.convInfo.unReadNum = priority;
    }

    public MsgBO(UserInfo convInfo) {
        this.convInfo = convInfo;
    }

    @Override
    public int compareTo(MsgBO another) {
        Objects.requireNonNull(another);
        Integer anchor, another_anchor;
        // type 4 conversations are anchored when their state flag is 1
        boolean thisHasAnchor = this.convInfo.userType == 4
                && ((anchor = (AppMessageHub.getInstance().messageBus.getStateFlag(this.convInfo.userId))) != null)
                && anchor == 1;
        boolean another_hasAnchor =
                another.convInfo.userType == 4
                        && ((another_anchor = (AppMessageHub.getInstance().messageBus
                .getStateFlag(
                        another.convInfo.userId))) != null)
                        && another_anchor == 1;

        if (this.convInfo.userType == 1 || this.convInfo.userType == 2) {
            if (this.convInfo.pinTop == 1) {
                thisHasAnchor = true;
            }
        }

        if (another.convInfo.userType == 1 || another.convInfo.userType == 2) {
            if (another.convInfo.pinTop == 1) {
                another_hasAnchor = true;
            }
        }


        if (thisHasAnchor && !another_hasAnchor) {
            return -1;
        } else if (!thisHasAnchor && another_hasAnchor) {
            return 1;
        } else if (thisHasAnchor && another_hasAnchor) {
            // When this entry's changeTopTime is older than the other's last message time, the
            // pair falls back to last-message order. For example, changeTopTime 100 against
            // lastMsgTime 200 uses compareDate.
            if (this.convInfo.changeTopTime < another.convInfo.lastMsgTime) {
                return compareDate(another);
            }

            // Otherwise the later changeTopTime sorts first.
            if (this.convInfo.changeTopTime > another.convInfo.changeTopTime) {
                //当前时间大
                return -1;
            } else if (this.convInfo.changeTopTime == another.convInfo.changeTopTime) {
                return 0;
            } else {
                //另外的会大一点
                return 1;
            }
        } else {
            //比较时间
            return compareDate(another);
        }
    }

    public String getContent() {
        return convInfo.lastMsg;
    }

    public int getPriority() {
        return convInfo.unReadNum;
    }

    public void setPriority(int priority) {
        convInfo.unReadNum = priority;
    }

    /**
     * Descending by lastMsgTime: a newer message returns -1 so it comes first, and equal times
     * return 0.
     */
    public int compareDate(MsgBO another) {

        if (this.convInfo.lastMsgTime > another.convInfo.lastMsgTime) {
            return -1;
        } else if (this.convInfo.lastMsgTime == another.convInfo.lastMsgTime) {
            return 0;
        } else {
            //另外的会大一点
            return 1;
        }
    }

    @Override
    public String toString() {
        return "MsgBO{" +
                "mNumUnread=" + 0 +
                ", mPriority=" + 0 +
                ", mConvInfo=" + convInfo +
                '}';
    }
}
