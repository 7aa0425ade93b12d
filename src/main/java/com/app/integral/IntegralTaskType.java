/*
 * Kinds of points-earning task, each carrying the integer code getValue returns. The codes jump
 * from 4 to 11, so they cannot stand in for ordinal positions.
 */
package com.app.integral;

//积分获取任务类型
    public enum IntegralTaskType {
        //学生认证
        FINISH_STUDENT_CERT(1),
        //建房
        FINISH_ROOM_CREATED(2),
        //添加兴趣
        ADD_INTEREST(3),
        //完善兴趣
        PERFECT_INTEREST(4),
        //连续抱麦
        CONTINUE_TAKE_MIC(11),
        //分享房间到三方
        SHARE_ROOM_TO_SOCIAL(12),
        //每日固定登录
        LOGIN_DAILY_FIXED(13);

        private final int mvalue;

        IntegralTaskType(int value) {
            this.mvalue = value;
        }

        /**
         * Returns the declared code, not ordinal(): CONTINUE_TAKE_MIC gives 11 while its ordinal
         * is 4.
         */
        public int getValue() {
            return this.mvalue;
        }
    }
