/*
 * Fresco draw listener that stops the owning WebpAnimView when a draw reports no start or finish
 * time. It logs the stop first, then hands stopAnimation to the view's main-thread poster.
 */
package app.gift.anim.task;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.frame.FrameScheduler;
import com.torrovex.giftanim.anim.webp.WebpControllerListener;
import com.torrovex.giftanim.anim.webp.WebpAnimView;

public class DrawStopListener implements AnimatedDrawable2.DrawListener {
    public final WebpControllerListener host;

    public DrawStopListener(WebpControllerListener listener) {
        this.host = listener;
    }

    @Override
    public void onDraw(AnimatedDrawable2 drawable, FrameScheduler scheduler,
                       int frameNumber, boolean invalidated, boolean needsAnimation,
                       long startTimeMs, long expectedRenderTimeMs,
                       long frameStartTimeMs, long frameFinishTimeMs,
                       long animationStartTimeMs, long drawStartTimeMs, long drawFinishTimeMs) {
        // -1 in either draw timestamp is the stop signal. Each draw that meets this condition
        // posts its own stop task, so several such draws in a row post several stops.
        if (drawStartTimeMs == -1L || drawFinishTimeMs == -1L) {
            WebpAnimView view = this.host.owner;
            int state = WebpAnimView.INITIAL_STATE;
            view.log("setDrawListener do stop");
            // Posted through postToMain rather than called here, so stopAnimation runs after this
            // draw callback returns. The inner task reads host.owner again when it runs.
            WebpAnimView.postToMain(this.host.owner, new Runnable() {
                @Override
                public void run() {
                    DrawStopListener.this.host.owner.stopAnimation();
                }
            });
        }
    }
}
