package com.ralviria.recordlib.service.util;

import android.content.Context;

import java.io.File;

/**
 * Where recorded media is kept on the device.
 */
public class BaseMediaHelper {

    /**
     * The app's directory for temporary cover images: "tmp_cover" in the external cache, or in the
     * internal cache when no external storage is mounted. The directory is not created here.
     */
    public static String getTmpCoverPath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + "tmp_cover";
    }
}
