/*
 * Lists the empty-state screens, each pairing a message string resource with an icon drawable
 * resource; every entry uses the same icon.
 */
package com.app.view.empty;

import com.app.livesdk.R;

public enum EmptyViewType {
    /**
     * 没内容
     */

    DEFAULT_EMPTY(R.string.no_data,
            R.drawable.icon_no_data_new),
    /**
     * 没有关注
     */
    EMPTY_CONTENT_NO_FOLLOW(R.string.no_following,
            R.drawable.icon_no_data_new),
    /**
     * 没有粉丝
     */
    EMPTY_CONTENT_NO_FOLLOWERS(R.string.no_followers,
            R.drawable.icon_no_data_new),
    /**
     * 没有消息
     */
    EMPTY_CONTENT_NO_MESSAGE(R.string.no_message_notification,
            R.drawable.icon_no_data_new),
    /**
     * 没有搜索结果
     */
    EMPTY_CONTENT_NO_SEARCH(R.string.search_no_result,
            R.drawable.icon_no_data_new),
    /**
     * 无网络
     */
    EMPTY_NETWORK_NO_NET(R.string.net_err_show,
            R.drawable.icon_no_data_new);



    EmptyViewType(int desc, int icon) {
        mDesc = desc;
        mIcon = icon;
    }



    public int mDesc;
    public int mIcon;

    public int getDesc() {
        return mDesc;
    }

    public int getIcon() {
        return mIcon;
    }

    /**
     * Changes the message on the enum constant itself, so every later user of that constant in the
     * process sees the new string resource.
     */
    public void setDesc(int desc) {
        mDesc = desc;
    }
}
