package app.chat.room;

import android.os.Handler;

import com.live.immsgmodel.LiveMarqueeMsgContent;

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

    /**
     * Drops every pending item under the lock and marks the queue idle, so the next offered item
     * starts at once.
     */
    public void clearAll() {
        synchronized (this.lock) {
            this.pending.clear();
            this.running = false;
        }
    }

    public interface MarqueeCallback {
        /** Shows one item; the callback calls startNext when it is done with it. */
        void displayMarquee(LiveMarqueeMsgContent content);

        /** Nothing is left to show. */
        void queueEmpty();
    }
}
