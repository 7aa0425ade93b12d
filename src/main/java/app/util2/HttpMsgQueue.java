package app.util2;

import androidx.annotation.NonNull;

import com.app.common.http.HttpMsg;

/**
 * A queue of http messages waiting to be sent, as the sender threads poll it.
 */
public interface HttpMsgQueue {

    /**
     * Marks every queued message canceled.
     */
    void cancelAll();

    /**
     * Queues msg under index; false when this queue does not take it.
     */
    boolean offer(int index, @NonNull HttpMsg msg);

    /**
     * Drops the queued messages with this tag, telling their listeners onCancel.
     */
    void removeByTag(@NonNull String tag);

    /**
     * The next message to send, or null when none came in time.
     */
    HttpMsg poll();

    boolean canWait();

    int size();

    boolean isEmpty();
}
