package com.ralviria.recordlib.service.util;

/**
 * The live-room log: every line goes to the operation log under one tag.
 */
public class KewlLiveLogger {

    private static final String TAG = "KewlLive";

    public static void log(String msg) {
        LogHelper.fd(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogHelper.fd(TAG, tag + " " + msg);
    }
}
