/*
 * Runnable that, when run, hands its captured holder and flag to
 * KewlPlayerVideoHolder.setLoadingVisible, so that call can be queued or run elsewhere.
 */
package app.player.callback;

import com.app.kewlplayer.KewlPlayerVideoHolder;

public class HolderMuteTask implements Runnable {
    public final KewlPlayerVideoHolder holder;
    public final boolean muted;

    public HolderMuteTask(KewlPlayerVideoHolder holder, boolean muted) {
        this.holder = holder;
        this.muted = muted;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.setLoadingVisible(this.holder, this.muted);
    }
}
