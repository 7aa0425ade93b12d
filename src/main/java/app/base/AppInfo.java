package app.base;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.context.AppContext;

/**
 * The app's package and version, and the storage and bitmap helpers the chat and gallery pages
 * share. Directories live under the app's own cache/files folders.
 */
public class AppInfo {

    /** Set by AppServiceImpl from the PackageInfo the first time it is needed. */
    public static String versionName;

    public static int versionCode;

    /** Cached by VcallAudiencePlayer after the first lookup. */
    public static String glEsVersion;

    /**
     * A new AppInfo, as DefaultSupplier hands out. Its values are the static ones here, read from
     * the application, so the context may be null.
     */
    public static AppInfo create(Context context) {
        return new AppInfo();
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    /** Base name of the app's preference files. */
    public static String getName() {
        return getPackageName();
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** From Android 10 the shared storage is reached through MediaStore and uris only. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean useUriThumbnails() {
        return isScopedStorage();
    }

    public static boolean isLowMemory() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** The folder name under the app's cache directory, created if missing. */
    public static File getCacheDir(String name) {
        File dir = new File(AppContext.getContext().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder name under the app's external files directory, or under its files directory. */
    public static File getSubDir(String name) {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getExternalPath(String type) {
        File dir = getSubDir(type);
        return dir.getAbsolutePath();
    }

    /**
     * Copies the uri's content to fileName in the cache folder dir (the external cache when external
     * is true and present). Returns the copy's path, or null when it fails.
     */
    public static String copyUriToDir(Uri uri, String fileName, String dir, boolean external) {
        Context context = AppContext.getContext();
        File base = external ? context.getExternalCacheDir() : null;
        File targetDir = base != null ? new File(base, dir) : getCacheDir(dir);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        File target = new File(targetDir, fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Decodes the uri's image, subsampled by powers of two to about width x height. */
    public static Bitmap decodeBitmap(Uri uri, int width, int height) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            in = resolver.openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static Bitmap decodeThumbnail(Uri uri, int width, int height) {
        return decodeBitmap(uri, width, height);
    }

    /** Decodes the image file at path, subsampled by powers of two to about width x height. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }
}
