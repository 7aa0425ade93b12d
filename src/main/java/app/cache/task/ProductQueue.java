package app.cache.task;

import java.util.LinkedList;

/**
 * A queue of products handed one by one to a consumer on a worker thread. The worker is started
 * by load when none runs; it waits up to waitTimeout for more work and ends when the queue stays
 * empty (see QueueConsumer).
 */
public class ProductQueue {

    public interface ProductConsumer {
        void consumeProduct(Object product);
    }

    /**
     * Each build takes the consumer and timeout set at that moment, so one builder can make
     * several sources.
     */
    public static class Builder<T> {
        public long timeout;
        public ProductConsumer consumer;

        public Builder<T> setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public ProductQueue build() {
            return new ProductQueue(consumer, timeout);
        }
    }

    public final LinkedList<Object> queue = new LinkedList<Object>();
    public final long waitTimeout;
    public volatile ProductConsumer consumer;
    public volatile QueueConsumer worker;

    public ProductQueue(ProductConsumer consumer, long waitTimeout) {
        this.consumer = consumer;
        this.waitTimeout = waitTimeout;
    }

    public void load(Object product) {
        synchronized (queue) {
            queue.add(product);
            if (worker == null) {
                worker = new QueueConsumer(this, "DataSource2");
                worker.start();
            } else {
                queue.notifyAll();
            }
        }
    }

    /**
     * 0 while no worker runs (idle), 1 while one is consuming or waiting for work.
     */
    public int getState() {
        return worker == null ? 0 : 1;
    }
}
