/*
 * Resolves the app's cache, files, databases, shared-preferences and external cache and files
 * directories once, at construction, and keeps them as path strings. It also deletes file trees:
 * clearDirectory hands each child of a directory to deleteRecursively, which walks depth-first,
 * deletes files and leaves directories in place.
 */
package app.chance;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import app.common.helper.CommonHelper;
import app.base.AppInfo;

import java.io.File;

public class CacheFileCleaner {
    public String externalCacheDir;
    public String externalFilesDir;
    public String databasesDir = "";
    public String sharedPrefsDir = "";
    public String cacheDir = "";
    public String filesDir = "";

    public CacheFileCleaner() {
        Context context = BloodEyeApplication.instance.getApplicationContext();
        cacheDir = context.getCacheDir().toString();
        // The databases and shared_prefs paths are built from a fixed /data/data/ prefix plus the
        // package name, not from the Context.
        databasesDir = CommonHelper.builderOfString("/data/data/").append(AppInfo.getPackageName()).append("/databases").toString();
        sharedPrefsDir = CommonHelper.builderOfString("/data/data/").append(AppInfo.getPackageName()).append("/shared_prefs").toString();
        filesDir = context.getFilesDir().toString();
        File externalFile = context.getExternalCacheDir();
        externalCacheDir = "";
        externalFilesDir = "";

        // Both external paths stay empty strings unless storage reports "mounted" and the external
        // cache directory is non-null and exists.
        if (Environment.getExternalStorageState().equals("mounted") && externalFile != null && externalFile.exists()) {
            externalCacheDir = externalFile.toString();
            // replace removes every "cache" substring in the path, not just the last segment, and
            // the remainder is joined with "files" by CommonHelper.concat2b.
            externalFilesDir = CommonHelper.concat2b(externalCacheDir.replace("cache", ""), "files");
        }
    }

    public final void clearDirectory(File directory) {
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            File[] children = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File child = children[i];
                deleteRecursively(child.getPath());
            }
        }
    }

    public void deleteRecursively(String dirPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            try {
                File file = new File(dirPath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    int i = 0;

                    for (int count = files.length; i < count; ++i) {
                        deleteRecursively(files[i].getAbsolutePath());
                    }
                }

                // Only non-directories are deleted, so a directory ends up emptied of files but is
                // itself kept, along with its subfolders.
                if (!file.isDirectory()) {
                    file.delete();
                    file.getPath().toString();
                } else {
                    file.getPath().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
