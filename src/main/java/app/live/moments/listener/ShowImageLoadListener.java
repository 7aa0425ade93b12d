/*
 * Ends the image viewer's loading state after an image load. Success only hides the progress bar,
 * while failure hides it and also shows a connection-failure toast.
 */
package app.live.moments.listener;

import android.graphics.Bitmap;
import android.view.View;

import app.feedback.ping.ImageLoadError;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.app.moments.activity.ShowImageActivity;

public class ShowImageLoadListener implements ImageUtils.ImageLoadCallback {
    public final ShowImageActivity activity;

    public ShowImageLoadListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String imageUrl, View view, Bitmap bitmap) {
        this.activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String imageUrl, View view, ImageLoadError error) {
        // The bar is hidden on both paths, so a failed load never leaves the spinner showing
        // behind the toast.
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.showToast(R.string.connect_failure);
    }
}
