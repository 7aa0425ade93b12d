package app.core.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversion and the screen size, read from the display metrics. The screen size and
 * density are cached; the *Changed checks compare the cache with the current metrics and the
 * refresh/reset/update calls read them again.
 */
public class DensityUtil {

    /** Cached display density, null until the metrics are first read. */
    public static Float density;

    public static int screenWidth;

    public static int screenHeight;

    /** Size and top of the content area, set by the pages that lay it out. */
    public static int contentWidth;

    public static int contentHeight;

    public static int contentTop;

    /** Read by the floating room views as their vertical limits; nothing assigns them. */
    public static int topInset;

    public static int bottomInset;

    private static DisplayMetrics metrics() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (density == null) {
            density = metrics.density;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        return metrics;
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : metrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp * metrics().density;
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** Reads the display metrics if they are not cached yet and converts dp like dp2px. */
    public static int initScale(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int sp(float sp) {
        return sp2px(sp);
    }

    public static float pxToSp(Context context, float px) {
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean screenWidthChanged() {
        return metrics().widthPixels != screenWidth;
    }

    public static boolean screenHeightChanged() {
        return metrics().heightPixels != screenHeight;
    }

    public static boolean isScreenChanged() {
        return screenWidthChanged() || screenHeightChanged();
    }

    public static boolean isDensityChanged() {
        return metrics().density != density;
    }

    public static void refreshScreenSize() {
        DisplayMetrics metrics = metrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void resetDensity() {
        density = null;
        metrics();
    }

    public static void updateDensity() {
        resetDensity();
    }

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isCompactLayout() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static boolean isWideLayout() {
        return isTablet();
    }

    public static boolean isHtc() {
        return "htc".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
