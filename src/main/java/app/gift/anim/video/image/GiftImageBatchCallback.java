/*
 * Finishes a gift image batch. Once the scheduler reports a status, it fills in default bitmaps
 * for images that did not load, marks the holder as showable or not, and then runs the completion
 * callback. It writes into the GiftImageInfo objects that the requests also hold.
 */
package app.gift.anim.video.image;

import app.chance.CommonUtils;
import app.gift.anim.video.request.BatchListener;
import app.gift.anim.video.request.ImageRequest;
import app.gift.anim.video.request.ImageRequestBatch;

import com.torrovex.giftanim.anim.video.scheduler.MultipleImageResponseStatus;

import java.util.List;

public class GiftImageBatchCallback implements BatchListener<GiftImageInfo> {
    public final BaseGiftInfoHolder holder;
    public final Runnable onComplete;

    public GiftImageBatchCallback(BaseGiftInfoHolder holder, Runnable onComplete) {
        this.holder = holder;
        this.onComplete = onComplete;
    }

    public void onBatchFinished(ImageRequestBatch<GiftImageInfo> batch, MultipleImageResponseStatus status) {
        // Finish, TimeOut and Error all count as a usable end, so a partly loaded batch is still
        // shown, using fallbacks. Any other status sets showState false. onComplete runs in both
        // branches, so it must be non-null.
        if (status == MultipleImageResponseStatus.Finish || status == MultipleImageResponseStatus.TimeOut || status == MultipleImageResponseStatus.Error) {
            // images that did not load fall back to their default bitmap
            List<ImageRequest<GiftImageInfo>> requests = batch.requests;
            if (requests != null && !requests.isEmpty()) {
                int size = requests.size();
                for (int i = 0; i < size; i++) {
                    // data is the GiftImageInfo the request was built with, so a bitmap set here
                    // is the same one the response would have set.
                    GiftImageInfo info = requests.get(i).data;
                    // Only slots still without a bitmap are filled. A slot whose bitmapSource is
                    // null keeps a null bitmap.
                    if (info.bitmap == null) {
                        BitmapSource bitmapSource = info.bitmapSource;
                        if (bitmapSource != null) {
                            info.bitmap = bitmapSource.getBitmap();
                            CommonUtils.logDebug(holder.tag, "vvgift load default image key = " + info.key, false);
                        }
                    }
                }
            }
            holder.setShowState(true);
        } else {
            holder.setShowState(false);
        }
        onComplete.run();
    }

}
