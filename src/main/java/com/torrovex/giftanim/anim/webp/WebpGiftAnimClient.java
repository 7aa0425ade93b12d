package com.torrovex.giftanim.anim.webp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;

import app.chance.CommonUtils;
import app.gift.anim.GiftAnimObserver;
import app.gift.anim.task.PositionConfig;
import app.gift.anim.task.PositionTask;
import app.gift.anim.task.UpdateDispatchTask;
import app.gift.model2.GiftShowItemBean;

import java.io.File;

/**
 * Plays a gift animation file inside a container a set number of times, then reports the outcome.
 * The constructor registers with the lifecycle and adds a full-size inner FrameLayout. It swaps
 * the container field for that layout, so later view removals act on it. startPlayer loads the
 * file into a WebpAnimView, chooses a scale type and optional placement, and installs a stop
 * callback. Each stop uses up one play and restarts startPlayer until none are left. The last stop
 * then dispatches a result task. onDestroy stops any running animation when the lifecycle ends.
 */
public class WebpGiftAnimClient implements LifecycleObserver {
    public GiftAnimObserver target;
    public ViewGroup container;
    public WebpAnimView animView = null;
    /**
     * Plays still remaining; startPlayer sets it and every stop callback lowers it by one.
     */
    public int pendingCount = 1;
    public Lifecycle lifecycle;

    /**
     * Bundles the constructor's inputs.
     */
    public static class Params {
        public GiftAnimObserver target;
        public ViewGroup container;
        public Lifecycle lifecycle;
    }

    /**
     * The callback that startPlayer gives the view.
     */
    public abstract static class StopCallback implements WebpAnimView.AnimCallback {
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public final void startPlayer(@NonNull WebpAnimView view, @NonNull GiftShowItemBean item, File file, PositionConfig config, int repeatCount) {
        pendingCount = repeatCount;
        Uri uri;
        // Builds a file URI from the absolute path, so file must not be null.
        uri = Uri.parse(new StringBuilder("file://").append(file.getAbsolutePath()).toString());
        WebpAnimView.AnimCallback anim = new StopCallback() {
            @Override
            public void onAnimStop(int state) {
                // Normal and failed stops each use up one play. With repeatCount 3, the stops
                // leave 2 and then 1, and each of those restarts playback. The third stop leaves 0
                // and finishes. A repeatCount of 0 or less still plays once, because the first
                // stop leaves a value of 0 or below.
                pendingCount -= 1;
                if (pendingCount <= 0) {
                    // The view is removed only if animView is set, and the field is then cleared
                    // so a later stop cannot remove it twice.
                    if (WebpGiftAnimClient.this.animView != null) {
                        WebpGiftAnimClient.this.container.removeView(animView);
                        WebpGiftAnimClient.this.animView = null;
                    }
                    // A non-zero state sends the task codes 2004 and 2, and a normal end sends 0
                    // and 0. Either way the gift item goes along.
                    if (state != WebpAnimView.INITIAL_STATE) {
                        log("onAnimStop " + state);
                        runOnMainThread(new UpdateDispatchTask(WebpGiftAnimClient.this, 2004, 2, item));
                    } else {
                        log("onAnimStop " + state);
                        runOnMainThread(new UpdateDispatchTask(WebpGiftAnimClient.this, 0, 0, item));
                    }
                } else {
                    // Restarts with the count already lowered, and a fresh callback replaces this
                    // one on the view.
                    startPlayer(view, item, file, config, pendingCount);
                }
            }
        };
        view.log("start");
        view.callback = anim;
        ScalingUtils.ScaleType scaleType;
        // Full screen crops to fill. Otherwise position 1, 2 and 3 map to FIT_START, FIT_END and
        // FIT_CENTER, and any other value maps to CENTER.
        if (config.fullScreen) {
            scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        } else {
            if (config.position == 3) {
                scaleType = ScalingUtils.ScaleType.FIT_CENTER;
            } else if (config.position == 1) {
                scaleType = ScalingUtils.ScaleType.FIT_START;
            } else if (config.position == 2) {
                scaleType = ScalingUtils.ScaleType.FIT_END;
            } else {
                scaleType = ScalingUtils.ScaleType.CENTER;
            }
        }
        view.fullGiftView.getHierarchy().setActualImageScaleType(scaleType);
        // Setting the controller starts the load, and view.controllerListener receives the outcome
        // and starts playback.
        view.fullGiftView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(view.controllerListener)
                .build());
        //设置位置
        if (config.fullScreen || config.position != 3) {
            return;
        }
        int leftPercent = config.leftPercent;
        int topPercent = config.topPercent;
        int widthPercent = config.widthPercent;
        view.log("leftPercent:" + leftPercent + " topPercent:" + topPercent + " widthPercent:" + widthPercent);
        // Placement runs only when not full screen and the position is 3; every other case
        // returned above. The layout is hidden while its scale is applied.
        view.giftLayout.setVisibility(View.INVISIBLE);
        view.giftLayout.setPivotX(0f);
        view.giftLayout.setPivotY(0f);
        // Scales both axes by the width percent around the top-left corner, keeping the aspect
        // ratio. For example, 50 gives 0.5, so the layout shrinks toward its top-left corner.
        float widthDelta = (float) widthPercent / 100f;
        view.giftLayout.setScaleX(widthDelta);
        view.giftLayout.setScaleY(widthDelta);
        // Posted rather than run inline, so the offset task runs later on the view's thread.
        view.post(new PositionTask(view, leftPercent, topPercent));
    }

    public WebpGiftAnimClient(@NonNull Params params, WebpAnimView.AnimCallback realCallback) {
        this.container = params.container;
        this.target = params.target;
        this.lifecycle = params.lifecycle;
        if (this.lifecycle != null) {
            // Without a lifecycle, onDestroy is never called automatically.
            this.lifecycle.addObserver(this);
        }
        FrameLayout internalContainer = new FrameLayout(container.getContext());
        container.addView(internalContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container = internalContainer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        log("onDestroy");
        if (this.animView != null) {
            // Only stops the animation; the view stays in the container.
            this.animView.stopAnimation();
        }
    }

    public final void log(String message) {
        CommonUtils.logDebug("WebpGiftAnimClient", message, false);
    }
}
