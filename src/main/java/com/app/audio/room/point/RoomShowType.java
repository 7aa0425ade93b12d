/*
 * Integer codes for display events in a room, exposed the same way as in RoomOperateType. Several
 * codes also appear there, such as 105, 202, 601, 607 and 701.
 */
package com.app.audio.room.point;

public enum RoomShowType {
    Room_Info_Show(105),

    Room_Card_Show(105001), // 房间内卡片弹出

    LUKEY_SPIN_SHOW(202),

    Message_Flow_Show(601),

    Gift_Show(607), // 礼物打开事件

    Gift_First_Guide_Show(607001),   // 首次礼物引导打开事件
    Gift_Second_Guide_Show(607002),   // 二次礼物引导打开事件
    Room_Follow_Guide_Show(701),
    Room_Followed_Btn_Show(601002),   // 已关注展示事件
    ;
    public final int value;

    RoomShowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
