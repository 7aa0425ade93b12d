/*
 * Names where a share starts: common flow, buddy flow or moment.
 */
package com.app.audio.share;

public enum ShareSource {
    SOURCE_COMMON,
    SOURCE_BUDDY,
    MOMENT,
}
