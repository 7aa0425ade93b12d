package com.app.letter.view.BO;

import android.text.TextUtils;

import com.app.letter.data.UserInfo;

import org.json.JSONObject;

/**
 * Detail of a group conversation, read by load() from the conversation user: the group id is its
 * userId, and status (1 = frozen) and groupType come from its extra JSON.
 */
public class GroupDetailBo {

    public static class GroupInfo {
        public String groupId;
        public String groupName;
        public String groupIcon;
    }

    public static final int STATUS_FROZEN = 1;

    /** The group conversation's user entry; load() reads it. */
    public UserInfo user;

    /** 1 when the group is frozen. */
    public int status;

    /** Kind of group; 1 is a family group. */
    public int groupType;

    private GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Without a user the detail stays empty. Extra that is not JSON leaves status and groupType 0.
     */
    public void load() {
        if (user == null) {
            return;
        }
        GroupInfo info = new GroupInfo();
        info.groupId = user.userId;
        info.groupName = user.userNickName;
        info.groupIcon = user.icon;
        groupInfo = info;
        if (TextUtils.isEmpty(user.extra)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(user.extra);
            status = object.optInt("status", 0);
            groupType = object.optInt("groupType", object.optInt("group_type", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
