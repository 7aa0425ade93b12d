/*
 * Holds one static AtomicBoolean, starting false, that all callers share.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicFlags {
    public static AtomicBoolean flag = new AtomicBoolean(false);
}
