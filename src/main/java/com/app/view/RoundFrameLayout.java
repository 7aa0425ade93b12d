/*
 * A FrameLayout that clips itself and its children to a rounded rectangle, using the rect, radius
 * and paints held in a ShadowPainter. The radius comes from the roundRadius attribute or from
 * setRadius. onLayout keeps the rect equal to the view's bounds. draw composites two offscreen
 * layers: the rounded shape is painted with fillPaint, then the children go into a second layer
 * with maskPaint. The masking result depends on those two paints.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.app.livesdk.R;

import app.ui.shadow.ShadowPainter;

public class RoundFrameLayout extends FrameLayout {

    public ShadowPainter roundHelper;

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Guards against creating a second helper if init runs again.
        if(roundHelper != null) return;

        roundHelper = new ShadowPainter(this);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes the radius keeps the helper's initial value.
        if(attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundRectImageView);

        float radiusDefault = 0f;
        // The value comes back as whole pixels; the default of 0 gives square corners.
        float radius = a.getDimensionPixelSize(R.styleable.roundRectImageView_roundRadius, (int) radiusDefault);

        a.recycle();

        roundHelper.radius = radius;
        View view = roundHelper.view;
        if (view != null) {
            view.invalidate();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void draw(Canvas canvas) {
        // Draw the rounded mask first, then composite the children onto it
        canvas.saveLayer(roundHelper.rect, roundHelper.fillPaint,
                Canvas.ALL_SAVE_FLAG);

        // This shape is the area the children layer is combined with.
        canvas.drawRoundRect(roundHelper.rect, roundHelper.radius, roundHelper.radius,
                roundHelper.fillPaint);

        // The children go into their own layer with maskPaint, which is combined with the rounded
        // shape when the layer is restored.
        canvas.saveLayer(roundHelper.rect, roundHelper.maskPaint,
                Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // The two restores balance the two saveLayer calls: the inner children layer first, then
        // the outer one.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getWidth();
        final int h = getHeight();
        // Keeps the clip rect matched to the current size after every layout pass.
        roundHelper.rect.set(0, 0, w, h);
    }

    public void setRadius(float radius) {
        roundHelper.radius = radius;
        View view = roundHelper.view;
        if (view != null) {
            view.invalidate();
        }
        // Redraws the helper's view and this layout so the new radius shows at once.
        invalidate();
    }


}
