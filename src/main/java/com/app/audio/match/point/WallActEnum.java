/*
 * Enumerates the message-wall posting and bubble actions, each carrying a fixed integer code that
 * getValue returns for reporting.
 */
package com.app.audio.match.point;

public enum WallActEnum {
    POST_SHOW(1),//发布了，展现
    POST_CLICK(2),//发布了，点击
    POST_REALSE(3),//发布留言
    POST_CANCLE(4),//取消留言
    WALL_MESSAGE(5),//点击留言墙气泡
    WALL_MESSAGE_COMMENT(6);//气泡里的评论
    private final int mValue;

    WallActEnum(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }
}
