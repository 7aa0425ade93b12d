// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it).
package com.lanvitor.rtc.callback;

import com.lanvitor.rtc.entity.LVNetworkProbeContent;

public interface LVRTCProbeNetworkCallback {
    void onNetworkProbeContent(LVNetworkProbeContent content);
}
