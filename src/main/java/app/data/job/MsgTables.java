package app.data.job;

import android.text.TextUtils;

import app.net.request.UserAccountManager;

/**
 * Names of the local message tables. Each user has their own set: the name is the table prefix
 * followed by the user id, e.g. "user_msg_12345". MsgDbHelper finds old tables by these prefixes.
 */
public class MsgTables {

    /**
     * User type of a user's own letters; also the letter table's type.
     */
    public static final int TYPE_USER_MSG = 1;

    /**
     * User type of system accounts; also the system message table's type.
     */
    public static final int TYPE_SYSTEM = 2;

    public static final int TYPE_CONVERSATION = 3;

    public static final int TYPE_GROUP_MSG = 4;

    public static final int TYPE_ACCOUNT_DATA = 5;

    public static final int TYPE_GROUP_MEMBER = 6;

    public static final int TYPE_GROUP_NOTICE = 7;

    /**
     * The prefix of a table type, or null for an unknown type.
     */
    public static String getTablePrefix(int type) {
        switch (type) {
            case TYPE_USER_MSG:
                return "user_msg";
            case TYPE_SYSTEM:
                return "sys_msg";
            case TYPE_CONVERSATION:
                return "user_info";
            case TYPE_GROUP_MSG:
                return "group_msg";
            case TYPE_ACCOUNT_DATA:
                return "account_data";
            case TYPE_GROUP_MEMBER:
                return "group_member";
            case TYPE_GROUP_NOTICE:
                return "group_notice";
            default:
                return null;
        }
    }

    /**
     * The current user's table of this type; an unknown type gives the letter table.
     */
    public static String getTableName(int type) {
        String prefix = getTablePrefix(type);
        if (prefix == null) {
            prefix = getTablePrefix(TYPE_USER_MSG);
        }
        String userId = UserAccountManager.instance.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return prefix;
        }
        // Guest ids hold characters a table name cannot, so only letters, digits and _ are kept.
        return prefix + "_" + userId.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
