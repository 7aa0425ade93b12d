/*
 * Builds the host side of a video gift player: it adds a full-size transparent player surface on
 * top of the given container, starts a background HandlerThread whose looper drives an image
 * request scheduler, and creates a VVGiftAnimator wired back through a ClientCallback. The
 * animator uses that callback to reach this client, and through it the weakly held host observer,
 * for every start, stop and failure report. When a lifecycle is supplied, both client and animator
 * observe it, and ON_DESTROY stops the thread and the scheduler. Default icon and round mask
 * bitmaps are decoded lazily and cached in fields.
 */
package com.torrovex.giftanim.anim.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrovex.giftanim.anim.video.bean.BaseVVGiftAnimator;
import com.torrovex.giftanim.anim.video.bean.VVGiftAnimator;
import com.torrovex.video.chat.R;
import com.dalbebex.dalbebex.views.VVPlayerView;

import app.context.AppContext;
import app.gift.anim.GiftAnimObserver;
import app.gift.model2.GiftShowItemBean;
import app.gift.video.option.VideoGiftOptionsCallback;
import app.gift.anim.video.request.ImageRequestScheduler;
import app.gift.anim.video.request.MultipleImageRequestScheduler;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class VVGiftAnimatorClient implements LifecycleObserver {
    /**
     * Started in the constructor before its looper is read; quit in onDestroy.
     */
    public HandlerThread handlerThread;
    public BaseVVGiftAnimator animator;

    /**
     * Set to true by onDestroy once the thread and scheduler have been stopped.
     */
    public boolean destroyed;
    /**
     * Always created as a MultipleImageRequestScheduler, which onDestroy relies on when it casts
     * the field back.
     */
    public ImageRequestScheduler messageHandler;

    public Bitmap maskBitmap;
    /**
     * Width in pixels of maskBitmap; stays 0 while decoding has not succeeded.
     */
    public int maskWidth;

    public Bitmap defaultIcon;
    public static class ClientParams {
        public ViewGroup container;
        public WeakReference<GiftAnimObserver> hostReference;
        public Lifecycle lifecycle;
        public boolean hardwareFlag; //硬解开关
    }

    /**
     * inScaled false keeps the resource at its stored pixel size, with no density scaling. If
     * decoding returns null, the field stays null and the next call tries again.
     */
    public Bitmap getDefaultIcon() {
        if (defaultIcon == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            defaultIcon = BitmapFactory.decodeResource(
                    AppContext.application.getResources(), R.drawable.default_icon_150,
                    options);
        }
        return defaultIcon;
    }

    /**
     * Same lazy pattern as getDefaultIcon; maskWidth is only written after a successful decode.
     */
    public void ensureMaskBitmap() {
        if (maskBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            maskBitmap = BitmapFactory.decodeResource(
                    AppContext.application.getResources(), R.drawable.icon_round_mask,
                    options);
            if (maskBitmap != null) {
                maskWidth = maskBitmap.getWidth();
            }
        }
    }

    public VVPlayerView playerView;

    /**
     * params.container must be non-null, since its context builds the player view and the view is
     * added to it right away.
     */
    public VVGiftAnimatorClient(ClientParams params) {
        new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread("VideoGiftAnimationClient");
        destroyed = false;

        ViewGroup container = params.container;
        playerView = new VVPlayerView(container.getContext());
        // Drawing the surface above the window with a transparent format lets only the gift pixels
        // cover the content below.
        playerView.setZOrderOnTop(true);
        playerView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(playerView, lp);

        WeakReference<GiftAnimObserver> hostReference = params.hostReference;
        boolean hardwareFlag = params.hardwareFlag;
        Lifecycle lifecycle = params.lifecycle;
        this.hostReference = hostReference;
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }

        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();

        messageHandler = new MultipleImageRequestScheduler<>(looper);

        // The ClientCallback gives the animator a path back to this client's hostReference.
        animator = new VVGiftAnimator(hardwareFlag, new ClientCallback());

        // Registering the animator lets its ON_STOP and ON_DESTROY handlers release the native
        // player runtime.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
            lifecycle.addObserver(animator);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Quitting the looper drops pending work. The scheduler is also flagged released and its
        // handler cleared, so queued image requests do not run after teardown.
        handlerThread.quit();
        MultipleImageRequestScheduler scheduler = (MultipleImageRequestScheduler) messageHandler;
        scheduler.released = true;
        scheduler.handler.removeCallbacksAndMessages(null);

        destroyed = true;
    }

    /********************Client Internal Listener********************/
    public class ClientCallback implements VideoGiftOptionsCallback {
        // Lets the animator reach the client that owns this callback.
        public VVGiftAnimatorClient getClient() {
            return VVGiftAnimatorClient.this;
        }
    }

    public WeakReference<GiftAnimObserver> hostReference;
    public Lifecycle lifecycle;

    /**
     * Throws NullPointerException for a null client. Returns null when the reference is null or
     * its observer has been collected, so callers must null-check before notifying.
     */
    public static GiftAnimObserver resolveHost(VVGiftAnimatorClient client, WeakReference<GiftAnimObserver> reference) {
        Objects.requireNonNull(client);
        GiftAnimObserver observer = null;
        if (reference != null) {
            observer = reference.get();
        }
        return observer;
    }

    /**
     * Returns null instead of throwing when the payload is not a GiftShowItemBean, so hosts may
     * receive a null gift item.
     */
    public static GiftShowItemBean castCallback(VVGiftAnimatorClient client, Object client1) {
        Objects.requireNonNull(client);
        GiftShowItemBean giftInfo = null;
        if (client1 instanceof GiftShowItemBean) {
            giftInfo = (GiftShowItemBean) client1;
        }
        return giftInfo;
    }
}
