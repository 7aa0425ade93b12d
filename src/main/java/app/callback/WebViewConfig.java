/*
 * Process-wide WebView configuration. getInstance lazily builds one WebViewConfig, whose Settings2
 * carries the default cache, storage, file access, zoom and layout options. extractHost reduces a
 * URL string to its host.
 */
package app.callback;

import android.text.TextUtils;
import android.webkit.WebSettings;

import app.context.AppContext;

import java.net.URI;

/**
 * webview配置项
 */
public class WebViewConfig {
    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * locking below.
     */
    public static volatile WebViewConfig instance;
    public static final WebViewConfig getInstance() {
        // The unlocked check avoids synchronising once the instance exists; the second check
        // inside the lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (WebViewConfig.class) {
                if (instance == null) {
                    instance = new WebViewConfig();
                }
            }
        }
        return instance;
    }

    /**
     * webview设置项
     */
    public static class Settings2 {
        /**
         * 保存页面缓存路径
         */
       public String cachePath;

        /**
         * 网页缓存方式
         */
       public int cacheMode;

        /**
         * javaScript中DOMStorage存储功能是否可用
         */
       public boolean domStorageEnabled;

        /**
         * 是否启用数据库存储
         */
       public boolean databaseEnabled;

        /**
         * 是否启用应用缓存
         */
       public boolean appCacheEnabled;

        /**
         * 是否启用读取本地文件系统
         */
       public boolean allowFileAccess;

       public WebSettings.LayoutAlgorithm layoutAlgorithm;

        /**
         * 是否支持缩放，以及是否显示内置缩放控件
         */
       public boolean supportZoom;

       public boolean builtInZoomControls;

        /**
         * 是否按 viewport 宽度布局，以及是否以概览模式载入（此时用 layoutAlgorithm）
         */
       public boolean useWideViewPort;

       public boolean loadWithOverview;

        public Settings2() {
            // AppContext.application must be set before the first Settings2 is built, because its
            // cache directory is read here.
            cachePath = AppContext.application.getCacheDir()
                .getAbsolutePath();
            cacheMode = WebSettings.LOAD_DEFAULT;
            domStorageEnabled = true;
            databaseEnabled = true;
            appCacheEnabled = true;
            allowFileAccess = true;
            layoutAlgorithm =  WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
            supportZoom = false;
            builtInZoomControls = false;
            useWideViewPort = true;
            loadWithOverview = true;
        }
    }

   public Settings2 settings;

    public WebViewConfig() {
        settings = new Settings2();
    }

    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        URI url2 = null;
        try {
            url2 = URI.create(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url2 == null) {
            return null;
        }
        String host = url2.getHost();
        if (TextUtils.isEmpty(host)) {
            return url;
        } else {
            return host;
        }
    }
}
