/*
 * String codes for vote settings. Several constants share a value; for example "1" is used by user
 * type, start status, highest-score rule and no host joining, so a value alone cannot identify its
 * constant.
 */
package com.app.audio.room.vote.configuration.bean;

public enum VoteValue {
    /** 目标人投票 **/
    A_TYPE_USER("1"),

    /** 话题或事情投票 **/
    A_TYPE_TOPIC("2"),

    /** 保存 **/
    STATUS_SAVE("0"),

    /** 开始 **/
    STATUS_START("1"),

    /** 最高分胜利 **/
    CALCULATE_HIGHEST("1"),

    /** 总分最佳 **/
    CALCULATE_TOTAL("2"),

    /** 参与房主的人 **/
    JOINING_ROOMER_YES("2"),

    /** 无参与房主的人 **/
    JOINING_ROOMER_NO("1");


    private final String mValue;

    VoteValue(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
