/*
 * Maps where a room was entered from to two codes: from, which getFromStr matches against, and
 * pointValue, a separate number carried by each constant.
 */
package com.app.audio.room.page;

public enum RoomFromType {
    Default(-1, 0), // 默认
    HomePage(1, 1), // 首页
    Flow(2, 2), // 流
    History(3, 10), // 历史
    Recommend(4, 11), // 推荐
    Min(3, 0),
    H5_Outer(4, 3), // H5out
    H5_Inner(5, 3), // H5IN
    Chat(6, 4), // chat
    Create(7, 5), // 创建房间
    MY(8, 6), // 个人
    Notification(9, 7), // 通知
    FansNotification(10, 9), // 粉丝通知
    OTHER_PAEG(11, 8), // 其他页面
    SEARCH(12, 14), // 搜索
    PWD_NOTIFY(13, 10), // 房间密码通知
    OPEN_SCREEN(14, 12), // 开屏广告
    SEARCH_RECOMMEND(15, 16), // 搜索推荐
    DIALOG_INVITE_ROOM(16, 15); // 弹窗邀请

    private int mFrom;
    private int mPointValue;

    RoomFromType(int from, int pointValue) {
        mFrom = from;
        mPointValue = pointValue;
    }

    public int getFrom() {
        return mFrom;
    }

    public int getPointValue() {
        return mPointValue;
    }

    /**
     * Scans values() linearly and returns the first constant, in declaration order, whose from
     * equals the argument, or Default if none matches. For example, 3 yields History because
     * History is declared before Min, and 99 yields Default.
     */
    public static RoomFromType getFromStr(int from) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getFrom() == from) {
                return values()[i];
            }
        }
        return Default;
    }
}
