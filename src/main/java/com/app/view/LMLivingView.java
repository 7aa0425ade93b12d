/*
 * Shows a small live indicator made of three bars from an inflated layout. The bars pulse
 * vertically together in a one-second linear loop that repeats forever: the centre bar shrinks to
 * half height while the two short side bars stretch to 2.2 times. The loop starts in the
 * constructor, is ended when the view leaves the window, and starts again when the view returns.
 */
package com.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livecommon.R;

public class LMLivingView extends ConstraintLayout {
    public View leftShortView;
    public View centerView;
    public View rightShortView;
    public AnimatorSet animatorSet = new AnimatorSet();

    public LMLivingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMLivingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lm_layout_living_view, this);
        centerView = findViewById(R.id.view_center);
        leftShortView = findViewById(R.id.view_left_short);
        rightShortView = findViewById(R.id.view_right_short);

        // Each keyframe list starts and ends at 1.0, so every cycle returns the bars to their
        // layout height and ending the set leaves them at rest. Scaling uses the default pivot at
        // the view centre, so each bar grows up and down evenly.
        ObjectAnimator centerAnimator =
                ObjectAnimator.ofFloat(centerView, View.SCALE_Y, 1.0f, 0.5F, 1.0f);
        ObjectAnimator leftShortAnimator =
                ObjectAnimator.ofFloat(leftShortView, View.SCALE_Y, 1.0f, 2.2f, 1.0f);
        ObjectAnimator rightShortAnimator =
                ObjectAnimator.ofFloat(rightShortView, View.SCALE_Y, 1.0f, 2.2f, 1.0f);

        centerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftShortAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightShortAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setInterpolator(new LinearInterpolator());
        // A duration and interpolator set on the AnimatorSet apply to every child, so all three
        // bars stay in step at 1000 ms per cycle.
        animatorSet.setDuration(1000);
        animatorSet.playTogether(centerAnimator, leftShortAnimator, rightShortAnimator);
        animatorSet.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRunning guard keeps a loop that is still running from restarting at its first
        // frame on reattach.
        if (null != animatorSet && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != animatorSet) {
            animatorSet.end();
        }
    }
}
