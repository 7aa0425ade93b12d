/*
 * Runnable that reads the host view's callback and, if one is set, casts it to StopCallback
 * without calling any of its methods. Running it changes no view or callback state.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpAnimView;
import com.torrovex.giftanim.anim.webp.WebpAnimView.AnimHost;
import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient.StopCallback;

public final class ListenerProbeTask implements Runnable {
    public final AnimHost host;

    @Override
    public final void run() {
        WebpAnimView.AnimCallback callback = host.view.callback;
        if (callback != null) {
            StopCallback stopReason = (StopCallback) callback;
        }
    }

    public ListenerProbeTask(AnimHost animHost) {
        this.host = animHost;
    }
}
