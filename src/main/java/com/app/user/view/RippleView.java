package com.app.user.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Layout that draws water ripples behind its children: a few circles of rippleRadius that grow
 * and fade out one after another while the animation runs (a speaking seat).
 */
public class RippleView extends RelativeLayout {
    public static final int RIPPLE_COUNT = 3;
    public static final long RIPPLE_DURATION = 1500;
    public static final float RIPPLE_SCALE = 1.4f;

    public final ArrayList<RippleChildView> rippleViews = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public AnimatorSet animatorSet;
    public boolean animationRunning;
    public int rippleRadius;

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        ArrayList<Animator> animators = new ArrayList<>();
        long delay = RIPPLE_DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleChildView child = new RippleChildView(context);
            child.setVisibility(INVISIBLE);
            LayoutParams lp = new LayoutParams(0, 0);
            lp.addRule(CENTER_IN_PARENT);
            // Behind the children the layout already holds.
            addView(child, 0, lp);
            rippleViews.add(child);
            animators.add(createAnimator(child, "scaleX", 1f, RIPPLE_SCALE, i * delay));
            animators.add(createAnimator(child, "scaleY", 1f, RIPPLE_SCALE, i * delay));
            animators.add(createAnimator(child, "alpha", 1f, 0f, i * delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }

    private static ObjectAnimator createAnimator(View target, String property, float from, float to, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(RIPPLE_DURATION);
        return animator;
    }

    public void setRippleRadius(int radius) {
        rippleRadius = radius;
        for (RippleChildView child : rippleViews) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.width = radius * 2;
            lp.height = radius * 2;
            child.setLayoutParams(lp);
        }
    }

    public void setRippleColor(int color) {
        paint.setColor(color);
        for (RippleChildView child : rippleViews) {
            child.invalidate();
        }
    }

    public class RippleChildView extends View {

        public RippleChildView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
