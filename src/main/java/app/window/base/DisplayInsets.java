/*
 * Measures screen size, orientation, status and navigation bar sizes and a display cutout offset
 * for an activity. create prefers the live root window insets of the content view and hands off to
 * fromDefaults when they are unavailable; fromDefaults returns a copy of the cached result if one
 * exists, else reads platform dimension resources. Both paths write their result into the
 * process-wide InsetsCache through updateFrom, so later fallbacks reuse the latest measurement.
 * updateFrom copies field by field and reports whether anything differed, which callers use to
 * decide whether to show again.
 */
package app.window.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class DisplayInsets {
    public int width;
    public int height;
    public boolean portrait;
    public int statusBarHeight;
    public int navigationBarSize;
    public int navigationBarWidth;
    public int cutoutInset;
    public boolean hasInsets;

    /**
     * Needs info.portrait set first. Below API 28 the inset stays 0. windowInsets may be null, as
     * fromDefaults passes it; on API 28 the safe insets then stay 0.
     */
    public static void applyCutoutInset(Activity activity, DisplayInsets info, WindowInsetsCompat windowInsets) {
        int cutoutInset = 0;

        // SDK >= 28 时才处理刘海相关。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
            int safeInsetTop = 0;
            int safeInsetLeft = 0;
            // From API 29 the cutout is read from the default display and windowInsets is ignored;
            // on API 28 only the compat cutout from the passed insets is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayCutout cutout = defaultDisplay.getCutout();
                if (cutout != null) {
                    safeInsetTop = cutout.getSafeInsetTop();
                    safeInsetLeft = cutout.getSafeInsetLeft();
                }
            } else if (windowInsets != null) {
                DisplayCutoutCompat cutout = windowInsets.getDisplayCutout();
                if (cutout != null) {
                    safeInsetTop = cutout.getSafeInsetTop();
                    safeInsetLeft = cutout.getSafeInsetLeft();
                }
            }

            // Portrait uses the top safe inset only when the window never lays out into the
            // cutout; landscape uses the left safe inset unless the mode is SHORT_EDGES or ALWAYS.
            // Example: landscape, DEFAULT mode, left safe inset 80 gives 80; SHORT_EDGES gives 0.
            if (info.portrait) {
                if (layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) {
                    cutoutInset = safeInsetTop;
                }
            } else if (layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    && layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS) {
                cutoutInset = safeInsetLeft;
            }
        }

        info.cutoutInset = cutoutInset;
    }


    /**
     * expectedSize, when given, holds a width and a height in portrait order and is checked only
     * when isSystem is true.
     */
    public static DisplayInsets create(Activity activity, boolean isSystem, int[] expectedSize) {
        DisplayInsets insetsInfo = new DisplayInsets();

        // 动态获取屏幕物理像素
        DisplayMetrics screenPhysical = new DisplayMetrics();
        // Real metrics include the system bar areas, so width and height are the full physical
        // display size.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screenPhysical);

        insetsInfo.width = screenPhysical.widthPixels;
        insetsInfo.height = screenPhysical.heightPixels;
        insetsInfo.portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        View container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Null while the content view is not attached to a window, which sends this call to the
        // fallback.
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(container);

        if (windowInsets == null) {
            return fromDefaults(activity);
        }

        Insets statsBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());


        if (statsBars != null && navigationBars != null) {
            // Extent along the vertical axis; for a status bar inset of top 72 and bottom 0 this
            // gives 72.
            insetsInfo.statusBarHeight = Math.abs(statsBars.bottom - statsBars.top);

            if (insetsInfo.portrait) {
                // In portrait only the vertical extent is stored and navigationBarWidth stays 0;
                // landscape stores the horizontal extent as the size and the vertical extent as
                // the width.
                insetsInfo.navigationBarSize = Math.abs(navigationBars.bottom - navigationBars.top);
            } else {
                insetsInfo.navigationBarSize = Math.abs(navigationBars.right - navigationBars.left);
                insetsInfo.navigationBarWidth = Math.abs(navigationBars.bottom - navigationBars.top);
            }

            // 应用刘海偏移量
            applyCutoutInset(activity, insetsInfo, windowInsets);
        } else {
            return fromDefaults(activity);
        }

        insetsInfo.hasInsets = insetsInfo.statusBarHeight != -1 && insetsInfo.statusBarHeight != -1;

        // Landscape compares swapped axes. Example: expected {1080, 2400} against measured width
        // 2400 and height 1080 matches, so hasInsets stays true; any mismatch clears it.
        if (insetsInfo.hasInsets && isSystem && expectedSize != null) {
            int _width, height;
            _width = expectedSize[0];
            height = expectedSize[1];
            if (insetsInfo.portrait) {
                // on portrait. match same layout
                if (_width != insetsInfo.width || height != insetsInfo.height) {
                    insetsInfo.hasInsets = false;
                }
            } else {
                if (height != insetsInfo.width || _width != insetsInfo.height) {
                    insetsInfo.hasInsets = false;
                }
            }
        }

        // Stores this measurement so a later fromDefaults call can return it without touching
        // resources.
        InsetsCache cache = InsetsCache.InstanceHolder.INSTANCE;
        if (cache.cached == null) {
            cache.cached = new DisplayInsets();
        }
        cache.cached.updateFrom(insetsInfo);

        return insetsInfo;
    }

    /**
     * A copy of the cache is returned, so callers may change the result without altering the
     * cached values.
     */
    public static DisplayInsets fromDefaults(Activity activity) {
        DisplayInsets insets = new DisplayInsets();
        InsetsCache cache = InsetsCache.InstanceHolder.INSTANCE;
        // 优先使用缓存
        if (cache.cached != null) {
            insets.updateFrom(cache.cached);
            return insets;
        }

        // 必须动态获取。
        DisplayMetrics screenPhysical = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screenPhysical);
        insets.width = screenPhysical.widthPixels;
        insets.height = screenPhysical.heightPixels;

        insets.portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // -1 marks a dimension that the platform resources do not define.
        insets.statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : -1;

        @SuppressLint({"DiscouragedApi"})
        int defNavBar = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        insets.navigationBarSize = defNavBar > 0 ? activity.getResources().getDimensionPixelSize(defNavBar) : -1;

        applyCutoutInset(activity, insets, null);

        // True only when both bar dimensions were found in resources.
        insets.hasInsets = insets.statusBarHeight != -1 && insets.navigationBarSize != -1;

        if (cache.cached == null) {
            cache.cached = new DisplayInsets();
        }
        cache.cached.updateFrom(insets);

        return insets;
    }

    /**
     * A freshly constructed target starts from zero values, so copying any nonzero measurement
     * into it reports a change.
     */
    public boolean updateFrom(DisplayInsets other) {
        boolean changed = false;

        if (this.width != other.width) {
            this.width = other.width;
            changed = true;
        }
        if (this.height != other.height) {
            this.height = other.height;
            changed = true;
        }
        if (this.portrait != other.portrait) {
            this.portrait = other.portrait;
            changed = true;
        }
        if (this.statusBarHeight != other.statusBarHeight) {
            this.statusBarHeight = other.statusBarHeight;
            changed = true;
        }

        if (this.navigationBarSize != other.navigationBarSize) {
            this.navigationBarSize = other.navigationBarSize;
            changed = true;
        }
        if (this.navigationBarWidth != other.navigationBarWidth) {
            this.navigationBarWidth = other.navigationBarWidth;
            changed = true;
        }
        if (this.cutoutInset != other.cutoutInset) {
            this.cutoutInset = other.cutoutInset;
            changed = true;
        }

        // hasInsets takes part in the result like the other fields.
        boolean insetsChanged = this.hasInsets != other.hasInsets;
        if (insetsChanged) {
            this.hasInsets = other.hasInsets;
        }

        return changed || insetsChanged;  // 只有真变了才 true
    }

    /**
     * The holder class creates the single cache lazily; cached stays null until the first create
     * or fromDefaults call fills it.
     */
    public static class InsetsCache {
        public static final class InstanceHolder {
            public static final InsetsCache INSTANCE = new InsetsCache();
        }

        public DisplayInsets cached;
    }
}
