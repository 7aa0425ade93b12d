package com.torrovex.push.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.money.pay.base.ReportParameter;

import androidx.core.content.FileProvider;

import app.core.CommonParams;
import app.crop.PhotoCropSession;
import media.picker.crop.core.PhotoPickLisenerImpl;
import photo.crop.core.api.CropResultListener;
import io.reactivex.functions.Consumer;
import pay.marker.PayFlagMarker;

import java.io.ByteArrayOutputStream;
import java.io.File;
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

    /**
     * The server pay caller's request data, read like parseData.
     */
    public static <T> T encodeData(Object data, T template) {
        return parseData(data, template);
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

    // ---- taking or picking a photo, then cropping it ----

    /**
     * Request codes of the photo flow: the camera, the gallery, the crop screen.
     */
    public static final int REQUEST_CAPTURE = 128;
    public static final int REQUEST_PICK = 129;
    public static final int REQUEST_CROP = 130;

    /**
     * A camera intent writing the photo to a new file in the cache; the session's output and
     * outputUri are set to it. Null when no camera app can take it.
     */
    public static Intent createCameraIntent(PhotoCropSession session) {
        try {
            Context context = session.context;
            File file = newImageFile(context, "capture_");
            Uri uri = fileUri(context, file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return null;
            }
            session.path = file.getAbsolutePath();
            session.output = uri;
            session.outputUri = uri;
            return intent;
        } catch (RuntimeException e) {
            LogHelper.d("IMG_PICK", "createCameraIntent " + e);
            return null;
        }
    }

    public static Intent buildCaptureIntent(PhotoCropSession session) {
        return createCameraIntent(session);
    }

    public static Intent getCaptureIntent(PhotoCropSession session) {
        return createCameraIntent(session);
    }

    /**
     * The camera intent of a take-and-crop: the photo is cropped when its result comes back.
     */
    public static Intent getCropIntent(PhotoCropSession session) {
        return createCameraIntent(session);
    }

    /**
     * A gallery intent (action, e.g. ACTION_PICK) for images of mimeType, "image/*" when null.
     */
    public static Intent buildPickIntent(String action, PhotoCropSession session, String mimeType) {
        Intent intent = new Intent(action);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType != null ? mimeType : "image/*");
        if (intent.resolveActivity(session.context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    public static boolean isCropRequest(int requestCode) {
        return requestCode == REQUEST_CAPTURE || requestCode == REQUEST_PICK || requestCode == REQUEST_CROP;
    }

    public static boolean isImageRequestCode(int requestCode) {
        return isCropRequest(requestCode);
    }

    public static boolean isPhotoByRequest(int requestCode) {
        return isCropRequest(requestCode);
    }

    /**
     * Where one activity result of the photo flow goes.
     */
    private interface PhotoSink {
        Activity activity();

        PhotoCropSession session();

        void taken(Uri uri);

        void cropped(Uri uri);

        void failed(String message);

        void cancelled();
    }

    public static void handleCropResult(int requestCode, int resultCode, Intent data, final CropResultListener listener, int scene) {
        handlePhotoResult(requestCode, resultCode, data, new PhotoSink() {
            public Activity activity() {
                return listener.getHostActivity();
            }

            public PhotoCropSession session() {
                return listener.getCropSession();
            }

            public void taken(Uri uri) {
                listener.onCropped(uri);
            }

            public void cropped(Uri uri) {
                listener.onCropFinished(uri);
            }

            public void failed(String message) {
                listener.onCropFailed(message);
            }

            public void cancelled() {
                listener.onCancel();
            }
        }, scene);
    }

    public static void handleImageResult(int requestCode, int resultCode, Intent data, CropResultListener listener, int scene) {
        handleCropResult(requestCode, resultCode, data, listener, scene);
    }

    public static void parseUri(int requestCode, int resultCode, Intent data, final PhotoPickLisenerImpl listener, int scene) {
        handlePhotoResult(requestCode, resultCode, data, new PhotoSink() {
            public Activity activity() {
                return listener.getHostActivity();
            }

            public PhotoCropSession session() {
                return listener.getCropSession();
            }

            public void taken(Uri uri) {
                listener.onSelectResult(uri);
            }

            public void cropped(Uri uri) {
                listener.onCropResult(uri);
            }

            public void failed(String message) {
                listener.onError(message);
            }

            public void cancelled() {
                listener.onCancel();
            }
        }, scene);
    }

    /**
     * A photo from the camera or the gallery goes to the crop screen when the session asks for a
     * crop (and a crop screen exists), else straight to taken; the crop screen's result goes to
     * cropped and finishes the session.
     */
    private static void handlePhotoResult(int requestCode, int resultCode, Intent data, PhotoSink sink, int scene) {
        PhotoCropSession session = sink.session();
        if (resultCode != Activity.RESULT_OK) {
            if (session != null) {
                session.cancelled = true;
            }
            sink.cancelled();
            return;
        }
        if (requestCode == REQUEST_CROP) {
            Uri result = session != null ? session.outputUri : null;
            if (result == null && data != null) {
                result = data.getData();
            }
            if (result == null) {
                sink.failed("crop result missing");
                return;
            }
            sink.cropped(result);
            if (session != null) {
                session.finished = true;
            }
            return;
        }
        Uri source = requestCode == REQUEST_PICK ? (data != null ? data.getData() : null)
                : (session != null ? session.outputUri : null);
        if (source == null) {
            sink.failed("photo missing");
            return;
        }
        Activity activity = sink.activity();
        if (session != null && session.crop && activity != null && startCrop(activity, session, source)) {
            return;
        }
        LogHelper.d("IMG_PICK", "photo taken without crop, scene = " + scene);
        sink.taken(source);
    }

    private static boolean startCrop(Activity activity, PhotoCropSession session, Uri source) {
        try {
            File file = newImageFile(activity, "crop_");
            Uri output = fileUri(activity, file);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            session.output = output;
            session.outputUri = output;
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            return false;
        }
    }

    private static File newImageFile(Context context, String prefix) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static Uri fileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
