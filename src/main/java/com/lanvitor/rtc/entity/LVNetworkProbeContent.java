/*
 * Carries a single round-trip time value, which toString prints as rtt{value}.
 */
package com.lanvitor.rtc.entity;

public class LVNetworkProbeContent {

    public LVNetworkProbeContent(int rtt) {
        this.rtt = rtt;
    }

    /**
     * 网络延时
     */
    public int rtt;

    @Override
    public String toString() {
        return "rtt" +
                "{" + rtt +
                "}";
    }
}
