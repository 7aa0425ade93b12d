// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it).
package com.lanvitor.rtc.callback;

import com.lanvitor.rtc.entity.LVUser;

import java.util.List;

/**
 * The end of LVRTCEngine.loginRoom: error code 0 on success, with the users already in the room.
 */
public interface LVRTCLoginCallback {
    void onLoginCompletion(int errorCode, List<LVUser> users);
}
