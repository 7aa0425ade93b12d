package com.app.vcall;

/**
 * Why a video-call session stopped, as passed to IVCallCallback.onStop.
 */
public enum StopReason {
    //用户主动退出
    USER_QUIT,
    //摄像头打开失败
    CAMERA_FAIL,
}
