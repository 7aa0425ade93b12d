/*
 * Lays out a horizontal row of images from a list of URLs, each inflated from a layout and placed
 * in this FrameLayout at a growing start margin so that neighbouring images overlap.
 */
package com.app.audio.common.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;

import app.core.base.util.DensityUtil;

import java.util.List;

public class MultiImageView extends FrameLayout {
    /**
     * Pixels by which each image covers the one before it; together with imageSize it sets the
     * step between images.
     */
    public int overlapOffset = DensityUtil.dpToPx(8f);
    public int imageSize = DensityUtil.dpToPx(28f);

    public MultiImageView(@NonNull Context context) {
        super(context);
        DensityUtil.dpToPx(14f);
    }

    public MultiImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DensityUtil.dpToPx(14f);
    }

    public MultiImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtil.dpToPx(14f);
    }

    /**
     * Rebuilds all children on every call; a null or empty list just clears the view.
     */
    public void setData(List<ImageItem> imageItems) {
        if (imageItems == null || imageItems.isEmpty()) {
            removeAllViews();
            return;
        }
        removeAllViews();

        final int childLen = imageItems.size();
        imageSize = imageSize;
        ImageItem imageItem;
        for (int i = 0; i < childLen; i++) {
            imageItem = imageItems.get(i);
            LowMemImageView image = (LMCommonImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_multi_image, this, false).findViewById(R.id.image);
            image.displayImage(imageItem.url, R.drawable.default_icon, null);

            // each image overlaps the previous one by overlapOffset
            final FrameLayout.LayoutParams layoutParams = new LayoutParams(imageSize, imageSize);
            // Start margin is i times (imageSize minus overlapOffset): with 28dp images and 8dp
            // overlap, image 2 starts at 56 minus 16, which is 40dp.
            layoutParams.setMarginStart(i == 0 ? 0 : (imageSize * i) - (overlapOffset * i));
            addView(image, layoutParams);
        }

    }

    /**
     * Holds one image URL, copied from its params object at construction.
     */
    public static class ImageItem {
        public String url;

        public ImageItem(ImageItemParams params) {
            this.url = params.url;
        }

        public static class ImageItemParams {
            public String url;
        }
    }
}
