/*
 * Extends WebView so that each page load started through loadUrl is timed, linked to any error it
 * meets and summarized when the view is destroyed. The constructors install a WebViewClient and a
 * WebChromeClient. Most of their callbacks pass through internalListener, which records a numbered
 * step or error in the shared webViewStats map and forwards to the optional listener set by
 * setListener. loadUrl creates the stat entry first, so callbacks for URLs without an entry are
 * forwarded but not timed. The client also opens intent, market and mailto links in other apps,
 * checks certificates against certHashes on SSL errors, and runs an image picker whose result the
 * host activity must pass back to handleFileResult.
 */
package com.app.common.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.NetTestManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.CommonHelper;
import app.core.CountryHelper;
import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.chance.GooglePingCallback;
import app.feedback.ping.NetDiagUtils;
import app.callback.BaseWebViewClient;
import app.callback.WebViewCacheUtils;
import app.callback.WebViewConfig;
import app.callback.WebViewHost;
import app.context.AppContext;
import web.intercept.WebInterceptor;
import web.intercept.WebResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The entries of certHashes are hex text. They are decoded only when an SSL error arrives and
 * compared with the SHA-256 digest of the server's certificate. A connection whose certificate
 * matches any entry is allowed to proceed despite the error.
 */
public class LiveWebView extends WebView {

    // SHA-256 fingerprints of the certificates accepted despite an SSL error
    public static final String[] certHashes = new String[]{
            "DF51593E2879EF6BA929E7EA8754C02112D9333151B0B1C741ED58064710BF91",
            "26EECD738F81237A94C026B978DD9544ABBF0FF71FF309F9C113E5FBDA26D72A",
            "596DA21AD08E6EC1B54CC91A0A2F57B95FFE8D42C05DB5D29388720D8DA6BA30",
            "91F4253489B291063B9651DC771E9487735F8873E2A494E38ABAE222A49669B9"
    };

    /**
     * Held from onShowFileChooser until handleFileResult delivers the chosen URIs and sets it back
     * to null. A result that arrives while it is null is ignored.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * File URI of the empty image file created for a camera capture. It is handed to camera apps
     * as their output target, and it is returned to the page when the picker reports success
     * without data.
     */
    public Uri cameraImageUri;

    /**
     * Set to true at the start of destroy; nothing in this class resets it.
     */
    public boolean destroyed = false;

    /**
     * Per-load records keyed by WebViewCacheUtils.toOriginPath of the loaded URL, so a later URL
     * with the same key shares the record. It is a concurrent map because recordStep is also
     * reached from shouldInterceptRequest, which WebView calls off the main thread.
     */
    public Map<String, CMWebViewStat> webViewStats = new ConcurrentHashMap<>();
    /**
     * Optional listener set by setListener. Every forwarding method copies it into a local first,
     * so a setListener(null) between the null check and the call cannot cause a
     * NullPointerException.
     */
    public BaseWebViewClient externalListener = null;
    public static final String TAG = LiveWebView.class.getSimpleName();
    /**
     * Replaced on each configureSettings call. While this is null, the SSL callback cancels every
     * failing connection without checking any fingerprint.
     */
    public WebViewConfig.Settings2 webConfig = WebViewConfig.getInstance().settings;
    /**
     * Hub between the platform clients built in initClients and the external listener. It records
     * steps (3 redirect, 4 resource request, 5 error, 6 page finished) and errors into
     * webViewStats, and forwards each event to externalListener when one is set.
     */
    public BaseWebViewClient internalListener = new BaseWebViewClient() {
        // Always returns false, so the chrome client never treats a console message as handled
        // here.
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onConsoleMessage(consoleMessage);
            }
            return false;
        }

        // Reached from the intent branch of the wrapper client once another app has been launched
        // for the link.
        @Override
        public void onPageLoadStarted() {
            AppContext.log(TAG + "__onFinish");
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onPageLoadStarted();
            }
        }

        @Override
        public void onPageLoadFinished() {
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onPageLoadFinished();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onShowCustomView(view, callback);
            }
        }

        // Marks step 6 for the finished URL after forwarding. destroy counts a record whose
        // endStep is 6 as a completed load.
        @Override
        public void onPageFinished(WebView view, String url) {
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
            recordStep(url, 6, "");
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
            super.onPageStarted(view, url, favicon);
        }

        // Legacy error callback. It stores the code and text on the stat for failingUrl's key and
        // marks step 5 before forwarding. The stored message has the form url=<failingUrl>,
        // errorCode=<code>, errorMsg=<description>.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            StringBuilder errors = new StringBuilder();
            errors.append("url=").append(failingUrl).append(", errorCode=").append(errorCode).append(", errorMsg=").append(description);
            reportError(LiveWebView.this, failingUrl, errorCode, errors.toString());
            recordStep(failingUrl, 5, "");
            AppContext.log(TAG + "__onReceivedError2, " + errors.toString());
            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        // The error and step are recorded only when error is non-null and the device runs API 23
        // or later. With a null request the URL stays empty, and recordStep then returns without
        // touching any stat.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            StringBuilder errors = new StringBuilder();
            String failingUrl = "";
            if (request != null && request.getUrl() != null) {
                failingUrl = request.getUrl().toString();
                errors.append("url=").append(failingUrl);
            }

            if (error != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                int errorCode = error.getErrorCode();
                CharSequence cs = error.getDescription();
                String msg = "";
                if (cs != null) {
                    msg = cs.toString();
                }
                errors.append(", errorCode=").append(errorCode).append(", errorMsg=").append(msg);
                reportError(LiveWebView.this, failingUrl, errorCode, errors.toString());
                recordStep(failingUrl, 5, "");
            }
            AppContext.log(TAG + "__onReceivedError1, " + errors.toString());
            BaseWebViewClient listener = externalListener;
            if (listener != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                listener.onReceivedError(view, request, error);
            }

            super.onReceivedError(view, request, error);
        }

        // Records the HTTP status code as the error code, so a 404 response stores errorCode 404
        // and a message ending in the reason phrase. Like the resource-error overload, it needs
        // API 23 and a non-null response.
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            StringBuilder errors = new StringBuilder();
            String failingUrl = "";
            if (request != null && request.getUrl() != null) {
                failingUrl = request.getUrl().toString();
                errors.append("url=").append(failingUrl);
            }

            if (errorResponse != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                int errCode = errorResponse.getStatusCode();
                String errMsg = errorResponse.getReasonPhrase();
                errors.append(", errorCode=").append(errCode).append(", errorMsg=").append(errMsg);
                reportError(LiveWebView.this, failingUrl, errCode, errors.toString());
                recordStep(failingUrl, 5, "");
            }
            AppContext.log(TAG + "__oonReceivedHttpError, " + errors.toString());
            BaseWebViewClient listener = externalListener;
            if (listener != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                listener.onReceivedHttpError(view, request, errorResponse);
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        // Only records the SSL error. The wrapper client's onReceivedSslError calls this first and
        // afterwards decides whether the connection proceeds.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (error != null) {
                String url = error.getUrl();
                reportError(LiveWebView.this, url, error.getPrimaryError(), error.toString());
                recordStep(url, 5, "");
                AppContext.log(TAG + "__onReceivedSslError, error=" + error.toString());
            }
            super.onReceivedSslError(view, handler, error);
        }

        // Marks step 4 for the request URL, then lets the handler held by WebInterceptor return a
        // replacement response. A null return from here means WebView loads the resource itself. A
        // null request goes to the superclass instead.
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String u = uri.toString();
                    recordStep(u, 4, "");
                }

                WebResourceHandler delegate = WebInterceptor.getInstance().handler;
                return (delegate == null) ? null : delegate.shouldInterceptRequest(request, interceptConfig);
            }
            return super.shouldInterceptRequest(view, request);
        }

        // Legacy String overload with the same step 4 record and delegation, using the handler's
        // shouldInterceptUrl.
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            recordStep(url, 4, "");
            WebResourceHandler delegate = WebInterceptor.getInstance().handler;
            return (delegate == null) ? null : delegate.shouldInterceptUrl(url, interceptConfig);
        }

        // Step 3 is recorded under the key of the view's original URL, with the navigation target
        // as the redirect. This attributes redirects to the load that loadUrl started. The
        // interceptor handler is told about the target through its onPageFinished.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String u1 = view.getOriginalUrl();
                    String u2 = uri.toString();
                    recordStep(u1, 3, u2);

                    WebResourceHandler delegate = WebInterceptor.getInstance().handler;
                    if (delegate != null) {
                        delegate.onPageFinished(view, u2);
                    }
                }
            }

            BaseWebViewClient listener = externalListener;
            // The external listener decides only on API 24 or later; otherwise, or with no
            // listener, the superclass result is returned.
            if (listener != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                return listener.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Same step 3 record and handler notification as the request overload, but here the
        // external listener decides on any API level.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String u1 = view.getOriginalUrl();
            recordStep(u1, 3, url);

            WebResourceHandler delegate = WebInterceptor.getInstance().handler;
            if (delegate != null) {
                delegate.onPageFinished(view, url);
            }

            BaseWebViewClient listener = externalListener;
            if (listener != null) {
                return listener.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Passed with every request interception to the WebInterceptor handler, which reaches this
     * view through Bridge.outer. It is created during field initialization, so it exists before
     * the constructors run initClients.
     */
    public WebViewHost.Marker interceptConfig = new Bridge(this);

    /**
     * What this view hands the request interceptors: a cached resource that changed on the server
     * is reported back through it, and the page is reloaded (ReloadTask).
     */
    public static class Bridge implements WebViewHost.Marker {

        public final LiveWebView outer;

        public Bridge(LiveWebView outer) {
            this.outer = outer;
        }
    }

    /**
     * Attaches an error to the stat for errorUrl's key; URLs whose key has no stat are ignored.
     * Only the first error per stat gathers the network and foreground context and queues a ping.
     * Every error overwrites errorCode and errorMsg, so destroy reads the last one.
     */
    public static void reportError(LiveWebView webView, String errorUrl, int errCode, String errMsg) {
        String key = WebViewCacheUtils.toOriginPath(errorUrl);
        CMWebViewStat stat = webView.webViewStats.get(key);
        if (stat != null) {
            // preloaded serves here as the first-error marker. destroy turns a finished load with
            // this flag set into FAILURE.
            if (!stat.preloaded) {
                stat.preloaded = true;

                String errUrl = stat.url;
                long startTime = stat.step0Time;
                // The window checked for a network change runs from the load start to the time of
                // the furthest step reached. For example, step0Time 1000 and totalTime 350 give
                // the window 1000 to 1350.
                long endTime = stat.totalTime + stat.step0Time;

                int netChange = 0;
                String host;
                if (AppContext.provider != null) {
                    host = errUrl;
                    // The stat's URL is passed as the host argument. netChange becomes 1 only when
                    // NetDiagUtils returns true for that window; with provider null it stays 0.
                    netChange = NetDiagUtils.isNetworkUnchangedDuring(host, startTime, endTime) ? 1 : 0;
                }
                stat.netChange = netChange;

                int foreground = 0;
                if (AppContext.provider != null) {
                    foreground = (BloodEyeApplication.instance.countActivitiesInState(2) > 0) ? 1 : 0;
                }
                // Stored as 1 when at least one activity is in state 2, and as 2 otherwise,
                // including when AppContext.provider is null.
                stat.foreground = (foreground != 0) ? 1 : 2;

                if (AppContext.provider != null) {
                    host = "www.google.com";
                    // Queues a network test for this stat. GooglePingCallback receives the stat,
                    // so it can store the outcome on it.
                    GoolgePingConfig config = new GoolgePingConfig(null, host, 80, 10000, true);
                    config.setTestCb(new GooglePingCallback(config, stat));
                    NetTestManager.getInstance().addNetTask(config);
                }
            }
            stat.errorCode = errCode;
            stat.errorMsg = errMsg;
        }
    }

    /**
     * Any exception from the platform call is printed and logged instead of reaching the caller.
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.d(TAG, "setOverScrollMode Exception = " + e);
        }
    }

    /**
     * Each constructor checks the calling thread through WebViewCacheUtils before installing the
     * clients, so a LiveWebView has its clients from construction on.
     */
    public LiveWebView(Context context) {
        super(context);
        WebViewCacheUtils.checkMainThread();
        initClients();
    }

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewCacheUtils.checkMainThread();
        initClients();
    }

    public LiveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebViewCacheUtils.checkMainThread();
        initClients();
    }

    /**
     * Returns url unchanged when it is null or empty, or when the country code is empty or
     * anything other than CN in any letter case. For CN it replaces the first match of one host
     * name with another. loadUrl runs this first, so the stat key and the step records use the
     * rewritten URL.
     */
    public final String rewriteSyncUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String newurls;
        newurls = url;
        String result = "";
        if (AppContext.instanceHolder2 != null) {
            String countrycode = CountryHelper.getCountryCode();
            if (!TextUtils.isEmpty(countrycode)) {
                result = countrycode;
            }
        }
        if (result.equalsIgnoreCase("CN")) {
            newurls = newurls.replaceFirst("www.app.example", "sync.app.example");
        }
        return newurls;
    }

    /**
     * Builds and installs both clients. The WebViewClient handles external-app schemes itself and
     * passes the other callbacks to internalListener. The WebChromeClient runs the image picker
     * and passes progress, console and custom-view events on.
     */
    public final void initClients() {
        WebViewClient wrapper = new WebViewClient() {
            // Shared by both shouldOverrideUrlLoading overloads; request is null when called from
            // the String overload. Returns true when it has launched another app or loaded a URL
            // itself; otherwise it falls through to the hit-test check.
            public final boolean shouldOverrideUrl(WebView view, String url, WebResourceRequest request) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // An intent URL is parsed into an Intent, marked browsable and stripped of its
                // explicit component and selector, so the system picks the target by its intent
                // filters.
                if (url.startsWith("intent")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start
                        // an activity.
                        if (!(view.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        if (intent != null) {
                            PackageManager packageManager = view.getContext().getPackageManager();
                            // Launches only when at least one activity resolves the intent, so
                            // startActivity is never reached for an intent that no app handles.
                            final boolean isValid = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                            if (isValid) {
                                view.getContext().startActivity(intent);
                                internalListener.onPageLoadStarted();
                                return true;
                            }
                            // Without a matching app, the intent's browser_fallback_url extra is
                            // loaded in this view, but only when its scheme is http or https in
                            // any letter case. Otherwise control reaches the hit-test check below.
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (!TextUtils.isEmpty(fallbackUrl)
                                    && ("http".equalsIgnoreCase(Uri.parse(fallbackUrl).getScheme())
                                    || "https".equalsIgnoreCase(Uri.parse(fallbackUrl).getScheme()))) {
                                view.loadUrl(fallbackUrl);
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        // Parse or launch failures are logged, and the URL falls through to the
                        // hit-test check.
                        e.printStackTrace();
                        AppContext.log(TAG + "__shouldOverrideUrlLoadingWrapper2, exception=" + e.getMessage());
                    }
                } else if (url.startsWith("market")) {
                    // market and mailto URLs are sent as ACTION_VIEW with the URL as data, and are
                    // launched only when an activity resolves them.
                    try {
                        Intent intent = new Intent();
                        if (!(view.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        PackageManager packageManager = view.getContext().getPackageManager();
                        final boolean isValid = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                        if (isValid) {
                            view.getContext().startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppContext.log(TAG + "__shouldOverrideUrlLoadingWrapper3, exception=" + e.getMessage());
                    }
                } else if (url.startsWith("mailto")) {
                    try {
                        Intent intent = new Intent();
                        if (!(view.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        PackageManager packageManager = view.getContext().getPackageManager();
                        final boolean isValid = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                        if (isValid) {
                            view.getContext().startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppContext.log(TAG + "__shouldOverrideUrlLoadingWrapper3, exception=" + e.getMessage());
                    }
                }

                // With no hit-test result, this view loads the URL itself through the overridden
                // loadUrl, which starts a fresh stat for it. Otherwise internalListener records
                // step 3 and may take over the navigation.
                WebView.HitTestResult result = view.getHitTestResult();
                if (result == null) {
                    AppContext.log(TAG + "__shouldOverrideUrlLoadingWrapper2, HitTestResult null, url=" + url);
                    view.loadUrl(url);
                    return true;
                } else {
                    String u = url;
                    // On API 24 and later the request overload is used, so the external listener
                    // receives the original request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (internalListener.shouldOverrideUrlLoading(view, request)) {
                            return true;
                        }
                    } else if (internalListener.shouldOverrideUrlLoading(view, u)) {
                        return true;
                    }
                }
                // Returning the superclass result leaves the navigation to WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(view, url, null);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrl(view, request.getUrl().toString(), request);
            }

            // Settings are reapplied for every page start, including redirects and links followed
            // inside the page, before the start is forwarded.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // never true: no host override is configured
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(WebViewConfig.extractHost(url))) {
                    throw null;
                }

                configureSettings(url);

                internalListener.onPageStarted(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                internalListener.onPageFinished(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                internalListener.onReceivedError(view, errorCode, description, failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                internalListener.onReceivedError(view, request, error);
                super.onReceivedError(view, request, error);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                internalListener.onReceivedHttpError(view, request, errorResponse);
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // internalListener records the error first, so it is counted even if the connection
            // then proceeds. The leaf certificate is read back through SslCertificate.saveState,
            // hashed with SHA-256 over its DER encoding and compared with each decoded entry of
            // certHashes. The first match proceeds and returns; no match, a null error or a null
            // webConfig cancels.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                internalListener.onReceivedSslError(view, handler, error);

                if (webConfig != null) {
                    for (int i = 0; i < certHashes.length; i++) {
                        if (error != null) {
                            String certHash = certHashes[i];
                            SslCertificate sc = error.getCertificate();
                            // A null decode result never equals the digest, so that entry simply
                            // fails to match. Only an entry that decodes to the 32 bytes of a
                            // SHA-256 digest can match.
                            byte[] tmp = convertBtyeArray(certHash);
                            boolean result = false;
                            Bundle bundle = SslCertificate.saveState(sc);
                            if (bundle != null) {
                                // saveState exposes the encoded certificate under this key. A
                                // missing bundle or key leaves result false for this entry.
                                byte[] bytes = bundle.getByteArray("x509-certificate");
                                if (bytes != null) {
                                    try {
                                        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                                        Certificate cert = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
                                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                        byte[] output = digest.digest(((X509Certificate) cert).getEncoded());
                                        result = Arrays.equals(output, tmp);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        result = false;
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        result = false;
                                    }
                                }
                            }
                            if (result) {
                                AppContext.log(TAG + "__onReceivedSslError1, check success, error=" + error.toString());
                                handler.proceed();
                                return;
                            }
                        }
                    }
                    AppContext.log(TAG + "__onReceivedSslError2, handler cancel, error=" + (error != null ? error.toString() : ""));
                    // Reached when no entry matched; the connection is cancelled and the page sees
                    // the SSL failure.
                    handler.cancel();
                    return;
                }
                // With webConfig null, no fingerprint is checked.
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return internalListener.shouldInterceptRequest(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return internalListener.shouldInterceptRequest(view, url);
            }
        };

        // Both clients are set from the constructors, before any load can start.
        setWebViewClient(wrapper);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored first; handleFileResult later answers it and clears it.
                LiveWebView.this.filePathCallback = filePathCallback;
                Context context = webView.getContext();
                // The picker needs an Activity to start for a result and to request permissions.
                // With any other context, nothing is shown and false is returned.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    int result1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean fp = (result1 == PackageManager.PERMISSION_GRANTED);
                    int result2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    boolean cp = (result2 == PackageManager.PERMISSION_GRANTED);
                    // Both storage-write and camera permissions must be granted. If either is
                    // missing, both are requested with request code 1 and false is returned, so
                    // the page has to trigger the chooser again after the grant.
                    if (fp && cp) {
                        File outDir = activity.getExternalCacheDir();
                        if ((outDir != null) && outDir.exists()) {
                            // Capture files live in a webimages folder under the external cache
                            // directory. A missing cache directory or a failed mkdir returns
                            // false.
                            outDir = new File(outDir, "webimages");
                            if (!outDir.exists()) {
                                if (!outDir.mkdir()) {
                                    return false;
                                }
                            }

                            StringBuilder filePath = new StringBuilder();
                            filePath.append(outDir.getAbsolutePath());
                            filePath.append(File.separator);
                            filePath.append("IMG_");
                            // The file is named by the current time in milliseconds, for example
                            // IMG_123456.jpg. The empty file is created now so a file URI can be
                            // handed to the camera app.
                            filePath.append(System.currentTimeMillis());
                            filePath.append(".jpg");
                            File file = new File(filePath.toString());

                            try {
                                if (!file.exists()) {
                                    if (!file.createNewFile()) {
                                        return false;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                return false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                            // This URI goes into each camera intent as EXTRA_OUTPUT.
                            // handleFileResult returns it when the picker succeeds without data.
                            cameraImageUri = app.letter.message.AppUtils.getFileUri(file);

                            List<Intent> intents = new ArrayList<>();
                            PackageManager packageManager = activity.getPackageManager();
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // One explicit intent is built per installed camera activity; each is
                            // pinned to its package and component and given the output URI.
                            if (captureIntent.resolveActivity(packageManager) != null) {
                                List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(captureIntent, 0);
                                for (ResolveInfo resolveInfo : resInfoList) {
                                    Intent intent = new Intent(captureIntent);
                                    intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                                    intent.setPackage(resolveInfo.activityInfo.packageName);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                    intents.add(intent);
                                }
                            }

                            Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            chooserIntent.setType("image/*");
                            // The chooser shows the image document picker, and lists the camera
                            // intents as extra options when there are any.
                            Intent filesIntent = Intent.createChooser(chooserIntent, "Image Chooser");
                            if (intents.size() > 0) {
                                Parcelable[] params = intents.toArray(new Parcelable[]{});
                                filesIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, params);
                            }
                            // Request code 11001. The host activity must pass the matching result
                            // to handleFileResult, which answers the stored callback.
                            activity.startActivityForResult(filesIntent, 11001);
                            return true;
                        }

                    } else {
                        int requestCode = 1;
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                }
                return false;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // internalListener returns false here, so the platform default handling runs after the
            // external listener has seen the message.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                BaseWebViewClient listener = internalListener;
                if (listener.onConsoleMessage(consoleMessage)) {
                    return true;
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                internalListener.onProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            // Leaving a custom view is reported to the listeners as onPageLoadFinished.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                internalListener.onPageLoadFinished();
            }

            // Showing a custom view is forwarded to the external listener after the platform
            // handling.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                internalListener.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. On success with no data, the camera file URI is
     * returned. With data, a ClipData gives one URI per item, but a non-null data string replaces
     * that array with its single URI. Any other result passes null to the callback. For example,
     * two picked images with no data string give two URIs.
     */
    public final void handleFileResult(int resultCode, Intent data) {
        if (this.filePathCallback == null) {
            return;
        }
        Uri uri = (data == null) ? null : data.getData();
        if (this.filePathCallback != null) {
            Uri[] uris = null;
            if (-1 == resultCode) {
                if (data == null) {
                    uris = new Uri[]{cameraImageUri};
                } else {
                    String imagePath = data.getDataString();
                    ClipData imageDatas = data.getClipData();
                    if (imageDatas != null) {
                        uris = new Uri[imageDatas.getItemCount()];
                        for (int i = 0; i < imageDatas.getItemCount(); i++) {
                            ClipData.Item sonItem = imageDatas.getItemAt(i);
                            Uri sonUri = sonItem.getUri();
                            uris[i] = sonUri;
                        }
                    }
                    if (imagePath != null) {
                        uris = new Uri[]{Uri.parse(imagePath)};
                    }
                }
            }
            // A success whose data carried neither clip items nor a data string also falls back to
            // the camera file.
            if (uris == null && -1 == resultCode) {
                uris = new Uri[]{cameraImageUri};
            }
            this.filePathCallback.onReceiveValue(uris);
        }
        // Both fields are cleared, so only the first result per chooser is delivered.
        this.cameraImageUri = null;
        this.filePathCallback = null;
    }

    /**
     * Records one step of a tracked load. Step 0 stores the absolute start time; steps 1 to 6
     * store milliseconds since that start, and each is kept only the first time it is reached. A
     * URL that is empty, or whose key has no stat, is ignored.
     */
    public void recordStep(final String url, int step, String redirectUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String key = WebViewCacheUtils.toOriginPath(url);
        CMWebViewStat stat = webViewStats.get(key);
        if (stat == null) {
            return;
        }

        long tm = System.currentTimeMillis();
        // Computed before the switch, so for step 0 it is not an offset, and the step 0 branch
        // uses only tm. For example, step0Time 5000 and a step 4 at 5120 store step4Time 120.
        long t = tm - stat.step0Time;
        switch (step) {
            case 0:
                if (stat.step0Time == 0) {
                    stat.step0Time = tm;
                }
                break;

            case 1:
                if (stat.step1Time == 0) {
                    stat.step1Time = t;
                }
                break;

            case 2:
                if (stat.step2Time == 0) {
                    stat.step2Time = t;
                }
                break;

            case 3:
                if (stat.step3Time == 0) {
                    stat.step3Time = t;
                }
                // Unlike the timing, the redirect target is recorded on every step 3 call.
                // endRedirectUrl keeps the latest target, and redirectUrlPath gets it appended
                // with a semicolon separator through CommonHelper.appendThreeBuild.
                stat.endRedirectUrl = redirectUrl;
                stat.redirectUrlPath = CommonHelper.appendThreeBuild(new StringBuilder(), stat.redirectUrlPath, redirectUrl, ";");
                break;

            case 4:
                if (stat.step4Time == 0) {
                    stat.step4Time = t;
                }
                break;

            case 5:
                if (stat.step5Time == 0) {
                    stat.step5Time = t;
                }
                break;

            // The first finish sets the final URL and appends it to the path; later finishes for
            // the same key leave both alone.
            case 6:
                if (stat.step6Time == 0) {
                    stat.step6Time = t;
                    stat.endRedirectUrl = url;
                    stat.redirectUrlPath = CommonHelper.appendThreeBuild(new StringBuilder(), stat.redirectUrlPath, url, ";");
                }
                break;

            default:
                break;
        }

        // endStep and totalTime follow the highest step number seen, not the latest call. A step 6
        // followed by a step 4 keeps endStep 6 and keeps the step 6 offset as totalTime.
        int endStep = stat.endStep;
        if (step > endStep) {
            endStep = step;
            stat.endStep = endStep;
            stat.totalTime = t;
        }
    }

    /**
     * Starts a fresh record for each non-empty URL and replaces any earlier record under the same
     * key, so reloading a page restarts its timings and error state.
     */
    public final void startStat(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppContext.log(TAG + "__loadUrl, url=" + url);
        CMWebViewStat stat = new CMWebViewStat();
        stat.url = url;
        String key = WebViewCacheUtils.toOriginPath(url);
        webViewStats.put(key, stat);
    }

    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    // Decodes a hex string into bytes; null when empty or on a non-hex character
    private byte[] convertBtyeArray(String hex) {
        // Decodes two characters per byte, high half first, in either letter case; an odd trailing
        // character is ignored. For example, "a7" gives 10 * 16 + 7 = 167, stored as the byte -89.
        if (TextUtils.isEmpty(hex) || hex.trim().length() <= 0)
            return null;
        int length = hex.length() / 2;
        char[] chars = hex.toCharArray();
        byte[] out = new byte[length];
        for (int j = 0; j < length; j++) {
            int i = j * 2;
            int b;
            char c = chars[i];
            if ((c >= 'a') && (c <= 'f')) {
                b = c - 'a' + 10;
            } else if ((c >= 'A') && (c <= 'F')) {
                b = c - 'A' + 10;
            } else if ((c >= '0') && (c <= '9')) {
                b = c - '0';
            } else {
                return null;
            }

            i++;

            c = chars[i];
            if ((c >= 'a') && (c <= 'f')) {
                b = (b << 4) | (c - 'a' + 10);
            } else if ((c >= 'A') && (c <= 'F')) {
                b = (b << 4) | (c - 'A' + 10);
            } else if ((c >= '0') && (c <= '9')) {
                b = (b << 4) | (c - '0');
            } else {
                return null;
            }

            out[j] = (byte) b;
        }

        return out;
    }

    /**
     * Picks the shared WebViewConfig settings, stores them in webConfig and turns off web contents
     * debugging when they are present, then applies WebSettings. The WebSettings part runs only
     * for a non-empty URL and only when the config has settings, so loadData leaves the current
     * WebSettings as they are.
     */
    public final void configureSettings(String url) {
        final WebViewConfig config = WebViewConfig.getInstance();
        WebViewConfig.Settings2 current;
        if (TextUtils.isEmpty(url)) {
            current = config.settings;
        } else {
            // every host currently shares the default settings
            if (TextUtils.isEmpty(WebViewConfig.extractHost(url))) {
                current = config.settings;
            } else {
                current = config.settings;
            }
            if (current == null) {
                current = config.settings;
            }
        }
        webConfig = current;
        if (current != null) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // Calls super.getSettings directly; the override in this class also only passes through to
        // it.
        WebSettings settings = super.getSettings();
        if (settings != null) {
            WebViewConfig settingsConfig = WebViewConfig.getInstance();
            if (!TextUtils.isEmpty(url) && settings != null) {
                String host = WebViewConfig.extractHost(url);
                String scheme = null;
                if (!TextUtils.isEmpty(url)) {
                    URI uri;
                    // URI.create throws on malformed input. The exception is caught and the scheme
                    // stays null, which only skips the file-scheme block.
                    try {
                        uri = URI.create(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uri = null;
                    }
                    if (uri != null) {
                        String uriScheme = uri.getScheme();
                        if (!TextUtils.isEmpty(uriScheme)) {
                            scheme = uriScheme;
                        }
                    }
                }
                WebViewConfig.Settings2 target;
                if (TextUtils.isEmpty(host)) {
                    target = settingsConfig.settings;
                } else {
                    target = settingsConfig.settings;
                }
                if (target == null) {
                    target = settingsConfig.settings;
                    if (target == null) {
                        return;
                    }
                }
                // These fixed values are applied on every call, while cache path, cache mode, zoom
                // and wide viewport come from the selected settings.
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAppCacheEnabled(true);
                settings.setAppCachePath(target.cachePath);
                settings.setCacheMode(target.cacheMode);
                settings.setDomStorageEnabled(true);
                settings.setSupportZoom(target.supportZoom);
                settings.setBuiltInZoomControls(target.builtInZoomControls);
                settings.setDisplayZoomControls(false);
                settings.setUseWideViewPort(target.useWideViewPort);
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                // The layout algorithm and overview mode change only when loadWithOverview is set;
                // otherwise the earlier values stay.
                if (target.loadWithOverview) {
                    settings.setLayoutAlgorithm(target.layoutAlgorithm);
                    settings.setLoadWithOverviewMode(true);
                }
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                if (!TextUtils.isEmpty(scheme) && "file".equalsIgnoreCase(scheme)) {
                    settings.setJavaScriptEnabled(true);
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                }
            }
        }
    }

    /**
     * Order matters. The URL is rewritten before the stat is created, so the key matches later
     * callbacks. Step 0 stamps the start, step 1 follows the settings, and step 2 is stamped when
     * the platform call returns.
     */
    @Override
    public void loadUrl(String url) {
        url = rewriteSyncUrl(url);
        startStat(url);
        recordStep(url, 0, "");
        configureSettings(url);
        recordStep(url, 1, "");
        super.loadUrl(url);
        recordStep(url, 2, "");
    }

    /**
     * Accepts null to stop forwarding; internal recording continues either way.
     */
    public void setListener(BaseWebViewClient listener) {
        externalListener = listener;
    }

    /**
     * Same sequence as loadUrl(String), with the extra headers passed to the platform.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        url = rewriteSyncUrl(url);
        startStat(url);
        recordStep(url, 0, "");
        configureSettings(url);
        recordStep(url, 1, "");
        super.loadUrl(url, additionalHttpHeaders);
        recordStep(url, 2, "");
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Loaded data gets no stat. With a null URL, only webConfig and the debugging flag are
        // refreshed.
        configureSettings(null);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Settings follow the base URL's scheme. No stat is started, so callbacks for this content
        // are timed only if a loadUrl record already has the same key.
        configureSettings(baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Classifies each record before releasing the view. Reaching step 6 counts as SUCCESS, or
     * FAILURE if an error was reported for it; stopping earlier counts as CANCEL. For example, a
     * load whose highest step is 5, an error with no finish, becomes CANCEL.
     */
    @Override
    public void destroy() {
        destroyed = true;

        Map<String, CMWebViewStat> statMap = webViewStats;
        if (statMap != null && (statMap.size() > 0)) {
            Set<Map.Entry<String, CMWebViewStat>> entries = statMap.entrySet();
            for (Map.Entry<String, CMWebViewStat> entry : entries) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                CMWebViewStat stat = entry.getValue();
                if (stat == null) {
                    continue;
                }

                long preloadTime = 0;
                String preloadFrom = "";
                if (stat.endStep == 6) {
                    stat.result = stat.preloaded ? CMWebViewStat.Result.FAILURE : CMWebViewStat.Result.SUCCESS;
                } else {
                    stat.result = CMWebViewStat.Result.CANCEL;
                }

                // Builds the event fields for the record only when AppContext.provider is set. The
                // DNS, connect, request and DOM timings, the show time and the preloaded field are
                // always zero, and result is the enum ordinal.
                if (AppContext.provider != null) {
                    ContentBuilder builder = EventTracker.create("kewl_web_tracer");
                    String url = stat.url;
                    builder.putString("url", (url != null) ? url : "");
                    builder.values.put("step0_t", Long.valueOf(stat.step0Time));
                    builder.values.put("step1_t", Long.valueOf(stat.step1Time));
                    builder.values.put("step2_t", Long.valueOf(stat.step2Time));
                    builder.values.put("step3_t", Long.valueOf(stat.step3Time));
                    builder.values.put("step4_t", Long.valueOf(stat.step4Time));
                    builder.values.put("step5_t", Long.valueOf(stat.step5Time));
                    builder.values.put("step6_t", Long.valueOf(stat.step6Time));
                    builder.values.put("end_step", Integer.valueOf(stat.endStep));
                    builder.values.put("total_t", Long.valueOf(stat.totalTime));
                    builder.values.put("total_show_t", Long.valueOf(preloadTime));
                    builder.putString("web_type", preloadFrom);
                    builder.values.put("web_dns_t", Long.valueOf(0L));
                    builder.values.put("web_connect_t", Long.valueOf(0L));
                    builder.values.put("web_request_t", Long.valueOf(0L));
                    builder.values.put("web_dom_t", Long.valueOf(0L));
                    builder.values.put("result", Integer.valueOf(stat.result.ordinal()));
                    builder.values.put("ping", Integer.valueOf(stat.ping));
                    builder.values.put("net_change", Integer.valueOf(stat.netChange));
                    builder.values.put("foreground", Integer.valueOf(stat.foreground));
                    builder.values.put("preloaded", Integer.valueOf(0));
                    builder.values.put("error_code", Integer.valueOf(stat.errorCode));
                    builder.putString("error_msg", (stat.errorMsg != null) ? stat.errorMsg : "");
                    builder.putString("endredirecturl_t", (stat.endRedirectUrl != null) ? stat.endRedirectUrl : "");
                    builder.putString("redirecturlpath_t", (stat.redirectUrlPath != null) ? stat.redirectUrlPath : "");
                }
            }
            // The map is emptied before the platform destroy, so a second destroy finds no
            // records.
            statMap.clear();
        }
        super.destroy();
    }
}
