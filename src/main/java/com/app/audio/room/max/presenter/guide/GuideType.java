/*
 * Lists seven guide prompt kinds: taking a mic as host or audience, switching rooms, subscribing
 * to notifications, following the host, and two gift panel steps.
 */
package com.app.audio.room.max.presenter.guide;

public enum GuideType {
    /**
     * 主播点击上麦
     */
    TakeMic_Host,
    /**
     * 观众点击上麦
     */
    TakeMic_Audience,
    /**
     * 房间切换
     */
    ROOM_CHANGE,
    /**
     * 提示订阅推送
     */
    ROOM_NOTIFICATION,
    /**
     * 关注主播
     */
    ROOM_FOLLOW_USER,
    /**
     * 礼物面板引导点击
     */
    GUIDE_GIFT_PANEL_CLICK,
    /**
     * 礼物面板引导送礼
     */
    GUIDE_GIFT_SEND
}
