package com.torrovex.giftanim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws a bitmap drawable without scaling. If the image set at construction is a BitmapDrawable,
 * the view keeps it. On the first pre-draw, the view sets its layout params to the bitmap's pixel
 * size. The pre-draw listener removes itself, so it runs once. onDraw then maps the bitmap onto
 * the view one pixel to one pixel from the top-left corner, clipped to the view's size, in place
 * of ImageView's matrix-based drawing. Any other drawable, or none, is drawn normally.
 */
public class UpArrowImageView extends AppCompatImageView {

    public BitmapDrawable arrowDrawable = null;

    public UpArrowImageView(Context context, @Nullable AttributeSet attrs) {
        // Delegates so that the drawable check is made in one place.
        this(context, attrs, 0);
    }

    public UpArrowImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();
        Drawable drawable = getDrawable();
        // The drawable is read from the XML attributes during the superclass constructor. An image
        // set later is not picked up here.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        arrowDrawable = (BitmapDrawable) drawable;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once, so the size is applied only on the first pre-draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = arrowDrawable.getBitmap().getWidth();
                params.height = arrowDrawable.getBitmap().getHeight();
                // Returning false cancels drawing for this frame.
                return false;
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a bitmap drawable the image view draws as usual.
        if (arrowDrawable == null) {
            super.onDraw(canvas);
            return;
        }
        if (getHeight() <= 0) {
            Rect dstRect = new Rect(0, 0, getWidth(), getHeight());
            // The source and destination rectangles are equal, so the bitmap is copied one pixel
            // to one pixel and is not scaled.
            canvas.drawBitmap(arrowDrawable.getBitmap(), dstRect, dstRect, arrowDrawable.getPaint());
            return;
        }
        int start = 0;
        // Starting at row 0 puts the bitmap's top rows at the view's top edge. Any part beyond the
        // view's width or height is not drawn.
        Rect dstRect = new Rect(0, start, getWidth(), getHeight());
        canvas.drawBitmap(arrowDrawable.getBitmap(), dstRect, dstRect, arrowDrawable.getPaint());
    }
}
