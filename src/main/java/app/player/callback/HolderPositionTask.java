/*
 * Runnable that captures a holder and two ints at construction and, when run, forwards exactly
 * those values to KewlPlayerVideoHolder.dispatchInfo.
 */
package app.player.callback;

import com.app.kewlplayer.KewlPlayerVideoHolder;

public class HolderPositionTask implements Runnable {
    public final int left;
    public final int top;
    public final KewlPlayerVideoHolder holder;

    public HolderPositionTask(KewlPlayerVideoHolder holder,int left, int top) {
        this.holder = holder;
        this.left=left;
        this.top=top;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.dispatchInfo(this.holder, left,top);
    }
}
