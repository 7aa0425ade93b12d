package lib.core.base.display;

import android.content.res.Resources;

/**
 * The status bar height from the system dimension, cached in statusBarHeight; 0 when the system has
 * none.
 */
public class StatusBarUtils {

    public static int statusBarHeight;

    /** Reads the height again; with cache it is also kept in statusBarHeight. */
    public static int computeStatusBarHeight(boolean cache) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        if (cache) {
            statusBarHeight = height;
        }
        return height;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight <= 0) {
            computeStatusBarHeight(true);
        }
        return statusBarHeight;
    }
}
