package app.base.file;

import android.content.Context;

import java.io.File;

import app.chance.CacheFileCleaner;
import app.context.AppContext;

/**
 * Empties the app's cache folders when the user logs out from the settings page.
 */
public class CacheCleaner {

    /**
     * Deletes the files under the app's internal and external cache folders; the folders
     * themselves stay. appId names the app (flavor) whose session is being closed: the folders
     * are this process's own.
     */
    public static void clear(String appId) {
        Context context = AppContext.application;
        if (context == null) {
            return;
        }
        CacheFileCleaner cleaner = new CacheFileCleaner();
        cleaner.clearDirectory(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            cleaner.clearDirectory(external);
        }
    }
}
