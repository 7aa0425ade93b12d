/*
 * Screen-rectangle helpers: one builds a popup anchor from two application-wide values, and the
 * others measure where a view sits on screen, in pixels.
 */
package app.view.bounds;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.app.BloodEyeApplication;

import app.core.base.util.DensityUtil;
import app.context.AppContext;

public class RectUtils {

    /**
     * 54 dp converted to pixels once, when the class is loaded.
     */
    public static final int ICON_SIZE = DensityUtil.dp(54.0F);

    public static Rect getPopupRect() {
        Rect popupRect = new Rect();
        // Width and height fall back to 0 while AppContext.appGlobals is null, giving left =
        // -ICON_SIZE/4 and top = -ICON_SIZE.
        int width = AppContext.appGlobals != null ? (int) BloodEyeApplication.bootTimeMs : 0;
        // The rectangle is ICON_SIZE/2 wide and has zero height, spanning width/2 and lying
        // ICON_SIZE above height/2. For example, width 1080, height 1920 and ICON_SIZE 162 give
        // left 500, right 581, and top and bottom 798.
        popupRect.left = width / 2 - ICON_SIZE / 4;
        int height = AppContext.appGlobals != null ? (int) BloodEyeApplication.lastTrimTime : 0;
        popupRect.top = height / 2 - ICON_SIZE;
        popupRect.right = popupRect.left + ICON_SIZE / 2;
        popupRect.bottom = popupRect.top;
        return popupRect;
    }

    public static Rect getViewRect(View view) {
        if (view == null) {
            return null;
        }

        Rect viewRect = new Rect();
        int[] location = new int[2];
        // getLocationOnScreen fills in the x and y of the view's top-left corner; a view not yet
        // laid out has width and height 0, so the rectangle has zero size.
        view.getLocationOnScreen(location);
        viewRect.left = location[0];
        viewRect.top = location[1];
        viewRect.right = viewRect.left + view.getWidth();
        viewRect.bottom = viewRect.top + view.getHeight();

        return viewRect;
    }

    public static RectF getViewRectF(View view) {
        if (view == null) {
            return null;
        }

        // The same measurement as getViewRect, but stored as floats; the values are still whole
        // pixels.
        RectF viewRect = new RectF();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        viewRect.left = location[0];
        viewRect.top = location[1];
        viewRect.right = viewRect.left + view.getWidth();
        viewRect.bottom = viewRect.top + view.getHeight();

        return viewRect;
    }
}
