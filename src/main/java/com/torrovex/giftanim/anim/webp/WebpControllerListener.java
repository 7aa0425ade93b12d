/*
 * Reacts to Fresco's load events for one WebpAnimView. When loading fails, or the final image is
 * not an AnimatedDrawable2, it reports stop state 1 through the owner's callback. For an animated
 * image it copies the infinite flag, loop count and frame count into the owner. It then attaches
 * the draw and animation listeners and starts playback. It does these steps in that order, so the
 * frame checks read the new values.
 */
package com.torrovex.giftanim.anim.webp;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import app.gift.anim.task.DrawStopListener;

public class WebpControllerListener extends BaseControllerListener {
    public final WebpAnimView owner;

    public WebpControllerListener(WebpAnimView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // The callback is read into a local and checked for null, because the owner may not have
        // one.
        WebpAnimView.AnimCallback callback = owner.callback;
        if (callback != null) {
            callback.onAnimStop(1);
        }
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable final Animatable animatable) {
        ImageInfo imageInfo1 = (ImageInfo) imageInfo;
        if (animatable instanceof AnimatedDrawable2) {
            // An infinite drawable has no finite loop count, so loopCount becomes 1. The frame
            // callback then ends playback at the last frame of the first pass.
            owner.infinite = ((AnimatedDrawable2) animatable).isInfiniteAnimation();
            if (owner.infinite) {
                owner.loopCount = 1;
            } else {
                owner.loopCount = ((AnimatedDrawable2) animatable).getLoopCount();
            }
            // Read before the listeners are attached and start() is called, so the first
            // onAnimationFrame already compares against the real frame count.
            owner.frameCount = ((AnimatedDrawable2) animatable).getFrameCount();
            ((AnimatedDrawable2) animatable).setDrawListener(new DrawStopListener(this));
            ((AnimatedDrawable2) animatable).setAnimationListener(owner.animationListener);
            ((AnimatedDrawable2) animatable).start();
        } else {
            WebpAnimView.AnimCallback callback = owner.callback;
            if (callback != null) {
                callback.onAnimStop(1);
            }
        }
    }
}
