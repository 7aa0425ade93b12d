package com.torrovex.push.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.money.pay.base.ReportParameter;

import app.core.CommonParams;
import io.reactivex.functions.Consumer;
import pay.marker.PayFlagMarker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helpers shared by the push, pay, guide and request code: the pay and report log, request
 * parameter strings, screen metrics, resources looked up by name and assets read as text.
 */
public class PushReportUtil {

    private static final String PAY_TAG = "GPB";
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?");

    /**
     * Set by the application at start-up: receives errors nothing else handles.
     */
    public static Consumer<? super Throwable> errorConsumer;

    /**
     * The marker of the running pay flow; the pay tracker installs one when none is set.
     */
    public static PayFlagMarker flagMarker;

    // ---- pay / report log ----

    public static void log(String msg) {
        LogHelper.d(PAY_TAG, msg);
    }

    public static void logVerbose(String msg) {
        LogHelper.d(PAY_TAG, msg);
    }

    public static void logDebug(String msg) {
        LogHelper.d(PAY_TAG, msg);
    }

    public static void logInfo(String msg) {
        LogHelper.fd(PAY_TAG, msg);
    }

    public static void logPayInfo(String msg) {
        LogHelper.fd(PAY_TAG, msg);
    }

    public static void logError(String msg) {
        LogHelper.fd(PAY_TAG, "ERROR " + msg);
    }

    public static void logPayError(String msg) {
        LogHelper.fd(PAY_TAG, "ERROR " + msg);
    }

    public static void reportError(String msg) {
        LogHelper.fd(PAY_TAG, "ERROR " + msg);
    }

    public static void reportEvent(String event) {
        LogHelper.fd(PAY_TAG, event);
    }

    public static void reportInfo(String msg) {
        LogHelper.fd(PAY_TAG, msg);
    }

    /**
     * Written to the operation log when force is set, else only to logcat.
     */
    public static void report(String tag, String msg, boolean force) {
        if (force) {
            LogHelper.fd(tag, msg);
        } else {
            LogHelper.d(tag, msg);
        }
    }

    public static void reportLog(String tag, String msg, boolean force) {
        report(tag, msg, force);
    }

    public static void logInfo(String tag, String msg, boolean force) {
        report(tag, msg, force);
    }

    public static void logException(String tag, Exception e, boolean force) {
        report(tag, Log.getStackTraceString(e), force);
    }

    public static void reportException(String tag, Exception e, boolean force) {
        report(tag, Log.getStackTraceString(e), force);
    }

    // ---- pay parameters ----

    /**
     * The pay parameter of the template's class held by data: data itself when it already is one,
     * else data (a JSON string or any object) read as JSON into a new instance. The template is
     * returned when data is null or cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseData(Object data, T template) {
        if (data == null || template == null) {
            return template;
        }
        if (template.getClass().isInstance(data)) {
            return (T) data;
        }
        try {
            Gson gson = new Gson();
            String json = data instanceof String ? (String) data : gson.toJson(data);
            T parsed = (T) gson.fromJson(json, template.getClass());
            return parsed != null ? parsed : template;
        } catch (RuntimeException e) {
            return template;
        }
    }

    public static ReportParameter parseReportParameter(Object argument, ReportParameter current) {
        if (current == null) {
            current = new ReportParameter();
        }
        return parseData(argument, current);
    }

    // ---- request parameters ----

    public static HashMap<String, String> getCommonParams() {
        return new CommonParams().getCommonParams();
    }

    /**
     * "k1=v1&k2=v2", keys and values URL-encoded as UTF-8; null values become "".
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    public static String toQuery(HashMap<String, String> params) {
        return encodeParams(params);
    }

    /**
     * The pairs of a query string such as "a=1&b=x%20y"; a pair without '=' maps to "".
     */
    public static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return result;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            result.put(decode(key), decode(value));
        }
        return result;
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    // ---- numbers, screen, layout direction ----

    /**
     * True for a decimal number such as "12", "-0.5" or "1e3".
     */
    public static boolean isNumeric(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the current locale is written right to left.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    // ---- resources by name, assets ----

    public static int getStringResId(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
    }

    public static int getStringId(Activity activity, String name) {
        return getStringResId(activity, name);
    }

    public static int getDrawableResId(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    public static int getDrawableId(Activity activity, String name) {
        return getDrawableResId(activity, name);
    }

    /**
     * The text of an asset file (UTF-8), or "" when it cannot be read.
     */
    public static String readAssetString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String readAssetFile(Context context, String fileName) {
        return readAssetString(context, fileName);
    }

    // ---- bitmaps ----

    /**
     * The image at uri, or null when it cannot be opened or decoded.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        return decodeBitmap(context, uri);
    }

    /**
     * The bitmap scaled down so its longer side is maxSide, keeping its proportions; a smaller
     * bitmap (or null) is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
        if (bitmap == null || maxSide <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    public static Bitmap createThumbnail(Bitmap bitmap, int maxSide) {
        return scaleBitmap(bitmap, maxSide);
    }
}
