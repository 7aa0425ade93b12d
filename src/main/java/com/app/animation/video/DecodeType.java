/*
 * Requested decoder kind; HARD leads to hardware decoding only when the device also supports AVC.
 */
package com.app.animation.video;

public enum DecodeType {
    HARD,
    SOFT
}
