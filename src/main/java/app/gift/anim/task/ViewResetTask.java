/*
 * Runnable that stops the animation on the host's view when it runs, so the stop can be posted as
 * its own task.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpAnimView.AnimHost;

public final class ViewResetTask implements Runnable {
    public final AnimHost host;

    @Override
    public final void run() {
        host.view.stopAnimation();
    }

    public ViewResetTask(AnimHost animHost) {
        this.host = animHost;
    }
}
