/*
 * Integer codes for user actions in a room. Each constant keeps its code in a public final field,
 * readable directly or through getValue. Longer codes begin with the digits of a shorter one:
 * 605001 to 605009 follow Bottom_Drawer_Click 605, 607001 to 607007 follow Bottom_Gift_Click 607,
 * and 40101 and 40102 follow 401.
 */
package com.app.audio.room.point;

public enum RoomOperateType {
    Follow_Room_Click(101), // 房间关注/取关点击事件

    UnFollow_Room_Click(102), // 房间关注/取关点击事件

    Rank_Room_Click(103), // 排行榜点击事件

    Close_Room_Click(104), // 房间详情点击取消
    Room_Info_Click(105),  // 房间详情点击事件

    Room_Card_Follow_Click(105001), // 房卡片关注事件

    Room_Mic_Control(106002), // 房间麦位小箭头点事件

    Room_Pwd_Set_Suc(106003), // 进房输入框密码输入正确事件

    Room_Recharge_Click(201),
    LUKEY_SPIN_ENTRYVIEW_CLICK(202),
    Audience_List_Count_Click(401), // 观众列表观众数量点击事件

    Audience_List_InRoom_Click(40101), // 房间在线观众列表
    Audience_List_History_Click(40102), // 房间历史观众列表

    Message_Flow_Click(601),   // 消息流点击事件
    Message_Flow_Invite_Button_Click(601002),
    Message_Flow_Lucky_plate_Button_Click(601003),

    Bottom_Emotion_Click(602),  // 表情点击事件
    Bottom_Mic_Click(603),  // 麦克风开关点击事件
    Bottom_Speakerphone_Click(604), // 扬声器点击事件
    Bottom_Drawer_Click(605), // 通用万能按钮点击事件
    BOTTOM_DRAWER_SPEAKER_CLICK(605001),
    Bottom_Drawer_Share_Click(605002),
    Bottom_Drawer_Chat_Click(605003),
    Bottom_Drawer_Mic_Mode_Click(605004),
    Bottom_Drawer_Ambient_Sound_Click(605005),
    Bottom_Drawer_Music_Click(605006),
    BOTTOM_DRAWER_LUKEYSPIN_CLICK(605007),
    Bottom_Drawer_Lucky_Number_Click(605008),
    Bottom_Drawer_Task_Center_Click(605009),

    Bottom_Share_Click(606),    // 分享点击事件
    Bottom_Gift_Click(607),  // 礼物点击事件

    APPLY_TAKE_MIC_APPLY_FOR_VISITOR(608001),
    APPLY_TAKE_MIC_CANCEL_FOR_VISITOR(608002),
    APPLY_TAKE_MIC_LEAVE_FOR_VISITOR(608003),
    APPLY_TAKE_MIC_FOR_HOST(609),

    Lucky_Turntable(610), // 幸运转盘

    Gift_First_Guide_Gift_click(607001),   //  直播间点击礼物按钮事件（通用礼物首次引导，新用户必弹），
    Gift_First_Guide_Close_Click(607002),   //  直播间点击礼物区域以外取消事件（通用礼物首次引导，新用户必弹）
    Gift_Second_Guide_Send_Click(607003),
    Gift_Second_Guide_Close_Click(607004),
    Gift_Second_Guide_Close_Again_Click(607005),  //  直播间点击礼物配置项以外的其他区域事件（通用礼物引导）
    Gift_PANEL_FIRSTREHARGE_BANNER_Click(607006),  // 首充活动礼物悬浮抽屉上点击事件

    /**
     * Shares the code 610 with Lucky_Turntable, so a lookup by value alone cannot tell the two
     * apart.
     */
    Bottom_Lucky_Plate_Click(610),  // 底部幸运转盘点击事件
    Room_Follow_Guide_Click(701),   //  房间关注关注引导点击事件
    Room_Followed_Btn_Click(601004),   //  已关注点击事件
    Gift_Message_Click(601005),   //  房间内礼物关注引导点击事件
    Room_Gift_Combo_Click(607007),
    ;
    /**
     * Public final, so callers can read it without getValue, and it cannot change after
     * construction.
     */
    public final int value;

    RoomOperateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
