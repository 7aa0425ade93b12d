package com.app.user.login.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Flat progress bar: a background track with a foreground drawn over its first progress (0 to 1)
 * part of the width.
 */
public class LoginProgressBar extends FrameLayout {
    public View progressView;
    public float progress;

    public LoginProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new View(context);
        addView(progressView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    public void setProgressLayoutBg(int resId) {
        setBackgroundResource(resId);
    }

    public void setSecondaryProgressBg(int resId) {
        progressView.setBackgroundResource(resId);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) progressView.getLayoutParams();
        int width = (int) ((right - left) * progress);
        if (lp.width != width) {
            lp.width = width;
            progressView.setLayoutParams(lp);
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
