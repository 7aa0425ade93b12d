/*
 * Lists the triggers that callers pass along with room user info updates; the constants carry no
 * data, so only their identity tells them apart.
 */
package com.app.audio.room.info;

public enum RoomInfoUpdateReason {
    IM_Update,
    FirstRequest,
    RoomCover,
    RoomEdit,
    RoomTitle,
    RoomEdit_MicTypeSwitch,
    RoomEdit_HostSeat,
    RoomEdit_Password,
    RoomSetting_MicTypeSwitch,
    RoomEdit_Tag,
    RoomHeart,
    RoomEdit_Background,
    RoomHost_NobleBadge,
    RoomFollow_MessageBubble,
    RoomEidt_Mic_Mode,
}
