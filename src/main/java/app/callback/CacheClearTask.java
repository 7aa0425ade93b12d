/*
 * Runnable that deletes WebView Service Worker directories under the app data directory. It sets
 * the stored clear flag to 1 before the work and back to 0 on an exception, so a later
 * WebViewCacheUtils.clear call can retry.
 */
package app.callback;

import android.content.Context;
import android.os.Build;

import app.context.AppContext;
import app.hostcheck.HostCheckStore;

/**
 * 缓存清理任务
 */
public class CacheClearTask implements Runnable {
    @Override
    public void run() {
        try {
            // 标记已经开始清理
            HostCheckStore.saveClearFlag(1);
            Context context = AppContext.application;
            // When there is no application context, nothing is deleted but the flag stays at 1.
            if (context != null) {
                // 清理 Service Worker 缓存
                WebViewCacheUtils.clearServiceWorkers(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? context.getDataDir()
                        : WebViewCacheUtils.getDataDir(context)
                );
            }
        } catch (Exception e) {
            // 清理失败，重置标志
            HostCheckStore.saveClearFlag(0);
            AppContext.logDebug("CMWebView_Clear:exception =" + e.getMessage());
        }
    }
}
