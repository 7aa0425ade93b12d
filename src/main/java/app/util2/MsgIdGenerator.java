package app.util2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for http messages built in the app (e.g. a batch of messages), unique while the process
 * lives. They start at 1.
 */
public final class MsgIdGenerator {

    private static final AtomicInteger counter = new AtomicInteger();

    private MsgIdGenerator() {
    }

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
