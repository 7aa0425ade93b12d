/*
 * Hosts a full-screen gift animation by inflating a layout that holds a drawee view and a
 * positioned gift layout. WebpControllerListener fills in infinite, loopCount and frameCount once
 * the animated image loads, and attaches animationListener to the drawable. The listener's
 * callbacks hand their work to tasks on the main thread. The frame callback decides when playback
 * should end, comparing currentRepeat with loopCount and the frame number with frameCount. The
 * owner sets callback to hear how playback stopped.
 */
package com.torrovex.giftanim.anim.webp;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.torrovex.video.chat.R;

import app.chance.CommonUtils;
import app.gift.anim.task.FrameCounterTask;
import app.gift.anim.task.ListenerProbeTask;
import app.gift.anim.task.ListenerStartTask;
import app.gift.anim.task.ViewResetTask;

public class WebpAnimView extends FrameLayout {
    /**
     * The client treats a stop state equal to this as a normal end, and any other state as an
     * error.
     */
    public static final int INITIAL_STATE = 0;
    public SimpleDraweeView fullGiftView;
    public FrameLayout giftLayout;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean infinite = true;
    /**
     * Holds 2 only until the controller listener overwrites it from the loaded drawable; an
     * infinite drawable gets 1.
     */
    public int loopCount = 2;     //当前动画一共重复的次数
    /**
     * Stays 0 until an image loads; with 0, frameCount - 1 is -1, so any frame passes the frame
     * check.
     */
    public int frameCount = 0;    //当前动画帧数

    /**
     * Runs inline when already on the main looper and posts otherwise, so the order of calls is
     * kept on the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Set by WebpGiftAnimClient.startPlayer; the controller listener calls it with 1 when loading
     * fails or the image is not animated.
     */
    public AnimCallback callback = null;
    /**
     * Starts at 1 and is compared against loopCount in onAnimationFrame.
     */
    public int currentRepeat = 1;

    /**
     * 监听动画的播放情况
     */
    public AnimationListener animationListener = new AnimHost(this) {
        @Override
        public void onAnimationStart(AnimatedDrawable2 drawable) {
            // Inside these callbacks, this is the listener rather than the view, so the tasks
            // reach the view through the listener's view field.
            log("onAnimationStart");
            runOnMainThread(new ListenerProbeTask(this));
        }

        @Override
        public void onAnimationStop(AnimatedDrawable2 drawable) {
            log("onAnimationStop " + currentRepeat);
            runOnMainThread(new ListenerStartTask(this));
        }

        @Override
        public void onAnimationReset(AnimatedDrawable2 drawable) {

        }

        @Override
        public void onAnimationRepeat(AnimatedDrawable2 drawable) {
            log("onAnimationRepeat " + currentRepeat);
            runOnMainThread(new FrameCounterTask(this));
        }

        @Override
        public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
            // Stops only on the last frame of the last loop. With loopCount 1, currentRepeat 1 and
            // frameCount 10, frames 0 to 8 return here and frame 9 posts the reset task. With
            // loopCount 2 and currentRepeat 1, every frame returns at the first check.
            if (loopCount > currentRepeat) {
                return;
            } else if (frameNumber < frameCount - 1) {
                return;
            } else {
                log("onAnimationFrame do stop");
                runOnMainThread(new ViewResetTask(this));
            }
        }
    };

    public BaseControllerListener controllerListener = new WebpControllerListener(this);

    public WebpAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WebpAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WebpAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(@NonNull Context context) {
        inflate(context, R.layout.layout_full_gift_anim, this);
        fullGiftView = findViewById(R.id.fullGiftView);
        giftLayout = findViewById(R.id.giftLayout);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public final void log(String log) {
        CommonUtils.logDebug("WebpAnimView", log, false);
    }

    public void stopAnimation() {
        log("stop");
        // The controller and its animatable are both null until an image has been set and decoded,
        // so each is checked before the stop.
        DraweeController controller = fullGiftView.getController();
        if (controller != null) {
            Animatable anim = controller.getAnimatable();
            if (anim != null) {
                anim.stop();
            }
        }
    }

    public ImageView getAnimView() {
        return fullGiftView;
    }

    /**
     * The animation listener, holding the view that its tasks act on.
     */
    public abstract static class AnimHost implements AnimationListener {
        /**
         * Gives tasks built with the listener a way to reach the hosting view.
         */
        public final WebpAnimView view;

        public AnimHost(WebpAnimView view) {
            this.view = view;
        }
    }

    /**
     * Always posts, so the runnable runs after the caller returns.
     */
    public static void postToMain(WebpAnimView view, Runnable runnable) {
        view.mainHandler.post(runnable);
    }

    public interface AnimCallback {
        //0 表示正常结束，1表示异常中断
        void onAnimStop(int state);
    }

}
