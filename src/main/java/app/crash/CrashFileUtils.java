/*
 * File helpers for crash handling. getCacheRootDir picks a root directory: the external files dir
 * when storage is mounted, otherwise the app data dir. deleteCacheDir and clearCacheTree remove a
 * cache tree depth-first using LogFileCopier listings, and appendSeparator normalises directory
 * paths. randomInt draws from a Random seeded from the clock on first use.
 */
package app.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.util2.AppUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Random;

public final class CrashFileUtils {

    /**
     * Created lazily by randomInt.
     */
    public static Random random = null;

    static {
        new Random(System.currentTimeMillis());
    }

    /**
     * Guarantees a trailing separator: empty or null gives File.separator, "a/b" becomes "a/b/",
     * and "a/b/" is returned as is.
     */
    public static String appendSeparator(String path) {
        if (TextUtils.isEmpty(path)) {
            return File.separator;
        } else if (path.charAt(path.length() - 1) != File.separatorChar) {
            return CommonHelper.builderOfString(path).append(File.separatorChar).toString();
        } else {
            return path;
        }
    }

    /**
     * Null is ignored; a plain file is deleted at once, and anything else goes to clearCacheTree
     * with a depth limit of 10.
     */
    public static void deleteCacheDir(File cacheFile, boolean deleteSelf) {
        if (cacheFile != null) {
            if (cacheFile.isFile()) {
                cacheFile.delete();
            } else {
                clearCacheTree(cacheFile, 10, deleteSelf);
            }
        }
    }

    /**
     * With 10, the root and nine levels below it are processed; a directory ten levels down
     * arrives with 0 and returns untouched, skipping even its deleteSelf step. Entries from the
     * file list go back through deleteCacheDir, which restarts at 10 for a directory.
     */
    public static void clearCacheTree(File mCacheFile, int deep, boolean deleteSelf) {
        int leftDepth = deep - 1;
        if (deep <= 0) {
            return;
        }
        LogFileCopier.Snapshot history = LogFileCopier.open(mCacheFile.getPath());
        if (history != null) {
            LogFileCopier.FileSet files = null;
            LogFileCopier.FileSet list = null;
            try {
                // The pending file list is taken out of the cache, calling load() first if it is
                // not there yet, and the field is cleared so the list is owned here.
                files = ((LogFileCopier.Cache) history).pendingFiles;
                if (files != null) {
                    ((LogFileCopier.Cache) history).pendingFiles = null;
                } else {
                    ((LogFileCopier.Cache) history).load();
                    files = ((LogFileCopier.Cache) history).pendingFiles;
                    if (files != null) {
                        ((LogFileCopier.Cache) history).pendingFiles = null;
                    }
                }
                if (files != null) {
                    Iterator it = files.iterator();
                    while (it.hasNext()) {
                        String fileName = (String) it.next();
                        deleteCacheDir(new File(AppUtils.ensureTrailingSeparator(mCacheFile.getPath()) + fileName), deleteSelf);
                    }
                    // files is released and nulled right after use so the finally block does not
                    // release it a second time; list is released only in finally.
                    files.release();
                    files = null;
                }
                list = ((LogFileCopier.Cache) history).pendingDirs;
                if (list != null) {
                    ((LogFileCopier.Cache) history).pendingDirs = null;
                } else {
                    ((LogFileCopier.Cache) history).load();
                    list = ((LogFileCopier.Cache) history).pendingDirs;
                    if (list != null) {
                        ((LogFileCopier.Cache) history).pendingDirs = null;
                    }
                }
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        String dir = (String) it2.next();
                        clearCacheTree(new File(AppUtils.ensureTrailingSeparator(mCacheFile.getPath()) + dir), leftDepth, deleteSelf);
                    }
                }
            } finally {
                // 出错时也要释放已取出的列表和缓存
                if (files != null) {
                    files.release();
                }
                if (list != null) {
                    list.release();
                }
                ((LogFileCopier.Cache) history).release();
            }
        }
        // Runs even when LogFileCopier.open returns null; File.delete removes a directory only
        // once it is empty.
        if (deleteSelf && mCacheFile.exists()) {
            mCacheFile.delete();
        }
    }

    /**
     * Returns null without an application. Otherwise, when external storage is mounted, it returns
     * the external files dir (created if missing) with a trailing separator, such as ".../files/".
     * Failing that, it returns the app data dir with a trailing separator.
     */
    public static String getCacheRootDir() {
        Context context = AppContext.application;
        String path = null;
        if (context == null) {
            return null;
        }
        if (Environment.getExternalStorageState().equals("mounted")) {
            File externalFilesDir = null;
            try {
                externalFilesDir = AppContext.application.getExternalFilesDir(null);
            } catch (NullPointerException | SecurityException | ArrayIndexOutOfBoundsException unused) {
            }
            String tempFileName;
            if (externalFilesDir != null) {
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs();
                }
                tempFileName = appendSeparator(externalFilesDir.getPath());
            } else {
                tempFileName = null;
            }
            if (tempFileName != null) {
                File cacheFile = new File(tempFileName);
                cacheFile.mkdir();
                if (cacheFile.exists()) {
                    path = tempFileName;
                }
            } else {
                path = tempFileName;
            }
        }
        if (path != null) {
            return path;
        }
        return appendSeparator(context.getApplicationInfo().dataDir);
    }

    /**
     * maxNum must be positive, because Random.nextInt throws IllegalArgumentException otherwise;
     * the result lies in 0 to maxNum - 1.
     */
    public static int randomInt(int maxNum) {
        if (random == null) {
            random = new Random(System.currentTimeMillis());
        }
        return random.nextInt(maxNum);
    }

    /**
     * Marker type with no methods; CrashInfoProvider checks only whether it holds one.
     */
    public interface Listener {

    }
}
