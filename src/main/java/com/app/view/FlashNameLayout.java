package com.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One line of text that can flash: a light band of the two colours sweeps across it over and
 * over. Not flashing, the text is drawn plainly in the second colour.
 */
public class FlashNameLayout extends FrameLayout {

    public TextView textView;
    public ValueAnimator flashAnimator;
    public LinearGradient flashShader;
    public final Matrix shaderMatrix = new Matrix();

    public FlashNameLayout(Context context) {
        this(context, null);
    }

    public FlashNameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashNameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * flash true sweeps a gradient of startColor and endColor (at positions, or evenly spaced when
     * null) across the text; false stops it and shows the text in endColor.
     */
    public void setFlashColor(boolean flash, int startColor, int endColor, float[] positions) {
        stopFlash();
        if (!flash) {
            flashShader = null;
            textView.getPaint().setShader(null);
            textView.setTextColor(endColor);
            textView.invalidate();
            return;
        }
        textView.setTextColor(startColor);
        final float width = textView.getPaint().measureText(String.valueOf(textView.getText()));
        // The band is as wide as the text and repeats mirrored, so it runs seamlessly.
        flashShader = new LinearGradient(0, 0, Math.max(width, 1f), 0, new int[]{startColor, endColor, startColor},
                positions != null && positions.length == 3 ? positions : null, Shader.TileMode.MIRROR);
        textView.getPaint().setShader(flashShader);
        flashAnimator = ValueAnimator.ofFloat(0f, 2 * Math.max(width, 1f));
        flashAnimator.setDuration(1500);
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.setInterpolator(new LinearInterpolator());
        flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (flashShader == null) {
                    return;
                }
                shaderMatrix.setTranslate((Float) animation.getAnimatedValue(), 0);
                flashShader.setLocalMatrix(shaderMatrix);
                textView.invalidate();
            }
        });
        if (isAttachedToWindow()) {
            flashAnimator.start();
        }
    }

    public final void stopFlash() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled row gets its sweep back when it is shown again.
        if (flashAnimator != null && !flashAnimator.isStarted()) {
            flashAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
