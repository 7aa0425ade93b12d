/*
 * Runnable holding a holder plus a width and height, which it passes on run to
 * KewlPlayerVideoHolder.dispatchError as that call's two int arguments.
 */
package app.player.callback;

import com.app.kewlplayer.KewlPlayerVideoHolder;

public class HolderSizeTask implements Runnable {
    public final int width;
    public final int height;
    public final KewlPlayerVideoHolder holder;

    public HolderSizeTask(KewlPlayerVideoHolder holder,int width, int height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.dispatchError(this.holder,this.width, this.height);
    }
}
