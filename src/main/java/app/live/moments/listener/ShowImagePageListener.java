/*
 * Updates the image viewer each time a page is selected. The counter shows the one-based page over
 * the total. The page's view then gets either the default icon for an empty URL, or a fresh load
 * with the progress bar shown until the load ends. Scroll callbacks are ignored.
 */
package app.live.moments.listener;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.feedback.ping.ImageLoadError;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.app.moments.activity.ShowImageActivity;

public class ShowImagePageListener implements ViewPager.OnPageChangeListener {
    public final ShowImageActivity activity;

    public ShowImagePageListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float paramFloat, int paramInt) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so selecting the second of five images shows "2 / 5".
        this.activity.hintText.setText((position + 1) + " / " + this.activity.imageUrls.size());
        if (TextUtils.isEmpty(this.activity.imageUrls.get(position))) {
            this.activity.imageAdapter.views.get(position).setImageResource(R.drawable.default_icon);
        } else {
            this.activity.loadingBar.setVisibility(View.VISIBLE);
            // Unlike ShowImageLoadListener, this callback shows no toast on failure; both outcomes
            // only hide the progress bar again.
            this.activity.imageAdapter.views.get(position).loadImage(this.activity.imageUrls.get(position), 0, new ImageUtils.ImageLoadCallback() {
                @Override
                public void onSuccess(String imageUrl, View view, Bitmap bitmap) {
                    ShowImagePageListener.this.activity.loadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String imageUrl, View view, ImageLoadError error) {
                    ShowImagePageListener.this.activity.loadingBar.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
