/*
 * Draws a bitmap drawable clipped to a circle centred in the view, optionally ringed by one or two
 * filled border circles and marked with a small label bitmap near the lower right. XML attributes
 * set the border thickness, the border colours and the label size; updatePadding moves the start
 * padding by the border width, and onDraw shrinks the clip circle by that padding. onMeasure
 * records the size that onDraw needs, so before measuring, or for a drawable that is not a bitmap,
 * the view draws as its superclass does. The label can also be loaded from a URL, where a sequence
 * number drops superseded results.
 */
package com.app.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.live.utils.ImageUtils;
import com.app.view.LowMemImageView;
import com.app.view.R;

import app.feedback.ping.ImageLoadError;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.core.base.util.DensityUtil;

import java.util.Objects;

public class RoundImageView extends LowMemImageView {

    public int borderThickness = 0;
    public int borderOutsideColor = 0;
    public int borderInsideColor = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * The start-padding offset that updatePadding last applied, kept so that the next call can
     * remove it before adding the new one.
     */
    public int paddingOffset = 0;
    public BitmapDrawable labelBitmap = null;
    public int labelSize = 0;

    public Paint paint;

    /**
     * Bumped on every setVirefiedImg call; a load callback acts only if its captured value still
     * matches, and volatile lets a callback that may run on another thread see the latest value.
     */
    private volatile int labelLoadSeq = 0;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Round drawing needs a bitmap and a measured size; otherwise the else branch draws
        // normally.
        if (null != drawable && drawable instanceof BitmapDrawable && viewHeight > 0 && viewWidth > 0) {
            setBackground(null);

            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap b = bd.getBitmap();
            // A missing or recycled bitmap draws nothing in this pass, and the background has
            // already been cleared.
            if (null == b || b.isRecycled()) {
                return;
            }
            // This is the drawable's own paint, so the border circles, the mask circle and the
            // SRC_IN mode below all act on the paint used to draw the bitmap.
            paint = bd.getPaint();
            int radius = 0;
            //border
            if (0 != borderInsideColor && 0 != borderOutsideColor) {//inside & outside color not 0
                // Example: 100x80 view, thickness 4, both colours: radius is 40-8=32, the outer
                // ring fills radius 40, then the inner ring fills radius 36 on top.
                radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - 2 * borderThickness;
                drawCircleBorder(canvas, radius + 2 * borderThickness, borderOutsideColor);
                drawCircleBorder(canvas, radius + borderThickness, borderInsideColor);
            } else if (0 != borderInsideColor && 0 == borderOutsideColor) {//only inside
                radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderThickness;
                drawCircleBorder(canvas, radius + borderThickness, borderInsideColor);
            } else if (0 == borderInsideColor && 0 != borderOutsideColor) {//only outside
                radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderThickness;
                drawCircleBorder(canvas, radius + borderThickness, borderOutsideColor);
            } else {//both not
                radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
            }

            // An offscreen layer lets SRC_IN composite only against the mask circle, not against
            // the borders already on the canvas.
            int sc = canvas.saveLayer(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), null, Canvas.ALL_SAVE_FLAG);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // The mask radius subtracts getPaddingStart, which includes paddingOffset; in the
            // 100x80 example with no XML padding it is 32-8=24.
            paint.setColor(Color.BLACK);
            //以(w/2, h/2)为圆心画一个圆，依此来切四个角，使这个view成为圆形
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius - getPaddingStart(), paint);
            // Match Xfermode
            Xfermode xfermode = paint.getXfermode();
            // With SRC_IN the bitmap keeps only the pixels over the black circle, so its corners
            // stay transparent; restoring the old mode afterwards keeps later drawing with this
            // paint unaffected.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // 原来的ImageView的对象，把原ImagView剪切成圆形，以至于在canvas上显示的时候是圆形的
            super.onDraw(canvas);
            // Reset Xfermode
            paint.setXfermode(xfermode);

            if (labelBitmap != null) {
                float hypotenuse = (float) radius * 1.414f;
                // Pulls the label's outer corner in from the circle's bounding corner, plus 1dp;
                // labelSize/2 is integer division. E.g. radius 40, labelSize 22:
                // (56.56-15.55-40)/1.414+0.5 truncates to 1 before the 1dp is added.
                int diff = (int) ((hypotenuse - labelSize / 2 * 1.414f - radius) / 1.414 + 0.5)
                        + DensityUtil.dpToPx(AppContext.application, 1);

                // Each axis ends radius-diff past its own centre.
                Rect r = new Rect(viewWidth / 2 + radius - labelSize - diff,
                        viewHeight / 2 + radius - labelSize - diff,
                        viewWidth / 2 + radius - diff,
                        viewHeight / 2 + radius - diff);
                canvas.drawBitmap(labelBitmap.getBitmap(), null, r, labelBitmap.getPaint());
            }
            canvas.restoreToCount(sc);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onDraw; both stay 0 until the first measure, which keeps onDraw on the plain
        // path.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray localTypedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.roundedimageview);
        borderThickness = localTypedArray.getDimensionPixelSize(
                R.styleable.roundedimageview_border_thickness, 0);
        borderOutsideColor = localTypedArray.getColor(
                R.styleable.roundedimageview_border_outside_color, 0);
        borderInsideColor = localTypedArray.getColor(
                R.styleable.roundedimageview_border_inside_color, 0);

        localTypedArray.getColor(R.styleable.roundedimageview_content_background, Color.TRANSPARENT);
        updatePadding();

        // The label size comes from the EmojiTextView image_width attribute, with a default of
        // 11dp; with a null attribute set it stays 0.
        if (null != attributeSet) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.EmojiTextView, 0, 0);
            if (typedArray != null) {
                this.labelSize = typedArray.getDimensionPixelSize(R.styleable.EmojiTextView_image_width, DensityUtil.dpToPx(context, 11));
                typedArray.getDimensionPixelSize(R.styleable.EmojiTextView_image_height, DensityUtil.dpToPx(context, 11));

                typedArray.recycle();
            } else {
                labelSize = DensityUtil.dpToPx(context, 11);
                DensityUtil.dpToPx(context, 11);
            }
        }
        localTypedArray.recycle();
    }

    public final void updatePadding() {
        // The previously applied offset is replaced by the one for the current border settings.
        int oldOffset = paddingOffset;

        if (0 != borderInsideColor && 0 != borderOutsideColor) {//inside & outside color not 0
            paddingOffset = 2 * borderThickness;
        } else if (0 != borderInsideColor && 0 == borderOutsideColor) {//only inside
            paddingOffset = borderThickness;
        } else if (0 == borderInsideColor && 0 != borderOutsideColor) {//only outside
            paddingOffset = borderThickness;
        } else {//both not
            paddingOffset = 0;
        }

        // Only the start padding moves; e.g. XML start padding 5, thickness 4, both colours:
        // 5-0+8=13, and a later setBorder(2, c) gives 13-8+4=9.
        setPaddingRelative(getPaddingStart() - oldOffset + paddingOffset, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }

    /**
     * Fills a circle at the view centre in the given colour; its radius is the second argument
     * despite that argument's name. It needs paint, which onDraw assigns before calling it.
     */
    public final void drawCircleBorder(Canvas canvas, int borderThickness, int paramInt) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        paint.setColor(paramInt);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                borderThickness, paint);
    }

    /**
     * One colour goes to both rings, so onDraw takes the two-ring branch and the padding grows by
     * twice the thickness; colour 0 turns off both rings.
     */
    public void setBorder(int thickness, int color) {
        this.borderThickness = thickness;
        this.borderInsideColor = color;
        this.borderOutsideColor = color;

        updatePadding();
        invalidate();
    }

    public void setLabelBitmap(BitmapDrawable labelBitmap) {
        this.labelBitmap = labelBitmap;
    }

    public void setLabelBitmapAndRefresh(BitmapDrawable labelBitmap, boolean isRefresh) {
        this.labelBitmap = labelBitmap;
        if (isRefresh) {
            invalidate();
        }
    }


    public void setVirefiedImg(String url) {
        // Every call, even with an empty URL, advances the sequence; e.g. calls for A then B take
        // 1 and 2, so A's late callback is dropped.
        final int seq = ++labelLoadSeq;
        if (TextUtils.isEmpty(url)) {
            this.setLabelBitmap(null);
        } else {
            ImageUtils.loadImage(url, -1, -1, new ImageUtils.ImageLoadCallback() {

                @Override
                public void onSuccess(String url, View view, Bitmap bitmap) {
                    if (seq != labelLoadSeq) {
                        return;
                    }
                    setLabelBitmap(new BitmapDrawable(getContext().getResources(), bitmap));
                    // postInvalidate can be called from any thread; a hidden view picks up the
                    // label when it next redraws.
                    if (getVisibility() == VISIBLE) {
                        postInvalidate();
                    }
                }

                @Override
                public void onFailure(String url, View view, ImageLoadError error) {
                    if (seq != labelLoadSeq) {
                        return;
                    }
                    setLabelBitmap(null);
                }
            });
        }
    }

    public void setVirefiedType(int type) {
        // Throws NullPointerException if AppContext.application is null; the type argument is
        // ignored.
        Objects.requireNonNull(AppContext.application);
        this.setLabelBitmap(null);
    }
}
