/*
 * Shop tabs, each tied to a fixed int code from 1 to 4 that getValue() returns.
 */
package com.app.common.constants.shop;

/**
 * 商店页面
 */
public enum ShopTap {
    /**房间背景*/
    RoomBackground(1),
    /** 头像框 */
    AvatarFrame(2),
    /** 聊天气泡 */
    Bubble(3),
    /**上传图片特权*/
    UploadImagePrivilege(4);

    private final int value;

    ShopTap(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
