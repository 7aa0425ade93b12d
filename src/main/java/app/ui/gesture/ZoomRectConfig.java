/*
 * Holds zoom geometry settings: scale bounds, a margin derived from the screen width, animation
 * start and end times, and four rectangles in a -1 to 1 coordinate range.
 */
package app.ui.gesture;

import android.graphics.RectF;

import app.core.base.util.DensityUtil;

import app.context.AppContext;

public class ZoomRectConfig {

    /**
     * Half the screen width, computed once when the class loads; e.g. a width of 1080 gives 540
     * and a default margin of 0.2 × 540 = 108.
     */
    public static final float DEFAULT_WIDTH_RATIO = DensityUtil.getScreenWidth(AppContext.getContext()) * 1.0f / 2;
    public static final float DEFAULT_MARGIN = DEFAULT_WIDTH_RATIO * 0.2f;

    public float minScale = 0.75f;
    public float maxScale = 0.75f;
    public float scale;

    public float margin = DEFAULT_MARGIN;
    public long animStartTime;
    public long animEndTime;

    /**
     * RectF takes left, top, right, bottom, so full rects run from -1 to 1 with top 1 above bottom
     * -1, and half rects cover only 0 to 1 on both axes.
     */
    public RectF fullRectA = new RectF(-1.0f, 1.0f, 1.0f, -1.0f);
    public RectF fullRectB = new RectF(-1.0f, 1.0f, 1.0f, -1.0f);
    public RectF halfRectA = new RectF(0.0f, 1.0f, 1.0f, 0.0f);
    public RectF halfRectB = new RectF(0.0f, 1.0f, 1.0f, 0.0f);

}
