/*
 * Runnable wrapper so KewlPlayerVideoHolder.dispatchCompletion can be invoked for one holder later
 * or from another thread.
 */
package app.player.callback;

import com.app.kewlplayer.KewlPlayerVideoHolder;

public class HolderStopTask implements Runnable {
    public final KewlPlayerVideoHolder holder;

    public HolderStopTask(KewlPlayerVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.dispatchCompletion(this.holder);
    }
}
