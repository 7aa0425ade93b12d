/*
 * Shows one zoomable picture page in the gallery: onViewCreated reads the "url" argument set by
 * the pager adapter and loads it into a PhotoView through DeviceUtils.loadImage with a
 * PictureLoadListener. Tapping the picture closes the gallery through
 * LetterGalleryActivity.activeInstance, and paging away resets the zoom.
 */
package com.app.letter.view.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.letter.view.gallery.view.LetterGestureView;
import com.app.user.fra.BaseFra;
import com.github.chrisbanes.photoview.PhotoView;
import com.nujoom.live.R;

import app.feedback.ping.ImageLoadConstants;
import app.feedback.ping.DeviceUtils;
import app.letter.view.gallery.listener.PictureLoadListener;

import java.lang.ref.WeakReference;

public class LetterPictureFragment extends BaseFra implements  View.OnClickListener {
    public PhotoView photoView;

    public String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is reused when the fragment's view is recreated, so the layout is inflated only
        // once; the empty click listener makes the root clickable, so it consumes taps that land
        // outside the picture.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_letter_pic, container, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoView = (PhotoView) rootView.findViewById(R.id.image_big);


        photoView.setOnClickListener(this);


        Bundle b = getArguments();

        if (null != b) {
            // The default of "" applies only when arguments exist but have no "url"; without
            // arguments url is left as it was.
            url = b.getString("url", "");
        }


        PictureLoadListener loadListener = new PictureLoadListener(this);
        String loaderTag = ImageLoadConstants.TAG;
        // Loading starts on every view creation, so a page the pager rebuilds fetches its image
        // again.
        DeviceUtils.loadImage(url, loadListener);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page is swiped out of view, a zoomed picture is returned to scale 1 so it is
        // not still zoomed on return; photoView is null before the view exists.
        if (!isVisibleToUser) {
            if (photoView != null && photoView.isZoomable()) {
                photoView.setScale(1.0f);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // A tap on the picture runs the same exit as Back: the background is made transparent and
        // the exit animation starts, but only while a live gallery activity is registered.
        if (v == photoView) {
            WeakReference<LetterGalleryActivity> instance = LetterGalleryActivity.activeInstance;
            if (instance != null && instance.get() != null) {

                LetterGalleryActivity activity = LetterGalleryActivity.activeInstance.get();
                activity.blackBackground.setAlpha(0f);
                LetterGestureView gestureView = activity.gestureView;
                if (null != gestureView) {
                    gestureView.animateExit(1, 1);
                }
            }
        }
    }

}
