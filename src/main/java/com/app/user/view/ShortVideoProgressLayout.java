package com.app.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.view.XRoundRectImageView;
import com.nujoom.live.R;

/**
 * Upload progress card with three states (uploading, complete, failed). Every state change goes
 * through setViewForType.
 */
public class ShortVideoProgressLayout extends FrameLayout implements View.OnClickListener {

    public interface ProgressActionListener {
        void onRetryClick();
        void onAreaClick();
        void close();
    }

    private static final int SHOW_LAYOUT_TYPE_UPLOADING = 1;

    private static final int SHOW_LAYOUT_TYPE_COMPLETE = 2;

    private static final int SHOW_LAYOUT_TYPE_FAIL = 3;

    public View contentView;

    public LinearLayout uploadingLayout;

    public LinearLayout errorUploadLayout;

    public LinearLayout successUploadLayout;

    public LinearLayout retryLayout;

    public ProgressBar progressBar;

    public ImageView closeImage;

    public ProgressActionListener listener;

    public LinearLayout clickArea;

    public ShortVideoProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShortVideoProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // Maps upload message codes to the layout state to show
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 5, 6 and 8 are ignored and leave the current state as it is.
            switch (msg.what) {
                case 5:
                    setViewForType(SHOW_LAYOUT_TYPE_COMPLETE);
                    break;
                case 6:
                    setViewForType(SHOW_LAYOUT_TYPE_FAIL);
                    break;
                case 8:
                    setViewForType(SHOW_LAYOUT_TYPE_UPLOADING);
                    break;
            }

        }
    };

    /**
     * Each case sets the visibility of every child, so the result never depends on the previous
     * state. An unknown type changes nothing. Only the uploading state resets the bar.
     */
    private void setViewForType(int layoutType) {
        switch (layoutType) {
            case SHOW_LAYOUT_TYPE_UPLOADING:
                uploadingLayout.setVisibility(VISIBLE);
                errorUploadLayout.setVisibility(GONE);
                successUploadLayout.setVisibility(GONE);
                retryLayout.setVisibility(GONE);
                closeImage.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                clickArea.setVisibility(GONE);
                // A retry or new upload starts from an empty bar instead of the last value shown.
                progressBar.setProgress(0);
                break;

            case SHOW_LAYOUT_TYPE_COMPLETE:
                uploadingLayout.setVisibility(GONE);
                errorUploadLayout.setVisibility(GONE);
                successUploadLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                retryLayout.setVisibility(GONE);
                clickArea.setVisibility(VISIBLE);
                closeImage.setVisibility(VISIBLE);
                break;

            case SHOW_LAYOUT_TYPE_FAIL:
                uploadingLayout.setVisibility(GONE);
                errorUploadLayout.setVisibility(VISIBLE);
                successUploadLayout.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                retryLayout.setVisibility(VISIBLE);
                clickArea.setVisibility(GONE);
                closeImage.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * This is final because both constructors call it, so a subclass cannot override it. The
     * layout is inflated with no parent, so its XML root params are ignored and addView gives it
     * FrameLayout's default params.
     */
    public final void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.progress_short_video, null);
        XRoundRectImageView userImg = (XRoundRectImageView) contentView.findViewById(R.id.user_face_img);
        uploadingLayout = (LinearLayout) contentView.findViewById(R.id.uploading_layout);
        errorUploadLayout = (LinearLayout) contentView.findViewById(R.id.error_upload_layout);
        successUploadLayout = (LinearLayout) contentView.findViewById(R.id.success_upload_layout);
        retryLayout = (LinearLayout) contentView.findViewById(R.id.retry_layout);
        // This id comes from com.facebook.R, not the app's R. If progress_short_video does not
        // contain it, progressBar is null and the next line throws.
        progressBar = (ProgressBar) contentView.findViewById(com.facebook.R.id.progress_bar);
        progressBar.setIndeterminate(false);
        closeImage = (ImageView) contentView.findViewById(R.id.close_image);
        closeImage.setOnClickListener(this);
        clickArea = (LinearLayout) contentView.findViewById(R.id.click_area);
        clickArea.setOnClickListener(this);
        addView(contentView);
        retryLayout.setOnClickListener(this);
        setViewForType(SHOW_LAYOUT_TYPE_UPLOADING);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view switches to uploading before the listener is told, so the card resets even
            // when no listener is set.
            case R.id.retry_layout:
                setViewForType(SHOW_LAYOUT_TYPE_UPLOADING);
                if (listener != null) {
                    listener.onRetryClick();
                }
                break;

            case R.id.close_image:
                if (listener != null) {
                    listener.close();
                }
                break;
            case R.id.click_area:
                if (listener != null) {
                    listener.onAreaClick();
                    // The listener is checked again because onAreaClick may have cleared it
                    // through setOnclickInterface.
                    if(listener != null){
                        listener.close();
                    }
                }
                break;

        }
    }

    public void setOnclickInterface(ProgressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Values outside 0..100 are dropped. Anything from 98 up is held at 98, so a reported 100
     * shows as 98. The bar is hidden only when the complete state is shown.
     */
    public void setProgress(int progress) {
        if( progress < 0 || progress > 100)
            return;
        if(progress>=98){
            progressBar.setProgress(98);
            return;
        }
       progressBar.setProgress(progress);
    }

}
