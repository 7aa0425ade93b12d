/*
 * Relays playback events of a Fresco AnimatedDrawable2 to the callback held by the owner's view.
 * The end is reported both when the last frame is drawn and when playback stops, so the callback
 * can receive onAnimationEnd twice in one run.
 */
package app.view.anim;

import com.app.view.AudioEmotionAnimView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

/**
 * AudioEmotionAnimView 의 애니메이션 시작/종료를 콜백으로 전달하는 Listener
 */
public class FrameCountAnimListener implements AnimationListener {
    public final int frameCount;
    public final AudioEmotionAnimView.EmotionAnimCallbacks owner;

    public FrameCountAnimListener(AudioEmotionAnimView.EmotionAnimCallbacks owner, int frameCount) {
        this.owner = owner;
        this.frameCount = frameCount;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        // The callback is checked on every event, so it can be set or cleared while the animation
        // plays.
        if (owner.view.callback != null) {
            owner.view.callback.onAnimationStart();
        }
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        if (owner.view.callback != null) {
            owner.view.callback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {

    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        // Frames are numbered from 0, so with frameCount 24 the end fires on frame 23.
        if (frameNumber == frameCount - 1) {
            if (owner.view.callback != null) {
                owner.view.callback.onAnimationEnd();
            }
        }
    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {

    }
}
