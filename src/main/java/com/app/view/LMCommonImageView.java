/*
 * Draws an image view in one of several shapes chosen by its RoundedImageAttrs config, with an
 * optional corner label bitmap, and can swap the image out while hidden. The constructor reads
 * attributes into imageConfig, widens the start padding for borders, mirrors the view for RTL and
 * starts loading the label image. onMeasure caches the size that onDraw and drawCircleWithColor
 * use. onDraw picks one shape branch per frame and falls back to the plain ImageView draw when
 * there is no config or bitmap. With autoRecycle, onVisibilityChanged schedules releaseImage on
 * the main-thread handler after a hide and reloads the image on the next show, and imageState
 * records which state it is in.
 */
package com.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.live.utils.ImageUtils;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.feedback.ping.ImageLoadError;
import app.chance.CommonUtils;
import app.view.anim.RoundedImageAttrs;
import app.common.helper.CommonHelper;

import java.util.Locale;

public final class LMCommonImageView extends LowMemImageView {

    /**
     * Null when the view was built without attributes, until setImageData sets it; while it is
     * null, most behaviour in onDraw and the listeners is skipped.
     */
    public RoundedImageAttrs imageConfig;

    public static final int ZERO = 0;

    public BitmapDrawable labelBitmap = null; // 图标角标

    /**
     * Bumped on each setVirefiedImg call; load callbacks compare the value they captured with it
     * and drop results from superseded loads. It is volatile so a read on another thread sees the
     * latest bump.
     */
    private volatile int labelLoadSeq = 0;

    /**
     * Cached in onMeasure and 0 until the first measure; the circle branch of onDraw draws nothing
     * while either size is 0.
     */
    public int viewWidth = ZERO;

    public int viewHeight = ZERO;

    public byte imageState = 0; // 0 OK, 1 回收

    public Context context;

    /**
     * Bound to the main looper, so releaseRunnable always runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * SRC_IN keeps the image only where a mask shape was drawn first; the circle branch and the
     * centered round-rect branch use it.
     */
    public final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * XOR clears pixels that are covered both by a corner shape and by the bitmap; the per-corner
     * rounding branch uses it.
     */
    public final PorterDuffXfermode xorXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

    /**
     * Rebuilt on each centered round-rect draw from the drawable bounds, mapped through the image
     * matrix.
     */
    public RectF contentRect;

    /**
     * The last alpha passed to setAlpha, re-applied after a new bitmap or resource is set.
     */
    public float alphaValue = 1f;

    /**
     * Restored in the per-corner branch when all four radii are 0 and useScaleType is set.
     */
    public ImageView.ScaleType savedScaleType;

    /**
     * Applied in the per-corner branch when any radius is non-zero and useScaleType is set.
     */
    public ImageView.ScaleType fallbackScaleType;

    public boolean useScaleType = false;

    public String logTag = "LMCommonImageView";

    public LMCommonImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, ZERO);
    }

    public LMCommonImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null) {
            // The config is only created when attributes exist, so a view built in code keeps
            // imageConfig null until setImageData.
            this.imageConfig = new RoundedImageAttrs(context, attrs);
            // Adds the border thickness to the start padding; the circle branch of onDraw
            // subtracts that padding from its clip radius.
            applyPaddingForLabel();
            updateLayoutDirection();
            if (imageConfig != null && !TextUtils.isEmpty(imageConfig.imageTag)) {
                // An empty baseUrl is filled from the CMS url (the cloud resource path), the old
                // live one when oldCmsUrlEnabled is set.
                if (TextUtils.isEmpty(imageConfig.baseUrl)) {
                    if (imageConfig.oldCmsUrlEnabled) {
                        imageConfig.baseUrl = CommonUtils.getCloudResLivePath();
                    } else {
                        imageConfig.baseUrl = CommonUtils.getCloudResPath();
                    }
                }
                // 3 is stored as the type of the LabelLoadCallback that receives the result.
                loadLabelImage(imageConfig.baseUrl, imageConfig.imageTag, 3);
            }
        }

        // In the layout editor, previewResId is set to a platform drawable.
        if (isInEditMode()) {
            previewResId = android.R.drawable.btn_default;
        }
    }

    /**
     * Any drawable that is not a BitmapDrawable gives null, which makes onDraw fall back to the
     * plain ImageView draw.
     */
    private BitmapDrawable getBitmapDrawable() {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            return (BitmapDrawable) d;
        }
        return null;
    }

    /**
     * With autoRecycle, a detached view cancels any delayed release and releases the image at
     * once, leaving imageState at 1 so the next show through onVisibilityChanged reloads it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageConfig != null && imageConfig.useRotateAnimation) {
            clearAnimation();
        }
        if (imageConfig != null && handler != null && imageConfig.autoRecycle) {
            handler.removeCallbacks(releaseRunnable);
            releaseImage();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        hasDrawn = true;

        if (imageConfig == null) {
            super.onDraw(canvas);
            return;
        }

        BitmapDrawable bitmapDrawable = getBitmapDrawable();
        if (bitmapDrawable == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        // When checkBitmap fails, nothing at all is drawn this frame.
        if (!checkBitmap(bitmap)) {
            return;
        }

        // The flags are tested in a fixed priority and the first true one wins. contentRotate and
        // round both true gives 1; round and roundRect both true gives 3; none true gives 0, the
        // plain draw.
        int mShapeType = imageConfig.contentRotate ? 1:
                (imageConfig.needPressChangeAlpha ? 2:
                        (imageConfig.round ? 3:
                                (imageConfig.roundRect ? 4 :
                                        (imageConfig.roundRectWithContentCenter ? 5:
                                                (imageConfig.hexagon ? 6 : 0)))));

        switch (mShapeType) {
            default:
            case 0:
                super.onDraw(canvas);
                break;
            case 1:
            // 绘制
            int iw = bitmap.getWidth();
            int ih = bitmap.getHeight();

            // Crops to the top of the bitmap, no taller than the view, and draws it at the same
            // coordinates, unscaled and without the image matrix. Example: a 100x300 bitmap in a
            // 200-high view shows rows 0 to 199.
            Rect srcRect = imageConfig.rect;
            if (getHeight() > 0) {
                srcRect.set(0, 0, iw, Math.min(ih, getHeight()));
            } else {
                srcRect.set(0, 0, iw, ih);
            }
            canvas.drawBitmap(bitmap, srcRect, srcRect, bitmapDrawable.getPaint());
            break;
            case 2:

                RectF rect = imageConfig.rectF;

                rect.set(0, 0, getWidth(), getHeight());

                // Draws the whole image into a layer at pressAlpha or normalAlpha; setPressed
                // invalidates so the alpha follows the press state.
                canvas.saveLayerAlpha(rect, isPressed() ? imageConfig.pressAlpha : imageConfig.normalAlpha);
                super.onDraw(canvas);
                canvas.restore();
                break;
            case 3:    // 圆形头像

            // Before the first measure this branch draws nothing, not even the plain image.
            if ((viewHeight <= 0) || (viewWidth <= 0))
                break;

            setBackground(null);

            int radius;

            Paint paint = bitmapDrawable.getPaint();

            // Each border colour takes one thickness-wide ring outside the image circle. Example:
            // a 100x120 view with thickness 4 and both colours gives radius 50-8=42, an outer
            // circle of 50 and an inner circle of 46, and the image is clipped to 42 minus the
            // start padding.
            if (imageConfig.borderInsideColor != 0 && imageConfig.borderOutsideColor != 0) {
                radius = (Math.min(viewWidth, viewHeight) / 2) - (2 * imageConfig.borderThickness);
                drawCircleWithColor(canvas, radius + (2 * imageConfig.borderThickness), imageConfig.borderOutsideColor, paint);
                drawCircleWithColor(canvas, radius + (imageConfig.borderThickness), imageConfig.borderInsideColor, paint);

            }
            else if (imageConfig.borderInsideColor != 0 && imageConfig.borderOutsideColor == 0) {
                radius = (Math.min(viewWidth, viewHeight) / 2) - (imageConfig.borderThickness);
                drawCircleWithColor(canvas, radius + (imageConfig.borderThickness), imageConfig.borderInsideColor, paint);
            }
            else if (imageConfig.borderInsideColor == 0 && imageConfig.borderOutsideColor != 0) {
                radius = (Math.min(viewWidth, viewHeight) / 2) - (imageConfig.borderThickness);
                drawCircleWithColor(canvas, radius + (imageConfig.borderThickness), imageConfig.borderOutsideColor, paint);
            }
            else {
                radius = (Math.min(viewWidth, viewHeight) / 2);
            }

            // The layer makes SRC_IN composite only against the black circle, not against what was
            // already on the canvas.
            int sc = canvas.saveLayer(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), null, Canvas.ALL_SAVE_FLAG);

            paint.setAntiAlias(true);

            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(Color.BLACK);

            // The black circle is the mask, and only its alpha matters; its radius subtracts
            // getPaddingStart, which applyPaddingForLabel grew by the border width.
            canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, radius - getPaddingStart(), paint);
            Xfermode originalXfermode = paint.getXfermode();
            // Setting SRC_IN on the drawable's own paint makes super.onDraw draw the bitmap only
            // inside the circle; the old mode is restored so later draws are unaffected.
            paint.setXfermode(srcInXfermode);
            super.onDraw(canvas);
            paint.setXfermode(originalXfermode);

            if (labelBitmap != null) {

                // 角标放在圆的右下方
                int labelWidth = imageConfig.imageWidth;
                // Pulls the label in from the circle's bounding corner toward the rim. Example:
                // radius 42 and labelWidth 20 give (59.388-14.14-42)/1.414+0.5=2.797, truncated to
                // 2, then 1 dp is added.
                int labelOffset = (int)(((float)radius * 1.414F - (float)(labelWidth / 2) * 1.414F - (float)radius) / 1.414D + 0.5D);

                labelOffset = labelOffset + DensityUtil.dpToPx(AppContext.application, 1.0f);

                Rect rect1 = imageConfig.rect;
                int right =  (radius + (viewWidth / 2)) - labelWidth - labelOffset;
                // Left and right are measured from viewWidth / 2, top and bottom from
                // viewHeight / 2, so the box is a labelWidth-by-labelWidth square. setLabelSize
                // only ever changes that width.
                rect1.set(right, (radius + (viewHeight / 2)) - labelWidth - labelOffset,  (radius + (viewWidth / 2)) - labelOffset, (radius + (viewHeight / 2)) - labelOffset);

                // The label is scaled into that square and drawn with its own paint, so the circle
                // does not mask it.
                canvas.drawBitmap(labelBitmap.getBitmap(), null, imageConfig.rect, labelBitmap.getPaint());

            }

            canvas.restoreToCount(sc);
        break;


            case 4:

            // 四个角分别设置圆角

                boolean isLeftTopCircle = imageConfig.leftTopRadius == 0;
                boolean isLeftBottomCircle = imageConfig.leftBottomRadius == 0;
                boolean isRightTopCircle = imageConfig.rightTopRadius == 0;
                boolean isRightBottomCircle = imageConfig.rightBottomRadius == 0;


            boolean isAllCircle = isLeftTopCircle && isLeftBottomCircle && isRightTopCircle && isRightBottomCircle;

            if (isAllCircle) {

                if (useScaleType && (savedScaleType != null)) {

                    setScaleType(savedScaleType);

                }

                // 四个角都没有圆角时直接绘制
                super.onDraw(canvas);
                return;
            }
            if ((viewHeight <= 0) || (viewWidth <= 0)) {
                super.onDraw(canvas);
                return;
            }

            // imageConfig.paint serves as the layer paint and also draws the corner shapes and the
            // bitmap.
            Paint paint1 = imageConfig.paint;

            if (useScaleType && (fallbackScaleType != null)) {

                setScaleType(fallbackScaleType);

            }

            int sc1 = canvas.saveLayer(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight(), paint1, Canvas.ALL_SAVE_FLAG);

            Xfermode originalXfermode1 = paint1.getXfermode();


            if (imageConfig != null) {
                // Each corner path fills the wedge between the square corner and its quarter arc;
                // only these wedges are painted before the bitmap.
                Path path = new Path();
                path.moveTo(0.0F, imageConfig.leftTopRadius);
                path.lineTo(0.0F, 0.0F);
                path.lineTo(imageConfig.leftTopRadius, 0.0F);

                RectF rectF = new RectF(0.0F, 0.0F, imageConfig.leftTopRadius * 2, 0.0f + imageConfig.leftTopRadius * 2);
                path.arcTo(rectF, -90.0F, -90.0F);
                path.close();
                canvas.drawPath(path, paint1);
            }

            if (imageConfig != null) {
                Path path = new Path();
                path.moveTo(0.0F, getHeight() - imageConfig.leftBottomRadius);
                path.lineTo(0.0F, getHeight());
                path.lineTo(imageConfig.leftBottomRadius, getHeight());

                RectF rectF = new RectF(0.0F, getHeight( ) - (imageConfig.leftBottomRadius * 2), 0.0F + imageConfig.leftBottomRadius * 2,(float) (getHeight()));
                path.arcTo(rectF, 90.0F, 90.0F);
                path.close();
                canvas.drawPath(path, paint1);
            }

            if (imageConfig != null)
            {
                Path path = new Path();
                path.moveTo(getWidth(), imageConfig.rightTopRadius);
                path.lineTo(getWidth(), 0.0F);
                path.lineTo(getWidth() - imageConfig.rightTopRadius, 0.0F);

                RectF rectF = new RectF(getWidth() - imageConfig.rightTopRadius * 2, 0.0F, getWidth(), 0.0F + imageConfig.rightTopRadius * 2);
                path.arcTo(rectF, -90.0F, 90.0F);
                path.close();
                canvas.drawPath(path, paint1);
            }

            if (imageConfig != null) {

                Path path = new Path();
                path.moveTo(getWidth() - imageConfig.rightBottomRadius, getHeight());
                path.lineTo(getWidth(), getHeight());
                path.lineTo(getWidth(), getHeight() - imageConfig.rightBottomRadius);

                RectF rectF = new RectF(getWidth() - imageConfig.rightBottomRadius * 2, getHeight() - imageConfig.rightBottomRadius * 2, getWidth(), getHeight());
                path.arcTo(rectF, 0.0F, 90.0F);
                path.close();
                canvas.drawPath(path, paint1);
            }

            // The bitmap is drawn directly through the image matrix instead of super.onDraw, so
            // the XOR paint applies. Where it overlaps a wedge it turns transparent, which rounds
            // that corner.
            paint1.setXfermode(this.xorXfermode);

            canvas.drawBitmap(bitmap, ((LowMemImageView) this).getImageMatrix(), paint1);

            paint1.setXfermode(originalXfermode1);


            canvas.restoreToCount(sc1);
        break;



            case 5:
            if (getWidth() == 0) {
                super.onDraw(canvas);
                return;
            }
            Paint paint2 = bitmapDrawable.getPaint();

            // The drawable bounds mapped through the image matrix give the image's on-screen
            // rectangle.
            contentRect = new RectF(bitmapDrawable.getBounds());

            //实现矩阵映射图片
            getImageMatrix().mapRect(contentRect);

            RectF dst = new RectF();

            // A non-square rectangle is cut to a centered square of its shorter side. Example:
            // 200x100 at the origin gives side 100, offset 50 and dst 50,0,150,100.
            if (contentRect.width() != contentRect.height()) {

                RectF rect1 = contentRect;
                float realWidth = rect1.right - rect1.left;
                float realHeight = rect1.bottom - rect1.top;
                float squarSideLength = (realWidth > realHeight) ? realHeight : realWidth;
                float imgOffset = Math.abs(realWidth - realHeight) / 2;

                if (realWidth > realHeight) {
                    dst.set(contentRect.left + imgOffset, contentRect.top,
                            contentRect.left + imgOffset + squarSideLength, contentRect.top + squarSideLength);
                } else {
                    dst.set(contentRect.left, contentRect.top + imgOffset,
                            contentRect.left + squarSideLength, contentRect.top + imgOffset + squarSideLength);
                }
            }
            else {
                // Here dst is contentRect itself, so the layer bounds change too. Left and top
                // move in by the padding, while right and bottom move out.
                dst = contentRect;
                dst.set(dst.left + getPaddingStart(), contentRect.top + getPaddingTop(),
                        contentRect.right + getPaddingEnd(), contentRect.bottom + getPaddingBottom());
            }

            int saveId = canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);

            paint2.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);

            paint2.setColor(Color.BLACK);

            // The rounded-rect mask uses roundRadius for both corner radii, and SRC_IN below keeps
            // the image only inside it.
            canvas.drawRoundRect(dst, imageConfig.roundRadius, imageConfig.roundRadius, paint2);

            originalXfermode = paint2.getXfermode();
            paint2.setXfermode(srcInXfermode);
            super.onDraw(canvas);

            paint2.setXfermode(originalXfermode);
            canvas.restoreToCount(saveId);

        break;

            case 6:
                // 六边形不在这里绘制
                break;

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * The URL is built by CommonHelper.concat2b from baseUrl and imageTag; the result comes back
     * through LabelLoadCallback, which stores it with setLabelBitmap.
     */
    public final void loadLabelImage(String baseUrl, String imageTag, int count) {
        displayImage(CommonHelper.concat2b(baseUrl, imageTag), defaultResId, new LabelLoadCallback(this, count, baseUrl, imageTag));
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (imageConfig != null) {
            if (imageConfig.useRotateAnimation) {
                // Rotation runs only while both the changed view and this view are visible.
                if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
                    startAnimation(imageConfig.rotateAnimation);
                } else {
                    clearAnimation();
                }
            }
            if (imageConfig.autoRecycle) {
                // Visibility 0 is VISIBLE. On hide, the image is released after 10 s. On show, any
                // pending release is cancelled and a released image is reloaded.
                // removeCallbacks drops every queued copy, so repeated hides are covered.
                if (visibility != 0)
                    handler.postDelayed(releaseRunnable, 10000L);
                else if (imageState == 1) {
                    String s = "onVisibilityChanged: this:" + this + "   url: [" + imageUrl + "  vis: " + visibility + " ]";

                    // With no stored URL, the default resource is shown instead of reloading.
                    if (TextUtils.isEmpty(imageUrl)) {
                        setImageResource(defaultResId);
                    } else {
                        displayImage(imageUrl, defaultResId, null);
                    }

                    handler.removeCallbacks(releaseRunnable);
                    imageState = 0;
                } else {
                    handler.removeCallbacks(releaseRunnable);
                }
            }
        }
    }


    /**
     * Also sets the colour, style and filtering on the paint it is given, and these stay on that
     * paint after the call.
     */
    public final void drawCircleWithColor(Canvas canvas, int radius, int color, Paint paint) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, radius, paint);
    }

    /**
     * The start padding added by applyPaddingForLabel; a non-zero value marks that it has already
     * been applied.
     */
    public int paddingOffset = 0;



    // 防止重复设置 padding
    public final void applyPaddingForLabel() {

        if (paddingOffset != 0) {
            return;
        }

        if (imageConfig != null) {
            // Example: thickness 4 with both colours adds 8 to the start padding, and one colour
            // adds 4. The outside-only case falls through to the final call with the same effect.
            if (imageConfig.borderInsideColor != 0 && imageConfig.borderOutsideColor != 0) {
                paddingOffset = (2 * imageConfig.borderThickness);
                setPaddingRelative(
                        getPaddingStart() + paddingOffset,
                        getPaddingTop(),
                        getPaddingEnd(),
                        getPaddingBottom()
                );
                return;
            } else if (imageConfig.borderInsideColor != 0 && imageConfig.borderOutsideColor == 0) {
                paddingOffset = (imageConfig.borderThickness);
                setPaddingRelative(
                        getPaddingStart() + paddingOffset,
                        getPaddingTop(),
                        getPaddingEnd(),
                        getPaddingBottom()
                );
                return;
            } else if (imageConfig.borderInsideColor == 0 && imageConfig.borderOutsideColor != 0) {
                paddingOffset = (imageConfig.borderThickness);
            } else {
                // With no border colours or no config, the final call adds 0 and the guard stays
                // open for a later call.
                paddingOffset = 0;
            }
        }
        setPaddingRelative(
                getPaddingStart() + paddingOffset,
                getPaddingTop(),
                getPaddingEnd(),
                getPaddingBottom()
        );
    }



    /**
     * setAlpha 会记录 alphaValue，setImageBitmap 和 setImageResource 后会重新应用。
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        this.alphaValue = alpha;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            setAlpha(alphaValue);
        }
    }

    /**
     * Padding is only added if none was added before, so a border change after that keeps the old
     * offset.
     */
    public void setImageData(RoundedImageAttrs attrs) {
        imageConfig = attrs;
        applyPaddingForLabel();
        updateLayoutDirection();
    }



    @SuppressLint("ResourceType")
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // A resId of 0 or below does not re-apply the stored alpha.
        if (resId > 0) {
            setAlpha(alphaValue);
        }
    }

    /**
     * Does not redraw by itself; the label appears on the next onDraw.
     */
    public void setLabelBitmap(BitmapDrawable bitmapDrawable) {
        labelBitmap = bitmapDrawable;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only the press-alpha branch reads isPressed during a draw, so only it needs the redraw.
        if (imageConfig != null && imageConfig.needPressChangeAlpha) {
            invalidate();
        }
    }


    /**
     * true mirrors only when rotateDirectionType is 2, while false always resets the rotation,
     * whatever the type.
     */
    public void setRotateDirector(boolean rotate) {
        if (rotate) {
            if (imageConfig != null && rotate && imageConfig.rotateDirectionType == 2) {
                setRotationY(180f);
            }
        }
        else {
            setRotationY(0f);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // This goes through the overridden setAlpha, so the selected or unselected alpha also
        // becomes alphaValue.
        if (imageConfig != null) {
            if (selected) {
                setAlpha(imageConfig.selectedAlpha);
            } else {
                setAlpha(imageConfig.unselectedAlpha);
            }
        }
    }

    public void setVirefiedImg(String url) {
        // Example: calls A then B capture seq 1 and 2, and if A's load finishes last its 1 no
        // longer matches, so it is dropped. An empty URL also bumps the counter, so pending loads
        // are ignored.
        final int seq = ++labelLoadSeq;
        if (TextUtils.isEmpty(url)) {
            setLabelBitmap(null);
        } else {
            ImageUtils.loadImage(url, -1, -1, new ImageUtils.ImageLoadCallback() {
                @Override
                public void onFailure(String source, View view, ImageLoadError loadFailError) {
                    if (seq != labelLoadSeq) {
                        return;
                    }
                    setLabelBitmap(null);
                }

                @Override
                public void onSuccess(String source, View view, Bitmap bmp) {
                    if (seq != labelLoadSeq) {
                        return;
                    }
                    setLabelBitmap(new BitmapDrawable(getContext().getResources(), bmp));
                    // postInvalidate queues the redraw even when this callback runs off the UI
                    // thread.
                    if (getVisibility() == View.VISIBLE) {
                        postInvalidate();
                    }
                }
            });
        }
    }

    /**
     * The type is ignored. The label is cleared without bumping labelLoadSeq, so a load already
     * started by setVirefiedImg can still set a label afterwards.
     */
    public void setVirefiedType(int type) {
        setLabelBitmap(null);
    }

    /**
     * Mirrors only for rotateDirectionType 2, following the default locale at call time; other
     * types leave the rotation as it is.
     */
    public final void updateLayoutDirection() {
        if (imageConfig != null && imageConfig.rotateDirectionType == 2) {
            Locale currentLocale = Locale.getDefault();
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(currentLocale) == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                setRotationY(180f);
            } else {
                setRotationY(0f);
            }
        }
    }

    /**
     * Posted 10 s after a hide, and cancelled on show or detach.
     */
    public final Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            releaseImage();
        }
    };

    /**
     * The default resource replaces the current image, and imageState 1 tells onVisibilityChanged
     * to reload imageUrl on the next show.
     */
    public final void releaseImage() {
        String s = "releaseRes: this:" + this + "   url: [" + imageUrl + "]";

        setImageResource(defaultResId);

        imageState = 1;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attachedShow forces the view visible on every attach.
        if (imageConfig != null && imageConfig.attachedShow) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setLabelSize(int imageWidth, int imageHeight) {
        if (imageConfig != null) {
            imageConfig.imageWidth = imageWidth;
        }
    }
}
