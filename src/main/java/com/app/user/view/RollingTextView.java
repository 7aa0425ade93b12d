/*
 * Shows an integer as text and can count to a new value over 1.5 seconds. An ObjectAnimator drives
 * the "number" property, so each frame calls setNumber, which stores the value and sets the text.
 * Attaching, detaching or any visibility change cancels a running count, which leaves the last
 * number shown.
 */
package com.app.user.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.user.view.listener.RollingTextAnimatorListener;

public class RollingTextView extends TextView {

    public int startNumber;
    public int targetNumber;
    public long duration;
    public ObjectAnimator animator;
    public int number;

    protected RollingTextView() {
        super(null);
    }

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumber() {
        return number;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null)
            animator.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null)
            animator.cancel();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animator != null)
            animator.cancel();
    }

    public void setNumber(int number) {
        this.number = number;
        setText(number + "");
    }

    public void setTextNumWithAnim(int toValue) {
        // targetNumber starts at 0, so a first call with 0 animates nothing; asking again for the
        // current target also returns early.
        if (toValue == targetNumber) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        targetNumber = toValue;
        duration = 1500;
        // Counts from startNumber, not from the number now shown, at a linear rate; e.g. 0 to 300
        // over 1500 ms moves about 20 per 100 ms.
        animator = ObjectAnimator.ofInt(this, "number", startNumber, toValue);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new RollingTextAnimatorListener(this));
        animator.start();
    }
}
