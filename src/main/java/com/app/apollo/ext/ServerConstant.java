/*
 * Integer codes and two page addresses for the task platform, in groups: how a condition is
 * measured, the channel that triggers a dialog, the action a click invokes, the trigger event
 * types, and the page a finished task's button opens. Each code is a plain int, so only its number
 * carries meaning. Numbers repeat across groups (for example, 21 is both an invoke type and a
 * trigger type), so a value is read only within its own group. Only the two URL strings are
 * computed at run time, the first time the class is initialized.
 */
package com.app.apollo.ext;

import app.feedback.ping.ServerUrls;

/**
 * Holds only static constants and no state or behaviour; every int field is a compile-time
 * constant, so reading one does not initialize the class.
 */
public class ServerConstant {

    //-------------------TASK---------------------

    /**
     * 内层事件触发条件，事件次数
     */
    public static final int MEASURE_TYPE_EVENT_COUNT = 1;

    /**
     * 内层事件触发条件，某一字段的累计数
     */
    public static final int MEASURE_TYPE_EVENT_SUM = 2;

    /**
     * 内层事件触发条件，某一字段的单次值
     */
    public static final int MEASURE_TYPE_EVENT_SINGLE = 3;

    /**
     * 内层事件触发渠道，无
     */
    public static final int TRIGGER_CHANNEL_NOTHING = 0;
    /**
     * 内层事件触发条件，在半屏的时候跳出对话框
     */
    public static final int TRIGGER_CHANNEL_LIVEROOM_HALF_WINDOW = 1;
    /**
     * 内层事件触发条件，在直播间点击弹窗的事件
     */
    public static final int TRIGGER_CHANNEL_LIVEROOM_OUTSIDE_DIALOG = 2;
    /**
     * 内层事件触发条件，在私信点击弹窗事件
     */
    public static final int TRIGGER_CHANNEL_PRIVATE_LETTER = 3;
    /**
     * 内层事件触发条件，在公聊里点击弹窗事件
     */
    public static final int TRIGGER_CHANNEL_LIVEROOM_PUBLIC_CHAT = 4;
    /**
     * 内层事件触发条件，在直播间悬浮窗点击弹窗事件
     */
    public static final int TRIGGER_CHANNEL_LIVEROOM_FLOATING_WINDOW = 5;
    /**
     * 内层事件触发条件，在直播间PET提示点击弹窗事件
     */
    public static final int TRIGGER_CHANNEL_LIVEROOM_PET_TIPS = 6;
    /**
     * 内层事件触发条件，在EDM中点击弹窗事件
     */
    public static final int TRIGGER_CHANNEL_EDM = 7;
    /**
     * 内层事件类型，无
     */
    public static final int INVOKE_TYPE_NOTHING = -1;
    /**
     * 内层事件类型，行动到准备开播的活动页
     */
    public static final int INVOKE_TYPE_PREPARE_UPLIVE = 1;
    /**
     * 内层事件类型，行动到个人中心
     */
    public static final int INVOKE_TYPE_PERSONAL_CENTER = 2;
    /**
     * 内层事件类型，行动到直播间
     */
    public static final int INVOKE_TYPE_LIVEROOM = 3;
    /**
     * 内层事件类型，行动到页面
     */
    public static final int INVOKE_TYPE_H5 = 4;

    /**
     * 内层事件类型，点击弹出充值窗
     */
    public static final int INVOKE_TYPE_RECHARGE = 5;
    /**
     * 内层事件类型，点击到首页
     */
    public static final int INVOKE_TYPE_HOME = 6;

    /**
     * 点击直接打开充值中心
     */
    public static final int INVOKE_TYPE_RECHARGE_PANEL = 7;
    /**
     * 点击打开金币礼物弹窗
     */
    public static final int INVOKE_TYPE_GOLD_GIFT_PANEL = 8;
    /**
     * 点击弹出明星礼物弹窗
     */
    public static final int INVOKE_TYPE_STAR_GIFT_PANEL = 9;
    /**
     * 点击弹出评论框
     */
    public static final int INVOKE_TYPE_INPUT = 10;

    /**
     * 点击打开半屏页面
     */
    public static final int INVOKE_TYPE_HALF_H5 = 11;

    /**
     * Declared ahead of 13 and 12, but source order has no effect; across the invoke group the
     * numbers 1 through 21 each appear once, with -1 for none.
     */
    public static final int INVOKE_TYPE_BEAM_PANEL = 14;

    /**
     * 点击打开分享面板
     */
    public static final int INVOKE_TYPE_SHARE_PANEL = 13;

    /**
     * 点击直播间表情面板
     */
    public static final int INVOKE_TYPE_STICKER_PANEL = 12;

    /**
     * 点击发布动态
     */
    public static final int INVOKE_TYPE_PUBLISH_DYNAMIC = 15;

    /**
     * 点击打开动态
     */
    public static final int INVOKE_TYPE_MOMENTS_DYNAMIC = 16;

    /**
     * 点击公会聊天
     */
    public static final int INVOKE_TYPE_LEGION_CHAT = 17;


    /**
     * 点击公会分享
     */
    public static final int INVOKE_TYPE_LEGION_SHARE = 18;

    /**
     * Sits between the legion share code 18 and the outer link code 20, so all three legion
     * actions are 17, 18 and 19.
     */
    public static final int INVOKE_TYPE_LEGION_DYNAMIC = 19;

    /**
     * 点击打开外部链接
     */
    public static final int INVOKE_TYPE_OUTER_URL = 20;

    /**
     * This invoke code is separate from TYPE_TURN_ON_NOTIFICATION, which is 31 in the trigger
     * group; 21 there means publish dynamic instead.
     */
    public static final int INVOKE_TYPE_TURN_ON_NOTIFICATION = 21;

    /**
     * Built once, during class initialization, from whatever ServerUrls.getBaseUrl() returns at
     * that moment; a later change to the base URL is not seen by this field.
     */
    public static final String TASK_CENTER_URL = ServerUrls.getBaseUrl() + "/app/signInEveryday/dist/sign.html";
    /**
     * Same page as TASK_CENTER_URL plus the fragment "#/live-task", so only the in-page route
     * after the hash differs.
     */
    public static final String TASK_CENTER_LIVEROOM_URL = ServerUrls.getBaseUrl() + "/app/signInEveryday/dist/sign.html#/live-task";

    //-------------------任务平台事件辨识码 trigger类型---------------------
    /**
     * 进入APP
     */
    public static final int TYPE_ENTER_APP = 1;
    /**
     * 进入直播间
     */
    public static final int TYPE_ENTER_ROOM = 2;
    /**
     * 开播
     */
    public static final int TYPE_UP_LIVE = 3;
    /**
     * 送礼
     */
    public static final int TYPE_SEND_GIFT = 4;
    /**
     * 关注
     */
    public static final int TYPE_FOLLOW = 5;
    /**
     * 充值
     */
    public static final int TYPE_RECHARGE = 6;
    /**
     * 建连
     */
    public static final int TYPE_BUILD_CONNECTION = 7;
    /**
     * 邀请新用户
     */
    public static final int TYPE_INVITE_NEW_USER = 8;

    /**
     * 直播间评论
     */
    public static final int TYPE_LIVEROOM_COMMENT = 9;
    /**
     * 直播间点表情
     */
    public static final int TYPE_LIVEROOM_STICKER = 10;
    /**
     * 直播间PET
     */
    public static final int TYPE_LIVEROOM_PET = 11;
    /**
     * Has no description; in the trigger group the numbers 1 through 33 each appear once, and this
     * one takes 12.
     */
    public static final int TYPE_LIVEROOM_BEAN = 12;
    /**
     * 直播间分享
     */
    public static final int TYPE_LIVEROOM_SHARE = 13;
    /**
     * 直播间分享弹窗
     */
    public static final int TYPE_LIVEROOM_TOBE_SHARE = 14;

    /**
     * 关注主播弹窗
     */
    public static final int TYPE_TOBE_FOLLOW = 15;

    /**
     * 关注过主播观众的触发条件
     */
    public static final int TYPE_LIVEROOM_FOLLOW_AUDIENCE = 16;

    /**
     * 直播间观众
     */
    public static final int TYPE_LIVEROOM_AUDIENCE = 17;


    /**
     * 新用户关注
     */
    public static final int TYPE_TOBE_FOLLOW_FOR_NEW_USER = 18;


    /**
     * 新用户送礼
     */
    public static final int TYPE_LIVEROOM_SEND_GIFT_FOR_NEW_USER = 19;

    /**
     * 任务中心
     */
    public static final int TYPE_TASK_CENTER = 20;

    /**
     * 发布动态
     */
    public static final int TYPE_PUBLISH_DYNAMIC = 21;

    /**
     * 评论动态
     */
    public static final int TYPE_COMMENT_DYNAMIC = 22;

    /**
     * 分享动态
     */
    public static final int TYPE_SHARE_DYNAMIC = 23;

    /**
     *点赞动态
     */
    public static final int TYPE_LIKE_DYNAMIC = 24;

    /**
     *公会群聊
     */
    public static final int TYPE_LEGION_GROUP_CHAT = 25;

    /**
     * 分享公会
     */
    public static final int TYPE_LEGION_SHARE = 26;

    /**
     * 公会成员送明星礼物
     */
    public static final int TYPE_LEGION_MEMBER_STAR_GIFT = 27;

    /**
     * 动态点击评论链接。
     */
    public static final int TYPE_LEGION_DYNAMIC_LINK_COMMENT = 28;

    /**
     * 公会成员送金币礼物
     */
    public static final int TYPE_LEGION_MEMBER_GOLD_GIFT = 29;


    /**
     * 明星礼物和金币礼物消费金币
     */
    public static final int TYPE_CONSUME_GIFT_GOLD = 30;

    /**
     * 打开消息通知
     */
    public static final int TYPE_TURN_ON_NOTIFICATION = 31;
    /**
     * 打开主播助手
     */
    public static final int TYPE_ANCHOR_ASSISTANCE = 32;

    /**
     * 上麦
     */
    public static final int TYPE_TAKE_MIC = 33;

    //-------------------任务平台事件效验码---------------------
    // 任务完成后终结按钮的展示,此处定义终结按钮点击后进入的页面
    public static final int FINISH_CHANNEL_NOTHING = 0;
    /**
     * Finish channel codes run from 0 for none up to 3.
     */
    public static final int FINISH_CHANNEL_TASK_CENTER = 1;
    /**
     * Channel 2 opens the receive dialog.
     */
    public static final int FINISH_CHANNEL_RECEIVE_DIALOG = 2;
    /**
     * Channel 3 shows a toast.
     */
    public static final int FINISH_CHANNEL_TOAST = 3;
}
