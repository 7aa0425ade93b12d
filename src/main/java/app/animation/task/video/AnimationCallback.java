/*
 * Callbacks for a video gift animation; every event gets the VideoAnimationInfo, and progress,
 * finish and error also get a GiftAnimResult.
 */
package app.animation.task.video;

import androidx.annotation.NonNull;

import app.animation.task.result.GiftAnimResult;

public interface AnimationCallback {
    void onStart(@NonNull VideoAnimationInfo info);

    void onProgress(@NonNull VideoAnimationInfo info, @NonNull GiftAnimResult result);

    void onFinish(@NonNull VideoAnimationInfo info, @NonNull GiftAnimResult result);

    void onError(@NonNull VideoAnimationInfo info, @NonNull GiftAnimResult result);
}
