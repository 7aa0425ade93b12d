// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it).
package com.lanvitor.rtc.entity;

/**
 * A user in the room and the addresses its stream can be pulled from (first one first).
 */
public class LVUser {
    public String userId;
    public String[] pullUrls;

    public LVUser(String userId, String[] pullUrls) {
        this.userId = userId;
        this.pullUrls = pullUrls != null ? pullUrls : new String[0];
    }
}
