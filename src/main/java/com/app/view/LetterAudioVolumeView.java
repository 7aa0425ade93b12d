/*
 * Draws an audio volume meter of five bars that pulse vertically in a one-second linear loop
 * repeating forever. The centre bar dips to half height, the two middle side bars rise to 1.6
 * times and the two short end bars to 2.2 times. The loop starts in the constructor, and detaching
 * from the window ends it. Attaching starts it again only when the attach_play attribute, which
 * defaults to true, is set. startAnimation and stopAnimation let a caller drive playback directly,
 * and setItemBackground restyles all five bars at once.
 */
package com.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livecommon.R;

public class LetterAudioVolumeView extends ConstraintLayout {

    public View centerView;
    public View leftView;
    public View rightView;
    public View leftShortView;
    public View rightShortView;

    public AnimatorSet animatorSet = new AnimatorSet();

    /**
     * When false, reattaching does not restart the loop, though the constructor still starts it
     * once, so callers run playback with startAnimation and stopAnimation.
     */
    public boolean attachPlay = true;

    public LetterAudioVolumeView(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterAudioVolumeView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LetterAudioVolumeView);
        // recycle sits in finally so the TypedArray is returned even if reading the attribute
        // throws; attachPlay then keeps its default of true.
        try {
            attachPlay = typedArray.getBoolean(R.styleable.LetterAudioVolumeView_attach_play,
                    true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_letter_audioview, this);
        centerView = findViewById(R.id.view_center);
        leftView = findViewById(R.id.view_left);
        rightView = findViewById(R.id.view_right);
        leftShortView = findViewById(R.id.view_left_short);
        rightShortView = findViewById(R.id.view_right_short);
        // Every keyframe list begins and ends at 1.0, so each cycle returns the bars to layout
        // height and end() leaves them at rest rather than mid-stretch.
        ObjectAnimator centerAnimator =
                ObjectAnimator.ofFloat(centerView, View.SCALE_Y, 1.0f, 0.5F, 1.0f);
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(leftView, View.SCALE_Y, 1.0f,
                1.6f, 1.0f);
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(rightView, View.SCALE_Y, 1.0f,
                1.6f, 1.0f);
        ObjectAnimator leftShortAnimator =
                ObjectAnimator.ofFloat(leftShortView, View.SCALE_Y, 1.0f, 2.2f, 1.0f);
        ObjectAnimator rightShortAnimator =
                ObjectAnimator.ofFloat(rightShortView, View.SCALE_Y, 1.0f, 2.2f, 1.0f);
        centerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftShortAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightShortAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.playTogether(centerAnimator, leftAnimator, rightAnimator, leftShortAnimator,
                rightShortAnimator);
        animatorSet.start();
    }

    public void startAnimation() {
        // Skipping a set that is already running avoids restarting it from its first frame, for
        // example when onAttachedToWindow follows the start in the constructor.
        if (null != animatorSet && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void stopAnimation() {
        if (null == animatorSet) {
            return;
        }
        // end() jumps the looping set to its final values, a scale of 1.0 on every bar; isRunning
        // then reports false, so startAnimation can start it again.
        animatorSet.end();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachPlay) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Needs all five bar views to have been found in the inflated layout, since each is used here
     * without a null check.
     */
    public void setItemBackground(@DrawableRes int resource) {
        centerView.setBackgroundResource(resource);
        leftView.setBackgroundResource(resource);
        rightView.setBackgroundResource(resource);
        leftShortView.setBackgroundResource(resource);
        rightShortView.setBackgroundResource(resource);
    }

    public void setItemBackground(Drawable drawable) {
        centerView.setBackground(drawable);
        leftView.setBackground(drawable);
        rightView.setBackground(drawable);
        leftShortView.setBackground(drawable);
        rightShortView.setBackground(drawable);
    }
}
