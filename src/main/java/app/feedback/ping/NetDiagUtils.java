package app.feedback.ping;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.app.BloodEyeApplication;
import com.app.live.activity.dialog.UsageAgreeDialog;
import com.app.live.utils.ImageUtils;
import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.NetTestManager;
import com.ralviria.recordlib.service.util.LogHelper;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.core.CountryHelper;
import app.base.AppInfo;
import feed.ResultCallback;
import app.cache.CarrierUtils;
import app.common.helper.CommonHelper;
import app.util2.AppUtils;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.report2.ChannelHelper;
import app.report3.BatchReportBuilder;
import app.report3.ReportBuilder;
import app.toast.BackgroundExecutor;

public class NetDiagUtils {

    public static final String TAG = "NetDiagUtils";

    /**
     * Read once when the class loads; buildDeviceInfo, getMaxMemory and the reports reuse it.
     */
    public static final String systemVersion = Build.VERSION.RELEASE;

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Comma-joined ABI list cached by getCpuAbis; stays null until its first call.
     */
    public static String cpuAbis;

    public static String cachedInfo;

    /**
     * Zero means not yet measured; getMaxMemory sets it from Runtime.maxMemory() on its first
     * call.
     */
    public static long maxMemoryCache = 0;

    /**
     * Only a non-empty installer name counts as cached; a null or empty value makes
     * getInstallerPackage ask the package manager again.
     */
    public static String installerPackage = null;

    /**
     * Notified by authorizePrivacy, in list order, only when consent turns from unset to set; null
     * entries are skipped.
     */
    public static List<PrivacyCallback> authListeners = new ArrayList<>();

    /**
     * Builds a query fragment of the form "area=<country code>&lan=<language>", with the country
     * from CountryHelper and the language from the default locale, e.g. "lan=en" for English.
     */
    public static String buildAreaLangParams() {
        return String.format("area=%s&lan=%s", CountryHelper.getCountryCode(), app.common.helper.AppUtils.getDefaultLocale().getLanguage());
    }

    /**
     * A result of -1 (null error) or 0 (unrecognised type) is retried once on the direct cause.
     * Example: a RuntimeException wrapping a SocketTimeoutException maps to 0, then its cause maps
     * to 1. Only one level of cause is checked, and a null error keeps -1.
     */
    public static int getErrorCode(Throwable error) {
        int rlt = mapExceptionToCode(error);
        if (rlt <= 0 && error != null) {
            Throwable cause = error.getCause();
            if (cause != null) {
                rlt = mapExceptionToCode(cause);
            }
        }
        return rlt;
    }

    /**
     * The instanceof chain returns the first match, so each subclass must stay above its parent:
     * SSLHandshakeException (4) before SSLException (5). URISyntaxException is not an IOException,
     * so placing it after IOException does not hide it.
     */
    public static int mapExceptionToCode(Throwable error) {
        if (error == null) {
            return -1;
        } else if (error instanceof java.net.SocketTimeoutException) {
            return 1;
        } else if (error instanceof org.apache.http.conn.ConnectTimeoutException) {
            return 2;
        } else if (error instanceof java.net.ConnectException) {
            return 3;
        } else if (error instanceof javax.net.ssl.SSLHandshakeException) {
            return 4;
        } else if (error instanceof javax.net.ssl.SSLException) {
            return 5;
        } else if (error instanceof java.net.UnknownHostException) {
            return 6;
        } else if (error instanceof java.net.ProtocolException) {
            return 8;
        } else if (error instanceof java.net.MalformedURLException) {
            return 10;
        } else if (error instanceof java.io.IOException) {
            return 7;//IOException放后面，因为上面的异常都是IO的子类
        } else if (error instanceof java.net.URISyntaxException) {
            return 9;
        } else {
            return 0;//其他都不确定
        }
    }

    /**
     * Returns a multi-line "label: value" text block. The whole body runs in one try, so if any
     * lookup throws, the text holds only the lines appended before it and the error is dropped.
     */
    public static String buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        try {
            Context context = BloodEyeApplication.instance.getApplicationContext();
            builder.append("DeviceModel:   ").append(Build.MODEL).append("\n");
            builder.append("fingerprint:   ").append(Build.FINGERPRINT).append("\n");
            builder.append("SystemVersion: ").append(systemVersion).append("\n");
            builder.append("Launcher:      ").append(AppUtils.getLauncherAppName(context)).append("\n");
            builder.append("CMVersion:     ").append("15351880").append("\n");
            builder.append("pkg:           ").append(AppInfo.getPackageName()).append("\n");
            // Stays empty if reading ANDROID_ID throws; the inner catch keeps that failure from
            // cutting off the remaining lines.
            String aid = "";
            try {
                aid = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception ignore) {
            }
            builder.append("aid:           ").append(aid).append("\n");
            builder.append("prodid:        ").append(2).append("\n");
            builder.append("cn:            ").append(ChannelHelper.getChannel()).append("\n");
            builder.append("sdk:           ").append(sdkVersion).append("\n");
            builder.append("mcc:           ").append(CarrierUtils.getMcc(context)).append("\n");
            long firstInstTime = PrefsHelper.getInstance(context).getLong("cm_first_install_time", 0L);
            builder.append("firstInstTime: ").append(firstInstTime).append("\n");
            builder.append("uid:           ").append(UserAccountManager.instance.getUserId()).append("\n");
            builder.append("nickName:      ").append(UserAccountManager.instance.getCurrentAccount().nickname).append("\n");
            builder.append("country:       ").append(BloodEyeApplication.instance.getResources().getConfiguration().locale.getCountry()).append("\n");
            builder.append("VerifyType:    ").append(UserAccountManager.instance.getCurrentAccount().isVerified).append("\n");
            builder.append("max mem:       ").append(getMaxMemory()).append("\n");
        } catch (Exception ignore) {
        }
        return builder.toString();
    }

    /**
     * Fills the cached device values the reports read (CPU ABIs, installer, memory limit), so the
     * first report does not look them up itself. Called off the main thread after login.
     */
    public static void prepare() {
        getCpuAbis();
        getInstallerPackage();
        getMaxMemory();
    }

    /**
     * On the first call it stores Runtime.maxMemory() in maxMemoryCache and fills a ContentValues
     * with the limit in MB (bytes / 1024 / 1024), the API level and the system version with "&"
     * replaced by "_". The value returned comes from DeviceUtils.getMaxMemory(), not from
     * maxMemoryCache.
     */
    public static long getMaxMemory() {
        if (maxMemoryCache == 0) {
            maxMemoryCache = Runtime.getRuntime().maxMemory();
            try {
                ContentValues values = new ContentValues();
                values.put("max_mem", maxMemoryCache / 1024 / 1024);
                values.put("api_level", sdkVersion);
                String sysVersion = systemVersion == null ? "" : systemVersion;
                values.put("sys_version", !TextUtils.isEmpty(sysVersion) ? sysVersion.replace("&", "_") : sysVersion);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return DeviceUtils.getMaxMemory();
    }

    /**
     * A lookup failure is caught and printed, and the method then returns "" instead of null.
     * Because empty results are not cached, each later call tries the lookup again.
     */
    public static String getInstallerPackage() {
        if (!TextUtils.isEmpty(installerPackage)) {
            return installerPackage;
        }
        try {
            installerPackage = BloodEyeApplication.instance.getPackageManager().getInstallerPackageName(DeviceUtils.getAppPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(installerPackage)) {
            return "";
        }
        return installerPackage;
    }

    /**
     * Joins Build.SUPPORTED_ABIS with commas and no trailing comma, e.g. {"arm64-v8a",
     * "armeabi-v7a"} gives "arm64-v8a,armeabi-v7a". An empty array yields "", which is not treated
     * as cached.
     */
    public static String getCpuAbis() {
        if (!TextUtils.isEmpty(cpuAbis)) {
            return cpuAbis;
        }
        StringBuilder buffer = new StringBuilder();
        String[] supportedABIS = Build.SUPPORTED_ABIS;
        for (int i = 0; i < supportedABIS.length; i++) {
            buffer.append(supportedABIS[i]);
            if (i != supportedABIS.length - 1) {
                buffer.append(",");
            }
        }
        cpuAbis = buffer.toString();
        return cpuAbis;
    }

    /**
     * Shows the dialog only while consent is not yet stored. Only result code 1 counts as
     * agreement: it stores consent, which also notifies authListeners, and then calls the given
     * callback. Any other code leaves consent unset and skips the callback.
     */
    public static void showUsageAgreement(Activity activity, final PrivacyCallback callback) {
        if (isPrivacyAuthorized()) {
            return;
        }
        UsageAgreeDialog dialog = new UsageAgreeDialog(activity, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (code == 1) {
                    LogHelper.d("TAG", "onClick argee");
                    NetDiagUtils.authorizePrivacy();
                    if (callback != null) {
                        callback.onAuthorized();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Synchronized with the isPrivacyAuthorized check inside, so concurrent calls store the flag,
     * send the "live.user.authorize" broadcast and notify listeners at most once. Listeners run on
     * the calling thread after the broadcast is sent.
     */
    public static synchronized void authorizePrivacy() {
        if (!isPrivacyAuthorized()) {
            Context context = BloodEyeApplication.instance;
            PrefsHelper prefs = PrefsHelper.getInstance(context);
            prefs.editor.putInt("privacy_authorized", 1);
            prefs.apply("privacy_authorized", 1);
            BloodEyeApplication.instance.sendBroadcast(new Intent("live.user.authorize"));
            for (int i = 0; i < authListeners.size(); i++) {
                PrivacyCallback listener = authListeners.get(i);
                if (listener != null) {
                    listener.onAuthorized();
                }
            }
        }
    }

    /**
     * Consent is the stored int "privacy_authorized" equal to 1; a missing value reads as 0,
     * meaning not authorized.
     */
    public static boolean isPrivacyAuthorized() {
        return PrefsHelper.getInstance(BloodEyeApplication.instance).getInt("privacy_authorized", 0) == 1;
    }

    /***
     * 判断请求期间网络是否可能切换过
     * @param taskFrom 请求开始时间，不晚于最近切换网络时间+detect_time
     * @param taskTo 请求结束时间，不早于最近切换网络时间-detect_time
     * @return true表示网络可能切换过，时间无效时也返回true
     */
    public static boolean isNetworkChangedDuring(String url, long taskFrom, long taskTo) {
        // Window in ms around the last network change, read from config with 2000 as the default
        // passed in.
        int detectTime = app.common.helper.AppUtils.getConfigInt("network", "detect_time", 2000);
        boolean result;
        long lastChangeTs = NetworkMonitor.getLastNetworkChangeTs();
        // Unusable input counts as changed: a start time of 0 or less, an end before the start, or
        // no recorded change.
        if (taskFrom <= 0 || taskTo < taskFrom || lastChangeTs <= 0) {
            result = true;
        } else if (taskFrom > lastChangeTs + detectTime || taskTo < lastChangeTs - detectTime) {
            result = false;
        } else {
            result = true;
        }
        // Only the "changed" outcome is logged; the url is used for nothing but this log line.
        if (result) {
            StringBuilder str = new StringBuilder();
            str.append("url=").append(url).append(", requestStartMs=").append(taskFrom);
            CommonHelper.appendStrLongStr(str, ", requestEndMs=", taskTo, ", lastNetworkChangeTs=");
            LogHelper.d("NETWORK_CHANGE", str.append(lastChangeTs).toString());
        }
        return result;
    }

    /**
     * The opposite of isNetworkChangedDuring: true when the network surely stayed the same while
     * the request ran.
     */
    public static boolean isNetworkUnchangedDuring(String url, long taskFrom, long taskTo) {
        return !isNetworkChangedDuring(url, taskFrom, taskTo);
    }

    /**
     * Implemented by callers who want to know when the user grants consent, either as the argument
     * to showUsageAgreement or as an entry in authListeners.
     */
    public interface PrivacyCallback {
        void onAuthorized();
    }

    /**
     * True when taskFrom is no more than 500 ms before now. Example: started 300 ms ago gives
     * true, 800 ms ago gives false. A taskFrom later than the current time also gives true,
     * because the difference is negative.
     */
    public static boolean isRecentRequest(long taskFrom) {
        return System.currentTimeMillis() - taskFrom <= 500;
    }

    /**
     * Forwards to ImageUtils.loadImageToFile with -1 for both size arguments, wrapping the
     * callback in ForwardingImageSaveListener.
     */
    public static void loadImage(String imgUrl, ImageUtils.FileLoadCallback callback) {
        ImageUtils.loadImageToFile(imgUrl, -1, -1, new ForwardingImageSaveListener(callback));
    }

    /**
     * Expects exactly two comma-separated times in the pattern yyyy/MM/dd/HH/mm, read as GMT+08.
     * It returns null for empty input, for any other number of parts, or if either part fails to
     * parse. A new formatter is built on each call because SimpleDateFormat is not thread-safe.
     */
    public static Date[] parseDateRange(String rangeStr) {
        if (TextUtils.isEmpty(rangeStr)) return null;
        String[] dates = rangeStr.split(",");
        if (dates.length != 2) return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        try {
            return new Date[]{dateFormat.parse(dates[0]), dateFormat.parse(dates[1])};
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adapts a simple outcome to reportNetworkTask. It fills zero or empty values for request id,
     * retry, IP source, protocol, step, DNS time and TLS time, and passes 1 as the interface id.
     * An empty url is dropped before any report is built.
     */
    public static void reportError(final String url, final boolean success, final long taskFrom,
                                   final long taskTo, final long downTime, final long downSize, final long allTime,
                                   final long connTime, final long dnsStartTs, final Throwable error,
                                   final String extraStr, final int isHttp) {
        if (TextUtils.isEmpty(url)) return;
        // Stays empty on success, which matches the reason rule of reportNetworkTask for status 1.
        StringBuilder builder = new StringBuilder();
        if (!success) {
            if (error != null) {
                builder.append("exception=").append(error.getClass().getSimpleName());
                builder.append(", error_code=").append(getErrorCode(error));
                builder.append(", url=").append(url);
                builder.append(", detail_msg=").append(error.toString());
                Throwable cause = error.getCause();
                if (cause != null) {
                    builder.append(", cause=").append(cause.toString());
                }
            } else {
                // With no exception to describe a failure, the stack of the current call is
                // recorded so the report still shows where the failure was reported from.
                String stack = Log.getStackTraceString(new Throwable());
                builder.append("stack_trace=").append(stack);
            }
            if (!TextUtils.isEmpty(extraStr)) {
                builder.append(", extra=").append(extraStr);
            }
        }
        // getErrorCode is also called on success and for a null error, where it returns -1. The
        // "err" field stays empty in those cases, because reportNetworkTask writes it only when
        // the request failed and the code is above 0.
        reportNetworkTask(url, success, taskFrom, taskTo, downTime, downSize, allTime, connTime, builder.toString(), 0, 0, "", "", 0, 0, 0, dnsStartTs, 1, getErrorCode(error), isHttp);
    }

    public static void reportNetworkTask(final String url,
                                         final boolean success,
                                         final long taskFrom,
                                         final long taskTo,
                                         final long downTime,
                                         final long downSize,
                                         final long allTime,
                                         final long connTime,
                                         final String reason, /*状态1传空串，其他可传错误信息*/
                                         final int reqid,
                                         final int retry,
                                         final String ipFrom,
                                         final String protocol,
                                         final int step,
                                         final long dnstime,
                                         final long tlstime,
                                         final long dnsstartts,
                                         final int interfaceId,
                                         final int errorCode,
                                         final int isHttp_new) {
        // The report runs on BackgroundExecutor, at once for a success and after 500 ms for a
        // failure.
        BackgroundExecutor.postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(url)) return;
                Uri uri = Uri.parse(url);
                StringBuilder builder = new StringBuilder();
                builder.append(uri.getScheme()).append("://").append(uri.getHost()).append(uri.getPath());
                boolean isForeground = BloodEyeApplication.instance.countActivitiesInState(2) > 0;
                ReportBuilder reporter = new BatchReportBuilder("kewl_130001", false, true);
                reporter.putString("path", builder.toString());
                reporter.putString("status", success ? "1" : "2");
                reporter.putString("reason", reason);
                reporter.params.put("downtime", downTime);
                reporter.params.put("downsize", downSize);
                reporter.params.put("alltime", allTime);
                reporter.params.put("contime", connTime);
                reporter.params.put("isforeground", isForeground ? 1 : 0);
                reporter.putString("userid2", UserAccountManager.instance.getUserId());
                reporter.params.put("gdelay", dnsstartts);
                reporter.params.put("interface", interfaceId);
                // Empty unless the request failed with a code above 0; otherwise holds the error
                // code as text, e.g. 6 for UnknownHostException.
                reporter.putString("err", !success && errorCode > 0 ? CommonHelper.appendIntStr(new StringBuilder(), errorCode, "") : "");
                reporter.params.put("is_http", isHttp_new);
                // On failure the report is not sent here. It is handed, together with a port-80
                // ping task with a 10000 timeout, to GooglePingCallbackLegacy. System.nanoTime() is
                // captured here as the start of that ping.
                if (!success) {
                    boolean networkChangeFlag = NetDiagUtils.isNetworkChangedDuring(url, taskFrom, taskTo);
                    GoolgePingConfig ping_config = new GoolgePingConfig(null, "www.google.com", 80, 10000, isForeground);
                    final int reqid_new = reqid;
                    final int retry_new = retry;
                    final String ipFrom_new = ipFrom;
                    final int step_new = step;
                    final long dnstime_new = dnstime;
                    final long tlstime_new = tlstime;
                    // The request id, retry, IP source, step, DNS time and TLS time go to the
                    // callback, which is left to fill those fields. protocol is not passed here,
                    // unlike in reportNetworkTaskAlt.
                    ping_config.setTestCb(new GooglePingCallbackLegacy(ping_config, networkChangeFlag, reporter, AppUtils.getDnsServers(), System.nanoTime(), reqid_new, retry_new, ipFrom_new, step_new, dnstime_new, tlstime_new));
                    NetTestManager.getInstance().addNetTask(ping_config);
                } else {
                    // A success skips the ping, so the ping-related fields get fixed placeholders
                    // ("-1" for dnsip, 0 for pinggoogle, pingtime and networkchange) before the
                    // report is sent.
                    reporter.putString("dnsip", "-1");
                    reporter.params.put("pinggoogle", 0);
                    reporter.params.put("pingtime", 0);
                    reporter.params.put("networkchange", 0);
                    reporter.params.put("reqid", reqid);
                    reporter.params.put("retry", retry);
                    reporter.putString("ipfrom", ipFrom);
                    reporter.putString("protocol_new", protocol);
                    reporter.params.put("step", step);
                    reporter.params.put("dnstime", dnstime);
                    reporter.params.put("tlstime", tlstime);
                    reporter.send();
                }
            }
        }, success ? 0 : 500);
    }

    /**
     * Has the same parameters, timing and success path as reportNetworkTask. It differs in
     * building the report with BatchReportBuilder.create, and in handing failures to
     * GooglePingCallback, which also receives the protocol.
     */
    public static void reportNetworkTaskAlt(final String url, final boolean success, final long taskFrom, final long taskTo, final long downTime,
                                                 final long downSize, final long allTime, final long connTime, final String reason, final int reqid,
                                                 final int retry, final String ipFrom, final String protocol, final int step,
                                                 final long dnstime, final long tlstime, final long dnsstartts, final int interfaceId,
                                                 final int errorCode, final int isHttp_new) {

        BackgroundExecutor.postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(url)) return;
                Uri uri = Uri.parse(url);
                StringBuilder builder = new StringBuilder();
                builder.append(uri.getScheme()).append("://").append(uri.getHost()).append(uri.getPath());
                boolean isForeground = BloodEyeApplication.instance.countActivitiesInState(2) > 0;
                ReportBuilder reporter = BatchReportBuilder.create("kewl_130001");
                reporter.putString("path", builder.toString());
                reporter.putString("status", success ? "1" : "2");
                reporter.putString("reason", reason);
                reporter.params.put("downtime", downTime);
                reporter.params.put("downsize", downSize);
                reporter.params.put("alltime", allTime);
                reporter.params.put("contime", connTime);
                reporter.params.put("isforeground", isForeground ? 1 : 0);
                reporter.putString("userid2", UserAccountManager.instance.getUserId());
                reporter.params.put("gdelay", dnsstartts);
                reporter.params.put("interface", interfaceId);
                reporter.putString("err", !success && errorCode > 0 ? CommonHelper.appendIntStr(new StringBuilder(), errorCode, "") : "");;
                reporter.params.put("is_http", isHttp_new);
                if (!success) {
                    boolean networkChangeFlag = NetDiagUtils.isNetworkChangedDuring(url, taskFrom, taskTo);
                    GoolgePingConfig ping_config = new GoolgePingConfig(null, "www.google.com", 80, 10000, isForeground);
                    final int reqid_new = reqid;
                    final int retry_new = retry;
                    final String ipFrom_new = ipFrom;
                    final String protocol_new = protocol;
                    final int step_new = step;
                    final long dnstime_new = dnstime;
                    final long tlstime_new = tlstime;
                    // Each failure queues its own ping task; the report it carries is sent only if
                    // GooglePingCallback sends it.
                    ping_config.setTestCb(new GooglePingCallback(ping_config, networkChangeFlag, reporter, AppUtils.getDnsServers(), System.nanoTime(), reqid_new, retry_new, ipFrom_new, protocol_new, step_new, dnstime_new, tlstime_new));
                    NetTestManager.getInstance().addNetTask(ping_config);
                } else {
                    reporter.putString("dnsip", "-1");
                    reporter.params.put("pinggoogle", 0);
                    reporter.params.put("pingtime", 0);
                    reporter.params.put("networkchange", 0);
                    reporter.params.put("reqid", reqid);
                    reporter.params.put("retry", retry);
                    reporter.putString("ipfrom", ipFrom);
                    reporter.putString("protocol_new", protocol);
                    reporter.params.put("step", step);
                    reporter.params.put("dnstime", dnstime);
                    reporter.params.put("tlstime", tlstime);
                    reporter.send();
                }
            }
        }, success ? 0 : 500);
    }
}
