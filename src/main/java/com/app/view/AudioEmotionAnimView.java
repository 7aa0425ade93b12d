/*
 * Fresco image view that plays an animated image from a URL a set number of times and hands start
 * and end events to an AnimationCallback. loadAnimation stores the callback and installs an
 * autoplaying controller. Once the final image is set, the listener caps the drawable's loops by
 * wrapping its backend in LoopCountBackend. It then attaches a FrameCountAnimListener built from
 * the listener and the drawable's frame count.
 */
package com.app.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import app.view.anim.FrameCountAnimListener;

public class AudioEmotionAnimView extends SimpleDraweeView {

    public AnimationCallback callback;

    public AudioEmotionAnimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void loadAnimation(String url, final int loopCount, AnimationCallback callback) {
        this.callback = callback;
        Uri uri = UriUtil.parseUriOrNull(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .setControllerListener(new EmotionAnimCallbacks(this) {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // A static image or a null animatable fails this test. In that case no
                        // loop cap or frame listener is set, and the callback is not driven from
                        // here.
                        if (animatable instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                            int frameCount = drawable.getFrameCount();
                            // The wrapper keeps the original backend for drawing frames and
                            // replaces only the loop count the drawable reads.
                            drawable.setAnimationBackend(new LoopCountBackend(drawable.getAnimationBackend(), loopCount));
                            // Here this is the anonymous controller listener, not the view; the
                            // frame listener reaches the view through its view field.
                            drawable.setAnimationListener(new FrameCountAnimListener(this, frameCount));
                        }
                    }
                })
                .build();
        setController(controller);
    }

    public AudioEmotionAnimView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Passes every backend call to the wrapped backend except getLoopCount, which returns the
     * fixed loopCount.
     */
    public class LoopCountBackend extends AnimationBackendDelegate {

        public int loopCount;

        public LoopCountBackend(@Nullable AnimationBackend animationBackend, int loopCount) {
            super(animationBackend);
            this.loopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return loopCount;
        }
    }

    /**
     * Controller listener of loadAnimation; keeps the view whose callback FrameCountAnimListener
     * tells of the animation's start and end.
     */
    public static class EmotionAnimCallbacks extends BaseControllerListener<ImageInfo> {

        public final AudioEmotionAnimView view;

        public EmotionAnimCallbacks(AudioEmotionAnimView view) {
            this.view = view;
        }
    }

    public interface AnimationCallback {

        void onAnimationStart();

        void onAnimationEnd();
    }
}
