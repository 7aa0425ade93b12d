/*
 * Makes animated WebP images restart after they stop. When Fresco sets the final image,
 * onFinalImageSet puts an AnimationListener on the AnimatedDrawable2. When playback stops, that
 * listener posts a delayed task that starts the animatable again if the image view is visible at
 * that moment. All other controller and animation callbacks are empty.
 */
package app.view.anim;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.view.ServerFrescoImage;
import com.facebook.animated.webp.WebPImage;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;

import app.thread.ThreadUtils;

/**
 * WebP 애니메이션이 멈추면 지정된 지연 후, 이미지가 보이는 경우 다시 시작하는 Listener
 */
public class FrescoAnimationListener implements ControllerListener {
    public final ServerFrescoImage image;
    public final int restartDelay;

    public FrescoAnimationListener(ServerFrescoImage view, int restartDelay) {
        this.image = view;
        this.restartDelay = restartDelay;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable final Animatable animatable) {
        try {
            // Only a CloseableAnimatedImage backed by WebPImage, with an AnimatedDrawable2
            // animatable, gets the listener; other images are left untouched. setAnimationListener
            // replaces any listener set earlier on that drawable.
            if (imageInfo instanceof CloseableAnimatedImage && ((CloseableAnimatedImage) imageInfo).getImage() instanceof WebPImage && animatable != null && animatable instanceof AnimatedDrawable2) {
                ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(AnimatedDrawable2 drawable) {

                    }

                    @Override
                    public void onAnimationStop(AnimatedDrawable2 drawable) {
                        // The restartDelay value goes straight to ThreadUtils.postDelayed.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Visibility is read when the delay ends, not when playback
                                // stopped, so a view hidden in the meantime stays stopped.
                                if (image.getVisibility() == View.VISIBLE) {
                                    animatable.start();
                                }
                            }
                        }, restartDelay);
                    }

                    @Override
                    public void onAnimationReset(AnimatedDrawable2 drawable) {

                    }

                    @Override
                    public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                    }

                    @Override
                    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }
}
