// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it).
package com.lanvitor.rtc.callback;

/**
 * One result code; 0 is success.
 */
public interface LVResultCallback1 {
    void onResult(int result);
}
