/*
 * Pulses a TextView by playing two endlessly repeating 500 ms animations together: horizontal
 * scale from 1 to 20 and alpha from 1 to 0, eased by one shared interpolator. The set is built at
 * construction. Detaching cancels it and remembers whether it was running, so attaching again
 * restarts it.
 */
package com.app.user.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ShortLoadingView extends TextView {
    public AnimatorSet animatorSet;
    public ArrayList<Animator> animators;
    private boolean resumeOnAttach;

    public ShortLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    public ShortLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }


    public final void initAnimators() {
        animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet applies to each child, so both cycles last 500 ms.
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<>();
        // Despite the variable names, these animate scaleX and alpha; ObjectAnimator finds
        // setScaleX and setAlpha from the property names.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(
                this, "ScaleX", 1, 20);
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationX.setRepeatMode(ValueAnimator.RESTART);
        translationX.setDuration(500);

        animators.add(translationX);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                this, "Alpha", 1, 0);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setRepeatMode(ValueAnimator.RESTART);
        translationY.setDuration(500);

        animators.add(translationY);
        animatorSet.playTogether(animators);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            animatorSet.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Checked before cancel, because after cancel the set no longer reports itself as started.
        resumeOnAttach = animatorSet.isStarted();
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }
}
