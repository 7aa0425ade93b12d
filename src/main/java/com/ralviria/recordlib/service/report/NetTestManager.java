package com.ralviria.recordlib.service.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs reachability tests one after another on its own thread.
 */
public class NetTestManager {

    private static volatile NetTestManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "NetTestManager");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static NetTestManager getInstance() {
        if (instance == null) {
            synchronized (NetTestManager.class) {
                if (instance == null) {
                    instance = new NetTestManager();
                }
            }
        }
        return instance;
    }

    public void addNetTask(final PingConfig config) {
        if (config == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                config.run();
            }
        });
    }
}
