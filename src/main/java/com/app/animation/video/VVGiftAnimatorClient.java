/*
 * Sets up the video gift playback surface and background scheduler, and forwards playback outcomes
 * to a weakly held AnimationCallback. The constructor adds a transparent, on-top VVPlayerView
 * filling the container, starts a HandlerThread, and builds a MultipleImageRequestScheduler on its
 * looper. It then creates a VVGiftAnimator whose ClientListener points back to this client,
 * letting the animator reach the callbacks. Client and animator both observe the given lifecycle,
 * so destroy quits the thread, stops the scheduler and releases the player runtime.
 */
package com.app.animation.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.HandlerThread;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.animation.task.AnimationContext;
import app.animation.task.result.GiftAnimResult;
import app.animation.task.video.AnimationCallback;
import app.animation.task.video.VideoAnimationInfo;
import app.gift.animation.info.GiftInfoTag;
import app.animation.task.video.scheduler.MultipleImageRequestScheduler;
import app.animation.task.video.scheduler.SchedulerBase;

import com.app.animation.video.bean.BaseVVGiftAnimator;
import com.app.animation.video.bean.VVGiftAnimator;
import com.dalbebex.dalbebex.views.VVPlayerView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class VVGiftAnimatorClient implements LifecycleObserver {

    public final Lifecycle lifecycle;
    public final AnimationContext hostComponent;
    public final BaseVVGiftAnimator animator;
    public final HandlerThread thread;
    public final SchedulerBase handler;
    public WeakReference<AnimationCallback> rendererRef;
    public VVPlayerView playerView;
    public boolean destroyed = false;

    public VVGiftAnimatorClient(ClientConfig config) {
        this.thread = new HandlerThread("VideoGiftAnimationClient");
        final AnimationContext.AnimationConfig hc = config.hostConfig;
        this.hostComponent = config.host;
        this.lifecycle = config.lifecycle;
        final ViewGroup container = hc.container;

        final Context context = container.getContext();
        playerView = new VVPlayerView(context);
        // Placing the surface above the window with a transparent pixel format lets transparent
        // video pixels show what lies behind it.
        playerView.setZOrderOnTop(true);
        playerView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        container.addView(playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.lifecycle.addObserver(this);
        // The thread must be started before getLooper is called, since getLooper returns null for
        // a thread that is not alive.
        this.thread.start();
        this.handler = new MultipleImageRequestScheduler<>(this.thread.getLooper());
        animator = new VVGiftAnimator(hc, new ClientListener(this));
        this.lifecycle.addObserver(this);
        // The animator gets its own lifecycle callbacks, so stop and destroy release the player
        // runtime without going through this client.
        this.lifecycle.addObserver(animator);
    }

    public static class ClientConfig {
        public AnimationContext host;
        public AnimationContext.AnimationConfig hostConfig;
        public Lifecycle lifecycle;
    }

    public static class ClientListener implements GiftInfoTag {

        public VVGiftAnimatorClient client;

        ClientListener(VVGiftAnimatorClient client) {
            this.client = client;
        }
    }

    /**
     * Returns animationInfo only when it is a VideoAnimationInfo, otherwise null; the client is
     * only checked for null.
     */
    public static VideoAnimationInfo asListener(VVGiftAnimatorClient client, Object animationInfo) {
        Objects.requireNonNull(client);
        return animationInfo instanceof VideoAnimationInfo
                ? (VideoAnimationInfo) animationInfo
                : null;
    }

    /**
     * Both lookups go through resolveRenderer, which yields null for a null reference, so onFinish
     * reaches only the callback still held by rendererRef, if any.
     */
    public final void dispatch(@NonNull VideoAnimationInfo info, @NonNull GiftAnimResult result) {
        AnimationCallback renderer = resolveRenderer(null);
        if (renderer != null) {
            renderer.onFinish(info, result);
        }
        renderer = resolveRenderer(rendererRef);
        if (renderer != null) {
            renderer.onFinish(info, result);
        }
    }

    /**
     * Null when the reference itself is null or its callback has been collected.
     */
    public final AnimationCallback resolveRenderer(WeakReference<AnimationCallback> rendererRef) {
        return rendererRef != null ? rendererRef.get() : null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // quit() drops messages still queued on the thread. The scheduler is then marked not
        // running and its work queue cleared.
        thread.quit();
        // The cast relies on the handler field holding the MultipleImageRequestScheduler built in
        // the constructor.
        MultipleImageRequestScheduler<?> scheduler = (MultipleImageRequestScheduler<?>) handler;
        scheduler.running = false;
        scheduler.handler.removeCallbacksAndMessages(null);
        destroyed = true;
    }
}
