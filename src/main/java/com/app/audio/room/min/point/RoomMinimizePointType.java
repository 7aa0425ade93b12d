/*
 * Each constant carries a fixed integer code, 1 to 6 in declaration order, which getValue returns.
 */
package com.app.audio.room.min.point;

/**
 * 房间最小化埋点.
 */

public enum  RoomMinimizePointType {
    Close(1),//最小化关闭
    Close_Exit(2),//最小化关闭后退出房间
    Close_Min(3),//最小化关闭后最小化
    Min_Recover_Floating(4), //从悬浮小球恢复
    Min_Recover_Item(5),//从列表item恢复
    Sideslip_CLOSE(6), //侧滑关闭
    ;
    private final int mValue;

    RoomMinimizePointType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
