// Stand-in for MMKV (com.tencent:mmkv-static is served, but its native libmmkv.so cannot load on this
// build's JVM): the set-up calls the app makes. initialize() picks the root folder as MMKV does.
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    private static String rootDir;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;
    private static MMKVHandler handler;

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }
}
