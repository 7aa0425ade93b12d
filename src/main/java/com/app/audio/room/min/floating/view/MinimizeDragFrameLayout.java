/*
 * Moves a window-hosted floating view toward the nearer side edge of the screen. animateToEdge
 * reads the view's on-screen position and works out target x and y values for the window layout
 * parameters. It flags the view to be finished when more than half of it is off the left or right
 * edge. It then animates a PointF from the current parameters to the target through PointEvaluator
 * and two listeners. windowManager and layoutParams must be set by the owner before animateToEdge
 * does anything.
 */
package com.app.audio.room.min.floating.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;

import app.audio.room.floating.config.FloatingDimens;
import app.audio.room.floating.drag.DragAnimatorUpdateListener;
import app.audio.room.floating.drag.PointEvaluator;
import app.audio.room.floating.drag.SlideCloseAnimatorListener;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.chance.LocaleUtil;

public class MinimizeDragFrameLayout extends FrameLayout {

    public Mode mode = Mode.None;
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;

    public int touchSlop;
    public int screenWidth;
    public int screenHeight;
    public DragListener dragListener;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    public int bottomLimit;
    public int parentHeight;

    public float startX;
    public float startY;
    public boolean dragging = false;
    public int viewWidth;
    public int viewHeight;

    public enum Mode {
        None,
        Common,
        Move,
    }

    public interface DragListener {
    }

    public MinimizeDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenWidth = DensityUtil.getScreenWidth();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        // Set from DensityUtil.topInset; animateToEdge treats it as the top bound, and bottomLimit
        // as the band kept clear above the screen bottom.
        parentHeight = DensityUtil.topInset;
        bottomLimit  = DensityUtil.bottomInset;
        AppContext.application.getResources().getDimension(R.dimen.audio_room_keep_shadow_radius);
        LocaleUtil.isRtlLayout();
    }

    public void setOnDragListener(DragListener listener) {
        dragListener = listener;
    }

    public MinimizeDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Runs FrameLayout's own touch handling for the given layout. */
    public static boolean callSuperOnTouchEvent(MinimizeDragFrameLayout layout, MotionEvent event) {
        return layout.superOnTouchEvent(event);
    }

    private boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public final void animateToEdge() {
        if(windowManager == null || layoutParams ==  null) {
            return;
        }

        // The size is cached on the first call that sees a non-zero measured width.
        if(viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
        boolean finishNeeded = false;
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int startLeft = location[0];
        int startTop = location[1];
        // These locals shadow the touch fields of the same names and hold the window parameters
        // the animation starts from.
        int startX = layoutParams.x;
        int startY = layoutParams.y;
        int endX = 0;
        int endY = startY;

        //平移到左侧
        if(startLeft < screenWidth / 2 - viewWidth / 2) {
            // The left branch is taken when the centre is left of the screen centre (1080 and 200
            // give a threshold of 440). Here x rises by startLeft - margin: startLeft 300, margin
            // 20 and x 500 give 780.
            if(startLeft > FloatingDimens.margin) {
                endX = startX + startLeft - FloatingDimens.margin;
            } else if(startLeft < 0 && Math.abs(startLeft) > viewWidth / 2) {
                //已经有一半到屏幕左边
                endX = startX + viewWidth + startLeft;
                // More than half is off the left edge: with width 200 and startLeft -120, x rises
                // by the 80 pixels still visible.
                finishNeeded = true;
            }else {
                // Covers startLeft from -viewWidth/2 up to margin, using the same formula as the
                // first case.
                endX = startX + startLeft - FloatingDimens.margin;
            }
            //平移到右侧
        }else {
            int offsetRight = screenWidth - startLeft;
            //右边空间留一部分
            if(offsetRight - viewWidth > FloatingDimens.margin) {
                // More than margin pixels are free to the right of the view, so x is set straight
                // to margin.
                endX = FloatingDimens.margin;
            } else if(offsetRight < viewWidth / 2) {
                endX = startX - offsetRight;
                // Less than half of the view remains on screen: x drops by the visible width.
                finishNeeded = true;
            }else {
                // x changes by margin minus the right-hand gap: screenWidth 1080, width 200,
                // startLeft 870 and margin 20 give a gap of 10, so x rises by 10.
                endX = startX + (viewWidth - screenWidth) + startLeft + FloatingDimens.margin;
            }
        }

        if (startTop  < parentHeight) {
            // Top overlap: with the top bound 80 and startTop 50, y drops by 30.
            endY = startY - (parentHeight - startTop);
        } else if(startTop + viewHeight > screenHeight - bottomLimit) {
            // Bottom overflow: screenHeight 2000, bottomLimit 100, height 200 and startTop 1850
            // overflow by 150, so y rises by 150.
            endY = startTop + startY + viewHeight - screenHeight + bottomLimit;
        }
        PointF pointFStart = new PointF(startX, startY);
        final PointF pointFEnd = new PointF(endX, endY);

        String info = " start = " + pointFStart  + " end = " + pointFEnd;

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(this), pointFStart, pointFEnd);
        valueAnimator.addUpdateListener(new DragAnimatorUpdateListener(this));
        valueAnimator.addListener(new SlideCloseAnimatorListener(this, finishNeeded));
        valueAnimator.start();
    }


}
