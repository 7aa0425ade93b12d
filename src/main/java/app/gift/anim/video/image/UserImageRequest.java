/*
 * Loads the user logo image for one GiftImageInfo. load wraps the caller's listener in a
 * UserImageResponse, adapts that to the image loader's callback through
 * ImageLoaderResponseAdapter, and starts the load from info.url. When the response arrives, the
 * scaled result is written into info.bitmap.
 */
package app.gift.anim.video.image;

import androidx.annotation.NonNull;

import app.feedback.ping.ForwardingImageListener;
import app.feedback.ping.ImageLoadConstants;
import app.gift.anim.video.request.ImageRequest;
import app.gift.anim.video.request.ImageRequestListener;

import com.app.live.utils.ImageUtils;

public class UserImageRequest extends ImageRequest<GiftImageInfo> {

    public UserImageRequest(LiveGiftAnimator liveGiftAnimator, GiftImageInfo info) {
        super(info);
    }

    @Override
    public void load(GiftImageInfo info, @NonNull ImageRequestListener callback) {
        String url = info.url;
        int width = info.size;
        UserImageResponse imageResponse = new UserImageResponse(this, info, callback);
        ImageLoaderResponseAdapter imageLoaderResponse = new ImageLoaderResponseAdapter(imageResponse);
        String tag = ImageLoadConstants.TAG;
        // Width and height are both info.size, so the loader is asked for a square image at the
        // mask width, for example 120 by 120.
        ImageUtils.loadImage(url, width, width, new ForwardingImageListener(imageLoaderResponse));
    }
}
