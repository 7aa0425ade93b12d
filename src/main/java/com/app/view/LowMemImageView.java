package com.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.live.utils.ImageUtils;

import app.feedback.ping.ImageLoadError;

/**
 * An ImageView that loads remote images through Fresco's pipeline (ImageUtils) and keeps only its
 * own copy of the decoded bitmap, so the pipeline's memory can be reused. The default resource
 * shows while loading and when the url is empty. A result for a url that was replaced in the
 * meantime (recycled list items) is dropped.
 */
public class LowMemImageView extends BaseImageView {
    /**
     * Set once the view has drawn.
     */
    public boolean hasDrawn;
    /**
     * Shown in the layout editor.
     */
    public int previewResId;
    public String imageUrl;
    public int defaultResId;

    public LowMemImageView(Context context) {
        this(context, null);
    }

    public LowMemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LowMemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void displayImage(String url, int defaultResId) {
        displayImage(url, defaultResId, null);
    }

    public void displayImage(String url, int defaultResId, final ImageUtils.ImageLoadCallback callback) {
        this.imageUrl = url;
        this.defaultResId = defaultResId;
        if (defaultResId > 0) {
            setImageResource(defaultResId);
        }
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(url, this, new ImageLoadError(new IllegalArgumentException("url empty")));
            }
            return;
        }
        final String requested = url;
        int width = getWidth() > 0 ? getWidth() : -1;
        int height = getHeight() > 0 ? getHeight() : -1;
        ImageUtils.loadImage(url, width, height, new ImageUtils.ImageLoadCallback() {
            @Override
            public void onSuccess(String uri, View view, Bitmap bitmap) {
                if (!TextUtils.equals(requested, imageUrl)) {
                    return;
                }
                // The pipeline's bitmap is released after this call, so the view keeps a copy.
                Bitmap copy = null;
                if (bitmap != null && !bitmap.isRecycled()) {
                    copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                }
                if (copy != null) {
                    setImageBitmap(copy);
                }
                if (callback != null) {
                    callback.onSuccess(uri, LowMemImageView.this, copy);
                }
            }

            @Override
            public void onFailure(String uri, View view, ImageLoadError error) {
                if (!TextUtils.equals(requested, imageUrl)) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(uri, LowMemImageView.this, error);
                }
            }
        });
    }

    public void loadImage(String url, int defaultResId) {
        displayImage(url, defaultResId, null);
    }

    public void loadImage(String url, int defaultResId, ImageUtils.ImageLoadCallback callback) {
        displayImage(url, defaultResId, callback);
    }

    public void loadHeadImage(String url, int defaultResId, ImageUtils.ImageLoadCallback callback) {
        displayImage(url, defaultResId, callback);
    }

    public void setImageUrl(String url, int defaultResId) {
        displayImage(url, defaultResId, null);
    }

    /**
     * Shows a bundled resource; a load still running for an earlier url is then ignored.
     */
    public void displayResource(int resId) {
        imageUrl = null;
        setImageResource(resId);
    }

    public void setImageResId(int resId) {
        displayResource(resId);
    }

    /**
     * Marks the image as an official account's avatar.
     */
    public boolean official;

    public void setOfficial(boolean official) {
        this.official = official;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode() && previewResId != 0 && getDrawable() == null) {
            setImageResource(previewResId);
        }
        hasDrawn = true;
        super.onDraw(canvas);
    }
}
