/*
 * Plain ImageView subclass that keeps its construction context in the public context field. Both
 * constructors also load R.anim.alpha_anim and call CommonUtils.getActivityHandler with that
 * context. getImageUrl returns null whatever is displayed, and onDetachedFromWindow only defers to
 * ImageView.
 */
package com.app.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.livesdk.R;

import app.chance.CommonUtils;

@SuppressLint("AppCompatCustomView")
public class AsyncImageView extends ImageView {
    public Context context;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        AnimationUtils.loadAnimation(context, R.anim.alpha_anim);
        CommonUtils.getActivityHandler(this.context);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        AnimationUtils.loadAnimation(context, R.anim.alpha_anim);
        CommonUtils.getActivityHandler(this.context);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public String getImageUrl() {
        return null;
    }
}
