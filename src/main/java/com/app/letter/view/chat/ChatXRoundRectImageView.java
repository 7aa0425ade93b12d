/*
 * Draws a loaded bitmap with rounded corners on the left side, the right side or both. It first
 * paints white corner wedges into an offscreen layer, then draws the bitmap over them in XOR mode,
 * so each overlap becomes transparent. A bitmap only exists after loadImage succeeds or
 * setSourBitmap is called. Until then, or when no side is rounded, the view draws normally.
 * setScaleTypes can set one scale type for normal drawing and another for rounded drawing, and
 * onDraw applies the matching one on each pass.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.app.chat.R;
import com.app.live.utils.ImageUtils;
import com.app.view.LowMemImageView;

import app.feedback.ping.ImageLoadError;
import app.ui.shadow.OnValueChangedListener;

public class ChatXRoundRectImageView extends LowMemImageView implements OnValueChangedListener {
    public static final String TAG = ChatXRoundRectImageView.class.getCanonicalName();

    /**
     * Static, so one Paint is shared by every instance. It is created by the first constructor
     * call, and onDraw restores its xfermode after each use so other views are not affected.
     */
    public static Paint maskPaint;

    /**
     * Corner sizes in pixels after construction. The 10 here is scaled by screen density in the
     * constructor.
     */
    public int roundWidth = 10;
    public int roundHeight = 10;
    public boolean roundLeft = true;
    public boolean roundRight = true;

    /**
     * When true, onDraw swaps between normalScaleType and targetScaleType depending on which
     * drawing path it takes.
     */
    public boolean scaleTypeSwitch = false;
    public ScaleType normalScaleType;
    public ScaleType targetScaleType;

    public Matrix drawMatrix = new Matrix();
    public Bitmap sourceBitmap;
    public boolean keepSize = false;

    public boolean forceReload = false;

    public static interface PicStatusListener {
    }

    public ChatXRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A new corner radius: both corner sizes take it and the view redraws.
     */
    @Override
    public void onValueChanged(int radius) {
        // The radius is used as pixels directly, unlike the constructor, which scales its defaults
        // by density.
        roundWidth = radius;
        roundHeight = radius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so that case falls through to the ordinary ImageView
        // drawing.
        if ((roundLeft || roundRight) && sourceBitmap != null && !sourceBitmap.isRecycled()) {
            if (scaleTypeSwitch && targetScaleType != null) {
                // Set before reading getImageMatrix below so that the copied matrix matches the
                // rounded-drawing scale type.
                setScaleType(targetScaleType);
            }

            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The layer keeps the XOR blend limited to this view's own pixels. Without it, XOR
            // would also clear whatever lies beneath the view.
            int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), maskPaint, saveFlags);

            Xfermode oldXfermode = null;
            oldXfermode = maskPaint.getXfermode();

            int w = getWidth();
            int h = getHeight();
            int sw = sourceBitmap.getWidth();
            int sh = sourceBitmap.getHeight();
            int hashCode = hashCode();

            if (roundLeft) {
                // Each corner path runs from one edge along the two sides of the square corner and
                // back along the quarter arc. This fills only the wedge outside the curve. With a
                // radius of 30 px, the top-left oval is 60 by 60 and the arc sweeps from (30,0) to
                // (0,30).
                Path pathLeftTop = new Path();
                pathLeftTop.moveTo(0, roundHeight);
                pathLeftTop.lineTo(0, 0);
                pathLeftTop.lineTo(roundWidth, 0);
                pathLeftTop.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
                pathLeftTop.close();
                canvas.drawPath(pathLeftTop, maskPaint);

                Path pathLeftBottom = new Path();
                pathLeftBottom.moveTo(0, getHeight() - roundHeight);
                pathLeftBottom.lineTo(0, getHeight());
                pathLeftBottom.lineTo(roundWidth, getHeight());
                pathLeftBottom.arcTo(new RectF(0, getHeight() - roundHeight * 2, 0 + roundWidth * 2, getHeight()), 90, 90);
                pathLeftBottom.close();
                canvas.drawPath(pathLeftBottom, maskPaint);
            }

            if (roundRight) {
                Path pathRightTop = new Path();
                pathRightTop.moveTo(getWidth(), roundHeight);
                pathRightTop.lineTo(getWidth(), 0);
                pathRightTop.lineTo(getWidth() - roundWidth, 0);
                pathRightTop.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2 + 0), -90, 90);
                pathRightTop.close();
                canvas.drawPath(pathRightTop, maskPaint);

                Path pathRightBottom = new Path();
                pathRightBottom.moveTo(getWidth() - roundWidth, getHeight());
                pathRightBottom.lineTo(getWidth(), getHeight());
                pathRightBottom.lineTo(getWidth(), getHeight() - roundHeight);
                pathRightBottom.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
                pathRightBottom.close();
                canvas.drawPath(pathRightBottom, maskPaint);
            }

            // XOR leaves a pixel where only one of wedge or bitmap is opaque and clears it where
            // both are. The wedges therefore cut the bitmap's corners away.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            Matrix imageMatrix = getImageMatrix();
            // The bitmap is placed with the ImageView's current matrix, so it follows the active
            // scale type and bounds.
            drawMatrix.set(imageMatrix);
            canvas.drawBitmap(sourceBitmap, drawMatrix, maskPaint);
            // The shared paint gets its previous xfermode back before the next wedge drawing, in
            // this view or another.
            maskPaint.setXfermode(oldXfermode);

            canvas.restoreToCount(saveCount);
        } else {
            if (scaleTypeSwitch && normalScaleType != null) {
                setScaleType(normalScaleType);
            }
            super.onDraw(canvas);
        }
    }

    @Override
    public void loadImage(String url, int imageType) {
        loadImage(url, imageType, null);
    }

    public void loadImage(String url, int imageType, final ImageUtils.ImageLoadCallback callback) {
        // Clearing the bitmap sends onDraw to the plain path until the new image's onSuccess
        // stores its bitmap.
        sourceBitmap = null;
        displayImage(url, imageType, new ImageUtils.ImageLoadCallback() {
            @Override
            public void onFailure(String imageUri, View view, ImageLoadError failError) {
                if (callback != null) {
                    callback.onFailure(imageUri, view, failError);
                }
            }

            @Override
            public void onSuccess(String imageUri, View view, Bitmap bitmap) {
                sourceBitmap = bitmap;
                if (callback != null) {
                    callback.onSuccess(imageUri, view, bitmap);
                }
            }
        });
    }

    /**
     * normalScaleType is applied when the view draws normally, targetScaleType
     * when it draws the rounded bitmap; a null type falls back to the current one.
     */
    public void setScaleTypes(ScaleType normalScaleType, ScaleType targetScaleType) {
        // Both types equal to the current one means there is nothing to switch.
        if (normalScaleType == targetScaleType && normalScaleType == getScaleType()) {
            scaleTypeSwitch = false;
            return;
        }
        // A null argument takes the current scale type, so for example (null, CENTER_CROP) on a
        // FIT_CENTER view gives normal FIT_CENTER and target CENTER_CROP, with switching on.
        if (normalScaleType == null) {
            normalScaleType = getScaleType();
        }
        if (targetScaleType == null) {
            targetScaleType = getScaleType();
        }
        if (normalScaleType == targetScaleType) {
            // same, set normal type
            setScaleType(normalScaleType);
            scaleTypeSwitch = false;
            return;
        }

        this.normalScaleType = normalScaleType;
        this.targetScaleType = targetScaleType;
        scaleTypeSwitch = true;
    }

    public void setLayoutParamsKeep(ViewGroup.LayoutParams layoutParams, boolean keepParams) {
        // Calls the parent's setLayoutParams directly, bypassing this class's override, and
        // records the keep flag.
        super.setLayoutParams(layoutParams);
        keepSize = keepParams;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        int width = layoutParams.width;
        hashCode();
        Log.getStackTraceString(new Throwable());
        super.setLayoutParams(layoutParams);
    }

    public void setSourBitmap(Bitmap sourcePic) {
        this.sourceBitmap = sourcePic;
        invalidate();
    }

    public void setPicStatus(PicStatusListener listener) {

    }

    public ChatXRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Attribute dimensions arrive in pixels. The defaults are the 10 dp fields multiplied
            // by density, for example 20 px at density 2.0.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChatXRoundRectImageView);
            float density = context.getResources().getDisplayMetrics().density;
            roundWidth = ta.getDimensionPixelSize(R.styleable.ChatXRoundRectImageView_chatxRoundWidth, (int) (roundWidth * density));
            roundHeight = ta.getDimensionPixelSize(R.styleable.ChatXRoundRectImageView_chatxRoundHeight, (int) (roundHeight * density));
            roundLeft = ta.getBoolean(R.styleable.ChatXRoundRectImageView_chatxRoundLeft, true);
            roundRight = ta.getBoolean(R.styleable.ChatXRoundRectImageView_chatxRoundRight, true);
            ta.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // Without attributes the same density scaling is applied in place, so the fields end
            // in pixels either way.
            roundWidth *= density;
            roundHeight *= density;
        }

        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setColor(Color.WHITE);
            maskPaint.setAntiAlias(true);
        }
    }
}
