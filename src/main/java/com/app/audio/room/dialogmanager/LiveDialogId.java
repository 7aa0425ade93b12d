/*
 * Maps each live-room dialog to a string id returned by getId.
 */
package com.app.audio.room.dialogmanager;

public enum LiveDialogId {
    /**
     * 礼物面板
     */
    GiftPanel("giftPanel"),
    /**
     * 用户信息
     */
    USER_CARD_INFORMATION("userCardInformation"),

    /**
     * 点击进房的关注弹窗
     */
    ROOM_GUIDE_FOLLOW("roomGuideFollow"),

    /**
     * Shares the id string of ROOM_GUIDE_FOLLOW, as ROOM_PASSWORD does with USER_CARD_SETTING, so
     * getId values are not unique per constant.
     */
    TWO_BUTTOM_DIALOG("roomGuideFollow"),

    /**
     * 房间信息
     */
    ROOM_CARD_INFORMATION("roomCardInformation"),
    USER_CARD_SETTING("UserCardSettingDialog"),
    DAILY_CHECK_IN("DailyCheckInDialog"),
    DAILY_CHECK_IN_RESULT("LMDailyCheckInResultDialog"),
    LUCKEY_SPIN_DIALOG("LuckeySpinDialog"),
    //修改房间密码
    ROOM_PASSWORD("UserCardSettingDialog");

    LiveDialogId(String id) {
        this.id = id;
    }

    private String id;

    public String getId() {
        return id;
    }

    /**
     * Enum constants are process-wide singletons, so this changes the id every caller sees for
     * this constant.
     */
    public void setId(String id) {
        this.id = id;
    }


}
