/*
 * Takes the result of a batch of image requests, sets the AnimationConfig's finished flag from the
 * status, and then runs onComplete.
 */
package app.animation.task.video.loader;

import android.graphics.Bitmap;

import com.app.animation.video.scheduler.MultipleImageResponseStatus;

import app.animation.task.video.scheduler.ImageRequest;
import app.animation.task.video.scheduler.RequestList;
import app.animation.task.video.scheduler.ResponseCallback;

import java.util.List;

public class ImageLoadCallback implements ResponseCallback<GiftImageInfo> {
    public final AnimationConfig config;
    public final Runnable onComplete;

    public ImageLoadCallback(AnimationConfig config, Runnable onComplete) {
        this.config = config;
        this.onComplete = onComplete;
    }

    public void onImagesLoaded(RequestList<GiftImageInfo> list, MultipleImageResponseStatus status) {
        // Finish, TimeOut and Error all count as finished, so a timed-out or failed batch still
        // marks the config ready; any other status marks it not finished.
        if (status == MultipleImageResponseStatus.Finish
                || status == MultipleImageResponseStatus.TimeOut
                || status == MultipleImageResponseStatus.Error) {
            List<ImageRequest<GiftImageInfo>> requestImages = list.images;
            if (requestImages != null && !requestImages.isEmpty()) {
                int size = requestImages.size();
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = requestImages.get(i).data.bitmap;
                }
            }
            config.setConfigFinished(true);
        } else {
            config.setConfigFinished(false);
        }
        // Runs after setConfigFinished in both branches, so the completion step sees the final
        // configFinished value.
        onComplete.run();
    }
}
