/*
 * Stacks a Fresco SimpleDraweeView and a plain ImageView so both fill a RelativeLayout, giving the
 * drawee rounded corners from the roundRadius attribute and a default placeholder. If the drawee
 * cannot be built, the failure is reported and the view carries on with the ImageView alone, and
 * each drawee use checks for null. Visibility changes of this view or its ancestors, and values
 * pushed through OnValueChangedListener, show or hide the drawee's current drawable. That drawable
 * is shown only when the view is VISIBLE and is marked visible to the user. Static fields, set
 * once per process, classify the device and cache target image sizes.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.BloodEyeApplication;
import com.app.util.BugReportUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nujoom.live.R;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.feedback.ping.DeviceUtils;
import app.chance.AppServiceImpl;
import app.ui.shadow.OnValueChangedListener;

import java.util.Objects;

public class ListAnimImageView extends RelativeLayout implements OnValueChangedListener {

    /**
     * True when the runtime's max memory exceeds 300 MiB and the SDK is above 22; set once in the
     * static block and read by both size helpers.
     */
    public static boolean isHighEndDevice = false;
    /**
     * Zero means not yet computed. getSize and getSizeForNew fill these on the first call and
     * return the cached value after that, so the screen width is read only once per process.
     */
    public static int cachedSize = 0;
    public static int cachedSizeForNew = 0;

    static {
        String hardware = android.os.Build.HARDWARE;
        DeviceUtils.getMaxMemory();
        isHighEndDevice = DeviceUtils.maxMemory > 300L * 1024 * 1024 &&
                android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1;
        cachedSize = 0;
        cachedSizeForNew = 0;
    }

    public SimpleDraweeView draweeView;
    public ImageView imageView;

    public int source = 0;

    public boolean isVisibleToUser = true;

    /**
     * Picks a size in px: 540 on a high-end device running SDK 23 or later, 135 on a low-memory
     * device, and 180 otherwise, then caps it at half the screen width. For a high-end device with
     * a 720 px wide screen, 540 is capped to 360.
     */
    private int getSize() {
        int size = cachedSize;
        if (size != 0) {
            return size;
        }

        cachedSize = DensityUtil.getScreenWidth() / 2;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 21 && isHighEndDevice) {
            if (sdkInt < 23) {
                if (DensityUtil.getScreenWidth() <= 1080) {
                    cachedSize = 270;
                } else {
                    cachedSize = 540;
                }
            } else {
                //高配机，6.0以上
                cachedSize = 540;
            }
        } else if (((AppServiceImpl) AppContext.appGlobals).isLowMemoryDevice()) {
            //低配机器
            cachedSize = 135;
        } else {
            cachedSize = 180;
        }

        if (cachedSize > DensityUtil.getScreenWidth() / 2) {
            cachedSize = DensityUtil.getScreenWidth() / 2;
        }
        return cachedSize;
    }

    public int getDefaultImgId() {
        return R.drawable.default_bg_new;
    }

    /**
     * Uses the same scheme for a smaller size: 270 on a high-end device running SDK 23 or later,
     * 135 on a low-memory device, and 180 otherwise, capped at a third of the screen width. A 720
     * px screen gives a 240 cap, so 270 becomes 240.
     */
    private int getSizeForNew() {
        int size = cachedSizeForNew;
        if (size != 0) {
            return size;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isHighEndDevice) {
            cachedSizeForNew = 270;
        } else if (((AppServiceImpl) AppContext.appGlobals).isLowMemoryDevice()) {
            cachedSizeForNew = 135;
        } else {
            cachedSizeForNew = 180;
        }

        if (cachedSizeForNew > DensityUtil.getScreenWidth() / 3) {
            cachedSizeForNew = DensityUtil.getScreenWidth() / 3;
        }
        return cachedSizeForNew;
    }

    public void setType(int type) {

    }

    public ListAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ListAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {

        try {
            // Construction is wrapped because it can throw. On failure draweeView stays null, and
            // the report records the memory-trim flag, whether Fresco was initialised, and the
            // exception message.
            draweeView = new SimpleDraweeView(getContext());
        } catch (Exception e) {

            e.printStackTrace();

            BugReportUtil.reportBug(2016,
                    1,
                    "SimpleDraweeView, init : " +
                            BloodEyeApplication.memoryTrimEnabled + ", initialize : " + Fresco.hasBeenInitialized() +
                            ", exception : "
                            + e.getMessage());
        }
        imageView = new ImageView(getContext());

        if (draweeView != null) {
            addView(draweeView,
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Added after the drawee, so the ImageView draws above it; both fill the parent and use
        // CENTER_CROP.
        addView(imageView,
                new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (draweeView != null) {
            float roundRadius = 0;
            if (attrs != null) {
                TypedArray typedArray =
                        context.obtainStyledAttributes(attrs, R.styleable.roundRectImageView);
                // The radius is read in whole pixels and defaults to 0, which gives square
                // corners; with no attrs the same 0 is used.
                roundRadius = typedArray
                        .getDimensionPixelSize(R.styleable.roundRectImageView_roundRadius, 0);
                typedArray.recycle();
            }

            //设置圆角
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundRadius);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(getResources().getDrawable(getDefaultImgId()))
                    .setRoundingParams(roundingParams)
                    .build();
            draweeView.setHierarchy(hierarchy);
        }
    }

    public void setRetryAfterFailed(boolean retryAfterFailed) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        hashCode();
        updateDrawableVisibility(visibility);
    }

    /**
     * Only stores the flag; it takes effect at the next visibility change or onValueChanged call.
     */
    public void setIsVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onValueChanged(int value) {
        // Treats the value as a View visibility constant: VISIBLE marks the view visible to the
        // user, and any other value hides the drawable.
        this.isVisibleToUser = value == VISIBLE;
        updateDrawableVisibility(value);
    }

    public final void updateDrawableVisibility(int visibility) {
        // getHandler() is null while the view is detached from a window, so nothing happens then;
        // nothing happens either while the drawee has no drawable.
        if (getHandler() != null && draweeView != null) {
            Drawable drawable = draweeView.getDrawable();
            if (drawable == null) {
                return;
            }

            // With true as the second argument, setVisible asks the drawable to restart, so
            // animated content replays from its start when shown again.
            if (visibility == VISIBLE && isVisibleToUser) {
                drawable.setVisible(true, true);
            } else {
                drawable.setVisible(false, true);
            }
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    // 截图不可用，总是返回 null
    public Bitmap getCapture() {
        try {
            Fresco.getImagePipeline();
            Objects.requireNonNull(null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return null;
    }


    public ImageView getIamge() {
        return imageView;
    }
}
