/*
 * A one-constant enum of video commands whose only value is CMD_SCREENSHOT.
 */
package com.app.util;

public enum VideoCommand {
    CMD_SCREENSHOT
}
