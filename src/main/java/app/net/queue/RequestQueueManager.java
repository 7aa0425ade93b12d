package app.net.queue;

import androidx.annotation.NonNull;

import com.app.common.http.HttpMsg;

import app.net.okhttp.OkHttpManager;
import app.util2.HttpMsgQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The http/1.x sender: requests wait in queue (higher priority first, then in the order they came)
 * until one of the workers takes and sends it. While batching is on, session requests that can be
 * batched go to batchMsgQueue instead, whose own worker packs and sends them.
 */
public class RequestQueueManager {

    public static final int WORKER_COUNT = 4;

    private static volatile RequestQueueManager instance;

    public static RequestQueueManager getInstance() {
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) {
                    instance = new RequestQueueManager();
                }
            }
        }
        return instance;
    }

    /** Guards queue and the workers' currentMsg; workers wait on it for requests. */
    public final Object lock = new Object();

    public final PendingQueue queue = new PendingQueue();

    /** Set by the application at start (HttpBatchBlockingQueue); null sends everything through queue. */
    public HttpMsgQueue batchMsgQueue;

    public final Worker[] workers;

    /** http/1.1 only, on the shared pool of OkHttpManager. */
    public final OkHttpClient client;

    private RequestQueueManager() {
        client = OkHttpManager.getInstance().client.newBuilder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        workers = new Worker[WORKER_COUNT];
        for (int i = 0; i < WORKER_COUNT; i++) {
            workers[i] = new Worker("http1x-" + i, lock, queue, client, false);
            workers[i].start();
        }
    }

    /**
     * Queues msg for a worker (or the batch queue) and returns its id at once; the listener hears
     * the outcome on the worker thread.
     */
    public int send(HttpMsg msg) {
        msg.onMsgAddToQueue();
        HttpMsgQueue batch = batchMsgQueue;
        if (batch != null && batch.offer(msg.getId(), msg)) {
            return msg.getId();
        }
        synchronized (lock) {
            queue.offer(msg.getId(), msg);
            lock.notifyAll();
        }
        return msg.getId();
    }

    /**
     * Sends msg at once on the calling thread: its listener has heard the outcome when this returns
     * (HttpManager.dispatchRequest's callers read the result right after).
     */
    public void enqueue(HttpMsg msg) {
        msg.onMsgAddToQueue();
        execute(msg);
    }

    /** Sends msg over http/1.1 on the calling thread and returns when its listener has heard the outcome. */
    public static void execute(HttpMsg msg) {
        OkHttpManager.getInstance().execute(msg, getInstance().client, false);
    }

    /**
     * A sending thread: takes the next request from queue under lock (waiting while there is none),
     * keeps it in currentMsg while it is sent so that it can be cancelled, and sends it.
     */
    public static class Worker extends Thread {
        private final Object lock;
        private final HttpMsgQueue queue;
        private final OkHttpClient client;
        private final boolean recordProtocol;
        public volatile HttpMsg currentMsg;

        public Worker(String name, Object lock, HttpMsgQueue queue, OkHttpClient client, boolean recordProtocol) {
            super(name);
            this.lock = lock;
            this.queue = queue;
            this.client = client;
            this.recordProtocol = recordProtocol;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                HttpMsg msg;
                synchronized (lock) {
                    while (queue.canWait()) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    msg = queue.poll();
                    currentMsg = msg;
                }
                if (msg == null) {
                    continue;
                }
                try {
                    OkHttpManager.getInstance().execute(msg, client, recordProtocol);
                } catch (Throwable t) {
                    // a listener that throws must not end the worker
                    t.printStackTrace();
                } finally {
                    synchronized (lock) {
                        currentMsg = null;
                    }
                }
            }
        }
    }

    /** Requests waiting to be sent: higher priority first, equal priorities in the order they came. */
    public static class PendingQueue implements HttpMsgQueue {
        private long sequence;
        private final PriorityQueue<Entry> entries = new PriorityQueue<>();

        private static final class Entry implements Comparable<Entry> {
            final HttpMsg msg;
            final long order;

            Entry(HttpMsg msg, long order) {
                this.msg = msg;
                this.order = order;
            }

            @Override
            public int compareTo(Entry other) {
                if (msg.getPriority() != other.msg.getPriority()) {
                    return msg.getPriority() > other.msg.getPriority() ? -1 : 1;
                }
                return Long.compare(order, other.order);
            }
        }

        @Override
        public synchronized void cancelAll() {
            for (Entry entry : entries) {
                entry.msg.setCanceled(true);
            }
        }

        @Override
        public synchronized boolean offer(int index, @NonNull HttpMsg msg) {
            return entries.add(new Entry(msg, sequence++));
        }

        @Override
        public void removeByTag(@NonNull String tag) {
            List<HttpMsg> removed = new ArrayList<>();
            synchronized (this) {
                for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
                    HttpMsg msg = it.next().msg;
                    if (msg.matchTag(tag)) {
                        it.remove();
                        removed.add(msg);
                    }
                }
            }
            for (HttpMsg msg : removed) {
                msg.setCanceled(true);
                if (msg.getListener() != null) {
                    msg.getListener().onCancel();
                }
            }
        }

        @Override
        public synchronized HttpMsg poll() {
            Entry entry = entries.poll();
            return entry != null ? entry.msg : null;
        }

        /** A worker waits while nothing is queued. */
        @Override
        public synchronized boolean canWait() {
            return entries.isEmpty();
        }

        @Override
        public synchronized int size() {
            return entries.size();
        }

        @Override
        public synchronized boolean isEmpty() {
            return entries.isEmpty();
        }
    }
}
