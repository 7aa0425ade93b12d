/*
 * Translates the image loader's success and failure callbacks into the single onResponse call of
 * an ImageResponse.
 */
package app.gift.anim.video.image;

import android.graphics.Bitmap;
import android.view.View;

import app.feedback.ping.ImageLoadError;

import com.app.live.utils.ImageUtils;
import com.torrovex.giftanim.anim.video.scheduler.ImageResponse;

public class ImageLoaderResponseAdapter implements ImageUtils.ImageLoadCallback {
    public final ImageResponse response ;

    public ImageLoaderResponseAdapter(ImageResponse response) {
        this.response = response;
    }

    @Override
    public void onFailure(String imageUrl, View view, ImageLoadError imageLoadError) {
        // A failure carries no bitmap. The url, view and error details are dropped.
        response.onResponse(ImageResponse.ResponseType.FAIL , null);
    }

    @Override
    public void onSuccess(String imageUrl, View view, Bitmap loadedImage) {
        // The loaded bitmap is passed through as given. The response still checks it for null.
        response.onResponse(ImageResponse.ResponseType.SUCCESS, loadedImage);
    }
}
