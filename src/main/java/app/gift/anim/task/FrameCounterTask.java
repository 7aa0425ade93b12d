/*
 * Runnable that adds one to the host view's currentRepeat each time it runs. Reading and casting
 * the callback does not affect the count, so the increment happens whether or not a callback is
 * set.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpAnimView;
import com.torrovex.giftanim.anim.webp.WebpAnimView.AnimHost;
import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient.StopCallback;

public final class FrameCounterTask implements Runnable {
    public final AnimHost host;

    @Override
    public final void run() {
        WebpAnimView view = host.view;
        WebpAnimView.AnimCallback callback = view.callback;
        if (callback != null) {
            StopCallback stopReason = (StopCallback) callback;
        }
        view.currentRepeat++;
    }

    public FrameCounterTask(AnimHost animHost) {
        this.host = animHost;
    }
}
