package app.chat.room;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays queued marquee items one at a time. MarqueeRunnable reads running and polls pending under
 * lock.
 */
public class MarqueeQueue {
    public MarqueeCallback callback;
    public boolean running = false;
    public LinkedBlockingQueue<Object> pending = new LinkedBlockingQueue<>();
    public Object lock = new Object();
    public Handler handler;

    public MarqueeQueue(Handler handler) {
        this.handler = handler;
    }

    /**
     * Clears running without taking the lock, then posts a runnable that starts the next item.
     */
    public void startNext() {
        this.running = false;
        this.handler.post(new MarqueeRunnable(this));
    }

    public interface MarqueeCallback {
    }
}
