/*
 * Vote lifecycle states, each carrying a fixed int code; the codes run 0, 1, 2, 4, skipping 3.
 */
package com.app.audio.room.vote.common;

public enum VoteStatus {
    /** 配置状态 **/
    SAVE(0),
    /** 投票开始 **/
    START(1),
    /** 投票结束 **/
    ROUND_STOP(2),
    /** 关闭投票 **/
    STOP(4);

    private int value;

    VoteStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
