/*
 * Helpers for WebView cache maintenance. clear uses remote switches and a stored flag to decide
 * whether to queue a CacheClearTask on the given executor. That task walks the app data directory
 * with clearServiceWorkers and removes each matching subtree through deleteRecursively. getDataDir
 * supplies the data directory where Context.getDataDir is not used, checkMainThread guards WebView
 * creation, and toOriginPath reduces a URL to authority plus path.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.hostcheck.HostCheckStore;

import java.io.File;
import java.util.concurrent.Executor;

public class WebViewCacheUtils {

    /**
     * Derives the data directory by cutting the files directory path at its last "files", so
     * "/data/user/0/pkg/files" gives "/data/user/0/pkg/"; returns null when there is no files
     * directory or its path lacks "files".
     */
    public static File getDataDir(Context context) {
        File file = context.getFilesDir();
        if (file != null) {
            AppContext.logDebug(CommonHelper.builderOfString("CMWebView_Clear:filesDir =").append(file.getAbsolutePath()).toString());
            String path = file.getPath();
            if (!TextUtils.isEmpty(path) && path.contains("files")) {
                int index = path.lastIndexOf("files");
                File dataFile = new File(path.substring(0, index));
                AppContext.logDebug(CommonHelper.builderOfString("CMWebView_Clear:dataDir =").append(dataFile.getAbsolutePath()).toString());
                return dataFile;
            }
        }
        return null;
    }

    public static void checkMainThread() {
        // Also throws on a thread with no Looper, because myLooper() is then null and cannot equal
        // the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Only the main thread can create web view.");
        }
    }

    //应该在后台执行WebCash清理任务
    public static void clear(Executor executor, boolean needReset) {
        // A null executor drops the request. With manual clearing off, only the first call queues
        // work and later calls return, because CacheClearTask stores the flag as 1 as soon as it
        // starts.
        if (executor == null) {
            return;
        }
        //清理开关关闭时不做任何事
        if (AppContext.config == null || AppUtils.isEnable("webviewcash", "use_web_clear", 0) != 1) {
            return;
        }
        if (needReset) {
            executor.execute(new CacheClearTask());
            return;
        }
        //按需清理关闭时，已经被清理过则直接返回
        if (AppContext.config == null || AppUtils.isEnable("webviewcash", "manual_web_clear_cash", 0) != 1) {
            if (HostCheckStore.INSTANCE.getWebCashPrefs().getInt(HostCheckStore.CLEAR_WEBVIEW_KEY, 0) == 1) {
                return;
            }
        }
        executor.execute(new CacheClearTask());
    }

    /**
     * Files are deleted directly; directories are emptied depth-first before they are deleted,
     * because File.delete fails on a non-empty directory.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                AppContext.logDebug(CommonHelper.builderOfString("CMWebView_Clear:delFile =").append(file.getAbsolutePath()).toString());
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            AppContext.logDebug(CommonHelper.builderOfString("CMWebView_Clear:delDir =").append(file.getAbsolutePath()).toString());
            file.delete();
        }
    }

    /**
     * Only directories are visited. Any directory whose absolute path contains "Service Worker" is
     * removed whole, the others are searched further, and plain files at every level are left in
     * place.
     */
    public static void clearServiceWorkers(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file1 = files[i];
                if (file1.isDirectory()) {
                    if (file1.getAbsolutePath().contains("Service Worker")) {
                        AppContext.logDebug(CommonHelper.builderOfString("CMWebView_Clear:Service Worker =").append(file1.getAbsolutePath()).toString());
                        WebViewCacheUtils.deleteRecursively(file1);
                    } else {
                        WebViewCacheUtils.clearServiceWorkers(files[i]);
                    }
                }
            }
        }
    }

    public static String toOriginPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = Uri.EMPTY.buildUpon();
                builder.authority(uri.getAuthority());
                builder.path(uri.getPath());
                return builder.build().toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
