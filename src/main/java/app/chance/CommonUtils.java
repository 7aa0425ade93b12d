/*
 * Static helpers for app and handler access, base URL choice, local day comparison, gift resource
 * paths, status bar styling, logging, view visibility, URL encoding, preference caching, order
 * requests, bitmap rotation and scaling, and storage paths. The methods are independent of one
 * another. Their only shared state is the static application and enabled fields, and application
 * must be set before getApplication is called.
 */
package app.chance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.ServerUrls;
import app.gift.anim.GiftStateListener;
import app.gift.model2.GiftItemHolder;
import app.gift.model2.GiftShowItemBean;
import app.hostcheck.HostUrls;
import app.recharge.OrderInfoRequest;
import app.recharge.ResultCallback;
import app.ui.shadow.OnValueChangedListener;
import app.base.resource.AppContextHolder;
import app.thread.ThreadUtils;
import app.context.AppContext;
import app.core.base.prefs.PreferenceStore;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TimeZone;

public class CommonUtils {
    public static Application application;
    public static final String tag = "CommonUtils2";
    /** Set by BloodEyeApplication when the app language changed. */
    public static boolean enabled;
    /**
     * True for the same reference, including two nulls, or when a is non-null and a.equals(b).
     */
    public static boolean equalsSafe(Object a, Object b){
        return a==b || a!=null && a.equals(b);
    }

    /**
     * Returns 1 only when there is a top activity whose getActivityState value is 2, and 0
     * otherwise.
     */
    public static int getTopActivityFlag() {
        int topActivityFlag = 0;
        Activity topActivity = BloodEyeApplication.instance.getTopActivity();
        if (topActivity != null && BloodEyeApplication.instance.getActivityState(topActivity) == 2) {
            topActivityFlag = 1;
        }

        return topActivityFlag;
    }

    public static Application getApplication() {
        Application PelsaRiaApplication = CommonUtils.application;
        if (PelsaRiaApplication == null) {
            throw new NullPointerException("PelsaRiaApplication is null");
        } else {
            return PelsaRiaApplication;
        }
    }

    /**
     * BaseActivity contexts supply their own mainHandler. A null or any other context gets the
     * shared main handler from ThreadUtils.
     */
    public static Handler getActivityHandler(Context context) {
        if (context == null) {
            return ThreadUtils.getMainHandler();
        } else {
            Handler handler;
            if (context instanceof com.app.live.activity.BaseActivity) {
                com.app.live.activity.BaseActivity it = (com.app.live.activity.BaseActivity) context;

                handler = it.mainHandler;
            } else {
                handler = ThreadUtils.getMainHandler();
            }

            return handler;
        }
    }
    public static final String getBaseUrl() {
        return FeatureFlags.enabled ? ServerUrls.getServerUrl() : HostUrls.getApiProUrl();
    }

    /**
     * Chooses exactly as getBaseUrl does: the server URL when FeatureFlags.enabled, otherwise the
     * API URL.
     */
    public static final String getFallbackBaseUrl() {
        return FeatureFlags.enabled ? ServerUrls.getServerUrl() : HostUrls.getApiProUrl();
    }
    /**
     * Instants 24 hours or more apart are rejected first, then local day numbers are compared.
     * With a +8 h offset, 57600000 gives (57600000+28800000)/86400000 = 1 and 50400000 gives 0, so
     * two instants 2 h apart return false.
     */
    public static boolean isSameDay(long first, long second) {
        long diff = first - second;
        if (diff < 86400000L && diff > -86400000L) {
            int tzOffset = TimeZone.getDefault().getOffset(first);
            long days_first = (first + tzOffset) / 86400000L;
            int tzOffset2 = TimeZone.getDefault().getOffset(second);
            long days_second = (second + tzOffset2) / 86400000L;
            return days_first == days_second;
        } else {
            return false;
        }
    }


    public static String getFrameSrc(String key) {
        Context context = AppContextHolder.context;
        String frameSrc = AppContextHolder.Holder.INSTANCE.getResourcePath(key, "frameSrc", "", false);
        return frameSrc;
    }

    public static String getGiftResDir(String url) {
        return AppContextHolder.Holder.INSTANCE.getResDir(url, "frameSrc", false);
    }

    /**
     * Appends a fixed suffix to the esx host, giving X + "/liveglb/cloudres/android/" for a host
     * X.
     */
    public static String getCloudResPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(HostUrls.getEsxUrl());
        sb.append("/liveglb/cloudres/android/");

        return sb.toString();
    }

    /**
     * Requires strictly minZoom < mediumZoom < maxZoom, so equal values fail: (1, 1, 3) throws the
     * minimum-zoom message.
     */
    public static void checkZoomLevels(float minZoom, float mediumZoom, float maxZoom) {
        if (minZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (mediumZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * A null window is ignored. The bar colour is set fully transparent, and the icon appearance
     * is chosen from backgroundColor, not from that transparent colour.
     */
    public static void setTransparentStatusBar(Window window, @ColorInt int backgroundColor) {
        if (window == null) {
            return;
        }

        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(67108864);
        window.addFlags(-2147483648);
        window.setStatusBarColor(0);
        setStatusBarLightMode(window, backgroundColor);
    }

    public static void setStatusBarLightMode(Window window, @ColorInt int backgroundColor) {
        // Luminance of 0.5 or more asks for light status bars, meaning dark icons: white gives 1.0
        // and dark icons, black gives 0 and light icons.
        boolean isLightColor = ColorUtils.calculateLuminance(backgroundColor) >= 0.5;

        androidx.core.view.WindowInsetsControllerCompat windowInsetsControllerCompat =
                new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(isLightColor);
    }


    /**
     * A null map or a missing key gives null. showItemBean must be non-null because its
     * userItemKey is read before any check.
     */
    public static GiftStateListener findGiftStateListener(GiftShowItemBean showItemBean,
                                                          Map<String, GiftItemHolder> map) {
        if (map == null) {
            return null;
        }
        if (map.containsKey(showItemBean.userItemKey)) {
            GiftItemHolder showItemHolder = map.get(showItemBean.userItemKey);
            if (showItemHolder != null) {
                GiftStateListener stateListener = showItemHolder.data;
                return stateListener;
            }
        }
        return null;
    }
    /**
     * LogHelper.fd writes the message, under the given tag, only when isBeingAlerted is true.
     */
    public static void logDebug(String tag, String message, boolean isBeingAlerted) {
        if (FeatureFlags.enabled && !isBeingAlerted) {
            buildLogTag(tag);
        }

        if (isBeingAlerted) {
            LogHelper.fd(tag, message);
        }
    }

    public static void logIfEnabled(String tag, String message, boolean shouldLog) {
        if (shouldLog) {
            LogHelper.fd(tag, message);
        }

    }

    /**
     * Turns the exception's stack trace into a string and delegates to logError with the same
     * flag.
     */
    public static void logException(String tag, Exception exception, boolean shouldLog) {
        logError(tag, Log.getStackTraceString(exception), shouldLog);
    }

    public static void logError(String tag, String stackTraceError, boolean shouldLog) {
        if (FeatureFlags.enabled) {
            buildLogTag(tag);
        }

        if (shouldLog) {
            LogHelper.fd(tag, stackTraceError);
        }

    }

    /**
     * Passes false as shouldLog, so LogHelper never writes the stack trace.
     */
    public static void logExceptionQuiet(String tag, Exception exception) {
        logError(tag, Log.getStackTraceString(exception), false);
    }

    /**
     * Walks the tree depth-first without changing any view's own visibility. It only notifies
     * children that implement OnValueChangedListener, and only for 0, 4 or 8; a nested group that
     * is also a listener is recursed into before it is notified.
     */
    public static void setChildrenVisibility(ViewGroup viewGroup, int visibility) {
        if (viewGroup == null) {
            return;
        }

        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View currentChild = viewGroup.getChildAt(i);

            if (currentChild instanceof ViewGroup) {
                ViewGroup currentViewGroup = (ViewGroup) currentChild;
                setChildrenVisibility(currentViewGroup, visibility);
            }

            if (currentChild instanceof OnValueChangedListener) {
                OnValueChangedListener valueChangedListener = (OnValueChangedListener) currentChild;


                if (visibility == 0 || visibility == 4 || visibility == 8) {
                    valueChangedListener.onValueChanged(visibility);
                }
            }
        }
    }

    /**
     * Returns true only when the visibility actually changed, and false for a null view or an
     * unchanged value.
     */
    public static boolean setVisibilityIfChanged(View view, int visibility) {
        if (view == null) return false;

        int currentVisibility = view.getVisibility();
        if (visibility == currentVisibility) {
            return false;
        }
        view.setVisibility(visibility);

        return true;
    }

    /**
     * Form-encodes as UTF-8, so "a b&c" becomes "a+b%26c". Null or empty input and any failure
     * return null.
     */
    public static final String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException  err) {
                err.printStackTrace();
            } catch (Exception  err) {
                err.printStackTrace();
            } catch (Throwable  err) {
                err.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same behaviour as urlEncode: null for null, empty or failing input.
     */
    public static final String urlEncodeSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException  err) {
                err.printStackTrace();
            } catch (Exception  err) {
                err.printStackTrace();
            } catch (Throwable err) {
                err.printStackTrace();
            }
            return null;
        }
    }

    public static void putStringCache(String key, boolean value) {

        PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
        CommonHelper.putBoolAndPref(prefsHelper.editor, key, value,value, prefsHelper, key);
    }

    public static void putIntCache(String key, int value) {
        PrefsHelper prefsHelper =  PrefsHelper.getInstance(AppContext.application);
        int cachedValue = value;
        CommonHelper.putIntAndPref(prefsHelper.editor, key, cachedValue,cachedValue, prefsHelper, key);
    }

    /**
     * A null store returns the default. A key already in PrefsHelper is read from there. Otherwise
     * the store's value is read and copied into PrefsHelper, even when it is only the default, so
     * later calls hit the cached copy.
     */
    public static int getIntConfig(PreferenceStore preferenceStore, String key, int defaultValue) {
        if (preferenceStore == null) {
            return defaultValue;
        } else {
            if (PrefsHelper.getInstance(AppContext.application).contains(key)) {
                int defaultIntValue = PrefsHelper.getInstance(AppContext.application).getInt(key, defaultValue);

                return defaultIntValue;
            } else {
                int sharePrefsIntValue = preferenceStore.store.getInt(key, defaultValue);
                putIntCache(key, sharePrefsIntValue);
                return sharePrefsIntValue;
            }
        }
    }

    /**
     * Accepts the configured value only within 50..1000 inclusive, and anything else falls back to
     * 150: 30 gives 150, 500 gives 500, 1200 gives 150.
     */
    public static int getHandPaintedGiftMaxNum() {
        String sectionName = "section_hand_painted_gift";
        String key = "hand_painted_gift_limit_max_num";
        int defaultValue = 150;

        String parentSection = sectionName;
        String childKey = key;
        int configIntValue = AppUtils.getConfigInt(parentSection, childKey, defaultValue);
        int maxNumValue = 1000;
        int minNumValue = 50;
        boolean isUnEffective = configIntValue < minNumValue;
        if (isUnEffective) {
            return defaultValue;
        } else {
            boolean isValueEffective = configIntValue <= maxNumValue;
            if (isValueEffective) {
                return configIntValue;
            } else {
                return defaultValue;
            }
        }
    }

    /**
     * An empty order code returns -1 and sends nothing. Otherwise the request is sent and 0 is
     * returned at once, and the result later reaches callback.onEvent with the same what and obj,
     * if callback is non-null.
     */
    public static int requestData(String orderCode, ResultCallback callback) {
        if (TextUtils.isEmpty(orderCode)) {
            return -1;
        } else {
            feed.ResultCallback callToModuleBridge = new feed.ResultCallback() {
                @Override
                public void onResult(int what, Object obj) {
                    if (callback != null) {
                        callback.onEvent(what, obj);
                    }

                }
            };
            OrderInfoRequest infoRequest = new OrderInfoRequest(orderCode, callToModuleBridge);

            HttpManager.getInstance().sendMessage(infoRequest);

            return 0;
        }
    }


    public static String getCloudResLivePath() {
        StringBuilder cloudResLivePathSB = new StringBuilder();
        cloudResLivePathSB.append(HostUrls.getEsxUrl());
        cloudResLivePathSB.append("/liveglb/live/cloudres/");


        return cloudResLivePathSB.toString();
    }

    /**
     * Plain concatenation, so "a.png" gives X + "/liveglb/cloudres/android/a.png" for esx host X.
     */
    public static String appendCloudResPath(String relativePath) {

        String cloudResPath = CommonUtils.getCloudResPath();

        return cloudResPath + relativePath;
    }

    /**
     * Orientation follows the EXIF codes. 1 or an unknown value changes nothing, 2 mirrors, 3
     * rotates 180, 6 rotates 90 and 8 rotates -90, while 4, 5 and 7 combine a rotation with a
     * mirror.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, int orientation) {
        Matrix matrix = new Matrix();
        switch(orientation) {
            case 1:
            default:
                break;
            case 2:
                matrix.setScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix.setRotate(180.0F);
                break;
            case 4:
                matrix.setRotate(180.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 5:
                matrix.setRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix.setRotate(90.0F);
                break;
            case 7:
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix.setRotate(-90.0F);
        }

        // An identity matrix returns the same bitmap object, with no copy.
        if (!matrix.isIdentity()) {
            RectF newBounds = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
            // mapRect gives the transformed bounds, which can have a negative origin: 100x50
            // rotated 90 maps to left -50, width 50, height 100, and postTranslate then shifts the
            // drawing back to 0,0.
            matrix.mapRect(newBounds);
            int newWidth = Math.round(newBounds.width());
            int newHeight = Math.round(newBounds.height());
            Bitmap.Config config = getBitmapConfig(bitmap);
            // The target bitmap has the rotated size and keeps the source config, or ARGB_8888
            // when that is null.
            Bitmap result = pool.get(newWidth, newHeight, config);
            // A null from pool.get falls back to a freshly created bitmap.
            if (result == null) {
                result = Bitmap.createBitmap(newWidth, newHeight, config);
            }

            matrix.postTranslate(-newBounds.left, -newBounds.top);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(6);
            canvas.drawBitmap(bitmap, matrix, paint);
            return result;
        } else {
            return bitmap;
        }
    }

    public static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /**
     * Scales each axis on its own to a size-by-size square, so aspect ratio is not kept: 200x100
     * to 50 uses factors 0.25 and 0.5. A bitmap already that size is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == size && height == size) {
            return bitmap;
        }
        float scaleWidth = (float) size / (float) width;
        float scaleHeight = (float) size / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static int parseIntOrOne(String value) {
        // Null, empty or "0" gives 1, and "3" gives 3. Non-numeric text makes parseInt throw
        // NumberFormatException.
        return !TextUtils.isEmpty(value) && !value.equals("0") ? Integer.parseInt(value) : 1;
    }

    /**
     * External cache when storage is mounted or not removable, else internal cache. If the
     * external cache is null the internal cache is tried, and "/" is returned only when both are null.
     */
    public static String getStorageDir() {
        Context appliaction = AppContext.application;

        boolean sdCardIsAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        boolean isExternalStorageRemovable = Environment.isExternalStorageRemovable();
        File availableCacheFile = null;
        if (sdCardIsAvailable || !isExternalStorageRemovable) {
            availableCacheFile = appliaction.getExternalCacheDir();
        }
        if (availableCacheFile == null) {
            availableCacheFile = appliaction.getCacheDir();
        }

        String defaultPath = "/";

        return availableCacheFile != null ? availableCacheFile.getPath() : defaultPath;
    }

    public static String buildLogTag(String tag) {
        // Prefixes the tag with "GiftLogUtils " (with a trailing space) via CommonHelper.concat2b.
        return CommonHelper.concat2b("GiftLogUtils ", tag);
    }

    public static String getStringResource(String name) {
        try {

            Context context = AppContext.getContext();

            // An unknown name gives id 0, and getString then throws; the catch turns that into "".
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            return context.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
