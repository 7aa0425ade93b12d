/*
 * Task completion and reward states, each mapped to a fixed integer code 0 to 2 that getValue
 * returns.
 */
package com.app.integral;

public enum IntegralStatus {
        FINISHED_NOT(0),//任务未完成
        FINISHED_NOT_RECEIVE(1),//任务完成未领取积分
        RECEIVED(2);//任务完成且积分领取

        private final int mValue;

        IntegralStatus(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
