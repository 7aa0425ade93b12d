/*
 * Worker thread that drains the owner's queue. Items are polled while holding the queue's monitor
 * and handed to the owner's consumer after the lock is released.
 */
package app.cache.task;

import app.toast.NamedThread;

public class QueueConsumer extends NamedThread {
    public final ProductQueue owner;

    public QueueConsumer(ProductQueue dataSource, String str) {
        super(str);
        this.owner =dataSource;
    }

    @Override
    public void run() {
        // Waits up to the timeout for new items and stops once the queue stays empty.
        while (true) {
            Object obj;
            synchronized (owner.queue) {
                if (owner.queue.isEmpty()) {
                    try {
                        // The wait ends on a notify or after waitTimeout; by Object.wait rules, a
                        // timeout of 0 waits until notified.
                        this.owner.queue.wait(owner.waitTimeout);
                        if (owner.queue.isEmpty()) {
                            // If the queue is still empty after waiting, or the wait is
                            // interrupted, owner.worker is cleared and the thread ends.
                            owner.worker = null;
                            return;
                        }
                    } catch (InterruptedException e) {
                        owner.worker = null;
                        return;
                    }
                }
                obj = owner.queue.poll();
            }
            // The consumer is read again for each item; when it is null, the polled item is
            // dropped.
            ProductQueue.ProductConsumer consumer = owner.consumer;
            if (consumer != null) {
                consumer.consumeProduct(obj);
            }
        }
    }
}
