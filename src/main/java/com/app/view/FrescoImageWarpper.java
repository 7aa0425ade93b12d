package com.app.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.app.live.utils.ImageUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A Fresco drawee with the app's loading calls: a url with a placeholder resource (animated images
 * play), a bundled resource, and per-corner rounding.
 */
public class FrescoImageWarpper extends SimpleDraweeView {

    public FrescoImageWarpper(Context context) {
        super(context);
    }

    public FrescoImageWarpper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageWarpper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads url, showing placeholderResId (when a resource id) until it arrives and when it fails. An
     * empty url shows just the placeholder.
     */
    public void displayImage(String url, int placeholderResId, ControllerListener<? super ImageInfo> listener) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (placeholderResId > 0) {
            hierarchy.setPlaceholderImage(placeholderResId);
            hierarchy.setFailureImage(placeholderResId);
        }
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        Uri uri = ImageUtils.parseUri(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(getController())
                .setControllerListener(listener)
                .build();
        setController(controller);
    }

    public void loadImage(String url, int placeholderResId, ControllerListener<? super ImageInfo> listener) {
        displayImage(url, placeholderResId, listener);
    }

    public void setImageUrl(String url, int placeholderResId, ControllerListener<? super ImageInfo> listener) {
        displayImage(url, placeholderResId, listener);
    }

    public void displayResource(int resId) {
        setController(null);
        setActualImageResource(resId);
    }

    public void setImageResId(int resId) {
        displayResource(resId);
    }

    public void showIcon(int resId) {
        displayResource(resId);
    }

    /**
     * Corner radii in px, clockwise from the top left.
     */
    public void setRoundCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }
        params.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        getHierarchy().setRoundingParams(params);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setRoundCorners(topLeft, topRight, bottomRight, bottomLeft);
    }
}
