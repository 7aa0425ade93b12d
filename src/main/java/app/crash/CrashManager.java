/*
 * Holds the application context and an empty CrashCallback; getTempDir appends "crash/temp" to the
 * crash cache root, giving "/x/files/crash/temp".
 */
package app.crash;

import android.content.Context;

import app.context.AppContext;
import app.crashsdk.callback.CrashCallback;

public class CrashManager {

    public static CrashManager instance;

    public Context context = AppContext.application;

    public CrashCallback listener = new CrashCallback() {
    };

    public static String getTempDir(CrashManager crashManager) {
        return CrashFileUtils.getCacheRootDir() + "crash/temp";
    }
}
