/*
 * Holds one process-wide flag, initially false, that threads can test and set atomically.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public class RuntimeFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
