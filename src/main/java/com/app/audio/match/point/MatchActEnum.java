package com.app.audio.match.point;

public enum MatchActEnum {
    /**
     * getValue returns these numbers, so renumbering changes recorded actions; 7 and 8 are
     * skipped.
     */
    MATCH_START(1),//开始匹配
    MATCH_TIMEOUT_BTN(2),//加时
    MATCH_CANCLE(3),//取消匹配
    MATCH_TIMEOUT(4),//超时
    MATCH_SUCCESS(5),//匹配成功
    MATCH_PUBLIC(6),//公共频道
    MATCH_MATCHING_REPORT(9),//匹配中举报
    MATCH_END_REPORT(10),//通话中举报
    MATCH_END(11),//自己挂断
    MATCH_UNPUBLIC_TIMEOUT(12),//非公开超时
    MATCH_END_TAG(13),//首次挂断打标签
    MATCH_END_CONTINUE(14);//继续匹配
    private final int mValue;

    MatchActEnum(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }
}
