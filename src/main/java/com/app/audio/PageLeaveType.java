/*
 * Lists page leave causes; OnResume is its only constant.
 */
package com.app.audio;

public enum PageLeaveType {
    OnResume,
}
