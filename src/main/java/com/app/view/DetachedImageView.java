package com.app.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that stops an animated image once it is detached from the window, so the animation
 * does not keep running off screen.
 */
public class DetachedImageView extends AppCompatImageView {

    public DetachedImageView(Context context) {
        super(context);
    }

    public DetachedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
