/*
 * Runnable that reports a stop to the host view's callback. It casts the callback to StopCallback
 * and calls onAnimStop with 0. When no callback is set at run time, nothing happens.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpAnimView;
import com.torrovex.giftanim.anim.webp.WebpAnimView.AnimHost;
import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient.StopCallback;

public final class ListenerStartTask implements Runnable {
    public final AnimHost host;

    @Override
    public final void run() {
        WebpAnimView.AnimCallback callback = host.view.callback;
        if (callback != null) {
            StopCallback stopReason = (StopCallback) callback;
            stopReason.onAnimStop(0);
        }
    }

    public ListenerStartTask(AnimHost animHost) {
        this.host = animHost;
    }
}
