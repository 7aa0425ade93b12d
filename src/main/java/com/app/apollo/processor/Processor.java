package com.app.apollo.processor;

/**
 * What condition and handler processors report back through.
 */
public interface Processor {

    /**
     * Told once whether the condition was met or the handler finished successfully.
     */
    interface CallBack {
        void call(boolean success);
    }
}
