/*
 * Static entry point for reports. It throws IllegalStateException until LMEventManager.initialize
 * has run, then passes scene, event and arguments to the shared manager without a condition
 * filter.
 */
package com.app.apollo;

public class LMEventReportManager {

    private static void checkEventManagerInitialize() {
        if (!LMEventManager.getInstance().isInitialize()) {
            throw new IllegalStateException("Initialize LMEventManager before report");
        }
    }

    public static void report(String scene, String event, ArgsData... argsData) {
        checkEventManagerInitialize();
        LMEventManager.getInstance().receiveReport(scene, event, argsData);
    }
}
