/*
 * Static helpers shared across the app, several of which compute a value once and keep it in a
 * public static field: package name, view configuration, heap limit, Android ID, the encoded
 * device-id parameter and the beauty-switch decision. The other helpers hold no state of their
 * own: count formatting, GMT offset text, network type codes, app-store launching, remote-config
 * checks for message batching, click debouncing, image loading through ImageUtils and thread
 * dispatch. Each cache is filled by the first call that finds it unset and is not synchronized, so
 * concurrent first calls may each compute it.
 */
package app.feedback.ping;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.device.DeviceInfo;
import app.crash.PrefsHelper;
import app.http.batch.BatchChecker;

import com.app.LiveMeCommonFlavor;
import com.app.live.utils.ImageUtils;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;

public class DeviceUtils {

    /**
     * Device id and Android ID read by getDeviceIdParam, kept alongside their URL-encoded
     * concatenation in encodedDeviceId.
     */
    public static String deviceInfo = "";
    public static String androidId = "";
    public static String encodedDeviceId = "";
    /** Headers every request carries; UrlParamBuilder fills them once and refreshes a few. */
    public static Map<String, String> commonHeaders;
    /** Set when the system locale changes, so the next request re-reads the language header. */
    public static boolean localeChanged;
    /**
     * -1 means not yet decided; isBeautyEnabled then stores 1 or 0 and answers from it on later
     * calls.
     */
    public static int beautyState = -1; // 美颜开关,LiveMe use
    public static boolean flag;

    /**
     * Zero means not yet read; getMaxMemory fills it from the runtime.
     */
    public static long maxMemory = 0l;
    /**
     * When true, getMaxMemory reports 128 MiB regardless of the real heap limit.
     */
    public static boolean lowMemoryMode = false;
    /**
     * Time of the last click isRapidClick accepted, in epoch milliseconds; zero before the first.
     */
    public static long lastClickTime;
    public static String packageName;
    public static String cachedAndroidId;

    static {
        new Paint();
    }

    public static String getAppPackageName() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        // The package comes from a ComponentName built on the Application's own class, so
        // AppContext.application must be set before the first call.
        Application application = AppContext.application;
        ComponentName componentName = new ComponentName(application, application.getClass());
        packageName = componentName.getPackageName();
        return packageName;
    }

    public static ViewConfiguration viewConfiguration;

    public static ViewConfiguration getViewConfiguration() {
        if (viewConfiguration != null) {
            return viewConfiguration;
        }
        // Fetched once from the application context and reused on every later call.
        viewConfiguration = ViewConfiguration.get(AppContext.application);
        return viewConfiguration;
    }

    public static long getMaxMemory() {
        if (maxMemory == 0) {
            maxMemory = Runtime.getRuntime().maxMemory();
        }
        // Checked on every call and overwrites the cache, so once low-memory mode has been seen
        // the field stays at 128 MiB (134217728 bytes) even if the flag is later cleared, because
        // it is no longer zero.
        if (lowMemoryMode) {
            maxMemory = 128 * 1024 * 1024;
        }
        return maxMemory;
    }

    /**
     * Codes: 1 on Wi-Fi, 3 when neither Wi-Fi nor mobile data is active, 4 on mobile data that
     * NetworkMonitor rates fast, 5 on other mobile data.
     */
    public static int getNetworkType() {
        if (NetworkMonitor.wifiNetwork()) {
            return 1;
        } else if (!NetworkMonitor.mobileNetwork()) {
            return 3;
        }
        return NetworkMonitor.isFastNetDataNetWork() ? 4 : 5;
    }

    /**
     * Abbreviates a count with K, M or B and one truncated, not rounded, decimal that is dropped
     * when zero: 999 gives "999", 1234 gives "1.2K" (1234/1000=1, 234/100=2), 1999 gives "1.9K",
     * 1050 gives "1K", 2500000 gives "2.5M".
     */
    public static String formatCount(long count) {
        StringBuffer sb = new StringBuffer();
        if (count >= 0 && count < 1000) {
            return sb.append(count).toString();
        } else if (count >= 1000 && count < 1000 * 1000) {
            int integerPart = (int) (count / 1000);
            int rePart = (int) (count % 1000) / 100;
            if (0 == rePart) {
                return sb.append(integerPart).append("K").toString();
            } else {
                return sb.append(integerPart).append(".").append(rePart)
                        .append("K").toString();
            }
        } else if (count >= 1000 * 1000 && count < 1000 * 1000 * 1000) {
            int integerPart = (int) (count / (1000 * 1000));
            int rePart = (int) (count % (1000 * 1000)) / 100000;
            if (0 == rePart) {
                return sb.append(integerPart).append("M").toString();
            } else {
                return sb.append(integerPart).append(".").append(rePart)
                        .append("M").toString();
            }
        } else {
            // Counts of a billion and above land here, e.g. 3400000000 gives 3 and
            // 400000000/100000000=4, so "3.4B".
            int integerPart = (int) (count / (1000 * 1000 * 1000));
            int rePart = (int) (count % (1000 * 1000 * 1000)) / 100000000;
            if (0 == rePart) {
                return sb.append(integerPart).append("B").toString();
            } else {
                return sb.append(integerPart).append(".").append(rePart)
                        .append("B").toString();
            }
        }
    }

    /**
     * Reads the secure-settings Android ID once; an exception stores an empty string, and an empty
     * or null result leaves the cache empty, so the next call queries again.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        } else {
            try {
                cachedAndroidId =  android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e){
                cachedAndroidId = "";
            }
            return cachedAndroidId;
        }
    }

    /**
     * Builds the URL-encoded concatenation of DeviceInfo's device id and the Android ID, with no
     * separator, on the first call and returns the cached string afterwards; the one-argument
     * URLEncoder.encode uses the platform default charset.
     */
    public static String getDeviceIdParam() {
        if (TextUtils.isEmpty(encodedDeviceId)) {
            deviceInfo = DeviceInfo.getDeviceId();
            androidId = android.provider.Settings.System.getString(AppContext
                    .application.getContentResolver(), "android_id");
            encodedDeviceId = URLEncoder
                    .encode(deviceInfo
                            +
                            androidId);// Android_id
        }
        return encodedDeviceId;
    }


    /**
     * Formats the zone's raw offset, which excludes daylight saving: +5:30 gives 19800 s, hours 5,
     * minutes 1800/60=30, so "GMT05:30" with no plus sign; -3:30 gives hours -3 and minutes -30,
     * printed via %03d and abs as "GMT-03:30". Any error yields an empty string.
     */
    public static String getGmtOffset() {
        String gmtOffset = "";
        try {
            TimeZone timeZone = TimeZone.getDefault();
            int offset = timeZone.getRawOffset();
            int offsetInSec = offset / 1000;
            long offsetHours = offsetInSec / 3600;
            long offsetInMinutes = offsetInSec - offsetHours * 3600;
            offsetInMinutes = offsetInMinutes / 60;
            if (offsetInSec > 0) {
                gmtOffset = String.format("GMT%02d:%02d", offsetHours, offsetInMinutes);
            } else {
                gmtOffset = String.format("GMT%03d:%02d", offsetHours, Math.abs(offsetInMinutes));
            }
        } catch (AssertionError | Exception e) {
            // ignore
        }
        return gmtOffset;
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static void openAppStore(Context context, String appId) {
        if (LiveMeCommonFlavor.isHuawei()) {
            //华为市场
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri url = Uri.parse("market://details?id=" + appId);
            intent.setData(url);
            startActivitySafely(context, intent);
        } else if (LiveMeCommonFlavor.isSamsung()) {
            //三星市场
            String url = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + appId;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            startActivitySafely(context, intent);
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.MainActivity");
            intent.setData(Uri.parse("market://details?id=" + appId));
            if (!startActivitySafely(context, intent)) {
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(context, i);
            }
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, which Android requires when starting
     * an activity from outside an activity, and turns any launch exception, such as no matching
     * activity, into a false return.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean success = false;
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            //ignore
        }
        return success;
    }

    /**
     * Batching needs remote config msgbatch.canbatch == 1. If msgbatch.batchCheck is also 1, a
     * stored batch-check failure blocks batching until more than an hour has passed since
     * check_lastBatchCheckTime; the flag is then cleared and batching allowed, so a failure
     * stamped at T refuses at T+59 min and allows at T+61 min.
     */
    public static boolean shouldBatchMessages() {
        boolean canBacth = AppUtils.getConfigInt("msgbatch", "canbatch", 0) == 1;
        if (canBacth) {
            boolean shouldBatch = true;
            BatchChecker checker = BatchChecker.INSTANCE;
            if (AppUtils.getConfigInt("msgbatch", "batchCheck", 0) == 1) {
                shouldBatch = false;
                if (PrefsHelper.of(AppContext.application).getBoolean("check_hasBatchCheckFail", false)) {
                    Long lastCheckTime = PrefsHelper.of(AppContext.application).getLong("check_lastBatchCheckTime", 0L);
                    // 上次检查失败已超过一小时,清除失败标记
                    if (System.currentTimeMillis() - lastCheckTime > 3600000L) {
                        PrefsHelper prefs = PrefsHelper.of(AppContext.application);
                        prefs.editor.putBoolean("check_hasBatchCheckFail", false);
                        prefs.apply("check_hasBatchCheckFail", Boolean.FALSE);
                        shouldBatch = true;
                    }
                } else {
                    shouldBatch = true;
                }
            }
            return shouldBatch;
        }
        return false;
    }

    /**
     * 是 LiveMe 系产品返回 true ; 否则false.
     */
    public static boolean isLiveMeProduct() {
        return LiveMeCommonFlavor.getProduct()
                == LiveMeCommonFlavor.Product.LiveMe || LiveMeCommonFlavor.isHuawei()
                || LiveMeCommonFlavor.isSamsung();
    }


    /**
     * The main LiveMe build itself, not one of its store variants (Huawei, Samsung) nor Match.
     */
    public static boolean isMainProduct() {
        return LiveMeCommonFlavor.getProduct() == LiveMeCommonFlavor.Product.LiveMe;
    }

    public static boolean isMatchProduct() {
        return LiveMeCommonFlavor.getProduct() == LiveMeCommonFlavor.Product.Match;
    }

    /**
     * ( liveme 产品 )美颜开关
     */
    public static boolean isBeautyEnabled() {
        // The config is read only on the first call, so later config changes are not seen until
        // beautyState is set back to a negative value.
        if (beautyState >= 0) {
            return beautyState == 1;
        }

        if (isLiveMeProduct() && AppUtils.getConfigInt("lmbeauty", "enable", 0) == 1) {
            beautyState = 1;
        } else {
            beautyState = 0;
        }
        return beautyState == 1;
    }

    /**
     * Returns true for a call within 500 ms of the last accepted click; only accepted clicks move
     * lastClickTime, so calls at t, t+300 and t+600 ms give false, true, false, because t+600 is
     * measured from t, not from t+300.
     */
    public static boolean isRapidClick() {
        boolean result = false;
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 500) {
            result = true;
        } else {
            result = false;
            lastClickTime = curTime;
        }
        return result;
    }

    /**
     * 加载图片
     */
    public static void loadImage(String url, ImageUtils.ImageLoadCallback callback) {
        // Passes -1 for both size arguments and wraps a non-null callback; a null callback is
        // passed through as null.
        ImageUtils.loadImage(url, -1, -1, callback == null ? null : new WrappingImageListener(callback));
    }

    public static void loadImageQuietly(String url, ImageUtils.ImageLoadCallback callback) {
        // Same as loadImage but wraps the callback in ForwardingImageListener; both wrappers
        // forward events unchanged.
        ImageUtils.loadImage(url, -1, -1, callback == null ? null : new ForwardingImageListener(callback));
    }

    /**
     * 在dst handler所在线程执行 r
     */
    public static void runOnHandler(Handler dst, Runnable r) {
        // Runs r synchronously when the caller is already on dst's looper thread, otherwise posts
        // it; a thread with no looper gets null from myLooper and therefore always posts.
        if (dst.getLooper() == Looper.myLooper()) {
            r.run();
        } else {
            dst.post(r);
        }
    }

    public static void checkMainThread() {
        // Enforced only while FeatureFlags.enabled is true; otherwise calls from any thread return
        // normally.
        if (Looper.myLooper() != Looper.getMainLooper() && FeatureFlags.enabled) {
            throw new IllegalStateException("Only the original thread that created a view hierarchy can touch its views.");
        }
    }
}
