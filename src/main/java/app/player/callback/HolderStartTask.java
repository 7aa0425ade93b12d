/*
 * Runnable wrapper so KewlPlayerVideoHolder.dispatchPrepared can be invoked for one holder later
 * or from another thread.
 */
package app.player.callback;

import com.app.kewlplayer.KewlPlayerVideoHolder;

public class HolderStartTask implements Runnable {
    public final KewlPlayerVideoHolder holder;

    public HolderStartTask(KewlPlayerVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.dispatchPrepared(this.holder);
    }
}
