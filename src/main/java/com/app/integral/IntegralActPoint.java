/*
 * Points-activity actions: view page, start task and receive points, each with a fixed code 0 to 2
 * from getValue.
 */
package com.app.integral;

public enum IntegralActPoint {
        SHOW_H5(0),//查看积分活动
        MAKE_TASK(1),//开始任务
        RECEIVE_INTEGRAL(2);//领取积分

        private final int mvalue;

        IntegralActPoint(int value) {
            this.mvalue = value;
        }

        public int getValue() {
            return this.mvalue;
        }
    }
