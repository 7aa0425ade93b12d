package com.app.rtcsdk;

import com.lanvitor.rtc.callback.LVRTCCallback;

/**
 * The engine callback LVRTCLive sets on its LVRTCEngine. It keeps the live instance, so the tasks it posts
 * (app.rtc.task) can reach it.
 */
public abstract class LVRTCLiveCallback implements LVRTCCallback {
    public final LVRTCLive live;

    public LVRTCLiveCallback(LVRTCLive live) {
        this.live = live;
    }
}
