package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.common.router.RouterFrom;
import com.app.letter.view.chat.ReportInfoBean;
import com.ralviria.recordlib.service.util.LogHelper;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Process-wide holders set while the application starts: the application itself, the app
 * service (AppServiceImpl) and the other singletons BloodEyeApplication and CommonTask hand over.
 */
public class AppContext {

    public static final String TAG = "AppContext";

    /** Set in BloodEyeApplication.onCreate. */
    public static Application application;

    /** The app service, set in BloodEyeApplication.onCreate to AppServiceImpl.instance. */
    public static AppGlobalsHolder appGlobals;

    /** Set in BloodEyeApplication.onCreate to InstanceHolder.instance. */
    public static Object instanceHolder;

    /** Set in BloodEyeApplication.onCreate to SharedContextHolder.instance. */
    public static Object instanceHolder2;

    /** Set in BloodEyeApplication.onCreate to a new ListenerHolder. */
    public static Object listenerHolder;

    /** Set in CommonTask to AppContextDelegateHolder.instance. */
    public static Delegate delegate;

    /** Read by LiveWebView; nothing assigns it. */
    public static Object provider;

    /** Read by WebViewCacheUtils; nothing assigns it. */
    public static Object config;

    /** Read by HttpManager as a ConfigProviderImpl; nothing assigns it. */
    public static Object configProvider;

    public static Context getContext() {
        return application;
    }

    public static void log(String msg) {
        LogHelper.d(TAG, msg);
    }

    public static void log(int type, int level, String msg) {
        LogHelper.d(TAG, type + " " + level + " " + msg);
    }

    public static void d(String msg) {
        LogHelper.d(TAG, msg);
    }

    public static void logDebug(String msg) {
        LogHelper.d(TAG, msg);
    }

    /** Writes the bug report to the file log. */
    public static void reportBug(int mainCode, int subCode, String reportInfo) {
        LogHelper.fd("BugReport", "mainCode : " + mainCode + ", subCode : " + subCode
                + ", reportInfo : " + reportInfo);
    }

    /** Implemented by AppContextDelegateHolder. */
    public interface Delegate {
    }

    /** The app service; AppServiceImpl implements it. */
    public interface AppGlobalsHolder {

        void showLetterNotification(int type, String contentTitle, String contentTitleNoti, String contentNoti,
                Object userinfo, int letter, int enforceTargetPage, String rawMsg);

        void clearRemindDialogInfo(String currentSid);

        int getAppState(int count);

        String getDeviceId();

        String getTongdunBlackBox();

        String getRequestToken();

        Activity getCurrentActivity();

        String getTmxSessionId();

        String getStringResource(String key);

        String getClientId();

        int getDisplayMetric();

        String getVersionName();

        boolean isLowMemoryDevice();

        void openReport(Context context, ReportInfoBean sourceBean);

        void showRechargeDialog(FragmentActivity activity, String productId, String actId, Object target,
                int rechargeType);

        void trackEvent(String eventName, Map<String, String> params, boolean autoTrack, boolean reduceId,
                boolean setUploadImmediate);

        void reportNetworkError(String url, boolean isSuccess, long startNsTime, long endNsTime, long beginRequest,
                long afterFirstPack, long reqStartNsTime, long reqEndNsTime, Throwable exception,
                String cellularSignal, int retryCount);

        void logNetworkError(String url, boolean isSuccess, long startNsTime, long endNsTime, long beginRequest,
                long afterFirstPack, long reqStartNsTime, long reqEndNsTime, Throwable exception,
                String cellularSignal, int retryCount);

        boolean openRoute(Context context, String routePath, RouterFrom routerFrom);

        void saveStatusBarHeight(int height);

        String signRequest(Bundle url, HttpURLConnection conn);

        void openImageGallery(Activity activity, Object imageList, int startIndex, View transitionView);

        void openChat(Activity activity, int requestCode, Object userinfo, int chatFrom);

        int mapRequestCode(int originalCode);
    }
}
