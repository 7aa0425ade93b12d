/*
 * Receives the result of a label load started by LMCommonImageView.loadLabelImage. A success wraps
 * the bitmap and stores it as the view's label, and a failure posts a RetryTask built from this
 * callback on the view after one second.
 */
package com.app.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.app.live.utils.ImageUtils;

import app.feedback.ping.ImageLoadError;

public class LabelLoadCallback implements ImageUtils.ImageLoadCallback {
    public final LMCommonImageView imageView;

    /**
     * Holds the count passed to loadLabelImage, which is 3 from the view's constructor.
     */
    public final int type;

    public final String baseUrl;

    public final String imageTag;

    public LabelLoadCallback(LMCommonImageView imageView, int type, String baseUrl, String imageTag) {
        this.imageView = imageView;
        this.type = type;
        this.baseUrl = baseUrl;
        this.imageTag = imageTag;
    }

    @Override
    public void onFailure(String source, View view, ImageLoadError failType) {
        imageView.postDelayed(new RetryTask(this), 1000L);
    }

    @Override
    public void onSuccess(String source, View view, Bitmap bmp)
    {
        this.imageView.setLabelBitmap(new BitmapDrawable(this.imageView.getContext().getResources(), bmp));
    }
}
