/*
 * An image view that spins continuously about its own centre while it is attached and visible. The
 * animation is built in onFinishInflate, so it exists only when the view is inflated. Attaching
 * the view starts the spin and detaching clears it; visibility changes start or clear it too.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    public Animation rotateAnimation;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on rotateAnimation having been built in onFinishInflate, which runs before an
        // inflated view is attached.
        startAnimation(rotateAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Two full turns every 1200 ms, which is 600 ms per turn at a constant speed, restarting
        // forever.
        rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Spins only when the changed view has become visible and this view itself is visible; any
        // other case clears the animation.
        if(visibility == VISIBLE && getVisibility() == VISIBLE) {
            startAnimation(rotateAnimation);
        }else {
            clearAnimation();
        }
    }
}
