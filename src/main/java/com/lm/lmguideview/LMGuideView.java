/*
 * Draws a guide overlay as a FrameLayout: it fills the view with the step's background colour,
 * cuts a clear hole for each highlight target, then lays out and paints banners next to each
 * target. A banner is either an image alone or text with an optional icon, and each sits on a
 * background shape that may carry a small triangle. onDraw walks guideConfig.highlights in map
 * order. For each IconConfig it builds the target with computeTargetRect and scaleRect. For each
 * BannerConfig it sizes content with computeIconSize or computeContentSize, gets a centre from
 * computeArrowPosition and draws through drawHighlightShape, which stores the drawn box in
 * bannerConfig.bounds. onTouchEvent hit-tests taps against those stored bounds and the targets, so
 * guideConfig must be set before the view draws or is touched; onDetachedFromWindow clears it with
 * the bitmaps and pending callbacks.
 */
package com.lm.lmguideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torrovex.push.common.utils.PushReportUtil;

import app.common.helper.CommonHelper;
import app.guide.GuideStepListener;
import app.guide.GuideStep;
import app.guide.GuideViewDrawRunnable;
import app.guide.GuideViewRunnable;
import app.guide.callback.GuideStepCallback;
import push.popup.icon.IconConfig;
import push.popup.model.BannerConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LMGuideView extends FrameLayout {
    /**
     * Main-looper handler used to post the delayed runnables after a touch is passed on to the
     * activity; onDetachedFromWindow removes every callback still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    /**
     * Paint whose CLEAR transfer mode erases pixels instead of painting them; onDraw uses it to
     * cut the highlight holes out of the background colour.
     */
    public Paint clearPaint;
    public TextPaint titlePaint;
    public TextPaint subtitlePaint;
    public Paint shapePaint;
    public Paint bitmapPaint;
    /**
     * Step being shown. It supplies backgroundColor, the highlights map and the touchOutsideCross
     * flag. onDraw reads its highlights and onTouchEvent reads it without a null check, so it must
     * be assigned before the view is drawn or touched.
     */
    public GuideStep guideConfig;
    public Bitmap textIconBitmap;//highlight区域旁文字提示图标
    public Bitmap iconBitmap;//highlight区域提示图标

    /**
     * Side length in pixels of the triangle drawn by drawHighlightShape (20 sp).
     * computeArrowPosition also uses it as a gap when a banner has a vGravity.
     */
    public float arrowSize;
    /**
     * Coordinates of the last ACTION_DOWN, compared with the ACTION_UP position to decide whether
     * the gesture was a tap.
     */
    public float downX, downY;
    public int touchSlop;
    /**
     * Receives play(this) when a tap lands on a banner without an animator, or on a target without
     * a drawable while touchOutsideCross is false.
     */
    public GuideStepCallback outsideClickListener;
    /**
     * Passed to banner animators and target drawables when they are tapped.
     */
    public GuidePlayer guidePlayer;

    /**
     * Creates all paints once and reuses them for every draw; onDraw changes and resets their
     * state per banner instead of allocating new ones.
     */
    public LMGuideView(@NonNull Context context) {
        super(context);
        this.context = context;

        // FrameLayout is a ViewGroup, which skips onDraw by default; clearing that flag makes the
        // overlay's onDraw run.
        setWillNotDraw(false);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);

        subtitlePaint = new TextPaint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setStyle(Paint.Style.FILL);

        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);

        arrowSize = spToPx(20);
        // A software layer gives the view its own offscreen bitmap, so CLEAR erases only the
        // overlay colour in that bitmap and the content behind the view shows through the holes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Device-scaled movement threshold; a down/up pair that moves less than this on both axes
        // counts as a tap in onTouchEvent.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Loads size and colour from the banner into the two text paints. titlePaint takes the desc
     * fields and subtitlePaint the title fields. onDraw resets both paints after drawing, which
     * also clears anti-aliasing, so this must run before every text measurement.
     */
    private void setTextPaint(BannerConfig getBannerConfig) {

        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(spToPx(getBannerConfig.descSize));
        titlePaint.setColor(getBannerConfig.descColor);
        titlePaint.setTextAlign(Paint.Align.LEFT);

        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextSize(spToPx(getBannerConfig.titleSize));
        subtitlePaint.setColor(getBannerConfig.titleColor);
        subtitlePaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Converts sp to whole pixels using scaledDensity, rounding by adding 0.5 and truncating.
     * Example: 20 sp at 2.75 gives 55 + 0.5 = 55.5, which becomes 55. Negative values round toward
     * zero: -10 sp at 2.0 gives -19.5, which becomes -19. Returns -1 when context is null.
     */
    public final int spToPx(float sp) {
        if (context == null) {
            return -1;
        }
        float density = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }

    /**
     * Paints one banner's background box and, if vGravity is set, its triangle. The box is centred
     * on (arrowX, arrowY), sized paddedWidth by paddedHeight and grown by the padding on every
     * side. The box is saved in bannerConfig.bounds, so onTouchEvent can only hit banners that
     * have been drawn at least once.
     */
    public final void drawHighlightShape(Canvas canvas, BannerConfig bannerConfig, float arrowX, float arrowY, float paddedWidth, float paddedHeight) {
        //绘制背景
        int backGroundColor = bannerConfig.radius;
        shapePaint.setAntiAlias(true);
        // getPadding builds a new array on every call and returns [horizontal, vertical] in
        // pixels.
        int paddingWidth = getPadding(bannerConfig)[0];
        int paddingHeight = getPadding(bannerConfig)[1];

        RectF bounds = new RectF();
        // Worked example: arrowX 200, paddedWidth 100 and horizontal padding 10 give left = 200 -
        // 50 - 10 = 140 and right = 140 + 100 + 20 = 260. The box stays centred on arrowX, and the
        // vertical edges follow the same pattern.
        bounds.left = (arrowX - paddedWidth / 2) - paddingWidth;
        bounds.top = (arrowY - paddedHeight / 2) - paddingHeight;
        bounds.right = (bounds.left + paddedWidth) + 2 * paddingWidth;
        bounds.bottom = (arrowY + paddedHeight / 2) + paddingHeight;
        // Stored every frame so tap tests follow the latest layout. A banner skipped later in
        // onDraw keeps whatever bounds it held before.
        bannerConfig.bounds = bounds;
        // One colour fills solid. Two or more become a left-to-right gradient with evenly spaced
        // stops, since the positions array is null. None or null gives transparent. The shader
        // stays on shapePaint until drawTriangle or the reset below clears it.
        if (bannerConfig.bgColors != null && bannerConfig.bgColors.length == 1) {
            shapePaint.setColor(bannerConfig.bgColors[0]);
        } else if (bannerConfig.bgColors != null && bannerConfig.bgColors.length > 1) {
            shapePaint.setColor(bannerConfig.bgColors[0]);
            LinearGradient linearGradient = new LinearGradient(bounds.left, bounds.bottom, bounds.right, bounds.bottom, bannerConfig.bgColors, null, Shader.TileMode.CLAMP);
            shapePaint.setShader(linearGradient);
        } else {
            shapePaint.setColor(Color.TRANSPARENT);
        }

        if (backGroundColor > 0) {
            if (backGroundColor >= 16) {
                // For this range the corner radius equals paddedHeight, which is at least half the
                // box height, so Android clamps the ends into full semicircles.
                canvas.drawRoundRect(bounds, paddedHeight, paddedHeight, shapePaint);
            } else {
                canvas.drawRoundRect(bounds, spToPx(backGroundColor), spToPx(backGroundColor), shapePaint);
            }
        } else {
            canvas.drawRect(bounds, shapePaint);
        }

        //绘制三角指向
        if (!TextUtils.isEmpty(bannerConfig.vGravity)) {
            float offsetX = bannerConfig.vOffsetX;
            float offsetY = bannerConfig.vOffsetY;
            String vOffsetType = bannerConfig.vOffsetType;
            String verticalGravity = bannerConfig.vGravity;
            // Mirrors the triangle offsets when enabled and isRtl() both hold. With vOffsetType
            // "2" the offset is a fraction of the box width and becomes 1 - x, so 0.25 becomes
            // 0.75. Otherwise it is an sp distance and is negated, so 8 becomes -8.
            if (bannerConfig.enabled && PushReportUtil.isRtl()) {
                if ("2".equals(vOffsetType)) {
                    offsetX = 1f - offsetX;
                } else {
                    offsetX = -offsetX;
                }

                // Swaps gravity codes in pairs (1 with 7, 2 with 8, 3 with 9, 5 with 6, 11 with
                // 12), so mirroring twice returns the input. Codes 4, 10 and anything not listed
                // stay as they are.
                if (!TextUtils.isEmpty(verticalGravity) && PushReportUtil.isRtl() && bannerConfig.enabled) {
                    switch (verticalGravity) {
                        case "1":
                            verticalGravity = "7";
                            break;
                        case "2":
                            verticalGravity = "8";
                            break;
                        case "3":
                            verticalGravity = "9";
                            break;
                        case "5":
                            verticalGravity = "6";
                            break;
                        case "6":
                            verticalGravity = "5";
                            break;
                        case "7":
                            verticalGravity = "1";
                            break;
                        case "8":
                            verticalGravity = "2";
                            break;
                        case "9":
                            verticalGravity = "3";
                            break;
                        case "11":
                            verticalGravity = "12";
                            break;
                        case "12":
                            verticalGravity = "11";
                            break;
                    }
                }
            }

            // Each case finds the triangle's first vertex from the box bounds, then builds the
            // other two. An unmatched code draws no triangle. Reassigning the arrowX and arrowY
            // parameters has no effect on the caller.
            switch (verticalGravity) {
                case "1":
                    // In the vertical cases, vOffsetType "2" hands offsetY unscaled to
                    // CommonHelper and ignores offsetX. Other types convert both offsets from sp
                    // and add them to the computed point.
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightMul(bounds, offsetY, CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY()));
                    } else {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX());
                        arrowY = bounds.centerY() - arrowSize / 2 + spToPx(offsetY);
                        arrowX += spToPx(offsetX);
                    }
                    // Vertices (x, y), (x, y + s) and (x - s/2, y + s/2): a vertical edge of
                    // length s with the tip half a side to its left. Cases 1 to 3 share this
                    // shape.
                    float endX1 = arrowX - arrowSize / 2;
                    float endY1 = arrowY + arrowSize;
                    drawTriangle(canvas, arrowX, arrowY, arrowX, endY1, endX1, endY1 - arrowSize / 2);
                    break;
                case "2":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightMul(bounds, offsetY, CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY()));
                    } else {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 4f, bounds.centerY()) - arrowSize / 2 + spToPx(offsetY);
                        arrowX += spToPx(offsetX);
                    }
                    float endX2 = arrowX - arrowSize / 2;
                    float endY2 = arrowY + arrowSize;
                    drawTriangle(canvas, arrowX, arrowY, arrowX, endY2, endX2, endY2 - arrowSize / 2);
                    break;
                case "3":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightMul(bounds, offsetY, CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY()));
                    } else {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 4f, bounds.centerY()) - arrowSize / 2 + spToPx(offsetY);
                        arrowX += spToPx(offsetX);
                    }
                    float endX3 = arrowX - arrowSize / 2;
                    float endY3 = arrowY + arrowSize;
                    drawTriangle(canvas, arrowX, arrowY, arrowX, endY3, endX3, endY3 - arrowSize / 2);
                    break;
                // Cases 4 to 6 use a horizontal edge with the tip above it. With vOffsetType "2"
                // the x position moves by offsetX times the box width.
                case "4":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX()) + bounds.width() * offsetX;
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY());
                    } else {
                        // Starting half a side left of the box centre places the edge's midpoint,
                        // and so the tip, on centerX. Example: centerX 200 and side 55 give an
                        // edge from 172.5 to 227.5 with the tip at x 200.
                        arrowX = bounds.centerX() - arrowSize / 2;
                        arrowX += spToPx(offsetX);
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY());
                        arrowY += spToPx(offsetY);
                    }
                    float endY4 = arrowY;
                    float endX4 = arrowX + arrowSize;
                    // Vertices (x, y), (x + s, y) and (x + s/2, y - s/2): the tip points up, half
                    // a side above the edge.
                    drawTriangle(canvas, arrowX, arrowY, endX4, endY4, endX4 - arrowSize / 2, arrowY - arrowSize / 2);
                    break;
                case "5":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX()) + bounds.width() * offsetX;
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY());
                    } else {
                        arrowX = CommonHelper.formulaRectSub(bounds, 4f, bounds.centerX());
                        arrowX = arrowX - (arrowSize / 2);
                        arrowX += spToPx(offsetX);
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY());
                        arrowY += spToPx(offsetY);
                    }
                    float endX5 = arrowX + arrowSize;
                    float endY5 = arrowY;
                    drawTriangle(canvas, arrowX, arrowY, endX5, endY5, endX5 - arrowSize / 2, arrowY - arrowSize / 2);
                    break;
                case "6":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX()) + bounds.width() * offsetX;
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY());
                    } else {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 4f, bounds.centerX());
                        arrowX = arrowX - (arrowSize / 2);
                        arrowX += spToPx(offsetX);
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY());
                        arrowY += spToPx(offsetY);
                    }
                    float endX11 = arrowX + arrowSize;
                    float endY11 = arrowY;
                    drawTriangle(canvas, arrowX, arrowY, endX11, endY11, endX11 - arrowSize / 2, arrowY - arrowSize / 2);
                    break;
                case "7":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightMul(bounds, offsetY, CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY()));
                    } else {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 2f, bounds.centerX());
                        arrowY = bounds.centerY() - arrowSize / 2 + spToPx(offsetY);
                        arrowX += spToPx(offsetX);
                    }
                    // Cases 7 to 9 mirror cases 1 to 3: the third vertex is half a side to the
                    // right, so the tip points right.
                    float endX6 = arrowX;
                    float endY6 = arrowY + arrowSize;
                    drawTriangle(canvas, arrowX, arrowY, endX6, endY6, endX6 + arrowSize / 2, endY6 - arrowSize / 2);
                    break;
                case "8":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightMul(bounds, offsetY, CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY()));
                    } else {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightSub(bounds, 4f, bounds.centerY()) - arrowSize / 2 + spToPx(offsetY);
                        arrowX += spToPx(offsetX);
                    }
                    float endX7 = arrowX;
                    float endY7 = arrowY + arrowSize;
                    drawTriangle(canvas, arrowX, arrowY, endX7, endY7, endX7 + arrowSize / 2, endY7 - arrowSize / 2);
                    break;
                case "9":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightMul(bounds, offsetY, CommonHelper.formulaRectHeightSub(bounds, 2f, bounds.centerY()));
                    } else {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 2f, bounds.centerX());
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 4f, bounds.centerY()) - arrowSize / 2 + spToPx(offsetY);
                        arrowX += spToPx(offsetX);
                    }
                    float endX8 = arrowX;
                    float endY8 = arrowY + arrowSize;
                    drawTriangle(canvas, arrowX, arrowY, endX8, endY8, endX8 + arrowSize / 2, endY8 - arrowSize / 2);
                    break;
                // Cases 10 to 12 mirror cases 4 to 6: the third vertex is half a side below the
                // edge, so the tip points down.
                case "10":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX()) + bounds.width() * offsetX;
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 2f, bounds.centerY());
                    } else {
                        arrowX = bounds.centerX() - arrowSize / 2;
                        arrowX += spToPx(offsetX);
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 2f, bounds.centerY());
                        arrowY += spToPx(offsetY);
                    }
                    float endX9 = arrowX + arrowSize;
                    float endY9 = arrowY;
                    drawTriangle(canvas, arrowX, arrowY, endX9, endY9, endX9 - arrowSize / 2, arrowY + arrowSize / 2);
                    break;
                case "11":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX()) + bounds.width() * offsetX;
                        // In this case the edge's y is the box's bottom edge, centerY plus half
                        // the height, instead of a CommonHelper value.
                        arrowY = bounds.centerY() + bounds.height() / 2;
                    } else {
                        arrowX = CommonHelper.formulaRectSub(bounds, 4f, bounds.centerX());
                        arrowX = arrowX - arrowSize / 2;
                        arrowX += spToPx(offsetX);
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 2f, bounds.centerY());
                        arrowY += spToPx(offsetY);
                    }
                    float endX10 = arrowX + arrowSize;
                    float endY10 = arrowY;
                    drawTriangle(canvas, arrowX, arrowY, endX10, endY10, endX10 - arrowSize / 2, arrowY + arrowSize / 2);
                    break;
                case "12":
                    if ("2".equals(vOffsetType)) {
                        arrowX = CommonHelper.formulaRectSub(bounds, 2f, bounds.centerX()) + bounds.width() * offsetX;
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 2f, bounds.centerY());
                    } else {
                        arrowX = CommonHelper.rectWidthFormula(bounds, 4f, bounds.centerX());
                        arrowX = arrowX - arrowSize / 2;
                        arrowX += spToPx(offsetX);
                        arrowY = CommonHelper.formulaRectHeightDiv(bounds, 2f, bounds.centerY());
                        arrowY += spToPx(offsetY);
                    }
                    float endX12 = arrowX + arrowSize;
                    float endY12 = arrowY;
                    drawTriangle(canvas, arrowX, arrowY, endX12, endY12, endX12 - arrowSize / 2, arrowY + arrowSize / 2);
                    break;
            }
        } else {
            shapePaint.reset();
        }
    }

    /**
     * Fills a closed three-point path with shapePaint, which still carries the banner's colour or
     * gradient. The paint is then reset so that state does not reach the next banner's background.
     */
    public final void drawTriangle(Canvas canvas, float ver1x, float ver1y, float ver2x, float ver2y, float ver3x, float ver3y) {
        Path path = new Path();
        path.moveTo(ver1x, ver1y);
        path.lineTo(ver2x, ver2y);
        path.lineTo(ver3x, ver3y);
        path.close();
        canvas.drawPath(path, shapePaint);
        shapePaint.reset();
    }

    /**
     * Returns the centre [x, y] of a banner box of the given content size, placed relative to
     * originRect (the target) or to the screen according to positionType. Returns null when
     * positionType is empty, and callers skip the banner. An unlisted type leaves both values at
     * 0.
     */
    public final float[] computeArrowPosition(RectF originRect, float width, float height, BannerConfig bannerConfig) {
        float[] arrowPos = new float[2];

        float offsetX = bannerConfig.offsetX; // 水平偏移
        float offsetY = bannerConfig.offsetY; // 垂直偏移

        // Padding is added on both sides so every placement below works with the outer edges of
        // the background that drawHighlightShape will paint.
        width += getPadding(bannerConfig)[0] * 2;
        height += getPadding(bannerConfig)[1] * 2;

        //对称之后保证默认设置的相对和绝对坐标一致性
        if (bannerConfig.enabled && PushReportUtil.isRtl()) {
            // Negating the sp offset keeps a shift toward the target's side when the layout is
            // mirrored; the y offset is left alone.
            offsetX = -offsetX;
        }

        // When a triangle is drawn, half its size is added between the box and the anchor in the
        // target-relative types; without one the gap is 0.
        int arrowWidth = !TextUtils.isEmpty(bannerConfig.vGravity) ? (int) arrowSize : 0;

        if (TextUtils.isEmpty(bannerConfig.positionType)) {
            return null;
        }
        String localizationType = bannerConfig.positionType;
        float positionX = bannerConfig.positionX;

        // RTL 时将定位类型左右镜像：11<->31，21<->25，22<->24，41<->45，42<->44，类型 1 则镜像 x 比例
        if (PushReportUtil.isRtl() && bannerConfig.enabled) {
            switch (localizationType) {
                case "1":
                    String mirroredX = String.valueOf(1 - bannerConfig.positionX + 1);
                    if (!TextUtils.isEmpty(mirroredX) && PushReportUtil.isNumeric(mirroredX)) {
                        positionX = Float.parseFloat(mirroredX);
                    }
                    break;
                case "11":
                    localizationType = "31";
                    break;
                case "21":
                    localizationType = "25";
                    break;
                case "22":
                    localizationType = "24";
                    break;
                case "24":
                    localizationType = "22";
                    break;
                case "25":
                    localizationType = "21";
                    break;
                case "31":
                    localizationType = "11";
                    break;
                case "41":
                    localizationType = "45";
                    break;
                case "42":
                    localizationType = "44";
                    break;
                case "44":
                    localizationType = "42";
                    break;
                case "45":
                    localizationType = "41";
                    break;
            }
        }
        // absX and absY are read either as fractions when strictly between 0 and 1, or as sp
        // distances otherwise, depending on the branch.
        float absX = positionX;
        float absY = bannerConfig.positionY;
        float finishX;
        switch (localizationType) {
            case "1":
                //固定位置
                arrowPos[0] = originRect.centerX() * absX + spToPx(offsetX);
                arrowPos[1] = originRect.centerY() * absY + spToPx(offsetY);
                break;
            // Types 2 and 3 take x from the screen width. A fractional absX places a box edge at
            // that fraction of the screen, and other values are sp distances from a screen edge.
            // Example (left-to-right, absY not 2): screen 1080, absX 0.1 and width 200 give x =
            // 100 + 108 = 208, so the box spans 108 to 308.
            case "2":
            case "3":
                if (absX > 0 && absX < 1) {
                    // absY == 2 anchors the box's right edge at screenWidth × (1 - absX), or its
                    // right side an sp distance from the right edge. The enabled-and-RTL check
                    // swaps which of the two formulas is used.
                    if (absY == 2) {
                        if (PushReportUtil.isRtl() && bannerConfig.enabled) {
                            finishX = (width / 2) + (PushReportUtil.getScreenWidth(context) * absX + spToPx(offsetX));
                        } else {
                            finishX = (PushReportUtil.getScreenWidth(context) * (1 - absX)) + spToPx(offsetX) - (width / 2);
                        }
                    } else {
                        if (PushReportUtil.isRtl() && bannerConfig.enabled) {
                            finishX = (PushReportUtil.getScreenWidth(context) * (1 - absX)) + spToPx(offsetX) - (width / 2);
                        } else {
                            finishX = (width / 2) + (PushReportUtil.getScreenWidth(context) * absX + spToPx(offsetX));
                        }
                    }
                } else {
                    if (absY == 2) {
                        if (PushReportUtil.isRtl() && bannerConfig.enabled) {
                            finishX = (width / 2) + spToPx(absX) + spToPx(offsetX);
                        } else {
                            finishX = PushReportUtil.getScreenWidth(context) - (width / 2) - spToPx(absX) + spToPx(offsetX);
                        }
                    } else {
                        if (PushReportUtil.isRtl() && bannerConfig.enabled) {
                            finishX = PushReportUtil.getScreenWidth(context) - (width / 2) - spToPx(absX) + spToPx(offsetX);
                        } else {
                            finishX = (width / 2) + spToPx(absX) + spToPx(offsetX);
                        }
                    }
                }

                // Type 2 puts the centre half the box height plus half the triangle before a y
                // from CommonHelper. Type 3 puts it the same amount after a different CommonHelper
                // y, so the two stack the box on opposite sides.
                if ("2".equals(localizationType)) {
                    arrowPos[0] = finishX;
                    arrowPos[1] = CommonHelper.formulaRectHeightSub(originRect, 2f, originRect.centerY()) - (height / 2) - (arrowWidth / 2f) + spToPx(offsetY);
                } else {
                    arrowPos[0] = finishX;
                    arrowPos[1] = arrowWidth / 2f + (height / 2 + CommonHelper.formulaRectHeightDiv(originRect, 2f, originRect.centerY())) + spToPx(offsetY);
                }
                break;
            case "4":
                // A fraction is applied to the screen width directly as the centre. Otherwise the
                // box's near edge sits absX sp from the screen edge, switched to the right edge
                // when mirrored.
                if (absX > 0 && absX < 1) {
                    if (PushReportUtil.isRtl() && bannerConfig.enabled) {
                        arrowPos[0] = (PushReportUtil.getScreenWidth(context) * (1 - absX)) + spToPx(offsetX);
                    } else {
                        arrowPos[0] = PushReportUtil.getScreenWidth(context) * absX + spToPx(offsetX);
                    }
                } else {
                    if (PushReportUtil.isRtl() && bannerConfig.enabled) {
                        arrowPos[0] = PushReportUtil.getScreenWidth(context) - (width / 2) - spToPx(absX) + spToPx(offsetX);
                    } else {
                        arrowPos[0] = (width / 2) + spToPx(absX) + spToPx(offsetX);
                    }
                }

                // A fractional absY multiplies the screen height. Otherwise the box top sits absY
                // sp from the top of the screen, since half the height is added.
                if (absY > 0 && absY < 1) {
                    arrowPos[1] = PushReportUtil.getScreenHeight(context) * absY + height + spToPx(offsetY);
                } else {
                    arrowPos[1] = (height / 2) + spToPx(absY) + spToPx(offsetY);
                }
                break;
            // Types 11 and 31 keep the target's centre y and offset x by half the box width plus
            // half the triangle, on opposite sides of a CommonHelper x.
            case "11":
                finishX = CommonHelper.formulaRectSub(originRect, 2f, originRect.centerX()) - (width / 2) - (arrowWidth / 2f) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = originRect.centerY() + spToPx(offsetY);
                break;
            case "21":
                finishX = CommonHelper.formulaSubDivAdd(width, 2f, originRect.width() / 2, originRect.centerX()) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = CommonHelper.formulaRectHeightSub(originRect, 2f, originRect.centerY()) - (height / 2) - (arrowWidth / 2f) + spToPx(offsetY);
                break;
            case "22":
                // Types 21 to 25 share one y formula and 41 to 45 another; within each group only
                // x changes. Types 23 and 43 centre on the target, and 25 and 41 line the box's
                // left edge up with the target's left edge.
                finishX = CommonHelper.formulaRectSub(originRect, 2f, originRect.centerX()) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = CommonHelper.formulaRectHeightSub(originRect, 2f, originRect.centerY()) - (height / 2) - (arrowWidth / 2f) + spToPx(offsetY);
                break;
            case "23":
                finishX = originRect.centerX() + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = CommonHelper.formulaRectHeightSub(originRect, 2f, originRect.centerY()) - (height / 2) - (arrowWidth / 2f) + spToPx(offsetY);
                break;
            case "24":
                finishX = CommonHelper.rectWidthFormula(originRect, 2f, originRect.centerX()) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = CommonHelper.formulaRectHeightSub(originRect, 2f, originRect.centerY()) - (height / 2) - (arrowWidth / 2f) + spToPx(offsetY);
                break;
            case "25":
                float centerX = originRect.centerX();
                // Rewritten, this is rect.left + width / 2, so the box's left edge equals the
                // target's left edge. Example: target 100 to 300 and box width 120 give centre
                // 160, so the box spans 100 to 220.
                finishX = width / 2 - originRect.width() / 2 + centerX + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = CommonHelper.formulaRectHeightSub(originRect, 2f, originRect.centerY()) - (height / 2) - (arrowWidth / 2f) + spToPx(offsetY);
                break;
            case "31":
                finishX = arrowWidth / 2f + (width / 2 + CommonHelper.rectWidthFormula(originRect, 2f, originRect.centerX())) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = originRect.centerY() + spToPx(offsetY);
                break;
            case "41":
                centerX = originRect.centerX();
                finishX = width / 2 - originRect.width() / 2 + centerX + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = arrowWidth / 2f + (height / 2 + CommonHelper.formulaRectHeightDiv(originRect, 2f, originRect.centerY())) + spToPx(offsetY);
                break;
            case "42":
                finishX = CommonHelper.rectWidthFormula(originRect, 2f, originRect.centerX()) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = arrowWidth / 2f + (height / 2 + CommonHelper.formulaRectHeightDiv(originRect, 2f, originRect.centerY())) + spToPx(offsetY);
                break;
            case "43":
                finishX = originRect.centerX() + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = arrowWidth / 2f + (height / 2 + CommonHelper.formulaRectHeightDiv(originRect, 2f, originRect.centerY())) + spToPx(offsetY);
                break;
            case "44":
                finishX = CommonHelper.formulaRectSub(originRect, 2f, originRect.centerX()) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = arrowWidth / 2f + (height / 2 + CommonHelper.formulaRectHeightDiv(originRect, 2f, originRect.centerY())) + spToPx(offsetY);
                break;
            case "45":
                finishX = CommonHelper.formulaSubDivAdd(width, 2f, originRect.width() / 2, originRect.centerX()) + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = arrowWidth / 2f + (height / 2 + CommonHelper.formulaRectHeightDiv(originRect, 2f, originRect.centerY())) + spToPx(offsetY);
                break;
            // Type 51 centres the box on the target itself, moved only by the sp offsets.
            case "51":
                finishX = originRect.centerX() + spToPx(offsetX);
                arrowPos[0] = finishX;
                arrowPos[1] = originRect.centerY() + spToPx(offsetY);
                break;
            default:
                break;
        }

        return arrowPos;
    }

    /**
     * Returns the drawn [width, height] of a banner bitmap, or null if there is no bitmap. An
     * empty imageSizeType is treated as "3", which keeps the bitmap's pixel size. Type "1" reads
     * both values as sp. Type "2" scales one side to a fraction of the target and keeps the aspect
     * ratio.
     */
    public final float[] computeIconSize(RectF originRect, BannerConfig bannerConfig, Bitmap iconBitmap) {
        if (iconBitmap == null) {
            return null;
        }
        float[] iconSize = new float[2];
        String sizeType = bannerConfig.imageSizeType; // 类型
        float width = bannerConfig.imageWidth; //宽度 百分比类型时作为百分比
        float height = bannerConfig.imageHeight; // 高度
        sizeType = TextUtils.isEmpty(sizeType) ? "3" : sizeType;
        switch (sizeType) {
            case "1":
                iconSize[0] = spToPx(width);
                iconSize[1] = spToPx(height);
                break;
            case "2":
                // Example: target width 400 and imageWidth 0.25 give 100. A 200 × 80 bitmap then
                // gets height 80 / (200 / 100) = 40. When both fractions are 0 the float division
                // yields a zero-size icon.
                if (width != 0) {
                    iconSize[0] = (originRect.width() * width);//配置的百分比*item的宽度
                    iconSize[1] = (iconBitmap.getHeight() / (iconBitmap.getWidth() / iconSize[0]));
                } else {
                    iconSize[1] = (originRect.height() * height);//配置的百分比*item的高度
                    iconSize[0] = (iconBitmap.getWidth() / (iconBitmap.getHeight() / iconSize[1]));
                }
                break;
            default:
                iconSize[0] = iconBitmap.getWidth();
                iconSize[1] = iconBitmap.getHeight();
                break;
        }
        return iconSize;
    }

    /**
     * Converts the banner's horizontal and vertical padding to pixels as [horizontal, vertical].
     * The local array named arrowSize hides the field of the same name only inside this method.
     */
    public final int[] getPadding(BannerConfig bannerConfig) {
        int[] arrowSize = new int[2];
        int paddingWidth = bannerConfig.paddingHorizontal; //内距左右
        int paddingHeight = bannerConfig.paddingVertical;//内距上下
        if (paddingWidth == 0 && paddingHeight == 0) {
            arrowSize[0] = spToPx(0);
            arrowSize[1] = spToPx(0);
        } else {
            arrowSize[0] = spToPx(paddingWidth);
            arrowSize[1] = spToPx(paddingHeight);
        }
        return arrowSize;
    }

    /**
     * Returns the background box size [width, height] for a banner. An empty sizeType is treated
     * as "7", which, like "3" and any other unlisted value, returns the width and height the
     * caller measured. The listed types read the config's width and height as sp, as fractions of
     * the target, or against the screen size.
     */
    public final float[] computeContentSize(RectF originRect, BannerConfig bannerConfig, float width, float height) {
        float[] contentSize = new float[2];
        String sizeType = bannerConfig.sizeType;//类型
        float contentWidth = bannerConfig.width;
        float contentHeight = bannerConfig.height;
        sizeType = TextUtils.isEmpty(sizeType) ? "7" : sizeType;
        switch (sizeType) {
            case "1":
                contentSize[0] = spToPx(contentWidth);
                contentSize[1] = spToPx(contentHeight);
                break;
            case "2":
                contentSize[0] = originRect.width() * contentWidth;
                contentSize[1] = originRect.height() * contentHeight;
                break;
            case "4":
                contentSize[0] = PushReportUtil.getScreenWidth(context) * contentWidth;
                contentSize[1] = spToPx(contentHeight);
                break;
            case "5":
                int screenHeight = PushReportUtil.getScreenHeight(context);
                contentSize[0] = spToPx(contentWidth);
                contentSize[1] = screenHeight * contentHeight;
                break;
            case "6":
                // Full screen width minus an sp margin. Example: screen 1080 and width 16 sp at
                // density 2.75 give 1080 - 44 = 1036.
                contentSize[0] = PushReportUtil.getScreenWidth(context) - spToPx(contentWidth);
                contentSize[1] = spToPx(contentHeight);
                break;
            default:
                contentSize[0] = width;
                contentSize[1] = height;
                break;
        }
        return contentSize;
    }

    /**
     * Builds the highlight rectangle centred on iconConfig.bounds. It returns null when bounds are
     * missing. sizeType 3 on a non-circle returns the bounds object itself. An unlisted sizeType
     * yields a zero-size rect at the centre.
     */
    public final RectF computeTargetRect(IconConfig iconConfig) {
        RectF rect = iconConfig.bounds;
        if (null == rect) {
            return null;
        }

        float targetWidth = 0;
        float targetHeight = 0;
        int shape = iconConfig.shape;
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        int highlightSizeType = iconConfig.sizeType;
        float highlightHeight = iconConfig.height;
        float highlightWidth = iconConfig.width;
        // highlight绘制范围计算
        //shape 1:矩形，2：圆形
        switch (highlightSizeType) {
            case 1:
                if (shape != 2) {
                    targetHeight = spToPx(highlightHeight);
                    targetWidth = spToPx(highlightWidth);
                } else if (highlightWidth != 0) {
                    // For circles the configured value is a radius, so the square that holds it is
                    // twice as wide. Example: 30 sp at density 2 is 60 px, giving a 120 × 120
                    // rect.
                    targetWidth = spToPx(highlightWidth) * 2f;
                    targetHeight = spToPx(highlightWidth) * 2f;
                } else {
                    targetHeight = spToPx(highlightHeight) * 2f;
                    targetWidth = spToPx(highlightHeight) * 2f;
                }
                break;
            case 2:
                if (shape != 2) {
                    // Rectangles in size type 2 use fractions of the screen, truncated to whole
                    // pixels. Circles use a fraction of the bounds as radius, so 0.5 of a
                    // 100-px-wide bounds gives a 100-px square.
                    int screenWidth = PushReportUtil.getScreenWidth(context);
                    int screenHeight = PushReportUtil.getScreenHeight(context);
                    targetWidth = (int) (screenWidth * highlightWidth);
                    targetHeight = (int) (screenHeight * highlightHeight);
                } else if (highlightWidth != 0) {
                    targetWidth = rect.width() * highlightWidth * 2;
                    targetHeight = rect.width() * highlightWidth * 2;
                } else {
                    targetHeight = rect.height() * highlightHeight * 2;
                    targetWidth = rect.height() * highlightHeight * 2;
                }
                break;
            case 3:
                if (shape == 2) {
                    if (highlightWidth != 0) {
                        targetWidth = (rect.width());
                        targetHeight = (rect.width());
                    } else {
                        targetHeight = (rect.height());
                        targetWidth = (rect.height());
                    }
                } else {
                    return rect;
                }
                break;
        }
        // Centring on the original bounds keeps the hole on the target whatever size it is given.
        RectF highlightRect = new RectF();
        highlightRect.left = centerX - (targetWidth * 0.5f);
        highlightRect.top = centerY - (targetHeight * 0.5f);
        highlightRect.right = (highlightRect.left + targetWidth);
        highlightRect.bottom = (highlightRect.top + targetHeight);
        return highlightRect;
    }


    /**
     * 缩放目标区域 rect
     *
     * @param rect  目标区域
     * @param scale 缩放因子
     */
    public final RectF scaleRect(RectF rect, float scale) {
        // Grows or shrinks the rect about its centre by the factor. Example: a 100 × 40 rect at
        // (0, 0) with scale 1.5 moves each side out by 75 - 50 = 25 horizontally and 30 - 20 = 10
        // vertically, giving (-25, -10, 125, 50). Scale 1, values of 0 or less, and NaN return the
        // same instance, so callers must not modify the result.
        if (scale == 1 || scale <= 0 || Double.isNaN(scale)) {
            return rect;
        }
        RectF ret = new RectF();
        float oldRightAdd = rect.width() / 2;
        float oldBottomAdd = rect.height() / 2;
        float newRightAdd = rect.width() * scale / 2;
        float newBottomAdd = rect.height() * scale / 2;
        ret.left = rect.left - (newRightAdd - oldRightAdd);
        ret.top = rect.top - (newBottomAdd - oldBottomAdd);
        ret.right = rect.right + (newRightAdd - oldRightAdd);
        ret.bottom = rect.bottom + (newBottomAdd - oldBottomAdd);
        return ret;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != textIconBitmap) {
            textIconBitmap = null;
        }
        if (null != iconBitmap) {
            iconBitmap = null;
        }
        if (null != outsideClickListener) {
            outsideClickListener = null;
        }
        if (null != guideConfig) {
            guideConfig = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        removeAllViews();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (guideConfig != null) {
            // The background must be painted before the holes are cleared, because CLEAR only
            // removes pixels already in the layer.
            canvas.drawColor(guideConfig.backgroundColor);
        }

        LinkedHashMap<IconConfig, List<BannerConfig>> highlights = guideConfig.highlights;

        if (highlights != null && highlights.size() > 0) {

            // LinkedHashMap iteration follows insertion order, which sets paint order. A later
            // entry's hole erases anything an earlier entry drew there, and later banners cover
            // earlier ones.
            for (Map.Entry<IconConfig, List<BannerConfig>> highlight : highlights.entrySet()) {
                IconConfig iconConfig = highlight.getKey();

                if (iconConfig != null) {
                    //绘制高亮区域
                    RectF target = scaleRect(computeTargetRect(iconConfig), iconConfig.scale);
                    if (target != null) {
                        if (iconConfig.shape == 2) {  //高亮区域为圆形
                            // The circle's radius comes from iconConfig and not from the scaled
                            // target, so iconConfig.scale moves nothing on a circular hole and
                            // does not change its size.
                            RectF bounds = iconConfig.bounds;
                            int highlightSizeType = iconConfig.sizeType;
                            float highlightHeight = iconConfig.height;
                            float highlightWidth = iconConfig.width;
                            float radius;
                            switch (highlightSizeType) {
                                case 1:
                                    radius = (highlightWidth != 0 ? spToPx(highlightWidth) : spToPx(highlightHeight));
                                    break;
                                case 2:
                                    radius = (highlightWidth != 0 ? (bounds.width() * highlightWidth) : (bounds.height() * highlightHeight));
                                    break;
                                default:
                                    // The default radius is half the bounds' width or height,
                                    // matching the diameter computeTargetRect gives for size type
                                    // 3.
                                    radius = (highlightWidth != 0 ? bounds.width() / 2 : bounds.height() / 2);
                                    break;
                            }
                            canvas.drawCircle(target.centerX(), target.centerY(), radius, clearPaint);
                        } else { //高亮区域为矩形
                            int shapeRadius = iconConfig.radius;
                            if (shapeRadius > 0) {
                                // A radius above 0 is read as sp for the corners of a rectangular
                                // hole; otherwise the corners stay sharp.
                                canvas.drawRoundRect(target, spToPx(shapeRadius), spToPx(shapeRadius), clearPaint);
                            } else {
                                canvas.drawRect(target, clearPaint);
                            }
                        }
                    }
                }

                //绘制 显示的元素
                List<BannerConfig> bannerConfigList = highlight.getValue();

                if (bannerConfigList != null && bannerConfigList.size() > 0) {

                    for (BannerConfig bannerConfig : bannerConfigList) {

                        if (bannerConfig != null) {
                            // Computed again for each banner with the same result as the hole's
                            // target; the size and position helpers measure against it.
                            RectF target = scaleRect(computeTargetRect(iconConfig), iconConfig.scale);
                            boolean hasText = (!TextUtils.isEmpty(bannerConfig.descKey) || !TextUtils.isEmpty(bannerConfig.titleKey));//除了img还有text
                            // Image-only banner: the background box and the bitmap are both
                            // centred on the point computeArrowPosition returns. Padding enlarges
                            // only the background, so the image stays centred inside it.
                            if (!hasText) {// 只绘制图片
                                if (null != iconBitmap) {
                                    iconBitmap = null;
                                }
                                iconBitmap = bannerConfig.bitmap;
                                if (iconBitmap != null) {
                                    float iconWidth = computeIconSize(target, bannerConfig, iconBitmap)[0];
                                    float iconHeight = computeIconSize(target, bannerConfig, iconBitmap)[1];
                                    // With the default sizeType the box matches the icon size;
                                    // other types replace it with a configured size.
                                    float paddedWidth = computeContentSize(target, bannerConfig, iconWidth, iconHeight)[0];  //类型 背景 宽
                                    float paddedHeight = computeContentSize(target, bannerConfig, iconWidth, iconHeight)[1];  //类型 背景 高
                                    float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                    // A banner without a positionType is skipped here, so it is
                                    // not drawn and its bounds are not refreshed this frame.
                                    if (position == null) {
                                        continue;
                                    }
                                    float arrowX = position[0];
                                    float arrowY = position[1];
                                    //绘制背景
                                    drawHighlightShape(canvas, bannerConfig, arrowX, arrowY, paddedWidth, paddedHeight);
                                    //draw icon
                                    float left = arrowX - iconWidth / 2;
                                    float top = arrowY - iconHeight / 2;
                                    float right = arrowX + iconWidth / 2;
                                    float bottom = arrowY + iconHeight / 2;
                                    RectF dst_tp = new RectF(left, top, right, bottom);
                                    canvas.drawBitmap(iconBitmap, null, dst_tp, bitmapPaint);
                                }
                            } else {//绘制文字
                                String keyType = bannerConfig.textType;
                                // textType "1" shows sourceKey and linkKey; anything else shows
                                // descKey and titleKey.
                                String title = "1".equals(keyType) ? bannerConfig.sourceKey : bannerConfig.descKey;
                                String address = "1".equals(keyType) ? bannerConfig.linkKey : bannerConfig.titleKey;
                                // title is made non-null so measureText and drawText can take it.
                                // address stays nullable and every use of it is guarded by
                                // TextUtils.isEmpty.
                                if (title == null) {
                                    title = "";
                                }

                                // A banner whose selected strings are both empty draws nothing,
                                // not even its background.
                                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(address)) {
                                    continue;
                                }
                                String imageGravity = bannerConfig.imageGravity;
                                float textWidth = bannerConfig.textWidth;
                                // Must come before reading metrics and widths, because the paints
                                // were reset after the previous banner was drawn.
                                setTextPaint(bannerConfig);
                                Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
                                // Line height runs from ascent, which is negative, to descent.
                                // Example: ascent -40 and descent 10 give 50 px.
                                float titleHeight = titleMetrics.descent - titleMetrics.ascent;
                                float titleWidth = titlePaint.measureText(title);
                                float addressHeight;
                                float addressDescent;
                                float addressWidth;
                                if (!TextUtils.isEmpty(address)) {
                                    Paint.FontMetrics subtitleMetrics = subtitlePaint.getFontMetrics();
                                    addressDescent = subtitleMetrics.descent;
                                    addressHeight = addressDescent - subtitleMetrics.ascent;
                                    addressWidth = subtitlePaint.measureText(address);
                                } else {
                                    // Zeros let the size sums below work the same whether or not
                                    // there is an address line.
                                    addressHeight = 0;
                                    addressWidth = 0;
                                    addressDescent = 0;
                                }

                                String sizeType = bannerConfig.sizeType;
                                float paddedWidth;
                                float paddedHeight;
                                // An explicit sizeType other than "7" fixes the box size up front;
                                // "3" still returns 0 × 0 here because computeContentSize falls to
                                // its default. For "7" or empty the box is sized from the text and
                                // icon further down.
                                if (!TextUtils.isEmpty(sizeType) && !"7".equals(sizeType)) {
                                    paddedWidth = computeContentSize(target, bannerConfig, 0, 0)[0]; //类型 背景 宽
                                    paddedHeight = computeContentSize(target, bannerConfig, 0, 0)[1]; //类型 背景 高
                                } else {
                                    paddedHeight = 0;
                                    paddedWidth = 0;
                                }
                                boolean wrapText;
                                StaticLayout staticLayout;
                                // textWidth in (0, 1] is a fraction of a fixed box width, and a
                                // value above 1 is an sp width. The title wraps only when it is at
                                // least that wide. Example: box 300 and textWidth 0.5 give a wrap
                                // width of 150, so a 200-px title becomes a StaticLayout 150 px
                                // wide.
                                if (paddedWidth > 0 && textWidth > 0 && textWidth <= 1) {
                                    float wrapWidth = textWidth * paddedWidth;
                                    if (titleWidth >= wrapWidth) {
                                        staticLayout = new StaticLayout(title, titlePaint, (int) wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                                        wrapText = true;
                                    } else {
                                        staticLayout = null;
                                        wrapText = false;
                                    }
                                } else if (textWidth > 1 && titleWidth >= spToPx(textWidth)) {
                                    staticLayout = new StaticLayout(title, titlePaint, spToPx(textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                                    wrapText = true;
                                } else {
                                    staticLayout = null;
                                    wrapText = false;
                                }
                                // A wrapped title uses the layout's total height and its width,
                                // the wrap width, in every size calculation that follows.
                                if (staticLayout != null) {
                                    titleHeight = staticLayout.getHeight();
                                    titleWidth = staticLayout.getWidth();
                                }

                                if (null != textIconBitmap) {
                                    textIconBitmap = null;
                                }
                                textIconBitmap = bannerConfig.bitmap;

                                float arrowX;
                                float arrowY;
                                float textWX;
                                float textWY;
                                float address_textWX;
                                float address_textWY;
                                RectF dst_tp;
                                // The icon is laid out only when the banner has both a bitmap and
                                // an imageGravity; otherwise the no-icon paths below run.
                                if (textIconBitmap != null && !TextUtils.isEmpty(imageGravity)) {
                                    float[] iconSize = computeIconSize(target, bannerConfig, textIconBitmap);  //类型 icon 背景计算
                                    float textIconWidth = iconSize[0];
                                    float textIconHeight = iconSize[1];
                                    dst_tp = new RectF();
                                    float imageOffsetX = spToPx(bannerConfig.imageOffsetX);
                                    float imageOffsetY = spToPx(bannerConfig.imageOffsetY);
                                    int imageMargin = spToPx(bannerConfig.imageMargin);
                                    // Each gravity fills in the box size for sizeType "7"
                                    // (gravities 1 and 3 also handle "3"), asks for the box
                                    // centre, then derives the title baseline, the address
                                    // baseline and the icon rect. For a wrapped title, textWY is
                                    // the layout's top, used as a translation, not a baseline.
                                    switch (imageGravity) {
                                        case "1": {
                                            if ("3".equals(sizeType)) {
                                                paddedHeight = titleHeight + addressHeight;
                                                // Icon at the box's left edge with the text after
                                                // it: the width adds icon and margin to the wider
                                                // line. With "7" the height is the taller of icon
                                                // and text.
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            } else if ("7".equals(sizeType)) {
                                                paddedHeight = Math.max(textIconHeight, titleHeight + addressHeight);
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            float leftX = arrowX - paddedWidth / 2;
                                            textWX = imageMargin + (leftX + textIconWidth);
                                            float halfAddressHeight = addressHeight / 2;
                                            float centerBase = arrowY + halfAddressHeight;
                                            float halfTitleHeight = titleHeight / 2;
                                            float addressBase;
                                            if (wrapText) {
                                                textWY = centerBase - halfTitleHeight;
                                                addressBase = textWY - halfAddressHeight;
                                            } else {
                                                // The title's cell is centred on arrowY +
                                                // addressHeight / 2, and the address line sits above
                                                // it. Example: arrowY 500, titleHeight 50, descent
                                                // 10 and no address give baseline 500 + 25 - 10 =
                                                // 515, so the cell spans 475 to 525.
                                                textWY = halfTitleHeight - titleMetrics.descent + centerBase;
                                                addressBase = textWY - addressHeight;
                                            }
                                            address_textWY = addressBase + addressDescent;
                                            dst_tp.left = leftX + imageOffsetX;
                                            dst_tp.top = CommonHelper.formulaSubDivAdd(textIconHeight, 2f, arrowY, imageOffsetY);
                                            dst_tp.right = dst_tp.left + textIconWidth;
                                            dst_tp.bottom = dst_tp.top + textIconHeight;
                                            break;
                                        }
                                        case "2": {
                                            if ("7".equals(sizeType)) {
                                                // The width is the widest of icon and lines. The
                                                // height stacks icon, margin and both text lines;
                                                // the text is aligned to the box's bottom and the
                                                // icon sits above it.
                                                paddedWidth = Math.max(textIconWidth, Math.max(titleWidth, addressWidth));
                                                paddedHeight = imageMargin + (textIconHeight + titleHeight + addressHeight);
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, arrowX);
                                            float bottomY = paddedHeight / 2 + arrowY;
                                            float addressBase;
                                            if (wrapText) {
                                                textWY = bottomY - titleHeight;
                                                addressBase = textWY - addressHeight / 2;
                                            } else {
                                                textWY = bottomY - (titleHeight / 2 - titleMetrics.descent);
                                                addressBase = textWY - addressHeight;
                                            }
                                            address_textWY = addressBase + addressDescent;
                                            dst_tp.left = CommonHelper.formulaSubDivAdd(textIconWidth, 2f, arrowX, imageOffsetX);
                                            dst_tp.top = arrowY - (textIconHeight + titleHeight + addressHeight) / 2 + imageOffsetY;
                                            dst_tp.right = dst_tp.left + textIconWidth;
                                            dst_tp.bottom = dst_tp.top + textIconHeight;
                                            break;
                                        }
                                        case "3": {
                                            if ("3".equals(sizeType)) {
                                                // The icon is at the right edge. The text is centred
                                                // in what remains by moving the centre left by half
                                                // of icon plus margin.
                                                paddedHeight = titleHeight + addressHeight;
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            } else if ("7".equals(sizeType)) {
                                                paddedHeight = Math.max(textIconHeight, titleHeight + addressHeight);
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, arrowX - (imageMargin + textIconWidth) / 2);
                                            if (wrapText) {
                                                // Halving addressHeight in place lowers the address
                                                // baseline, computed next, to half a line above the
                                                // title.
                                                addressHeight /= 2;
                                                textWY = arrowY + addressHeight - titleHeight / 2;
                                            } else {
                                                textWY = titleHeight / 2 + (addressHeight / 2 + arrowY) - titleMetrics.descent;
                                            }
                                            address_textWY = textWY - addressHeight + addressDescent;
                                            // The box's right edge is paddedWidth / 2 + arrowX;
                                            // the icon's left edge is one icon width inside it,
                                            // plus the x offset.
                                            dst_tp.left = paddedWidth / 2 + arrowX + imageOffsetX - textIconWidth;
                                            dst_tp.top = CommonHelper.formulaSubDivAdd(textIconHeight, 2f, arrowY, imageOffsetY);
                                            dst_tp.right = dst_tp.left + textIconWidth;
                                            dst_tp.bottom = dst_tp.top + textIconHeight;
                                            break;
                                        }
                                        case "4": {
                                            if ("7".equals(sizeType)) {
                                                paddedWidth = Math.max(textIconWidth, Math.max(titleWidth, addressWidth));
                                                // Icon, title and address are stacked with no
                                                // margin. The text starts from the box top and the
                                                // icon's bottom sits at half the stack below the
                                                // centre.
                                                paddedHeight = textIconHeight + titleHeight + addressHeight;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, arrowX);
                                            float topY = arrowY - paddedHeight / 2;
                                            float addressBase;
                                            if (wrapText) {
                                                textWY = topY + addressHeight;
                                                addressBase = textWY - addressHeight / 2;
                                            } else {
                                                textWY = topY + titleHeight + addressHeight - (titleHeight / 2 - titleMetrics.descent);
                                                addressBase = textWY - addressHeight;
                                            }
                                            address_textWY = addressDescent + addressBase;
                                            dst_tp.right = CommonHelper.formulaDivAdd(textIconWidth, 2f, arrowX, imageOffsetX);
                                            dst_tp.bottom = (textIconHeight + titleHeight + addressHeight) / 2 + arrowY + imageOffsetY;
                                            dst_tp.left = dst_tp.right - textIconWidth;
                                            dst_tp.top = dst_tp.bottom - textIconHeight;
                                            break;
                                        }
                                        case "5": {
                                            if ("7".equals(sizeType)) {
                                                // The icon's top is at the box's top edge. The text
                                                // is moved right by half of icon plus margin and
                                                // aligned to the box bottom.
                                                paddedWidth = imageMargin + (Math.max(titleWidth, addressWidth) + textIconWidth);
                                                paddedHeight = textIconHeight + titleHeight + addressHeight;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, (imageMargin + textIconWidth) / 2 + arrowX);
                                            float halfPaddedHeight = paddedHeight / 2;
                                            float bottomY = halfPaddedHeight + arrowY;
                                            if (wrapText) {
                                                textWY = bottomY - titleHeight;
                                                addressHeight /= 2;
                                            } else {
                                                textWY = bottomY - (titleHeight / 2 - titleMetrics.descent);
                                            }
                                            address_textWY = textWY - addressHeight + addressDescent;
                                            dst_tp.left = CommonHelper.formulaSubDivAdd(paddedWidth, 2f, arrowX, imageOffsetX);
                                            dst_tp.top = arrowY - halfPaddedHeight + imageOffsetY;
                                            dst_tp.right = dst_tp.left + textIconWidth;
                                            dst_tp.bottom = dst_tp.top + textIconHeight;
                                            break;
                                        }
                                        case "6": {
                                            if ("7".equals(sizeType)) {
                                                paddedHeight = textIconHeight + titleHeight + addressHeight;
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, arrowX - (imageMargin + textIconWidth) / 2);
                                            if (wrapText) {
                                                addressHeight /= 2;
                                                // When wrapped, the layout top moves down by half
                                                // the icon height from the centred position, and the
                                                // address half-height is applied as in the other
                                                // gravities.
                                                textWY = textIconHeight / 2 + (arrowY + addressHeight - titleHeight / 2);
                                            } else {
                                                textWY = textIconHeight / 2 + (titleHeight / 2 + (addressHeight / 2 + arrowY)) - titleMetrics.descent;
                                            }
                                            address_textWY = textWY - addressHeight + addressDescent;
                                            dst_tp.left = paddedWidth / 2 + arrowX + imageOffsetX - textIconWidth;
                                            dst_tp.top = CommonHelper.formulaSubDivAdd(paddedHeight, 2f, arrowY, imageOffsetY);
                                            dst_tp.right = dst_tp.left + textIconWidth;
                                            dst_tp.bottom = dst_tp.top + textIconHeight;
                                            break;
                                        }
                                        case "7": {
                                            if ("7".equals(sizeType)) {
                                                paddedHeight = textIconHeight + titleHeight + addressHeight;
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, (imageMargin + textIconWidth) / 2 + arrowX);
                                            float topY = arrowY - paddedHeight / 2;
                                            float addressBase;
                                            if (wrapText) {
                                                textWY = topY + addressHeight;
                                                addressBase = textWY - addressHeight / 2;
                                            } else {
                                                textWY = topY + titleHeight + addressHeight - (titleHeight / 2 - titleMetrics.descent);
                                                addressBase = textWY - addressHeight;
                                            }
                                            address_textWY = addressBase + addressDescent;
                                            // The box's left edge plus one icon width gives the
                                            // icon's right edge, so the icon is flush left; its
                                            // bottom is at the bottom of the stack.
                                            dst_tp.right = arrowX - paddedWidth / 2 + textIconWidth + imageOffsetX;
                                            dst_tp.bottom = (textIconHeight + titleHeight + addressHeight) / 2 + arrowY + imageOffsetY;
                                            dst_tp.left = dst_tp.right - textIconWidth;
                                            dst_tp.top = dst_tp.bottom - textIconHeight;
                                            break;
                                        }
                                        case "8": {
                                            if ("7".equals(sizeType)) {
                                                paddedHeight = textIconHeight + titleHeight + addressHeight;
                                                paddedWidth = Math.max(titleWidth, addressWidth) + textIconWidth + imageMargin;
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(titleWidth, addressWidth, 2f, arrowX - (imageMargin + textIconWidth) / 2);
                                            float topY = arrowY - paddedHeight / 2;
                                            float addressBase;
                                            if (wrapText) {
                                                textWY = topY + addressHeight;
                                                addressBase = textWY - addressHeight / 2;
                                            } else {
                                                textWY = topY + titleHeight + addressHeight - (titleHeight / 2 - titleMetrics.descent);
                                                addressBase = textWY - addressHeight;
                                            }
                                            address_textWY = addressBase + addressDescent;
                                            dst_tp.right = CommonHelper.formulaDivAdd(paddedWidth, 2f, arrowX, imageOffsetX);
                                            dst_tp.bottom = (textIconHeight + titleHeight + addressHeight) / 2 + arrowY + imageOffsetY;
                                            dst_tp.left = dst_tp.right - textIconWidth;
                                            dst_tp.top = dst_tp.bottom - textIconHeight;
                                            break;
                                        }
                                        case "9": {
                                            if ("7".equals(sizeType)) {
                                                // The box fits the larger of icon and text in each
                                                // direction. The icon is centred on the box centre
                                                // and the text is laid out over the same area.
                                                paddedHeight = Math.max(textIconHeight, titleHeight + addressHeight);
                                                paddedWidth = Math.max(textIconWidth, Math.max(addressWidth, titleWidth));
                                            }
                                            float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                            if (position == null) {
                                                continue;
                                            }
                                            arrowX = position[0];
                                            arrowY = position[1];
                                            textWX = CommonHelper.formulaMaxDivSub(addressWidth, titleWidth, 2f, arrowX);
                                            float topY = arrowY - paddedHeight / 2;
                                            if (wrapText) {
                                                textWY = topY + addressHeight;
                                                addressHeight /= 2;
                                            } else {
                                                textWY = topY + titleHeight + addressHeight - (titleHeight / 2 - titleMetrics.descent);
                                            }
                                            address_textWY = textWY - addressHeight + addressDescent;
                                            dst_tp.left = arrowX - textIconWidth / 2;
                                            dst_tp.top = arrowY - textIconHeight / 2;
                                            dst_tp.right = dst_tp.left + textIconWidth;
                                            dst_tp.bottom = dst_tp.top + textIconHeight;
                                            break;
                                        }
                                        default:
                                            // An unknown imageGravity places the background and
                                            // the text at the canvas origin, using whatever box
                                            // size was computed above.
                                            arrowY = 0;
                                            address_textWY = 0;
                                            textWX = 0;
                                            arrowX = 0;
                                            textWY = 0;
                                            break;
                                    }
                                    // In the icon layouts the address line starts at the same x as
                                    // the title.
                                    address_textWX = textWX;
                                } else {
                                    dst_tp = null;
                                    // No icon and no fixed box: the box is sized to the title
                                    // width and both lines' height, and the text starts at the
                                    // box's left edge.
                                    if (textIconBitmap == null && (paddedWidth == 0 || paddedHeight == 0)) {
                                        paddedHeight = titleHeight + addressHeight;
                                        paddedWidth = titleWidth;
                                        float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                        if (position == null) {
                                            continue;
                                        }
                                        arrowX = position[0];
                                        arrowY = position[1];
                                        address_textWX = arrowX - paddedWidth / 2;
                                        if (wrapText) {
                                            textWY = CommonHelper.formulaSubDivAdd(paddedHeight, 2f, arrowY, addressHeight);
                                        } else {
                                            textWY = titleHeight / 2 + arrowY - titleMetrics.descent + addressHeight;
                                        }
                                        address_textWY = textWY - addressHeight;
                                        textWX = address_textWX;
                                    } else if (textIconBitmap != null || paddedWidth == 0 || paddedHeight == 0) {
                                        textWY = 0;
                                        arrowX = 0;
                                        textWX = 0;
                                        address_textWX = 0;
                                        address_textWY = 0;
                                        arrowY = 0;
                                    } else {
                                        float[] position = computeArrowPosition(target, paddedWidth, paddedHeight, bannerConfig);
                                        if (position == null) {
                                            continue;
                                        }
                                        arrowX = position[0];
                                        arrowY = position[1];
                                        String textGravity = bannerConfig.textGravity; //类型
                                        if (bannerConfig.enabled && PushReportUtil.isRtl()) {
                                            if ("1".equals(textGravity)) {
                                                textGravity = "3";
                                            } else if ("3".equals(textGravity)) {
                                                textGravity = "1";
                                            }
                                        }
                                        if (!TextUtils.isEmpty(textGravity)) {
                                            switch (textGravity) {
                                                case "1":
                                                    address_textWX = arrowX - paddedWidth / 2;
                                                    break;
                                                case "3":
                                                    address_textWX = paddedWidth / 2 - Math.max(addressWidth, titleWidth) + arrowX;
                                                    break;
                                                case "2":
                                                default:
                                                    address_textWX = arrowX - Math.max(addressWidth, titleWidth) / 2;
                                                    break;
                                            }
                                        } else {
                                            address_textWX = arrowX - Math.max(addressWidth, titleWidth) / 2;
                                        }
                                        // An empty or unknown textGravity lays the text from the
                                        // box top. The three known gravities centre the title cell
                                        // vertically on arrowY, using the font's top and bottom.
                                        if (!"1".equals(textGravity) && !"2".equals(textGravity) && !"3".equals(textGravity)) {
                                            float topY = arrowY - paddedHeight / 2;
                                            if (!wrapText) {
                                                textWY = addressHeight / 2 + (titleMetrics.descent / 2 + (topY + titleHeight));
                                            } else {
                                                textWY = topY + addressHeight;
                                                addressHeight /= 2;
                                            }
                                        } else if (!wrapText) {
                                            float titleBottom = titleMetrics.bottom;
                                            textWY = addressHeight / 2 + ((titleBottom - titleMetrics.top) / 2 + arrowY - titleBottom);
                                        } else {
                                            float topY = arrowY - (titleHeight + addressHeight) / 2;
                                            textWY = topY + addressHeight;
                                            addressHeight /= 2;
                                        }
                                        address_textWY = textWY - addressHeight + addressDescent;
                                        textWX = address_textWX;
                                    }
                                }
                                //绘制背景
                                drawHighlightShape(canvas, bannerConfig, arrowX, arrowY, paddedWidth, paddedHeight);
                                //draw icon
                                if (textIconBitmap != null && dst_tp != null) {
                                    canvas.drawBitmap(textIconBitmap, null, dst_tp, bitmapPaint);
                                }

                                // The canvas is translated so the layout's top-left corner lands
                                // at (textWX, textWY). save and restore undo the translation
                                // before the address is drawn in untranslated coordinates.
                                if (wrapText && staticLayout != null) {
                                    canvas.save();
                                    canvas.translate(textWX, textWY);
                                    staticLayout.draw(canvas);
                                    canvas.restore();
                                } else {
                                    //绘制文字
                                    canvas.drawText(title, textWX, textWY, titlePaint);
                                    // reset clears size, colour and anti-aliasing. The next
                                    // banner's setTextPaint restores them, which is why that call
                                    // comes before any measuring.
                                    titlePaint.reset();
                                }
                                //绘制地址
                                if (!TextUtils.isEmpty(address)) {
                                    canvas.drawText(address, address_textWX, address_textWY, subtitlePaint);
                                    subtitlePaint.reset();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Example: touchSlop 24 with down (100, 100) and up (110, 120) gives dx 10 and dy
                // 20, so the gesture is a tap.
                if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                    for (Map.Entry<IconConfig, List<BannerConfig>> highlight : guideConfig.highlights.entrySet()) {
                        List<BannerConfig> bannerConfigList = highlight.getValue();
                        for (int i = bannerConfigList.size() - 1; i >= 0; i--) {
                            BannerConfig bannerConfig = bannerConfigList.get(i);
                            // bounds is null until drawHighlightShape has drawn the banner, so
                            // banners not yet drawn cannot be hit.
                            if (bannerConfig.bounds != null && bannerConfig.bounds.contains(upX, upY)) {

                                if (bannerConfig.animator != null) {
                                    // A banner with an animator handles its own tap; otherwise the
                                    // outside listener advances the guide. The listener is cast to
                                    // GuideStepListener, so it must be one.
                                    bannerConfig.animator.onAction(guidePlayer, bannerConfig.tag);
                                } else {
                                    if (outsideClickListener != null) {
                                        ((GuideStepListener) outsideClickListener).play(this);
                                    }
                                }

                                // A banner hit consumes the event, so no target or later entry is
                                // checked.
                                return true;
                            }
                        }
                        IconConfig iconConfig = highlight.getKey();
                        RectF target = scaleRect(computeTargetRect(iconConfig), iconConfig.scale);

                        // Uses the same target computation as onDraw, so the tappable area matches
                        // the drawn hole.
                        if (target.contains(upX, upY)) {
                            if (iconConfig.drawable != null) {
                                iconConfig.drawable.onEvent(guidePlayer, iconConfig.tag);
                            } else {
                                // With touchOutsideCross, a tap on the target is forwarded to the
                                // hosting activity, which the cast requires context to be. A
                                // GuideViewDrawRunnable is posted 300 ms later and false is
                                // returned.
                                if (guideConfig.touchOutsideCross) {
                                    ((Activity) context).dispatchTouchEvent(event);
                                    handler.postDelayed(new GuideViewDrawRunnable(this), 300);
                                    return false;
                                } else {
                                    if (outsideClickListener != null) {
                                        ((GuideStepListener) outsideClickListener).play(this);
                                    }
                                }
                            }

                            return true;
                        }
                    }
                }
                // Movement beyond the slop, or a tap on neither a banner nor a target, falls
                // through to the shared handling below.
                break;
        }

        // This handles events that are not a tap on a banner or a target. With touchOutsideCross
        // they also go to the activity, and at the gesture's end a GuideViewRunnable is posted for
        // 300 ms later; otherwise FrameLayout handles them.
        if (guideConfig.touchOutsideCross) {
            ((Activity) context).dispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(new GuideViewRunnable(this), 300);
            }
            // Returning true only for ACTION_DOWN makes Android keep sending this gesture's later
            // events to the view, which forwards each one to the activity.
            return event.getAction() == MotionEvent.ACTION_DOWN;
        } else {
            // Without touchOutsideCross, FrameLayout's own handling decides whether the event is
            // consumed.
            return super.onTouchEvent(event);
        }
    }

    /**
     * The listener is cast to GuideStepListener when a tap advances the guide, so it must be one.
     */
    public void setGuideClickOutsideListener(GuideStepCallback listener) {
        // No type check is made when the listener is stored; a listener that is not a
        // GuideStepListener fails at the first tap that calls play.
        this.outsideClickListener = listener;
    }
}
