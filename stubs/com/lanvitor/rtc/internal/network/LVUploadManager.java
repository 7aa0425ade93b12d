// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it): this build uploads nothing.
package com.lanvitor.rtc.internal.network;

public class LVUploadManager {
    public static int a;
}
