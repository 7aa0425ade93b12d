/*
 * Points task types with codes 11 to 13, the same numbers IntegralTaskType gives its mic, share
 * and daily-login entries.
 */
package com.app.integral;

//积分任务类型
public enum IntegralType {
        //连续抱麦
        TAKE_MIC_CONTINUOUS(11),
        //分享房间到三方
        SHARE_ROOM_TO_SOCIAL(12),
        //每日固定登录
        LOGIN_FIXED_TIME(13);

        private final int mValue;

        IntegralType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
