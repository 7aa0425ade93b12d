/*
 * Receives the outcome of a user logo load, stores a scaled copy of a successful bitmap in the
 * shared GiftImageInfo, and then tells the batch that this request is done.
 */
package app.gift.anim.video.image;

import android.graphics.Bitmap;

import app.chance.CommonUtils;
import app.gift.anim.video.request.BatchCompletionCallback;
import app.gift.anim.video.request.ImageRequestListener;

import com.torrovex.giftanim.anim.video.scheduler.ImageResponse;

public class UserImageResponse implements ImageResponse {
    public final GiftImageInfo info;
    public final ImageRequestListener callback;

    public UserImageResponse(UserImageRequest request, GiftImageInfo info, ImageRequestListener callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseType type, Bitmap bitmap) {
        // On failure or a null bitmap, info.bitmap is left unchanged so GiftImageBatchCallback can
        // fill in the default icon. The batch is told it finished in both cases. callback must be
        // a BatchCompletionCallback, or the cast throws ClassCastException.
        if (type == ResponseType.SUCCESS && bitmap != null) {
            info.bitmap = CommonUtils.scaleBitmap(bitmap, info.size);
        }
        ((BatchCompletionCallback) callback).onFinished();
    }

}
