package app.core.common.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a shared background thread pool. The named forms give the worker thread the task's
 * name and priority while it runs.
 */
public class TaskRunner {

    private static final AtomicInteger COUNT = new AtomicInteger();

    public static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskRunner-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Runs the task on a worker renamed to name with the given thread priority (1 to 10). */
    public static void execute(final Runnable runnable, final String name, final int priority) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                int oldPriority = thread.getPriority();
                thread.setName(name);
                thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                try {
                    runnable.run();
                } finally {
                    thread.setName(oldName);
                    thread.setPriority(oldPriority);
                }
            }
        });
    }

    public static void run(Runnable runnable) {
        execute(runnable);
    }

    public static void run(Runnable runnable, String name, int priority) {
        execute(runnable, name, priority);
    }

    public static void runTask(Runnable runnable, String name, int priority) {
        execute(runnable, name, priority);
    }

    public static void post(Runnable runnable) {
        execute(runnable);
    }

    public static void post(Runnable runnable, String name, int priority) {
        execute(runnable, name, priority);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        execute(runnable);
    }
}
